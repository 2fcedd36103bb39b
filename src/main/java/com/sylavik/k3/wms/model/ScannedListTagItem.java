package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem;

import java.util.List;

/**
 * A row of scanned tag groups: the group's codes, the received item it went into (a line of a
 * receipt without order, or of a material receipt's container), and the uuid its TagActionDto
 * carries.
 */
public class ScannedListTagItem {

    private String uuid;
    private NoOrderItem noOrderItem;
    private CreatePutAwayItem putAwayItem;
    private List<ScannedTagItem> items;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public NoOrderItem getNoOrderItem() {
        return noOrderItem;
    }

    public void setNoOrderItem(NoOrderItem noOrderItem) {
        this.noOrderItem = noOrderItem;
    }

    public CreatePutAwayItem getPutAwayItem() {
        return putAwayItem;
    }

    public void setPutAwayItem(CreatePutAwayItem putAwayItem) {
        this.putAwayItem = putAwayItem;
    }

    public List<ScannedTagItem> getItems() {
        return items;
    }

    public void setItems(List<ScannedTagItem> items) {
        this.items = items;
    }
}
