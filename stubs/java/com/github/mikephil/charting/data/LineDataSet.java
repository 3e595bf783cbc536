// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineDataSet): one line, its shape
// (straight, stepped or smoothed) and its point circles.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = new ArrayList<>();
    private float mCircleRadius = 8f;
    /**
     * Hole radius, hole colour and circle drawing are fixed here, unlike the library's
     * LineDataSet, where setters change them.
     */
    private final float mCircleHoleRadius = 4f;
    private final int mCircleHoleColor = Color.WHITE;
    private final boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    /** In pixels. */
    public float getCircleRadius() {
        return mCircleRadius;
    }

    /** In dp; values below 1 are ignored. */
    public void setCircleRadius(float dp) {
        if (dp >= 1f) mCircleRadius = Utils.convertDpToPixel(dp);
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }
}
