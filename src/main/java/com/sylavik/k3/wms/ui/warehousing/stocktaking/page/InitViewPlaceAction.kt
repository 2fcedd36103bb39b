/*
 * Focuses the place field and passes it to InputValidator, which runs InitViewPlaceActionCallback
 * once the input passes. That callback compares the entry with the labels on the screen.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText

internal class InitViewPlaceAction(val activity: StockTaking2Activity) : () -> Boolean {


    /**
     * Returns whatever InputValidator.validate reports. Focus is requested first, so the caret is
     * on the place field whatever the validation result.
     */
    override fun invoke(): Boolean {
        with(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et)) {
            requestFocus()
            return InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et), R.string.please_input, InitViewPlaceActionCallback(this@InitViewPlaceAction))
        }
    }
}
