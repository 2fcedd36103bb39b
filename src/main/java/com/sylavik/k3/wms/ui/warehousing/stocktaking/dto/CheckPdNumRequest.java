package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * AppZkIoCheckTaskid's data: the stocktaking task to open.
 */
public class CheckPdNumRequest {

    private String iotaskid;

    public String getIotaskid() {
        return iotaskid;
    }

    public void setIotaskid(String iotaskid) {
        this.iotaskid = iotaskid;
    }
}
