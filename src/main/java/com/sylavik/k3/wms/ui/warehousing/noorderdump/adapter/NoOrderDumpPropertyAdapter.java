package com.sylavik.k3.wms.ui.warehousing.noorderdump.adapter;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;

/**
 * The target batch properties of a no-order dump's line: the source stock line's values, typed
 * over.
 */
public class NoOrderDumpPropertyAdapter extends MatePropertyAdapter {

    public NoOrderDumpPropertyAdapter() {
        super(null);
        setEditable(true);
    }
}
