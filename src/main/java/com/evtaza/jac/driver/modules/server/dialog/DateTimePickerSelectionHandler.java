/*
 * Two-argument function that forwards an Integer and a TimePickerAdapter.TimeItem to
 * DateTimePickerDialog.showUnavailableTimeToast.
 */
package com.evtaza.jac.driver.modules.server.dialog;

import com.evtaza.jac.driver.modules.server.adapter.TimePickerAdapter;

import kotlin.jvm.functions.Function2;

public final class DateTimePickerSelectionHandler implements Function2 {
    public DateTimePickerSelectionHandler() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the call. A wrong type in either slot throws ClassCastException,
        // while null passes the casts.
        return DateTimePickerDialog.showUnavailableTimeToast((Integer) obj, (TimePickerAdapter.TimeItem) obj2);
    }

    public DateTimePickerSelectionHandler(int i) {
    }
}
