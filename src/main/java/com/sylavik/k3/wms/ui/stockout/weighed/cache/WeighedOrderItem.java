package com.sylavik.k3.wms.ui.stockout.weighed.cache;

/**
 * Has no members. WeighedAdapter uses its instances only to size the row list.
 */
public class WeighedOrderItem {
}
