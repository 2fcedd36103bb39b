package com.sylavik.k3.wms.model;

/**
 * GetHouseCheckId's data: the warehouse whose open count tasks are asked for.
 */
public class GetCountOrderRequest {

    private String houseId;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
