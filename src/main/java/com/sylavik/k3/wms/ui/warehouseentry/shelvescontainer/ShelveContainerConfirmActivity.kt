/*
 * Confirms putaway of one container's items onto a real place and container, then reports the
 * server's answer back. initView reads the item group and container id from the intent. initData
 * shows the summed quantity, prefills both input fields from the first item and focuses the place
 * field. Enter in either field calls checkWare, whose reply lands in fillContainer. The confirm
 * button calls submitShelves, which sends every item at once and then either jumps to
 * ContainerShelves2Activity or places the remaining items in NoPutawayContainerStore and finishes
 * with RESULT_OK.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehouseentry.shelves.store.NoPutawayContainerStore
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.PutawayContainerDto
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import java.math.BigDecimal
import java.util.ArrayList

class ShelveContainerConfirmActivity : BaseToolbarActivity() {

    /**
     * Set in initView from the "shelves_data" extra and read by initData, submitShelves and the
     * detail button; it must be set before initData runs.
     */
    lateinit var item: NoPutawayContainer2
    /**
     * Shown as the container label; submitShelves does not use it and takes its container id from
     * the input field.
     */
    lateinit var containerId: String

    override fun getLayoutId(): Int {
        return R.layout.activity_sj_container_confirm
    }

    override fun initView(bundle: Bundle?) {

        // Any failure while reading the extras is caught and ignored, so the lateinit fields stay
        // unset.
        try {
            val extras = intent.extras
            item = extras.getSerializable("shelves_data") as NoPutawayContainer2
            containerId = extras.getString("shelves_c_id")
        } catch (e: Exception) {

        }
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setOnKeyListener(WareKeyListener(this))
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setOnKeyListener(ContainerKeyListener(this))
    }

    override fun initData(bundle: Bundle?) {
        findViewById<TextView>(R.id.receive_container_tv).setText(containerId)
        // BigDecimal keeps quantities exact, so items of 2.5 and 3 show a total of 5.5.
        var sumQty = BigDecimal.ZERO
        for (dto in item.putawayItemDtos) {
            sumQty = sumQty.add(dto.qty)
        }
        findViewById<TextView>(R.id.sum_num_tv).setText(sumQty.toString())

        // Both fields are prefilled from the first item only, so the group needs at least one
        // item.
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).setText(item.putawayItemDtos[0].realPlaceId)
        findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).setText(item.putawayItemDtos[0].realContainerId)

        findViewById<Button>(R.id.materiel_detail_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转至物料详细
                val bundle = Bundle()
                // Passes the whole group, not only the first item, to the detail screen.
                bundle.putSerializable("shelves_c_item", item)
                jumpActivity(this@ShelveContainerConfirmActivity, ShelveContainerItemDetailActivity::class.java, bundle)

            }
        })

        // Selecting all the prefilled text means the next typed or scanned value replaces it
        // instead of adding to it.
        val editText = findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et)
        editText.requestFocus()
        editText.selectAll()
        findViewById<Button>(R.id.sure_btn).setOnClickListener(SureClickListener(this))

    }

    /**
     * With queryPlace true the request has type "place" and only a place id. With false it has
     * type "container", the place id taken from the place field, and the given container id. Both
     * kinds use the action "AppCheckPlaceContainer".
     */
    private fun checkWare(queryPlace: Boolean, place: String) {
        showProgressDialog(R.string.in_progress)
        val request = CheckWareRequest()
        request.type = if (queryPlace) "place" else "container"
        if (queryPlace)
            request.placeId = place
        else {
            request.placeId = findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).text.toString()
            request.containerId = place
        }
        SessionManager.getService().checkWare(BaseRequest("AppCheckPlaceContainer", request)).subscribe(CallbackSubscriber(object : ApiCallback<CheckWareResponse>() {
            override fun onSuccess(response: CheckWareResponse) {
                dismissProgressDialog()
                // queryPlace becomes editContainer. After a place check the container field takes
                // the server's container id and stays editable. After a container check it is
                // locked.
                fillContainer(queryPlace, response.containerId)
            }

            override fun onError(error: ApiError) {
                dismissProgressDialog()
                ToastUtils.showError(error.getErrorMessage())
                super.onError(error)
            }
        }))
    }

    /**
     * The containerId parameter hides the class field of the same name, so only the server value
     * is written here.
     */
    private fun fillContainer(editContainer: Boolean, containerId: String) {
        val containerEt = findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et)
        containerEt.setText(containerId)
        if (editContainer) {
            selectAllText(findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et))
            findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).requestFocus()
        } else {
            // Focus moves to the confirm button, so the next action is the submit.
            findViewById<Button>(R.id.sure_btn).requestFocus()
        }
        // Runs after the focus change. A later place check enables the field again.
        containerEt.isEnabled = editContainer
    }

    private class WareKeyListener(private val activity: ShelveContainerConfirmActivity) : View.OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {

            // Only the release of Enter is handled. Other keys return false, so the view handles
            // them as usual.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // Whatever InputValidator.validate returns is used as the consumed flag for this
                // key event.
                return InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)
                { activity.checkWare(true, it) }
            }
            return false
        }
    }

    private class ContainerKeyListener(private val activity: ShelveContainerConfirmActivity) : View.OnKeyListener {

        override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // Unlike the place listener, this result is negated, so the key event counts as
                // consumed exactly when validate returns false.
                return !InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et), R.string.sj_container_hint)
                {
                    // A container can only be checked together with a place, so an empty place
                    // field gets an error and takes focus instead of a request being sent.
                    if (InputValidator.isEmpty(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)) {
                        activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).error = activity.resources.getString(R.string.sj_ware_hint)
                        activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).requestFocus()
                    } else {
                        activity.checkWare(false, it)
                    }
                }
            }
            // Reached for any key other than the release of Enter.
            return false
        }
    }

    private class SureClickListener(private val activity: ShelveContainerConfirmActivity) : View.OnClickListener {

        override fun onClick(view: View?) {
            // An empty place field stops the submit and marks the field.
            if (InputValidator.isEmpty(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et), R.string.sj_ware_hint)) {
                activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).error = activity.resources.getString(R.string.sj_ware_hint)
                return
            }

            // Both texts are read when the callback runs, so submitShelves receives the values on
            // screen at that moment.
            if (InputValidator.validate(activity, activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et), R.string.sj_container_hint) {
                        activity.submitShelves(activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_ware_et).text.toString(), activity.findViewById<NoAutoPopInputMethodEditText>(R.id.sj_container_et).text.toString())
                    }) {
                return
            }
        }
    }

    /**
     * Builds one PutawayContainerDto per item and sends them together. For three items, all three
     * entries carry doConfirm 1, their full qty, a waitConfirmQty of zero, their own place and
     * container ids, and the same real place and container from the input.
     */
    private fun submitShelves(realPlace: String, containerId: String) {
        showProgressDialog(R.string.in_progress)
        val shelvesRequest = ShelvesSubmitRequest()
        val list = ArrayList<PutawayContainerDto>()
        for (dto in item.putawayItemDtos) {
            val containerDto = PutawayContainerDto()
            containerDto.id = dto.id
            containerDto.item = dto.item
            containerDto.doConfirm = 1
            containerDto.qty = dto.qty
            containerDto.waitConfirmQty = BigDecimal.ZERO
            containerDto.putawayId = dto.putawayId
            containerDto.containerId = dto.containerId
            containerDto.placeId = dto.placeId
            containerDto.realPlaceId = realPlace
            containerDto.realContainerId = containerId
            list.add(containerDto)
        }
        shelvesRequest.containerList = list
        // The putaway id comes from the first item only, so the request assumes every item in the
        // group shares it.
        shelvesRequest.putawayId = item.putawayItemDtos[0].putawayId

        val request = BaseRequest<ShelvesSubmitRequest>("AppRkConfirmPutawayByContainer")
        request.data = shelvesRequest

        SessionManager.getService().confirmPutawayByContainer(request).subscribe(CallbackSubscriber(object : ApiCallback<CheckPutawayIdOutParam>() {
            override fun onSuccess(checkPutawayIdOutParam: CheckPutawayIdOutParam) {
                dismissProgressDialog()

                //都为空 上架完成，整组完成 回退到托盘列表
                if ((checkPutawayIdOutParam.putawayDetailGroupByContainerIdDtos == null) || checkPutawayIdOutParam.putawayDetailGroupByContainerIdDtos.isEmpty()) {
                    ToastUtils.showInfo(R.string.shelves_finish)
                    jumpActivity(this@ShelveContainerConfirmActivity, ContainerShelves2Activity::class.java)

                } else {
                    var container: NoPutawayContainer? = null

                    //有 找到当前上架的托盘
                    for (containerGroup in checkPutawayIdOutParam.putawayDetailGroupByContainerIdDtos) {
                        if (containerGroup.containerId == shelvesRequest.containerList[0].containerId)
                            container = containerGroup
                    }
                    //有 但未找到 当前上架的托盘 回退托盘列表
                    if (container == null) {
                        jumpActivity(this@ShelveContainerConfirmActivity, ContainerShelves2Activity::class.java)
                    } else {
                        //有 并已找到当前托盘 回退到物料列表
                        val store = NoPutawayContainerStore.getInstance()
                        // Rebuilds a NoPutawayContainer2 from the remaining group, using the same
                        // shape this screen received through its extras.
                        val item = NoPutawayContainer2()
                        item.putawayItemDtos = ArrayList()
                        item.containerId = container.containerId
                        item.putawayItemDtos!!.addAll(container.putawayDetailQueryDtos!!)
                        item.placeId = container.placeId
                        item.qty = container.qty
                        item.sumQty = container.sumQty

                        // The remaining items go back through the shared store, not through the
                        // result intent, and setResult carries only RESULT_OK.
                        store.setNoPutawayContainer2(item)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

            // The progress dialog is closed and the error shown before the base callback handles
            // the error.
            override fun onError(error: ApiError) {
                dismissProgressDialog()
                ToastUtils.showError(error.getErrorMessage())
                super.onError(error)
            }
        }))

    }


}
