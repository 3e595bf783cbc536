/*
 * Four-argument Kotlin callback that casts its arguments to Long, String, String and Long and
 * passes them, in that order, to PostDetailActivityKt.onContentAction.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

public final class PostDetailQuadAdapter implements Function4 {
    public PostDetailQuadAdapter() {
    }

    @Override
    public final Object invoke(Object id, Object text, Object extra, Object targetId) {
        // Both String slots accept any String, so swapping text and extra passes the casts but
        // changes the meaning.
        PostDetailActivityKt.onContentAction((Long) id, (String) text, (String) extra, (Long) targetId);
        return Unit.INSTANCE;
    }

    public PostDetailQuadAdapter(int ignored) {
    }
}
