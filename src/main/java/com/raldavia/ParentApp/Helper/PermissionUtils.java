/*
 * The screen calls check_permission, which asks only for the permissions not yet granted. The
 * screen must then forward its own onRequestPermissionsResult here, where the answer is sorted and
 * a callback method is chosen. The list, dialog text and request code of the last check_permission
 * call are kept in fields, so one instance tracks one request at a time and a second call replaces
 * the first. A denial that can still be explained shows a dialog whose OK starts the whole check
 * again.
 */
package com.raldavia.ParentApp.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for a set of runtime permissions for a screen, explains them again when the user has
 * denied them once, and reports the outcome to the screen, which must be a
 * PermissionResultCallback.
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    private final Activity current_activity;
    private final PermissionResultCallback permissionResultCallback;

    private ArrayList<String> permission_list = new ArrayList<>();
    private ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    private String dialog_content = "";
    private int req_code;

    /**
     * The context must be an Activity that also implements PermissionResultCallback; otherwise
     * these casts throw ClassCastException.
     */
    public PermissionUtils(Context context) {
        this.current_activity = (Activity) context;
        permissionResultCallback = (PermissionResultCallback) context;
    }

    /**
     * Requests the permissions of the list not yet granted; if all are granted, reports
     * PermissionGranted at once.
     */
    public void check_permission(ArrayList<String> permissions, String dialog_content, int request_code) {
        this.permission_list = permissions;
        this.dialog_content = dialog_content;
        this.req_code = request_code;

        // Before Android 6.0 permissions are granted at install, so success is reported at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermissions(permissions, request_code)) {
                permissionResultCallback.PermissionGranted(request_code);
                Log.i(TAG, "all permissions granted");
            }
        } else {
            permissionResultCallback.PermissionGranted(request_code);
            Log.i(TAG, "all permissions granted");
        }
    }

    private boolean checkAndRequestPermissions(ArrayList<String> permissions, int request_code) {
        // An empty list counts as all granted and returns true.
        if (permissions.size() > 0) {
            listPermissionsNeeded = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                int hasPermission = ContextCompat.checkSelfPermission(current_activity, permissions.get(i));
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(permissions.get(i));
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // Returns false because the answer comes later, through
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(current_activity,
                        listPermissionsNeeded.toArray(new String[0]), request_code);
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts the answer: all granted, some granted, denied (explained and asked again) or denied
     * for good ("never ask again").
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored. An empty result array, which the platform
        // sends when the request was interrupted, is ignored too, and no callback runs.
        if (requestCode != req_code || grantResults.length == 0) {
            return;
        }
        ArrayList<String> granted_permissions = new ArrayList<>();
        ArrayList<String> pending_permissions = new ArrayList<>();
        // permissions holds only what was requested this round, so granted_permissions leaves out
        // permissions granted before the request.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted_permissions.add(permissions[i]);
            } else {
                pending_permissions.add(permissions[i]);
            }
        }

        if (pending_permissions.isEmpty()) {
            Log.i(TAG, "all permissions granted");
            permissionResultCallback.PermissionGranted(req_code);
            return;
        }

        boolean askAgain = false;
        for (String permission : pending_permissions) {
            // This is true when the user denied the permission before without choosing not to be
            // asked again; one such permission is enough to explain and ask again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(current_activity, permission)) {
                askAgain = true;
                break;
            }
        }

        if (askAgain) {
            showMessageOKCancel(dialog_content, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Re-runs the check with the same list; permissions granted meanwhile
                            // are skipped, so only those still missing are requested.
                            check_permission(permission_list, dialog_content, req_code);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            Log.i(TAG, "permissions denied");
                            if (granted_permissions.isEmpty()) {
                                permissionResultCallback.PermissionDenied(req_code);
                            } else {
                                permissionResultCallback.PartialPermissionGranted(req_code, granted_permissions);
                            }
                            break;
                    }
                }
            });
        } else {
            // With no rationale to show, a new request would bring no system dialog, so the screen
            // is told NeverAskAgain, or partial success if some were granted.
            Log.i(TAG, "go to settings and enable permissions");
            if (granted_permissions.isEmpty()) {
                permissionResultCallback.NeverAskAgain(req_code);
            } else {
                permissionResultCallback.PartialPermissionGranted(req_code, granted_permissions);
            }
        }
    }

    /**
     * One listener serves both buttons, and its switch tells them apart by the which argument.
     * Dismissing the dialog any other way calls neither branch, so no callback follows.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(current_activity)
                .setMessage(message)
                .setPositiveButton("Ok", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }
}
