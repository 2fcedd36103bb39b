package com.sylavik.k3.wms.util;

import java.math.BigDecimal;

/**
 * Stores a BigDecimal as its plain text form (no exponent) and reads it back; null stays null.
 */
public class BigDecimalStringConverter {

    public BigDecimal fromDatabaseValue(String databaseValue) {
        return databaseValue == null ? null : new BigDecimal(databaseValue);
    }

    public String toDatabaseValue(BigDecimal entityProperty) {
        return entityProperty == null ? null : entityProperty.toPlainString();
    }
}
