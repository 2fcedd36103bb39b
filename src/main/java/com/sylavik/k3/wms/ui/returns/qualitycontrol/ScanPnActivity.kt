/*
 * Runs the return quality-check screen for one return package passed in by the previous screen.
 * Each scanned PN is sent to the server, and the returned items are merged into the list, marked
 * eligible or not from the radio button. On confirm, the user can submit straight away. Or they
 * can fill in matching details, query candidate POs, pick some in a bottom sheet, and then submit.
 * Each network call shows a progress dialog that its callback dismisses. After a successful submit
 * the screen jumps to ScanMailNoActivity.
 */
package com.sylavik.k3.wms.ui.returns.qualitycontrol

import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.text.TextUtils
import android.view.LayoutInflater
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.CheckQtPnRequest
import com.sylavik.k3.wms.model.CheckQtPnResponse
import com.sylavik.k3.wms.model.PackageMatchingList
import com.sylavik.k3.wms.model.WmReturnPackage
import com.sylavik.k3.wms.model.WmReturnPackageItem
import com.sylavik.k3.wms.model.WmReturnPakagePo
import com.sylavik.k3.wms.ui.returns.qualitycontrol.adapter.ChoosePoAdapter
import com.sylavik.k3.wms.ui.returns.qualitycontrol.adapter.PackageDetailAdapter
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_return_sacn_pn.*
import kotlinx.android.synthetic.main.dialog_matching_po.view.*
import kotlinx.android.synthetic.main.sheet_choose_pn.*
import java.math.BigDecimal

class ScanPnActivity : BaseToolbarActivity() {
    /**
     * Inflated once and reused, so the matching fields keep whatever was typed if the dialog is
     * opened again.
     */
    private val matchDialogView by lazy { LayoutInflater.from(this).inflate(R.layout.dialog_matching_po, null) }
    private val adapter by lazy { PackageDetailAdapter(ArrayList()) }
    private lateinit var returnPackage: WmReturnPackage

    override fun getLayoutId() = R.layout.activity_return_sacn_pn

