// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter): labels whole axis values
// 0, 1, 2 … with the given texts; other values get no label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Collection;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) return "";
        return values[index];
    }
}
