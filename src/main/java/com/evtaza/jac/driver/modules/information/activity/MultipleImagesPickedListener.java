package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Callback for a batch of picked URIs. It passes the shared images list and the configured maxCount to
 * onMultipleImagesPicked.
 */
public final class MultipleImagesPickedListener implements Function1 {
   public final int maxCount;
   public final SnapshotStateList images;

   public MultipleImagesPickedListener(int maxCount, SnapshotStateList images) {
      this.maxCount = maxCount;
      this.images = images;
   }

   @Override
   public final Object invoke(Object uris) {
      // The argument must be a List, or the cast throws ClassCastException.
      PostEditActivityKt.onMultipleImagesPicked(this.maxCount, this.images, (List)uris);
      return Unit.INSTANCE;
   }
}
