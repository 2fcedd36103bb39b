/*
 * Runs the picking screen for one rollback task. It loads the task's items that are still in
 * "create" status into a list that snaps to one item per page. The user then scans a container and
 * materials against the item in view. Each matching scan adds the material's transRatio to the
 * count in tv_num and progressBar. When the count reaches the item's qty, or bt_confirm is pressed
 * with a full bar, the item is confirmed. The task's items are then reloaded, and the task is
 * submitted only when none is left in "create". Otherwise the screen finishes.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.text.InputType
import android.text.TextUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.model.CheckBackWardsRequest
import com.sylavik.k3.wms.model.ConfirmbackTaskItem
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest
import com.sylavik.k3.wms.model.RollbackTaskDetailResponse
import com.sylavik.k3.wms.model.ScanMaterialRequest
import com.sylavik.k3.wms.model.WmToItemAndRollbackItem
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.ui.warehousing.backwards.data.BackWardsSingleton
import com.sylavik.k3.wms.ui.warehousing.backwards.adapter.PickAdapter
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.setGone
import com.sylavik.k3.wms.view.showBatchProperty
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_picking.*

class PickingActivity : BaseToolbarActivity() {
    // Set from the launching intent in initView and used as the query for the first detail load.
    private lateinit var rollbackInfo: RollbackTaskDetailRequest

    private val adapter: PickAdapter by lazy { PickAdapter() }
    override fun getLayoutId(): Int = R.layout.activity_picking

    override fun initView(savedInstanceState: Bundle?) {
        // The extras must hold a RollbackTaskDetailRequest under this key, or the cast throws
        // before anything loads.
        rollbackInfo = intent.extras.getSerializable("RollbackTaskDetailRequest") as RollbackTaskDetailRequest
        loadRollbackDetail(rollbackInfo)
        InputValidator.setOnEnterListener(et_s_container) {
            // While InputValidator reports the adapter as empty, Enter only puts focus back on the
            // container field.
            if (InputValidator.isEmpty(
                            adapter
                    )
            ) {
                et_s_container.requestFocus()
                return@setOnEnterListener
            }
            if (InputValidator.isEmpty(et_s_container, R.string.storage_container_hint))
                return@setOnEnterListener
            val toItems = adapter.data
            val code = InputValidator.textOf(et_s_container)
            // The scanned code must equal some item's sContainerId. If it matches none, the field
            // is cleared so the next scan starts from an empty field.
            val match = toItems.any { s -> s.sContainerId == code }
            if (!match) {
                et_s_container.text = null
                ToastUtils.showError(R.string.storage_container_right)
                return@setOnEnterListener
            }
            // If several items share a container id, the lowest position wins, because indexOf
            // finds the first filtered element.
            val cureItem = toItems.filter { item -> item.sContainerId == code }
            val position = toItems.indexOf(cureItem[0])
            // Another item's container starts that item's count from zero.
            if (position != currentItemPosition) {
                tv_num.text = "0"
                progressBar.progress = 0
            }
            // The bar's max is the target item's qty, so progress == max later means that item is
            // fully picked.
            progressBar.max = adapter.data[position].qty
            // Scrolling makes this item the first fully visible one, and currentItem reads it from
            // there.
            recycler_view.scrollToPosition(position)
            et_scan_mate.requestFocus()
        }

        // A material scan is refused unless the container field holds exactly the shown item's
        // sContainerId. Scrolling to another item therefore forces a new container scan.
        InputValidator.setOnEnterListener(et_scan_mate, true) {
            InputValidator.validate(this, et_scan_mate, R.string.mate_empty) {
                if (InputValidator.isEmpty(et_s_container, R.string.storage_container_hint)) {
                    et_s_container.requestFocus()
                    return@validate
                }
                if (!TextUtils.equals(InputValidator.textOf(et_s_container), currentItem.sContainerId)) {
                    ToastUtils.showError(R.string.storage_container_right)
                    et_s_container.requestFocus()
                    return@validate
                }
                scanMaterial(it)
            }
        }
    }

    // Looks the value up under the shown item's sCustId. A null or empty result shows
    // not_find_mate, and anything else goes to handleMaterialList.
    private fun scanMaterial(value: String) {
        showProgressDialog(R.string.in_progress)
        val request = ScanMaterialRequest()
        request.custId = currentItem.sCustId
        request.scanValue = value
        SessionManager.getService().scanMaterial(BaseRequest("AppScanMaterial", request)).subscribe(CallbackSubscriber(object : ApiCallback<Any>(this@PickingActivity) {
            override fun onSuccess(t: Any?) {
                // The callback is typed Any, so the result is cast here. Any other response type
                // throws at this line.
                val response = t as ScanMaterielResponse
                dismissProgressDialog()
                val list = response.materialDtos
                if (list == null || list.isEmpty()) {
                    ToastUtils.showError(R.string.not_find_mate)
                    return
                }
                handleMaterialList(list)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))
    }

    // A single match is applied at once. Several matches are put in BackWardsSingleton, and
    // BackwardsChooseMaterialActivity is opened with request code 1, which onActivityResult picks
    // up.
    private fun handleMaterialList(list: List<MaterialDto>) {
        if (list.size == 1) {
            applyMaterial(list[0])
        } else {
            BackWardsSingleton.getInstance().materialDtos = list
            jumpActivityForResult(this, BackwardsChooseMaterialActivity::class.java, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1 -> {
                // Only element 0 of the singleton's list is applied, so the material the chooser
                // leaves first is the one counted.
                val dto = BackWardsSingleton.getInstance().materialDtos[0]
                applyMaterial(dto)
            }
        }
    }

    // A scan counts only when materialId equals the shown item's sMaterialId. Any other material
    // shows pick_match_hint with the expected id.
    private fun applyMaterial(materialDto: MaterialDto) {
        val currentItem = currentItem
        if (TextUtils.equals(materialDto.materialId, currentItem.sMaterialId)) {
            val transRatio = materialDto.transRatio
            // Each scan adds the material's transRatio to the count, and the progress follows the
            // count. For example, with transRatio 12 and tv_num "24", num becomes 36.
            val num = transRatio.add(tv_num.text.toString().toBigDecimal())
            // num's integer part is compared with qty. An over-limit scan leaves the count
            // unchanged. For example, with qty 30, count 24 and ratio 12, num is 36, which is over
            // 30, so the scan is refused.
            if (num.toInt() > currentItem.qty) {
                ToastUtils.showError(R.string.pick_biggest)
                return
            }
            // Items with tagType 0 clear modify_btn's gone flag for manual entry. Any other
            // tagType sets it.
            if (currentItem.tagType == 0) {
                modify_btn.setGone(false)
            } else {
                checkTagConfig(materialDto, currentItem)
                modify_btn.setGone(true)
            }
            //用户到拣操作
            progressBar.progress = num.toInt()
            tv_num.text = num.toString()
            // Reaching qty confirms the item at once, without a press of bt_confirm.
            if (progressBar.progress == progressBar.max) {
                confirmPick()
            }
        } else {
            ToastUtils.showError(getString(R.string.pick_match_hint, currentItem.sMaterialId))
        }

    }

    private fun checkTagConfig(materialDto: MaterialDto, currentItem: WmToItemAndRollbackItem) {
        val tagConfigDtos = materialDto.tagConfigDtos
        if (tagConfigDtos.isEmpty()) return

    }

    override fun initData(savedInstanceState: Bundle?) {
        val snapHelper = PagerSnapHelper()
        // One item per page keeps the first fully visible position pointing at the item the user
        // sees.
        snapHelper.attachToRecyclerView(recycler_view)
        recycler_view.adapter = adapter
        bt_confirm.setOnClickListener { _ ->
            confirmPick()
        }
        bt_next.setOnClickListener {
            // With zero or one item there is nowhere to move. refreshNextButton also hides the
            // button in that case.
            if (adapter.data.size <= 1) return@setOnClickListener
            scrollToNext()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_property -> {
                    val item = adapter.data[position]
                    // Properties are shown for the tapped row, which need not be the current item.
                    showBatchProperty(this, item.sCustId, item.sMaterialId, item.wmBatchPropertyId)
                }
            }
        }
        modify_btn.setOnClickListener {
            //输入完成数量
            showNumDialog()
        }
    }

    private fun confirmPick() {
        // Both input fields must be filled and the bar full. For example, qty 36 with progress 24
        // is refused with num_min_pick.
        if (InputValidator.isEmpty(et_s_container, R.string.storage_container_hint)) {
            et_s_container.requestFocus()
            return
        }
        if (InputValidator.isEmpty(et_scan_mate, R.string.mate_empty)) {
            et_scan_mate.requestFocus()
            return
        }
        if (progressBar.progress < progressBar.max) {
            ToastUtils.showError(R.string.num_min_pick)
            return
        }
        showProgressDialog(R.string.in_progress)
        val currentItem = currentItem
        val request = ConfirmbackTaskItem()
        // Only the item id and toItemId are sent, so the counted number is not part of the
        // confirmation.
        request.taskItemId = currentItem.id
        request.toItemId = currentItem.toItemId
        SessionManager.getService().rollBackConfirm(BaseRequest("AppZkConfirmCurrentPoRollbackTaskItem", request)).subscribe(CallbackSubscriber(object : ApiCallback<Any>(this@PickingActivity) {
            override fun onSuccess(t: Any?) {
                dismissProgressDialog()
                ToastUtils.showSuccess(R.string.success)
                // The task is rechecked by the singleton's taskId, not by rollbackInfo.
                showTaskItems(BackWardsSingleton.getInstance().taskId)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))

    }

    /**
     * 查询任务明细，检查是否还存在状态为 create 的 item
     */
    private fun showTaskItems(taskId: String) {
        // The request is built from taskId alone and sent as "AppZkGetRollbackTaskItemList". The
        // full item list it returns is handed to submitTask.
        val request = RollbackTaskDetailRequest()
        request.taskId = taskId
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().rollBackDetail(BaseRequest("AppZkGetRollbackTaskItemList", request)).subscribe(CallbackSubscriber(object : ApiCallback<Any>(this@PickingActivity) {
            override fun onSuccess(t: Any?) {
                val response = t as RollbackTaskDetailResponse
                dismissProgressDialog()
                submitTask(response.itemList, taskId)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }
        }))
    }

    /**
     * 提交任务
     */
    private fun submitTask(items: List<WmToItemAndRollbackItem>, taskId: String) {
        // Any item still in "create" means picking remains, so this screen only finishes and
        // nothing is submitted.
        if (items.any { item -> item.taskStatus == "create" }) {
            finish()
            return
        }
        showProgressDialog(R.string.in_progress)
        // The finish request carries just the task id, wrapped in CheckBackWardsRequest.
        val request = BaseRequest("AppZkFinishPoRollbackTask", CheckBackWardsRequest(taskId))
        SessionManager.getService().rollBackSubmit(request).subscribe(CallbackSubscriber(object : ApiCallback<Any>(this@PickingActivity) {
            override fun onSuccess(t: Any?) {
                ToastUtils.showSuccess(R.string.success)
                dismissProgressDialog()
                // ScanBackIdActivity opens after a successful submit. This activity is not
                // finished here.
                jumpActivity(this@PickingActivity, ScanBackIdActivity::class.java)
            }

            override fun onError(error: ApiError) {
                super.onError(error)
                dismissProgressDialog()
            }

        }))
    }

    // A manual count above the bar's max is refused. Otherwise the count replaces progress and
    // tv_num directly, with no transRatio and no automatic confirm. bt_confirm is still needed.
    private fun showNumDialog() {
        MaterialDialog.Builder(this)
                .title(R.string.num_hint)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.num_hint), "", false,
                        { dialog, input: CharSequence? ->
                            val value = input.toString().toInt()
                            if (value > progressBar.max) {
                                ToastUtils.showError(R.string.num_max_hint)
                                return@input
                            }
                            progressBar.progress = value
                            tv_num.text = input
                        })
                .show()
    }

    private fun loadRollbackDetail(request: RollbackTaskDetailRequest) {
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().rollBackDetail(BaseRequest("AppZkGetRollbackTaskDetail", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<Any>(this@PickingActivity) {
                    override fun onSuccess(t: Any?) {
                        val response = t as RollbackTaskDetailResponse
                        dismissProgressDialog()
                        // Items not in "create" are dropped, so adapter positions cover only
                        // pending items.
                        adapter.setNewData(response.itemList.filter { item -> item.taskStatus == "create" })
                        if (InputValidator.isEmpty(
                                        adapter
                                )
                        ) {
                            // A task with no pending items shows area_empty and closes at once.
                            ToastUtils.showError(getString(R.string.area_empty))
                            finish()
                        } else {
                            refreshNextButton()
                            et_s_container.requestFocus()
                        }
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }


    private fun refreshNextButton() {
        // bt_next is hidden whenever there are fewer than two items.
        bt_next.setGone(
                adapter.data.size <= 1
        )
    }


    // Every scan, count and confirmation applies to this item, so scrolling changes what they act
    // on.
    private val currentItem: WmToItemAndRollbackItem
        get() = adapter.data[currentItemPosition]

    // Reads the first fully visible row, which under PagerSnapHelper is the page in view.
    private val currentItemPosition: Int
        get() = (recycler_view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

    private fun scrollToNext() {
        var count = adapter.data.size - 1
        var current = currentItemPosition
        // The position wraps from the last item back to 0. For example, with 3 items it goes 0 to
        // 1, 1 to 2 and 2 to 0.
        recycler_view.scrollToPosition(if (current < count) ++current else 0)
        resetInputs()
    }

    /**
     * 重置输入框
     */
    private fun resetInputs() {
        // Clearing both fields forces a new container scan and material scan for the next item.
        et_s_container.setText(null)
        et_scan_mate.setText(null)
        tv_num.text = "0"
        progressBar.progress = 0
        // modify_btn stays hidden until a scan of an item with tagType 0 shows it again.
        modify_btn.setGone(true)
    }

}
