/*
 * Holds the four values of a control request (terminal number, VIN, mode and value) in public
 * fields, with plain getters and setters as a second way to fill and read them.
 */
package com.evtaza.jac.driver.modules.car.coldControl;

public class ColdMachineControlRequestInfo {
    /***
     * deviceId    string    终端编号
     * vin    string    车vin码
     * mode    Int
     * value    Int
     */
    public String deviceId;
    public String vin;
    /**
     * mode and value are primitive ints, so a request built without setting them carries 0 for
     * both, never null.
     */
    public int mode;
    public int value;

    public String getDeviceId() {
        return deviceId;
    }

    public int getMode() {
        return mode;
    }

    public int getValue() {
        return value;
    }

    public String getVin() {
        return vin;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
