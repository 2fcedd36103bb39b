package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppPackageQtCheckPn's answer (the material lines of the PN), and AppQtCreatePackage's data (the
 * checked lines and their package).
 */
public class CheckQtPnResponse {

    private List<WmReturnPackageItem> pnList;
    private WmReturnPackage wmReturnPakage;

    public List<WmReturnPackageItem> getPnList() {
        return pnList;
    }

    public void setPnList(List<WmReturnPackageItem> pnList) {
        this.pnList = pnList;
    }

    public WmReturnPackage getWmReturnPakage() {
        return wmReturnPakage;
    }

    public void setWmReturnPakage(WmReturnPackage wmReturnPakage) {
        this.wmReturnPakage = wmReturnPakage;
    }
}
