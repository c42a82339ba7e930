// Stand-in for MPAndroidChart (not served): the axis label formatter for large values (no labels are drawn here).
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter {
}
