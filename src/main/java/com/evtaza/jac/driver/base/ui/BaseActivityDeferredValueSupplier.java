/*
 * Wraps BaseActivity.createDeferredValue as a Kotlin Function0, so the call runs only when invoke
 * is made.
 */
package com.evtaza.jac.driver.base.ui;

import kotlin.jvm.functions.Function0;

public final class BaseActivityDeferredValueSupplier implements Function0 {
	public BaseActivityDeferredValueSupplier() {}

	@Override
	public final Object invoke() {
		// Nothing is cached; each invoke repeats the call.
		return BaseActivity.createDeferredValue();
	}

	// The argument is ignored.
	public BaseActivityDeferredValueSupplier(int i) {}
}
