package com.sylavik.k3.wms.ui.warehouseentry.count.listener;

/**
 * Holds the count listener of the box being counted; the box screen clears it when the user
 * leaves the count flow, so a late answer reaches no closed screen.
 */
public class CountListenerHolder {

    private static final CountListenerHolder instance = new CountListenerHolder();

    private CountListener countListener;

    private CountListenerHolder() {
    }

    public static CountListenerHolder getInstance() {
        return instance;
    }

    public CountListener getCountListener() {
        return countListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }
}
