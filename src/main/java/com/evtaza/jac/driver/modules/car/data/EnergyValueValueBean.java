package com.evtaza.jac.driver.modules.car.data;

import java.io.Serializable;

/**
 * One value tile: the figure and the title shown under it.
 */
public class EnergyValueValueBean implements Serializable {
    private final String value;
    private final String title;

    public EnergyValueValueBean(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
