// Stand-in for the map SDK (com.weldazo, not served): its log helpers.
package com.weldazo.util;

import android.util.Log;

public class LogUtils {

    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, message);
    }
}
