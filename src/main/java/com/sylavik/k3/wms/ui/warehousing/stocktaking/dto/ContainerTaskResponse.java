package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * The materials the counted container holds, with their system quantities.
 */
public class ContainerTaskResponse {

    private List<WmIoSubtaskItemForInputDto> wmIoSubtaskItems;

    public List<WmIoSubtaskItemForInputDto> getWmIoSubtaskItems() {
        return wmIoSubtaskItems;
    }
}
