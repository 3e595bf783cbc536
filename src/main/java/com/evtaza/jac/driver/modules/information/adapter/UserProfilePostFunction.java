package com.evtaza.jac.driver.modules.information.adapter;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class UserProfilePostFunction implements Function2 {
    public UserProfilePostFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2) {
        // p1 must be a List and p2 an Integer, or the cast throws ClassCastException.
        return UserProfilePostAdapter.ignoreImageClick((List) p1,(Integer) p2);
    }

    public UserProfilePostFunction(int i) {}
}
