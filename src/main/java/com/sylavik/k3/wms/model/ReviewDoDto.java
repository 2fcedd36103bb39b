/*
 * Read-only carrier of one DO's id, traffic number and status; it implements Serializable, so its
 * three string fields can travel through Java serialization.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;

/**
 * A DO of a batch under review.
 */
public class ReviewDoDto implements Serializable {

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
}
