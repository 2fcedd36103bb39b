package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The items of a rollback task.
 */
public class RollbackTaskDetailResponse {

    private List<WmToItemAndRollbackItem> itemList;

    public List<WmToItemAndRollbackItem> getItemList() {
        return itemList;
    }
}
