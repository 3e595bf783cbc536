/*
 * Final class with no fields or methods; it holds no state.
 */
package com.evtaza.jac.driver.update;

public final class AppUpdateHelper {
}
