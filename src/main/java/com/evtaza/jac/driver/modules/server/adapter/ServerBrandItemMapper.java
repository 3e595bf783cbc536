/*
 * Stateless function that maps a BrandDictResponseItem to the result of
 * ServerBrandAdapter.getBrandName for that item.
 */
package com.evtaza.jac.driver.modules.server.adapter;

import com.evtaza.jac.driver.network.response.BrandDictResponseItem;

import kotlin.jvm.functions.Function1;

public final class ServerBrandItemMapper implements Function1 {
    public ServerBrandItemMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument first, so a different item type throws ClassCastException.
        return ServerBrandAdapter.getBrandName((BrandDictResponseItem) obj);
    }

    public ServerBrandItemMapper(int i) {
    }
}
