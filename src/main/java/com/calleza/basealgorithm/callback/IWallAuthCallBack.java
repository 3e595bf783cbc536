/*
 * Callback for an authentication and verification flow, reporting success data or failure details.
 */
package com.calleza.basealgorithm.callback;

import org.jetbrains.annotations.Nullable;

public interface IWallAuthCallBack {
    void authSuccess(@Nullable byte[] data);

    void verifySuccess(@Nullable byte[] data);

    void verifyFail(int type, @Nullable String errorMsg);
}
