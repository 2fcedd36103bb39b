package com.sylavik.k3.wms.model;

/**
 * A warehouse the user may work in.
 */
public class HouseModel {

    private String houseId;
    private String houseName;

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }
}
