package com.sylavik.k3.wms.model;

/**
 * A return parcel's mail number with its carrier: AppPackageCheckMailNo's data and answer, and a
 * row of the package being collected.
 */
public class CheckPackageItem {

    private String carrierId;
    private String mailNo;
    private String carrierName;

    public CheckPackageItem(String carrierId, String mailNo) {
        this.carrierId = carrierId;
        this.mailNo = mailNo;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
