package com.sylavik.k3.wms.model;

/**
 * One code of a scanned tag group, as its row shows it.
 */
public class ScannedTagItem {

    private String tagName;
    private String tagDesc;
    private String tagCode;

    public ScannedTagItem(String tagName, String tagDesc, String tagCode) {
        this.tagName = tagName;
        this.tagDesc = tagDesc;
        this.tagCode = tagCode;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public String getTagCode() {
        return tagCode;
    }
}
