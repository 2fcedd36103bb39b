package com.sylavik.k3.wms.api

import android.content.Context
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError

/**
 * Callbacks of server calls that hand their outcome on to functions (the service itself is
 * SessionManager.getService()).
 */
object ApiClient {

    /** The checked stocktaking task goes to success; an error is shown, then goes to fail. */
    class CheckPdNumCallback(private val success: (CheckPdNumResponse) -> Unit, private val fail: (ApiError) -> Unit,
                             progress: ProgressCapable, context: Context) : ApiCallback<CheckPdNumResponse>(progress) {

        override fun onSuccess(response: CheckPdNumResponse) = success(response)

        override fun onError(error: ApiError) {
            super.onError(error)
            fail(error)
        }
    }
}
