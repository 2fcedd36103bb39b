/*
 * Holds the weighing flow's order data, pick-order data and order number in one process-wide
 * instance that any screen can read or replace. The holder class creates the instance on the first
 * getInstance call, and JVM class initialization makes that creation happen once even across
 * threads. The fields have no synchronization, and each value stays until it is set again.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.cache;

import com.sylavik.k3.wms.model.WeighedGetOrderDataResponse;
import com.sylavik.k3.wms.model.WeighedGetPickOrderDataResponse;

/**
 * describe:过衡信息临时数据
 *
 * @type : class
 * @name : WeighedDataCache
 * @package : com.sylavik.k3.wms.ui.stockout.weighed.cache
 */
public class WeighedDataCache {
    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private WeighedDataCache() {
    }

    private WeighedGetOrderDataResponse orderData;
    private WeighedGetPickOrderDataResponse pickOrderData;
    private String orderNo;

    /**
     * 获取单例
     *
     * @return
     */
    public static WeighedDataCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * describe:单例类提供实例对象
     *
     * @type : static class
     * @name : InstanceHolder
     */
    private static class InstanceHolder {
        private static final WeighedDataCache INSTANCE = new WeighedDataCache();
    }

    public WeighedGetOrderDataResponse getOrderData() {
        return orderData;
    }

    public void setOrderData(WeighedGetOrderDataResponse orderData) {
        this.orderData = orderData;
    }

    public WeighedGetPickOrderDataResponse getPickOrderData() {
        return pickOrderData;
    }

    public void setPickOrderData(WeighedGetPickOrderDataResponse pickOrderData) {
        this.pickOrderData = pickOrderData;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
