package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;

/**
 * A purchase order (PO) found for order receipt: its id, owner and order type.
 */
public class PoInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String poId;
    private String custId;
    private String orderType;

    public String getPoId() {
        return poId;
    }

    public String getCustId() {
        return custId;
    }

    public String getOrderType() {
        return orderType;
    }
}
