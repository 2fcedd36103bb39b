/*
 * Weighs orders of a pick order together. The screen shows the orders in WeighedDataCache's
 * orderData and lets several be checked. Submit sends one weight for every box of the checked
 * orders, then reloads the pick order; the screen closes once no order is left. The two top-level
 * functions below are shared with the other weighing screens: loadWeighedOrder fetches and caches
 * order data, and submitWeighing sends a weight for a list of boxes.
 */
package com.sylavik.k3.wms.ui.stockout.weighed

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.CompoundButton
import android.widget.EditText
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.WeighedGetOrderDataResponse
import com.sylavik.k3.wms.model.WeighedRequest
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.WeighedAdapter
import com.sylavik.k3.wms.ui.stockout.weighed.cache.WeighedDataCache
import com.sylavik.k3.wms.ui.stockout.weighed.cache.WeighedOrderItem
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_weighed.*

/**
 * 批量称重, the weighing of a pick order (WeighedDataCache's orderNo and orderData): its orders
 * with boxes to weigh; the checked ones go on the scale together and their boxes get the weight
 * entered. When none is left the screen closes.
 */
class WeighedActivity : BaseToolbarActivity() {

    private val orders = ArrayList<WeighedOrderItem>()
    private lateinit var adapter: WeighedAdapter

    override fun getLayoutId() = R.layout.activity_weighed

    override fun initView(savedInstanceState: Bundle?) {
        // When this screen is opened from BatchWeighedActivity, the cached orderNo is the pick
        // order id stored by its load.
        title = WeighedDataCache.getInstance().orderNo
        adapter = WeighedAdapter(this, orders)
        rv_order.layoutManager = LinearLayoutManager(this)
        rv_order.adapter = adapter
        // The adapter's listener toggles the check box of the row at the given position; submit
        // reads the selection from the adapter's selectedPositions.
        adapter.setListener { position ->
            rv_order.findViewHolderForAdapterPosition(position)!!.itemView
                    .findViewById<CompoundButton>(R.id.weighed_item_checked).toggle()
        }
        bt_submit.setOnClickListener { submit() }
    }

    override fun initData(savedInstanceState: Bundle?) = show(WeighedDataCache.getInstance().orderData)

    private fun show(data: WeighedGetOrderDataResponse) {
        // An empty order list closes the screen, which is how it ends after the last orders are
        // weighed.
        if (data.orders.isEmpty()) return finish()
        // Selected positions refer to the old list, so they are cleared before the orders are
        // replaced.
        adapter.selectedPositions.clear()
        orders.clear()
        orders.addAll(data.orders)
        adapter.notifyDataSetChanged()
    }

    private fun submit() {
        val checked = adapter.selectedPositions.map { orders[it].orderNo }
        if (checked.isEmpty()) return ToastUtils.showError(R.string.weighed_order_choose)
        // A box belongs to an order when its mergetag equals that order's orderNo. Example: with
        // orders A and C checked, boxes tagged A, B and C yield only the ids of the A and C boxes.
        val boxIds = WeighedDataCache.getInstance().orderData.boxDtos.filter { it.mergetag in checked }.map { it.boxId }
        submitWeighing(et_weight, boxIds) {
            // Reloads by pick order, because the cached orderNo is a pick order id on this screen.
            loadWeighedOrder(WeighedDataCache.getInstance().orderNo, true) { show(it) }
        }
    }
}

/**
 * Looks up the boxes to weigh of an order, or of a pick order's orders, keeps them in
 * WeighedDataCache, then hands them to onLoaded.
 */
fun BaseToolbarActivity.loadWeighedOrder(orderNo: String, pickOrder: Boolean, onLoaded: (WeighedGetOrderDataResponse) -> Unit) {
    showProgressDialog(R.string.in_progress)
    val request = WeighedRequest()
    // The same number goes into either the pick order field or the order field, as pickOrder
    // chooses.
    if (pickOrder) request.setPickOrderId(orderNo) else request.setOrderNo(orderNo)
    SessionManager.getService().getWeighedOrderData(BaseRequest("AppWeighedGetOrderData", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<WeighedGetOrderDataResponse>(this) {
                override fun onSuccess(data: WeighedGetOrderDataResponse) {
                    dismissProgressDialog()
                    // The cache is written before onLoaded runs, so callers and later screens read
                    // the data just loaded. A failed request leaves the cache as it was.
                    WeighedDataCache.getInstance().orderNo = orderNo
                    WeighedDataCache.getInstance().orderData = data
                    onLoaded(data)
                }

                override fun onError(error: ApiError) {
                    super.onError(error)
                    dismissProgressDialog()
                }
            }))
}

/** Submits the weight (KG) of the boxes on the scale; an empty weight is refused. */
fun BaseToolbarActivity.submitWeighing(weight: EditText, boxIds: List<String>, onDone: () -> Unit) {
    // A blank weight stops here, before any request.
    if (InputValidator.isEmpty(weight, R.string.weighed_weight_hint)) return
    val request = WeighedRequest()
    request.setBoxIds(boxIds)
    // The weight is sent as the entered text, with no number conversion.
    request.setWeight(InputValidator.textOf(weight))
    showProgressDialog(R.string.loading)
    SessionManager.getService().submitWeighed(BaseRequest("AppWeighedSubmit", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                override fun onSuccess(data: Void?) {
                    dismissProgressDialog()
                    ToastUtils.showSuccess(R.string.submit_success)
                    // The field is cleared before onDone runs, so the next weighing starts from an
                    // empty field.
                    weight.setText(null)
                    onDone()
                }

                override fun onError(error: ApiError) {
                    super.onError(error)
                    dismissProgressDialog()
                }
            }))
}
