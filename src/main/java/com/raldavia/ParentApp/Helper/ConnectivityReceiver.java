/*
 * Broadcast receiver whose onReceive recomputes the connection state and passes it to the single
 * static listener, if one is set. The static isConnected() answers the same question on demand
 * through the application context. The listener field is shared across the process, so the last
 * screen to set it is the only one told, and it stays referenced until cleared.
 */
package com.raldavia.ParentApp.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screen that listens whether the device is online when connectivity changes, and
 * answers isConnected() for the screens that check before a request.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /** The screen told about connectivity changes. */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        boolean isConnected = isConnected(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public static boolean isConnected() {
        return isConnected(ApplicationController.getInstance());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting counts a network that is still being set up as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
