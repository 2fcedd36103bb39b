package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * A package level of a customer's material (level "1" is the smallest unit): its name, how many
 * units one package holds (transRatio), and the number of packages entered.
 */
public class CustMaterPackageDto {

    private String packageName;
    private String packageLevel;
    private int transRatio;
    private String num;

    public String getPackageName() {
        return packageName;
    }

    public String getPackageLevel() {
        return packageLevel;
    }

    public int getTransRatio() {
        return transRatio;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
