package com.calleza.blekeylib

import android.os.CountDownTimer

import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack

/**
 * Same as the modify timer: after a 300 ms countdown started with start(), it reports true to a
 * non-null Boolean callback.
 */
class DKAuthSDKRecoverCalibrationParamTimer(private val back: DigitalKeyCallBack<Boolean>?) : CountDownTimer(300, 1000) {
    override fun onFinish() = back!!.onSuccess(true)


    override fun onTick(millisUntilFinished: Long) {

    }
}
