package com.sylavik.k3.wms.ui.warehousing.backwards.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.WmToItemAndRollbackItem

/** The items of a rollback task: material, source container, quantity and status; the batch link shows its batch. */
class PickAdapter : BaseQuickAdapter<WmToItemAndRollbackItem, BaseViewHolder>(R.layout.item_pick, null) {

    override fun convert(helper: BaseViewHolder, item: WmToItemAndRollbackItem) {
        helper.setText(R.id.tv_item, mContext.getString(R.string.pick_item, item.sMaterialId, item.sContainerId, item.qty, item.taskStatus))
                .addOnClickListener(R.id.tv_property)
    }
}
