package com.sylavik.k3.wms.util;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.math.BigDecimal;

/**
 * Stores a BigDecimal as its plain text form (no exponent) and reads it back; null stays null.
 */
public class BigDecimalStringConverter implements PropertyConverter<BigDecimal, String> {

    @Override
    public BigDecimal convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : new BigDecimal(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(BigDecimal entityProperty) {
        return entityProperty == null ? null : entityProperty.toPlainString();
    }
}
