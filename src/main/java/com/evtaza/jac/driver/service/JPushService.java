/*
 * Final subclass of JPush's JCommonService that gives the app its own concrete service type; it
 * adds no behaviour of its own.
 */
package com.evtaza.jac.driver.service;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送service
 */
@StabilityInferred(parameters = 0)
public final class JPushService extends JCommonService {
    public static final int $stable = 8;
}
