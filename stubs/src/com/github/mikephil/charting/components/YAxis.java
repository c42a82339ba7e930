// Stand-in for MPAndroidChart (not served): the Y axis settings of a chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

public class YAxis extends AxisBase {

    private boolean inverted;
    private float spaceTop = 10f;
    private float axisMinValue;
    private LargeValueFormatter valueFormatter;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /**
     * Takes only LargeValueFormatter; the library accepts a formatter interface that
     * LargeValueFormatter implements.
     */
    public void setValueFormatter(LargeValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
