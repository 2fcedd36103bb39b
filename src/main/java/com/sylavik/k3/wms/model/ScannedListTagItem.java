package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A row of scanned tag groups: the group's codes, the received item it went into, and the uuid
 * its TagActionDto carries.
 */
public class ScannedListTagItem {

    private String uuid;
    private NoOrderItem noOrderItem;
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

    public List<ScannedTagItem> getItems() {
        return items;
    }

    public void setItems(List<ScannedTagItem> items) {
        this.items = items;
    }
}
