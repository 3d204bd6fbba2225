/*
 * Runs startScan only once the camera and external-storage write permissions are held, asking for
 * them under request code 3 when needed.
 */
package com.ixrovio.shop.ui.charging;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class ChargingFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTSCAN = 3;

  private static final String[] PERMISSION_STARTSCAN = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ChargingFragmentPermissionsDispatcher() {
  }

  static void startScanWithPermissionCheck(ChargingFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTSCAN)) {
      target.startScan();
    } else {
      target.requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
    }
  }

  /**
   * Requests both permissions without first checking whether they are already granted.
   */
  static void proceedStartScanPermissionRequest(ChargingFragment target) {
    target.requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
  }

  static void onRequestPermissionsResult(ChargingFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTSCAN:
        // startScan runs only when the grant results pass verifyPermissions; a denial does
        // nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startScan();
        }
        break;
      default:
        break;
    }
  }
}
