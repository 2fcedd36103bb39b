/*
 * Builds the profile tab. It shows the current user's name and employee code, and wires each row
 * to an action: switch warehouse, check for app updates, open system language settings, open the
 * test box, clear the cache or sign out. The update check shows a progress indicator and hides it
 * again in whichever update callback fires.
 */
package com.sylavik.k3.wms.ui.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.LoginActivity
import com.sylavik.k3.wms.ui.setting.SwitchHouseActivity
import com.sylavik.k3.wms.ui.setting.adapter.TestBoxActivity
import com.sylavik.k3.wms.util.UserUtils
import com.pgyersdk.update.PgyUpdateManager
import com.pgyersdk.update.UpdateManagerListener
import com.pgyersdk.update.javabean.AppBean
import com.zhou.framework.baseui.BaseFragment
import com.zhou.framework.util.AppUtils
import com.zhou.framework.util.CacheCleaner
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initView(view: View, bundle: Bundle?) {

    }

    override fun initData(bundle: Bundle?) {
        // UserUtils.getUser() is called once per field.
        tv_user_code.text = UserUtils.getUser().userName
        tv_user_employee_code.text = UserUtils.getUser().employeeCode
        ll_change_house.setOnClickListener { jumpActivity(SwitchHouseActivity::class.java) }
        ll_check_update.setOnClickListener { checkForUpdate() }
        ll_change_language.setOnClickListener { openLanguageSettings() }
        ll_test_box.setOnClickListener { jumpActivity(TestBoxActivity::class.java) }
        bt_clear_cache.setOnClickListener { clearCache() }
        bt_sign_out.setOnClickListener { showSignOutDialog() }
        // The same 1.7.21 literal also appears in SplashActivity, so a version change touches
        // both.
        tv_version.text = "版本1.7.21"
    }

    private fun clearCache() {
        // The cleaner gets the application context rather than the fragment's activity. The
        // success toast follows as soon as clean() returns, and no result is checked.
        CacheCleaner(AppUtils.getApplication().applicationContext).clean()
        ToastUtils.showSuccess(R.string.clear_cache_success)
    }

    private fun openLanguageSettings() {
        // This only opens the system language settings screen; the app sets no locale itself here.
        startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS))
    }

    private fun checkForUpdate() {
        // Progress is shown before registering, and each of the three listener callbacks calls
        // hideProgress first.
        showProgress(R.string.in_progress)
        PgyUpdateManager.Builder()
                .setForced(false)//设置是否强制更新
                .setUserCanRetry(true)//失败后是否提示重新下载
                .setUpdateManagerListener(object : UpdateManagerListener {
                    override fun checkUpdateFailed(e: Exception) {
                        hideProgress()
                        // Exception messages can be null, so toString() is the fallback text.
                        ToastUtils.showError(e.message ?: e.toString())
                    }

                    override fun onUpdateAvailable(appBean: AppBean) {
                        hideProgress()
                        // The download starts at once with appBean's URL; this code shows no
                        // confirmation dialog before it.
                        PgyUpdateManager.downLoadApk(appBean.downloadURL)
                    }

                    override fun onNoUpdateAvailable() {
                        hideProgress()
                        ToastUtils.showInfo(R.string.no_update_package)
                    }
                })
                .register()
    }

    private fun showSignOutDialog() {
        // The dialog is built on mActivity, so it needs the fragment to be attached.
        MaterialDialog.Builder(mActivity)
                .title(R.string.mine_confirm)
                .positiveText(R.string.abs_ok)
                .negativeText(R.string.cancel)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        // Confirming only opens LoginActivity; the cancel button has no callback
                        // here.
                        jumpActivity(LoginActivity::class.java)
                    }
                })
                .show()
    }

}
