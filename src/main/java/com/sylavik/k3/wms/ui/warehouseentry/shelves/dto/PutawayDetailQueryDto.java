package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A pending line of a putaway: the material and quantity on a container, its planned place, and
 * the place and container it is to be shelved to (realPlaceId, realContainerId).
 */
public class PutawayDetailQueryDto implements Serializable {

    private String id;
    private String item;
    private String putawayId;
    private String materialId;
    private String containerId;
    private String placeId;
    private String realPlaceId;
    private String realContainerId;
    private BigDecimal qty;

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getPutawayId() {
        return putawayId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getRealPlaceId() {
        return realPlaceId;
    }

    public String getRealContainerId() {
        return realContainerId;
    }

    public BigDecimal getQty() {
        return qty;
    }
}
