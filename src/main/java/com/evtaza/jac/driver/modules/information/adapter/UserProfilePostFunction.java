package com.evtaza.jac.driver.modules.information.adapter;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class UserProfilePostFunction implements Function2 {
    public UserProfilePostFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2) {
        // p1 must be a List and p2 an Integer, or the cast throws ClassCastException.
        UserProfilePostAdapter.ignoreImageClick((List) p1,(Integer) p2);
        return Unit.INSTANCE;
    }

    public UserProfilePostFunction(int i) {}
}
