package com.sylavik.k3.wms.util;

/**
 * Text checks.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
