// Stand-in for the map SDK (com.weldazo, not served): a marker at a position, with its title, description and info window.
package com.weldazo.layers;

import com.weldazo.MapView;
import com.weldazo.util.GeoPoint;

public class Marker {

    private final MapView mapView;
    private String title;
    private String description;
    private GeoPoint position;
    private BasicInfoWindow infoWindow;

    public Marker(MapView mapView) {
        this.mapView = mapView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosition(GeoPoint position) {
        this.position = position;
    }

    public void setInfoWindow(BasicInfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }
}
