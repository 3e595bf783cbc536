// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart): draws each BarDataSet
// as bars from zero to the value (barWidth wide, in x units), with value texts; groupBars puts
// several series side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // A missing data object throws IllegalStateException here, where MPAndroidChart throws a
        // plain RuntimeException; after grouping, this stub only invalidates the view, while the
        // library calls notifyDataSetChanged to recompute the ranges.
        if (mData == null) throw new IllegalStateException("You need to set data for the chart before grouping bars.");
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float half = mData.getBarWidth() / 2f;
        boolean hz = isHorizontal();
        RectF bar = new RectF();
        for (int si = 0; si < mData.getDataSetCount(); si++) {
            BarDataSet set = mData.getDataSetByIndex(si);
            Paint p = text(set.getValueTextSize(), set.getValueTextColor(), hz ? Paint.Align.LEFT : Paint.Align.CENTER);
            Paint.FontMetrics fm = p.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float y = e.getY() * mPhaseY;
                float x0 = sx(e.getX() - half, 0f, mAxisLeft), x1 = sx(e.getX() + half, y, mAxisLeft);
                float y0 = sy(e.getX() - half, 0f, mAxisLeft), y1 = sy(e.getX() + half, y, mAxisLeft);
                bar.set(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1));
                if (!bar.intersect(content)) continue;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mPaint);
                if (!set.isDrawValuesEnabled()) continue;
                String s = valueText(set, e, si);
                if (s.isEmpty()) continue;
                if (hz) {
                    float end = e.getY() >= 0 ? bar.right + dp(4.5f) : bar.left - dp(4.5f) - p.measureText(s);
                    canvas.drawText(s, end, bar.centerY() - (fm.ascent + fm.descent) / 2f, p);
                } else {
                    canvas.drawText(s, bar.centerX(), e.getY() >= 0 ? bar.top - dp(4.5f) : bar.bottom + dp(4.5f) - fm.ascent, p);
                }
            }
        }
    }
}
