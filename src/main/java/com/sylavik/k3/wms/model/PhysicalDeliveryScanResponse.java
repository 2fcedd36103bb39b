package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppScanBoxOrSn's answer: the labels (stored units) of the scanned box or SN.
 */
public class PhysicalDeliveryScanResponse {

    private List<TextStorageBean> textStorage;

    public List<TextStorageBean> getTextStorage() {
        return textStorage;
    }

    /**
     * A label: the order line (item) it belongs to, box code, BOM, SN, available quantity and id;
     * allot is what the screen assigns of it to the line.
     */
    public static class TextStorageBean {
        private String id;
        private String item;
        private String batch2;
        private String batch3;
        private String batch6;
        private int aqty;
        private int allot;

        public String getId() {
            return id;
        }

        public String getItem() {
            return item;
        }

        public String getBatch2() {
            return batch2;
        }

        public String getBatch3() {
            return batch3;
        }

        public String getBatch6() {
            return batch6;
        }

        public int getAqty() {
            return aqty;
        }

        public int getAllot() {
            return allot;
        }

        public void setAllot(int allot) {
            this.allot = allot;
        }
    }
}
