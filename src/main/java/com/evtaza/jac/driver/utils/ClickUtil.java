/*
 * Debounces clicks across the whole app through one shared static timestamp.
 */
package com.evtaza.jac.driver.utils;

public class ClickUtil {

    public static long lastClickTime;

    public static  boolean isRepeatClick() {
        long time = System.currentTimeMillis();
        long millisSinceLastClick = time - lastClickTime;
        // A repeat is a gap of 1 to 599 ms; a repeat leaves the timestamp unchanged, and a clock
        // that moved backward counts as a new click.
        if ((0 < millisSinceLastClick) && (millisSinceLastClick < 600)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
