package com.sylavik.k3.wms.model;

/**
 * A packed box waiting to be weighed: its id, carrier, waybill (traffic) number and the order
 * (merge tag) it belongs to.
 */
public class BoxDto1 {

    private String boxId;
    private String carrierName;
    private String trafficNum;
    private String mergetag;

    public String getBoxId() {
        return boxId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getTrafficNum() {
        return trafficNum;
    }

    public String getMergetag() {
        return mergetag;
    }
}
