/*
 * Called with the vin and key ID after an activation result with flag 0.
 */
package com.evtaza.jac.driver.listener;

public interface ActivationSuccessToFragmentListener {

    void onActivationSuccess(String vin, String bluKeyID);
}
