/*
 * Collects scanned PN codes into a swipe-to-delete list and submits them for one material and
 * customer. Pressing Enter in the input field adds the text as a list row. Submitting joins the
 * rows into one comma-terminated string and sends it with the material from the launching intent
 * and the customer of the first purchase order held in BasicSingleton. On success the screen
 * closes.
 */
package com.sylavik.k3.wms.ui.warehouseentry.PnInfo

import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.SavePnRequst
import com.sylavik.k3.wms.model.SavePnResponse
import com.sylavik.k3.wms.ui.warehouseentry.PnInfo.adapter.PnAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoInfoDto
import com.sylavik.k3.wms.util.BasicSingleton
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_pn_info.*

/*
* 入库PN
* */
class PnInfoActivity : BaseToolbarActivity(), OnItemSwipeListener {


    private val pnAdapter = PnAdapter()
    // This list is handed to the adapter in initData, and submitPns reads it, so rows added or
    // swiped away through the adapter are what gets submitted.
    private var scannedPns = arrayListOf<String>()


    override fun getLayoutId(): Int = R.layout.activity_pn_info

    override fun initView(savedInstanceState: Bundle?) {
        setupSwipeDelete()
        // InputValidator checks that the field is not empty before the code is added. Duplicate
        // codes are not rejected.
        InputValidator.setOnEnterListener(et_pn) {
            InputValidator.validate(this, et_pn, R.string.please_input) {
                pnAdapter.addData(et_pn.text.toString())
            }
        }
        btn_submit.setOnClickListener { submitPns() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        pnAdapter.setNewData(scannedPns)
        rlv_pn.adapter = pnAdapter
    }


    /*
    * 提交扫描的PN
    * */
    private fun submitPns() {
        if (scannedPns.isEmpty()) {
            ToastUtils.showShort(R.string.please_scan)
            return
        }
        // Each code is followed by a comma, so ["A","B"] becomes "A,B,", trailing comma included.
        var pnStr = ""
        scannedPns.forEach { pn ->
            pnStr += "$pn,"
        }
        val submitDto = SavePnRequst()
        // The intent must carry a MaterialDto under this key, or the cast throws.
        val material = intent.getSerializableExtra("00011") as MaterialDto
        val basicSingleton = BasicSingleton.getInstance()
        // The customer comes from the first PoInfoDto of the stored scan-in order, so that list
        // must not be empty.
        val poInfoDto: PoInfoDto = basicSingleton.getScanInWareOrderResponse().poInfoDtos.get(0)
        submitDto.custId = poInfoDto.custId
        submitDto.materialId = material.materialId
        submitDto.pns = pnStr
        val request = BaseRequest<SavePnRequst>("AppPnSubmitPoPn", submitDto)
        // The callback gets the activity for both the progress handling passed to ApiCallback and
        // the later dismiss and finish calls.
        SessionManager.getService()
                .savePn(request)
                .subscribe(CallbackSubscriber(SavePnCallback(this@PnInfoActivity, this@PnInfoActivity, this@PnInfoActivity, this@PnInfoActivity)))

    }

    /*
       * 设置返回值回调
       * */
    class SavePnCallback(private val progress: ProgressCapable, progressCapable: ProgressCapable, private val activity: PnInfoActivity, activity1: PnInfoActivity) : ApiCallback<SavePnResponse>(progressCapable) {

        /**
         * Closing the activity after the toast returns the user to the previous screen once the
         * PNs are saved.
         */
        override fun onSuccess(t: SavePnResponse?) {
            activity.dismissProgressDialog()
            ToastUtils.showLong(R.string.success)
            activity.finish()
        }

        /**
         * The base handling runs first, then the dialog is dismissed and the server's message is
         * shown. The activity stays open so the list can be submitted again.
         */
        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
            ToastUtils.showError(error.message)
        }

    }

    /*
    * 为列表添加侧滑删除
    * */
    private fun setupSwipeDelete() {
        // The helper's callback routes swipe gestures on rlv_pn to the adapter. Swiping works only
        // after enableSwipeItem is called and the listener is set.
        val mItemDragAndSwipeCallback = ItemDragAndSwipeCallback(pnAdapter)
        val itemTouchHelper = ItemTouchHelper(mItemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rlv_pn)
        pnAdapter.enableSwipeItem()
        pnAdapter.setOnItemSwipeListener(this@PnInfoActivity)
    }

    /*
    * 添加删除扫描的PN的回调
    * */
    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

    }

    // Redraws the whole list after a row is swiped away, so the remaining rows show correctly.
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        pnAdapter.notifyDataSetChanged()
    }

    override fun onItemSwipeMoving(canvas: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {

    }
}
