// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): draws each LineDataSet
// as a straight, stepped or smoothed line, with optional fill (colour or drawable), point circles
// and value texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    /**
     * This stub uses one fixed smoothing factor for every set. The library reads each
     * LineDataSet's own cubic intensity, which only defaults to 0.2.
     */
    private static final float CUBIC_INTENSITY = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF r = mViewPortHandler.getContentRect();
        for (int si = 0; si < mData.getDataSetCount(); si++) {
            LineDataSet set = mData.getDataSetByIndex(si);
            int n = Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mPhaseX));
            if (n == 0) continue;
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = sx(e.getX(), e.getY() * mPhaseY, mAxisLeft);
                ys[i] = sy(e.getX(), e.getY() * mPhaseY, mAxisLeft);
            }
            Path path = linePath(set.getMode(), xs, ys);
            canvas.save();
            canvas.clipRect(r);
            if (set.isDrawFilledEnabled()) drawFill(canvas, set, path, xs, r);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            canvas.restore();
            mPaint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < n; i++) {
                    if (!r.contains(xs[i], ys[i])) continue;
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(xs[i], ys[i], set.getCircleRadius(), mPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(xs[i], ys[i], set.getCircleHoleRadius(), mPaint);
                    }
                }
            }
            if (set.isDrawValuesEnabled()) {
                Paint p = text(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
                float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : dp(5f);
                for (int i = 0; i < n; i++) {
                    String s = valueText(set, set.getEntryForIndex(i), si);
                    if (!s.isEmpty() && xs[i] >= r.left - 1 && xs[i] <= r.right + 1) canvas.drawText(s, xs[i], ys[i] - lift, p);
                }
            }
        }
    }

    private static Path linePath(LineDataSet.Mode mode, float[] xs, float[] ys) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int j = 1; j < xs.length; j++) {
            switch (mode) {
                case STEPPED:
                    path.lineTo(xs[j], ys[j - 1]);
                    path.lineTo(xs[j], ys[j]);
                    break;
                case HORIZONTAL_BEZIER: {
                    float mid = xs[j - 1] + (xs[j] - xs[j - 1]) / 2f;
                    path.cubicTo(mid, ys[j - 1], mid, ys[j], xs[j], ys[j]);
                    break;
                }
                case CUBIC_BEZIER: {
                    int pp = Math.max(j - 2, 0);
                    int nx = Math.min(j + 1, xs.length - 1);
                    float prevDx = (xs[j] - xs[pp]) * CUBIC_INTENSITY;
                    float prevDy = (ys[j] - ys[pp]) * CUBIC_INTENSITY;
                    float curDx = (xs[nx] - xs[j - 1]) * CUBIC_INTENSITY;
                    float curDy = (ys[nx] - ys[j - 1]) * CUBIC_INTENSITY;
                    path.cubicTo(xs[j - 1] + prevDx, ys[j - 1] + prevDy, xs[j] - curDx, ys[j] - curDy, xs[j], ys[j]);
                    break;
                }
                default:
                    path.lineTo(xs[j], ys[j]);
            }
        }
        return path;
    }

    /** Fills between the line and zero (or the axis end nearest to the data). */
    private void drawFill(Canvas canvas, LineDataSet set, Path line, float[] xs, RectF r) {
        float fillMin;
        if (set.getYMax() > 0 && set.getYMin() < 0) fillMin = 0f;
        else if (set.getYMin() >= 0) fillMin = mData.getYMin() < 0 ? 0f : mAxisLeft.getAxisMinimum();
        else fillMin = mData.getYMax() > 0 ? 0f : mAxisLeft.getAxisMaximum();
        float base = sy(0f, fillMin, mAxisLeft);
        Path fill = new Path(line);
        fill.lineTo(xs[xs.length - 1], base);
        fill.lineTo(xs[0], base);
        fill.close();
        Drawable d = set.getFillDrawable();
        if (d != null) {
            canvas.save();
            canvas.clipPath(fill);
            d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
            d.draw(canvas);
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
