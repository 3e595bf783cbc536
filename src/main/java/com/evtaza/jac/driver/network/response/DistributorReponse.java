/*
 * Holds a list of DistributorReponseItem values and routes every lookup and removal through
 * type-checked overloads. Each Object-typed override first checks the argument's type and returns
 * false or -1 for any other type and for null. Otherwise it casts the argument and calls the typed
 * overload, which defers to ArrayList. Index-based removal runs from remove_2 to removeAt to
 * ArrayList.remove(int).
 */
package com.evtaza.jac.driver.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class DistributorReponse extends ArrayList<DistributorReponseItem> {
    public static final int $stable = 8;

    public boolean contains(DistributorReponseItem distributorReponseItem) {
        return super.contains(distributorReponseItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(DistributorReponseItem distributorReponseItem) {
        return super.indexOf(distributorReponseItem);
    }

    public int lastIndexOf(DistributorReponseItem distributorReponseItem) {
        return super.lastIndexOf(distributorReponseItem);
    }

    public final DistributorReponseItem remove_2(int i) {
        return removeAt(i);
    }

    public DistributorReponseItem removeAt(int i) {
        // The int argument matches ArrayList.remove(int) exactly, so this removes by position, not
        // by value. On [a, b, c], removeAt(1) returns b and leaves [a, c], and an index outside
        // 0..size-1 throws IndexOutOfBoundsException.
        return remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof DistributorReponseItem)) {
            return false;
        }
        return contains((DistributorReponseItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof DistributorReponseItem)) {
            return -1;
        }
        return indexOf((DistributorReponseItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof DistributorReponseItem)) {
            return -1;
        }
        return lastIndexOf((DistributorReponseItem) o);
    }

    public boolean remove(DistributorReponseItem distributorReponseItem) {
        return super.remove(distributorReponseItem);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof DistributorReponseItem)) {
            return false;
        }
        return remove((DistributorReponseItem) o);
    }
}
