/*
 * Screen that shows the picked-detail layout with no setup of its own, because both init hooks are
 * empty.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.os.Bundle
import com.sylavik.k3.wms.beteng.test.R
import com.zhou.framework.baseui.BaseToolbarActivity

class SubmitExceptionActivity: BaseToolbarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_picked_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
