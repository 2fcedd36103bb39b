/*
 * Decides how to obtain the three permissions LoginActivity needs. If they are already held, it
 * calls setUser directly. If a rationale is due, it shows the activity's dialog with a callback
 * that requests again or reports denial. Otherwise it requests at once with request code 0, and
 * onPermissionResult turns the outcome into setUser or a refusal handler.
 */
package com.sylavik.k3.wms.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/*
    Requests the phone-state and storage permissions LoginActivity needs before setting up the user.
*/
final class PermissionHelper {

    static final private String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    private static final class PermissionCallback implements PermissionRequest {

        /**
         * A weak reference, so a pending dialog callback does not keep a destroyed activity alive;
         * proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<LoginActivity> activityRef;

        private PermissionCallback(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            final LoginActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }

        @Override
        public void cancel() {
            final LoginActivity activity = activityRef.get();
            if (activity == null) return;

            activity.showDeniedForPhoneState();
        }
    }

    static void checkPermissions(LoginActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.setUser();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.showRationaleForPhoneState(new PermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    static void onPermissionResult(LoginActivity activity, int requestCode, int[] grantResults) {

        // Both request calls use code 0, so other codes are ignored.
        if (requestCode == 0) {

            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.setUser();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showNeverAskForPhoneState();
            } else {
                activity.showDeniedForPhoneState();
            }
        }

    }
}
