// Stand-in for the map SDK (com.weldazo, not served): a latitude/longitude pair.
package com.weldazo.util;

public class GeoPoint {

    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
