/*
 * ItemTouchHelper subclass that only passes its Callback to the base class, adding no behaviour.
 */
package com.evtaza.jac.driver.modules.car.menu;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }

}
