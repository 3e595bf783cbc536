/*
 * Defines two upgrade outcomes, SUCCESS and FAIL, each holding a fixed non-null description string
 * that getDesc returns; getEntries returns a Kotlin EnumEntries built once from values(), in
 * declaration order.
 */
package com.evtaza.jac.driver.modules.car.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UpgradeStatus {
    SUCCESS("新版本升级成功"),
    FAIL("新版本升级失败");

    private static final EnumEntries<UpgradeStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    UpgradeStatus(String desc) {
        this.desc = desc;
    }

    @NotNull
    private final String desc;

    @NotNull
    public final String getDesc() {
        return desc;
    }

    @NotNull
    public static EnumEntries<UpgradeStatus> getEntries() {
        return ENTRIES;
    }
}
