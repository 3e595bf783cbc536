/*
 * Receives nine calibration integers from the algorithm layer, packs them into a
 * DkCalibrationParamBean and hands the bean to the digital key callback's success path, then logs
 * it. Each argument goes to the matching setter with no range check or conversion, so the bean
 * holds exactly the values the algorithm layer reported.
 */
package com.calleza.blekeylib

import com.calleza.basealgorithm.callback.IWallCalibrationCallBack
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.DkCalibrationParamBean
import com.calleza.basealgorithm.util.LogTool

class DKAuthSDKCalibrationParamCallback(private val back: DigitalKeyCallBack<DkCalibrationParamBean>?) : IWallCalibrationCallBack {
    override fun Calibration(
        carInsider: Int,
        leftUnlock: Int,
        rightUnlock: Int,
        tailUnlock: Int,
        leftLock: Int,
        rightLock: Int,
        tailLock: Int,
        allLock: Int,
        calibrationTag: Int
    ) {
        val dkCalibrationParamBean = DkCalibrationParamBean()
        dkCalibrationParamBean.setCarInsider(carInsider)
        dkCalibrationParamBean.setLeftUnlock(leftUnlock)
        dkCalibrationParamBean.setRightUnlock(rightUnlock)
        dkCalibrationParamBean.setTailUnlock(tailUnlock)
        dkCalibrationParamBean.setLeftLock(leftLock)
        dkCalibrationParamBean.setRightLock(rightLock)
        dkCalibrationParamBean.setTailLock(tailLock)
        dkCalibrationParamBean.setAllLock(allLock)
        dkCalibrationParamBean.setCalibrationTag(calibrationTag)
        // The bean is delivered before logging, so a null callback throws here and the log line is
        // never written.
        back!!.onSuccess(dkCalibrationParamBean)
        LogTool.i("获取标定参数 $dkCalibrationParamBean")
    }
}
