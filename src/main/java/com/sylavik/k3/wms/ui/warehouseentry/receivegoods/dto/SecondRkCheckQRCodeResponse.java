package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * AppCheckTagGroupRKBatch's answer: whether the tags pass (else message says why) and, per tag,
 * the batch property values the server holds for it.
 */
public class SecondRkCheckQRCodeResponse {

    private boolean result;
    private String message;
    private List<SecondRkCheckDto> custMaterTagBatchDtos;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<SecondRkCheckDto> getCustMaterTagBatchDtos() {
        return custMaterTagBatchDtos;
    }
}
