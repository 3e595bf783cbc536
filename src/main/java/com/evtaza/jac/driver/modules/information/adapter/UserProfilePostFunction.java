package com.evtaza.jac.driver.modules.information.adapter;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class UserProfilePostFunction implements Function2 {
    public UserProfilePostFunction() {}

    @Override
    public final Object invoke(Object images,Object index) {
        // images must be a List and index an Integer, or the cast throws ClassCastException.
        UserProfilePostAdapter.ignoreImageClick((List) images,(Integer) index);
        return Unit.INSTANCE;
    }

    public UserProfilePostFunction(int i) {}
}
