/*
 * Callback reporting an error code string together with the related raw bytes.
 */
package com.calleza.basealgorithm.callback;

import org.jetbrains.annotations.Nullable;

public interface IWallErrorCallBack {
    void errorResponse(@Nullable String errorCode,@Nullable byte[] buffData);
}
