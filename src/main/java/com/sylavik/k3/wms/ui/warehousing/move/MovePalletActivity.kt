/*
 * Drives a whole-pallet move in which the operator scans a source container, a target place and a
 * target container, and each scan is checked by the server before the move is submitted. Pressing
 * Enter in a field calls InputValidator.validate, which leads to checkContainer or checkWare.
 * Their callbacks fill the read-only source fields, or enable and prefill the target container.
 * The views are the only shared state, so validateAndSubmit relies on tv_s_place having been
 * filled by a successful source check. Every request shows a progress dialog that its callback
 * dismisses on both success and error.
 */
package com.sylavik.k3.wms.ui.warehousing.move

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerRequest
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerResponse
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitRequest
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitResponse
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressCapable
import kotlinx.android.synthetic.main.activity_all_plate_move.*
import java.math.BigDecimal

/**
 * Pallet移库
 */
class MovePalletActivity : BaseToolbarActivity(), View.OnKeyListener {
    /**
     * Key listeners are bound here, while the confirm button's click listener is set in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        bindKeyListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_plate_move
    }

    override fun initView(savedInstanceState: Bundle?) {

        bt_confirm.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun bindKeyListeners() {
        et_s_container.setOnKeyListener(this)
        et_t_place.setOnKeyListener(this)
        et_t_container.setOnKeyListener(this)
    }

    /**
     * 软键盘回车事件
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is handled, so one Enter press starts one check rather than one on
        // key down and another on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            return when (v.id) {
                R.id.et_s_container -> {
                    InputValidator.validate(this, et_s_container, R.string.source_container_hint) {
                        checkContainer(it)
                    }
                }
                R.id.et_t_place -> {
                    InputValidator.validate(this, et_t_place, R.string.goal_ware_hint) {
                        checkWare(it, true)
                    }
                }
                R.id.et_t_container -> {
                    InputValidator.validate(this, et_t_container, R.string.goal_container_hint) {
                        checkWare(it, false)
                    }
                }
                else -> {
                    false
                }
            }
        }
        // Other keys, and the key-down half of Enter, are passed on unconsumed.
        return false
    }

    /**
     * 校验原容器
     */
    private fun checkContainer(containerId: String) {
        // Each of the three requests is paired with a dismissProgressDialog call in both onSuccess
        // and onError of its callback.
        showProgressDialog(R.string.in_progress)
        val data = CheckContainerRequest().apply {
            this.containerId = containerId
            this.moveType = "2"
        }
        val request = BaseRequest<CheckContainerRequest>("AppZkTransGetContainerInfo").apply {
            this.data = data
        }

        // The activity is passed twice, once as the owner of the views the callback updates and
        // once as the ProgressCapable that ApiCallback receives.
        SessionManager.getService().checkContainer(request).subscribe(CallbackSubscriber(CheckContainerCallback(this, containerId, this)))
    }

    /**
     * The source container field is left untouched. SubmitMoveCallback clears it separately, while
     * the error paths keep it so the operator can correct it.
     */
    private fun clearFields() {
        tv_s_place.text = null
        tv_sku.text = null
        tv_num.text = null
        et_t_container.text = null
        et_t_place.text = null
    }


    /**
     * isPlace chooses whether placeId or containerId is set in the request, and which field gets
     * focus again if the check fails.
     */
    private fun checkWare(containerOrPlace: String, isPlace: Boolean) {
        showProgressDialog(R.string.in_progress)
        val data = CheckWareRequest().apply {
            this.type = if (isPlace) "place" else "container"
            if (isPlace) {
                // "SHplace" is rejected before any request is built: the return leaves this
                // method, so the service's checkWare is never called.
                if (TextUtils.equals(containerOrPlace, "SHplace")) {
                    dismissProgressDialog()
                    ToastUtils.showError(R.string.move_ware_prompt3)
                    return
                }
                this.placeId = containerOrPlace
            } else {
                this.containerId = containerOrPlace
            }
        }
        val request = BaseRequest<CheckWareRequest>("AppCheckPlaceContainer").apply {
            this.data = data
        }
        SessionManager.getService().checkWare(request).subscribe(CallbackSubscriber(CheckWareCallback(this, isPlace, this)))
    }

