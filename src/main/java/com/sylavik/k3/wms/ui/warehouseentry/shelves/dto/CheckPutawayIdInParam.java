package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

/**
 * AppRkCheckPutawayId's data: the putaway id scanned.
 */
public class CheckPutawayIdInParam {

    private String putawayId;

    public CheckPutawayIdInParam(String putawayId) {
        this.putawayId = putawayId;
    }
}
