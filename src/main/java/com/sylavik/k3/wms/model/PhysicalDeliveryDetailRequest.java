package com.sylavik.k3.wms.model;

/**
 * AppOutBounOrderInfo's data: the outbound order whose lines are asked for.
 */
public class PhysicalDeliveryDetailRequest {

    private String doId;

    public void setDoId(String doId) {
        this.doId = doId;
    }
}
