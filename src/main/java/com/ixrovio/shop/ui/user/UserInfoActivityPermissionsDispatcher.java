/*
 * Permission gate for UserInfoActivity.startPhone, keyed on the image-reading permission and
 * request code 5. The check method runs startPhone at once when the permission is already held,
 * and otherwise asks for it. The activity's onRequestPermissionsResult must pass its results to
 * the handler here. The handler runs startPhone only when the results report a grant.
 */
package com.ixrovio.shop.ui.user;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserInfoActivityPermissionsDispatcher {
  private static final int REQUEST_STARTPHONE = 5;

  private static final String[] PERMISSION_STARTPHONE = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  private UserInfoActivityPermissionsDispatcher() {
  }

  static void startPhoneWithPermissionCheck(UserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPHONE)) {
      target.startPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPHONE, REQUEST_STARTPHONE);
    }
  }

  /**
   * Asks for the permission again without checking whether it is already held.
   */
  static void proceedStartPhonePermissionRequest(UserInfoActivity target) {
    ActivityCompat.requestPermissions(target, PERMISSION_STARTPHONE, REQUEST_STARTPHONE);
  }

  static void onRequestPermissionsResult(UserInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPhone();
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
