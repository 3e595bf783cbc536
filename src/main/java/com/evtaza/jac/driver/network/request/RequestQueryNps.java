/*
 * Final class with no fields or methods, so its instances carry no data.
 */
package com.evtaza.jac.driver.network.request;

public final class RequestQueryNps {
}
