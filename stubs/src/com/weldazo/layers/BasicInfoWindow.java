// Stand-in for the map SDK (com.weldazo, not served): a marker's info bubble, inflated from the given layout.
package com.weldazo.layers;

import android.view.LayoutInflater;
import android.view.View;

import com.weldazo.MapView;

public class BasicInfoWindow {

    private final View view;
    private final MapView mapView;

    public BasicInfoWindow(int layoutResId, MapView mapView) {
        this.mapView = mapView;
        view = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, null);
    }
}
