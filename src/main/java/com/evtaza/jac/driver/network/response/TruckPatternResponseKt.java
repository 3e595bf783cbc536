/*
 * Declares an empty holder class with no fields or methods.
 */
package com.evtaza.jac.driver.network.response;

public final class TruckPatternResponseKt {
}
