// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets): the type a
// LineData holds; LineDataSet is the one implementation.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
