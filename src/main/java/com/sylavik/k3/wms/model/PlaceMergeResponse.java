package com.sylavik.k3.wms.model;

/**
 * The task that merges the places.
 */
public class PlaceMergeResponse {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
