/*
 * Checks the place entry against the warehouse and container labels on the screen, and loads the
 * container task only on a match. When both labels show the same text, the entry must equal the
 * warehouse label; when they differ, it must equal the container label. A mismatch shows a toast
 * and loads nothing.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.text.TextUtils
import android.widget.TextView

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.util.ToastUtils

internal class InitViewPlaceActionCallback(private val action: InitViewPlaceAction) : (String) -> Unit {
    override fun invoke(input: String) {
        // Equal labels, e.g. both "A1", mean an entry of "A1" calls getContainerTask.
        if(TextUtils.equals(action.activity.findViewById<TextView>(R.id.ware_num_tv).text.toString(), action.activity.findViewById<TextView>(R.id.container_num_tv).text.toString())) {
            if (TextUtils.equals(action.activity.findViewById<TextView>(R.id.ware_num_tv).text.toString(), action.activity.findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et).text.toString())) {
                action.activity.getContainerTask()
            } else {
                ToastUtils.showShort(R.string.place_not_equal)
            }
        }
       // This condition is the exact negation of the first, so exactly one block runs. With labels
       // "A1" and "C7", only an entry of "C7" succeeds.
       if(!TextUtils.equals(action.activity.findViewById<TextView>(R.id.ware_num_tv).text.toString(), action.activity.findViewById<TextView>(R.id.container_num_tv).text.toString())) {
            if (TextUtils.equals(action.activity.findViewById<TextView>(R.id.container_num_tv).text.toString(), action.activity.findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et).text.toString())) {
                action.activity.getContainerTask()
            } else {
                ToastUtils.showShort(R.string.container_id_not_equal)
            }
        }
    }
}
