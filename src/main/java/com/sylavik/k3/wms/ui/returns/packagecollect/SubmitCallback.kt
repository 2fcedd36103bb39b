/*
 * Handles the reply to the package-creation request. On success it closes the progress dialog,
 * clears the truck number field, empties the adapter and shows a success toast. On error it runs
 * the base error handling and then closes the dialog.
 */
package com.sylavik.k3.wms.ui.returns.packagecollect

import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_add_package.*

/**
 * Api回调
 */
class SubmitCallback(private val progress: ProgressCapable, callbackProgress: ProgressCapable?,
                     private val activity: AddPackageActivity) : ApiCallback<Void>(callbackProgress) {
    override fun onSuccess(t: Void?) {
        activity.dismissProgressDialog()
        activity.tv_truck_id.setText(null)
        // Clearing the rows lets the next batch start from an empty list.
        activity.adapter.setNewData(null)
        ToastUtils.showSuccess(R.string.create_pack_succ)
    }

    override fun onError(error: ApiError) {
        // The base error handling runs before the dialog is dismissed.
        super.onError(error)
        activity.dismissProgressDialog()
    }

}
