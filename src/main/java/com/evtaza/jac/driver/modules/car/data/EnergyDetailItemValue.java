package com.evtaza.jac.driver.modules.car.data;

import java.io.Serializable;

/**
 * One row of the energy detail table: time, total use, total mileage and use per 100 km.
 */
public class EnergyDetailItemValue implements Serializable {
    private final String value1;
    private final String value2;
    private final String value3;
    private final String value4;

    public EnergyDetailItemValue(String value1, String value2, String value3, String value4) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }
}
