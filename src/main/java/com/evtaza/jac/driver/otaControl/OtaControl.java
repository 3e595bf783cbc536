/*
 * Declares an empty final class carrying only a stability constant.
 */
package com.evtaza.jac.driver.otaControl;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class OtaControl {
    public static final int $stable = 0;
}
