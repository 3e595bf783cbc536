/*
 * Custom View showing one scrollable column of strings, with the centre row as the selection. A
 * single float offset in pixels holds the scroll position: drags change it directly through the
 * GestureDetector, flings hand it to an OverScroller that computeScroll reads each frame, and snap
 * rounds it to the nearest row when motion ends. onDraw renders the rows around offset, scaling
 * and fading them by distance from the centre, and only snap reports a new index to the listener.
 * In cyclic mode positions wrap around the list; otherwise offset is clamped between the first and
 * last items.
 */
package com.evtaza.jac.driver.view.datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的一列文字，中间一行为选中项；拖动、甩动后停在最近的一项。
 */
public class WheelView extends View {

    /** 选中项变化（滚动停止后）回调 */
    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** 中间选中行的分隔线与阴影 */
    public static class DividerConfig {
        private boolean visible = true;
        private boolean shadowVisible = false;
        @ColorInt
        private int color = 0xFF83CDE6;
        @ColorInt
        private int shadowColor = 0xFFBBBBBB;
        private int shadowAlpha = 100;

        public DividerConfig() {
        }

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setShadowVisible(boolean shadowVisible) {
            this.shadowVisible = shadowVisible;
            return this;
        }

        public DividerConfig setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setShadowColor(@ColorInt int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /** 阴影透明度 0~255 */
        public DividerConfig setShadowAlpha(int shadowAlpha) {
            this.shadowAlpha = shadowAlpha;
            return this;
        }
    }

    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Rows shown in the measured height, kept odd so one row sits exactly at the centre.
     */
    private int visibleItemCount = 5;
    /**
     * Row height in pixels, 40dp unless setItemHeightDp changes it; offset and positions are
     * measured in these rows.
     */
    private float itemHeight;
    /**
     * Stored in pixels, converted from sp by the constructor and setTextSize.
     */
    private float textSize;
    @ColorInt
    private int textColorNormal = 0xFF999999;
    @ColorInt
    private int textColorFocus = 0xFF0288CE;
    private String label = "";
    private boolean onlyCenterLabel = true;
    @ColorInt
    private int labelColor = 0xFF0288CE;
    private DividerConfig dividerConfig = new DividerConfig();
    private boolean cycleDisable = true;
    private boolean useWeight = false;
    private boolean flatMode = false;
    private OnItemSelectListener onItemSelectListener;

    /** 当前滚动位置（像素），offset / itemHeight 即当前居中的位置 */
    private float offset = 0f;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(40);
        textSize = sp(16);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        dividerPaint.setStrokeWidth(dp(1));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling so the wheel follows the finger from where
                // it is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises offset and brings
                // later items to the centre.
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Cyclic wheels get bounds at half the int range so a fling can run either way
                // without overflow; the velocity is negated to match offset growing as the finger
                // moves up.
                int min = cycleDisable ? 0 : Integer.MIN_VALUE / 2;
                int max = cycleDisable ? (int) maxOffset() : Integer.MAX_VALUE / 2;
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                // Schedules a redraw, during which computeScroll steps the fling.
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    // ============ 数据 ============

    /** 设置条目并选中 index（越界时取最近的一项） */
    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Stopping any fling first keeps computeScroll from overwriting the new offset. The index
        // is clamped, so index 5 with three items selects 2 and an empty list selects 0; the
        // listener is not called.
        scroller.forceFinished(true);
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        offset = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    // ============ 样式 ============

    /** 可见行数（取奇数，至少 3） */
    public void setVisibleItemCount(int count) {
        int c = Math.max(3, count);
        // Small counts rise to 3 and even counts round up, so 2 becomes 3 and 6 becomes 7.
        visibleItemCount = c % 2 == 0 ? c + 1 : c;
        requestLayout();
    }

    public void setItemHeightDp(float heightDp) {
        itemHeight = dp(heightDp);
        // Offset is rescaled so the same item stays centred.
        offset = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    /** 平铺样式：各行文字大小相同，不按离中心的距离缩小 */
    public void setFlatMode(boolean flatMode) {
        this.flatMode = flatMode;
        invalidate();
    }

    /** 文字大小（sp） */
    public void setTextSize(float sizeSp) {
        textSize = sp(sizeSp);
        requestLayout();
        invalidate();
    }

    public void setTextColor(@ColorInt int colorNormal, @ColorInt int colorFocus) {
        textColorNormal = colorNormal;
        textColorFocus = colorFocus;
        invalidate();
    }

    /**
     * 单位标签，如“年”。
     *
     * @param onlyCenter true 只在选中行后显示，false 每行后都显示
     */
    public void setLabel(String label, boolean onlyCenter) {
        this.label = label == null ? "" : label;
        this.onlyCenterLabel = onlyCenter;
        invalidate();
    }

    public void setLabelTextColor(@ColorInt int color) {
        labelColor = color;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        // A null config hides the divider instead of keeping the previous one.
        dividerConfig = config == null ? new DividerConfig().setVisible(false) : config;
        invalidate();
    }

    /** true 不循环滚动（首尾不相接） */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        // Resetting offset to the selected row drops any wrapped position built up while cyclic.
        offset = selectedIndex * itemHeight;
        invalidate();
    }

