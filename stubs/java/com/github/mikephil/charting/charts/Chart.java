// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): the base of the chart
// Views. Holds the data, x axis, legend and description, draws a "no data" text without data,
// and animates the data in (animateX/animateXY). Touch gestures are not provided; the touch
// switches are kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected float mMinOffset = 15f;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.calcMinMax();
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Extra space around the content, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    /** Smallest space around the content, in dp. */
    public float getMinOffset() {
        return mMinOffset;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, true, false);
        animate(durationMillisY, false, true);
    }

    private void animate(int duration, boolean x, boolean y) {
        // The ValueAnimator keeps Android's default accelerate-decelerate interpolator, so the
        // phase eases in and out. The library's animateX and animateXY without an easing argument
        // run linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (x) mPhaseX = phase;
            if (y) mPhaseY = phase;
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data that holds zero entries also shows the no-data text here. The library shows this
        // text only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            Paint p = text(Utils.convertDpToPixel(12f), Color.rgb(247, 189, 51), Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws the data, axes and labels into the view. */
    protected abstract void drawChart(Canvas canvas);

    protected static float dp(float value) {
        return Utils.convertDpToPixel(value);
    }

    protected Paint text(float size, int color, Paint.Align align) {
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(align);
        return mTextPaint;
    }

    protected static float lineHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** The text of an entry's value: the set's formatter, else as many decimals as the data needs. */
    protected String valueText(DataSet<?> set, Entry e, int setIndex) {
        IValueFormatter f = set.getValueFormatter();
        if (f != null) {
            String s = f.getFormattedValue(e.getY(), e, setIndex, mViewPortHandler);
            return s != null ? s : "";
        }
        float reference = mData.getEntryCount() < 2
                ? Math.max(Math.abs(mData.getYMin()), Math.abs(mData.getYMax()))
                : Math.abs(mData.getYMax() - mData.getYMin());
        return Utils.format(e.getY(), Utils.getDecimals(reference));
    }

    /** Room the legend takes at the top or bottom, 0 when it is off or centred vertically. */
    protected float legendHeight(boolean top) {
        if (!mLegend.isEnabled() || mData == null) return 0f;
        Legend.LegendVerticalAlignment v = mLegend.getVerticalAlignment();
        if ((top && v != Legend.LegendVerticalAlignment.TOP) || (!top && v != Legend.LegendVerticalAlignment.BOTTOM)) return 0f;
        return lineHeight(text(mLegend.getTextSize(), 0, Paint.Align.LEFT)) + 2 * mLegend.getYOffset();
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        Paint p = text(mLegend.getTextSize(), mLegend.getTextColor(), Paint.Align.LEFT);
        java.util.List<DataSet<?>> sets = new java.util.ArrayList<>();
        for (DataSet<?> s : mData.getDataSets()) if (s.getLabel() != null) sets.add(s);
        if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) java.util.Collections.reverse(sets);
        float form = mLegend.formSize;
        float total = 0f;
        for (DataSet<?> s : sets) total += form + mLegend.formToTextSpace + p.measureText(s.getLabel()) + mLegend.xEntrySpace;
        total = Math.max(0f, total - mLegend.xEntrySpace);
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - getPaddingRight() - mLegend.getXOffset() - total;
                break;
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            default:
                x = getPaddingLeft() + mLegend.getXOffset();
        }
        float h = lineHeight(p);
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = getPaddingTop() + mLegend.getYOffset();
                break;
            case CENTER:
                top = (getHeight() - h) / 2f;
                break;
            default:
                top = getHeight() - getPaddingBottom() - mLegend.getYOffset() - h;
        }
        float baseline = top - p.getFontMetrics().ascent;
        for (DataSet<?> s : sets) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(s.getColor());
            canvas.drawRect(x, top + (h - form) / 2f, x + form, top + (h + form) / 2f, mPaint);
            x += form + mLegend.formToTextSpace;
            canvas.drawText(s.getLabel(), x, baseline, p);
            x += p.measureText(s.getLabel()) + mLegend.xEntrySpace;
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) return;
        Paint p = text(mDescription.getTextSize(), mDescription.getTextColor(), Paint.Align.RIGHT);
        float[] pos = mDescription.getPosition();
        if (pos != null) {
            canvas.drawText(text, pos[0], pos[1], p);
        } else {
            canvas.drawText(text, getWidth() - getPaddingRight() - mDescription.getXOffset(),
                    getHeight() - getPaddingBottom() - mDescription.getYOffset(), p);
        }
    }
}
