/*
 * Binds each Menu to a grid cell by setting its name and image; extending BaseItemDraggableAdapter
 * lets HomeFragment turn on drag reordering.
 */
package com.sylavik.k3.wms.ui.home.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.dbentity.Menu

class HomeAdapter(layoutId: Int, data: List<Menu>) : BaseItemDraggableAdapter<Menu, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: Menu) {
        convertMenu(helper, item)
    }

    /**
     * menuRes goes straight to setImageResource, so it must be a drawable resource id.
     */
    protected fun convertMenu(helper: BaseViewHolder, item: Menu) {
        helper.setText(R.id.tv_func_name, item.menuName)
                .setImageResource(R.id.iv_func, item.menuRes)
    }
}
