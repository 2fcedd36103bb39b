package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppCheckTagGroupRK's answer: whether the tag group passes (else message says why) and the batch
 * property values the server holds for it.
 */
public class SecondRkCheckResponse {

    private boolean result;
    private String message;
    private SecondRkCheckDto batchPropertyNewDto;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public SecondRkCheckDto getBatchPropertyNewDto() {
        return batchPropertyNewDto;
    }
}
