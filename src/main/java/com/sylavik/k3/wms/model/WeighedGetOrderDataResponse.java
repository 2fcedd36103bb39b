package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.stockout.weighed.cache.WeighedOrderItem;

import java.util.List;

/**
 * AppWeighedGetOrderData's answer: the boxes not weighed yet of an order, or of a pick order's
 * orders, and those orders.
 */
public class WeighedGetOrderDataResponse {

    private List<BoxDto1> boxDtos;
    private List<WeighedOrderItem> orders;

    public List<BoxDto1> getBoxDtos() {
        return boxDtos;
    }

    public List<WeighedOrderItem> getOrders() {
        return orders;
    }
}
