package com.sylavik.k3.wms.model;

/**
 * AppRkGenContainerCode's data: the house the new container code is for.
 */
public class GenContainerCodeRequest {

    private String houseId;

    public GenContainerCodeRequest(String houseId) {
        this.houseId = houseId;
    }
}
