/*
 * Callback for a batch of picked URIs: invoke casts the argument to List and passes it, along with
 * the shared images list, to QuestionEditActivityKt.onGalleryImagesPicked, then returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GalleryImagesPickedListener implements Function1 {
   public final int maxCount;
   /**
    * The caller's SnapshotStateList is stored by reference, so any change made to it is seen by
    * everything else holding the same list.
    */
   public final SnapshotStateList images;

   public GalleryImagesPickedListener(int maxCount, SnapshotStateList images) {
      this.maxCount = maxCount;
      this.images = images;
   }

   @Override
   public final Object invoke(Object uris) {
      QuestionEditActivityKt.onGalleryImagesPicked(3, this.images, (List)uris);
      return Unit.INSTANCE;
   }
}
