/*
 * First step of return quality control: an entered mail number is sent to AppPackageQtCheckMailNo,
 * and the package the server returns is handed to ScanPnActivity in the extras, under a key equal
 * to the API name.
 */
package com.sylavik.k3.wms.ui.returns.qualitycontrol

import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.WmReturnPackage
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_scan_mail_no.*

/**
 * 退货质检: scan a return package's mail number; the package the server finds is checked on
 * ScanPnActivity.
 */
class ScanMailNoActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_scan_mail_no

    override fun initView(savedInstanceState: Bundle?) {
        // Enter in the mail number field runs validation with the mail_no_hint message, and
        // checkMailNo receives the entered text as it.
        InputValidator.setOnEnterListener(tv_mail_no, true) {
            InputValidator.validate(this, tv_mail_no, R.string.mail_no_hint) { checkMailNo(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun checkMailNo(mailNo: String) {
        // The progress dialog is closed on both success and error, so one call never leaves it on
        // screen.
        showProgressDialog(R.string.in_progress)
        val query = WmReturnPackage()
        // The query carries only the mail number, and every other field stays null.
        query.mailNo = mailNo
        SessionManager.getService().checkQtMailNo(BaseRequest("AppPackageQtCheckMailNo", query))
                .subscribe(CallbackSubscriber(object : ApiCallback<WmReturnPackage>(this) {
                    override fun onSuccess(returnPackage: WmReturnPackage) {
                        dismissProgressDialog()
                        // The field is cleared before the jump, so coming back to this screen
                        // leaves it ready for the next package.
                        tv_mail_no.setText(null)
                        val extras = Bundle()
                        // ScanPnActivity has to read the package with this same key string.
                        extras.putSerializable("AppPackageQtCheckMailNo", returnPackage)
                        jumpActivity(this@ScanMailNoActivity, ScanPnActivity::class.java, extras)
                    }

                    override fun onError(error: ApiError) {
                        // The base callback handles the error first, then the dialog is closed.
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }
}
