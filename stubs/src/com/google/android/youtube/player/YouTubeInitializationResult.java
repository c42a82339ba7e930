// Stand-in for the YouTube Android Player API (not served): why a player could not be initialized.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {

    // The YouTube player service is not on this device.
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        // Always false here; the real API counts SERVICE_MISSING as user-recoverable.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
