// Stands in for MPAndroidChart's com.github.mikephil.charting.listener.OnChartValueSelectedListener
// (the library is not served by Maven Central). Written for this project.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    /** A tap selected entry e of the data set at dataSetIndex. */
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
