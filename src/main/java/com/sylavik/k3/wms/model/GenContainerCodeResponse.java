package com.sylavik.k3.wms.model;

/**
 * AppRkGenContainerCode's answer: the new container code.
 */
public class GenContainerCodeResponse {

    private String containerId;

    public String getContainerId() {
        return containerId;
    }
}
