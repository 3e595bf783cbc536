// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.RadarDataSet): one polygon of a
// radar chart, one value per spoke.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> {
    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }
}
