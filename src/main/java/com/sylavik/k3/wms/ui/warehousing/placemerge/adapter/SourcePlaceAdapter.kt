package com.sylavik.k3.wms.ui.warehousing.placemerge.adapter

import android.view.View
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R

/**
 * Place codes, one a row; a row with a delete icon reports its clicks as child clicks.
 */
class SourcePlaceAdapter(layoutResId: Int, data: List<String>) :
        BaseItemDraggableAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_place, item)
        if (helper.getView<View>(R.id.delete_iv) != null) {
            helper.addOnClickListener(R.id.delete_iv)
        }
    }
}
