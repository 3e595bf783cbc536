/*
 * Holds a temperature alarm setting: a level string, a VIN and two integer temperature bounds,
 * readable and writable both directly and through getters and setters.
 */
package com.evtaza.jac.driver.modules.car.coldControl;

public class TemperatureAlarmSettingRequestInfo {
    /***
     * level	string	等级
     * maxTemperature	int	最高温
     * minTemperature	int	最低温
     * vin	string	车vin码
     */
    public String level;
    /**
     * The bounds are independent primitive ints that default to 0; no method here compares them,
     * so keeping the minimum below the maximum is up to the caller.
     */
    public int maxTemperature;
    public int minTemperature;
    public String vin;

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public String getLevel() {
        return level;
    }

    public String getVin() {
        return vin;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
