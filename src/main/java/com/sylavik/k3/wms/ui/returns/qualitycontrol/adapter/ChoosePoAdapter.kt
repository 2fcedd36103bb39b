package com.sylavik.k3.wms.ui.returns.qualitycontrol.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.WmReturnPakagePo

/**
 * The POs a return package matches, each with a tick the user toggles.
 */
class ChoosePoAdapter(data: List<WmReturnPakagePo>) :
        BaseQuickAdapter<WmReturnPakagePo, BaseViewHolder>(R.layout.item_choose_po, data) {

    override fun convert(helper: BaseViewHolder, item: WmReturnPakagePo) {
        helper.setText(R.id.tv_po_id, item.poId)
                .setChecked(R.id.cb_select, item.isSelect)
    }
}
