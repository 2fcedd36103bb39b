package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * AppCkCheckScanBoxSN's data: a scanned box label (and one SN of it) of a material of a merge tag.
 */
public class CheckScanBoxSNRequest {

    private String mergetag;
    private String materialId;
    private String labelType;
    private String boxBarCode;
    private String sn;

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setBoxBarCode(String boxBarCode) {
        this.boxBarCode = boxBarCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
