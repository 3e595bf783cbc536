// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarLineChartBase): charts with an
// x axis and left/right y axes. Works out the ranges and label positions, leaves room for the
// labels, and draws grid, axis lines and labels around the data (upright, or turned for
// horizontal bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Horizontal charts run the x axis upwards along the left side and the values to the right. */
    protected boolean isHorizontal() {
        return false;
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both value axes get the whole data's range here, while MPAndroidChart gives each axis
        // only the range of the data sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private static float frac(float v, AxisBase a) {
        return a.getAxisRange() == 0f ? 0f : (v - a.getAxisMinimum()) / a.getAxisRange();
    }

    private static boolean inRange(float v, AxisBase a) {
        float eps = a.getAxisRange() * 1e-4f;
        return v >= a.getAxisMinimum() - eps && v <= a.getAxisMaximum() + eps;
    }

    /** Screen x of the point (x, y) measured against the given value axis. */
    protected float sx(float x, float y, YAxis axis) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (isHorizontal() ? frac(y, axis) : frac(x, mXAxis)) * r.width();
    }

    /** Screen y of the point (x, y) measured against the given value axis. */
    protected float sy(float x, float y, YAxis axis) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (isHorizontal() ? frac(x, mXAxis) : frac(y, axis)) * r.height();
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mXAxis.computeAxisValues();
        mAxisLeft.computeAxisValues();
        mAxisRight.computeAxisValues();
        computeOffsets();
        RectF r = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, mPaint);
        }
        drawGrid(canvas);
        drawData(canvas);
        drawAxisLines(canvas);
        drawLabels(canvas);
        if (mDrawBorders) {
            line(Color.BLACK);
            canvas.drawRect(r, mPaint);
        }
    }

    private float widestLabel(AxisBase axis, Paint p) {
        float w = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, p.measureText(axis.getFormattedLabel(i)));
        return w;
    }

    private boolean labels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void computeOffsets() {
        float left = 0f, top = legendHeight(true), right = 0f, bottom = legendHeight(false);
        boolean hz = isHorizontal();
        if (labels(mXAxis)) {
            Paint p = text(mXAxis.getTextSize(), 0, Paint.Align.LEFT);
            float w = widestLabel(mXAxis, p);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean atTop = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
            boolean atBottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
            if (hz) {
                if (atBottom) left += w + mXAxis.getXOffset();
                if (atTop) right += w + mXAxis.getXOffset();
            } else {
                double a = Math.toRadians(mXAxis.getLabelRotationAngle());
                float h = (float) (Math.abs(w * Math.sin(a)) + Math.abs(lineHeight(p) * Math.cos(a))) + mXAxis.getYOffset();
                if (atTop) top += h;
                if (atBottom) bottom += h;
            }
        }
        for (YAxis y : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!labels(y)) continue;
            Paint p = text(y.getTextSize(), 0, Paint.Align.LEFT);
            boolean isLeft = y.getAxisDependency() == YAxis.AxisDependency.LEFT;
            if (hz) {
                float h = lineHeight(p) + y.getYOffset() + dp(3f);
                if (isLeft) top += h;
                else bottom += h;
            } else {
                float w = widestLabel(y, p) + 2 * y.getXOffset();
                if (isLeft) left += w;
                else right += w;
            }
        }
        float min = dp(mMinOffset);
        mViewPortHandler.getContentRect().set(
                getPaddingLeft() + Math.max(min, left + dp(mExtraLeft)),
                getPaddingTop() + Math.max(min, top + dp(mExtraTop)),
                getWidth() - getPaddingRight() - Math.max(min, right + dp(mExtraRight)),
                getHeight() - getPaddingBottom() - Math.max(min, bottom + dp(mExtraBottom)));
    }

    private void line(int color) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(color);
        mPaint.setPathEffect(null);
    }

    /** A line across the content at the given x-axis value (xLine) or value-axis value. */
    private void crossLine(Canvas canvas, float v, boolean xLine, YAxis axis) {
        RectF r = mViewPortHandler.getContentRect();
        Path path = new Path();
        if (xLine != isHorizontal()) {
            float x = xLine ? sx(v, 0f, axis) : sx(0f, v, axis);
            path.moveTo(x, r.top);
            path.lineTo(x, r.bottom);
        } else {
            float y = xLine ? sy(v, 0f, axis) : sy(0f, v, axis);
            path.moveTo(r.left, y);
            path.lineTo(r.right, y);
        }
        canvas.drawPath(path, mPaint);
    }

    private void drawGrid(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            line(mXAxis.getGridColor());
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.mEntries) if (inRange(v, mXAxis)) crossLine(canvas, v, true, mAxisLeft);
        }
        for (YAxis y : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!y.isEnabled()) continue;
            if (y.isDrawGridLinesEnabled()) {
                line(y.getGridColor());
                mPaint.setPathEffect(y.getGridDashPathEffect());
                for (float v : y.mEntries) if (inRange(v, y)) crossLine(canvas, v, false, y);
            }
            if (y.isDrawZeroLineEnabled() && inRange(0f, y)) {
                line(Color.GRAY);
                crossLine(canvas, 0f, false, y);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas) {
        RectF r = mViewPortHandler.getContentRect();
        boolean hz = isHorizontal();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            line(mXAxis.getAxisLineColor());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos != XAxis.XAxisPosition.TOP) {
                if (hz) canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
                else canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                if (hz) canvas.drawLine(r.right, r.top, r.right, r.bottom, mPaint);
                else canvas.drawLine(r.left, r.top, r.right, r.top, mPaint);
            }
        }
        for (YAxis y : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!y.isEnabled() || !y.isDrawAxisLineEnabled()) continue;
            line(y.getAxisLineColor());
            boolean isLeft = y.getAxisDependency() == YAxis.AxisDependency.LEFT;
            if (hz) {
                float yy = isLeft ? r.top : r.bottom;
                canvas.drawLine(r.left, yy, r.right, yy, mPaint);
            } else {
                float x = isLeft ? r.left : r.right;
                canvas.drawLine(x, r.top, x, r.bottom, mPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas) {
        RectF r = mViewPortHandler.getContentRect();
        boolean hz = isHorizontal();
        if (labels(mXAxis)) {
            Paint p = text(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
            Paint.FontMetrics fm = p.getFontMetrics();
            // Only TOP puts the labels above, so BOTH_SIDED draws them on the bottom side alone,
            // though computeOffsets leaves room on both sides; MPAndroidChart draws BOTH_SIDED
            // labels on both sides.
            boolean atTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float angle = mXAxis.getLabelRotationAngle();
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float pos = mXAxis.mCenteredEntries[i];
                String s = mXAxis.getFormattedLabel(i);
                if (!inRange(pos, mXAxis) || s.isEmpty()) continue;
                if (hz) {
                    p.setTextAlign(atTop ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = atTop ? r.right + mXAxis.getXOffset() : r.left - mXAxis.getXOffset();
                    canvas.drawText(s, x, sy(pos, 0f, mAxisLeft) - (fm.ascent + fm.descent) / 2f, p);
                } else {
                    float x = sx(pos, 0f, mAxisLeft);
                    float y = atTop ? r.top - mXAxis.getYOffset() - fm.descent : r.bottom + mXAxis.getYOffset() - fm.ascent;
                    if (angle == 0f) {
                        p.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(s, x, y, p);
                    } else {
                        canvas.save();
                        canvas.rotate(angle, x, y);
                        p.setTextAlign(angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        canvas.drawText(s, x, y, p);
                        canvas.restore();
                    }
                }
            }
        }
        for (YAxis yAxis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!labels(yAxis)) continue;
            boolean isLeft = yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            Paint p = text(yAxis.getTextSize(), yAxis.getTextColor(),
                    hz ? Paint.Align.CENTER : isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = p.getFontMetrics();
            for (int i = 0; i < yAxis.mEntries.length; i++) {
                float v = yAxis.mEntries[i];
                if (!inRange(v, yAxis)) continue;
                String s = yAxis.getFormattedLabel(i);
                if (hz) {
                    float y = isLeft ? r.top - yAxis.getYOffset() - dp(3f) - fm.descent : r.bottom + yAxis.getYOffset() + dp(3f) - fm.ascent;
                    canvas.drawText(s, sx(0f, v, yAxis), y, p);
                } else {
                    float x = isLeft ? r.left - yAxis.getXOffset() : r.right + yAxis.getXOffset();
                    canvas.drawText(s, x, sy(0f, v, yAxis) - (fm.ascent + fm.descent) / 2f, p);
                }
            }
        }
    }
}
