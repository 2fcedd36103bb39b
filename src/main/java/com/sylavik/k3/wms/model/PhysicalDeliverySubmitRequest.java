/*
 * Carries the submission of an outbound order's picking: the order id, an auto-check flag, and,
 * for each order line, the labels picked with their quantities, nested as AcceptsBean entries that
 * hold StoragesBean entries. The fields are only written through setters; this class exposes none
 * of them.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppSumberTureOutBoundOrder's data: per order line, the labels picked for it and their quantities.
 */
public class PhysicalDeliverySubmitRequest {

    private String doId;
    private boolean autoCheck;
    /**
     * One entry per order line; each names its line by doItemId and lists the labels drawn for it.
     */
    private List<AcceptsBean> accepts;
    private List<Object> excipientConfirmations;

    public void setDoId(String doId) {
        this.doId = doId;
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public void setAccepts(List<AcceptsBean> accepts) {
        this.accepts = accepts;
    }

    public void setExcipientConfirmations(List<Object> excipientConfirmations) {
        this.excipientConfirmations = excipientConfirmations;
    }

    public static class AcceptsBean {
        private String doItemId;
        private List<StoragesBean> storages;

        public void setDoItemId(String doItemId) {
            this.doItemId = doItemId;
        }

        public void setStorages(List<StoragesBean> storages) {
            this.storages = storages;
        }

        /** A label (seqid) and the quantity picked of it. */
        public static class StoragesBean {
            private int pickqty;
            private String seqid;

            public void setPickqty(int pickqty) {
                this.pickqty = pickqty;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }
        }
    }
}
