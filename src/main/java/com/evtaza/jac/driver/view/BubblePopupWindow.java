/*
 * Popup menu drawn as a white rounded bubble above an anchor view, offering complete-info,
 * view-authorization, connected, self-calibration and revoke-key actions. The constructor stores
 * the type, manufacturer and bluetoothStatus codes, and init() uses them at once to choose which
 * buttons and dividers are visible, wire each click to the OnButtonClickListener followed by
 * dismiss(), and measure the content to fix the window size. BubbleDrawable paints the background
 * and leaves ARROW_HEIGHT empty at the bottom, matching the bottom padding init() adds. showAbove
 * places the window over the anchor and clamps it to the screen's left and right edges.
 */
package com.evtaza.jac.driver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BubblePopupWindow extends PopupWindow {

    /**
     * Sizes in dp, turned into pixels with dp2px at each use; ARROW_HEIGHT is the strip kept free
     * below the bubble body.
     */
    private static final int ARROW_WIDTH = 14;
    private static final int ARROW_HEIGHT = 15;
    private static final int MARGIN_LEFT = 14;
    private static final int CORNER_RADIUS = 8;
    private Context context;
    private View contentView;
    private int type;
    private int portable;
    private int measuredWidth;
    private int measuredHeight;
    private int bluetoothStatus;
    private int manufacturer;

    private OnButtonClickListener onButtonClickListener;

    /**
     * Visibility is decided once in init(), so a popup built with one bluetoothStatus never
     * updates for a later status; build a new popup instead.
     */
    public BubblePopupWindow(@NonNull Context context, int portable, int type, int manufacturer, int bluetoothStatus) {
        super(context);
        this.context = context;
        this.portable = portable;
        this.type = type;
        this.bluetoothStatus = bluetoothStatus;
        this.manufacturer=manufacturer;
        // Runs last so that it reads the codes assigned just above.
        init();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * px = dp * (dpi / 160)
     * dpi = density * 160
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 14dp at density 2.75 gives 38.5 + 0.5
        // = 39px.
        return (int) (dpValue * scale + 0.5f);
    }

    // 工具方法：转换dp到px
    public static int dpToPixels(BubblePopupWindow window, float dp) {
        // Lets BubbleDrawable convert dp through the enclosing window's context.
        return window.dp2px(dp);
    }

    private void init() {
        // 从布局文件创建类对象
        contentView =  LayoutInflater.from(context).inflate(R.layout.popup_bubble_buttons,null);
        // Inflated with a null parent, so the layout root's own layout_* attributes are not
        // applied against any parent.
        setContentView(contentView);

        //布局视图
        LinearLayout llLayout = contentView.findViewById(R.id.ll);

        //完善信息
        TextView btnPerfect = contentView.findViewById(R.id.btn_perfect_info);
        //查看授权
        TextView btnLoveStore = contentView.findViewById(R.id.btn_view_auth);
        //设置自校准
        TextView btnMyCollection = contentView.findViewById(R.id.btn_set_self_calibration);
        //撤销密钥
        TextView btnMyBalance = contentView.findViewById(R.id.btn_revoke_key);
        //已连接
        TextView bindStatus = contentView.findViewById(R.id.btn_connected);

        //分割线
        View line_perfect = contentView.findViewById(R.id.divider_perfect_info);
        View line_setSelfCalibration = contentView.findViewById(R.id.divider_set_self_calibration);
        View line_revokeKey = contentView.findViewById(R.id.divider_revoke_key);

                // Example: type 0, manufacturer 20, bluetoothStatus 1 shows revoke key but not
                // self-calibration, which needs status 2; any other type and manufacturer hides
                // both.
                boolean supportsLockActions = type == 1 || manufacturer==20; // type为1或manufacturer为20
                boolean showSelfCalibration = supportsLockActions && bluetoothStatus == 2; // 设置自校准：仅对特定类型且bluetoothStatus为2时显示
                boolean showRevokeKey = supportsLockActions &&
                        (bluetoothStatus == 1 || bluetoothStatus == 2); // 撤销密钥：仅对特定类型且bluetoothStatus为1或2时显示

                // 根据判断结果显示/隐藏按钮及其分割线
                btnMyCollection.setVisibility(showSelfCalibration ? View.VISIBLE : View.GONE);
                line_setSelfCalibration.setVisibility(showSelfCalibration ? View.VISIBLE : View.GONE);
                btnMyBalance.setVisibility(showRevokeKey ? View.VISIBLE : View.GONE);
                line_revokeKey.setVisibility(showRevokeKey ? View.VISIBLE : View.GONE);


        // The two lock-action buttons get click handlers only when they are visible; a hidden one
        // keeps no listener.
        if (showSelfCalibration) {
            btnMyCollection.setOnClickListener(v -> {
                // The NBS enter and exit calls bracket each handler and must stay paired around
                // its body.
                NBSActionInstrumentation.onClickEventEnter(v);
                // The listener is read at click time, so one set after construction still receives
                // clicks; with none set, the click only dismisses the popup.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onSetSelfCalibrationClick();
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        if (showRevokeKey) {
            btnMyBalance.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRevokeKeyClick();
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        //仅在特定类型且bluetoothStatus>=0时才显示完善信息
                if ((type == 1 || manufacturer==20) && bluetoothStatus >= 0) {
                    // bluetoothStatus 0 passes this test, so complete info shows while both lock
                    // actions stay hidden; a negative status hides all three.
                    btnPerfect.setVisibility(View.VISIBLE);
                    line_perfect.setVisibility(View.VISIBLE);
                } else {
                    btnPerfect.setVisibility(View.GONE);
                    line_perfect.setVisibility(View.GONE);
                }

        // Hides the last child of the button list when it is not a TextView, so a trailing divider
        // does not show under the final button; only the child at the last position is checked,
        // whatever the visibility of the others.
        if (llLayout.getChildCount()>0){
            View childAt = llLayout.getChildAt(llLayout.getChildCount() - 1);
            if (childAt!=null&& !(childAt instanceof TextView)){
                childAt.setVisibility(View.GONE);
            }
        }

        //完善信息
        btnPerfect.setOnClickListener(v -> {
            // Unlike the lock actions, this handler and the two below are attached whether or not
            // their button is visible.
            NBSActionInstrumentation.onClickEventEnter(v);
            if (onButtonClickListener!=null){
                onButtonClickListener.onPerfectInfoClick();
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        //查看授权
        btnLoveStore.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (onButtonClickListener != null) {
                onButtonClickListener.onViewAuthClick();
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });

        // 已连接
        bindStatus.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (onButtonClickListener!=null) {
                onButtonClickListener.onConnectedClick();
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });

        // 获取 ContentView 的 padding
        int paddingLeft = contentView.getPaddingLeft();
        int paddingTop = contentView.getPaddingTop();
        int paddingRight = contentView.getPaddingRight();
        // The layout's own bottom padding is replaced so the measured height includes the arrow
        // strip that BubbleDrawable leaves unpainted.
        int paddingBottom = dp2px(ARROW_HEIGHT); // 底部预留空间给箭头

        contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // 测量contentView的大小
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // UNSPECIFIED specs let the content take its natural size, which then becomes the popup's
        // fixed width and height.
        measuredWidth = contentView.getMeasuredWidth();
        measuredHeight = contentView.getMeasuredHeight();

        // 调整PopupWindow的大小
        setWidth(measuredWidth);
        setHeight(measuredHeight);

        // With a background drawable set, these let a touch outside the popup dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // 设置自定义背景
        BubbleDrawable bubbleDrawable = new BubbleDrawable();
        setBackgroundDrawable(bubbleDrawable);

        setAnimationStyle(android.R.style.Animation_Dialog);
        // Keeps the window within the screen, alongside the manual left and right clamp in
        // showAbove.
        setClippingEnabled(true);
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    /**
     * 显示在锚点上方，并使箭头指向锚点中心
     */
    public void showAbove(View anchor) {
        // A call while the popup is already showing is ignored, so it is not moved to a new
        // anchor.
        if (!isShowing()) {
            // 测量 contentView 的大小
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredWidth = contentView.getMeasuredWidth();
            int measuredHeight = contentView.getMeasuredHeight();

            // 检查尺寸是否需要更新
            if (getWidth() != measuredWidth || getHeight() != measuredHeight) {
                setWidth(measuredWidth);
                setHeight(measuredHeight);
            }

            // 获取锚点的位置信息
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int anchorX = location[0];
            int anchorY = location[1];

            // 计算箭头的位置和 PopupWindow 的左上角坐标
            int arrowCenterX = anchorX + anchor.getWidth() / 2 - dp2px(7);
            int arrowLeft = arrowCenterX - dp2px(MARGIN_LEFT) - dp2px(ARROW_WIDTH) / 2;
            int adjustedX = arrowLeft;
            // The popup's bottom edge, including the arrow strip, sits on the anchor's top edge.
            int adjustedY = anchorY - measuredHeight; // PopupWindow 的顶部在锚点上方

            // 获取屏幕宽度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            // 确保 PopupWindow 不会超出屏幕边界
            if (adjustedX < 0) {
                // Overflow past the left edge snaps to an 8dp margin.
                adjustedX = dp2px(8); // 预留一些边距
            }
            // Example at density 2: screen 1080, width 600, x 600 overflows, so x becomes 1080 −
            // 600 − 16 = 464; this check runs second, so it wins when the popup is wider than the
            // screen minus the margins.
            if (adjustedX + measuredWidth > screenWidth) {
                adjustedX = screenWidth - measuredWidth - dp2px(8);
            }

            // 显示 PopupWindow
            showAtLocation(anchor, Gravity.NO_GRAVITY, adjustedX, adjustedY);
        }
    }


    /**
     * 自定义背景绘制，底部预留箭头高度
     */
    public class BubbleDrawable extends Drawable {

        /**
         * Both paths hold the same rounded rectangle and are rebuilt together in buildPath, one
         * drawn with the fill paint and one with the stroke paint.
         */
        private Path path, pathStroke;
        private Paint paint;
        private Paint paintStroke;
        private float cornerRadius;
        private float arrowWidth, arrowHeight, marginLeft;

        public BubbleDrawable() {
            // 初始化填充 Paint
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            // The fill paint carries the shadow, 2dp blur offset 2dp downward, in black at alpha
            // 0x33 (51 of 255).
            paint.setShadowLayer(dpToPixels(BubblePopupWindow.this, 2), 0, dpToPixels(BubblePopupWindow.this, 2), Color.parseColor("#33000000"));
            // 初始化描边 Paint
            paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Stroke width 3 is in raw pixels, unlike the dp-converted sizes elsewhere.
            paintStroke.setColor(0x33000000);
            paintStroke.setStrokeWidth(3);
            paintStroke.setStyle(Paint.Style.STROKE);
            paintStroke.setAntiAlias(true);

            // 初始化 Path
            path = new Path();
            pathStroke = new Path();

            // 转换尺寸单位
            cornerRadius = dpToPixels(BubblePopupWindow.this, CORNER_RADIUS);
            arrowWidth = dpToPixels(BubblePopupWindow.this, ARROW_WIDTH);
            arrowHeight = dpToPixels(BubblePopupWindow.this, ARROW_HEIGHT);
            marginLeft = dpToPixels(BubblePopupWindow.this, MARGIN_LEFT);

        }

        // 构建气泡形状的路径
        private void buildPath(Rect bounds) {
            // Reset first so repeated bound changes replace the shape instead of adding another
            // rectangle.
            path.reset();
            pathStroke.reset();

            // 绘制圆角矩形（气泡的上部分）
            path.addRoundRect(
                    bounds.left,
                    bounds.top,
                    bounds.right,
                    bounds.bottom - arrowHeight,
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
            );
            // The rectangle stops arrowHeight above the bottom; nothing is added to either path in
            // that strip, so it stays transparent.
            pathStroke.addRoundRect(
                    bounds.left,
                    bounds.top,
                    bounds.right,
                    bounds.bottom - arrowHeight,
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
            );
        }

        /**
         * Fill first, then stroke, so the border lies on top of the white body and its shadow.
         */
        @Override
        public void draw(@NonNull Canvas canvas) {
            //先绘制气泡主体
            canvas.drawPath(path, paint);
            //再绘制边框
            canvas.drawPath(pathStroke, paintStroke);
        }

        /**
         * The paths are rebuilt only here, so draw() paints nothing until bounds have been set.
         */
        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            buildPath(bounds);
        }

        /**
         * Alpha and the color filter reach only the fill paint; the stroke keeps its own alpha and
         * no filter.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework that pixels outside the rounded body show what lies
            // beneath.
            return PixelFormat.TRANSLUCENT;
        }
    }

    // popup 按钮回调
    public interface OnButtonClickListener {
        /**
         * Each callback fires from its button before the popup dismisses itself.
         */
        void onPerfectInfoClick();//完善信息

        void onViewAuthClick();//查看授权

        void onConnectedClick();//已连接

        void onSetSelfCalibrationClick();//设置自校准

        void onRevokeKeyClick();//撤销密钥

        void onEnablePortableClick();
    }
}