    /** 放在横向 LinearLayout 中时与其他列等分宽度 */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public boolean isUseWeight() {
        return useWeight;
    }

    // ============ 测量与绘制 ============

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        labelPaint.setTextSize(textSize);
        float maxText = 0f;
        for (String item : items) {
            maxText = Math.max(maxText, textPaint.measureText(item));
        }
        // Width fits the widest item plus the label and 24dp of spacing; height is
        // visibleItemCount rows, so 5 rows of 40dp give 200dp, both subject to the parent's
        // measure spec.
        int desiredWidth = (int) (maxText + labelPaint.measureText(label) + dp(24)) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (itemHeight * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The selection band is one row high around the vertical centre; the shadow and divider
        // lines mark it.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;

        if (dividerConfig.shadowVisible) {
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(dividerConfig.shadowColor);
            // Alpha is set after the colour so shadowAlpha replaces the colour's own alpha.
            dividerPaint.setAlpha(dividerConfig.shadowAlpha);
            canvas.drawRect(0, top, getWidth(), bottom, dividerPaint);
        }
        if (dividerConfig.visible) {
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setColor(dividerConfig.color);
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
        if (items.isEmpty()) {
            return;
        }

        textPaint.setTextSize(textSize);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(labelColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the glyphs are vertically centred on each row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Drawing one row beyond half the visible count on each side covers rows partly scrolled
        // into view; with 5 visible rows half is 3, so seven rows are drawn.
        int half = visibleItemCount / 2 + 1;
        int base = Math.round(offset / itemHeight);
        for (int k = -half; k <= half; k++) {
            int position = base + k;
            int index = indexAt(position);
            // Positions past the list ends in non-cyclic mode stay blank.
            if (index < 0) {
                continue;
            }
            // Row y follows offset continuously, so during a drag rows slide between centres
            // instead of jumping.
            float y = centerY + position * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            boolean focus = distance < 0.5f;
            // Text shrinks 8% per row away from the centre, down to 70%, so two rows out it is
            // 0.84 of full size. Alpha fades with distance: with half 3, a row one step away gets
            // 255 × 0.75 = 191, and no row drops below 60.
            float size = flatMode ? textSize : textSize * Math.max(0.7f, 1f - 0.08f * distance);
            textPaint.setTextSize(size);
            textPaint.setColor(focus ? textColorFocus : textColorNormal);
            textPaint.setAlpha(focus ? 255 : Math.max(60, (int) (255 * (1f - distance / (half + 1)))));
            String text = items.get(index);
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
            if (!label.isEmpty() && (focus || !onlyCenterLabel)) {
                // The label sits 4dp past the right edge of the scaled item text and is drawn at
                // full text size.
                canvas.drawText(label, centerX + textPaint.measureText(text) / 2f + dp(4), y + baselineShift, labelPaint);
            }
        }
    }

    // ============ 滚动 ============

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not consume touches, leaving them to the parent.
        if (items.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops scrolling parents from taking over a vertical drag that starts on this wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag without a fling is snapped here; when a fling is running, computeScroll snaps
        // once it finishes.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each animation frame moves offset to the scroller's position, clamped to the list
            // ends when not cyclic.
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** 停到最近一项并通知选中变化 */
    private void snap() {
        if (items.isEmpty()) {
            return;
        }
        // Rounding picks the nearest row, so an offset of 2.6 rows settles on row 3.
        int position = Math.round(offset / itemHeight);
        int index = indexAt(position);
        if (index < 0) {
            index = position < 0 ? 0 : items.size() - 1;
        }
        // Cyclic wheels keep the unwrapped position so the view does not jump back across the
        // list; non-cyclic ones align to the clamped index.
        offset = cycleDisable ? index * itemHeight : position * itemHeight;
        invalidate();
        // The listener fires only when the index changes, so settling back onto the same item is
        // silent.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectListener != null) {
                onItemSelectListener.onSelected(index);
            }
        }
    }

    /** 位置对应的条目下标；不循环时越界为 -1 */
    private int indexAt(int position) {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        if (cycleDisable) {
            return position >= 0 && position < size ? position : -1;
        }
        // Negative positions wrap too: position -1 with 12 items gives 11, and 13 gives 1.
        return ((position % size) + size) % size;
    }

    private float maxOffset() {
        // Offset of the last item, 0 for an empty or one-item list.
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    private float clampOffset(float value) {
        return cycleDisable ? Math.max(0f, Math.min(value, maxOffset())) : value;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
