package com.sylavik.k3.wms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A receipt being scanned and then submitted (AppRkPutSubmit): the owner, the order type, the POs
 * received against and the lines per container.
 */
public class AutoReceiveSubmit {

    private String custId;
    private String orderType;
    private List<String> poIds;
    private List<AutoReceiveContainer> containerList = new ArrayList<>();

    public AutoReceiveSubmit(String custId, String orderType, List<String> poIds) {
        this.custId = custId;
        this.orderType = orderType;
        this.poIds = poIds;
        containerList.add(new AutoReceiveContainer());
    }

    public String getCustId() {
        return custId;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<AutoReceiveContainer> getContainerList() {
        return containerList;
    }
}
