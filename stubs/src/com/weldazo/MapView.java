// Stand-in for the map SDK (com.weldazo, not served): the map view; it keeps its markers and zoom and draws no map.
package com.weldazo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldazo.layers.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final List<Marker> overlays = new ArrayList<>();
    private int zoomLevel;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Marker> getOverlays() {
        return overlays;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoom(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        invalidate();
    }
}
