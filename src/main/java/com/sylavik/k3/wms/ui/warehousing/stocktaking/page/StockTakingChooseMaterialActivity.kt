/*
 * Shows the materials held in the StockTakeSession singleton and returns a pick to the caller. A
 * tap stores the chosen entry back in that session instead of in a result Intent. The caller gets
 * only RESULT_OK and must read the selection from StockTakeSession.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.session.StockTakeSession
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.StockTakingChooseMaterialAdapter
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_stock_taking_choose_material.*

class StockTakingChooseMaterialActivity: BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        // Items are stacked in a single vertical column.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_chooseMaterial.layoutManager = layoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        val materialList = StockTakeSession.getInstance().getMaterialList()

        val adapter = StockTakingChooseMaterialAdapter(R.layout.item_stock_taking_choose_material_rv,materialList)
        rv_chooseMaterial.adapter = adapter
        adapter.onItemClickListener = this

    }

    override fun getLayoutId(): Int = R.layout.activity_stock_taking_choose_material

    // position indexes the session's material list directly. That list must be the same one the
    // adapter was built with, unchanged since initData.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val session = StockTakeSession.getInstance()
        session.setSelectedMaterial(session.getMaterialList()[position])
        // No data Intent is attached; the result code alone signals that a selection was stored.
        setResult(Activity.RESULT_OK)
        finish()

    }

}
