package com.evmelix.app.ui.components;

import a.a_2;

/**
 * Entries are built once from values(). Reordering constants changes their ordinals and entry
 * order.
 */
public enum StatusType {
    Success,
    Danger,
    Progress,
    Info;


    private static final T0.a_2 entries = a_2.v(values());

    public static T0.a_2 getEntries() {
        return entries;
    }
}
