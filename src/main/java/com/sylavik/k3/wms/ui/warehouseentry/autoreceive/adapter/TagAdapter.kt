package com.sylavik.k3.wms.ui.warehouseentry.autoreceive.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.ScannedListTagItem

/**
 * The scanned tag groups, a row each: every code of the group under its description.
 */
class TagAdapter : BaseItemDraggableAdapter<ScannedListTagItem, BaseViewHolder>(R.layout.item_scanned_tag, null) {

    override fun convert(helper: BaseViewHolder, item: ScannedListTagItem) {
        helper.setText(R.id.tv_tags, item.items.joinToString("\n") { "${it.tagDesc}: ${it.tagCode}" })
    }
}
