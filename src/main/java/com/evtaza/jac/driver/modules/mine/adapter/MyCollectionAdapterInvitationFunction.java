/*
 * Casts its single argument to InvitationItem, forwards it to MyCollectionAdapter.noOpItemClick
 * and returns that result. An argument of another type throws ClassCastException.
 */
package com.evtaza.jac.driver.modules.mine.adapter;

import com.evtaza.jac.driver.network.response.InvitationItem;

import kotlin.jvm.functions.Function1;

public final class MyCollectionAdapterInvitationFunction implements Function1 {
    public MyCollectionAdapterInvitationFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MyCollectionAdapter.noOpItemClick((InvitationItem) obj);
    }

    public MyCollectionAdapterInvitationFunction(int i) {
    }
}
