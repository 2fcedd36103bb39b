/*
 * Drives the container putaway confirmation screen: the place and container fields start prefilled
 * from the shared NoPutawayContainerStore, and each scanned value is checked with the server
 * before the putaway is submitted. Pressing Enter in the place field calls checkWare in place
 * mode, and its callback fills and focuses the container field. Pressing Enter in the container
 * field calls checkWare in container mode, which sends both values, then moves focus to the
 * confirm button and locks the container field. The confirm button calls submitPutaway, which
 * writes both values into the store's submit request. On success it either stores the remaining
 * items and finishes with RESULT_OK, or opens ContainerShelves2Activity.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.store.NoPutawayContainerStore
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils

class ShelveContainerConfirm2Activity : BaseToolbarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_sj_confirm2
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setOnKeyListener(WareKeyListener(this))
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setOnKeyListener(ContainerKeyListener(this))

    }

    /**
     * The store must already hold a NoPutawayContainer2 with at least one putaway item, because
     * the fields are filled from element 0 and an empty list throws here.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val noPutawayContainerStore = NoPutawayContainerStore.getInstance()
        val noPutawayContainer2: NoPutawayContainer2 = noPutawayContainerStore.noPutawayContainer2
        val putawayDetailQueryDto = noPutawayContainer2.putawayItemDtos[0]

        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setText(putawayDetailQueryDto.realPlaceId) //自动带出库位
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setText(putawayDetailQueryDto.realContainerId)  //带出容器Id
        // Focusing the place field and selecting all its text lets the next scan replace the
        // prefilled place instead of being appended to it.
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).requestFocus()
        //库位号全选
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).selectAll()
        findViewById<Button>(R.id.sure_btn).setOnClickListener(SureClickListener(this))
    }


    /**
     * When placeOrContainer is true, only the place is sent, with type "place". When it is false,
     * the type is "container", and the current place text is sent together with the container, so
     * a container is always checked against a place.
     */
    private fun checkWare(placeOrContainer: Boolean, value: String?) {
        showProgressDialog(R.string.in_progress)
        val req = CheckWareRequest()
        req.type = if (placeOrContainer) "place" else "container"
        if (placeOrContainer) {
            req.placeId = value
        } else {
            req.placeId = findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).text.toString()
            req.containerId = value
        }
        // The mode is passed to the callback so that the response is applied to the correct field.
        SessionManager.getService().checkWare(BaseRequest("AppCheckPlaceContainer", req))
                .subscribe(CallbackSubscriber(CheckWareCallback(this, placeOrContainer)))
    }

    /**
     * Holds the activity and the mode of the request; both are needed when the response arrives.
     */
    private class CheckWareCallback(private val activity: ShelveContainerConfirm2Activity,
                                    private val placeOrContainer: Boolean) :
            ApiCallback<CheckWareResponse>() {

        override fun onSuccess(data: CheckWareResponse) {
            activity.dismissProgressDialog()
            activity.updateContainerField(placeOrContainer, data.containerId)
        }

        override fun onError(e: ApiError) {
            activity.dismissProgressDialog()
            super.onError(e)
        }
    }

    /**
     * The container field always takes the server's containerId first. After a place check with an
     * empty result, it falls back to the store's containerId; for example, a place that returns no
     * container still shows the container being put away.
     */
    private fun updateContainerField(placeOrContainer: Boolean, containerId: String?) {
        try {
            findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setText(containerId)
            if (placeOrContainer) {
                if (TextUtils.isEmpty(containerId)) {
                    findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setText(NoPutawayContainerStore.getInstance().noPutawayContainer2.containerId)  //带出容器回填
                }
                selectAllText(findViewById<EditText>(R.id.sj_container_et))
                findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).requestFocus()
            } else {
                findViewById<Button>(R.id.sure_btn).requestFocus()
            }
            // The field is enabled after a place check so a container can be scanned, and disabled
            // after a container check so the confirmed value cannot change before submit.
            findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).isEnabled = placeOrContainer
        } catch (e: Exception) {
            // Any exception from the view updates ends in a generic error toast instead of a
            // crash.
            ToastUtils.showError(R.string.sys_error)
        }
    }

    /**
     * "AppRkConfirmPutawayByContainer"确定上架
     * 返回中仍有当前容器的待上架明细则更新后关闭页面，否则跳往上架2
     */
    private fun submitPutaway(placeId: String?, containerId: String?) {
        showProgressDialog(R.string.in_progress)
        val store = NoPutawayContainerStore.getInstance()
        // The store's submit request is changed in place, and every container entry receives the
        // same real place and real container.
        val submitRequest = store.getSubmitRequest()
        //实际库位，实际容器赋值
        for (containerDto in submitRequest.containerList) {
            containerDto.realContainerId = containerId
            containerDto.realPlaceId = placeId
        }
        val request: BaseRequest<ShelvesSubmitRequest> = BaseRequest<ShelvesSubmitRequest>("AppRkConfirmPutawayByContainer")
        request.data = submitRequest
        SessionManager.getService()
                .confirmPutawayByContainer(request)
                .subscribe(CallbackSubscriber(object : ApiCallback<CheckPutawayIdOutParam>() {
                    override fun onSuccess(data: CheckPutawayIdOutParam) {
                        dismissProgressDialog()
                        // A null or empty list of remaining groups means nothing is left to put
                        // away, so the screen moves on to ContainerShelves2Activity.
                        if (data.putawayDetailGroupByContainerIdDtos == null || data.putawayDetailGroupByContainerIdDtos.isEmpty()) {
                            ToastUtils.showShort(R.string.shelves_finish)
                            jumpActivity(this@ShelveContainerConfirm2Activity, ContainerShelves2Activity::class.java)
                            return
                        }
                        // Matches on the original containerId of the first submitted entry, not on
                        // the scanned realContainerId; findLast keeps the last group if several
                        // match.
                        val nextContainer: NoPutawayContainer? = data.putawayDetailGroupByContainerIdDtos.findLast {
                            it.containerId == submitRequest.containerList[0].containerId
                        }
                        // When other containers still have pending items but this one has none,
                        // the screen also moves on to ContainerShelves2Activity.
                        if (nextContainer == null) {
                            jumpActivity(this@ShelveContainerConfirm2Activity, ContainerShelves2Activity::class.java)
                            return
                        }
                        // The matched group is copied into a new NoPutawayContainer2 and replaces
                        // the store's entry. The caller receives RESULT_OK and can read the items
                        // that remain for the same container from the store.
                        val store = NoPutawayContainerStore.getInstance()
                        val dto = NoPutawayContainer2()
                        dto.setPutawayItemDtos(ArrayList())
                        dto.setContainerId(nextContainer.getContainerId())
                        dto.getPutawayItemDtos().addAll(nextContainer.putawayDetailQueryDtos)
                        dto.setPlaceId(nextContainer.getPlaceId())
                        dto.setQty(nextContainer.getQty())
                        dto.setSumQty(nextContainer.getSumQty())
                        store.setNoPutawayContainer2(dto)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // The server message is shown as a toast first, then the base callback handles
                    // the error.
                    override fun onError(e: ApiError) {
                        dismissProgressDialog()
                        ToastUtils.showError(e.message)
                        super.onError(e)
                    }
                }))
    }

    /**
     * Acts only on Enter key-up. It returns whatever InputValidator.validate reports and calls
     * checkWare in place mode with the validated text; other keys and key-down return false so
     * default handling continues.
     */
    class WareKeyListener(private val activity: ShelveContainerConfirm2Activity) : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint) {
                            activity.checkWare(true, it)
                        }
                    }
                }
            }
            return false
        }

    }

    /**
     * On Enter key-up, it validates the container field and returns the negation of the
     * validator's result.
     */
    class ContainerKeyListener(private val activity: ShelveContainerConfirm2Activity) : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return !InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et), R.string.sj_container_hint) {
                            // A container check needs a place, so an empty place field gets an
                            // error and focus, and no request is sent.
                            if (InputValidator.isEmpty(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)) {
                                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setError(activity.resources.getString(R.string.sj_ware_hint))
                                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).requestFocus()
                                return@validate
                            }
                            activity.checkWare(false, it)
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * The place must be non-empty before the container field is validated. The submit then uses
     * the raw text of both fields.
     */
    class SureClickListener(private val activity: ShelveContainerConfirm2Activity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (InputValidator.isEmpty(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)) {
                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setError(activity.resources.getString(R.string.sj_ware_hint))
                return
            }
            if (InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et), R.string.sj_container_hint) {
                        activity.submitPutaway(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).getText().toString(), activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).getText().toString())
                    }) {
                return
            }
        }
    }
}
