/*
 * Gates AfterSaleActivity.openPicture behind the READ_MEDIA_IMAGES permission. It calls the method
 * at once when the permission is held; otherwise it requests it with code 1. It calls the method
 * again from the forwarded result only when the grant succeeds. A denial does nothing.
 */
package com.ixrovio.shop.ui.mall.order.after;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AfterSaleActivityPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult matches to tell this request apart from others.
   */
  private static final int REQUEST_OPENPICTURE = 1;

  private static final String[] PERMISSION_OPENPICTURE = {"android.permission.READ_MEDIA_IMAGES"};

  private AfterSaleActivityPermissionsDispatcher() {
  }

  static void openPictureWithPermissionCheck(AfterSaleActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICTURE)) {
      target.openPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPICTURE, REQUEST_OPENPICTURE);
    }
  }

  static void onRequestPermissionsResult(AfterSaleActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPICTURE:
        // Proceeds only when the results report a grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openPicture();
        }
        break;
      default:
        break;
    }
  }

  static void proceedOpenPicturePermissionRequest(final AfterSaleActivity target) {
    ActivityCompat.requestPermissions(target, PERMISSION_OPENPICTURE, REQUEST_OPENPICTURE);
  }

}
