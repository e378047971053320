/*
 * Fixes the app's color palette as constants: a brand pair, a light set and a dark set of
 * background, surface, border, text, primary and price colors, four status colors, and aliases
 * into the dark set. Each field holds the long that Compose's Color(long) builds from a 0xAARRGGBB
 * literal, and each getter returns it unchanged. There are no setters, so the values are set once
 * at class load.
 */
package com.evmelix.app.ui.theme;

public final class ColorKt {
    /**
     * Every literal here starts with FF, the alpha byte, so every color is fully opaque.
     */
    private static final long BrandStart = androidx.compose.ui.graphics.ColorKt.Color(0xFF4C8DF6L);
    private static final long BrandEnd = androidx.compose.ui.graphics.ColorKt.Color(0xFF2457D6L);
    /**
     * Light set: Bg, Surface, Surface2, Border, then Text1 to Text3, each with a Dark counterpart
     * further down that has the same suffix.
     */
    private static final long LightBg = androidx.compose.ui.graphics.ColorKt.Color(0xFFF7F8FAL);
    private static final long LightSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    private static final long LightSurface2 = androidx.compose.ui.graphics.ColorKt.Color(0xFFF2F3F5L);
    private static final long LightBorder = androidx.compose.ui.graphics.ColorKt.Color(0xFFECECF0L);
    private static final long LightText1 = androidx.compose.ui.graphics.ColorKt.Color(0xFF1A1D26L);
    private static final long LightText2 = androidx.compose.ui.graphics.ColorKt.Color(0xFF6E7480L);
    private static final long LightText3 = androidx.compose.ui.graphics.ColorKt.Color(0xFF9AA0ABL);
    /**
     * LightPrimary and LightPrice use the same literal as BrandEnd. Editing one of them leaves
     * the other two unchanged.
     */
    private static final long LightPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF2457D6L);
    /**
     * Deep has lower channel values than LightPrimary, and Soft has higher ones.
     */
    private static final long LightPrimaryDeep = androidx.compose.ui.graphics.ColorKt.Color(0xFF1B45B8L);
    private static final long LightPrimarySoft = androidx.compose.ui.graphics.ColorKt.Color(0xFFEAF2FFL);
    private static final long LightPrice = androidx.compose.ui.graphics.ColorKt.Color(0xFF2457D6L);
    /**
     * The dark set mirrors the light set field for field, and the aliases below read from it.
     */
    private static final long DarkBg = androidx.compose.ui.graphics.ColorKt.Color(0xFF121317L);
    private static final long DarkSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFF1C1E24L);
    private static final long DarkSurface2 = androidx.compose.ui.graphics.ColorKt.Color(0xFF24262EL);
    private static final long DarkBorder = androidx.compose.ui.graphics.ColorKt.Color(0xFF2C303AL);
    private static final long DarkText1 = androidx.compose.ui.graphics.ColorKt.Color(0xFFECEDF1L);
    private static final long DarkText2 = androidx.compose.ui.graphics.ColorKt.Color(0xFFA6ACB8L);
    /**
     * Same literal as LightText2, so the dark set's third text color equals the light set's
     * second.
     */
    private static final long DarkText3 = androidx.compose.ui.graphics.ColorKt.Color(0xFF6E7480L);
    private static final long DarkPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF5E9BFFL);
    private static final long DarkPrimaryDeep = androidx.compose.ui.graphics.ColorKt.Color(0xFF3D7BF2L);
    /**
     * Unlike LightPrimarySoft, DarkPrimarySoft has lower channel values than its Primary, as
     * DarkPrimaryDeep does.
     */
    private static final long DarkPrimarySoft = androidx.compose.ui.graphics.ColorKt.Color(0xFF15233FL);
    /**
     * DarkPrice differs from DarkPrimary, while LightPrice equals LightPrimary.
     */
    private static final long DarkPrice = androidx.compose.ui.graphics.ColorKt.Color(0xFF7FB0FFL);
    /**
     * The four status colors each have a single value, with no Light or Dark variant here.
     */
    private static final long SuccessGreen = androidx.compose.ui.graphics.ColorKt.Color(0xFF2ECC71L);
    private static final long DangerRed = androidx.compose.ui.graphics.ColorKt.Color(0xFFE5484DL);
    private static final long WarningOrange = androidx.compose.ui.graphics.ColorKt.Color(0xFFF5A623L);
    private static final long InfoBlue = androidx.compose.ui.graphics.ColorKt.Color(0xFF3B82F6L);
    /**
     * These aliases copy values from fields declared above them, and must stay below those fields.
     * Java rejects an illegal forward reference in a static initializer. Each copy is taken once
     * at class load, so changing DarkBg also changes BgDark only by editing source. BrandBlue
     * always equals BrandEnd.
     */
    private static final long BrandBlue = BrandEnd;
    private static final long BgDark = DarkBg;
    private static final long SurfaceDark = DarkSurface;
    private static final long SurfaceDark2 = DarkSurface2;
    private static final long TextPrimary = DarkText1;
    private static final long TextSecondary = DarkText2;
    private static final long LineColor = DarkBorder;

    /**
     * Returns the alias of DarkBg, so it equals getDarkBg().
     */
    public static final long getBgDark() {
        return BgDark;
    }

    /**
     * Returns the same value as getBrandEnd().
     */
    public static final long getBrandBlue() {
        return BrandBlue;
    }

    public static final long getDangerRed() {
        return DangerRed;
    }

    public static final long getDarkBg() {
        return DarkBg;
    }

    public static final long getDarkBorder() {
        return DarkBorder;
    }

    public static final long getDarkPrice() {
        return DarkPrice;
    }

    public static final long getDarkPrimary() {
        return DarkPrimary;
    }

    public static final long getDarkPrimaryDeep() {
        return DarkPrimaryDeep;
    }

    public static final long getDarkPrimarySoft() {
        return DarkPrimarySoft;
    }

    public static final long getDarkSurface() {
        return DarkSurface;
    }

    public static final long getDarkSurface2() {
        return DarkSurface2;
    }

    public static final long getDarkText1() {
        return DarkText1;
    }

    public static final long getDarkText2() {
        return DarkText2;
    }

    public static final long getDarkText3() {
        return DarkText3;
    }

    public static final long getInfoBlue() {
        return InfoBlue;
    }

    public static final long getLightBg() {
        return LightBg;
    }

    public static final long getLightBorder() {
        return LightBorder;
    }

    /**
     * Equals getLightPrimary() and getBrandEnd() for as long as the three literals match.
     */
    public static final long getLightPrice() {
        return LightPrice;
    }

    public static final long getLightPrimary() {
        return LightPrimary;
    }

    public static final long getLightPrimaryDeep() {
        return LightPrimaryDeep;
    }

    public static final long getLightPrimarySoft() {
        return LightPrimarySoft;
    }

    public static final long getLightSurface() {
        return LightSurface;
    }

    public static final long getLightSurface2() {
        return LightSurface2;
    }

    public static final long getLightText1() {
        return LightText1;
    }

    public static final long getLightText2() {
        return LightText2;
    }

    public static final long getLightText3() {
        return LightText3;
    }

    /**
     * Alias of DarkBorder, equal to getDarkBorder().
     */
    public static final long getLineColor() {
        return LineColor;
    }

    public static final long getBrandEnd() {
        return BrandEnd;
    }

    public static final long getBrandStart() {
        return BrandStart;
    }

    public static final long getSuccessGreen() {
        return SuccessGreen;
    }

    /**
     * Alias of DarkSurface; getSurfaceDark2 likewise returns DarkSurface2.
     */
    public static final long getSurfaceDark() {
        return SurfaceDark;
    }

    public static final long getSurfaceDark2() {
        return SurfaceDark2;
    }

    /**
     * Alias of DarkText1; getTextSecondary likewise returns DarkText2.
     */
    public static final long getTextPrimary() {
        return TextPrimary;
    }

    public static final long getTextSecondary() {
        return TextSecondary;
    }

    public static final long getWarningOrange() {
        return WarningOrange;
    }
}
