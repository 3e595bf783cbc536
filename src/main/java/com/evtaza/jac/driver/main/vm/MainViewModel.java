/*
 * A ViewModel that holds no state; it has only a constant and a no-argument constructor.
 */
package com.evtaza.jac.driver.main.vm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class MainViewModel extends ViewModel {
    public static final int $stable = 8;

    public MainViewModel() {
    }
}
