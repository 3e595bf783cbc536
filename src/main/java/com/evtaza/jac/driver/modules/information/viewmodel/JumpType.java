/*
 * Two jump targets, ACTIVITY and WEB, with an entries list built once from values() when the class
 * loads.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JumpType {
    ACTIVITY,
    WEB;

    private static final EnumEntries<JumpType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<JumpType> getEntries() {
        // Each call returns that same cached instance.
        return ENTRIES;
    }
}
