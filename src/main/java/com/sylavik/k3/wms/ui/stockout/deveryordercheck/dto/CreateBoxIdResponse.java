package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * A new box number.
 */
public class CreateBoxIdResponse {

    private String boxId;

    public String getBoxId() {
        return boxId;
    }
}
