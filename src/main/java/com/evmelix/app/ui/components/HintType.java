/*
 * Three hint severities; getEntries returns them in declaration order: Error, Warning, Info.
 */
package com.evmelix.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HintType {
    Error,
    Warning,
    Info;


    private static final EnumEntries<HintType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HintType> getEntries() {
        return entries;
    }
}
