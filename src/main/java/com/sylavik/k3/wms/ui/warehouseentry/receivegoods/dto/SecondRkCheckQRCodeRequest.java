package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * AppCheckTagGroupRKBatch's data: several tags, each checked as a tag group of its own.
 */
public class SecondRkCheckQRCodeRequest {

    private List<TagDto> tagGroupRKParamList;

    public List<TagDto> getTagGroupRKParamList() {
        return tagGroupRKParamList;
    }

    public void setTagGroupRKParamList(List<TagDto> tagGroupRKParamList) {
        this.tagGroupRKParamList = tagGroupRKParamList;
    }
}
