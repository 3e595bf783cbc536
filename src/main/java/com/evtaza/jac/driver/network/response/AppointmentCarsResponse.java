/*
 * List of AppointmentCarItem whose removeAt always uses the index overload of remove and returns
 * the removed item.
 */
package com.evtaza.jac.driver.network.response;

import java.util.ArrayList;

public final class AppointmentCarsResponse extends ArrayList<AppointmentCarItem> {

    public AppointmentCarItem removeAt(int index){
        return super.remove(index);
    }
}
