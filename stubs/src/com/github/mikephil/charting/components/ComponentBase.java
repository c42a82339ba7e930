// Stand-in for MPAndroidChart (not served): settings shared by the legend and the axes.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private float xOffset = 5f;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Kept as given; the library clamps the size to 6–24 and converts dp to pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
