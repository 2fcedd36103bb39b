package com.sylavik.k3.wms.model;

/**
 * A DO of a scanned pick order; status "2" is reviewed.
 */
public class BatchReviewDoMailDto {

    private String doId;
    private String trafficNum;
    private String status;

    public String getDoId() {
        return doId;
    }

    public String getTrafficNum() {
        return trafficNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
