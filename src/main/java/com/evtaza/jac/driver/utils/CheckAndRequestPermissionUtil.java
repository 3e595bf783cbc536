/*
 * Wraps Android runtime permission handling: one method asks the system for a set of permissions
 * under a request code, and the other reports whether every listed permission is already granted.
 * The nested interface carries submit and cancel callbacks.
 */
package com.evtaza.jac.driver.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class CheckAndRequestPermissionUtil {


    public static void requestPermissions(Activity act, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(act, permissions, requestCode);
    }

    public static boolean hasAllPermissions(Activity act, String[] permissions) {
        ArrayList<String> permitedList = new ArrayList<>();
        // Collects each permission not yet granted, so the result is true only when none are
        // missing; an empty array also returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (act.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permitedList.add(permissions[i]);
            }
        }
        return permitedList.isEmpty();
    }


    public interface ToDoNextListener {
        void submit();

        void cancel();
    }
}
