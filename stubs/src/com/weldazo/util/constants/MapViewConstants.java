// Stand-in for the map SDK (com.weldazo, not served): the map view's constants (none are used by the app).
package com.weldazo.util.constants;

public interface MapViewConstants {
}
