/*
 * Carries the three ids ContainerTaskRequest also holds, plus items of the
 * WmIoSubtaskItemForInputDto type that ContainerTaskResponse returns, so fetched items can be
 * edited and sent back in the same objects.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.util.List;

/**
 * AppZkIoSubmit's data: the counted items of one task place.
 */
public class PdSubmitRequest {

    private String ioSubtaskPlaceId;
    private String iosubtaskid;
    private String iotaskid;
    /**
     * setWmIoSubtaskItems stores the list it is given, so changes made to that list afterwards
     * still show in the request.
     */
    private List<WmIoSubtaskItemForInputDto> wmIoSubtaskItems;

    public String getIoSubtaskPlaceId() {
        return ioSubtaskPlaceId;
    }

    public void setIoSubtaskPlaceId(String ioSubtaskPlaceId) {
        this.ioSubtaskPlaceId = ioSubtaskPlaceId;
    }

    public String getIosubtaskid() {
        return iosubtaskid;
    }

    public void setIosubtaskid(String iosubtaskid) {
        this.iosubtaskid = iosubtaskid;
    }

    public String getIotaskid() {
        return iotaskid;
    }

    public void setIotaskid(String iotaskid) {
        this.iotaskid = iotaskid;
    }

    public List<WmIoSubtaskItemForInputDto> getWmIoSubtaskItems() {
        return wmIoSubtaskItems;
    }

    public void setWmIoSubtaskItems(List<WmIoSubtaskItemForInputDto> wmIoSubtaskItems) {
        this.wmIoSubtaskItems = wmIoSubtaskItems;
    }
}
