package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppOutboundOrder's answer: one page of outbound orders.
 */
public class PhysicalDeliveryResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** An outbound order: its id, status code, the customer's order ids, and whether a carrier is set. */
    public static class DataBean {
        private String doId;
        private String orderStatus;
        private String custOrderIdList;
        private boolean scheduled;

        public String getDoId() {
            return doId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCustOrderIdList() {
            return custOrderIdList;
        }

        public boolean isScheduled() {
            return scheduled;
        }

        public void setScheduled(boolean scheduled) {
            this.scheduled = scheduled;
        }
    }
}
