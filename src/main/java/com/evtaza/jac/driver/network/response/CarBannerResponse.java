/*
 * Banner item list; removeAt(int) delegates to ArrayList.remove(int), never to the remove(Object)
 * overload.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class CarBannerResponse extends ArrayList<CarBannerResponseItem> {

    public CarBannerResponseItem removeAt(int index){
        return super.remove(index);
    }
}
