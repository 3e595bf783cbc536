/*
 * Captures the post editor's state holders and activity result launchers, then renders the editor
 * body when it is called as a three-argument content function. The constructor stores seventeen
 * references. invoke passes them in constructor order to PostEditActivityKt.postEditContent,
 * followed by the padding values, the Composer and the change flags, and returns whatever that
 * call returns. The state holders are the caller's own objects, not copies, so edits made through
 * them are seen by the code that built this lambda.
 */
package com.evtaza.jac.driver.modules.information.activity;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PostEditContentLambda implements Function3 {
   public final SnapshotStateList images;
   public final int maxImages;
   public final Context context;
   public final Function1 onImagesChanged;
   public final ManagedActivityResultLauncher cameraLauncher;
   public final ManagedActivityResultLauncher galleryLauncher;
   public final ManagedActivityResultLauncher videoLauncher;
   public final SnapshotStateList selectedMedia;
   public final List pickedFiles;
   public final MutableState showDialog;
   public final MutableState isLoading;
   public final MutableState title;
   public final MutableState content;
   public final ManagedActivityResultLauncher pickerLauncher;
   public final SnapshotStateList topics;
   /**
    * postId is a boxed Long and is handed on as is, null included.
    */
   public final Long postId;
   public final MutableState isPublic;

   /**
    * invoke forwards the fields positionally, so reordering these parameters also means changing
    * the call that uses them.
    */
   public PostEditContentLambda(SnapshotStateList images, int maxImages, Context context, Function1 onImagesChanged, ManagedActivityResultLauncher cameraLauncher, ManagedActivityResultLauncher galleryLauncher, ManagedActivityResultLauncher videoLauncher, SnapshotStateList selectedMedia, List pickedFiles, MutableState showDialog, MutableState isLoading, MutableState title, MutableState content, ManagedActivityResultLauncher pickerLauncher, SnapshotStateList topics, Long postId, MutableState isPublic) {
      this.images = images;
      this.maxImages = maxImages;
      this.context = context;
      this.onImagesChanged = onImagesChanged;
      this.cameraLauncher = cameraLauncher;
      this.galleryLauncher = galleryLauncher;
      this.videoLauncher = videoLauncher;
      this.selectedMedia = selectedMedia;
      this.pickedFiles = pickedFiles;
      this.showDialog = showDialog;
      this.isLoading = isLoading;
      this.title = title;
      this.content = content;
      this.pickerLauncher = pickerLauncher;
      this.topics = topics;
      this.postId = postId;
      this.isPublic = isPublic;
   }

   /**
    * The first argument must be PaddingValues or the cast fails; the result of postEditContent is
    * returned rather than replaced by Unit.
    */
   @Override
   public final Object invoke(Object paddingValues, Object composer, Object changed) {
      // the image limit is passed from the stored field
      return PostEditActivityKt.postEditContent(this.images, this.maxImages, this.context, this.onImagesChanged, this.cameraLauncher, this.galleryLauncher, this.videoLauncher, this.selectedMedia, this.pickedFiles, this.showDialog, this.isLoading, this.title, this.content, this.pickerLauncher, this.topics, this.postId, this.isPublic, (PaddingValues)paddingValues, (Composer)composer, (Integer)changed);
   }
}
