/*
 * Declares an empty final class with no fields or methods.
 */
package com.evtaza.jac.driver.modules.car.activity;

public final class UnusedPlaceholder {
}
