// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BarData): the bar series of a bar
// chart, their bar width (in x units) and the grouping of series side by side.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Width of one group: each series' bar plus its space, then the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /** Puts the i-th bars of all series next to each other, group after group, from fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float interval = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < getMaxEntryCount(); i++) {
            float start = fromX;
            fromX += groupSpace / 2f;
            for (BarDataSet set : mDataSets) {
                fromX += barSpace / 2f + mBarWidth / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(fromX);
                fromX += mBarWidth / 2f + barSpace / 2f;
            }
            fromX += groupSpace / 2f;
            fromX += interval - (fromX - start);
        }
        calcMinMax();
    }
}
