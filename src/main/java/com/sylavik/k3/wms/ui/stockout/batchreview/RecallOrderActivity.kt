package com.sylavik.k3.wms.ui.stockout.batchreview

import android.os.Bundle
import android.view.View
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.BatchReviewRequest2
import com.sylavik.k3.wms.ui.stockout.batchreview.adapter.TransOrderAdapter
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils

/**
 * The reviewed DOs (status "2") of the scanned pick order: confirm recalls their review on the
 * server. When the pick order also had DOs not reviewed (review status 3), the review then goes
 * on as ConfirmTransOrderActivity's confirm does; otherwise the next pick order is scanned.
 */
class RecallOrderActivity : ConfirmTransOrderActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        rv.adapter = TransOrderAdapter(BatchReviewSingleton.getInstance().recallList)
    }

    override fun onClick(v: View) {
        if (v.id != R.id.bt_confirm) {
            return
        }
        val singleton = BatchReviewSingleton.getInstance()
        val request = BatchReviewRequest2()
        request.doIdList = singleton.recallList.map { it.doId }
        request.pickOrderId = singleton.scanOrderResponse.pickOrderId
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().batchCheckRecall(BaseRequest("AppCkBatchCheckRecall", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                override fun onSuccess(data: Void?) {
                    dismissProgressDialog()
                    singleton.recallList.forEach { it.status = "0" }
                    if (singleton.reviewStatus == 3) {
                        reviewRest(v)
                    } else {
                        ToastUtils.showSuccess(R.string.recall_success)
                        jumpActivity(mContext, ScanPickOrderActivity::class.java)
                    }
                }

                override fun onError(error: ApiError) {
                    super.onError(error)
                    dismissProgressDialog()
                }
            }))
    }

    /** With no DO reviewed any more, the confirm goes on to the review. */
    private fun reviewRest(v: View) = super.onClick(v)
}
