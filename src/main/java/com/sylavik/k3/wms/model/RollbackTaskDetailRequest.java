/*
 * Mutable holder of three string keys, each with a getter and a setter and null until set; because
 * it is Serializable, it can be passed whole through Java serialization.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;

/**
 * The rollback task, and the room and area whose items are picked.
 */
public class RollbackTaskDetailRequest implements Serializable {

    private String taskId;
    private String roomId;
    private String areaId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
