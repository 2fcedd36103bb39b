package com.sylavik.k3.wms.ui.warehousing.placemerge

import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError

/**
 * A source place checked for the merge: the places holding stock that it brings are shown to be
 * confirmed; a refused place is cleared from the source field.
 */
class MergeCheckObserver(progress: ProgressCapable, base: ProgressCapable, private val activity: ScanPlaceActivity,
                         private val placeCode: String, context: ScanPlaceActivity) : ApiCallback<List<String>>(base) {

    override fun onSuccess(stockedPlaces: List<String>) {
        activity.dismissProgressDialog()
        activity.showMergeCheckDialog(placeCode, stockedPlaces)
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
        activity.resetInput(true)
    }
}
