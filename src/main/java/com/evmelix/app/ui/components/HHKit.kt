/*
 * Provides the app's Compose design kit: a dark-mode switch, theme colours and brushes, fonts, and
 * reusable widgets such as cards, inputs, buttons, hints, banners, dialogs and chat bubbles. Dark
 * mode lives in one snapshot state that setDarkMode writes to SharedPreferences and applyDarkMode
 * reloads. Every mode-dependent colour getter reads that state through pick, so composables that
 * use such a colour recompose when the mode flips. The colour getters recompute on each read
 * instead of caching, and the widgets read them during composition or take them as defaults.
 * Banner backgrounds are CSS-like gradient strings that cssGradientBrush, parseHex and
 * CssLinearGradient turn into brushes.
 */
package com.evmelix.app.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.evmelix.app.R
import com.evmelix.app.api.DmMessage
import com.evmelix.app.ui.theme.ColorKt

// ---------------------------------------------------------------------------------------------
// Dark mode: one snapshot state, persisted in SharedPreferences.
// ---------------------------------------------------------------------------------------------

private const val PREFS_NAME = "hh_settings"
/**
 * setDarkMode and applyDarkMode both use this key in the hh_settings file, so renaming it makes a
 * stored choice read back as light.
 */
private const val KEY_DARK_MODE = "dark_mode"

/** Snapshot state, so composables that read a colour recompose when the mode changes. */
private val darkModeState = mutableStateOf(false)

/** Not composable on purpose: it may be read inside remember { }. Defaults to light. */
fun isDarkMode(): Boolean = darkModeState.value

/** Stores the choice so it survives a restart, then switches the colours. */
fun setDarkMode(context: Context, dark: Boolean) {
    // commit writes synchronously, so the choice is on disk before the state changes and
    // recomposition starts.
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .edit().putBoolean(KEY_DARK_MODE, dark).commit()
    // Writing the snapshot state recomposes the composables that read a colour through pick.
    darkModeState.value = dark
}

/** Loads the stored choice (light when nothing is stored) into the state. */
fun applyDarkMode(context: Context) {
    // Until this runs, darkModeState keeps its false default and pick returns the light colour.
    darkModeState.value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .getBoolean(KEY_DARK_MODE, false)
}

// ---------------------------------------------------------------------------------------------
// Colours and brushes. ColorKt's getters return the packed value of a Compose Color.
// ---------------------------------------------------------------------------------------------

private fun token(packed: Long): Color = Color(packed.toULong())

/**
 * token rebuilds a Color from the packed Long's bits. pick reads the snapshot state, so a
 * composable that calls it records the read and recomposes on a change.
 */
private fun pick(light: Long, dark: Long): Color = token(if (isDarkMode()) dark else light)

/**
 * These are getters, not stored values, so each read picks the colour for the current mode;
 * copying one into a val would freeze it in one mode.
 */
val HHBackground: Color get() = pick(ColorKt.getLightBg(), ColorKt.getDarkBg())
val HHSurface: Color get() = pick(ColorKt.getLightSurface(), ColorKt.getDarkSurface())
val HHSurface2: Color get() = pick(ColorKt.getLightSurface2(), ColorKt.getDarkSurface2())
val HHBorder: Color get() = pick(ColorKt.getLightBorder(), ColorKt.getDarkBorder())
val HHText: Color get() = pick(ColorKt.getLightText1(), ColorKt.getDarkText1())
/**
 * Aliases call their target's getter, so they follow it in both modes.
 */
val HHHeading: Color get() = HHText
val HHText2: Color get() = pick(ColorKt.getLightText2(), ColorKt.getDarkText2())
val HHText3: Color get() = pick(ColorKt.getLightText3(), ColorKt.getDarkText3())
val HHTextTert: Color get() = HHText3
val HHMuted: Color get() = HHText3
/**
 * HHGradientEnd, HHPrimary and HHBrandTop all give the same mode-dependent primary colour.
 */
