package com.sylavik.k3.wms.ui.warehousing.move.dto;

/**
 * AppZkTransGetContainerInfo's data: the container to move; moveType "2" moves the whole pallet.
 */
public class CheckContainerRequest {

    private String containerId;
    private String moveType;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getMoveType() {
        return moveType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }
}
