/*
 * Validates the scan_num_et field through InputValidator. On valid input it hands this action to
 * InitViewScanActionCallback, which reaches the activity through the action.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText

internal class InitViewScanAction(val activity: StockTaking2Activity):() -> Boolean {
    override fun invoke(): Boolean {
        return InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.scan_num_et), R.string.please_input, InitViewScanActionCallback(this))
    }
}
