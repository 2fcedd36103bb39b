// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.util;

import android.widget.Toast;

/** Toasts from anywhere, with a string resource or a text. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showError(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showError(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showInfo(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showWarning(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(text(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static String text(int resId) {
        return AppUtils.getApplication().getString(resId);
    }

    private static void show(String text, int duration) {
        Toast.makeText(AppUtils.getApplication(), text, duration).show();
    }
}
