package com.sylavik.k3.wms.ui.warehouseentry.PnInfo.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R

/**
 * The PNs scanned for a material, a row each.
 */
class PnAdapter : BaseItemDraggableAdapter<String, BaseViewHolder>(R.layout.item_pn, null) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_pn, item)
    }
}
