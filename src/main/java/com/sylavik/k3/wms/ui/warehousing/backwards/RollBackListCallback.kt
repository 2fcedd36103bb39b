package com.sylavik.k3.wms.ui.warehousing.backwards

import android.content.Context
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import kotlinx.android.synthetic.main.activity_scan_back_id.*

/**
 * Api回调: a page of rollback task ids. Page 0 replaces the list and a later page is added to it;
 * a page shorter than PAGE_SIZE is the last. The refresh indicator stops either way.
 */
class RollBackListCallback(private val progress: ProgressCapable, callbackProgress: ProgressCapable?,
                           private val activity: ScanBackIdActivity, private val page: Int,
                           context: Context, pageNo: Int) : ApiCallback<List<String>>(callbackProgress) {

    override fun onSuccess(ids: List<String>) {
        activity.swipe_refresh.isRefreshing = false
        if (page == 0) activity.adapter.setNewData(ids.toMutableList()) else activity.adapter.addData(ids)
        if (ids.size < PAGE_SIZE) activity.adapter.loadMoreEnd() else activity.adapter.loadMoreComplete()
    }

    override fun onError(error: ApiError) {
        super.onError(error)
        activity.swipe_refresh.isRefreshing = false
        activity.adapter.loadMoreFail()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
