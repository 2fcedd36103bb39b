package com.sylavik.k3.wms.model;

/**
 * Stored entity; only its key is used so far.
 */
public class WmBoxItem {
    private Long id;

    public WmBoxItem() {
    }

    public WmBoxItem(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
