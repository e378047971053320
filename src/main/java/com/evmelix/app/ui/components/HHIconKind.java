/*
 * Lists the icon shapes the UI components can draw. Declaration order fixes each constant's
 * ordinal and its position in getEntries, a list built once at class load from values().
 */
package com.evmelix.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HHIconKind {
    Home,
    Bag,
    Wallet,
    Chat,
    Person,
    Clipboard,
    Receipt,
    Search,
    Cart,
    Box,
    Inbox,
    People,
    Warning,
    Key,
    Shield,
    Check,
    Star,
    Crown,
    Gamepad,
    Bell,
    Pencil,
    Close,
    Settings,
    Headset,
    Store,
    Credit,
    Vip,
    Cog;


    private static final EnumEntries<HHIconKind> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HHIconKind> getEntries() {
        return entries;
    }
}
