package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * One scanned tag to check: the code goes into the field its tag config names (tagCode ..
 * tagCode05), set by that name.
 */
public class TagDto {

    private Integer columnNum;
    private String custOrdetypeId;
    private String custId;
    private String materialId;
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;

    public Integer getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
    }

    public String getCustOrdetypeId() {
        return custOrdetypeId;
    }

    public void setCustOrdetypeId(String custOrdetypeId) {
        this.custOrdetypeId = custOrdetypeId;
    }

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
