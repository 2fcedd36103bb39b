/*
 * Holds three ids (task, subtask and subtask place) as plain mutable strings; PdSubmitRequest
 * carries the same three fields alongside the counted items.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * AppZkIoGetContainerInfo's data: the task place whose container is counted.
 */
public class ContainerTaskRequest {

    private String iotaskid;
    private String iosubtaskid;
    private String ioSubtaskPlaceId;

    public String getIotaskid() {
        return iotaskid;
    }

    public void setIotaskid(String iotaskid) {
        this.iotaskid = iotaskid;
    }

    public String getIosubtaskid() {
        return iosubtaskid;
    }

    public void setIosubtaskid(String iosubtaskid) {
        this.iosubtaskid = iosubtaskid;
    }

    public String getIoSubtaskPlaceId() {
        return ioSubtaskPlaceId;
    }

    public void setIoSubtaskPlaceId(String ioSubtaskPlaceId) {
        this.ioSubtaskPlaceId = ioSubtaskPlaceId;
    }
}
