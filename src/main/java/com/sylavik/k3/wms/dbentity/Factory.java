package com.sylavik.k3.wms.dbentity;

/**
 * A customer the user may work for; filled by Gson from the login answer's custList.
 */
public class Factory {
    private Long id;
    private String custId;
    private String custName;

    public Factory() {
    }

    public Factory(Long id, String custId, String custName) {
        this.id = id;
        this.custId = custId;
        this.custName = custName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
}
