package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * GetHouseCheckId's answer: the numbers of the warehouse's open count tasks.
 */
public class GetCountOrderResponse {

    private List<String> checkIds;

    public List<String> getCheckIds() {
        return checkIds;
    }
}
