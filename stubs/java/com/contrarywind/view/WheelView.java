// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a View that shows a
// list of items on a turning drum, the selected one in the middle between two divider lines.
// Dragging turns it, tapping an item brings it to the middle; the listener hears the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = Collections.emptyList();
    private int current;
    private float offset;
    private float lastY;
    private float downY;
    private int downItem;
    private boolean cyclic;
    private int visibleCount = 9;
    private float lineSpacing = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private String label;
    private boolean centerLabel = true;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20f);
    }

    /**
     * Takes the items as a plain List, with null treated as an empty list, unlike the library's
     * WheelView, which gets its items through a WheelAdapter given to setAdapter.
     */
    public void setItems(List<?> items) {
        this.items = items != null ? items : Collections.emptyList();
        current = Math.max(0, Math.min(current, this.items.size() - 1));
        offset = 0f;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0f;
        invalidate();
    }

    public int getCurrentItem() {
        return items.isEmpty() ? 0 : current;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** In sp. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacing;
    }

    private String text(int index, boolean center) {
        Object item = items.get(index);
        String s = String.valueOf(item);
        return label != null && !label.isEmpty() && (center || !centerLabel) ? s + label : s;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (int i = 0; i < items.size(); i++) widest = Math.max(widest, paint.measureText(text(i, true)));
        int height = (int) (itemHeight() * (visibleCount - 1) * 2 / Math.PI);
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ih = itemHeight();
        float radius = getHeight() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1f);
        canvas.drawLine(0, cy - ih / 2f, getWidth(), cy - ih / 2f, paint);
        canvas.drawLine(0, cy + ih / 2f, getWidth(), cy + ih / 2f, paint);
        if (items.isEmpty() || radius <= 0f) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int range = visibleCount / 2 + 1;
        for (int k = -range; k <= range; k++) {
            int index = current + k;
            if (cyclic) index = ((index % items.size()) + items.size()) % items.size();
            else if (index < 0 || index >= items.size()) continue;
            float d = k * ih + offset;
            double angle = d / radius;
            if (Math.abs(angle) >= Math.PI / 2) continue;
            boolean center = Math.abs(d) < ih / 2f;
            paint.setColor(center ? textColorCenter : textColorOut);
            canvas.save();
            canvas.translate(getWidth() / 2f, cy + (float) (radius * Math.sin(angle)));
            canvas.scale(1f, (float) Math.cos(angle));
            canvas.drawText(text(index, center), 0f, -(fm.ascent + fm.descent) / 2f, paint);
            canvas.restore();
        }
    }

    @Override
    @SuppressWarnings("fallthrough")
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                downItem = current;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > ih / 2f && (cyclic || current > 0)) {
                    current = cyclic && current == 0 ? items.size() - 1 : current - 1;
                    offset -= ih;
                }
                while (offset < -ih / 2f && (cyclic || current < items.size() - 1)) {
                    current = cyclic && current == items.size() - 1 ? 0 : current + 1;
                    offset += ih;
                }
                offset = Math.max(-ih / 2f, Math.min(ih / 2f, offset));
                invalidate();
                return true;
            // On release this stub sets the item straight away, with no fling or smooth scroll.
            // The library's wheel keeps turning at the fling's speed and eases the item into the
            // middle, whether it was dragged or tapped, before it tells the listener.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ih / 4f) {
                    float radius = getHeight() / 2f;
                    double s = Math.max(-1, Math.min(1, (event.getY() - radius) / radius));
                    int k = Math.round((float) (radius * Math.asin(s)) / ih);
                    int target = current + k;
                    current = cyclic ? ((target % items.size()) + items.size()) % items.size()
                            : Math.max(0, Math.min(items.size() - 1, target));
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                offset = 0f;
                invalidate();
                if (current != downItem && listener != null) listener.onItemSelected(current);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
