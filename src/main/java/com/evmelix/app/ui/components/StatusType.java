/*
 * Four status kinds; getEntries returns a list built once from values(), in declaration order.
 */
package com.evmelix.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatusType {
    Success,
    Danger,
    Progress,
    Info;


    private static final EnumEntries<StatusType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StatusType> getEntries() {
        return entries;
    }
}
