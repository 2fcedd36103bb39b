package com.sylavik.k3.wms.ui.stockout.weighed.cache;

/**
 * An order to weigh, as WeighedAdapter's row shows it: its number, pieces (boxes), weight (KG)
 * and volume.
 */
public class WeighedOrderItem {

    private String orderNo;
    private int number;
    private String weight;
    private String volume;

    public String getOrderNo() {
        return orderNo;
    }

    public int getNumber() {
        return number;
    }

    public String getWeight() {
        return weight;
    }

    public String getVolume() {
        return volume;
    }
}
