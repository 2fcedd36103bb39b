/*
 * Lists candidate materials for the user to pick from, each row drawn from the layout the caller
 * passes in.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto

/**
 * The materials a scanned code matches, by id and name.
 */
class StockTakingChooseMaterialAdapter(layoutResId: Int, data: List<MaterialDto>) :
        BaseQuickAdapter<MaterialDto, BaseViewHolder>(layoutResId, data) {

    /**
     * The caller's layout must hold both tv_material_id and tv_material_name; setText returns the
     * holder, so the two calls chain.
     */
    override fun convert(helper: BaseViewHolder, item: MaterialDto) {
        helper.setText(R.id.tv_material_id, item.materialId)
                .setText(R.id.tv_material_name, item.materialName)
    }
}
