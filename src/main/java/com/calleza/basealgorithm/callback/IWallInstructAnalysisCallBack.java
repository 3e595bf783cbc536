/*
 * Callback for instruction analysis, returning a byte list on success or a type and error text.
 */
package com.calleza.basealgorithm.callback;

import org.jetbrains.annotations.Nullable;

public interface IWallInstructAnalysisCallBack {
    void verifySuccess(@Nullable byte[] dataList);

    void verifyFail(int type, @Nullable String err);
}
