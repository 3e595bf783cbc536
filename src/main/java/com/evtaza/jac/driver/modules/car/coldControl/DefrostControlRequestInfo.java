/*
 * Carries a VIN and a state string for a defrost control request; the fields are public and also
 * reachable through getters and setters, and both stay null until set.
 */
package com.evtaza.jac.driver.modules.car.coldControl;

public class DefrostControlRequestInfo {
    /***
     * vin    string    车vin码
     * state    string
     */
    public String vin;
    public String state;

    public String getState() {
        return state;
    }

    public String getVin() {
        return vin;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
