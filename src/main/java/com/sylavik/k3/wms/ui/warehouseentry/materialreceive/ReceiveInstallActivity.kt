package com.sylavik.k3.wms.ui.warehouseentry.materialreceive

import android.os.Bundle
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.util.SharedPrefs
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_receive_install.*

/**
 * The receipt settings that ChooseFactoryActivity reads: whether a container code is generated
 * ("containerCreateWay" "1"; else the container is scanned) and whether a generated one is taken
 * at once ("autoCreateContainer").
 */
class ReceiveInstallActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_install
    }

    override fun initView(savedInstanceState: Bundle?) {
        sure_btn.setOnClickListener {
            val prefs = SharedPrefs.getInstance()
            prefs.put("containerCreateWay", if (cb_gen_container.isChecked) "1" else "0")
            prefs.putBoolean("autoCreateContainer", cb_auto_bind.isChecked)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val prefs = SharedPrefs.getInstance()
        cb_gen_container.isChecked = prefs.getString("containerCreateWay") == "1"
        cb_auto_bind.isChecked = prefs.getBoolean("autoCreateContainer")
    }
}
