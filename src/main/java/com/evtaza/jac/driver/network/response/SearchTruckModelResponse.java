/*
 * Represents a list of TruckModelItem results in which every Object-typed membership, search and
 * removal method filters by type before delegating to a typed overload. Those overloads call
 * ArrayList through super, so no path loops back into the overrides. Positional removal runs
 * remove_2, then removeAt, then ArrayList.remove(int).
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class SearchTruckModelResponse extends ArrayList<TruckModelItem> {
    public static final int $stable = 8;

    public boolean contains(TruckModelItem truckModelItem) {
        return super.contains(truckModelItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TruckModelItem truckModelItem) {
        return super.indexOf(truckModelItem);
    }

    public int lastIndexOf(TruckModelItem truckModelItem) {
        return super.lastIndexOf(truckModelItem);
    }

    public final TruckModelItem remove_2(int i) {
        return removeAt(i);
    }

    public TruckModelItem removeAt(int i) {
        // Throws IndexOutOfBoundsException for an index below 0 or at or past size.
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof TruckModelItem)) {
            return false;
        }
        return contains((TruckModelItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TruckModelItem)) {
            return -1;
        }
        return indexOf((TruckModelItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        // On [x, y, x], lastIndexOf(x) returns 2 while indexOf(x) returns 0; a non-item argument
        // returns -1 before any scan.
        if (!(o instanceof TruckModelItem)) {
            return -1;
        }
        return lastIndexOf((TruckModelItem) o);
    }

    public boolean remove(TruckModelItem truckModelItem) {
        return super.remove(truckModelItem);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TruckModelItem)) {
            return false;
        }
        return remove((TruckModelItem) o);
    }
}
