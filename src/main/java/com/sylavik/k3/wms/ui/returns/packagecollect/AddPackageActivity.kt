/*
 * Collects a batch of packages and submits them as one new package. When a mail number is entered,
 * it is first checked against the rows already in the adapter. It is then sent to the server with
 * the carrier chosen in the spinner, and CheckMailCallback handles the reply. The confirm button
 * rejects an empty list and asks for confirmation. It then sends every adapter row in one request,
 * which SubmitCallback handles. The adapter is state shared with the callbacks, which reach it
 * through this activity.
 */
package com.sylavik.k3.wms.ui.returns.packagecollect

import android.os.Bundle
import android.support.v7.widget.helper.ItemTouchHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.CheckPackageItem
import com.sylavik.k3.wms.model.CreatePackageRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.util.DialogUtils
import com.sylavik.k3.wms.util.UserUtils
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_add_package.*

/**
 * 创建包裹
 */
class AddPackageActivity : BaseToolbarActivity() {

    // Created lazily on first access; it is internal so SubmitCallback can clear it after a
    // successful submit.
    internal val adapter by lazy { createCollectAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // 确定按钮监听
        bt_confirm.setOnClickListener {
            // An empty list is rejected before any dialog appears; the error message reuses the
            // truck hint string.
            if (InputValidator.isEmpty(adapter)) {
                ToastUtils.showError(R.string.truck_hint)
                return@setOnClickListener
            }
            showSubmitConfirm()
        }
        // 验证物流单号
        InputValidator.setOnEnterListener(tv_truck_id, true) {
            InputValidator.validate(this, tv_truck_id, R.string.truck_hint) {
                checkMailNo(it)
            }
        }
    }

    // 确认是否提交
    private fun showSubmitConfirm() {
        MaterialDialog.Builder(this)
                .title(R.string.submit_confirm_tips)
                .positiveText(R.string.abs_ok)
                .negativeText(R.string.cancel)
                .onPositive { _, _ -> submitPackages() }
                .show()
    }

    // 提交包裹
    private fun submitPackages() {
        showProgressDialog(R.string.loading)
        // The whole current data list goes out in one request under the action name
        // "AppCreatePackage"; SubmitCallback closes the progress dialog on both success and error.
        SessionManager.getService().submitPackage(BaseRequest("AppCreatePackage", CreatePackageRequest(adapter.data)))
                .subscribe(CallbackSubscriber(SubmitCallback(this, this, this)))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 初始化承运商
        DialogUtils.loadSpinner(this, sp_carrier, "BaCarrier", UserUtils.getUser().houseId)
        // 初始化拖拽方法
        ItemTouchHelper(ItemDragAndSwipeCallback(adapter)).attachToRecyclerView(recycler_view)
        // Rows removed by swiping show a success toast.
        InputValidator.setOnItemDeleted(adapter) { ToastUtils.showSuccess(R.string.delete_suc) }
        // 设置适配器
        recycler_view.adapter = adapter
    }

    // 验证物流单号
    private fun checkMailNo(mailNo: String) {
        // The local duplicate check is a linear scan. For example, entering a number already in
        // the list shows "<number>" plus the packaged text and returns before any network call.
        adapter.data.forEach { item ->
            if (item.mailNo == mailNo) {
                ToastUtils.showError("${item.mailNo}${getString(R.string.packaged)}")
                return
            }
        }
        // A null selection, such as an empty spinner, skips everything silently. A selection that
        // is not an EnumDto shows no_carrier_data instead.
        val enumDto = sp_carrier.selectedItem
        enumDto?.let {
            if (enumDto is EnumDto) {
                showProgressDialog(R.string.in_progress)
                // The carrier id and mail number go to the server together, and the chosen EnumDto
                // is also handed to CheckMailCallback.
                SessionManager.getService().checkPackTruck(BaseRequest("AppPackageCheckMailNo", CheckPackageItem(enumDto.id, mailNo)))
                        .subscribe(CallbackSubscriber(CheckMailCallback(this, this, this, enumDto, this)))
            } else {
                ToastUtils.showError(R.string.no_carrier_data)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_add_package

}
