/*
 * Runs after a scanned number passes validation. It clears num_et, sets both first-selection
 * flags, turns off ifAskBatchPropertyData, and starts scanMaterialNum only when placeTypeId is
 * set.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.util.ToastUtils

internal class InitViewScanActionCallback(private val action: InitViewScanAction): (String) -> Unit{
    override fun invoke(input: String) {
        action.activity.findViewById<NoAutoPopInputMethodEditText>(R.id.num_et).setText(null)
        // 重置首次选中
        action.activity.ifStockSpFirstSelected = true
        action.activity.ifQualityPropertySpFirstSelected = true
        action.activity.ifAskBatchPropertyData = false


        // A null placeTypeId blocks the material scan, and a toast is shown instead.
        if (action.activity.placeTypeId == null) {
            ToastUtils.showShort(R.string.scan_container1)
        } else{
            action.activity.scanMaterialNum()
        }
    }
}
