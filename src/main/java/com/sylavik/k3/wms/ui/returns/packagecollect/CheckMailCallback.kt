package com.sylavik.k3.wms.ui.returns.packagecollect

import com.sylavik.k3.wms.model.CheckPackageItem
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import kotlinx.android.synthetic.main.activity_add_package.*

/**
 * Api回调: a mail number the server accepted becomes a row with the chosen carrier, and the
 * input is cleared for the next scan.
 */
class CheckMailCallback(private val progress: ProgressCapable, callbackProgress: ProgressCapable?,
                        private val activity: AddPackageActivity, private val carrier: EnumDto,
                        context: AddPackageActivity) : ApiCallback<CheckPackageItem>(callbackProgress) {

    override fun onSuccess(item: CheckPackageItem) {
        activity.dismissProgressDialog()
        item.carrierName = carrier.name
        activity.adapter.addData(item)
        activity.tv_truck_id.setText(null)
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
