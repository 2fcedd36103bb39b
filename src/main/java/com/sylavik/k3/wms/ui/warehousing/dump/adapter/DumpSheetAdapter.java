/*
 * Binds each dump task number into tv_dump_num, and the layout to use comes from the caller.
 */
package com.sylavik.k3.wms.ui.warehousing.dump.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;

import java.util.List;

/**
 * The open dump task numbers, one row each.
 */
public class DumpSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given list is used by BaseQuickAdapter as the adapter's data.
     */
    public DumpSheetAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_dump_num, item);
    }
}
