/*
 * List of BrandDictResponseItem; removeAt deletes by index and throws IndexOutOfBoundsException
 * for an out-of-range index.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class BrandDictResponse extends ArrayList<BrandDictResponseItem> {
    public BrandDictResponseItem removeAt(int index){
        return super.remove(index);
    }
}
