package com.sylavik.k3.wms.model;

/**
 * AppPnSubmitPoPn's data: the PNs of a customer's material, each followed by a comma.
 */
public class SavePnRequst {

    private String custId;
    private String materialId;
    private String pns;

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

    public String getPns() {
        return pns;
    }

    public void setPns(String pns) {
        this.pns = pns;
    }
}
