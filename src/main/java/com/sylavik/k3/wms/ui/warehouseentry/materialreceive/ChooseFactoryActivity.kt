/*
 * Lets the operator pick a factory, asks the server for that factory's material-receive task and
 * routes to the next screen. The chosen factory goes from the input binding into checkTask, and
 * the response is stored in MaterialReceiveSingleton. When the task is not new and already has
 * items, a dialog offers to keep it or cancel it. Every branch ends in the same choice driven by
 * the "containerCreateWay" and "autoCreateContainer" preferences: either ScanContainerActivity
 * opens, or a generated container code is checked and bound, then MaterialReceiveActivity opens.
 * Containers held in the singleton are cleared on start and on restart.
 */
package com.sylavik.k3.wms.ui.warehouseentry.materialreceive

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.dbentity.User
import com.sylavik.k3.wms.model.GenContainerCodeRequest
import com.sylavik.k3.wms.model.GenContainerCodeResponse
import com.sylavik.k3.wms.model.MaterialReceiveCancelTaskRequest
import com.sylavik.k3.wms.model.MaterialReceiveCancelTaskResponse
import com.sylavik.k3.wms.model.MaterialReceiveCheckTaskRequest
import com.sylavik.k3.wms.model.MaterialReceiveCheckTaskResponse
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ContainerDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumModel
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto
import com.sylavik.k3.wms.util.DialogUtils
import com.sylavik.k3.wms.util.SharedPrefs
import com.sylavik.k3.wms.util.UserUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_choose_factory2.*

class ChooseFactoryActivity : BaseToolbarActivity() {
    // Set by the factory input callback and reset to null on invalid input; sure_btn refuses to
    // continue while it is null.
    private var selectedFactory: EnumModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_factory2
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check request only goes out once a factory is chosen, so checkTask can read its id.
        sure_btn.setOnClickListener {
            if (selectedFactory == null) {
                ToastUtils.showError(R.string.factory_hint)
                return@setOnClickListener
            }
            checkTask()
        }
        btn_install.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("functionType", 0)
            jumpActivity(mContext, ReceiveInstallActivity::class.java, bundle)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Empties containerDtos left in the singleton by an earlier pass, so a new receive starts
        // with no containers.
        clearContainers()

