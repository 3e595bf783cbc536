/*
 * Wraps OfficialImgActivity.consumeImageUrl as a one-argument Kotlin function that passes the
 * given string through unchanged and returns the result; both constructors are stateless.
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import kotlin.jvm.functions.Function1;

/**
 * 官方图片页辅助方法
 *
 */
public final class OfficialImgSupplier implements Function1<String, Object> {

    public OfficialImgSupplier() {
    }

    @Override
    public final Object invoke(String imageUrl) {
        return OfficialImgActivity.consumeImageUrl(imageUrl);
    }

    public OfficialImgSupplier(int i) {
    }
}
