/*
 * Confirms the container that received goods go onto. The code is prefilled from the shared
 * receipt and sent as AppRkPutCheckContainer when Enter is pressed or Sure is tapped. On success
 * it is recorded in MaterialReceiveSingleton and then MaterialReceiveActivity opens. addContainer
 * runs before the jump, so the next screen finds the container already current.
 */
package com.sylavik.k3.wms.ui.warehouseentry.materialreceive

import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ContainerDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_scan_container.*

/**
 * The container the task's goods go onto, scanned (or the generated code confirmed): checked with
 * AppRkPutCheckContainer, it joins the receipt (the first one with the items the task received
 * before) and the receipt screen opens.
 */
class ScanContainerActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_container
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Enter in the field and the Sure button both run the same check.
        InputValidator.setOnEnterListener(et_container, true) { checkContainer() }
        sure_btn.setOnClickListener { checkContainer() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Prefilled with the singleton's current container, so the last container used or
        // confirmed shows again; a null id leaves the field empty.
        et_container.setText(MaterialReceiveSingleton.getInstance().containerId)
    }

    private fun checkContainer() {
        InputValidator.validate(this, et_container, R.string.container_id_hint) { containerId ->
            showProgressDialog(R.string.in_progress)
            val request = ScanContainerRequest()
            request.containerId = containerId
            SessionManager.getService().checkReceiveContainer(BaseRequest("AppRkPutCheckContainer", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<ScanContainerResponse>(this) {
                    override fun onSuccess(response: ScanContainerResponse) {
                        // The id recorded is the one that was sent; the reply supplies only the
                        // container sort.
                        addContainer(containerId, response.containerSort)
                        jumpActivity(mContext, MaterialReceiveActivity::class.java)
                    }
                }))
        }
    }

    // Makes containerId current and adds it to the receipt at most once. Scanning a listed
    // container again only changes the current id and sort. A new container is numbered by its
    // position: with two already listed it gets "3". Only the receipt's first container is seeded
    // with the task's item lines.
    private fun addContainer(containerId: String, containerSort: String?) {
        val singleton = MaterialReceiveSingleton.getInstance()
        singleton.containerId = containerId
        singleton.setContainerSort(containerSort)
        // The submit parameters are created when the first container is added; later scans reuse
        // the same object.
        if (singleton.submitInParamDto == null) {
            singleton.submitInParamDto = SubmitInParamDto(false)
        }
        val containers = singleton.submitInParamDto.containerDtos
        // A container already in the receipt is not listed twice.
        if (containers.any { it.containerId == containerId }) return
        val container = ContainerDto((containers.size + 1).toString(), containerId)
        // taskResponse and its poDetailDto are read without null checks, so the task must be set
        // in the singleton before this screen runs.
        val taskItems = singleton.taskResponse.poDetailDto.taskItemDtos
        if (containers.isEmpty() && taskItems != null) {
            container.containerInfo.addAll(taskItems)
        }
        containers.add(container)
    }
}
