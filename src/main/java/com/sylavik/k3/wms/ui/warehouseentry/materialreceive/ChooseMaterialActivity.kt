/*
 * Lists the material entries held in MaterialReceiveSingleton and lets the user pick one. The
 * choice is written back to the singleton and the screen finishes with RESULT_OK, so the caller
 * reads the selection from the singleton rather than from an intent.
 */
package com.sylavik.k3.wms.ui.warehouseentry.materialreceive

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.ChooseMaterialAdapter
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_choose_material.*

class ChooseMaterialActivity : BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_choose_material
    }

    override fun initView(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_chooseMaterial.layoutManager = layoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        val singleton = MaterialReceiveSingleton.getInstance()
        val list = singleton.materialDtos
        // The adapter is given the singleton's own materialDtos list, so click positions line up
        // with that list.
        val adapter = ChooseMaterialAdapter(R.layout.item_choose_material_rv, list)
        rv_chooseMaterial.adapter = adapter
        adapter.onItemClickListener = this

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val singleton = MaterialReceiveSingleton.getInstance()
        // Indexes the same list the adapter shows; this holds only while the singleton's list is
        // unchanged during display.
        singleton.setSelectedMaterial(singleton.materialDtos[position])
        setResult(Activity.RESULT_OK)
        finish()
    }
}
