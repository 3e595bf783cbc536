/*
 * Has a single callback that carries a pass or fail boolean for a self result.
 */
package com.evtaza.jac.driver.listener;

public interface SelfResultCallback {
    void onSelfResult(boolean isPass);
}
