/*
 * Keeps a receipt's shared data in one object made when the class loads. Each setter replaces a
 * reference, and each getter returns it as stored, null until set.
 */
package com.sylavik.k3.wms.util;

import com.sylavik.k3.wms.model.AutoReceiveSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;

import java.util.List;

/**
 * What a receipt's screens share: the orders scanned for it, the receipt being scanned, and the
 * tag configs of the material whose tags are scanned now.
 */
public class BasicSingleton {

    /**
     * Made eagerly, so getInstance always answers this same object.
     */
    private static final BasicSingleton instance = new BasicSingleton();

    private ScanInWareOrderResponse scanInWareOrderResponse;
    private AutoReceiveSubmit autoSubmit;
    /**
     * The list itself is stored, not copied, so changes made to it through one caller's reference
     * are seen by every later getTagConfigs caller.
     */
    private List<TagConfigDto> tagConfigs;

    /**
     * Private, so no second holder can exist.
     */
    private BasicSingleton() {
    }

    public static BasicSingleton getInstance() {
        return instance;
    }

    public ScanInWareOrderResponse getScanInWareOrderResponse() {
        return scanInWareOrderResponse;
    }

    public void setScanInWareOrderResponse(ScanInWareOrderResponse scanInWareOrderResponse) {
        this.scanInWareOrderResponse = scanInWareOrderResponse;
    }

    public AutoReceiveSubmit getAutoSubmit() {
        return autoSubmit;
    }

    public void setAutoSubmit(AutoReceiveSubmit autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public List<TagConfigDto> getTagConfigs() {
        return tagConfigs;
    }

    public void setTagConfigs(List<TagConfigDto> tagConfigs) {
        this.tagConfigs = tagConfigs;
    }
}
