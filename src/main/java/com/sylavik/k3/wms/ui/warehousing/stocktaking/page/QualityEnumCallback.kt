/*
 * Handles the quality property enum request. On success it casts the data to EnumResponse, closes
 * the progress dialog and fills the quality property spinner with the returned enum list. On error
 * it runs ApiCallback's default handling and then still closes the dialog.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.Spinner

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.interfaces.ProgressCapable

internal class QualityEnumCallback(progressCapable: ProgressCapable, callback: ProgressCapable, private val activity: StockTaking2Activity) : ApiCallback<Any>(callback){


    override fun onSuccess(data: Any) {
        val response = data as EnumResponse
        // The dialog is dismissed before the list is unwrapped, so it closes even if the unwrap
        // below throws.
        activity.dismissProgressDialog()
        val enumDtoList = response.enumDtoList!!
        val qualityPropertySp = activity.findViewById<Spinner>(R.id.quality_property_sp)
        InputValidator.fillSpinner(qualityPropertySp, enumDtoList)

    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
    }
}
