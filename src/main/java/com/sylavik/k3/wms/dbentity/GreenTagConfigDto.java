package com.sylavik.k3.wms.dbentity;

/**
 * Stored entity (a table DaoMaster creates) holding only its key.
 */
public class GreenTagConfigDto {
    private Long id;

    public GreenTagConfigDto() {
    }

    public GreenTagConfigDto(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