        // The first lambda receives the matched model and copies its name and id into the views.
        // The second receives a result code, shows it as an error resource when it is non-zero,
        // and always clears the selection so a stale factory cannot be submitted.
        DialogUtils.bindFactoryInput(this, factory_id_et, { model ->
            selectedFactory = model
            factory_name_tv.text = selectedFactory!!.name
            factory_id_et.setText(selectedFactory!!.id)
        }, { result ->
            if (result != 0) {
                ToastUtils.showError(result)
            }
            selectedFactory = null
        })

    }


    /**
     * 查询物料收货任务
     */
    private fun checkTask() {
        showProgressDialog(R.string.in_progress)
        val request = MaterialReceiveCheckTaskRequest()
        request.custId = selectedFactory?.id
        SessionManager.getService().materialReceiveCheckTask(BaseRequest("AppRkGetReceTask", request)).subscribe(CallbackSubscriber(object : ApiCallback<MaterialReceiveCheckTaskResponse>(this) {

            override fun onSuccess(response: MaterialReceiveCheckTaskResponse) {
                // Dismissed in both callbacks so the progress dialog never stays up after the call
                // ends.
                dismissProgressDialog()
                handleCheckTaskResponse(response)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))
    }

    private fun handleCheckTaskResponse(response: MaterialReceiveCheckTaskResponse) {
        val singleton = MaterialReceiveSingleton.getInstance()
        // Stored before branching, because bindTaskToContainer and handleCancelResponse later read
        // it from the singleton rather than from this parameter.
        singleton.taskResponse = response
        val newFlag = response.newFlag
        if (!newFlag) {
            // Only a non-new task that has both poDetailDto and an item list gets the prompt; a
            // non-new task without items falls through to the same path as a new one.
            if (singleton.taskResponse.poDetailDto != null && singleton.taskResponse.poDetailDto.taskItemDtos != null) {
                val dialog = AlertDialog.Builder(mContext)
                        .setTitle(resources.getString(R.string.prompt))
                        .setMessage(R.string.material_receive_prompt)
                        .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> cancelTask(response) }
                        .setPositiveButton(resources.getString(R.string.sure)) { _, _ ->
                            //判断是否需要生成托盘码
                            val isGenContainer = SharedPrefs.getInstance().getString("containerCreateWay")
                            if (TextUtils.equals(isGenContainer, "1")) {
                                // Keeping the existing task passes newFlag false, which matches
                                // the response here.
                                generateContainerCode(response.receTaskId, false)
                            } else {
                                // With a null container id, bindTaskToContainer only records the
                                // factory, customer id and task id; the container is chosen later
                                // on ScanContainerActivity.
                                bindTaskToContainer(null, response.receTaskId)
                                jumpActivity(mContext, ScanContainerActivity::class.java)
                            }
                        }.create()
                dialog.show()

                return
            }
        }
        //判断是否需要生成托盘码
        val isGenContainer = SharedPrefs.getInstance().getString("containerCreateWay")
        // Same decision as the dialog's positive button, reached for new tasks or tasks without
        // items, with newFlag passed through unchanged.
        if (TextUtils.equals(isGenContainer, "1")) {
            generateContainerCode(response.receTaskId, newFlag)
        } else {
            bindTaskToContainer(null, response.receTaskId)
            jumpActivity(mContext, ScanContainerActivity::class.java)
        }
    }

    private fun generateContainerCode(receTaskId: Long, newFlag: Boolean) {
        showProgressDialog(resources.getString(R.string.in_progress))
        // The container code is generated for the warehouse of the logged-in user.
        val user: User = UserUtils.getUser()
        val houseId = user.houseId
        val generateContainerCodeRequest = GenContainerCodeRequest(houseId)
        val request = BaseRequest<GenContainerCodeRequest>("AppRkGenContainerCode")
        request.data = generateContainerCodeRequest
        SessionManager.getService().genContainerCode(request).subscribe(CallbackSubscriber(object : ApiCallback<GenContainerCodeResponse>(this) {

            override fun onSuccess(response: GenContainerCodeResponse) {
                dismissProgressDialog()
                //判断是否自动绑定托盘码
                val isAutoBind = SharedPrefs.getInstance().getBoolean("autoCreateContainer")
                // When true, the generated code is validated by scanContainer and leads straight
                // to MaterialReceiveActivity. When false, the code is only stored and the user
                // continues on ScanContainerActivity.
                if (isAutoBind) {
                    scanContainer(response.containerId, receTaskId, newFlag)
                } else {
                    bindTaskToContainer(response.containerId, receTaskId)
                    jumpActivity(mContext, ScanContainerActivity::class.java)
                }
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                // Shows the server's message in addition to the base class handling.
                ToastUtils.showError(error.errorMessage)
                dismissProgressDialog()
            }
        }))

    }


    /**
     * 校验托盘
     */
    private fun scanContainer(containerCode: String, receTaskId: Long, newFlag: Boolean) {
        // Guards against an empty generated code: it warns and returns before any progress dialog
        // is shown.
        if (TextUtils.isEmpty(containerCode)) {
            ToastUtils.showWarning(R.string.container_id_hint)
            return
        }

        showProgressDialog(R.string.in_progress)
        val requestData = ScanContainerRequest()
        requestData.containerId = containerCode
        val request = BaseRequest<ScanContainerRequest>("AppRkPutCheckContainer")
        request.data = requestData

        SessionManager.getService().checkReceiveContainer(request).subscribe(CallbackSubscriber(object : ApiCallback<ScanContainerResponse>(this) {

            override fun onSuccess(t: ScanContainerResponse) {
                dismissProgressDialog()
                val singleton = MaterialReceiveSingleton.getInstance()
                val containerSort = t.containerSort
                // The container sort from the server is put in the singleton before binding and
                // navigation.
                singleton.setContainerSort(containerSort)
                bindTaskToContainer(containerCode, receTaskId)
                jumpActivity(mContext, MaterialReceiveActivity::class.java)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))
    }


    // Records the task context in the singleton. Only when a container id is given does it build a
    // new SubmitInParamDto, and task items are attached to a container only when
    // containerCreateWay is "1" and autoCreateContainer is true.
    private fun bindTaskToContainer(containerId: String?, receTaskId: Long) {
        val singleton = MaterialReceiveSingleton.getInstance()
        val response = singleton.taskResponse
        singleton.setFactory(selectedFactory)
        singleton.setCustId(selectedFactory?.id)
        singleton.setReceTaskId(receTaskId)
        singleton.setContainerId(containerId)
        if (containerId == null) return
        // Replaces any earlier submit object in the singleton. The code below handles both an
        // empty and a non-empty initial containerDtos list.
        val submitInParamDto = SubmitInParamDto(false)
        val containerDatas = submitInParamDto.containerDtos
        singleton.submitInParamDto = submitInParamDto
        var containerDatasSize = containerDatas.size
        val sharedPrefs = SharedPrefs.getInstance()
        val isAutoBind = sharedPrefs.getBoolean("autoCreateContainer")
        val isScanContainer = TextUtils.equals(sharedPrefs.getString("containerCreateWay"), "1")
        //新增托盘码存放信息
        if (isScanContainer && isAutoBind) {
            // For an empty list, the first container gets area "1".
            if (containerDatasSize == 0) {
                containerDatas.add(ContainerDto((++containerDatasSize).toString(), containerId))
            } else {
                val firstContainerInfo = containerDatas[0].containerInfo
                // For a non-empty list whose first container has info, areas are renumbered from 1
                // and the new container takes the next number. For example, two existing
                // containers become "1" and "2", and the new one gets "3". Otherwise nothing is
                // added and the last existing container receives the items.
                if (firstContainerInfo != null && firstContainerInfo.size > 0) {
                    var idx = 0
                    for (containerData in containerDatas) {
                        containerData.area = (++idx).toString()
                    }
                    containerDatas.add(ContainerDto((containerDatas[containerDatas.size - 1].area.toInt() + 1).toString(), containerId))
                }
            }

            // Every task item is stamped with this container id and appended to the last
            // container's info, which is the newly added container whenever an add happened above.
            if (response != null && response.poDetailDto != null && response.poDetailDto.taskItemDtos != null) {
                val taskItems = response.poDetailDto.taskItemDtos
                for (dto in taskItems) {
                    dto.containerId = containerId
                }
                val lastGridInfo = containerDatas[containerDatas.size - 1].containerInfo
                val containerInfos = lastGridInfo ?: ArrayList()
                containerInfos.addAll(taskItems)

            }
        }
    }

    private fun cancelTask(taskResponse: MaterialReceiveCheckTaskResponse) {
        showProgressDialog(R.string.in_progress)
        val request = MaterialReceiveCancelTaskRequest()
        // The server deletes the task identified by receTaskId.
        request.receTaskId = taskResponse.receTaskId
        SessionManager.getService().materialReceiveCancelTask(BaseRequest("AppRkDeleteReceTask", request)).subscribe(CallbackSubscriber(object : ApiCallback<MaterialReceiveCancelTaskResponse>(this) {

            override fun onSuccess(response: MaterialReceiveCancelTaskResponse) {
                dismissProgressDialog()
                handleCancelResponse(response)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))
    }

    private fun handleCancelResponse(response: MaterialReceiveCancelTaskResponse) {
        //将已收集的货物明细清空
        val singleton = MaterialReceiveSingleton.getInstance()
        val receiveInfo = singleton.taskResponse
        // Drops the collected items from the stored response so they are not attached again.
        // poDetailDto is non-null here because the cancel button is only offered when it was.
        receiveInfo.poDetailDto.taskItemDtos = null
        //重新判断是否需要生成托盘码
        val isGenContainer = SharedPrefs.getInstance().getString("containerCreateWay")
        if (TextUtils.equals(isGenContainer, "1")) {
            // After cancelling, flow continues as for a new task (newFlag true), using the task id
            // returned in the cancel response.
            generateContainerCode(response.receTaskId, true)
        } else {
            bindTaskToContainer(null, response.receTaskId)
            jumpActivity(mContext, ScanContainerActivity::class.java)
        }
    }


    override fun onRestart() {
        super.onRestart()
        // Returning to this screen discards containers built during the previous pass.
        clearContainers()
    }

    private fun clearContainers() {
        val singleton = MaterialReceiveSingleton.getInstance()
        val submitInParamDto = singleton.submitInParamDto
        if (submitInParamDto != null && submitInParamDto.containerDtos != null) {
            submitInParamDto.containerDtos.clear()
        }
    }
}
