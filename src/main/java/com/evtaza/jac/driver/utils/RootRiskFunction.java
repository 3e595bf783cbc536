/*
 * Kotlin one-argument callback that casts its argument to RootCheckUtil.SecurityRisk and returns
 * whatever RootCheckUtil.onSecurityRisk returns for it, unchanged.
 */
package com.evtaza.jac.driver.utils;

import kotlin.jvm.functions.Function1;

/**
 * 将检测到的安全风险交由RootCheckUtil处理
 **/
public final class RootRiskFunction implements Function1 {
    public RootRiskFunction() {
    }

    @Override
    public final Object invoke(Object risk) {
        return RootCheckUtil.onSecurityRisk((RootCheckUtil.SecurityRisk) risk);
    }

    public RootRiskFunction(int i) {
    }
}
