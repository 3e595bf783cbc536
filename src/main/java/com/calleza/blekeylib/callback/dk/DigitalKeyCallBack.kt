/*
 * Both arguments are nullable; DkDatabase adapts one for calibration lookups.
 */
package com.calleza.blekeylib.callback.dk

import com.calleza.blekeylib.entity.DKError

/**
 * 数字钥匙接口回调（结果类型逆变：接收更宽类型的回调也可传入）
 */
interface DigitalKeyCallBack<in T> {
    fun onSuccess(t: T?)

    fun onFailure(error: DKError?)
}
