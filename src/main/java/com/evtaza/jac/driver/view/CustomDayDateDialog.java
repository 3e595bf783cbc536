/*
 * Wraps a Dialog holding a DatePicker whose maximum date is the time of construction. Callers use
 * setDate to seed the picker and register an OnDateSetListener, then show(); tapping the confirm
 * view dismisses the dialog and reports year, 1-based month and day. The constructor hides two
 * children of the picker's spinner row, but only when that row has exactly five children, since it
 * relies on the platform DatePicker's internal view hierarchy.
 */
package com.evtaza.jac.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evtaza.jac.driver.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;

@NBSInstrumented
public class CustomDayDateDialog  implements View.OnClickListener, DatePicker.OnDateChangedListener {

    private DatePicker datePicker;
    private TextView titleTv, confirmTv;
    private Dialog dialog;
    private View dialogView = null;

    private OnDateSetListener onDateSetListener;

    /**
     * 只选年月
     */
    public CustomDayDateDialog(Context mContext) {
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_month_picker_select, null);
        //初始化控件
        dialog = new Dialog(mContext, R.style.CustomDateDialog);
        titleTv = dialogView.findViewById(R.id.titleTv);
        datePicker = dialogView.findViewById(R.id.datePicker);
        //设置最大日期
        datePicker.setMaxDate(new Date().getTime());

        //隐藏日期
        ViewGroup mSpinners = (ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0);
        // With any other child count nothing is hidden, so layouts that differ from the five-child
        // form show every spinner.
        if (mSpinners.getChildCount() == 5) {
            mSpinners.getChildAt(3).setVisibility(View.GONE);
            mSpinners.getChildAt(4).setVisibility(View.GONE);
        }

        confirmTv = dialogView.findViewById(R.id.confirmTv);
        confirmTv.setOnClickListener(this);
    }


    public void dismiss( ) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Dismisses before reporting, and reads the picker only when a listener is set.
        if (v.getId() == R.id.confirmTv) {
            dialog.dismiss();

            if (onDateSetListener != null) {
                // Clearing focus commits any value being typed into a spinner before the date is
                // read.
                datePicker.clearFocus();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int dayOfMonth = datePicker.getDayOfMonth();
                // DatePicker months are 0-based, so March (2) reaches the listener as 3.
                onDateSetListener.onDateSet(year, month + 1, dayOfMonth);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Re-initialises the picker at the new date with this object as its change listener.
        datePicker.init(year, monthOfYear, dayOfMonth, this);

    }

    /**
     * 设置日期
     */
    public void setDate(int year, int month, int day, OnDateSetListener mDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        // The month here is 0-based as DatePicker expects, unlike the 1-based month reported on
        // confirm; without a prior setDate, confirm only dismisses because no listener is stored.
        datePicker.init(year, month, day, this);//初始化年月日
        onDateSetListener = mDateSetListener;
    }

    /**
     * 设置最大日期
     *
     * @param time 最大日期的时间戳
     */
    public void setMaxDay(long time) {
        // Replaces the construction-time maximum set in the constructor.
        datePicker.setMaxDate(time);
    }

    /**
     * 设置标题
     */
    public void setTitle(String string) {
        titleTv.setText(string);
    }


    public void show() {
        Window window = dialog.getWindow();
        // Content is attached and the window is made full-screen on each show; cancel is turned
        // off, so the back key and outside taps do not close the dialog and only confirm or
        // dismiss() do.
        window.setContentView(dialogView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        dialog.setCancelable(false);
    }


    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }
}
