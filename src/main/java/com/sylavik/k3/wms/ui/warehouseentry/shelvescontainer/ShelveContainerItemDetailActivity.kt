/*
 * Lists the lines on one container, which comes serialized in the intent under "shelves_c_item".
 * The extra must be present, because it is cast to a non-null NoPutawayContainer2. All the work
 * happens in initView, since the data needs no server call.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.PutawayDetailQueryDto
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_shelve_container_item_detail.*

/**
 * 物料详细: the lines on the container being shelved ("shelves_c_item"): item, material,
 * quantity and planned place.
 */
class ShelveContainerItemDetailActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_shelve_container_item_detail

    override fun initView(savedInstanceState: Bundle?) {
        val container = intent.getSerializableExtra("shelves_c_item") as NoPutawayContainer2
        // The adapter is given the container's putawayItemDtos list directly, so the rows follow
        // that list's order.
        rv_detail.adapter = DetailAdapter(container.putawayItemDtos)
    }

    // Left empty because initView has already shown everything.
    override fun initData(savedInstanceState: Bundle?) {
    }

    private class DetailAdapter(data: List<PutawayDetailQueryDto>) :
            BaseQuickAdapter<PutawayDetailQueryDto, BaseViewHolder>(R.layout.item_shelves_detail, data) {
        /**
         * Each row shows the item, material id, quantity in plain notation and planned place id.
         */
        override fun convert(helper: BaseViewHolder, item: PutawayDetailQueryDto) {
            helper.setText(R.id.tv_item, item.item)
                    .setText(R.id.tv_material_id, item.materialId)
                    .setText(R.id.tv_qty, item.qty.toPlainString())
                    .setText(R.id.tv_place_id, item.placeId)
        }
    }
}
