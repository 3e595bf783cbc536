/*
 * Forwards a DKError to the failure path of a Boolean digital key callback, which must be
 * non-null.
 */
package com.calleza.blekeylib

import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.entity.DKError

internal class DKAuthSDKDownLoadDigitalKeyLambda(private val back: DigitalKeyCallBack<Boolean>?) : (DKError) -> Unit{
    override fun invoke(error: DKError) {
        back!!.onFailure(error)
    }
}
