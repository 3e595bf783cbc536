/*
 * Wraps OTAControl.noOpConfirmUpdate as a Kotlin Function0; each invoke call forwards to it and
 * returns its result.
 */
package com.evtaza.jac.driver.modules.car.fragment.ota;

import kotlin.jvm.functions.Function0;

public final class NoOpConfirmUpdateProvider
        implements Function0 {
  public NoOpConfirmUpdateProvider() {}

  @Override
  public final Object invoke() {
    return OTAControl.noOpConfirmUpdate();
  }

  public NoOpConfirmUpdateProvider(int i) {}
}
