// Stand-in for the map SDK (com.weldazo, not served): SVG decoding, handed on to com.caverock:androidsvg.
package com.weldazo.svg;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SvgDecoder {

    public static SVG fromString(String svg) {
        try {
            return SVG.getFromString(svg);
        } catch (SVGParseException e) {
            throw new IllegalArgumentException("Invalid SVG", e);
        }
    }
}
