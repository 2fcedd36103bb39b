package com.sylavik.k3.wms.dbentity;

/**
 * One line of a delivery order review, kept locally.
 */
public class WmReviewItemDto {
    private Long id;
    private String pickOrderId;

    public WmReviewItemDto() {
    }

    public WmReviewItemDto(Long id, String pickOrderId) {
        this.id = id;
        this.pickOrderId = pickOrderId;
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
}
