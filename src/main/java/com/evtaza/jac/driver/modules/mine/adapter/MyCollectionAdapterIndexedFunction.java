/*
 * Casts its two arguments to List and Integer, forwards them to MyCollectionAdapter.noOpImageClick
 * and returns that result. Arguments of other types throw ClassCastException.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MyCollectionAdapterIndexedFunction implements Function2 {
    public MyCollectionAdapterIndexedFunction() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return MyCollectionAdapter.noOpImageClick((List) obj, (Integer) obj2);
    }

    public MyCollectionAdapterIndexedFunction(int i) {
    }
}
