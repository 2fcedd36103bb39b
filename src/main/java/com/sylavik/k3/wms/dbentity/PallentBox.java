package com.sylavik.k3.wms.dbentity;

/**
 * Stored entity; only its key is used so far.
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
