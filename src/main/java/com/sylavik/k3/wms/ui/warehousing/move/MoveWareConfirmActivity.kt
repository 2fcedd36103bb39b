/*
 * Shows the move confirmation screen. When extras are present, initView reads the "factoryId"
 * extra, and initData sets up the scan type spinner.
 */
package com.sylavik.k3.wms.ui.warehousing.move

import android.os.Bundle
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_move_ware_confirm.*

class MoveWareConfirmActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_move_ware_confirm
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.extras?.let {
            val factoryId = it.getString("factoryId")

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The spinner is set up through the same InputValidator helper the pallet screen uses for
        // input checks.
        InputValidator.initScanTypeSpinner(this, scan_type_sp)
    }
}
