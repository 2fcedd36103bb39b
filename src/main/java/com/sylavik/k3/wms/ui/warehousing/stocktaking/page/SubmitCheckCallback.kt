/*
 * Completes a stock-taking submission. On success it closes the progress dialog, shows a success
 * message, stores the CheckPdNumResponse on the activity and calls afterSubmitSuccess. It then
 * refocuses the place field for the next entry. On error it runs ApiCallback's default handling
 * and closes the dialog.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressCapable

internal class SubmitCheckCallback(progressCapable: ProgressCapable, callback: ProgressCapable, private val activity: StockTaking2Activity): ApiCallback<Any>(callback) {


    override fun onSuccess(data: Any) {
        val response = data as CheckPdNumResponse


        activity.dismissProgressDialog()
        ToastUtils.showInfo(activity.resources.getString(R.string.submit_success))
        // The response is assigned before afterSubmitSuccess is called, so checkPdNumResponse is
        // already set when that call runs.
        activity.checkPdNumResponse = response
        activity.afterSubmitSuccess()
        activity.findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et).requestFocus()
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
