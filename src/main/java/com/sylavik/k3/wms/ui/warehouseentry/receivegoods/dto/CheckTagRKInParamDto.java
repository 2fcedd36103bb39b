package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * The tags a receipt check asks the server about.
 */
public class CheckTagRKInParamDto {

    private List<TagDto> tagDtos;

    public List<TagDto> getTagDtos() {
        return tagDtos;
    }

    public void setTagDtos(List<TagDto> tagDtos) {
        this.tagDtos = tagDtos;
    }
}
