package com.sylavik.k3.wms.dbentity;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
 */
public class TagActionDto1 {
    private Long id;

    public TagActionDto1() {
    }

    public TagActionDto1(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
