/*
 * Checks a pick batch of delivery orders item by item on the device before the batch is confirmed
 * on the server. initData reads the batch from the intent extras and sets the progress bar maximum
 * to the total quantity to check. The user enters an order number, which checkDoId matches and
 * which also sets custId. The user then scans a material; scanMaterial looks it up on the server,
 * handleMaterials narrows the results, and applyMaterial adds to the scanned quantity on the item
 * lines inside batchInfo and moves the progress bar. Once progress reaches the maximum,
 * submitBatch sends the batch, or focus moves to the package field first when packing is required.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.BatchReviewInfo2
import com.sylavik.k3.wms.model.BatchReviewRequest2
import com.sylavik.k3.wms.model.ReviewDoItemDto
import com.sylavik.k3.wms.model.ScanMaterialRequest
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.setGone
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_batch_ss_or_mu.*
import java.io.Serializable
import java.math.BigDecimal

class ConfirmItemActivity : BaseToolbarActivity() {

    private var batchId: String = ""

    /**
     * Set in initData; its item lines also hold the running scanQty values, so every handler reads
     * and changes the same objects.
     */
    private lateinit var batchInfo: BatchReviewInfo2

    override fun getLayoutId(): Int {
        return R.layout.activity_batch_ss_or_mu
    }

    override fun initView(savedInstanceState: Bundle?) {
        et_do_id.requestFocus()

        bt_confirm.setOnClickListener {
            submitBatch()
        }
        bt_detail.setOnClickListener {
            val bundle = Bundle()
            val itemList = getItems()
            // Hands the detail screen the item lines with whatever scanQty values have been
            // applied so far.
            bundle.putSerializable("batchReviewData", itemList as Serializable)
            jumpActivity(this@ConfirmItemActivity, SsOrMuDetailActivity::class.java, bundle)
        }
        // Enter on the order field only checks the order; Enter on the scan field starts the
        // lookup; Enter on the package field tries to submit.
        InputValidator.setOnEnterListener(et_do_id, true) {
            InputValidator.validate(this, et_do_id, R.string.do_id_hint) { checkDoId(it) }
        }
        InputValidator.setOnEnterListener(scan_number_et, true) {
            InputValidator.validate(this, scan_number_et, R.string.please_scan_materiel) { scanMaterial(it) }
        }
        InputValidator.setOnEnterListener(et_package_material) {
            InputValidator.validate(this, et_package_material, R.string.package_material_init) { submitBatch() }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val extras = intent.extras!!
        batchInfo = extras.getSerializable("batchReviewData") as BatchReviewInfo2
        batchId = extras.getString("batchReviewDataId")
        tv_sum.text = "${getString(R.string.do_id_sum)} : " + batchInfo.doDtos.size
        // Each line's qty is cut to an Int before summing, so lines of 3 and 2.5 give a maximum of
        // 5.
        progressBar.max = batchInfo.doItemDtos.sumBy { it.qty.toInt() }
        // The package row is shown only when the batch needs packing.
        ll_package_material.setGone(!batchInfo.needPack)
    }


    private fun setCountLabel(label: TextView, textRes: Int, number: Int) {
        label.text = getString(textRes) + " : " + number
    }

    /**
     * 查询物料信息
     */
    private fun scanMaterial(materialId: String) {
        // The order number is checked again on every scan, so custId is set and an empty or
        // unknown order stops before any request is sent.
        if (InputValidator.isEmpty(et_do_id, R.string.do_id_hint)) {
            return
        }

        if (!checkDoId(et_do_id.text.toString())) {
            return
        }

        val request = ScanMaterialRequest()
        request.custId = custId
        request.scanValue = materialId

        showProgressDialog(R.string.in_progress)
        SessionManager.getService()
            .scanMaterial(BaseRequest<ScanMaterialRequest>("AppScanMaterial", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<ScanMaterielResponse>(this) {
            override fun onSuccess(data: ScanMaterielResponse?) {
                dismissProgressDialog()

                // An empty result only shows an error; nothing is counted.
                if (data!!.materialDtos.isEmpty()) {
                    ToastUtils.showError(R.string.not_find_mate)

                    return
                } else {
                    handleMaterials(data.materialDtos)
                }

            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))
    }

    private var custId = ""

    private fun checkDoId(doId: String?): Boolean {
        // Either the order id or the traffic number identifies an order in this batch.
        val doDto = batchInfo.doDtos.firstOrNull { it.doId == doId || it.trafficNum == doId }

        if (doDto == null) {
            ToastUtils.showError(R.string.do_id_error)


            // On a miss, the scan field and material name are cleared and focus goes back to the
            // order field, so the next scan must start from a valid order.
            clearScanFields()
            et_do_id.requestFocus()
            return false
        } else {
            scan_number_et.requestFocus()

            //获取货主
            custId = batchInfo.doItemDtos[0].custId
            return true
        }
    }

    private fun clearScanFields() {
        scan_number_et.setText(null)
        materialName.text = null
    }

    /**
     * 校验输入的物料编码是否正确
     */
    private fun handleMaterials(materials: List<MaterialDto>) {
        // A single result is applied without filtering; applyMaterial reports batch_mate_error
        // itself if no item line has that material. selectAll lets the next scan replace the text.
        if (materials.size == 1) {
            applyMaterial(materials[0])
            scan_number_et.selectAll()
        } else {
            // With several results, only materials that appear on some item line are kept: none
            // gives an error, one is applied directly, and more open a picker.
            val filterMaterials = materials.filter { m -> batchInfo.doItemDtos.any { it.materialId == m.materialId } }
            when {
                filterMaterials.isEmpty() -> {
                    ToastUtils.showError(getString(R.string.batch_mate_error))
                }
                filterMaterials.size == 1 -> applyMaterial(filterMaterials[0])
                else -> showMaterialPicker(filterMaterials)
            }
        }
    }

    /**
     * Because every choice is sent to the callback, tapping a row applies that material at once;
     * returning true keeps the row selected.
     */
    private fun showMaterialPicker(materials: List<MaterialDto>) {
        MaterialDialog.Builder(this)
            .title(R.string.title_select_mate)
            .items(materials.map { getString(R.string.select_mate, it.materialName, it.materialId) })
            .alwaysCallSingleChoiceCallback()
            .itemsCallbackSingleChoice(-1, object : MaterialDialog.ListCallbackSingleChoice {
                override fun onSelection(dialog: MaterialDialog?, view: View?, which: Int, text: CharSequence?): Boolean {
                    applyMaterial(materials[which])
                    return true
                }
            })
            .positiveText(R.string.abs_ok)
            .show()
    }

    private fun applyMaterial(materialDto: MaterialDto) {
        // Gathers every item line for this material across all orders in the batch, because the
        // required count is checked over all of them together.
        var useMaterList = ArrayList<ReviewDoItemDto>()
        val preMaterList = getItems()
        for (preMaterDto in preMaterList) {
            if (preMaterDto.materialId == materialDto.materialId) {
                useMaterList.add(preMaterDto)
            }
        }
        var sumCount = BigDecimal.ZERO
        if (useMaterList.isNotEmpty()) {
            materialName.text = materialDto.materialName
            for (doItem in useMaterList) {
                sumCount = sumCount.add(doItem.qty)
            }
            // The required label shows the summed qty cut to an Int, e.g. lines of 4 and 6 show
            // 10.
            setCountLabel(tv_qty, R.string.fhdfh_should_check, sumCount.toInt())
            // A null scanQty is treated as zero so that the additions below can run.
            useMaterList.forEach { if (it.scanQty == null) it.scanQty = BigDecimal.ZERO }
            // A scan counts only while the total scanned is below the total required for this
            // material, and goes to the first matching line it fits in (qty 10 and scanQty 8 take
            // no ratio 5); progress grows by the same truncated ratio.
            val line = useMaterList.firstOrNull { it.scanQty.add(materialDto.transRatio) <= it.qty }
            if (line != null && useMaterList.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.scanQty) } < sumCount) {

                ToastUtils.showInfo(R.string.merge_place_scan)
                line.scanQty = line.scanQty.add(materialDto.transRatio)
                progressBar.progress += materialDto.transRatio.toInt()
                setCountLabel(tv_qty_2, R.string.fhdfh_already_check, useMaterList.fold(BigDecimal.ZERO) { sum, item ->
                    sum.add(item.scanQty) }.toInt())
            } else {
                ToastUtils.showError(getString(R.string.pick_add_hint))
            }
        } else {
            ToastUtils.showError(getString(R.string.batch_mate_error))
        }
        // This check also runs after a rejected scan. Reaching the maximum either moves focus to
        // the package field or submits right away.
        if (progressBar.progress == progressBar.max) {
            if (batchInfo.needPack) {
                et_package_material.requestFocus()
            } else {
                submitBatch()
            }

        }
    }

    private fun getItems(): List<ReviewDoItemDto> {
        return batchInfo.doItemDtos
    }

    private fun submitBatch() {
        // Both the confirm button and Enter on the package field end here, so nothing is sent
        // until every unit has been scanned.
        if (progressBar.max != progressBar.progress) {
            ToastUtils.showError(getString(R.string.batch_submit_hint))
            return
        }
        // The package number is required only when the batch needs packing; otherwise the field's
        // text is still sent as packNo.
        if (batchInfo.needPack && TextUtils.isEmpty(et_package_material.text.toString())) {
            ToastUtils.showError(R.string.package_material_init)
            return
        }
        showProgressDialog(R.string.loading)

        val request = BatchReviewRequest2()
        var list = ArrayList<String>()
        // Only the order ids are sent, not the scanned quantities of each line.
        for (doDto in batchInfo.doDtos) {
            list.add(doDto.doId)
        }
        request.doIdList = list
        request.packNo = et_package_material.text.toString()
        request.pickOrderId = batchInfo.pickOrderId

        SessionManager.getService().batchCheckConfirmOk(
            BaseRequest<BatchReviewRequest2>("AppCkBatchCheckConfirmOk", request)
        ).subscribe(
            CallbackSubscriber(object : ApiCallback<Void>(this@ConfirmItemActivity) {
                override fun onSuccess(data: Void?) {
                    dismissProgressDialog()
                    // On success, the toast names the batch number held by BatchReviewSingleton,
                    // and the screen moves back to ScanPickOrderActivity.
                    ToastUtils.showInfo(getString(R.string.batch_review_prompt4, BatchReviewSingleton.getInstance().getBatchNo()))
                    jumpActivity(mContext, ScanPickOrderActivity::class.java)
                }

                override fun onError(error: ApiError) {
                    super.onError(error)
                    dismissProgressDialog()
                }

            }))
    }
}