val HHGradientEnd: Color get() = pick(ColorKt.getLightPrimary(), ColorKt.getDarkPrimary())
val HHPrimary: Color get() = HHGradientEnd
val HHBrandTop: Color get() = HHGradientEnd
/**
 * From here down the colours ignore dark mode and are the same in both themes.
 */
val HHGradientStart: Color get() = token(ColorKt.getBrandStart())
val HHGradStart2: Color get() = token(ColorKt.getInfoBlue())
val HHBrand: Color get() = token(ColorKt.getBrandBlue())
val HHDanger: Color get() = token(ColorKt.getDangerRed())
val HHBad: Color get() = HHDanger
val HHWarning: Color get() = token(ColorKt.getWarningOrange())
/**
 * HHSuccess is private; other code reaches it only through SuccessCard and the Success case of
 * HHStatusTag.
 */
private val HHSuccess: Color get() = token(ColorKt.getSuccessGreen())

/** Diagonal brand gradient, like BannerItem's default "135deg #4C8DF6 → #2457D6". */
val HHBrandHero: Brush
    get() = Brush.linearGradient(listOf(token(ColorKt.getBrandStart()), token(ColorKt.getBrandEnd())))

/** Horizontal gradient of the primary buttons. */
val HHButtonBrush: Brush
    get() = Brush.horizontalGradient(listOf(token(ColorKt.getBrandStart()), token(ColorKt.getBrandEnd())))

/** Soft blue page/header background; it fades into the page background. */
val HHLightBlueGradient: Brush
    get() = if (isDarkMode()) {
        // In dark mode the header runs from the soft primary into the dark page background, so it
        // blends into the page.
        Brush.verticalGradient(listOf(token(ColorKt.getDarkPrimarySoft()), token(ColorKt.getDarkBg())))
    } else {
        // In light mode the end colour is the soft primary moved 8% of the way towards the full
        // primary by lerp, which gives a barely darker tint.
        Brush.verticalGradient(
            listOf(
                token(ColorKt.getLightPrimarySoft()),
                lerp(token(ColorKt.getLightPrimarySoft()), token(ColorKt.getLightPrimary()), 0.08f),
            )
        )
    }

// ---------------------------------------------------------------------------------------------
// Fonts and text styles.
// ---------------------------------------------------------------------------------------------

val GastonFontFamily: FontFamily = FontFamily(Font(R.font.gaston, FontWeight.Bold))
val NotoSansFontFamily: FontFamily = FontFamily(Font(R.font.noto_sans, FontWeight.Normal))

object HhType {
    val body: TextStyle get() = TextStyle(fontFamily = NotoSansFontFamily, fontSize = 14.sp)
}

/** Plain text in a given font; shares its name with the colour HHText. */
@Composable
fun HHText(
    text: String,
    fontFamily: FontFamily? = null,
    color: Color = HHText,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    modifier: Modifier = Modifier,
) {
    // The color default is the HHText colour property, which Kotlin resolves separately from this
    // function. A null fontFamily keeps Text's default family.
    Text(text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
}

// ---------------------------------------------------------------------------------------------
// Components.
// ---------------------------------------------------------------------------------------------

private val CardShape = RoundedCornerShape(16.dp)

/**
 * clip comes before background and padding, so the content is cut to the 16dp rounded shape and
 * the padding sits inside the border.
 */
@Composable
fun HHCard(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    Column(
        modifier
            .clip(CardShape)
            .background(HHSurface, CardShape)
            .border(1.dp, HHBorder, CardShape)
            .padding(padding)
    ) {
        content()
    }
}

@Composable
fun HHInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    trailing: (@Composable () -> Unit)? = null,
    isPassword: Boolean = false,
    modifier: Modifier = Modifier,
    label: String? = null,
) {
    // An empty placeholder string shows no placeholder slot, and a null label shows no label.
    // isPassword both masks the text and asks for a password keyboard.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = label?.let { { Text(it) } },
        placeholder = if (placeholder.isNotEmpty()) { { Text(placeholder) } } else null,
        trailingIcon = trailing,
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = HHText,
            unfocusedTextColor = HHText,
            focusedContainerColor = HHSurface,
            unfocusedContainerColor = HHSurface,
            cursorColor = HHPrimary,
            focusedBorderColor = HHPrimary,
            unfocusedBorderColor = HHBorder,
            focusedLabelColor = HHPrimary,
            unfocusedLabelColor = HHText2,
            focusedPlaceholderColor = HHText3,
            unfocusedPlaceholderColor = HHText3,
        ),
    )
}

