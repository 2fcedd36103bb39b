package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.beteng.test.R.id as ViewIds
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.session.StockTakeSession
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.StockTakingChooseMaterialAdapter
import com.zhou.framework.baseui.BaseToolbarActivity

/**
 * Lists the session's materials; a tap stores the choice in StockTakeSession and returns
 * RESULT_OK, so the caller reads the selection from the session, not from an Intent.
 */
class StockTakingChooseMaterialActivity: BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener {

    private var viewCache: HashMap<Int, View?>? = null

    override fun initView(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        (findCachedView(ViewIds.rv_chooseMaterial) as RecyclerView).layoutManager = layoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        val materialList = StockTakeSession.getInstance().getMaterialList()

        val adapter = StockTakingChooseMaterialAdapter(R.layout.item_stock_taking_choose_material_rv,materialList)
        (findCachedView(ViewIds.rv_chooseMaterial) as RecyclerView).adapter = adapter
        adapter.onItemClickListener = this

    }

    override fun getLayoutId(): Int = R.layout.activity_stock_taking_choose_material

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val session = StockTakeSession.getInstance()
        // position indexes the list the adapter was built from, so the session list must not
        // change while this screen is open.
        session.setSelectedMaterial(session.getMaterialList()[position])
        setResult(Activity.RESULT_OK)
        finish()

    }

    // Looks a view up once by id and caches it for later calls
    fun findCachedView(id: Int): View? {
        // Created on first use, so the cache exists before any lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null reads the same as a missing key, so an id not found in the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
