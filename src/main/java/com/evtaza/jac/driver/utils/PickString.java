/*
 * Declares pick, which supplies a String on each call.
 */
package com.evtaza.jac.driver.utils;

public interface PickString {

    public String pick();

}
