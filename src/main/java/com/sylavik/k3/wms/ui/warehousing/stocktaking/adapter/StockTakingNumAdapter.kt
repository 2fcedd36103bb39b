/*
 * Shows task number strings in item_pd_num rows, each string written unchanged into tv_pd_num; the
 * layout is fixed here rather than passed in.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R

/**
 * The open stocktaking task numbers, one a row.
 */
class StockTakingNumAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pd_num, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_pd_num, item)
    }
}
