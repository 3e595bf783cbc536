/*
 * Calendar date-selection listener that passes the calendar widget, the tapped CalendarDay and the
 * selected flag straight to KTEnergyAnalysisActivity.clearCalendarDecorators. It holds no state,
 * so one instance can be attached to any number of calendars.
 */
package com.evtaza.jac.driver.modules.car.activity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

public final class EnergyAnalysisDateListener implements OnDateSelectedListener {
    public EnergyAnalysisDateListener() {}

    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        KTEnergyAnalysisActivity.clearCalendarDecorators(widget, date, selected);
    }

    public EnergyAnalysisDateListener(int i) {}
}
