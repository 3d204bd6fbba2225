/*
 * Controls access to the scan screen behind the camera and storage-write permissions. Request code
 * 2 matches the system's answer to this request. The activity forwards onRequestPermissionsResult
 * here, and startScan runs only after the grants are verified.
 */
package com.ixrovio.shop.ui.charging.details;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ChargingDetailsActivityPermissionsDispatcher {
    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_STARTSCAN = 2;

    private static final String[] PERMISSION_STARTSCAN = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ChargingDetailsActivityPermissionsDispatcher() {
    }

    /**
     * Opens the scan screen right away when both permissions are already held. Otherwise it asks
     * for the permissions.
     */
    static void startScanWithPermissionCheck(ChargingDetailsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSCAN)) {
            target.startScan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }
    }

    static void proceedStartScanPermissionRequest(ChargingDetailsActivity target) {
        // Asks every time, without checking which permissions are already held.
        ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
    }

    static void onRequestPermissionsResult(ChargingDetailsActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STARTSCAN) {
            // verifyPermissions fails if any entry is denied, so a partial grant leaves the scan
            // screen closed.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startScan();
            }
        }
    }
}
