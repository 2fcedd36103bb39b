/*
 * Handles the server reply to a place-merge submission. On success it closes the activity's
 * progress dialog, shows a success toast with the returned task id and clears the screen through
 * resetAll. On error the base callback handles the error first, then the dialog is closed.
 */
package com.sylavik.k3.wms.ui.warehousing.placemerge

import com.sylavik.k3.wms.model.PlaceMergeResponse
import com.sylavik.k3.wms.beteng.test.R
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressCapable

class PlaceMergeObserver(progress: ProgressCapable, base: ProgressCapable,
                         private val activity: ScanPlaceActivity, context: ScanPlaceActivity): ApiCallback<Any>(base) {
    override fun onSuccess(data: Any) {
        // The callback is typed Any, so this cast throws ClassCastException if the payload is not
        // a PlaceMergeResponse.
        data as PlaceMergeResponse
        activity.dismissProgressDialog()
        ToastUtils.showSuccess(activity.getString(R.string.submit_success) + data.taskId)
        activity.resetAll()
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
