/*
 * Adapts CarFragment.invokePermissionDeniedDialog to a Kotlin Function0; invoke forwards to it and
 * returns its result unchanged.
 */
package com.evtaza.jac.driver.modules.car.fragment;

import kotlin.jvm.functions.Function0;

public final class PermissionDeniedDialogProvider
        implements Function0 {
  public PermissionDeniedDialogProvider() {}

  @Override
  public final Object invoke() {
    return CarFragment.invokePermissionDeniedDialog();
  }

  public PermissionDeniedDialogProvider(int i) {}
}
