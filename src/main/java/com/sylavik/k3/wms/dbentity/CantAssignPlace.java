package com.sylavik.k3.wms.dbentity;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
 */
public class CantAssignPlace {
    private Long id;

    public CantAssignPlace() {
    }

    public CantAssignPlace(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
