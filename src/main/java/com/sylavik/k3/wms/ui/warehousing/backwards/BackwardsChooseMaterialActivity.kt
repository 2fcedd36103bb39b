/*
 * Shows the materials that BackWardsSingleton holds as a list of rows, each with its name and id
 * in R.string.select_mate. A tap narrows that list to the one tapped material and returns
 * RESULT_OK.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.os.Bundle
import android.widget.ArrayAdapter
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehousing.backwards.data.BackWardsSingleton
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_backwards_choose_material.*

/**
 * One of the materials a scan found is tapped: it is left alone in
 * BackWardsSingleton.materialDtos, and the screen returns RESULT_OK.
 */
class BackwardsChooseMaterialActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int = R.layout.activity_backwards_choose_material

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val singleton = BackWardsSingleton.getInstance()
        // The list is captured once, so positions in the list view map one to one onto it, as the
        // rows are built by map in the same order.
        val materials = singleton.materialDtos
        lv_material.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                materials.map { getString(R.string.select_mate, it.materialName, it.materialId) })
        lv_material.setOnItemClickListener { _, _, position, _ ->
            singleton.materialDtos = listOf(materials[position])
            setResult(RESULT_OK)
            finish()
        }
    }
}
