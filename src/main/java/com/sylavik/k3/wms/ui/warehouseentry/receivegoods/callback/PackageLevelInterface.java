package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.callback;

/**
 * Told when the quantity of a package level changes, so the screen can show the new total.
 */
public interface PackageLevelInterface {

    void onNumChanged();
}
