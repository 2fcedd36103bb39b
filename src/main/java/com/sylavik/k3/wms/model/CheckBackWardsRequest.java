package com.sylavik.k3.wms.model;

/**
 * AppZkCheckRollbackTask's and AppZkFinishPoRollbackTask's data: the rollback task.
 */
public class CheckBackWardsRequest {

    private String taskId;

    public CheckBackWardsRequest(String taskId) {
        this.taskId = taskId;
    }
}
