/*
 * Runs AddCarActivity2.startImaCar1 only once READ_MEDIA_IMAGES is granted. Callers use
 * startImaCar1WithPermissionCheck, which either runs it at once or asks the system with request
 * code 0. The activity must forward its onRequestPermissionsResult here so that a grant for code 0
 * then runs it.
 */
package com.ixrovio.shop.ui.car;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddCarActivity2PermissionsDispatcher {
    private static final int REQUEST_STARTIMACAR1 = 0;

    private static final String[] PERMISSION_STARTIMACAR1 = new String[]{"android.permission.READ_MEDIA_IMAGES"};

    private AddCarActivity2PermissionsDispatcher() {
    }

    static void startImaCar1WithPermissionCheck(AddCarActivity2 activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTIMACAR1)) {
            activity.startImaCar1();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_STARTIMACAR1, 0);
        }
    }

    static void proceedStartImaCar1PermissionRequest(AddCarActivity2 activity) {
        ActivityCompat.requestPermissions(activity, PERMISSION_STARTIMACAR1, 0);
    }

    static void onRequestPermissionsResult(AddCarActivity2 activity, int requestCode, int[] grantResults) {
        // A denial or an unrelated request code does nothing.
        if (requestCode == 0 && PermissionUtils.verifyPermissions(grantResults))
            activity.startImaCar1();
    }
}
