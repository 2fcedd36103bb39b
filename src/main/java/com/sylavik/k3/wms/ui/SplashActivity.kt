/*
 * Shows a splash screen with an environment-tagged version, then after 2000 ms opens LoginActivity
 * and finishes itself; the delayed task posted in initData is cleared in onDestroy.
 */
package com.sylavik.k3.wms.ui

import android.os.Bundle
import android.os.Handler
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.view.setGone
import com.zhou.framework.baseui.BaseActivity
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseActivity() {
    private val handler = Handler()

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView(bundle: Bundle?) {
        tv_version.text = getString(R.string.envTag) + "V1.7.21"
        // The sloganGone boolean resource decides whether the slogan image is hidden.
        iv_slogan.setGone(resources.getBoolean(R.bool.sloganGone))
    }

    override fun initData(bundle: Bundle?) {
        handler.postDelayed({
            this@SplashActivity.jumpActivity(this@SplashActivity, LoginActivity::class.java)
            finish()
        }, 2000)
    }

    override fun onDestroy() {
        // A splash closed before the 2000 ms opens no login screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


}
