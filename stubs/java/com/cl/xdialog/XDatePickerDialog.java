// Stand-in for com.cl.xdialog's XDatePickerDialog: a DialogFragment holding an android.widget
// DatePicker, with a title, an initial date and OK/cancel. OK hands the picked date to the
// listener as a Date and as year, month (1-12), day. Its window takes gravity and width from the
// private config (which callers may change before it starts).
package com.cl.xdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class XDatePickerDialog extends DialogFragment {
    public interface OnDateSelectedListener {
        void onDateSelected(Date date, int year, int month, int day);
    }

    static final class Config {
        int gravity = Gravity.CENTER;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        String title;
        int year;
        int month;
        int day;
        OnDateSelectedListener listener;
    }

    private final Config config = new Config();

    public XDatePickerDialog() {
        Calendar now = Calendar.getInstance();
        config.year = now.get(Calendar.YEAR);
        config.month = now.get(Calendar.MONTH) + 1;
        config.day = now.get(Calendar.DAY_OF_MONTH);
    }

    public static Builder create(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePicker picker = new DatePicker(requireContext());
        picker.updateDate(config.year, config.month - 1, config.day);
        return new AlertDialog.Builder(requireContext())
                .setTitle(config.title)
                .setView(picker)
                .setPositiveButton("确定", (d, w) -> {
                    if (config.listener == null) return;
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    config.listener.onDateSelected(c.getTime(), picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = config.gravity;
        lp.width = config.width;
        window.setAttributes(lp);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final XDatePickerDialog dialog = new XDatePickerDialog();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder title(String title) {
            dialog.config.title = title;
            return this;
        }

        /** month is 1-12. */
        public Builder initialDate(int year, int month, int day) {
            dialog.config.year = year;
            dialog.config.month = month;
            dialog.config.day = day;
            return this;
        }

        public Builder onDateSelected(OnDateSelectedListener listener) {
            dialog.config.listener = listener;
            return this;
        }

        public XDatePickerDialog show() {
            dialog.show(fragmentManager, "XDatePickerDialog");
            return dialog;
        }
    }
}
