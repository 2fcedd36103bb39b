package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The weighing calls' data: the order or pick order looked up, and, to submit a weighing, the
 * boxes on the scale and their weight in KG.
 */
public class WeighedRequest {

    private String orderNo;
    private String pickOrderId;
    private List<String> boxIds;
    private String weight;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public void setBoxIds(List<String> boxIds) {
        this.boxIds = boxIds;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
