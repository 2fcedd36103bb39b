/*
 * Weighs single boxes of an order. An entered order number loads that order's boxes through
 * loadWeighedOrder, which also stores the number in WeighedDataCache. A tapped box becomes the
 * selected box. Submit sends the entered weight for that box alone, then reloads the same order
 * from the cache so the list is refreshed.
 */
package com.sylavik.k3.wms.ui.stockout.weighed

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.BoxDto1
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.SingleWeighedOrderAdapter
import com.sylavik.k3.wms.ui.stockout.weighed.cache.WeighedDataCache
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_single_weighed.*

/**
 * 单品称重: scan an order; its boxes still to weigh are listed; a tapped box is weighed, its
 * weight entered and submitted, and the list follows.
 */
class SingleWeighedActivity : BaseToolbarActivity() {

    private val adapter = SingleWeighedOrderAdapter(R.layout.item_single_weighed_box, ArrayList())
    // Cleared on every load, so a box from an earlier list cannot be submitted.
    private var box: BoxDto1? = null

    override fun getLayoutId() = R.layout.activity_single_weighed

    override fun initView(savedInstanceState: Bundle?) {
        rv_box.layoutManager = LinearLayoutManager(this)
        rv_box.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            box = adapter.data[position]
            tv_box.text = getString(R.string.box_num) + ": " + adapter.data[position].boxId
        }
        InputValidator.setOnEnterListener(et_order_no, true) {
            InputValidator.validate(this, et_order_no, R.string.physical_delivery_hint) { load(it) }
        }
        bt_submit.setOnClickListener {
            val chosen = box ?: return@setOnClickListener ToastUtils.showError(R.string.weighed_box_hint)
            // Reloads by the order number that loadWeighedOrder stored, not by the text in the
            // field, which may have been changed since.
            submitWeighing(et_weight, listOf(chosen.boxId)) { load(WeighedDataCache.getInstance().orderNo) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun load(orderNo: String) = loadWeighedOrder(orderNo, false) {
        box = null
        tv_box.text = null
        adapter.setNewData(it.boxDtos)
    }
}
