// Stand-in for gzuliyujiang AndroidPicker (com.github.gzuliyujiang.wheelview.widget.WheelView): a
// View listing items in rows, the selected one in the middle between two indicator lines.
// Dragging moves the rows; when it settles (or scrollTo changes the position) the listener hears
// onWheelSelected.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at five rows in this stub, whereas the library's WheelView defaults to five but lets
     * setVisibleItemCount change it.
     */
    private final int visibleItemCount = 5;
    private final float itemSpace;
    private List<?> data = Collections.emptyList();
    private int position;
    private float offset;
    private float lastY;
    private float downY;
    private int downPosition;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, getResources().getDisplayMetrics()));
        itemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics());
    }

    /** New items; the first one is selected. */
    public void setData(List<?> data) {
        this.data = data != null ? data : Collections.emptyList();
        position = 0;
        offset = 0f;
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void scrollTo(int position) {
        int target = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0f;
        invalidate();
        if (target == this.position || data.isEmpty()) return;
        this.position = target;
        if (listener != null) listener.onWheelSelected(this, target);
    }

    public int getCurrentPosition() {
        return position;
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(position);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object o : data) widest = Math.max(widest, paint.measureText(String.valueOf(o)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        paint.setColor(0xFFC9C9C9);
        paint.setStrokeWidth(1f);
        canvas.drawLine(0, cy - ih / 2f, getWidth(), cy - ih / 2f, paint);
        canvas.drawLine(0, cy + ih / 2f, getWidth(), cy + ih / 2f, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int range = (int) (cy / ih) + 1;
        for (int k = -range; k <= range; k++) {
            int index = position + k;
            if (index < 0 || index >= data.size()) continue;
            float y = cy + k * ih + offset;
            paint.setColor(Math.abs(y - cy) < ih / 2f ? 0xFF000000 : 0xFF888888);
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    @SuppressWarnings("fallthrough")
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                downPosition = position;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > ih / 2f && position > 0) {
                    position--;
                    offset -= ih;
                }
                while (offset < -ih / 2f && position < data.size() - 1) {
                    position++;
                    offset += ih;
                }
                offset = Math.max(-ih / 2f, Math.min(ih / 2f, offset));
                if (listener != null) listener.onWheelScrolled(this, (int) (event.getY() - downY));
                invalidate();
                return true;
            // Release snaps straight to the nearest row with no fling, unlike the library's
            // WheelView, which keeps scrolling with the drag's velocity before it settles.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ih / 4f) {
                    int k = Math.round((event.getY() - getHeight() / 2f) / ih);
                    position = Math.max(0, Math.min(data.size() - 1, position + k));
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                offset = 0f;
                invalidate();
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                    if (position != downPosition) listener.onWheelSelected(this, position);
                }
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
