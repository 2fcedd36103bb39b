package com.sylavik.k3.wms.dbentity;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
 */
public class SubmitPickPlace {
    private Long id;

    public SubmitPickPlace() {
    }

    public SubmitPickPlace(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
