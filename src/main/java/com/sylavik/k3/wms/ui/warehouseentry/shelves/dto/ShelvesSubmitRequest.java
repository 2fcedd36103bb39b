/*
 * Pairs one putaway id with the lines to confirm; both are plain settable fields with no checks.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.util.List;

/**
 * AppRkConfirmPutawayByContainer's data: the lines of a putaway to confirm.
 */
public class ShelvesSubmitRequest {

    private String putawayId;
    /**
     * Held by reference, so the list given to setContainerList is the very list that is sent. It
     * stays null until it is set.
     */
    private List<PutawayContainerDto> containerList;

    public String getPutawayId() {
        return putawayId;
    }

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }

    public List<PutawayContainerDto> getContainerList() {
        return containerList;
    }

    public void setContainerList(List<PutawayContainerDto> containerList) {
        this.containerList = containerList;
    }
}
