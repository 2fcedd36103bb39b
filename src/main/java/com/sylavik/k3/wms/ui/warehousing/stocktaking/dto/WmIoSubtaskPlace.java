/*
 * Exposes only getters, so nothing in the app edits a place once it is built; Serializable so it
 * can go along with CheckPdNumResponse.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;

/**
 * One place (and container) of a stocktaking task; status "0" new, "1" being counted by operator.
 */
public class WmIoSubtaskPlace implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String iotaskid;
    private String iosubtaskid;
    private String placeId;
    private String containerId;
    /**
     * Compared as strings, so "0" and "1" must be matched as text, not as numbers.
     */
    private String status;
    private String operator;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int materialCount;

    public String getId() {
        return id;
    }

    public String getIotaskid() {
        return iotaskid;
    }

    public String getIosubtaskid() {
        return iosubtaskid;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getStatus() {
        return status;
    }

    public String getOperator() {
        return operator;
    }

    public int getMaterialCount() {
        return materialCount;
    }
}
