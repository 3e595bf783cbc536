/*
 * Shows a full-screen dialog whose DatePicker lets the user choose only a year and month, and
 * passes the choice to a listener when the confirm button is pressed. The constructor inflates the
 * layout, caps the picker at the current time and hides its day fields. setTitle, setMaxDay and
 * setDate adjust the picker, and show attaches the view and opens the dialog. Because show makes
 * the dialog non-cancelable, only confirm or dismiss close it.
 */
package com.evtaza.jac.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evtaza.jac.driver.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;

@NBSInstrumented
public class CustomMontDateDialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    private View view;

    private Dialog dialog;

    private TextView titleTv;

    private DatePicker datePicker;

    private TextView confirmTv;

    private OnDateSetListener onDateSetListener;

    public CustomMontDateDialog(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_date_month_picker_select, null);
        dialog = new Dialog(context, R.style.CustomDateDialog);
        titleTv = view.findViewById(R.id.titleTv);
        datePicker = view.findViewById(R.id.datePicker);
        // The default cap is the moment of construction, so later months cannot be picked;
        // setMaxDay replaces it.
        datePicker.setMaxDate(new Date().getTime());
        // Hide the day spinner so that only year and month can be picked
        ViewGroup rootContainer = (ViewGroup) datePicker.getChildAt(0);
        // The casts assume the picker's first child, and that child's first child, are ViewGroups
        // holding the fields; another layout would throw ClassCastException here. A child count
        // other than three or five leaves every field visible.
        ViewGroup fieldContainer = (ViewGroup) rootContainer.getChildAt(0);
        if (fieldContainer.getChildCount() == 3) {
            fieldContainer.getChildAt(2).setVisibility(View.GONE);
        } else if (fieldContainer.getChildCount() == 5) {
            fieldContainer.getChildAt(3).setVisibility(View.GONE);  // 去除日
            fieldContainer.getChildAt(4).setVisibility(View.GONE);
        }
        confirmTv = view.findViewById(R.id.confirmTv);
        confirmTv.setOnClickListener(this);

    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
       NBSActionInstrumentation.onClickEventEnter(v);
       if (v.getId() == R.id.confirmTv) {
          // The dialog closes even when setDate never set a listener.
          this.dialog.dismiss();
          if (this.onDateSetListener != null) {
             // Clearing focus makes the picker take in a value still being typed into one of its
             // fields before the values are read.
             this.datePicker.clearFocus();
             int year = this.datePicker.getYear();
             int month = this.datePicker.getMonth();
             int day = this.datePicker.getDayOfMonth();
             // DatePicker months run from 0, so the listener gets 1 to 12; March is read as 2 and
             // reported as 3.
             this.onDateSetListener.onDateSet(year, month + 1);
          }
       }

       NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Re-initialises the picker with the values it just reported and keeps this object as its
        // change listener.
        datePicker.init(year, monthOfYear, dayOfMonth, this);
    }

    /**
     * defaultMonth is 0-based, as DatePicker expects, so pass 2 for March. The day is taken from
     * today, limited to the length of the given month. Without this call, the listener stays null
     * and confirm only closes the dialog.
     */
    public void setDate(int defaultYear, int defaultMonth, OnDateSetListener listener) {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Moving to the first of the target month lets getActualMaximum give that month's length;
        // if today is the 31st and February 2023 is requested, the day is min(31, 28) = 28.
        c.set(defaultYear, defaultMonth, 1);
        datePicker.init(defaultYear, defaultMonth, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)), this);
        onDateSetListener = listener;
    }

    public void setMaxDay(long currentTime) {
        datePicker.setMaxDate(currentTime);
    }

    public void setTitle(String titleStr) {
        titleTv.setText(titleStr);
    }

    public void show() {
        Window dialogWindow = dialog.getWindow();
        // The inflated view is set as the window content each time show runs.
        dialogWindow.setContentView(view);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        // Set after show, so the back key does not close the dialog.
        dialog.setCancelable(false);
    }

    /**
     * month is 1-based, unlike the DatePicker value.
     */
    public interface OnDateSetListener {
        void onDateSet(int year, int month);
    }

}
