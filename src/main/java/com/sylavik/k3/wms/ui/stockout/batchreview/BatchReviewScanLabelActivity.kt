/*
 * Reviews a merge tag by scanning one label per labelled DO line, read from BatchReviewSingleton's
 * order detail; accepted labels build up in tags, can be viewed on BatchReviewWatchLabelActivity,
 * and once the counts match, the distinct DO ids go to AppCkBatchCheckConfirmOk.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview

import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.BatchReviewRequest2
import com.sylavik.k3.wms.model.BatchReviewWatchLabelResponse
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_batch_review_scan_label.*

/**
 * A merge tag's review: each labelled DO line of the merge tag is scanned by its label; the
 * scanned labels can be viewed, and once all are scanned the review of their DOs is submitted.
 */
class BatchReviewScanLabelActivity : BaseToolbarActivity() {

    // Lazy, so the singleton's doItems are read on first use, which is showCount during initData.
    private val items by lazy { BatchReviewSingleton.getInstance().orderDetailResponse.doItems }
    // Labels accepted so far; scanLabel adds only labels that match a line and are not in the list
    // yet.
    private val tags = ArrayList<String>()

    override fun getLayoutId() = R.layout.activity_batch_review_scan_label

    override fun initView(savedInstanceState: Bundle?) {
        InputValidator.setOnEnterListener(et_label, true) {
            InputValidator.validate(this, et_label, R.string.input_label_hint) { scanLabel(it) }
        }
        bt_watch.setOnClickListener {
            // The watch screen gets the current tags through the singleton, since nothing is
            // passed in the extras.
            BatchReviewSingleton.getInstance().watchLabelResponse = BatchReviewWatchLabelResponse(tags)
            jumpActivity(this, BatchReviewWatchLabelActivity::class.java)
        }
        bt_confirm.setOnClickListener { submitReview() }
    }

    override fun initData(savedInstanceState: Bundle?) = showCount()

    private fun showCount() {
        // Shows the count as scanned of total, e.g. 3 of 5 lines.
        tv_label_count.text = getString(R.string.label_count, tags.size, items.size)
    }

    private fun scanLabel(label: String) {
        when {
            // An unknown label is rejected before the duplicate check, so a wrong code always
            // shows label_error.
            items.none { it.tag == label } -> ToastUtils.showError(R.string.label_error)
            tags.contains(label) -> ToastUtils.showError(R.string.label_scanned)
            else -> {
                tags.add(label)
                showCount()
            }
        }
    }

    private fun submitReview() {
        // Counts are compared: with 4 of 5 labels scanned the submit stops here with
        // batch_submit_hint.
        if (tags.size != items.size) {
            ToastUtils.showError(R.string.batch_submit_hint)
            return
        }
        val singleton = BatchReviewSingleton.getInstance()
        val request = BatchReviewRequest2()
        // Several lines can share a DO, so lines of DOs A, A and B send [A, B].
        request.doIdList = items.map { it.doId }.distinct()
        // No pack number is sent for this review, only an empty string.
        request.packNo = ""
        // The pick order comes from the scan earlier in the flow, kept in the singleton.
        request.pickOrderId = singleton.scanOrderResponse.pickOrderId
        showProgressDialog(R.string.loading)
        SessionManager.getService().batchCheckConfirmOk(BaseRequest("AppCkBatchCheckConfirmOk", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                override fun onSuccess(data: Void?) {
                    dismissProgressDialog()
                    ToastUtils.showSuccess(getString(R.string.batch_review_prompt4, singleton.batchNo))
                    // On success the batch number is shown and the flow goes back to
                    // ScanPickOrderActivity for the next pick order.
                    jumpActivity(mContext, ScanPickOrderActivity::class.java)
                }

                override fun onError(error: ApiError) {
                    // The base callback reports the error, then the dialog is closed, and the
                    // scanned tags are kept for a retry.
                    super.onError(error)
                    dismissProgressDialog()
                }
            }))
    }
}
