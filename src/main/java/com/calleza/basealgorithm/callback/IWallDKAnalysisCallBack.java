/*
 * Callback receiving byte data plus vin and dkId strings, any of them nullable.
 */
package com.calleza.basealgorithm.callback;

import org.jetbrains.annotations.Nullable;

public interface IWallDKAnalysisCallBack {
    void dkAnalysis(@Nullable byte[] data,@Nullable String vin,@Nullable String dkId);
}
