/*
 * Shows each string of the given list as a pick order id in its own row, with no click or edit
 * handling.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R

class BatchWeighedOrderAdapter(list:List<String>):
        BaseQuickAdapter<String,BaseViewHolder>(R.layout.batch_weighed_order_rv_item,list) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_pick_order_id,item)
    }

}
