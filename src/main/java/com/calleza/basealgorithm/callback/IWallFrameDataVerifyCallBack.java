/*
 * Callback for frame-data verification: success hands over three byte arrays, and failure hands
 * over a code, a message, a raw buffer and dkInfo bytes, all nullable.
 */
package com.calleza.basealgorithm.callback;

import org.jetbrains.annotations.Nullable;

public interface IWallFrameDataVerifyCallBack {
    void verifySuccess(@Nullable byte[] saveListData, @Nullable byte[] noSaveListData, @Nullable byte[] leftFrameData);

    void verifyFail(@Nullable Integer code, @Nullable String data, @Nullable byte[] buffData, @Nullable byte[] dkInfo);
}
