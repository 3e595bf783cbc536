/*
 * Empty marker annotation kept at runtime, so reflection can detect it.
 */
package com.evtaza.jac.driver.network.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestGetDevice {
}
