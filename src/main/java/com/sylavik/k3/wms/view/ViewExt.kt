package com.sylavik.k3.wms.view

import android.view.View
import android.widget.EditText
import com.zhou.framework.util.ToastUtils

/** Hides the view, taking no room, when gone is true; shows it otherwise. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** True when the field holds only blanks; then messageRes, where given, is shown. */
fun EditText.isInputEmpty(messageRes: Int = 0): Boolean {
    val empty = text.toString().trim().isEmpty()
    if (empty && messageRes != 0) ToastUtils.showError(messageRes)
    return empty
}
