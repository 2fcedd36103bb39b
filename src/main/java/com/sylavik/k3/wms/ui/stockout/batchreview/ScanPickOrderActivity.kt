/*
 * Turns an entered pick order number into the shared batch-review state. On Enter the field is
 * validated, the number is sent as AppCkBatchCheckScanOrder, and on success the response and the
 * number are stored in BatchReviewSingleton before ConfirmTransOrderActivity opens and reads them
 * from there. The progress dialog is shown before the request and dismissed on both success and
 * error. On error the singleton is not written at all.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview

import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.BatchCheckScanOrderResponse
import com.sylavik.k3.wms.model.BatchReviewRequest
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_scan_pick_order.*

/**
 * Batch review's entry: a scanned pick order is looked up, kept in BatchReviewSingleton (its
 * number as the batch number) and its DOs shown for review. Both review submits come back here.
 */
class ScanPickOrderActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_scan_pick_order

    override fun initView(savedInstanceState: Bundle?) {
        InputValidator.setOnEnterListener(et_pick_order, true) {
            // Only text that passes InputValidator.validate reaches scanPickOrder, as the lambda's
            // argument.
            InputValidator.validate(this, et_pick_order, R.string.pick_order_hint) { scanPickOrder(it) }
        }
    }

    // Nothing is loaded up front; all state comes from the scan.
    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun scanPickOrder(pickOrderId: String) {
        showProgressDialog(R.string.in_progress)
        val request = BatchReviewRequest()
        request.setPickOrderId(pickOrderId)
        SessionManager.getService().batchCheckScanOrder(BaseRequest("AppCkBatchCheckScanOrder", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<BatchCheckScanOrderResponse>(this) {
                override fun onSuccess(data: BatchCheckScanOrderResponse?) {
                    dismissProgressDialog()
                    // Both values are written before the jump so the next screen finds them; a
                    // null response is stored as it is.
                    BatchReviewSingleton.getInstance().scanOrderResponse = data
                    // The batch number is the number as entered, not a field of the response.
                    BatchReviewSingleton.getInstance().batchNo = pickOrderId
                    jumpActivity(mContext, ConfirmTransOrderActivity::class.java)
                }

                override fun onError(error: ApiError) {
                    super.onError(error)
                    dismissProgressDialog()
                }
            }))
    }
}
