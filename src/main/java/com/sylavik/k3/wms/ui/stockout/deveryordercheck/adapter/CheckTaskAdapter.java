/*
 * Binds each merge tag and its DO into a caller-chosen layout.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.QueryMergetagDto;

/**
 * The merge tags to check, with their DOs.
 */
public class CheckTaskAdapter extends BaseQuickAdapter<QueryMergetagDto, BaseViewHolder> {

    /**
     * Passes null as the data; the library treats that as an empty list, so rows appear only once
     * a caller sets or adds them.
     */
    public CheckTaskAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMergetagDto item) {
        helper.setText(R.id.tv_mergetag, item.getMergetag()).setText(R.id.tv_do_id, item.getDoId());
    }
}
