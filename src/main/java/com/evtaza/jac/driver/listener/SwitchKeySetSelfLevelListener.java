/*
 * Single notification with no arguments and no result data.
 */
package com.evtaza.jac.driver.listener;

public interface SwitchKeySetSelfLevelListener {
    void onSwitchKeySetSelfLevel();
}
