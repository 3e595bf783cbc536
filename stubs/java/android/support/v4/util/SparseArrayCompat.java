// Stand-in for the support library's android.support.v4.util.SparseArrayCompat (support-v4, not served), which
// material-calendarview 1.4.3 keeps its pages in: put and get over Android's SparseArray.
package android.support.v4.util;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {
}
