/*
 * Wraps an ArrayList of MaintenanceManualItem so that lookups and removals taking Object accept
 * only that item type. A mismatched or null argument yields false or -1 at once. A matching
 * argument is cast and handed to the typed overload, which calls the ArrayList method directly.
 * size() reports getSize(), which reads ArrayList.size().
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class MaintenanceManualResponse extends ArrayList<MaintenanceManualItem> {
    public static final int $stable = 8;

    public boolean contains(MaintenanceManualItem maintenanceManualItem) {
        return super.contains(maintenanceManualItem);
    }

    /**
     * Calls super.size() rather than size(), because size() is overridden to return this value and
     * the two would otherwise call each other forever.
     */
    public int getSize() {
        return super.size();
    }

    public int indexOf(MaintenanceManualItem maintenanceManualItem) {
        return super.indexOf(maintenanceManualItem);
    }

    public int lastIndexOf(MaintenanceManualItem maintenanceManualItem) {
        return super.lastIndexOf(maintenanceManualItem);
    }

    public final MaintenanceManualItem remove_2(int i) {
        return removeAt(i);
    }

    public MaintenanceManualItem removeAt(int i) {
        // Removes by index and shifts later items left by one; remove_2 is a final entry point
        // that reaches the same path.
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof MaintenanceManualItem)) {
            return false;
        }
        return contains((MaintenanceManualItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof MaintenanceManualItem)) {
            return -1;
        }
        return indexOf((MaintenanceManualItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof MaintenanceManualItem)) {
            return -1;
        }
        return lastIndexOf((MaintenanceManualItem) o);
    }

    public boolean remove(MaintenanceManualItem maintenanceManualItem) {
        return super.remove(maintenanceManualItem);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof MaintenanceManualItem)) {
            return false;
        }
        return remove((MaintenanceManualItem) o);
    }
}
