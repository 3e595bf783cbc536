/*
 * Reports a vehicle control result; both outcomes carry a state, a sub-state and a message.
 */
package com.evtaza.jac.driver.listener;

public interface VehicleControlListener {
    void successCallback(int vehicleControlState, int vehicleControlSubState, String message);
    void failedCallback(int vehicleControlState, int vehicleControlSubState, String message);
}
