package com.sylavik.k3.wms.model;

/**
 * AppPnCheckHasPn's data: the material of a customer whose PNs are asked after.
 */
public class IfNeedSavePnRequest {

    private String custId;
    private String materialId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
