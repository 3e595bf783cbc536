/*
 * Lists three payment kinds in declaration order; getEntries returns one shared Kotlin
 * EnumEntries, built once from values() when the class loads.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PayType {
    SMALL_DEPOSIT,
    LARGE_DEPOSIT,
    BALANCE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PayType> getEntries() {
        return ENTRIES;
    }
}
