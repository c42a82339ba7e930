/*
 * Logs the connectivity status string from NetworkUtil on each broadcast it receives; it changes
 * no state and notifies nothing.
 */
package com.raldavia.ParentApp.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    String TAG="NetDebug";
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String status = NetworkUtil.getConnectivityStatusString(context);

        Log.d(TAG, "onReceive: "+status);
    }
}
