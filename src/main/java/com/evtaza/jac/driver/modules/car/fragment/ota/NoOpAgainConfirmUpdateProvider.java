/*
 * Adapts OTAControl.noOpAgainConfirmUpdate to a Kotlin Function0 so it can be passed as a
 * no-argument callback; invoke returns its result.
 */
package com.evtaza.jac.driver.modules.car.fragment.ota;

import kotlin.jvm.functions.Function0;

public final class NoOpAgainConfirmUpdateProvider
        implements Function0 {
  public NoOpAgainConfirmUpdateProvider() {}

  @Override
  public final Object invoke() {
    return OTAControl.noOpAgainConfirmUpdate();
  }

  public NoOpAgainConfirmUpdateProvider(int i) {}
}
