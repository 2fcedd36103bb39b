/*
 * Rows for the parcels collected into a package, showing each parcel's mail number and carrier;
 * the rows can be dragged.
 */
package com.sylavik.k3.wms.ui.returns.packagecollect

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.CheckPackageItem

/**
 * The parcels collected into the package, a row each: mail number and carrier.
 */
class PackageCollectAdapter(data: List<CheckPackageItem>) :
        BaseItemDraggableAdapter<CheckPackageItem, BaseViewHolder>(R.layout.item_package_collect, data) {

    /**
     * CarrierName is filled in by CheckMailCallback before addData, so every row added there shows
     * the carrier that was chosen.
     */
    override fun convert(helper: BaseViewHolder, item: CheckPackageItem) {
        helper.setText(R.id.tv_mail_no, item.mailNo)
                .setText(R.id.tv_carrier, item.carrierName)
    }
}

/**
 * Starts with an empty ArrayList; rows are added one at a time as mail numbers are accepted.
 */
fun createCollectAdapter() = PackageCollectAdapter(ArrayList())
