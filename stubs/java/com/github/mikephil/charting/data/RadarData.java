// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.RadarData): the polygons of a
// RadarChart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(RadarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
