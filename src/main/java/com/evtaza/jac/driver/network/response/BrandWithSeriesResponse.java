/*
 * ArrayList of BrandWithSeriesItem whose removeAt shifts later items left and returns the removed
 * one.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class BrandWithSeriesResponse extends ArrayList<BrandWithSeriesItem> {

    public BrandWithSeriesItem removeAt(int index){
        return super.remove(index);
    }
}
