package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * A material of a customer that a scanned code or PN stands for; checkType "1" is checked by its box labels, "2" by box label and SN, anything else by counting scans.
 */
public class BaCustMaterPNDto {

    private String materialId;
    private String materialName;
    private String pn;
    private String checkType;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPn() {
        return pn;
    }

    public String getCheckType() {
        return checkType;
    }
}
