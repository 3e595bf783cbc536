/*
 * Lists the vehicle remote-control commands, each tied to an integer type code returned by
 * getType. getEntries returns a Kotlin EnumEntries list that is built once from values().
 */
package com.evtaza.jac.driver.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ControlVehicleApiEnum {

    /**
     * The codes don't follow declaration order, so callers need getType rather than ordinal().
     */
    LOCK(2),

    UNLOCK(1),
    WINDOW_LOCK(4),

    WINDOW_UNLOCK(3),

    FIND_CAR(0);

    private static final EnumEntries<ControlVehicleApiEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ControlVehicleApiEnum(int type){
        this.type = type;
    }
    public final int getType() {
        return this.type;
    }

    @NotNull
    public static EnumEntries<ControlVehicleApiEnum> getEntries() {
        return $ENTRIES;
    }
}
