/*
 * Plain bean for the WM_REVIEW_ITEM_DTO table that WmReviewItemDtoDao reads and writes; each field
 * maps to one column, in the constructor's parameter order.
 */
package com.sylavik.k3.wms.dbentity;

/**
 * One line of a delivery order review, kept locally: its DO and material, the quantity to check
 * and how much of it is checked.
 */
public class WmReviewItemDto {
    /**
     * Left null for SQLite to assign on insert, after which the DAO writes the row id back here.
     */
    private Long id;
    private String pickOrderId;
    private String doId;
    private String materialId;
    /**
     * Primitive, so it defaults to 0 and maps to a NOT NULL integer column; the same holds for
     * checkQty.
     */
    private int qty;
    private int checkQty;

    public WmReviewItemDto() {
    }

    /**
     * Parameters follow the table's column order, which WmReviewItemDtoDao.readEntity relies on.
     */
    public WmReviewItemDto(Long id, String pickOrderId, String doId, String materialId, int qty, int checkQty) {
        this.id = id;
        this.pickOrderId = pickOrderId;
        this.doId = doId;
        this.materialId = materialId;
        this.qty = qty;
        this.checkQty = checkQty;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public String getDoId() {
        return doId;
    }

    public void setDoId(String doId) {
        this.doId = doId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getCheckQty() {
        return checkQty;
    }

    public void setCheckQty(int checkQty) {
        this.checkQty = checkQty;
    }
}
