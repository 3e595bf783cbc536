/*
 * Holds the question editor's state and renders its body when called with padding, a Composer and
 * change flags. The constructor keeps nine values. invoke forwards them in that order to
 * QuestionEditActivityKt.questionEditBodyContent, adds the three call arguments, and returns that
 * call's result unchanged.
 */
package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function3;

public final class QuestionEditBodyContentLambda implements Function3 {
   public final SnapshotStateList images;
   public final int count;
   public final int sizeLimit;
   public final MutableState showDialog;
   public final MutableState isLoading;
   /**
    * MutableIntState holds a primitive int, so the selected index is read and written without
    * boxing.
    */
   public final MutableIntState selectedIndex;
   public final MutableState title;
   public final MutableState content;
   public final String hint;

   /**
    * The state holders are stored by reference, so changes made through them are shared with the
    * caller.
    */
   public QuestionEditBodyContentLambda(SnapshotStateList images, int count, int sizeLimit, MutableState showDialog, MutableState isLoading, MutableIntState selectedIndex, MutableState title, MutableState content, String hint) {
      this.images = images;
      this.count = count;
      this.sizeLimit = sizeLimit;
      this.showDialog = showDialog;
      this.isLoading = isLoading;
      this.selectedIndex = selectedIndex;
      this.title = title;
      this.content = content;
      this.hint = hint;
   }

   /**
    * The first argument must be PaddingValues or the cast throws ClassCastException.
    */
   @Override
   public final Object invoke(Object paddingValues, Object composer, Object changed) {
      // count and size limit are passed as supplied by the caller
      return QuestionEditActivityKt.questionEditBodyContent(this.images, this.count, this.sizeLimit, this.showDialog, this.isLoading, this.selectedIndex, this.title, this.content, this.hint, (PaddingValues)paddingValues, (Composer)composer, (Integer)changed);
   }
}
