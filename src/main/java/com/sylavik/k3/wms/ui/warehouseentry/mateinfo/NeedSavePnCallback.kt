package com.sylavik.k3.wms.ui.warehouseentry.mateinfo

import android.os.Bundle
import com.sylavik.k3.wms.ui.warehouseentry.PnInfo.PnInfoActivity
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError

/**
 * PN check after the master data is saved: a material that needs PNs goes on to PnInfoActivity;
 * the master data screen then closes.
 */
class NeedSavePnCallback(progressCapable: ProgressCapable, view: ProgressCapable, private val activity: AddMaterialInfoActivity,
                         private val materialDto: MaterialDto, activity1: AddMaterialInfoActivity) : ApiCallback<Boolean>(view) {

    override fun onSuccess(needPn: Boolean?) {
        activity.dismissProgressDialog()
        if (needPn == true) {
            val bundle = Bundle()
            bundle.putSerializable("00011", materialDto)
            activity.jumpActivity(activity, PnInfoActivity::class.java, bundle)
        }
        activity.finish()
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
