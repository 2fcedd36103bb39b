package com.sylavik.k3.wms.model;

/**
 * An item of a rollback task: the material to pick back from its source container, the quantity,
 * whether it is tagged (tagType not 0) and its status ("create" until picked).
 */
public class WmToItemAndRollbackItem {

    private String id;
    private String toItemId;
    private String sContainerId;
    private String sCustId;
    private String sMaterialId;
    private int qty;
    private int tagType;
    private String taskStatus;
    private String wmBatchPropertyId;

    public String getId() {
        return id;
    }

    public String getToItemId() {
        return toItemId;
    }

    public String getSContainerId() {
        return sContainerId;
    }

    public String getSCustId() {
        return sCustId;
    }

    public String getSMaterialId() {
        return sMaterialId;
    }

    public int getQty() {
        return qty;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }
}
