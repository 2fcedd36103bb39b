package com.sylavik.k3.wms.model;

/**
 * AppZkItoGetItoInfo's data: the dump task.
 */
public class GetItoInfoRequset {

    private String itoId;

    public GetItoInfoRequset(String itoId) {
        this.itoId = itoId;
    }
}