    override fun initView(savedInstanceState: Bundle?) {
        // The package must arrive as a Serializable extra under this key; its custId, mailNo and
        // custName are copied into every scanned item.
        returnPackage = intent.extras.getSerializable("AppPackageQtCheckMailNo") as WmReturnPackage


        bt_confirm.setOnClickListener {
            // Submission is refused while no PN has been scanned.
            if (InputValidator.isEmpty(adapter)) {
                ToastUtils.showError(R.string.cant_quality_submit)
            } else {
                // Yes leads to match details, then the PO query, then the PO sheet, then submit;
                // No submits with the package unchanged.
                MaterialDialog.Builder(this)
                        .title(R.string.matching_mess_hint)
                        .content(R.string.matching_mess_content)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive { _, _ -> showMatchDialog() }
                        .onNegative { _, _ -> submitQt() }
                        .show()

            }
        }

        // Pressing enter runs the non-empty check first, so checkPn only receives a non-blank PN.
        InputValidator.setOnEnterListener(tv_pn, true) {
            InputValidator.validate(this, tv_pn, R.string.pn_empty) { checkPn(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        recycler_view.adapter = adapter
    }


    private fun checkPn(value: String) {
        showProgressDialog(R.string.in_progress)

        // The package's custId goes with the PN; CheckPnCallback feeds each returned item to
        // addScannedItem.
        SessionManager.getService().checkQtPn(BaseRequest("AppPackageQtCheckPn", CheckQtPnRequest(value, returnPackage.custId))).subscribe(CallbackSubscriber(CheckPnCallback(this, this)))
    }


    private fun addScannedItem(item: WmReturnPackageItem) {
        // Eligibility is read from the radio button when the server answers, not when the PN was
        // scanned.
        item.eligible = rb_eligible.isChecked
        item.checkStatus = if (rb_eligible.isChecked) "1" else "0"
        item.custId = returnPackage.custId
        item.mailNo = returnPackage.mailNo
        item.custName = returnPackage.custName

        if (InputValidator.isEmpty(adapter)) {
            //如果列表里没有重复数据直接添加，数量默认为1
            item.qty = BigDecimal.ONE
            adapter.addData(item)
        } else {
            //扫描数据的判断相同字段， 物料号、是否合格、pn码所有数据相同，数量加一
            val data = adapter.data
            // Rows merge only when materialId, checkStatus and pn all match. Scanning the same
            // eligible PN twice gives one row with qty 2. Scanning it once eligible and once not
            // gives two rows of qty 1.
            data.forEachIndexed { index, row ->
                if (TextUtils.equals(row.materialId, item.materialId) && TextUtils.equals(row.checkStatus, item.checkStatus) && TextUtils.equals(row.pn, item.pn)) {
                    // The matching row grows by exactly one; the incoming item is dropped.
                    row.qty = row.qty.add(BigDecimal.ONE)
                    adapter.notifyItemChanged(index)
                    // This returns from addScannedItem itself, because forEachIndexed is inline,
                    // so no new row is appended.
                    return
                }
            }
            //列表中无相同数据， 数量默认为1
            item.qty = BigDecimal.ONE
            adapter.addData(item)
        }
    }


    private fun showMatchDialog() {
        MaterialDialog.Builder(mContext)
                .title(R.string.return_dialog_matching_title)
                .customView(matchDialogView, true)
                .positiveText(R.string.abs_ok)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .autoDismiss(false)
                .onPositive { dialog, _ ->

                    returnPackage.oriOrderId = InputValidator.textOf(matchDialogView.et_ori_order_id)

                    returnPackage.oriCustTradeId = InputValidator.textOf(matchDialogView.et_ori_cust_trade_id)

                    returnPackage.sender = InputValidator.textOf(matchDialogView.et_sender)

                    returnPackage.senderTel = InputValidator.textOf(matchDialogView.et_sender_tel)
                    returnPackage.remark = InputValidator.textOf(matchDialogView.et_remark)

                    queryMatchingPo()
                    dialog.dismiss()
                }
                .onNegative { dialog, _ -> dialog.dismiss() }
                .build()
                .show()

    }


    private fun queryMatchingPo() {
        showProgressDialog(R.string.in_progress)

        // The whole package is sent, including the matching fields just copied in.
        SessionManager.getService().matchingPo(BaseRequest("AppQtPackageMatchingPo", returnPackage)).subscribe(CallbackSubscriber(MatchingPoCallback(this, this)))
    }

    private fun showChoosePo(wmReturnPoList: List<WmReturnPakagePo>) {
        val dlg = BottomSheetDialog(this)
        val adp = ChoosePoAdapter(wmReturnPoList)
        // Taps toggle selection, so several POs can be chosen at once.
        adp.setOnItemClickListener { poAdapter, _, position ->
            wmReturnPoList[position].isSelect = !wmReturnPoList[position].isSelect
            poAdapter.notifyItemChanged(position)
        }


        dlg.setContentView(R.layout.sheet_choose_pn)
        dlg.rlv_sheet.adapter = adp
        //不能点击外部取消
        dlg.setCanceledOnTouchOutside(false)

        dlg.bt_sure.setOnClickListener {
            // The poIds of the selected POs are joined with commas; selecting P1 and P3 gives
            // "P1,P3".
            returnPackage.poIdList = wmReturnPoList.filter(WmReturnPakagePo::isSelect).joinToString(",", transform = WmReturnPakagePo::poId)
            dlg.dismiss()
            submitQt()
        }

        dlg.show()
    }


    private fun submitQt() {
        showProgressDialog(R.string.loading)
        // The response model doubles as the submit payload, carrying the current list rows and the
        // package.
        val checkQtPnResponse = CheckQtPnResponse()
        checkQtPnResponse.pnList = adapter.data
        checkQtPnResponse.wmReturnPakage = returnPackage
        SessionManager.getService().submitQt(BaseRequest("AppQtCreatePackage", checkQtPnResponse)).subscribe(CallbackSubscriber(SubmitCallback(this, this)))
    }

    /**
     * Each callback dismisses the progress dialog itself on both success and error, after the base
     * error handling.
     */
    private class CheckPnCallback(progress: ProgressCapable, private var activity: ScanPnActivity) : ApiCallback<CheckQtPnResponse>(progress) {

        override fun onSuccess(data: CheckQtPnResponse?) {
            activity.dismissProgressDialog()
            data?.pnList?.forEach { activity.addScannedItem(it) }
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }

    private class MatchingPoCallback(progress: ProgressCapable, private var activity: ScanPnActivity) : ApiCallback<PackageMatchingList>(progress) {

        override fun onSuccess(data: PackageMatchingList?) {
            activity.dismissProgressDialog()
            // A null result still opens the sheet, just with no POs to choose.
            activity.showChoosePo(data?.poList ?: emptyList())
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }

    private class SubmitCallback(progress: ProgressCapable, private var activity: ScanPnActivity) : ApiCallback<Void>(progress) {

        override fun onSuccess(data: Void?) {
            activity.dismissProgressDialog()
            ToastUtils.showSuccess(R.string.submit_success)
            activity.jumpActivity(activity, ScanMailNoActivity::class.java)
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }


}
