// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a header (cancel,
// title, confirm) over wheels for year (1900–2100), month, day, hour, minute and second, the ones
// the options' type array switches on. Confirm hands the picked Date to the listener.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(titleBar(this::returnData));
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(options.bgColorWheel);
        int[][] ranges = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            style(wheels[i], LABELS[i], options.cyclic);
            wheels[i].setItems(numbers(ranges[i][0], ranges[i][1]));
            if (options.type != null && i < options.type.length && options.type[i]) row.addView(wheels[i], weight());
        }
        wheels[0].setOnItemSelectedListener(i -> fitDays());
        wheels[1].setOnItemSelectedListener(i -> fitDays());
        column.addView(row);
        contentContainer.addView(column);
        setDate(Calendar.getInstance());
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    /** Keeps the day wheel to the days of the picked month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels[2].getCurrentItem();
        if (wheels[2].getItemsCount() != days) {
            wheels[2].setItems(numbers(1, days));
            wheels[2].setCurrentItem(Math.min(day, days - 1));
        }
    }

    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        wheels[0].setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setCurrentItem(c.get(Calendar.MONTH));
        fitDays();
        wheels[2].setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(c.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(c.get(Calendar.SECOND));
    }

    private void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        // Passes null as the View argument, unlike the library, which passes the view that was
        // clicked to confirm.
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