    /**
     * 校验容器
     */
    class CheckWareCallback(
        private val activity: MovePalletActivity,
        private val isPlace: Boolean,
        progress: ProgressCapable
    ) : ApiCallback<Any>(progress) {
        override fun onSuccess(response: Any) {
            val body = (response as CheckWareResponse)
            activity.dismissProgressDialog()

            // A response whose placeId is "SHplace" only shows an error toast, and the target
            // container field keeps its earlier state.
            if (TextUtils.equals(body.placeId, "SHplace")) {
                ToastUtils.showError(R.string.move_ware_prompt1); return
            }

            ToastUtils.showSuccess(R.string.can_use)
            // When the server reports that no container is needed, the field is disabled and
            // filled with the returned containerId. The non-empty check in validateAndSubmit then
            // passes without the operator typing anything.
            activity.et_t_container.isEnabled = body.isNeedContainer

            if (body.isNeedContainer == false) {
                activity.et_t_container.setText(body.containerId)
            }
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
            if (isPlace) {
                activity.et_t_place.requestFocus()
            } else {
                activity.et_t_container.requestFocus()
            }
            // The target container is cleared on every failure, including a failed place check.
            activity.et_t_container.setText(null)
        }
    }
    /**
     * 校验容器
     */
    class CheckContainerCallback(
        private val activity: MovePalletActivity,
        private val containerId: String, progress: ProgressCapable
    ) : ApiCallback<Any>(progress) {
        override fun onSuccess(response: Any) {
            val body = (response as CheckContainerResponse)
            activity.dismissProgressDialog()

            if (TextUtils.equals(body.placeId, "SHplace")) {
                ToastUtils.showError(R.string.move_ware_prompt1); return
            }
            val dtos = body.storageDtos
            // Stock found in the source container rejects it. All dependent fields are reset so
            // that stale values cannot reach submitMove.
            if (activity.hasStock(dtos)) {
                ToastUtils.showError(activity.getString(R.string.move_occupied_hint, containerId))
                activity.clearFields()
                activity.et_s_container.requestFocus()
            } else {
                // This is the only place tv_s_place is set, which is what validateAndSubmit checks
                // before it allows a submit.
                activity.tv_s_place.text = body.placeId
                // toInt drops any fraction, so for example a count of 3.0 is shown as "3".
                activity.tv_sku.text = body.skuCount.toInt().toString()
                activity.tv_num.text = body.qty.toString()
                activity.et_t_place.requestFocus()
                // The target container is prefilled with the source container, so the pallet keeps
                // its container unless another one is scanned.
                activity.et_t_container.setText(containerId)
            }
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()

            // A failed source check resets everything but the source field and returns focus to it
            // for a rescan.
            activity.clearFields()
            activity.et_s_container.requestFocus()
        }
    }

    /**
     * a. 任何一项数量不为0→占用
     * b. 若全都为0→未占用
     *
     * @param dtos
     * @return true-占用 false-未占用
     */
    private fun hasStock(dtos: List<WmStorageBatchPropertyDto>): Boolean {
        // An empty list never enters the loop and counts as not occupied. For example, iqty 0 and
        // oqty 5 returns true on that entry.
        dtos.forEach {
            //任何一项数量不为0 --> 占用
            if (BigDecimal.ZERO.compareTo(it.iqty) != 0 || BigDecimal.ZERO.compareTo(it.oqty) != 0) {
                return true
            }
        }
        return false
    }

    /**
     * 校验输入
     */
    private fun validateAndSubmit() {
        // The fields are checked in scan order, and only the first empty one gets an error before
        // the method returns.
        if (InputValidator.isEmpty(et_s_container, R.string.source_container_hint)) {
            et_s_container.error = resources.getString(R.string.source_container_hint)
            return
        }

        if (InputValidator.isEmpty(et_t_place, R.string.goal_ware_hint)) {
            et_t_place.error = resources.getString(R.string.goal_ware_hint)
            return
        }

        if (InputValidator.isEmpty(et_t_container, R.string.goal_container_hint)) {
            et_t_container.error = resources.getString(R.string.goal_container_hint)
            return
        }
        // Typing a source container without pressing Enter leaves tv_s_place empty, so the submit
        // is refused until the source check has succeeded.
        if (tv_s_place.text.isNullOrBlank()) {
            ToastUtils.showError(R.string.please_s_container); return
        }
        submitMove()
    }

    /**
     * 提交
     */
    private fun submitMove() {
        showProgressDialog(R.string.in_progress)
        val data = MoveWareSubmitRequest().apply {
            // All four values are read from the views at the moment of submitting, not from the
            // earlier responses.
            this.setsContainerId(et_s_container.text.toString())
            this.setsPlaceId(tv_s_place.text.toString())
            this.settPlaceId(et_t_place.text.toString())
            this.settContainerId(et_t_container.text.toString())
        }
        val request = BaseRequest<MoveWareSubmitRequest>("AppZkMoveAllSubmit").apply {
            this.data = data
        }

        SessionManager.getService().moveWareSubmit(request).subscribe(CallbackSubscriber(SubmitMoveCallback(this, this)))
    }

    class SubmitMoveCallback(private val activity: MovePalletActivity, progress: ProgressCapable) : ApiCallback<Any>(progress) {
        override fun onSuccess(response: Any) {
            val body = response as MoveWareSubmitResponse
            activity.dismissProgressDialog()

            val text = activity.resources.getString(R.string.submit_success)
            // The success text is followed directly by the taskId that the server returned.
            ToastUtils.showInfo("$text${body.taskId}")
            // The form is fully reset, including the source container that clearFields keeps,
            // ready for the next pallet.
            activity.clearFields()
            activity.et_s_container.setText(null)
            activity.et_s_container.requestFocus()
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            // On failure every field is kept, so the operator can press confirm again without
            // rescanning.
            activity.dismissProgressDialog()
        }
    }
}
