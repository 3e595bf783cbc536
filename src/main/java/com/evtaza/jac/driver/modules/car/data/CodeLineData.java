package com.evtaza.jac.driver.modules.car.data;

import java.io.Serializable;

/**
 * One point of a line chart: its x label and its y value, both as text (CodeLineChartUtil plots y
 * by list index and labels the axis with x).
 */
public class CodeLineData implements Serializable {
    private String x;
    private String y;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
