package com.sylavik.k3.wms.model;

/**
 * A place code to look up (AppBaGetPlace) or to check for a merge (AppCheckMergePlace).
 */
public class PlaceModel {

    private String placeCode;

    public PlaceModel(String placeCode) {
        this.placeCode = placeCode;
    }
}
