package com.sylavik.k3.wms.ui.warehouseentry.shelves.enums;

/**
 * A place's frozen states, by the id the server gives (BaPlace.placeFrozen): All, nothing may be
 * put on or taken off it; UP, nothing may be put on it.
 */
public enum PlaceFrozenStaus {
    All("ALL"),
    UP("UP");

    private final String id;

    PlaceFrozenStaus(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
