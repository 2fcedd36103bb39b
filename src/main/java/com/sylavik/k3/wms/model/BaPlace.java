package com.sylavik.k3.wms.model;

/**
 * A warehouse place: whether it may be used, and its frozen state (a PlaceFrozenStaus id).
 */
public class BaPlace {

    private boolean placeAvailable;
    private String placeFrozen;

    public boolean isPlaceAvailable() {
        return placeAvailable;
    }

    public String getPlaceFrozen() {
        return placeFrozen;
    }
}
