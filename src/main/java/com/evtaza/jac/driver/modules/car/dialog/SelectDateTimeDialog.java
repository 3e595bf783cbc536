/*
 * A dialog anchored to the bottom of the screen at half its height offers three consecutive days
 * and half-hour time slots. The first day starts at the hour of now plus one hour, or plus two
 * when the minute is 45 or more. The constructor calls initDateViews, which computes that start
 * hour, seeds selectedDate and selectedTime from defaultDate, builds one DateSelectView per day
 * with its own TimerItem list and finally calls selectDay. Taps on a day call selectDay again,
 * adapter callbacks overwrite selectedTime, and submit hands the listener both values joined by a
 * space.
 */
package com.evtaza.jac.driver.modules.car.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wandersnail.commons.util.ToastUtils;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.databinding.DialogSelectDateThreeDayBinding;
import com.evtaza.jac.driver.modules.car.adapter.TimerThreeDayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateTimeDialog extends Dialog {

    public DialogSelectDateThreeDayBinding binding;

    /**
     * Holds one DateSelectView per offered day, in day order, so an index here is the same
     * position that selectDay receives.
     */
    public List<DateSelectView> dateViews = new ArrayList<>();
    /**
     * selectedDate holds a yyyy-MM-dd string and selectedTime an HH:mm string; both start empty
     * and are shared by initDateViews, selectDay, the adapter callback and the submit handler.
     */
    public String selectedDate = "";
    public String selectedTime = "";
    /**
     * Becomes true only when submit is tapped and is never cleared here, so it stays false if the
     * dialog is closed.
     */
    public boolean submitted = false;
    public DateSelectListener listener;
    /**
     * Any non-zero value lets the first day begin with the half-hour slot just before the start
     * hour.
     */
    public int halfHourEnabled;

    // 表示一天中的某个时间点选项
    public class TimerItem {
        public String time;
        public boolean checked = false;

        public String getTime() {
            return time;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public TimerItem(String time) {
            this.time = time;
        }
    }

    // 表示一天及其对应的时间选项
    public class CheckDateValue {
        /**
         * date is formatted yyyy-MM-dd and label is "(今)" or empty; timerItems is the day's slot
         * list that selectDay passes to the adapter.
         */
        public String date;
        public String label;

        public List<TimerItem> timerItems;

        public String getDate() {
            return date;
        }

        public String getLabel() {
            return label;
        }

        public List<TimerItem> getTimerItems() {
            return timerItems;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTimerItems(List<TimerItem> timerItems) {
            this.timerItems = timerItems;
        }
    }


    // 表示某一天的选择状态界面
    public class DateSelectView extends LinearLayout {
        public final TextView dateText;
        public final TextView labelText;
        public boolean selected = false;

        public CheckDateValue getCheckDateValue() {
            return checkDateValue;
        }

        public void setCheckDateValue(CheckDateValue checkDateValue) {
            this.checkDateValue = checkDateValue;
        }

        public CheckDateValue checkDateValue;

        public DateSelectView(Context context, CheckDateValue checkDateValue) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);
            this.checkDateValue = checkDateValue;
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 10, 0, 10);
            this.setPadding(0, 10, 0, 10);
            dateText = new TextView(context);
            labelText = new TextView(context);
            // Only today's date carries the "(今)" label.
            dateText.setText(checkDateValue.date + checkDateValue.label);
            addView(dateText, layoutParams);
        }

        @SuppressLint("ResourceAsColor")
        public void updateSelection(boolean selected) {
            // Only colours change: a selected view uses the menu_select pair, otherwise
            // menu_no_select, and callers must clear the other views themselves, as the day click
            // handler does.
            this.selected = selected;
            dateText.setTextColor(ContextCompat.getColor(getContext(),
                    this.selected ? R.color.menu_select : R.color.menu_no_select));
            labelText.setTextColor(ContextCompat.getColor(getContext(),
                    this.selected ? R.color.menu_select : R.color.menu_no_select));
            setBackgroundColor(ContextCompat.getColor(getContext(),
                    this.selected ? R.color.menu_select_background : R.color.menu_no_select_background));
        }

    }

    public interface DateSelectListener {
        void submit(String fullDateString);

        void cancel();
    }

    public SelectDateTimeDialog(@NonNull Context context, int themeResId, DateSelectListener listener, String defaultDate, int half) {
        super(context, themeResId);
        binding = DialogSelectDateThreeDayBinding.inflate(getLayoutInflater());
        this.listener = listener;
        this.halfHourEnabled = half;
        setContentView(binding.getRoot());
        initDateViews(context, defaultDate);
    }

    /**
     * Highlights the day at position, makes it the selected date, aligns selectedTime with that
     * day's slots and shows them; it does not clear the highlight on other days.
     */
    public void selectDay(int position) {
        CheckDateValue checkDateValue = this.dateViews.get(position).getCheckDateValue();
        // 更换背景色
        dateViews.get(position).updateSelection(true);
        this.selectedDate = dateViews.get(position).getCheckDateValue().getDate();
        // 如果 time 不为空，进行时间更新
        int selectIndex = 0;
        // When selectedTime is empty, the check flags stay as built, the list scrolls to its top
        // and selectedTime stays empty until a slot is tapped.
        if (!selectedTime.isEmpty()) {
            // Slots before the first match are unchecked and the match is checked; the break
            // leaves later slots untouched, and selectIndex ends at the match position.
            for (TimerItem item : checkDateValue.getTimerItems()) {
                item.setChecked(item.getTime().equals(selectedTime));
                if (item.isChecked()) break;
                selectIndex++;
            }
            // No match leaves selectIndex equal to the size, so the first slot is taken instead.
            // For example, if 09:00 was chosen on a later day and the first day starts at 11:00
            // with no half-hour slot, returning to the first day checks 11:00 and sets
            // selectedTime to it.
            if(selectIndex == checkDateValue.getTimerItems().size()){
                selectIndex = 0;
                checkDateValue.getTimerItems().get(0).setChecked(true);
                selectedTime = checkDateValue.getTimerItems().get(0).getTime();
            }
        }
        // 更换时间
        TimerThreeDayAdapter timerThreeDayAdapter = new TimerThreeDayAdapter(
                dateViews.get(position).getCheckDateValue().getTimerItems(),
                getContext(),
                new TimerThreeDayAdapter.SelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        ToastUtils.showLong(time);
                        selectedTime = time;
                    }
                }
        );
        // Every call replaces the previous adapter and layout manager with a new adapter and a
        // single-column vertical GridLayoutManager; the adapter's callback toasts the tapped time
        // and stores it in selectedTime.
        binding.timeSelect.setAdapter(timerThreeDayAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.timeSelect.setLayoutManager(layoutManager);
        binding.timeSelect.scrollToPosition(selectIndex);
    }

    public final void initDateViews(Context context, String defaultDate) {
        // 设置弹窗位置和宽高
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = displayMetrics.widthPixels;
        lp.height = (int) (displayMetrics.heightPixels / 2);
        window.setAttributes(lp);

        // 设置为当前时间的下个小时
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date currentDate = new Date();
        cal.setTime(currentDate);
        int currentMinute = cal.get(Calendar.MINUTE);
        // For example, at 10:10 add is 1, minDate is 11:10 and currentHour is 11; at 10:50 add is
        // 2, minDate is 12:50 and currentHour is 12. At 23:20 minDate falls on the next day, so
        // every offered day starts from tomorrow.
        int add = currentMinute >= 45 ? 2 : 1; // 45分钟以上的，往后面靠一个小时
        Date minDate = new Date(add * 3600 * 1000L + currentDate.getTime());
        cal.setTime(minDate);
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        // 设置初始时间
        if (!defaultDate.isEmpty()) {
            String[] split = defaultDate.split(" ");
            if (split.length == 2) {
                selectedDate = split[0];
                selectedTime = split[1];
                // Throws NumberFormatException if the text before ':' is not a number; the hour
                // is only compared when the date is the first offered date.
                int hour = Integer.parseInt(selectedTime.split(":")[0]);
                if (selectedDate.equals(simpleDateFormat.format(minDate)) && hour < currentHour) {
                    selectedTime = (currentHour <= 9 ? "0" + currentHour : currentHour) + ":00";
                }
            }
        } else {
            selectedDate = simpleDateFormat.format(new Date(minDate.getTime()));
            selectedTime = (currentHour <= 9 ? "0" + currentHour : currentHour) + ":00";
        }

        LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dateParams.gravity = Gravity.CENTER;
        int selectDateSelect = 0;
        for (int i = 0; i < 3; i++) {
            CheckDateValue checkDateValue = new CheckDateValue();
            // Each day is minDate plus i times 24 hours, formatted yyyy-MM-dd; the label is
            // compared against today's date, so when minDate is already tomorrow no day gets it.
            checkDateValue.date = simpleDateFormat.format(new Date(
                            minDate.getTime() + 24 * 3600 * 1000L * i
                    )
            );
            checkDateValue.label = checkDateValue.date.equals(simpleDateFormat.format(currentDate)) ? "(今)" : "";

            List<TimerItem> timerItems = new ArrayList<>();
            boolean itemAddFlag = false; // 是否已补充前一小时的半点选项
            for (int j = 0; j < 24; j++) {
                // The first day starts at currentHour, and the other two days list all 48 slots
                // from 00:00 to 23:30.
                if (i == 0 && j < currentHour) {
                    continue;
                }
                // E.g. at 10:10 currentHour is 11, so "10:30" is inserted first and becomes
                // selectedTime, unless the time taken from defaultDate stands unchanged.
                if (halfHourEnabled != 0 && i == 0 && (currentMinute < 15 || currentMinute >= 45) && j > 0 && j == currentHour && !itemAddFlag) {
                    // The j > 0 test skips this insert when currentHour is 0, as at 23:10, because
                    // that day has no previous hour.
                    int previousHour = j - 1;
                    timerItems.add(new TimerItem((previousHour <= 9 ? "0" + previousHour : previousHour) + ":30"));
                    if (!defaultDate.endsWith(" " + selectedTime)) {
                        selectedTime = (previousHour <= 9 ? "0" + previousHour : previousHour) + ":30";
                    }
                    itemAddFlag = true;
                }
                timerItems.add(new TimerItem((j <= 9 ? "0" + j : j) + ":00"));
                timerItems.add(new TimerItem((j <= 9 ? "0" + j : j) + ":30"));
            }
            // The first slot of every day starts checked; the first day always has at least two
            // slots because currentHour is at most 23, so get(0) cannot fail.
            timerItems.get(0).setChecked(true);
            checkDateValue.timerItems = timerItems;
            DateSelectView dateSelectView = new DateSelectView(context, checkDateValue);
            // If no day matches selectedDate, selectDateSelect stays 0 and the final selectDay
            // call moves selectedDate to the first day.
            if (selectedDate.equals(checkDateValue.date)) {
                dateSelectView.updateSelection(true);
                selectDateSelect = i;
            }
            dateSelectView.setPadding(0, 20, 0, 20);
            // These two listeners are set on each of the three passes; each call replaces the
            // previous one, so one close handler and one submit handler remain.
            binding.imageClose.setOnClickListener((v)->{
                NBSActionInstrumentation.onClickEventEnter(v);
                listener.cancel();
                this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.submit.setOnClickListener((v)->{
                NBSActionInstrumentation.onClickEventEnter(v);
                submitted = true;
                // The text passed is selectedDate, a space and selectedTime, the same shape the
                // constructor parses from defaultDate.
                listener.submit(selectedDate + " " + selectedTime);
                this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            });
            int finalI = i;
            dateSelectView.setOnClickListener((v) -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                // 取消选中其他
                for (DateSelectView s : dateViews) {
                    s.updateSelection(false);
                }
                selectDay(finalI);
                NBSActionInstrumentation.onClickEventExit();
            });
            dateViews.add(dateSelectView);
            binding.dateMenu.addView(dateSelectView, dateParams);
        }
        selectDay(selectDateSelect);
    }
}
