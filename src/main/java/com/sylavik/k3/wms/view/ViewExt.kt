package com.sylavik.k3.wms.view

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.beteng.test.R

/** Hides the view, taking no room, when gone is true; shows it otherwise. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** Shows the batch of a stock item: its customer, material and batch property. */
fun showBatchProperty(activity: Activity, custId: String?, materialId: String?, wmBatchPropertyId: String?) {
    MaterialDialog.Builder(activity)
            .title(R.string.batch_property)
            .content(activity.getString(R.string.batch_property_content, custId, materialId, wmBatchPropertyId))
            .positiveText(R.string.sure)
            .show()
}
