/*
 * Handles the server's answer for a rollback task the user asked to pick. On success it stores the
 * response and the task id in their holders and then opens SubWareHouseActivity. On error the
 * framework's handling runs first and the activity's progress dialog is closed.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.content.Context
import com.sylavik.k3.wms.model.CheckBackWardsResponse
import com.sylavik.k3.wms.ui.warehousing.backwards.data.BackWardsSingleton
import com.sylavik.k3.wms.ui.warehousing.backwards.data.CheckBackWardsHolder
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError

/**
 * Api回调: a rollback task the server lets be picked is kept for the room and area screen, which
 * opens.
 */
class CheckBackWardsCallback(private val progress: ProgressCapable, callbackProgress: ProgressCapable?,
                             private val activity: ScanBackIdActivity, private val taskId: String,
                             private val context: Context) : ApiCallback<CheckBackWardsResponse>(callbackProgress) {

    override fun onSuccess(response: CheckBackWardsResponse) {
        activity.dismissProgressDialog()
        // Both holders are filled before the jump, because the next screen reads the response and
        // the task id from them.
        CheckBackWardsHolder.getInstance().response = response
        BackWardsSingleton.getInstance().taskId = taskId
        activity.jumpActivity(context, SubWareHouseActivity::class.java)
    }

    override fun onError(error: ApiError) {
        // super.onError runs first so the framework's own error handling still happens; the dialog
        // is closed afterwards.
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
