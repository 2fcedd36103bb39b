/*
 * Confirms a put-away by having the operator enter a place ID and a container ID, check them with
 * the server, and then submit the confirmation. Entry starts in initData, which pre-fills both
 * fields from the NoPutawayContainerStore singleton. Enter on either field runs checkWare, and its
 * response moves focus or reshapes the container field through updateContainerField. The confirm
 * button calls submitPutaway, which writes the entered values into the store's shared submit
 * request. The server's list of remaining containers then decides whether to return to the caller,
 * go to container selection, or finish the whole put-away.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.PutAwayIdShelveActivity
import com.sylavik.k3.wms.ui.warehouseentry.shelves.store.NoPutawayContainerStore
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_sj_confirm2.*

class ShelveConfirm2Activity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_sj_confirm2
    override fun initView(savedInstanceState: Bundle?) {

        // Enter on the place field checks only the place, so the reply can say whether a container
        // is needed and which one.
        sj_ware_et.setOnKeyListener{ _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // For Enter, the listener returns whatever validate returns.
                InputValidator.validate(this, sj_ware_et, R.string.sj_ware_hint) {
                    checkWare(true, it)
                }
            } else {
                false
            }
        }

        // A container check also sends the current place field text, so an empty place is flagged
        // and focused here instead of being sent.
        sj_container_et.setOnKeyListener{ _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Enter is reported back as the negation of validate's result. Other key
                // events fall through to false below and are not consumed.
                return@setOnKeyListener !InputValidator.validate(this, sj_container_et, R.string.sj_container_hint) {
                    if (InputValidator.isEmpty(sj_ware_et, R.string.sj_ware_hint)) {
                        sj_ware_et.error = resources.getString(R.string.sj_ware_hint)
                        sj_ware_et.requestFocus()
                    } else {
                        checkWare(false, it)
                    }
                }
            }

            false
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only the first detail of the stored container is read, so the store must hold a
        // container whose detail list is not empty, or indexing fails.
        var noPutaway = NoPutawayContainerStore.getInstance().noPutawayContainer
        var detail = noPutaway.putawayDetailQueryDtos[0]
        // 货位id
        sj_ware_et.setText(detail.realPlaceId)
        // 容器id
        sj_container_et.setText(detail.realContainerId)
        // Focusing and selecting the pre-filled place lets the next scan replace it.
        sj_ware_et.requestFocus()
        sj_ware_et.selectAll()
        // 确定按钮
        sure_btn.setOnClickListener({
            // Confirming needs a non-empty place and a container that passes validation; otherwise
            // nothing is submitted.
            if (InputValidator.isEmpty(sj_ware_et, R.string.sj_ware_hint)) {
                sj_ware_et.error = resources.getString(R.string.sj_ware_hint)
                return@setOnClickListener
            } else {
                InputValidator.validate(this, sj_container_et, R.string.sj_container_hint) {
                    submitPutaway(sj_ware_et.text.toString(), sj_container_et.text.toString())
                }
            }
        })
    }

    // For a place check, the id goes into placeId with type "place". For a container check,
    // placeId comes from the place field and the id goes into containerId with type "container".
    // For example, place "A1" and container "C9" send placeId A1 and containerId C9.
    private fun checkWare(isWareCheck: Boolean, wareOrContainerId: String) {
        showProgressDialog(R.string.in_progress)
        var checkWareRequest = CheckWareRequest()
        if (isWareCheck) {
            checkWareRequest.type = "place"
            checkWareRequest.placeId = wareOrContainerId
        } else {
            checkWareRequest.type = "container"
            checkWareRequest.placeId = sj_ware_et.text.toString()
            checkWareRequest.containerId = wareOrContainerId
        }

        SessionManager.getService().checkWare(BaseRequest("AppCheckPlaceContainer", checkWareRequest))
                .subscribe(CallbackSubscriber(object : ApiCallback<CheckWareResponse>() {
                    // A place check hands the container decision to updateContainerField, while a
                    // container check only moves focus to the confirm button.
                    override fun onSuccess(data: CheckWareResponse) {
                        dismissProgressDialog()
                        if (isWareCheck) {
                            updateContainerField(data.isNeedContainer, data.containerId)
                        } else {
                            sure_btn.requestFocus()
                        }
                    }

                    override fun onError(ex: ApiError) {
                        dismissProgressDialog()
                        ToastUtils.showError(ex.errorMessage)
                        super.onError(ex)
                    }
                }))
    }

    // The server's container value is always written first. With needContainer false and an empty
    // value, the field is cleared, disabled, and focus goes to confirm. With needContainer true
    // and an empty value, the store's container ID is used instead and the field stays editable.
    // Any exception here only shows the system error toast.
    private fun updateContainerField(needContainer: Boolean, containerCodeValue: String) {
        try {
            sj_container_et.setText(containerCodeValue)
            if (needContainer) {// 需要输入容器ID
                if (TextUtils.isEmpty(containerCodeValue)) {// 接口没值，则默认候选
                    sj_container_et.setText(NoPutawayContainerStore.getInstance().noPutawayContainer.containerId)
                }
                selectAllText(sj_container_et)
                sj_container_et.requestFocus()
            } else {
                sure_btn.requestFocus()// 直接确认
            }
            sj_container_et.isEnabled = needContainer
        } catch (ex: Exception) {
            ToastUtils.showError(R.string.sys_error)
        }
    }

    // Every entry in the shared submit request's container list is overwritten in place with the
    // entered place and container. The store keeps these values whether or not the call succeeds.
    private fun submitPutaway(wareId: String?, containerId: String?) {
        showProgressDialog(R.string.in_progress)
        val submitRequest = NoPutawayContainerStore.getInstance().submitRequest

        for (param in submitRequest.containerList) {
            param.realContainerId = containerId
            param.realPlaceId = wareId
        }

        val request = BaseRequest<ShelvesSubmitRequest>("AppRkConfirmPutawayByContainer")
        request.data = submitRequest
        SessionManager.getService().confirmPutawayByContainer(request)
                .subscribe(CallbackSubscriber(object : ApiCallback<CheckPutawayIdOutParam>() {
                    override fun onSuccess(data: CheckPutawayIdOutParam) {
                        dismissProgressDialog()
                        val groupByContainerIdDtos = data.putawayDetailGroupByContainerIdDtos
                        // A non-empty list means some containers are still waiting. The loop looks
                        // for the one matching the first submitted entry's containerId, and a
                        // later duplicate overrides an earlier match.
                        if (groupByContainerIdDtos != null && !groupByContainerIdDtos.isEmpty()) { //还有其他容器
                            var noPutawayContainer: NoPutawayContainer? = null
                            for (dto in groupByContainerIdDtos) {
                                if (dto.containerId == submitRequest.containerList[0].containerId) {
                                    noPutawayContainer = dto
                                }
                            }
                            // 回到选择容器id列表
                            if (noPutawayContainer == null) {

                                // The submitted container is no longer pending, so the operator
                                // picks another one. This activity is not finished here.
                                jumpActivity(this@ShelveConfirm2Activity, ChooseContainerActivity::class.java)
                            } else {
                                // 继续上架
                                NoPutawayContainerStore.getInstance().noPutawayContainer = noPutawayContainer
                                // The same container still has work, so it becomes the store's
                                // current container and the caller is told to continue with
                                // RESULT_OK.
                                setResult(RESULT_OK)
                                finish()
                            }
                        } else {
                            // A null or empty list means the put-away is complete, so control goes
                            // back to the put-away ID screen.
                            ToastUtils.showInfo(R.string.shelves_finish)
                            jumpActivity(this@ShelveConfirm2Activity, PutAwayIdShelveActivity::class.java)
                        }
                    }

                    // The dialog is dismissed and the server message shown before the base
                    // callback handles the error.
                    override fun onError(ex: ApiError) {
                        dismissProgressDialog()
                        ToastUtils.showError(ex.errorMessage)
                        super.onError(ex)
                    }
                }))
    }
}
