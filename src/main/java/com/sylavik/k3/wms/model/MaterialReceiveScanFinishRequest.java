package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem;

/**
 * A receive task's item received (AppRkAddReceTaskItem, with containerItemDto) or the task
 * finished (AppRkScanFinish, the task alone).
 */
public class MaterialReceiveScanFinishRequest {

    private long receTaskId;
    private CreatePutAwayItem containerItemDto;

    public long getReceTaskId() {
        return receTaskId;
    }

    public void setReceTaskId(long receTaskId) {
        this.receTaskId = receTaskId;
    }

    public CreatePutAwayItem getContainerItemDto() {
        return containerItemDto;
    }

    public void setContainerItemDto(CreatePutAwayItem containerItemDto) {
        this.containerItemDto = containerItemDto;
    }
}
