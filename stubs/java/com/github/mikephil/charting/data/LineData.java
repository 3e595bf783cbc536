// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineData): the lines of a
// LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(ILineDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(lines(dataSets));
    }

    private static List<LineDataSet> lines(List<ILineDataSet> sets) {
        List<LineDataSet> out = new ArrayList<>();
        // Each set is cast to LineDataSet, so any other ILineDataSet throws ClassCastException
        // here, unlike the library's LineData.
        for (ILineDataSet s : sets) out.add((LineDataSet) s);
        return out;
    }
}
