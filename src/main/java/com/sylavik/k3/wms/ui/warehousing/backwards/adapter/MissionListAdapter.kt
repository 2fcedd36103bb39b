/*
 * Binds each rollback task id into the tv_dump_num text of an item_dump_sheet row, starting from
 * an empty list.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R

/** The rollback task ids, one row each. */
class MissionListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dump_sheet, null) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_dump_num, item)
    }
}
