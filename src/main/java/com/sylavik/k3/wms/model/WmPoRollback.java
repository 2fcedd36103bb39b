package com.sylavik.k3.wms.model;

/**
 * A rollback task and the name of its customer.
 */
public class WmPoRollback {

    private String taskId;
    private String custName;

    public String getTaskId() {
        return taskId;
    }

    public String getCustName() {
        return custName;
    }
}
