/*
 * Handles the save response. On success it dismisses the dialog, shows a success toast, clears
 * cached app state and then starts the activity's PN check. On error it runs the base error
 * handling before dismissing the dialog.
 */
package com.sylavik.k3.wms.ui.warehouseentry.mateinfo

import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.util.ToastUtils

/**
 * 保存物料信息回调
 */
class SaveMaterialCallback(progressCapable: ProgressCapable, view: ProgressCapable, private val activity: AddMaterialInfoActivity, activity1: AddMaterialInfoActivity) : ApiCallback<Void>(view) {
    override fun onSuccess(result: Void) {
        //弹出提示框
        activity.dismissProgressDialog()
        ToastUtils.showSuccess(R.string.add_info_success)

        activity.clearAppState()
        activity.checkNeedSavePn()
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
