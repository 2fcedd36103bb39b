package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppOutBounOrderInfo's answer: the lines of an outbound order.
 */
public class PhysicalDeliveryDetailResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A line: its item number, stock name, box and model, the quantity to ship and the count scanned so far. */
    public static class ListBean {
        private int item;
        private String stockName;
        private String batch3;
        private String batch4;
        private int qty;
        private int count;

        public int getItem() {
            return item;
        }

        public String getStockName() {
            return stockName;
        }

        public String getBatch3() {
            return batch3;
        }

        public String getBatch4() {
            return batch4;
        }

        public int getQty() {
            return qty;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
