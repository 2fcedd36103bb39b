package com.sylavik.k3.wms.dbentity;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
 */
public class PallentBox {
    private Long id;

    public PallentBox() {
    }

    public PallentBox(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
