package com.sylavik.k3.wms.ui.warehouseentry.count.listener;

/**
 * Told when the count of a box has reached the server.
 */
public interface CountListener {

    void onCountSubmitted(String boxNum);
}
