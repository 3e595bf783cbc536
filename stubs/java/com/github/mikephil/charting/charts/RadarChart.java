// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.RadarChart): one spoke per entry
// index, a web of spokes and rings at the y axis label values, each RadarDataSet as a polygon
// (filled when asked), x-axis labels at the spoke ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = dp(1.5f);
    private float mInnerWebLineWidth = dp(0.75f);
    private int mWebColor = Color.rgb(122, 122, 122);
    /**
     * The inner web colour is fixed here and has no setter. The library lets it be changed with
     * setWebColorInner.
     */
    private final int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private float mRotationAngle = 270f;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    /** In dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = dp(width);
    }

    /** In dp. */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = dp(width);
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int n = mData.getMaxEntryCount();
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mYAxis.computeAxisValues();
        Paint labelPaint = text(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
        float labelW = 0f, labelH = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            for (int i = 0; i < n; i++) labelW = Math.max(labelW, labelPaint.measureText(xLabel(i)));
            labelH = lineHeight(labelPaint);
        }
        float gap = labelH > 0f ? dp(4f) : 0f;
        float left = getPaddingLeft() + dp(mExtraLeft) + dp(mMinOffset) + labelW + gap;
        float right = getWidth() - getPaddingRight() - dp(mExtraRight) - dp(mMinOffset) - labelW - gap;
        float top = getPaddingTop() + dp(mExtraTop) + dp(mMinOffset) + labelH + gap + legendHeight(true);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottom) - dp(mMinOffset) - labelH - gap - legendHeight(false);
        mViewPortHandler.getContentRect().set(left, top, right, bottom);
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
        float factor = mYAxis.getAxisRange() == 0f ? 0f : radius / mYAxis.getAxisRange();
        float slice = 360f / n;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(mWebLineWidth);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < n; i++) {
            float[] p = point(cx, cy, radius, slice * i + mRotationAngle);
            canvas.drawLine(cx, cy, p[0], p[1], mPaint);
        }
        mPaint.setStrokeWidth(mInnerWebLineWidth);
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        for (float v : mYAxis.mEntries) {
            if (v <= mYAxis.getAxisMinimum() || v > mYAxis.getAxisMaximum()) continue;
            canvas.drawPath(polygon(cx, cy, n, slice, i -> (v - mYAxis.getAxisMinimum()) * factor), mPaint);
        }
        mPaint.setAlpha(255);

        for (int si = 0; si < mData.getDataSetCount(); si++) {
            RadarDataSet set = mData.getDataSetByIndex(si);
            if (set.getEntryCount() == 0) continue;
            Path path = polygon(cx, cy, set.getEntryCount(), slice,
                    i -> (set.getEntryForIndex(i).getY() - mYAxis.getAxisMinimum()) * factor * mPhaseY);
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                Paint p = text(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float dist = (set.getEntryForIndex(i).getY() - mYAxis.getAxisMinimum()) * factor * mPhaseY;
                    float[] pt = point(cx, cy, dist, slice * i * mPhaseX + mRotationAngle);
                    String s = valueText(set, set.getEntryForIndex(i), si);
                    if (!s.isEmpty()) canvas.drawText(s, pt[0], pt[1] - dp(5f), p);
                }
            }
        }

        if (labelH > 0f) {
            labelPaint = text(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            for (int i = 0; i < n; i++) {
                float angle = slice * i + mRotationAngle;
                float[] p = point(cx, cy, radius + gap, angle);
                float cos = (float) Math.cos(Math.toRadians(angle));
                float sin = (float) Math.sin(Math.toRadians(angle));
                String s = xLabel(i);
                canvas.drawText(s, p[0] + cos * labelPaint.measureText(s) / 2f,
                        p[1] + sin * labelH / 2f - (fm.ascent + fm.descent) / 2f, labelPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            Paint p = text(mYAxis.getTextSize(), mYAxis.getTextColor(), Paint.Align.LEFT);
            for (int i = 0; i < mYAxis.mEntries.length; i++) {
                float v = mYAxis.mEntries[i];
                if (v < mYAxis.getAxisMinimum() || v > mYAxis.getAxisMaximum()) continue;
                float[] pt = point(cx, cy, (v - mYAxis.getAxisMinimum()) * factor, mRotationAngle);
                canvas.drawText(mYAxis.getFormattedLabel(i), pt[0] + dp(10f), pt[1], p);
            }
        }
    }

    private String xLabel(int i) {
        String s = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
        return s != null ? s : "";
    }

    private static float[] point(float cx, float cy, float dist, float angle) {
        double a = Math.toRadians(angle);
        return new float[]{(float) (cx + dist * Math.cos(a)), (float) (cy + dist * Math.sin(a))};
    }

    private interface Distance {
        float at(int index);
    }

    private Path polygon(float cx, float cy, int count, float slice, Distance distance) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, distance.at(i), slice * i * mPhaseX + mRotationAngle);
            if (i == 0) path.moveTo(p[0], p[1]);
            else path.lineTo(p[0], p[1]);
        }
        path.close();
        return path;
    }
}
