/*
 * Wraps BaseActivity.createInitialValue as a Kotlin Function0, so the call runs only when invoke
 * is made.
 */
package com.evtaza.jac.driver.base.ui;

import kotlin.jvm.functions.Function0;

public final class BaseActivityInitialValueSupplier implements Function0 {
	public BaseActivityInitialValueSupplier() {}

	@Override
	public final Object invoke() {
		// Nothing is cached; each invoke repeats the call.
		return BaseActivity.createInitialValue();
	}

	// The argument is ignored.
	public BaseActivityInitialValueSupplier(int i) {}
}
