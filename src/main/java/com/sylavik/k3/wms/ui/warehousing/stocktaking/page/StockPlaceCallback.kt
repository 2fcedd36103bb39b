/*
 * Fills the stock place spinner from a GetStockResponse. When the batch radio button is checked,
 * it then requests package levels for the activity's current material. Errors go only to
 * ApiCallback's default handling.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.widget.RadioButton
import android.widget.Spinner

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.interfaces.ProgressCapable

internal class StockPlaceCallback(progressCapable: ProgressCapable, callback: ProgressCapable, private val activity: StockTaking2Activity): ApiCallback<Any>(callback) {


    override fun onSuccess(data: Any) {
        val response = data as GetStockResponse

        val stockPlaceSp = activity.findViewById<Spinner>(R.id.stock_place_sp)

        val stockPlaceList = response.enumDtoList!!


        InputValidator.fillSpinner(stockPlaceSp, stockPlaceList)
        // getPackageLevel receives custId and materialId from activity.materialDto. That field
        // must be non-null whenever rb_batch is checked, or the unwrap throws after the spinner
        // has already been filled.
        activity.findViewById<RadioButton>(R.id.rb_batch).let {
            if(it.isChecked){
                activity.getPackageLevel(activity.materialDto!!.custId, activity.materialDto!!.materialId)
            }
        }
    }

    override fun onError(error: ApiError) {
        super.onError(error)
    }
}
