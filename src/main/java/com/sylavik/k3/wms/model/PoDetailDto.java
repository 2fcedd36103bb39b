package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem;

import java.util.List;

/**
 * A receive task's goods: the PO lines to receive and the items received so far (taskItemDtos).
 */
public class PoDetailDto {

    private List<PoItemDto> poItemDtos;
    private List<CreatePutAwayItem> taskItemDtos;

    public List<PoItemDto> getPoItemDtos() {
        return poItemDtos;
    }

    public List<CreatePutAwayItem> getTaskItemDtos() {
        return taskItemDtos;
    }

    public void setTaskItemDtos(List<CreatePutAwayItem> taskItemDtos) {
        this.taskItemDtos = taskItemDtos;
    }
}
