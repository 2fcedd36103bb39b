/*
 * Picks one line of a pick order at a time. A scanned order is loaded from the server, which
 * returns the line to pick with its package levels, and those levels fill the adapter. The adapter
 * receives this screen as its PackageLevelInterface, through which onNumChanged recalculates the
 * shown total from all levels. Confirm sends that total for the shown line, then clears the order
 * field and the line so the next order can be scanned.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.SinglePickingRequest
import com.sylavik.k3.wms.model.SinglePickingResponse
import com.sylavik.k3.wms.ui.stockout.singlepicking.adapter.SinglePickingPackageLevelAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.callback.PackageLevelInterface
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_single_picking.*

/**
 * 单品拣货: scan a pick order; its next line to pick (material, place, quantity left) is shown with
 * the material's package levels. The number of each level is set with +/- or typed, the total
 * (in units) follows, and the pick of that total is confirmed.
 */
class SinglePickingActivity : BaseToolbarActivity(), PackageLevelInterface {

    private val adapter = SinglePickingPackageLevelAdapter(ArrayList())
    // Set only when a load succeeds, so confirm uses the order the shown line came from, not
    // whatever is typed in the field.
    private var pickOrderId = ""
    // The shown line. It is null before the first load and after a confirm, and in that case
    // confirm refuses with a hint.
    private var line: SinglePickingResponse? = null

    override fun getLayoutId() = R.layout.activity_single_picking

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setPackageLevelInterface(this)
        rv_package.layoutManager = LinearLayoutManager(this)
        rv_package.adapter = adapter
        InputValidator.setOnEnterListener(et_pick_order, true) {
            InputValidator.validate(this, et_pick_order, R.string.pick_order_hint) { load(it) }
        }
        bt_confirm.setOnClickListener { confirm() }
    }

    // The adapter starts empty, so this shows a total of 0.
    override fun initData(savedInstanceState: Bundle?) = onNumChanged()

    // Sums count times transRatio over the package levels; a blank or non-numeric count counts as
    // 0. Example: 2 of a level with ratio 10 plus 3 of a level with ratio 1 gives 23.
    private fun total() = adapter.data.sumOf { (it.num?.toIntOrNull() ?: 0) * it.transRatio }

    override fun onNumChanged() {
        tv_total.text = getString(R.string.single_pick_total, total())
    }

    private fun show(picked: SinglePickingResponse?) {
        line = picked
        // With no line the text is set to null, which clears the material line.
        tv_material.text = picked?.let { getString(R.string.single_pick_line, it.materialId, it.placeId, it.qty) }
        adapter.setNewData(picked?.packageDtos)
        onNumChanged()
    }

    private fun load(pickOrder: String) {
        showProgressDialog(R.string.in_progress)
        val request = SinglePickingRequest()
        request.setPickOrderId(pickOrder)
        SessionManager.getService().getSinglePickMaterial(BaseRequest("AppSinglePickGetMaterial", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<SinglePickingResponse>(this) {
                    override fun onSuccess(data: SinglePickingResponse) {
                        dismissProgressDialog()
                        pickOrderId = pickOrder
                        show(data)
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }

    private fun confirm() {
        val picked = line ?: return ToastUtils.showError(R.string.pick_order_hint)
        val request = SinglePickingRequest()
        request.setPickOrderId(pickOrderId)
        request.setItemId(picked.itemId)
        // The quantity is recomputed from the levels at send time rather than read from the shown
        // text.
        request.setQty(total())
        showProgressDialog(R.string.loading)
        SessionManager.getService().confirmSinglePick(BaseRequest("AppSinglePickConfirm", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                    override fun onSuccess(data: Void?) {
                        dismissProgressDialog()
                        ToastUtils.showSuccess(R.string.submit_success)
                        et_pick_order.setText(null)
                        // Clearing the line makes a second confirm refuse until another order is
                        // loaded.
                        show(null)
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }
}
