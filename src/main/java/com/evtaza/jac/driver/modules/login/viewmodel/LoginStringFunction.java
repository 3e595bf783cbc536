/*
 * Passes a String message to LoginViewModel.ignoreMessage and returns that call's result.
 */
package com.evtaza.jac.driver.modules.login.viewmodel;

import kotlin.jvm.functions.Function1;

public final class LoginStringFunction implements Function1 {
    public LoginStringFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object message) {
        // A non-String argument fails the cast with ClassCastException.
        return LoginViewModel.ignoreMessage((String) message);
    }

    public LoginStringFunction(int i) {
    }
}
