/*
 * Receives one picked image Uri and forwards it, with a captured shared SnapshotStateList of
 * selected URIs, to ReportActivityKt.onImagePicked.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import android.net.Uri;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class ReportImageCallback implements Function1 {
    public final int maxCount;
    /**
     * The list is stored by reference, so updates made through it inside onImagePicked reach
     * everyone holding the same list.
     */
    public final SnapshotStateList selectedUris;

    public ReportImageCallback(int maxCount, SnapshotStateList selectedUris) {
        this.maxCount = maxCount;
        this.selectedUris = selectedUris;
    }

    @Override
    public final Object invoke(Object uri) {
        // fixed value; the captured maxCount is not read
        ReportActivityKt.onImagePicked(6, this.selectedUris, (Uri) uri);
        return Unit.INSTANCE;
    }
}
