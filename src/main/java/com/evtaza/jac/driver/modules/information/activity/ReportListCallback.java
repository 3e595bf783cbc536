/*
 * Receives a List of picked items and hands it, with a captured shared SnapshotStateList, to
 * ReportActivityKt.onImagesPicked for one batch update.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReportListCallback implements Function1 {
    public final int maxCount;
    /**
     * The list is kept by reference, so changes made through it are visible to the code that
     * created this callback.
     */
    public final SnapshotStateList selectedUris;

    public ReportListCallback(int maxCount, SnapshotStateList selectedUris) {
        this.maxCount = maxCount;
        this.selectedUris = selectedUris;
    }

    @Override
    public final Object invoke(Object uris) {
        // fixed value; the captured maxCount is not read
        ReportActivityKt.onImagesPicked(6, this.selectedUris, (List) uris);
        return Unit.INSTANCE;
    }
}
