/*
 * Hands out SharedPreferencesHelper objects: one shared helper on the default file, or a separate
 * one for each named file.
 */
package com.seldetia.decorelink.base.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.decorelink.Constants;

public class SaveByShareUtil {
    static SharedPreferencesHelper preferencesHelper;

    @NonNull
    public static SharedPreferencesHelper getSaveHelper(@NonNull Context mContext) {
        // Built on the first call with that Context and the current FILE_NAME; later calls reuse
        // it whatever they pass.
        if (preferencesHelper == null) {
            preferencesHelper = new SharedPreferencesHelper(mContext, Constants.FILE_NAME);
        }
        return preferencesHelper;
    }

    @NonNull
    public static SharedPreferencesHelper getSaveHelper(@NonNull Context mContext, @NonNull String name) {

        return SharedPreferencesHelper.creatNewHelper(mContext, name);
    }
}
