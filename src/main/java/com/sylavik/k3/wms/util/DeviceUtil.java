/*
 * Reads the device IMEI through TelephonyManager and turns a refused permission into an empty
 * string.
 */
package com.sylavik.k3.wms.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zhou.framework.util.AppUtils;

public class DeviceUtil {

    private DeviceUtil() {
    }

    /** The device's IMEI; "" where the system withholds it. Needs READ_PHONE_STATE. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId can return null where the device has no such id, and that null is passed
            // on as is.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
