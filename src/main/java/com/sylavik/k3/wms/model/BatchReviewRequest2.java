package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The DOs of a pick order whose review is confirmed (with the packing material) or recalled.
 */
public class BatchReviewRequest2 {

    private List<String> doIdList;
    private String packNo;
    private String pickOrderId;

    public List<String> getDoIdList() {
        return doIdList;
    }

    public void setDoIdList(List<String> doIdList) {
        this.doIdList = doIdList;
    }

    public String getPackNo() {
        return packNo;
    }

    public void setPackNo(String packNo) {
        this.packNo = packNo;
    }

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }
}
