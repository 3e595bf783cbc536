/*
 * Callback for a single picked image: invoke casts the argument to Uri and passes it, with the
 * shared images list, to QuestionEditActivityKt.onSingleImagePicked, then returns Unit. A null Uri
 * passes the cast unchanged.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import android.net.Uri;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class SingleImagePickedListener implements Function1 {
   public final int maxCount;
   public final SnapshotStateList images;

   public SingleImagePickedListener(int maxCount, SnapshotStateList images) {
      this.maxCount = maxCount;
      this.images = images;
   }

   @Override
   public final Object invoke(Object uri) {
      QuestionEditActivityKt.onSingleImagePicked(3, this.images, (Uri)uri);
      return Unit.INSTANCE;
   }
}
