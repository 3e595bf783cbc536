/*
 * Base for bottom-anchored wheel dialogs: subclasses supply the columns through makeWheels and
 * report the result in onSubmit, while this class holds the header and wheel style settings and
 * builds the dialog. The dialog is built on the first show and then reused, so style setters and
 * the inputs makeWheels reads take effect only if set before that first show. Wheels made through
 * createWheelView copy the wheel style fields at that moment. Tapping submit dismisses the dialog
 * and then calls onSubmit; tapping cancel or touching outside only closes it.
 */
package com.evtaza.jac.driver.view.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.List;

/**
 * 底部弹出的滚轮选择框：顶部“取消 / 标题 / 确定”，下面一排 WheelView。
 * 子类在 makeWheels 中建好各列，在 onSubmit 中回调选中结果。
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;

    private CharSequence titleText = "";
    @ColorInt
    private int titleTextColor = Color.BLACK;
    @ColorInt
    private int cancelTextColor = Color.BLACK;
    @ColorInt
    private int submitTextColor = Color.BLACK;
    /**
     * Zero keeps the TextView's default size, since headerText applies only positive values.
     */
    private int titleTextSize = 0;
    private int cancelTextSize = 0;
    private int submitTextSize = 0;
    /**
     * Becomes the window height: WRAP_CONTENT by default, or a positive pixel height that makes
     * the wheel row fill the space below the header.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** 滚轮文字样式（sp / 颜色） */
    protected float textSize = 16f;
    @ColorInt
    protected int textColorFocus = 0xFF0288CE;
    @ColorInt
    protected int textColorNormal = 0xFF999999;
    @ColorInt
    protected int labelTextColor = 0xFF0288CE;
    @ColorInt
    protected int dividerColor = 0xFF83CDE6;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    // ============ 由子类实现 ============

    /** 创建本选择框的各列滚轮 */
    protected abstract List<WheelView> makeWheels();

    /** 点击“确定” */
    protected abstract void onSubmit();

    // ============ 顶部栏 ============

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(@ColorInt int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(@ColorInt int color) {
        submitTextColor = color;
    }

    /** 标题字号（sp） */
    public void setTitleTextSize(int sizeSp) {
        titleTextSize = sizeSp;
    }

    /** 取消按钮字号（sp） */
    public void setCancelTextSize(int sizeSp) {
        cancelTextSize = sizeSp;
    }

    /** 确定按钮字号（sp） */
    public void setSubmitTextSize(int sizeSp) {
        submitTextSize = sizeSp;
    }

    /** 弹窗高度（像素） */
    public void setHeight(int height) {
        this.height = height;
    }

    // ============ 滚轮样式 ============

    /** 滚轮文字字号（sp） */
    public void setTextSize(int sizeSp) {
        textSize = sizeSp;
    }

    /** 滚轮文字颜色：选中行、其他行 */
    public void setTextColor(@ColorInt int focusColor, @ColorInt int normalColor) {
        textColorFocus = focusColor;
        textColorNormal = normalColor;
    }

    public void setLabelTextColor(@ColorInt int color) {
        labelTextColor = color;
    }

    public void setDividerColor(@ColorInt int color) {
        dividerColor = color;
    }

    /** 按本选择框的样式建一列滚轮 */
    protected WheelView createWheelView(String label) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        // WheelView takes the normal colour first, the reverse of this class's setTextColor
        // argument order.
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLabel(label, true);
        wheel.setLabelTextColor(labelTextColor);
        wheel.setDividerConfig(new WheelView.DividerConfig().setColor(dividerColor));
        wheel.setCycleDisable(true);
        wheel.setUseWeight(true);
        return wheel;
    }

    // ============ 显示 ============

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        // Built once; later shows reuse the same views and wheels, so the last scrolled positions
        // remain.
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        // The layout is built in code: a vertical root holding the header row, a 1-pixel divider
        // and the wheel row.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        header.setPadding(padding, 0, padding, 0);
        TextView cancel = headerText("取消", cancelTextColor, cancelTextSize);
        TextView title = headerText(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = headerText("确定", submitTextColor, submitTextSize);
        // Cancel and submit take their text width while the title's weight of 1 takes the
        // remaining width, centring it between them in a 48dp row.
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        header.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1f));
        header.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(0xFFEEEEEE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (WheelView wheel : makeWheels()) {
            // Weighted wheels share the row width equally; the others take their measured width.
            LinearLayout.LayoutParams params = wheel.isUseWeight()
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wheels.addView(wheel, params);
        }
        // A positive height fixes the window, so the wheel row gets weight 1 and zero height to
        // fill what the header and divider leave; otherwise it wraps its measured height.
        // WRAP_CONTENT and MATCH_PARENT are negative and count as not fixed.
        boolean fixedHeight = height > 0;
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fixedHeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, fixedHeight ? 1f : 0f));

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            // The transparent window background leaves the white root as the only visible surface,
            // and bottom gravity with full width anchors it to the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = height;
            window.setAttributes(attributes);
        }
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            // Dismissal comes before onSubmit, so the callback runs with the dialog already
            // closing; the values it reads are held by the subclass, not by the views.
            d.dismiss();
            onSubmit();
        });
        return d;
    }

    private TextView headerText(CharSequence text, @ColorInt int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        return view;
    }

    /**
     * Truncates toward zero; 15dp at density 2.625 is 39.375, which becomes 39 pixels.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
