// Stand-in for the map SDK (com.weldazo, not served): what a map needs from its host app: labels and icons.
package com.weldazo.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {

    enum LabelType {
        mmi,
        mmi2x,
        mmi_indic,
        mmi_256_2x,
        scale_m,
        scale_km,
        scale_mi,
        scale_nm,
        scale_ft
    }

    enum IconType {
        marker_default,
        current_location,
        direction_arrow
    }

    String getLabel(LabelType key);

    String formatLabel(LabelType key, Object... args);

    Bitmap renderIcon(IconType key);

    Drawable getDrawable(IconType key);

    float getDensity();
}
