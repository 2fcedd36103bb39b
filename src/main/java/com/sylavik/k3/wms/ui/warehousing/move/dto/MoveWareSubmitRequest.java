package com.sylavik.k3.wms.ui.warehousing.move.dto;

/**
 * AppZkMoveAllSubmit's data: the pallet (source container on its place) and where it goes.
 */
public class MoveWareSubmitRequest {

    private String sContainerId;
    private String sPlaceId;
    private String tPlaceId;
    private String tContainerId;

    public void setsContainerId(String sContainerId) {
        this.sContainerId = sContainerId;
    }

    public void setsPlaceId(String sPlaceId) {
        this.sPlaceId = sPlaceId;
    }

    public void settPlaceId(String tPlaceId) {
        this.tPlaceId = tPlaceId;
    }

    public void settContainerId(String tContainerId) {
        this.tContainerId = tContainerId;
    }
}
