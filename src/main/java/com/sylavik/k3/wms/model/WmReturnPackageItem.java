/*
 * One checked line of a return package, pairing a material found by its PN with its check result
 * and quantity; PackageDetailAdapter shows these rows.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * A checked line of a return package: a material found by its PN, its check result and quantity.
 */
public class WmReturnPackageItem {

    /**
     * PackageDetailAdapter reads this flag, not checkStatus, to show the result; nothing in this
     * class keeps the two in step.
     */
    private boolean eligible;
    /** "1" qualified, "0" not. */
    private String checkStatus;
    private String custId;
    private String mailNo;
    private String custName;
    /**
     * MaterialId and pn have only getters, so they are filled from the server's answer rather than
     * by the client.
     */
    private String materialId;
    private String pn;
    /**
     * Shown with toPlainString, so a value such as 1E+1 is displayed as 10.
     */
    private BigDecimal qty;

    /**
     * Named getEligible rather than isEligible, so Kotlin code still reads it as the property
     * eligible.
     */
    public boolean getEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getPn() {
        return pn;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