@Composable
fun HHGradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val shape = RoundedCornerShape(14.dp)
    // When disabled, the gradient becomes a flat HHText3 fill and clickable ignores taps, so
    // enabled controls both the look and the behaviour.
    Box(
        modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(shape)
            .background(if (enabled) HHButtonBrush else SolidColor(HHText3), shape)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun HHHint(
    text: String,
    type: HintType,
    onClose: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Info reads the InfoBlue token directly, the same value as HHGradStart2.
    val color = when (type) {
        HintType.Error -> HHDanger
        HintType.Warning -> HHWarning
        HintType.Info -> token(ColorKt.getInfoBlue())
    }
    val shape = RoundedCornerShape(12.dp)
    // The fill and border reuse the hint colour at 10% and 30% alpha, so each type tints its own
    // box.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(shape)
            .background(color.copy(alpha = 0.1f), shape)
            .border(1.dp, color.copy(alpha = 0.3f), shape)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = color, fontSize = 13.sp)
        if (actionText != null) {
            // With actionText but no onAction, the label is still drawn but its click is disabled.
            Text(
                actionText,
                Modifier
                    .clickable(enabled = onAction != null, role = Role.Button) { onAction?.invoke() }
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = color,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The close mark is drawn only when onClose is given. This composable holds no state, so
        // hiding the hint is up to the caller.
        if (onClose != null) {
            Text(
                "×",
                Modifier.clickable(role = Role.Button, onClick = onClose).padding(horizontal = 6.dp),
                color = color,
                fontSize = 16.sp,
            )
        }
    }
}

@Composable
fun HHPageBar(
    title: String,
    onBack: (() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    Column(Modifier.fillMaxWidth().background(HHSurface)) {
        Row(
            Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (onBack != null) {
                Box(
                    Modifier.size(48.dp).clip(CircleShape).clickable(role = Role.Button, onClick = HHPageBarBack(onBack)),
                    contentAlignment = Alignment.Center,
                ) {
                    HHBackChevron()
                }
            } else {
                // Without onBack, a 12dp spacer takes the place of the 48dp back button, so the
                // title keeps a left margin.
                Spacer(Modifier.width(12.dp))
            }
            // weight(1f) gives the title the space between the back button and the trailing
            // actions, and maxLines = 1 cuts off a long title.
            Text(
                title,
                Modifier.weight(1f),
                color = HHText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
            if (trailing != null) trailing()
        }
        // A 1dp divider under the 56dp bar, drawn as a filled Box.
        Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
    }
}

@Composable
fun HHEmptyState(
    kind: HHIconKind,
    title: String,
    buttonText: String? = null,
    onAction: () -> Unit = HHEmptyStateAction,
    modifier: Modifier = Modifier,
) {
    // The button appears only when buttonText is given; otherwise onAction is never used.
    Column(
        modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(72.dp).clip(CircleShape).background(HHSurface2),
            contentAlignment = Alignment.Center,
        ) {
            HHIcon(kind, HHText3, size = 36.dp)
        }
        Spacer(Modifier.height(14.dp))
        Text(title, color = HHText2, fontSize = 14.sp, textAlign = TextAlign.Center)
        if (buttonText != null) {
            Spacer(Modifier.height(16.dp))
            // The 160dp width comes before HHGradientButton's own fillMaxWidth, so the button
            // stays 160dp wide.
            HHGradientButton(buttonText, onAction, Modifier.width(160.dp))
        }
    }
}

@Composable
fun HHSkeleton(modifier: Modifier = Modifier, radius: Dp = 8.dp) {
    // The block has no size of its own, so the caller's modifier must give it one or it draws
    // nothing.
    Box(modifier.clip(RoundedCornerShape(radius)).background(HHSurface2))
}

@Composable
fun HHChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // The Int overload of RoundedCornerShape is a percentage, so 50 gives fully rounded ends.
    val shape = RoundedCornerShape(50)
    // The 8dp end padding sits outside the clip, which spaces chips placed side by side in a row.
    Box(
        Modifier
            .padding(end = 8.dp)
            .clip(shape)
            .background(if (selected) HHPrimary else HHSurface, shape)
            .border(1.dp, if (selected) HHPrimary else HHBorder, shape)
            .clickable(role = Role.Tab, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (selected) Color.White else HHText2,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** Copies the link and says so with a toast. */
@Composable
fun HHShareButton(clipboard: ClipboardManager, link: String, ctx: Context) {
    // The toast text is fixed and does not change with the link.
    TextButton(onClick = {
        clipboard.setText(AnnotatedString(link))
        Toast.makeText(ctx, "商品链接已复制", Toast.LENGTH_SHORT).show()
    }) {
        Text("分享", color = HHPrimary, fontWeight = FontWeight.Bold)
    }
}

/** Keeps its own text; the keyboard's search action and the icon submit it. */
@Composable
fun HHSearchBar(
    placeholder: String,
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The text lives only in this remember, so callers cannot clear or prefill it, and it resets
    // when the bar leaves composition.
    var text by remember { mutableStateOf("") }
    val shape = RoundedCornerShape(50)
    Row(
        modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(shape)
            .background(HHSurface, shape)
            .border(1.dp, HHBorder, shape)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each change updates the local text first and then reports it through onValueChange.
        BasicTextField(
            value = text,
            onValueChange = { text = it; onValueChange(it) },
            modifier = Modifier.weight(1f),
            singleLine = true,
            textStyle = TextStyle(color = HHText, fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSubmit(text) }),
            decorationBox = { inner ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn under the field only while the text is empty.
                    if (text.isEmpty()) Text(placeholder, color = HHText3, fontSize = 14.sp)
                    inner()
                }
            },
        )
        // Tapping the icon submits the same text as the keyboard's search action, even when the
        // text is empty.
        Box(
            Modifier.size(32.dp).clip(CircleShape).clickable(role = Role.Button) { onSubmit(text) },
            contentAlignment = Alignment.Center,
        ) {
            HHIcon(HHIconKind.Search, HHText3, size = 18.dp)
        }
    }
}

/** Carousel of banners; each page is painted with the brush of its CSS-like gradient. */
@Composable
fun HHBanner(
    items: List<BannerItem>,
    onItemClick: (BannerItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing, not even the dot row, so no pager is created with zero pages.
    if (items.isEmpty()) return
    // The page-count lambda reads items.size each time it is asked, so a longer list adds pages
    // without a new pager state.
    val pagerState = rememberPagerState { items.size }
    Column(modifier.fillMaxWidth()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().height(140.dp),
            pageSpacing = 10.dp,
        ) { page ->
            val item = items[page]
            // Keyed on item.bg, the CSS string is parsed once per page and again only when bg
            // changes.
            val brush = remember(item.bg) { cssGradientBrush(item.bg) }
            Box(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(brush)
                    .clickable(onClick = HHBannerClick(onItemClick, item))
                    .padding(18.dp),
                contentAlignment = Alignment.BottomStart,
            ) {
                Column {
                    Text(item.title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    if (item.sub.isNotEmpty()) {
                        Spacer(Modifier.height(4.dp))
                        Text(item.sub, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
                    }
                }
            }
        }
        // Dots appear only when there are two or more banners; the current page's dot is stretched
        // from 6dp to 14dp.
        if (items.size > 1) {
            Row(
                Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                for (i in items.indices) {
                    val on = i == pagerState.currentPage
                    Box(
                        Modifier
                            .padding(horizontal = 3.dp)
                            .size(width = if (on) 14.dp else 6.dp, height = 6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(if (on) HHPrimary else HHBorder)
                    )
                }
            }
        }
    }
}

/**
 * Alternatives are tried longest first, so a six-digit colour is not read as three digits. The \b
 * stops a match inside a longer run, so #1234567 matches nothing.
 */
private val HexColorRegex = Regex("#([0-9a-fA-F]{8}|[0-9a-fA-F]{6}|[0-9a-fA-F]{3})\\b")
/**
 * Captures an optional minus sign and decimal part; for example, -22.5deg gives -22.5.
 */
private val AngleRegex = Regex("(-?\\d+(?:\\.\\d+)?)deg")

/** "linear-gradient(135deg,#4C8DF6,#2457D6)" to a Brush; no colour gives the brand gradient. */
private fun cssGradientBrush(css: String): Brush {
    // Colours keep the order they have in the string. Any percentages are ignored, so the shader
    // spreads the stops evenly.
    val colors = HexColorRegex.findAll(css).map { parseHex(it.groupValues[1]) }.toList()
    // With no angle, the default is 180deg, which is top to bottom as in CSS.
    val angle = AngleRegex.find(css)?.groupValues?.get(1)?.toFloatOrNull() ?: 180f
    // For example, a string holding only #fff yields a flat white SolidColor, while two or more
    // colours give a CssLinearGradient at the parsed angle.
    return when (colors.size) {
        0 -> HHBrandHero
        1 -> SolidColor(colors[0])
        else -> CssLinearGradient(colors, angle)
    }
}

private fun parseHex(hex: String): Color {
    // Three digits are each doubled, so abc becomes aabbcc.
    val full = if (hex.length == 3) hex.map { "$it$it" }.joinToString("") else hex
    val v = full.toLong(16)
    // An 8-digit value is RRGGBBAA. Moving the low byte to the top gives the AARRGGBB order that
    // Color(Long) expects, so 11223344 becomes 44112233.
    return if (full.length == 8) {
        // CSS order is RRGGBBAA.
        Color(((v and 0xFF) shl 24) or (v ushr 8))
    } else {
        // Six digits get an opaque alpha byte, so 2457D6 becomes FF2457D6.
        Color(0xFF000000L or v)
    }
}

/** A CSS linear gradient: 0deg points up, 90deg right, and the line spans the whole box. */
private class CssLinearGradient(private val colors: List<Color>, private val angleDeg: Float) : ShaderBrush() {
    /**
     * The gradient line passes through the box centre along the angle. Its half-length is half the
     * box projected onto that direction, so the end colours land on the corners as in CSS.
     */
    override fun createShader(size: Size): Shader {
        val rad = Math.toRadians(angleDeg.toDouble())
        // Screen y grows downward, so 0deg gives dir (0, -1), pointing up, and 90deg gives (1, 0),
        // pointing right.
        val dir = Offset(kotlin.math.sin(rad).toFloat(), -kotlin.math.cos(rad).toFloat())
        // For example, a 200x100 box at 90deg gives half = (200*1 + 100*0)/2 = 100, so the line
        // runs from x = 0 to x = 200 across the middle.
        val half = (kotlin.math.abs(size.width * dir.x) + kotlin.math.abs(size.height * dir.y)) / 2f
        val center = Offset(size.width / 2f, size.height / 2f)
        return LinearGradientShader(center - dir * half, center + dir * half, colors)
    }

    /**
     * Equality by colours and angle makes two brushes parsed from the same string equal, so
     * comparing modifiers treats them as unchanged.
     */
    override fun equals(other: Any?): Boolean =
        other is CssLinearGradient && other.colors == colors && other.angleDeg == angleDeg

    /**
     * Built from the same two fields as equals, so equal brushes hash alike.
     */
    override fun hashCode(): Int = colors.hashCode() * 31 + angleDeg.hashCode()
}

@Composable
fun HHListItem(
    title: String,
    subtitle: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The row is clickable only when onClick is given, so a null onClick shows no ripple and adds
    // no click semantics.
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingContent != null) {
            // Leading content sits centred in a fixed 36dp box followed by a 12dp gap; both are
            // skipped when there is none.
            Box(Modifier.size(36.dp), contentAlignment = Alignment.Center) { leadingContent() }
            Spacer(Modifier.width(12.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = HHText, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(subtitle, color = HHText3, fontSize = 12.sp)
            }
        }
        if (trailingContent != null) {
            Spacer(Modifier.width(8.dp))
            trailingContent()
        }
    }
}

/** A round badge with the first character of the name. */
@Composable
fun HHAvatar(name: String, size: Dp = 40.dp) {
    // Leading whitespace is trimmed first, so " ab" shows a.
    val trimmed = name.trim()
    // The first code point is taken, not the first char, so a character outside the basic plane,
    // such as an emoji, is not split. An empty or blank name shows no letter.
    val initial = if (trimmed.isEmpty()) "" else String(Character.toChars(trimmed.codePointAt(0)))
    Box(
        Modifier.size(size).clip(CircleShape).background(HHButtonBrush),
        contentAlignment = Alignment.Center,
    ) {
        // The letter scales with the badge: the 40dp default gives 40 * 0.42 = 16.8sp.
        Text(initial, color = Color.White, fontSize = (size.value * 0.42f).sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun HHStatusTag(text: String, type: StatusType) {
    // Progress uses the warning orange and Info the tertiary text colour.
    val color = when (type) {
        StatusType.Success -> HHSuccess
        StatusType.Danger -> HHDanger
        StatusType.Progress -> HHWarning
        StatusType.Info -> HHText3
    }
    val shape = RoundedCornerShape(50)
    // The fill is the tag colour at 12% alpha, and the text is drawn in the full colour.
    Box(
        Modifier
            .clip(shape)
            .background(color.copy(alpha = 0.12f), shape)
            .padding(horizontal = 10.dp, vertical = 3.dp)
    ) {
        Text(text, color = color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun HHSegmented(options: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    val outer = RoundedCornerShape(12.dp)
    val inner = RoundedCornerShape(10.dp)
    // Each option gets an equal share of the width through weight(1f). A selected index outside
    // the list highlights nothing.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(outer)
            .background(HHSurface2, outer)
            .padding(3.dp)
    ) {
        options.forEachIndexed { i, label ->
            val on = i == selected
            // The selected segment is filled with HHSurface on the HHSurface2 track, so it looks
            // raised; the others stay transparent.
            Box(
                Modifier
                    .weight(1f)
                    .clip(inner)
                    .background(if (on) HHSurface else Color.Transparent, inner)
                    .clickable(role = Role.Tab, onClick = HHSegmentedSelect(onSelect, i))
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    color = if (on) HHText else HHText2,
                    fontSize = 14.sp,
                    fontWeight = if (on) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

@Composable
fun HHStatCard(title: String, value: String, modifier: Modifier = Modifier) {
    // The value sits above the title with 14dp padding; StatCard puts the title first and adds a
    // unit.
    HHCard(modifier, 14.dp) {
        Text(value, color = HHText, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        Spacer(Modifier.height(4.dp))
        Text(title, color = HHText3, fontSize = 12.sp, maxLines = 1)
    }
}

/** A chat bubble: mine on the right in the brand gradient, the other side's on the left. */
@Composable
fun HHMessage(message: DmMessage, me: Boolean) {
    val shape = RoundedCornerShape(14.dp)
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = if (me) Arrangement.End else Arrangement.Start,
    ) {
        // widthIn caps a bubble at 260dp so long messages wrap. Only the other side's bubble gets
        // a border, because mine has the gradient fill.
        Box(
            Modifier
                .widthIn(max = 260.dp)
                .clip(shape)
                .background(if (me) HHButtonBrush else SolidColor(HHSurface), shape)
                .then(if (me) Modifier else Modifier.border(1.dp, HHBorder, shape))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(message.content, color = if (me) Color.White else HHText, fontSize = 15.sp)
        }
    }
}

// ---------------------------------------------------------------------------------------------
// Dialog pieces and the smaller cards used by the order dialogs and the boss screen.
// ---------------------------------------------------------------------------------------------

@Composable
fun HHDialog(visible: Boolean, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Returning while not visible removes the Dialog from composition, which closes it. onDismiss
    // must set visible to false, or a back press or outside tap leaves the dialog open.
    if (!visible) return
    Dialog(onDismissRequest = onDismiss) {
        val shape = RoundedCornerShape(20.dp)
        // Callers get a ColumnScope, so weight and alignment work as in any Column.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(HHSurface, shape)
                .border(1.dp, HHBorder, shape)
                .padding(20.dp),
            content = content,
        )
    }
}

@Composable
fun DialogActions(
    cancelLabel: String,
    confirmLabel: String,
    confirmEnabled: Boolean,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(top = 12.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onCancel) { Text(cancelLabel, color = HHText2) }
        Spacer(Modifier.width(8.dp))
        // When confirmEnabled is false, the confirm button is disabled and its label turns
        // HHText3; cancel stays enabled.
        TextButton(onClick = onConfirm, enabled = confirmEnabled) {
            Text(confirmLabel, color = if (confirmEnabled) HHPrimary else HHText3, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun HhTopBar(title: String, onBack: (() -> Unit)? = null) {
    // Same as HHPageBar with no trailing actions.
    HHPageBar(title, onBack)
}

@Composable
fun HhLoading() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(32.dp), color = HHPrimary, strokeWidth = 3.dp)
    }
}

@Composable
fun SuccessCard(text: String) {
    // SuccessCard and ErrorCard differ only in the colour they pass to ToneCard.
    ToneCard(text, HHSuccess)
}

@Composable
fun ErrorCard(text: String) {
    ToneCard(text, HHDanger)
}

@Composable
private fun ToneCard(text: String, color: Color) {
    val shape = RoundedCornerShape(12.dp)
    // Uses the same 10% fill and 30% border as HHHint, without the action and close parts.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color.copy(alpha = 0.1f), shape)
            .border(1.dp, color.copy(alpha = 0.3f), shape)
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(text, color = color, fontSize = 13.sp)
    }
}

@Composable
fun StatCard(title: String, value: String, unit: String, modifier: Modifier = Modifier) {
    HHCard(modifier, 12.dp) {
        Text(title, color = HHText3, fontSize = 12.sp, maxLines = 1)
        Spacer(Modifier.height(4.dp))
        // The unit is drawn smaller beside the value, aligned to its bottom, and left out when
        // empty.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(value, color = HHText, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            if (unit.isNotEmpty()) {
                Spacer(Modifier.width(2.dp))
                Text(unit, color = HHText3, fontSize = 11.sp, maxLines = 1)
            }
        }
    }
}

@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        Modifier.padding(top = 4.dp),
        color = HHText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // Adds 4dp of top padding and puts onClick last so it can be passed as a trailing lambda.
    HHGradientButton(text, onClick, modifier.padding(top = 4.dp), enabled)
}

@Composable
fun GhostButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    // An outlined button with no fill; unlike HHGradientButton, it has no disabled state and does
    // not fill the width.
    Box(
        modifier
            .clip(shape)
            .border(1.dp, HHBorder, shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = HHPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun EmptyHint(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(vertical = 16.dp),
        color = HHText3,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun StatusBadge(locked: Boolean) {
    // Each state shows fixed text: locked gives a Danger tag, otherwise a Success tag.
    if (locked) HHStatusTag("已锁定", StatusType.Danger) else HHStatusTag("正常", StatusType.Success)
}
