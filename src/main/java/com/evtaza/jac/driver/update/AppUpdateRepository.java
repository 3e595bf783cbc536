/*
 * Suspend-style contract: fetchLatestVersionInfo receives a Continuation and yields an
 * AppVersionInfo, possibly after suspending.
 */
package com.evtaza.jac.driver.update;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppUpdateRepository {
    @Nullable
    Object fetchLatestVersionInfo(@NotNull Continuation<? super AppVersionInfo> continuation);
}
