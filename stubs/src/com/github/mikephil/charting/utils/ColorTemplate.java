// Stand-in for MPAndroidChart (not served): a ready-made colour set for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * These colours differ from the library's JOYFUL_COLORS; only the count of five matches.
     */
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 80, 110), Color.rgb(250, 160, 60), Color.rgb(245, 215, 90),
            Color.rgb(100, 190, 120), Color.rgb(60, 150, 220)
    };
}
