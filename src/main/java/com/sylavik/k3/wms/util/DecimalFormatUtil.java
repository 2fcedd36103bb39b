package com.sylavik.k3.wms.util;

import java.math.BigDecimal;

/**
 * Quantities as text: plain digits without trailing zeros ("2.50" shows as "2.5").
 */
public class DecimalFormatUtil {

    private DecimalFormatUtil() {
    }

    /** "" for null. */
    public static String format(BigDecimal value) {
        return value == null ? "" : value.stripTrailingZeros().toPlainString();
    }
}
