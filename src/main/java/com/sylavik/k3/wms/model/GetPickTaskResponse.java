package com.sylavik.k3.wms.model;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
 */
public class GetPickTaskResponse {
    private Long id;

    public GetPickTaskResponse() {
    }

    public GetPickTaskResponse(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
