// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): a picker panel laid
// over the activity (or the given parent) at the bottom, on a dimmed background that closes it when
// tapped (when allowed), or shown as a dialog. The callers use the library's minified names:
// x() = show, f() = dismiss.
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
        if (!options.h0) {
            rootView.setBackgroundColor(options.outSideColor);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.i0) f();
            });
        }
    }

    public boolean isShowing() {
        return mPickerOptions.h0 ? dialog != null && dialog.isShowing() : rootView.getParent() != null;
    }

    public void x() {
        if (mPickerOptions.h0) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(contentContainer);
                dialog.setCancelable(mPickerOptions.i0);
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
        parent = mPickerOptions.O != null ? mPickerOptions.O
                : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void f() {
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
        TextView cancel = label(o.S != null ? o.S : "取消", o.V, o.textSizeSubmitCancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> f());
        TextView title = label(o.T != null ? o.T : "", o.W, o.a0);
        title.setGravity(Gravity.CENTER);
        TextView confirm = label(o.R_2 != null ? o.R_2 : "确定", o.U, o.textSizeSubmitCancel);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            onConfirm.run();
            f();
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
        w.setTextSize(o.b0);
        w.setTextColorOut(o.c0);
        w.setTextColorCenter(o.d0);
        w.setDividerColor(o.e0);
        w.setLineSpacingMultiplier(o.g0);
        w.setItemsVisibleCount(o.m0);
        w.isCenterLabel(o.j0);
        w.setLabel(label);
        w.setCyclic(cyclic);
    }

    protected static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }
}
