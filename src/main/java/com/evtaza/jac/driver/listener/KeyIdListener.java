/*
 * Returns a key ID that was fetched, or a message on failure.
 */
package com.evtaza.jac.driver.listener;

public interface KeyIdListener {
    void getKeyIdSuccess(String keyId);

    void getKeyIdFailed(String msg);
}
