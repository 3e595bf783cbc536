/*
 * Receives a phone code from pairing; the activation callbacks pass an empty string.
 */
package com.evtaza.jac.driver.listener;

public interface ShowPairListener {
    void onPairResult(String phoneCode);
}
