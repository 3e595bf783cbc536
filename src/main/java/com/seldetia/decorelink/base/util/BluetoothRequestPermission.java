/*
 * Marks methods that need API 31 and both the BLUETOOTH_CONNECT and BLUETOOTH_SCAN permissions,
 * stating both conditions through one annotation.
 */
package com.seldetia.decorelink.base.util;

import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@RequiresApi(api = 31)
@RequiresPermission(allOf = {"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"})
public @interface BluetoothRequestPermission {
}
