package com.evmelix.app.ui.components;

import a.a_2;

/**
 * Entries are built once from values(), so their order follows declaration order. Reordering
 * constants changes their ordinals.
 */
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
    Headset;


    private static final T0.a_2 entries = a_2.v(values());

    public static T0.a_2 getEntries() {
        return entries;
    }
}
