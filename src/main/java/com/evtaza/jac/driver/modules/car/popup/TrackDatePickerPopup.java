/*
 * Full-screen popup with three custom wheels for year, month and day; it hands back the chosen
 * date as one hyphen-joined string. The constructor inflates the layout, builds the wheels, fills
 * the year, month and day lists, and then selects the default date. The day list is shared state:
 * updateDays clears and refills it whenever the year or month changes, and dayWheel is re-bound so
 * its index stays in range. Confirm joins the three selections and passes them to the listener
 * before dismissing.
 */
package com.evtaza.jac.driver.modules.car.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.utils.DateUtils;
import com.evtaza.jac.driver.view.datepicker.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 轨迹回放 - 年月日三滚轮选日期 PopupWindow（自定义 WheelView，非系统对话框）
 * <p>
 * 无任何系统日期对话框，使用自定义三联动滚轮选择年/月/日。
 * 遮罩透明 flat 模式。
 *
 * <pre>
 * TrackDatePickerPopup popup = new TrackDatePickerPopup(context, Calendar.getInstance());
 * popup.setOnDateSelectedListener(date -> { ... });
 * popup.show(contentView);
 * </pre>
 */
@NBSInstrumented
public class TrackDatePickerPopup extends PopupWindow {

    // ============ 数据 ============

    public final List<String> years = new ArrayList<>();
    /**
     * Twelve entries for months 1 to 12, so index equals month minus 1.
     */
    public final List<String> months = new ArrayList<>();
    /**
     * Refilled in place by updateDays; dayWheel is given this list again after each refill.
     */
    public final List<String> days = new ArrayList<>();

    // ============ Views ============

    public final View contentView;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final View cancelButton;
    public final View confirmButton;
    /**
     * Row in the inflated layout that receives the three wheels.
     */
    public final LinearLayout wheelContainer;

    // ============ Listener ============

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    /**
     * May stay null; confirm then only dismisses.
     */
    public OnDateSelectedListener dateSelectedListener;

    // ============ 构造 ============

    public TrackDatePickerPopup(Context context, Calendar defaultDate) {
        super(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_track_date_picker, null);

        setContentView(contentView);
        // Full-screen size lets the layout's overlay view cover everything outside the wheels and
        // catch taps there.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent drawable keeps the window see-through; with the next two calls, outside
        // taps and the back key can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.PopupBottomAnimation);

        // 点击遮罩关闭
        View overlay = contentView.findViewById(R.id.overlay);
        overlay.setOnClickListener(v -> {
            // The instrumentation enter and exit calls bracket the click handling, so work such as
            // dismiss goes between them.
            NBSActionInstrumentation.onClickEventEnter(v);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });

        wheelContainer = contentView.findViewById(R.id.ll_wheel_container);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        confirmButton = contentView.findViewById(R.id.btn_confirm);

        // ===== 创建三个自定义 WheelView =====
        yearWheel = createWheel(context, "年");
        monthWheel = createWheel(context, "月");
        dayWheel = createWheel(context, "日");

        // ===== 初始化数据 =====
        initYears();
        initMonths();
        // Calendar.MONTH is 0-based, so a default month index of 2 is passed as month 3.
        updateDays(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH) + 1);

        // ===== 设置权重并添加到容器 =====
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // One params object serves all three wheels: width 0 with weight 1 splits the row into
        // equal thirds.
        wheelContainer.addView(yearWheel, params);
        wheelContainer.addView(monthWheel, params);
        wheelContainer.addView(dayWheel, params);

        // ===== 绑定数据 =====
        int curYear = defaultDate.get(Calendar.YEAR);
        int curMonth = defaultDate.get(Calendar.MONTH);
        int curDay = defaultDate.get(Calendar.DAY_OF_MONTH);

        // A default year outside the range from five years back to next year falls back to the
        // last year in the list.
        yearWheel.setItems(years, indexOfYear(curYear));
        monthWheel.setItems(months, curMonth);  // curMonth 0-based = index in months(1-12)
        // Clamps the day: default day 31 in a 30-day month gives min(30, 29) = 29, the 30th entry.
        dayWheel.setItems(days, Math.min(curDay - 1, days.size() - 1));

