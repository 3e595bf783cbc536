/*
 * Holds TruckSerieItem values in an ArrayList and makes its Object-typed contains, indexOf,
 * lastIndexOf and remove check the argument's type before use. A TruckSerieItem is cast and handed
 * to a typed overload that calls ArrayList. Any other value, including null, ends the call with
 * false or -1. Removal by position flows through remove_2 and removeAt.
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class TruckSeriesResponse extends ArrayList<TruckSerieItem> {
    public static final int $stable = 8;

    public boolean contains(TruckSerieItem truckSerieItem) {
        return super.contains(truckSerieItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TruckSerieItem truckSerieItem) {
        return super.indexOf(truckSerieItem);
    }

    public int lastIndexOf(TruckSerieItem truckSerieItem) {
        return super.lastIndexOf(truckSerieItem);
    }

    /**
     * Gives the same result as removeAt: on [p, q], remove_2(0) returns p and leaves [q].
     */
    public final TruckSerieItem remove_2(int i) {
        return removeAt(i);
    }

    public TruckSerieItem removeAt(int i) {
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        // The instanceof test both filters out foreign types and guarantees the cast below cannot
        // fail.
        if (!(o instanceof TruckSerieItem)) {
            return false;
        }
        return contains((TruckSerieItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TruckSerieItem)) {
            return -1;
        }
        return indexOf((TruckSerieItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TruckSerieItem)) {
            return -1;
        }
        return lastIndexOf((TruckSerieItem) o);
    }

    public boolean remove(TruckSerieItem truckSerieItem) {
        return super.remove(truckSerieItem);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TruckSerieItem)) {
            return false;
        }
        return remove((TruckSerieItem) o);
    }
}
