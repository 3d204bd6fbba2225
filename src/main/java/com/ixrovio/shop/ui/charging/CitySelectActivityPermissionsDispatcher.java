/*
 * Requests fine and coarse location for CitySelectActivity and routes the grant back to its
 * startLocation. Requests and answers are matched by a private request code.
 */
package com.ixrovio.shop.ui.charging;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CitySelectActivityPermissionsDispatcher {
  private static final int REQUEST_STARTLOCATION = 4;

  private static final String[] PERMISSION_STARTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private CitySelectActivityPermissionsDispatcher() {
  }

  static void startLocationWithPermissionCheck(CitySelectActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATION)) {
      target.startLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
    }
  }

  /**
   * Always requests, even when both permissions are held; the answer arrives through
   * onRequestPermissionsResult.
   */
  static void proceedStartLocationPermissionRequest(CitySelectActivity target) {
    ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
  }

  static void onRequestPermissionsResult(CitySelectActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTLOCATION:
        // startLocation runs only when every requested permission was granted; a denial does
        // nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startLocation();
        }
      default:
        break;
    }
  }
}