        // ===== 联动监听 =====
        monthWheel.setOnItemSelectListener(index -> {
            // Only the month index arrives here, so the year is read from the year wheel's current
            // selection.
            int year = Integer.parseInt(years.get(yearWheel.getSelectedIndex()));
            int month = index + 1;
            updateDays(year, month);
            // A month change resets the day to the first entry, while a year change keeps it where
            // possible.
            dayWheel.setItems(days, 0);
        });

        yearWheel.setOnItemSelectListener(index -> {
            int year = Integer.parseInt(years.get(index));
            int month = monthWheel.getSelectedIndex() + 1;
            updateDays(year, month);
            // 如果当前选中的日超出新月份天数，修正
            int curDayIdx = dayWheel.getSelectedIndex();
            // Example: index 28 selected, and daysInMonth returns 28 for the new year, so the
            // index becomes min(28, 27) = 27.
            int newIdx = Math.min(curDayIdx, days.size() - 1);
            // Math.max guards an empty day list, where min would give -1.
            dayWheel.setItems(days, Math.max(0, newIdx));
        });

        // ===== 事件 =====
        cancelButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        confirmButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (dateSelectedListener != null) {
                // Joins year, month and day entries with "-" in that order, using the strings
                // stored in the lists.
                String date = years.get(yearWheel.getSelectedIndex()) + "-" +
                        months.get(monthWheel.getSelectedIndex()) + "-" +
                        days.get(Math.min(dayWheel.getSelectedIndex(), days.size() - 1));
                dateSelectedListener.onDateSelected(date);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    // ============ 创建 WheelView ============

    public final WheelView createWheel(Context context, String label) {
        WheelView wheel = new WheelView(context);
        // Five visible rows at 44 dp each.
        wheel.setVisibleItemCount(5);
        wheel.setItemHeightDp(44);
        wheel.setFlatMode(true);
        wheel.setTextSize(16);
        wheel.setTextColor(Color.parseColor("#999999"), Color.parseColor("#252628"));
        wheel.setLabel(label, true);

        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setVisible(false);
        config.setShadowVisible(true);
        config.setShadowColor(Color.parseColor("#252628"));
        config.setShadowAlpha(13);
        wheel.setDividerConfig(config);

        wheel.setCycleDisable(true);
        wheel.setUseWeight(true);
        return wheel;
    }

    // ============ 内部工具 ============

    public final int indexOfYear(int year) {
        for (int i = 0; i < years.size(); i++) {
            if (Integer.parseInt(years.get(i)) == year) return i;
        }
        // An unknown year returns the last index, which holds next year, or 0 when the list is
        // empty.
        return Math.max(0, years.size() - 1);
    }

    public final void updateDays(int year, int month) {
        days.clear();
        // Clearing instead of replacing keeps the same list object that dayWheel was given.
        int dayCount = DateUtils.daysInMonth(year, month);
        for (int i = 1; i <= dayCount; i++) {
            days.add(DateUtils.fillZero(i));
        }
    }

    public final void initMonths() {
        // Index 0 holds month 1, matching the 0-based Calendar.MONTH used when binding the month
        // wheel.
        for (int i = 1; i <= 12; i++) {
            months.add(DateUtils.fillZero(i));
        }
    }

    public final void initYears() {
        // Seven entries: for current year Y, the list runs from Y-5 to Y+1.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentYear - 5; i <= currentYear + 1; i++) {
            years.add(String.valueOf(i));
        }
    }

    // ============ 公共 API ============

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void show(View anchor) {
        // The anchor supplies the window to attach to; the popup is placed with BOTTOM gravity and
        // zero offsets.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public final void refreshDays(int year, int month) {
        // Refills the shared day list without calling dayWheel.setItems, unlike the year and month
        // listeners.
        updateDays(year, month);
    }
}
