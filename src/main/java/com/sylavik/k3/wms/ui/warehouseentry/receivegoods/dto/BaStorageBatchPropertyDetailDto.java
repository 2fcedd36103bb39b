package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A batch property of a material and its value: primary ones must be filled; a date property
 * (itemType 0) under PO control (poControlMode) may be at most poControlDays old. fieldName is
 * the field the value is sent in; a clone is a copy to edit.
 */
public class BaStorageBatchPropertyDetailDto implements Cloneable {

    private String property;
    private String fieldName;
    private String defaultValue;
    private Boolean primary;
    private Integer itemType;
    private String poControlMode;
    private Integer poControlDays;

    public String getProperty() {
        return property;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public Integer getItemType() {
        return itemType;
    }

    public String getPoControlMode() {
        return poControlMode;
    }

    /** True when the date (yyyy-MM-dd) lies within the PO's control days up to today. */
    public boolean checkDays() {
        if (poControlDays == null) {
            return true;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(defaultValue);
            long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
            return days >= 0 && days <= poControlDays;
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
