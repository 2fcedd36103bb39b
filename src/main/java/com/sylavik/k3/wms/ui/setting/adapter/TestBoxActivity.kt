package com.sylavik.k3.wms.ui.setting.adapter

import android.os.Bundle
import android.view.KeyEvent
import com.sylavik.k3.wms.beteng.test.R
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_test_box.*

/**
 * A place to try the scanner: each code scanned (or typed) and ended with Enter is shown with its
 * length, and the field is cleared for the next one.
 */
class TestBoxActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_test_box

    override fun initView(savedInstanceState: Bundle?) {
        et_test.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP) {
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_ENTER
            }
            val code = et_test.text.toString()
            tv_result.text = getString(R.string.test_box_result, code, code.length)
            et_test.setText("")
            true
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
