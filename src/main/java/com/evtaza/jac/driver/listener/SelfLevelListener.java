/*
 * Reports success, or failure with a message, of setting the self level.
 */
package com.evtaza.jac.driver.listener;

public interface SelfLevelListener {
    void setSelfLevelSuccess();
    void setSelfLevelFailed(String message);
}
