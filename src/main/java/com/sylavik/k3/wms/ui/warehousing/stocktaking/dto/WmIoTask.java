/*
 * Task header with getters only; Serializable so it can go inside CheckPdNumResponse.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;

/**
 * A stocktaking task; isshow: whether the counter may see the system quantities.
 */
public class WmIoTask implements Serializable {

    private static final long serialVersionUID = 1L;

    private String iotaskid;
    private String iotaskStatusName;
    /**
     * A boxed Boolean that is null when never set, so a caller must handle null before unboxing
     * it.
     */
    private Boolean isshow;
    private String custId;

    public String getIotaskid() {
        return iotaskid;
    }

    public String getIotaskStatusName() {
        return iotaskStatusName;
    }

    public Boolean getIsshow() {
        return isshow;
    }

    public String getCustId() {
        return custId;
    }
}
