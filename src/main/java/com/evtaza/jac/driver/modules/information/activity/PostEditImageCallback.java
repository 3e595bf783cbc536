/*
 * Receives one picked image Uri and forwards it, together with a captured SnapshotStateList of
 * selected URIs, to PostEditActivityKt.onImagePicked.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import android.net.Uri;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class PostEditImageCallback implements Function1 {
    public final int maxCount;
    /**
     * The list is held by reference, so any change onImagePicked makes to it is seen by every
     * other holder of the same list.
     */
    public final SnapshotStateList selectedUris;

    public PostEditImageCallback(int maxCount, SnapshotStateList selectedUris) {
        this.maxCount = maxCount;
        this.selectedUris = selectedUris;
    }

    @Override
    public final Object invoke(Object uri) {
        // fixed value; the captured maxCount is not read
        PostEditActivityKt.onImagePicked(9, this.selectedUris, (Uri) uri);
        return Unit.INSTANCE;
    }
}
