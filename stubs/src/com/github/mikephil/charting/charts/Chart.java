// Stand-in for MPAndroidChart (not served): the base chart view; it keeps its data, legend and settings and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private String description = "";
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    // Empty when no data is set or the data holds no entries.
    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * Only stored. No touch handling exists here, so the library's tap highlighting and gestures
     * never happen.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    // Nothing is drawn, so an animation only asks for a redraw.
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }
}
