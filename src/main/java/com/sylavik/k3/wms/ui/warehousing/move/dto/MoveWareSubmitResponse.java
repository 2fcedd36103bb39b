package com.sylavik.k3.wms.ui.warehousing.move.dto;

/**
 * The task that moved the pallet.
 */
public class MoveWareSubmitResponse {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
