package com.sylavik.k3.wms.model;

/**
 * Stored entity; only its key is used so far.
 */
public class PickDistributeDetail {
    private Long id;

    public PickDistributeDetail() {
    }

    public PickDistributeDetail(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
