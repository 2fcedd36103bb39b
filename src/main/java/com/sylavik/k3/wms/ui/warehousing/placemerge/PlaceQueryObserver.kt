package com.sylavik.k3.wms.ui.warehousing.placemerge

import com.sylavik.k3.wms.model.BaPlace
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError

/**
 * The target place looked up: a place that can't take the merge is refused and the target field
 * cleared for another scan.
 */
class PlaceQueryObserver(progress: ProgressCapable, base: ProgressCapable,
                         private val activity: ScanPlaceActivity, context: ScanPlaceActivity) : ApiCallback<BaPlace>(base) {

    override fun onSuccess(place: BaPlace) {
        activity.dismissProgressDialog()
        if (!activity.checkPlaceAvailable(place)) {
            activity.resetInput(false)
        }
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.dismissProgressDialog()
        activity.resetInput(false)
    }
}
