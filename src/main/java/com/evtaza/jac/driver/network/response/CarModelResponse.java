/*
 * List of CarModelResponseItem whose removeAt returns the item that was at the given index.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class CarModelResponse extends ArrayList<CarModelResponseItem> {

    public CarModelResponseItem removeAt(int index){
        return super.remove(index);
    }
}
