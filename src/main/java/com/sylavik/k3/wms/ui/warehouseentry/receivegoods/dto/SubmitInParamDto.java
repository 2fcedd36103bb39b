package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The containers of a receipt and what each received.
 */
public class SubmitInParamDto {

    private boolean finish;
    private List<ContainerDto> containerDtos = new ArrayList<>();

    public SubmitInParamDto(boolean finish) {
        this.finish = finish;
    }

    public List<ContainerDto> getContainerDtos() {
        return containerDtos;
    }
}
