/*
 * Reads the row to fill from the TransferState singleton and the dump order id from
 * DumpInfoHolder, then sends one AppZkItoSubmitOnestep request. Enter moves focus from the place
 * to the container to the quantity, so the three fields fill in order. On success the request
 * object is kept in DumpInfoHolder as the latest submission and appended to its list, and control
 * returns to ConfirmDumpActivity.
 */
package com.sylavik.k3.wms.ui.warehousing.transfer

import android.content.Intent
import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.SubmitItoOnestep
import com.sylavik.k3.wms.ui.warehousing.dump.ConfirmDumpActivity
import com.sylavik.k3.wms.ui.warehousing.dump.holder.DumpInfoHolder
import com.sylavik.k3.wms.ui.warehousing.transfer.data.TransferState
import com.sylavik.k3.wms.util.DecimalFormatUtil
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_transfer_in.*
import java.math.BigDecimal

/**
 * The inbound half of a dump row (TransferState's in row): the target place and container are
 * scanned, the quantity (the out row's unless changed) confirmed and the move submitted; the dump
 * row's screen then takes the moved quantity back.
 */
class TransferInActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int = R.layout.activity_transfer_in

    override fun initView(savedInstanceState: Bundle?) {
        InputValidator.setOnEnterListener(et_in_place) { et_in_container.requestFocus() }
        InputValidator.setOnEnterListener(et_in_container) { et_in_qty.requestFocus() }
        bt_submit.setOnClickListener { submit() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val state = TransferState.getInstance()
        val inItem = state.inItem
        // The in row's attributes are only shown; the request below takes none of them.
        tv_in_item.text = getString(R.string.transfer_in_item, inItem.materialId, inItem.materialName, inItem.stockName,
                inItem.materialQuality, inItem.state, inItem.batchCode)
        // Prefills the out row's quantity, e.g. an out row of 5 shows 5 here, and that value is
        // submitted unless typed over.
        et_in_qty.setText(DecimalFormatUtil.format(state.outItem.qty))
    }

    private fun submit() {
        // Place and quantity are required; the container may be left empty and is sent as its
        // text.
        if (InputValidator.isEmpty(et_in_place, R.string.sj_ware_hint) || InputValidator.isEmpty(et_in_qty, R.string.dump_qty_hint)) {
            return
        }
        val request = SubmitItoOnestep()
        request.itoId = DumpInfoHolder.getInstance().itoId
        request.toItemId = TransferState.getInstance().pickPlace.toItemId
        // Parsed from the field text as a BigDecimal, e.g. "2.50" keeps its two decimal places.
        request.qty = BigDecimal(InputValidator.textOf(et_in_qty))
        request.tPlaceId = InputValidator.textOf(et_in_place)
        request.tContainerId = InputValidator.textOf(et_in_container)
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().submitItoOnestep(BaseRequest("AppZkItoSubmitOnestep", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                    override fun onSuccess(data: Void?) {
                        dismissProgressDialog()
                        ToastUtils.showSuccess(R.string.submit_success)
                        // The same request object is stored as the latest and added to the list,
                        // so both refer to one object.
                        DumpInfoHolder.getInstance().submitItoOnestep = request
                        DumpInfoHolder.getInstance().submitList.add(request)
                        // CLEAR_TOP with SINGLE_TOP returns to an existing ConfirmDumpActivity in
                        // the task, closing the screens above it and handing it this intent
                        // through onNewIntent instead of recreating it.
                        startActivity(Intent(this@TransferInActivity, ConfirmDumpActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }
}
