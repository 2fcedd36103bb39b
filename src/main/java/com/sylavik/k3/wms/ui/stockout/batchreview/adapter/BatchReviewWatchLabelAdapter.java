/*
 * Binds each label string into Android's built-in one-line list item, so the adapter needs no
 * layout of its own.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The labels scanned in a merge-tag review, one a row.
 */
public class BatchReviewWatchLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BatchReviewWatchLabelAdapter(List<String> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
