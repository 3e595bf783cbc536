/*
 * Stores TimeSlotsItem entries in an ArrayList whose Object-typed query and removal overrides
 * admit only TimeSlotsItem arguments. Admitted arguments are cast and passed to typed overloads
 * that call the ArrayList versions; anything else gives false or -1.
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class TimeSlotsResponse extends ArrayList<TimeSlotsItem> {
    public static final int $stable = 8;

    public boolean contains(TimeSlotsItem timeSlotsItem) {
        return super.contains(timeSlotsItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TimeSlotsItem timeSlotsItem) {
        return super.indexOf(timeSlotsItem);
    }

    public int lastIndexOf(TimeSlotsItem timeSlotsItem) {
        return super.lastIndexOf(timeSlotsItem);
    }

    public final TimeSlotsItem remove_2(int i) {
        return removeAt(i);
    }

    public TimeSlotsItem removeAt(int i) {
        // The int parameter binds to ArrayList.remove(int), so this deletes the element at that
        // position and returns it.
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof TimeSlotsItem)) {
            return false;
        }
        return contains((TimeSlotsItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TimeSlotsItem)) {
            return -1;
        }
        return indexOf((TimeSlotsItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TimeSlotsItem)) {
            return -1;
        }
        return lastIndexOf((TimeSlotsItem) o);
    }

    public boolean remove(TimeSlotsItem timeSlotsItem) {
        return super.remove(timeSlotsItem);
    }

    @Override
    public final boolean remove(Object o) {
        // Rejecting null here means remove(null) returns false and leaves the list unchanged, even
        // if a null element was added.
        if (!(o instanceof TimeSlotsItem)) {
            return false;
        }
        // Casting selects remove(TimeSlotsItem); leaving the argument typed as Object would call
        // this method again.
        return remove((TimeSlotsItem) o);
    }
}
