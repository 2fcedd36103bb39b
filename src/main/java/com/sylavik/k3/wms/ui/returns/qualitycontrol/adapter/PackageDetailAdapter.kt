/*
 * Rows for a return package's checked lines: material id, PN, the check result as text, and
 * quantity.
 */
package com.sylavik.k3.wms.ui.returns.qualitycontrol.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.WmReturnPackageItem

/**
 * The checked lines of the return package: material, PN, result and quantity.
 */
class PackageDetailAdapter(data: ArrayList<WmReturnPackageItem>) :
        BaseQuickAdapter<WmReturnPackageItem, BaseViewHolder>(R.layout.item_package_detail, data) {

    override fun convert(helper: BaseViewHolder, item: WmReturnPackageItem) {
        // Eligible chooses between the eligible and ineligible strings; qty goes through
        // toPlainString, so 1E+1 is shown as 10.
        helper.setText(R.id.tv_material_id, item.materialId)
                .setText(R.id.tv_pn, item.pn)
                .setText(R.id.tv_check_status, if (item.eligible) R.string.eligible else R.string.ineligible)
                .setText(R.id.tv_qty, item.qty.toPlainString())
    }
}
