/*
 * Works from the task state in MaterialReceiveSingleton. It reads the container, the order's
 * customer, the task's PO lines, the receipt's containers and the task id from there. It writes
 * the stock, quality and state lists, the materials to choose from, the chosen PO line and its
 * property adapter for the screens it opens. The request codes send each answer to its next step:
 * a choice leads on to the tag scan, and a finished tag scan redraws the counts. Counts are drawn
 * when the screen starts and after every tag scan that answers OK.
 */
package com.sylavik.k3.wms.ui.warehouseentry.materialreceive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.MaterialReceiveScanFinishRequest
import com.sylavik.k3.wms.model.ScanMaterialRequest
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.adapter.MaterialReceiveBatchPropertyAdapter
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.util.DialogUtils
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_material_receive.*
import java.math.BigDecimal

/**
 * The receipt onto a container of the task (MaterialReceiveSingleton): a scanned material of the
 * task's PO lines (one of several through ChooseMaterialActivity) is received by its tags on
 * SanTagActivity; the counts show what the task has received and still needs. Finish ends the
 * task (AppRkScanFinish) and goes back to the factory.
 */
class MaterialReceiveActivity : BaseToolbarActivity() {

    /**
     * Request codes that onActivityResult tells apart.
     */
    private val chooseMaterial = 1
    private val scanTag = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_material_receive
    }

    override fun initView(savedInstanceState: Bundle?) {
        // scanMaterial is reached only through validate's callback, with the scanned text.
        InputValidator.setOnEnterListener(et_material, true) {
            InputValidator.validate(this, et_material, R.string.qd_scan_materiel_hint) { scanMaterial(it) }
        }
        btn_finish.setOnClickListener { finishTask() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val singleton = MaterialReceiveSingleton.getInstance()
        tv_container.text = singleton.containerId
        // Only the stock list depends on the order's customer; the quality and state lists are
        // loaded without one.
        DialogUtils.loadEnum(this, "BaWmsStock", singleton.scanInWareOrderResponse.custId) { singleton.stockData = it }
        DialogUtils.loadEnum(this, "materialQuality", null) { singleton.qualityData = it }
        DialogUtils.loadEnum(this, "material_state", null) { singleton.materialStateData = it }
        showCounts()
    }

    private fun scanMaterial(value: String) {
        showProgressDialog(R.string.in_progress)
        val singleton = MaterialReceiveSingleton.getInstance()
        val request = ScanMaterialRequest()
        request.custId = singleton.scanInWareOrderResponse.custId
        request.scanValue = value
        SessionManager.getService().scanMaterial(BaseRequest("AppScanMaterial", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<ScanMaterielResponse>(this) {
                override fun onSuccess(response: ScanMaterielResponse) {
                    val lines = singleton.taskResponse.poDetailDto.poItemDtos
                    // Keeps only the materials that have a PO line in the task. For example, a
                    // scan matching three materials, two of them on the task, leaves two, and
                    // those two are offered for choice.
                    val materials = response.materialDtos.filter { m -> lines.any { it.materialId == m.materialId } }
                    when {
                        materials.isEmpty() -> ToastUtils.showError(R.string.material_not_in_task)
                        materials.size == 1 -> {
                            singleton.setSelectedMaterial(materials[0])
                            receive()
                        }
                        else -> {
                            singleton.materialDtos = materials
                            // Only the filtered materials are handed to the choice screen.
                            startActivityForResult(Intent(mContext, ChooseMaterialActivity::class.java), chooseMaterial)
                        }
                    }
                }
            }))
    }

    /** The chosen material's PO line and its batch properties go to the tag screen. */
    private fun receive() {
        val singleton = MaterialReceiveSingleton.getInstance()
        // The first PO line of the chosen material is used. first throws when there is none, which
        // the filtering in scanMaterial rules out for the materials it passes on.
        val line = singleton.taskResponse.poDetailDto.poItemDtos.first { it.materialId == singleton.materialDto.materialId }
        singleton.itemDto = line
        // The tag screen gets the batch properties of that PO line.
        singleton.propertyAdapter = MaterialReceiveBatchPropertyAdapter(line.propertyDtos)
        startActivityForResult(Intent(mContext, SanTagActivity::class.java), scanTag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled choice or tag scan changes nothing, and the counts stay as they were.
        if (resultCode != Activity.RESULT_OK) return
        // Any OK answer other than a choice comes from the tag scan, so the counts are redrawn.
        if (requestCode == chooseMaterial) receive() else showCounts()
    }

    /** Received: the units on the receipt's containers; still needed: the task's need less them. */
    private fun showCounts() {
        val singleton = MaterialReceiveSingleton.getInstance()
        // Adds scanQty over every item of every container. needQty is added up over all the task's
        // lines. For example, needs of 10 and 5 with 4 and 3 received show 7 received and 8 still
        // needed. A receipt beyond the need shows a negative still-needed count.
        val received = singleton.submitInParamDto.containerDtos.flatMap { it.containerInfo }
            .fold(BigDecimal.ZERO) { sum, item -> sum.add(item.scanQty) }
        val need = singleton.taskResponse.poDetailDto.poItemDtos.fold(BigDecimal.ZERO) { sum, line -> sum.add(line.needQty) }
        // toPlainString keeps large or small values out of exponent notation.
        tv_received.text = getString(R.string.received_qty, received.toPlainString())
        tv_need.text = getString(R.string.still_need_qty, need.subtract(received).toPlainString())
    }

    private fun finishTask() {
        showProgressDialog(R.string.in_progress)
        val request = MaterialReceiveScanFinishRequest()
        request.receTaskId = MaterialReceiveSingleton.getInstance().receTaskId
        SessionManager.getService().scanFinish(BaseRequest("AppRkScanFinish", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                override fun onSuccess(data: Void?) {
                    ToastUtils.showSuccess(R.string.receive_finished)
                    val back = Intent(mContext, ChooseFactoryActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP brings back the factory screen already in the task
                    // and closes every screen above it, this one included. If the factory screen
                    // is not in the task, a new one is started.
                    startActivity(back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
            }))
    }
}
