package com.sylavik.k3.wms.ui.warehouseentry.count.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The count of one box of a count task (AppRkCheckSubmit's data). The detail screen edits the
 * rows of checkItemList in place.
 */
public class ScanMaterielPnSubmit implements Serializable {

    private String checkId;
    private String boxId;
    private List<WmRkCheckResult> checkItemList = new ArrayList<>();

    public ScanMaterielPnSubmit(String checkId, String boxId) {
        this.checkId = checkId;
        this.boxId = boxId;
    }

    public List<WmRkCheckResult> getCheckItemList() {
        return checkItemList;
    }
}
