/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.evtaza.jac.driver.utils;

public final class EmptyHolderX {
}
