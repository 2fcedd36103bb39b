package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppWeighedGetPickOrderData's answer: the house's pick orders that have boxes to weigh.
 */
public class WeighedGetPickOrderDataResponse {

    private List<String> pickOrderIds;

    public List<String> getPickOrderIds() {
        return pickOrderIds;
    }
}
