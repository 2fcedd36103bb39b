package com.sylavik.k3.wms.model;

/**
 * AppRkGetReceTask's data: the factory (customer) whose receive task is asked for.
 */
public class MaterialReceiveCheckTaskRequest {

    private String custId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
