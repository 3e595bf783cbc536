// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): a picker panel laid
// over the activity (or the given parent) at the bottom, on a dimmed background that closes it when
// tapped (when allowed), or shown as a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final FrameLayout rootView;
    protected final FrameLayout contentContainer;
    private Dialog dialog;
    private ViewGroup parent;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        if (!options.isDialog) {
            rootView.setBackgroundColor(options.outSideColor);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) dismiss();
            });
        }
    }

    public boolean isShowing() {
        return mPickerOptions.isDialog ? dialog != null && dialog.isShowing() : rootView.getParent() != null;
    }

    /**
     * Adds the panel at once with no animation, unlike the library's BasePickerView, which slides
     * the content in from the bottom when it shows.
     */
    public void show() {
        if (mPickerOptions.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(contentContainer);
                dialog.setCancelable(mPickerOptions.cancelable);
                Window w = dialog.getWindow();
                if (w != null) {
                    w.setGravity(Gravity.BOTTOM);
                    w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            dialog.show();
            return;
        }
        if (isShowing()) return;
        parent = mPickerOptions.decorView != null ? mPickerOptions.decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the panel immediately, unlike the library, which first plays its exit animation and
     * only removes the view when that animation ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (parent != null) {
            parent.removeView(rootView);
            parent = null;
        }
    }

    /** The default header: cancel, title, confirm. */
    protected View titleBar(Runnable onConfirm) {
        PickerOptions o = mPickerOptions;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(o.bgColorTitle);
        int pad = px(12);
        TextView cancel = label(o.textContentCancel != null ? o.textContentCancel : "取消", o.textColorCancel, o.textSizeSubmitCancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = label(o.textContentTitle != null ? o.textContentTitle : "", o.textColorTitle, o.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView confirm = label(o.textContentConfirm != null ? o.textContentConfirm : "确定", o.textColorConfirm, o.textSizeSubmitCancel);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            onConfirm.run();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        return bar;
    }

    private TextView label(String text, int color, int sp) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return t;
    }

    protected int px(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Styles a wheel from the options. */
    protected void style(WheelView w, String label, boolean cyclic) {
        PickerOptions o = mPickerOptions;
        w.setTextSize(o.textSizeContent);
        w.setTextColorOut(o.textColorOut);
        w.setTextColorCenter(o.textColorCenter);
        w.setDividerColor(o.dividerColor);
        w.setLineSpacingMultiplier(o.lineSpacingMultiplier);
        w.setItemsVisibleCount(o.itemsVisibleCount);
        w.isCenterLabel(o.isCenterLabel);
        w.setLabel(label);
        w.setCyclic(cyclic);
    }

    protected static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }
}
