package com.sylavik.k3.wms.ui.warehouseentry.materialreceive.helper

import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.adapter.MaterialReceiveBatchPropertyAdapter
import com.zhou.framework.net.ApiError

/** A receipt screen as the item helper sees it: the batch property values it shows, and its failed calls. */
interface BatchPropertyAdapterProvider {

    fun getAdapter(): MaterialReceiveBatchPropertyAdapter

    fun onFail(error: ApiError?)
}
