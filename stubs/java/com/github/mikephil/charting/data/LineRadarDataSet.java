// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineRadarDataSet): what line and
// radar data sets share: line width (set in dp) and the optional fill under/inside the line.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    /**
     * Defaults to 2.5 dp converted to pixels in this stub, whereas MPAndroidChart starts at a raw
     * 2.5 px and converts only values passed to setLineWidth.
     */
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawFilled;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    /** In pixels. */
    public float getLineWidth() {
        return mLineWidth;
    }

    /** In dp, kept within 0..10. */
    public void setLineWidth(float dp) {
        mLineWidth = Utils.convertDpToPixel(Math.max(0f, Math.min(10f, dp)));
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }
}
