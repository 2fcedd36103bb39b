/*
 * Return package found by its mail number during quality control; it is Serializable, so
 * ScanMailNoActivity can put it in a Bundle with putSerializable and pass it to ScanPnActivity,
 * where the PO match form fills in sender, remark and PO ids.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;

/**
 * A return package under quality control, with what the PO match form adds to it.
 */
public class WmReturnPackage implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form's version check stable while fields are
     * added to the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * CustId and custName have only getters, so here they only come back from the server, while
     * the other fields can also be set on the client.
     */
    private String custId;
    private String mailNo;
    private String custName;
    private String oriOrderId;
    private String oriCustTradeId;
    private String sender;
    private String senderTel;
    private String remark;
    private String poIdList;

    public String getCustId() {
        return custId;
    }

    public String getMailNo() {
        return mailNo;
    }

    /**
     * ScanMailNoActivity builds its AppPackageQtCheckMailNo query by setting only this field and
     * leaving every other field null.
     */
    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getOriOrderId() {
        return oriOrderId;
    }

    public void setOriOrderId(String oriOrderId) {
        this.oriOrderId = oriOrderId;
    }

    public String getOriCustTradeId() {
        return oriCustTradeId;
    }

    public void setOriCustTradeId(String oriCustTradeId) {
        this.oriCustTradeId = oriCustTradeId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public void setSenderTel(String senderTel) {
        this.senderTel = senderTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** The chosen PO ids, joined with commas. */
    public String getPoIdList() {
        return poIdList;
    }

    public void setPoIdList(String poIdList) {
        this.poIdList = poIdList;
    }
}
