/*
 * Holds the two ids of a picked item for a rollback confirmation, a task item id and a target item
 * id, with plain accessors and no checks.
 */
package com.sylavik.k3.wms.model;

/**
 * AppZkConfirmCurrentPoRollbackTaskItem's data: the item picked.
 */
public class ConfirmbackTaskItem {

    private String taskItemId;
    private String toItemId;

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public String getToItemId() {
        return toItemId;
    }

    public void setToItemId(String toItemId) {
        this.toItemId = toItemId;
    }
}
