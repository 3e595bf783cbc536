/*
 * Wraps CarFragment.invokePwdLimitDlgSecond as a Kotlin Function0; each invoke call forwards to it
 * and returns its result.
 */
package com.evtaza.jac.driver.modules.car.fragment;

import kotlin.jvm.functions.Function0;

public final class PwdLimitDlgSecondProvider
        implements Function0 {
  public PwdLimitDlgSecondProvider() {}

  @Override
  public final Object invoke() {
    return CarFragment.invokePwdLimitDlgSecond();
  }

  public PwdLimitDlgSecondProvider(int i) {}
}
