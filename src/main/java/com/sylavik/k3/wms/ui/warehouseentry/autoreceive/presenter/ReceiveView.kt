package com.sylavik.k3.wms.ui.warehouseentry.autoreceive.presenter

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter
import com.zhou.framework.net.ApiError

/**
 * A screen that receives through ReceivePresenter: it holds the batch properties of the lines
 * it makes.
 */
interface ReceiveView {

    fun getPropertyAdapter(): MatePropertyAdapter

    fun onFail(error: ApiError?)
}
