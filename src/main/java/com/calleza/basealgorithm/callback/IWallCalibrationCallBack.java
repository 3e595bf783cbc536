/*
 * Callback that delivers nine integer calibration values in one call.
 */
package com.calleza.basealgorithm.callback;

public interface IWallCalibrationCallBack {
    void Calibration(int value0, int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8);
}
