/*
 * Lists the pick orders that have boxes to weigh and shows the boxes of a tapped one. Both lists
 * come from the server through WeighedDataCache. initData stores the pick order list there, and
 * loadWeighedOrder stores the tapped order's number and data, which WeighedActivity then reads.
 * The lists are fetched again each time this screen is restarted.
 */
package com.sylavik.k3.wms.ui.stockout.weighed

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.WeighedGetPickOrderDataResponse
import com.sylavik.k3.wms.model.WeighedRequest
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.BatchWeighedAdapter
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.BatchWeighedOrderAdapter
import com.sylavik.k3.wms.ui.stockout.weighed.cache.WeighedDataCache
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_batch_weighed.*

/**
 * 批量称重: the pick orders with boxes to weigh; a tapped one shows its boxes, and 称重 weighs its
 * orders on WeighedActivity. Coming back, the lists are loaded again.
 */
class BatchWeighedActivity : BaseToolbarActivity() {

    private val orderAdapter = BatchWeighedOrderAdapter(ArrayList())
    private val boxAdapter = BatchWeighedAdapter(R.layout.item_weighed_box, ArrayList())

    override fun getLayoutId() = R.layout.activity_batch_weighed

    override fun initView(savedInstanceState: Bundle?) {
        rv_pick_order.layoutManager = LinearLayoutManager(this)
        rv_pick_order.adapter = orderAdapter
        rv_box.layoutManager = LinearLayoutManager(this)
        rv_box.adapter = boxAdapter
        // The tapped position indexes the cached pickOrderIds, which initData sets together with
        // this adapter's data, so both hold the same list. Passing true loads by pick order id.
        orderAdapter.setOnItemClickListener { _, _, position ->
            loadWeighedOrder(WeighedDataCache.getInstance().pickOrderData.pickOrderIds[position], true) {
                boxAdapter.setNewData(it.boxDtos)
            }
        }
        bt_weigh.setOnClickListener {
            // With no boxes shown there is no loaded pick order to weigh, so the weighing screen
            // is not opened.
            if (boxAdapter.data.isEmpty()) ToastUtils.showError(R.string.weighed_pick_order_hint)
            else jumpActivity(this, WeighedActivity::class.java)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The box list is emptied first so it does not show the boxes of a pick order that may no
        // longer be listed.
        boxAdapter.setNewData(null)
        SessionManager.getService().getWeighedPickOrders(BaseRequest("AppWeighedGetPickOrderData", WeighedRequest()))
                .subscribe(CallbackSubscriber(object : ApiCallback<WeighedGetPickOrderDataResponse>(this) {
                    override fun onSuccess(data: WeighedGetPickOrderDataResponse) {
                        WeighedDataCache.getInstance().pickOrderData = data
                        orderAdapter.setNewData(data.pickOrderIds)
                    }
                }))
    }

    override fun onRestart() {
        super.onRestart()
        // Returning here, for example after WeighedActivity finishes, refreshes both lists.
        initData(null)
    }
}
