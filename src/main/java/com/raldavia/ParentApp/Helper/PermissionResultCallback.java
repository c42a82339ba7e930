/*
 * Implemented by the screen handed to PermissionUtils; each method gets back the request code that
 * screen passed to check_permission.
 */
package com.raldavia.ParentApp.Helper;

import java.util.ArrayList;

/**
 * Outcome of a PermissionUtils request, reported to the screen that asked.
 */
public interface PermissionResultCallback {
    void PermissionGranted(int request_code);

    void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

    void PermissionDenied(int request_code);

    void NeverAskAgain(int request_code);
}
