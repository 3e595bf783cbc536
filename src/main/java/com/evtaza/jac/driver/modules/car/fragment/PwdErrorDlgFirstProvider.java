/*
 * Wraps CarFragment.invokePwdErrorDlgFirst as a Kotlin Function0; each invoke call forwards to it
 * and returns its result.
 */
package com.evtaza.jac.driver.modules.car.fragment;

import kotlin.jvm.functions.Function0;

public final class PwdErrorDlgFirstProvider
        implements Function0 {
  public PwdErrorDlgFirstProvider() {}

  @Override
  public final Object invoke() {
    return CarFragment.invokePwdErrorDlgFirst();
  }

  public PwdErrorDlgFirstProvider(int i) {}
}
