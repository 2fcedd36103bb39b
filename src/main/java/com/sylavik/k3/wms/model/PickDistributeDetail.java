package com.sylavik.k3.wms.model;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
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
