package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.io.Serializable;

/**
 * One tag of a material's tag group: the TagDto field its code goes into (tagName), what the
 * scanner is told (tagDesc), its place in the group (columnNum, from 1), its uniqueness
 * (tagProperty "UNIQUE" ...) and the pattern it is checked against (regexCheck "STRONGCHECK",
 * "WEAKCHECK" or "NOCHECK"). tagCode holds the code scanned for it.
 */
public class TagConfigDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tagName;
    private String tagDesc;
    private Integer columnNum;
    private String tagProperty;
    private String regexCheck;
    private String regexExpression;
    private String tagCode;

    public String getTagName() {
        return tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public Integer getColumnNum() {
        return columnNum;
    }

    public String getTagProperty() {
        return tagProperty;
    }

    public String getRegexCheck() {
        return regexCheck;
    }

    public String getRegexExpression() {
        return regexExpression;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }
}
