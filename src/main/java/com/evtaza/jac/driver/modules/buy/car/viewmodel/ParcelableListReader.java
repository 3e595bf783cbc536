/*
 * Reads one item from a Parcel with the given creator and appends it to the list, then returns
 * initialSum plus addend; for example, 3 and 1 give 4.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableListReader {

    public static <T> int addParcelableAndSum(Parcelable.Creator<T> creator, Parcel source, ArrayList<T> target, int initialSum, int addend) {
        target.add(creator.createFromParcel(source));
        return initialSum + addend;
    }
}
