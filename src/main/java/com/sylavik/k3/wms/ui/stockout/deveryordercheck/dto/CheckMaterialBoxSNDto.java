/*
 * Plain mutable holder for one box barcode with two int counts, checkQty and sumQty, and bom and
 * model strings; every value is set once through the constructor and can be replaced later by its
 * setter.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class CheckMaterialBoxSNDto {
    private String boxBarCode;
    private int checkQty;
    private int sumQty;
    private String bom;
    private String model;

    /**
     * All five values are positional, and checkQty comes before sumQty; both are ints, so passing
     * them in the wrong order compiles without any warning.
     */
    public CheckMaterialBoxSNDto(String boxBarCode, int checkQty, int sumQty, String bom, String model) {
        this.boxBarCode = boxBarCode;
        this.checkQty = checkQty;
        this.sumQty = sumQty;
        this.bom = bom;
        this.model = model;
    }

    public String getBoxBarCode() {
        return boxBarCode;
    }

    public void setBoxBarCode(String boxBarCode) {
        this.boxBarCode = boxBarCode;
    }

    public int getCheckQty() {
        return checkQty;
    }

    public void setCheckQty(int checkQty) {
        this.checkQty = checkQty;
    }

    public int getSumQty() {
        return sumQty;
    }

    public void setSumQty(int sumQty) {
        this.sumQty = sumQty;
    }

    public String getBom() {
        return bom;
    }

    public void setBom(String bom) {
        this.bom = bom;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
