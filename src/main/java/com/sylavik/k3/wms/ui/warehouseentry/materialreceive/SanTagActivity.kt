/*
 * Runs the tag-scanning screen for one receiving line item: typed or RFID-read input is split into
 * tag values by a server rule, checked against the current tag config's regex mode and uniqueness
 * property, verified by the server, and stored as one step of a tag group. The ordered tag configs
 * from MaterialReceiveSingleton are walked in turn, with currentTagConfig and scannedCount marking
 * the position inside the current group. When the last config is filled, the group becomes one
 * scanned list entry, is merged into the helper's put-away items and is posted to the receiving
 * task. A single split value passes a per-tag server check, then a group-level second check and a
 * container-mix check. Several split values are checked as one batch and then fed through the
 * group steps one after another. The singleton's uniqueness stores, scannedTagMap and the property
 * adapter are shared by all these callbacks, and swiping an entry away undoes its counts and
 * uniqueness records.
 */
package com.sylavik.k3.wms.ui.warehouseentry.materialreceive

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.base.Void
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.CheckContainerMix
import com.sylavik.k3.wms.model.MaterialReceiveScanFinishRequest
import com.sylavik.k3.wms.model.MaterialReceiveScanFinishResponse
import com.sylavik.k3.wms.model.ScannedListTagItem
import com.sylavik.k3.wms.model.ScannedTagItem
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.adapter.TagAdapter
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.adapter.MaterialReceiveBatchPropertyAdapter
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.helper.BatchPropertyAdapterProvider
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.helper.MaterialReceiveItemHelper
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckTagRKInParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckQRCodeRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckQRCodeResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SplitTagRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SplitTagResponse
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.setGone
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.model.ApiResponse
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import java.math.BigDecimal
import java.util.UUID
import java.util.regex.Pattern

/**
 * Serves as the swipe listener for the scanned list and, as a BatchPropertyAdapterProvider,
 * supplies its own cloned property adapter through getAdapter.
 */
class SanTagActivity : BaseToolbarActivity(), OnItemSwipeListener, BatchPropertyAdapterProvider {

    /**
     * Ordered tag configs for the current line item. Index i is shown by showTagConfig(i), and
     * each config's tagCode is overwritten with the accepted scan, so a finished group can be read
     * back from this list.
     */
    private val tagConfigs = MaterialReceiveSingleton.getInstance()
        .itemDto.poItemConfigData.tagRkDatas

    /**
     * Maps each accepted tag code to the UNIQUE flag that was in force when it was accepted.
     * isTagAvailable reads it, and so do swipe-delete and the RFID filter, which work on its keys.
     */
    private val scannedTagMap = HashMap<String, Boolean>()
    /**
     * Adapter for finished groups; new entries are inserted at position 0, and its size is shown
     * as the received count.
     */
    private val scannedTagAdapter = TagAdapter()

    /**
     * 收货明细的处理
     */
    private val materialReceiveHelper = MaterialReceiveItemHelper(this)

    /**
     * 当前tag配置
     */
    private lateinit var currentTagConfig: TagConfigDto

    /**
     * 批次属性适配器模板
     */
    private val propertyAdapterTemplate = MaterialReceiveSingleton.getInstance().propertyAdapter

    /**
     * Clone of the shared template made in initView. The second checks replace its data with
     * per-tag batch values or reset it to originalData.
     */
    private lateinit var propertyAdapter: MaterialReceiveBatchPropertyAdapter

    /**
     * 已扫描标签数量
     */
    private var scannedCount = 1

    /**
     * 一开始的属性集合
     */
    private var originalData: List<BaStorageBatchPropertyDetailDto>? = null
    /**
     * 要删除的item
     */
    private lateinit var deleteItem: ScannedListTagItem

    /**
     * Returns the lateinit adapter, which exists only after initView has assigned it; an earlier
     * call throws UninitializedPropertyAccessException.
     */
    override fun getAdapter(): MaterialReceiveBatchPropertyAdapter {
        return propertyAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recevie_scan_tag2
    }

    override fun initView(bundle: Bundle?) {
        // The clone must be assigned before anything reads propertyAdapter, including the list
        // binding below and getAdapter.
        propertyAdapter = propertyAdapterTemplate.clone() as MaterialReceiveBatchPropertyAdapter
        // Keeps the list the adapter started with. Later setNewData calls swap in new lists, so
        // this reference stays the restore point for finishWithResult and for the non-SKU
        // branches.
        originalData = propertyAdapter.data
        // The drawer cannot be opened by a gesture; only the edit button opens it, and closeDrawer
        // or the back key close it.
        findViewById<DrawerLayout>(R.id.dl).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val etTagCode = findViewById<NoAutoPopInputMethodEditText>(R.id.et_tag_code)
        // On enter the drawer is closed first, then the whole input text goes to the server split
        // rule, which may return one value or several.
        InputValidator.setOnEnterListener(etTagCode, true) {
            closeDrawer()

            // 按规则拆分标签
            splitTag(etTagCode.text.toString())
        }
        // 若单据有多个，展示rfid按钮
        initRfid()

        initSwipe()
        findViewById<RecyclerView>(R.id.rlv_scanned).apply {
            adapter = scannedTagAdapter
        }

        // 批次属性需要初始化的地方
        findViewById<RecyclerView>(R.id.rlv_property).apply {
            adapter = propertyAdapter
        }


        // The batch property title is hidden when the property adapter has no rows.
        findViewById<TextView>(R.id.tv_property_title).setGone(
            InputValidator.isEmpty(propertyAdapter)
        )
        // 耗材名称
        findViewById<TextView>(R.id.tv_property_name).text = "${getString(R.string.mate_name)}${
            MaterialReceiveSingleton.getInstance().materialDto.materialName}"
        findViewById<Button>(R.id.edit_property_btn).setOnClickListener {
            // scannedCount is 1 only at start and after addScannedItem resets it, so batch
            // properties can be edited only while no group is partly scanned.
            if (scannedCount == 1) {
                findViewById<DrawerLayout>(R.id.dl).openDrawer(Gravity.RIGHT)
            } else {
                ToastUtils.showError("请扫描完当前标签组后再编辑")
            }
        }
        // 保存
        findViewById<Button>(R.id.save_btn).setOnClickListener {
            // 判断是不是有标签 没有的话提示先进行标签扫描
            if (InputValidator.isEmpty(scannedTagAdapter)) {
                // Save and confirm behave the same way: with no finished group in the list they
                // only show a hint; otherwise the screen closes with RESULT_OK.
                ToastUtils.showInfo("无扫描标签，无需保存")
                return@setOnClickListener
            }
            // 否则的话，都将原始数据给展示出来
            finishWithResult()
        }
        // 确定
        findViewById<Button>(R.id.sure_btn).setOnClickListener {
            // 校验数量
            if (InputValidator.isEmpty(scannedTagAdapter)) {
                ToastUtils.showInfo("无扫描标签，无需保存")
                return@setOnClickListener
            }
            // 否则的话，都将原始数据给展示出来
            finishWithResult()
        }

        // 初始化下拉框
        initSpinners()
    }

    /**
     * Asks the server to split the raw input into tag values by its rule for this material and
     * customer, with scanType fixed to SN. The result goes to dealSplitTagResponse; the error
     * override has an empty body, so failures get only what ApiCallback itself does.
     */
    private fun splitTag(tag: String) {
        // 获取标签
        showProgressDialog(R.string.in_progress)
        val request = SplitTagRequest()
        request.materialId = MaterialReceiveSingleton.getInstance().materialDto.materialId
        request.custId = MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
        request.tagValue = tag
        request.scanType = "SN"

        SessionManager.getService()
            .splitTag(BaseRequest("AppRkGetTagByRule", request))
            .subscribe(CallbackSubscriber(object :
                ApiCallback<SplitTagResponse>(this) {
                override fun onSuccess(data: SplitTagResponse?) {
                    dealSplitTagResponse(data)
                }

                override fun onError(error: ApiError?) {
                }
            }))
    }

    /**
     * 处理tag分割
     */
    private fun dealSplitTagResponse(response: SplitTagResponse?) {
        // A null response, a null list or an empty list ends the flow with a split error toast,
        // and nothing is recorded.
        if (response == null || response.tagValues == null || response.tagValues.isEmpty()) {
            ToastUtils.showError(R.string.split_tag_error)
            return
        }

        // 若返回只有一个，那手动扫描
        if (response.tagValues.size == 1) {
            // A single value is accepted only while the remaining need is above zero. For a need
            // of 5 with 5 already scanned, the block never runs and tag_max_hint is shown.
            calcRemainQty(true) {
                validateTag(response.tagValues[0])
            }
        } else {
            // 直接走检查模式
            // 获取到那些tag，然后进行校验
            val tags = response.tagValues
            // Several values are first counted against the remaining need. A need of 10 with 7
            // scanned leaves 3, so 4 values are refused as a whole, while 3 values go on to the
            // regex check.
            val overNeedQty = isOverNeedQty(tags)
            if (overNeedQty) {
                ToastUtils.showError(R.string.scan_tag_prompt)
            } else {
                // 校验标签
                runSafely { checkTagRegex(response.tagValues) }
            }
        }
    }

    /**
     * Batch counterpart of validateTag: the regex result covers the whole list, so one
     * non-matching value fails every value in it.
     */
    private fun checkTagRegex(tags: ArrayList<String>) {
        val checkRegex = currentTagConfig.regexCheck


        // 用于判定校验是不是通过
        var isCheck = true

        // 没有校验
        if (checkRegex == null || checkRegex.isEmpty()) {
            // With no regexCheck mode set, the expression is ignored and the list goes straight to
            // the uniqueness checks.
            checkTagProperty(tags)
            return
        }
        // isCheck stays true when there is no expression, so STRONGCHECK and WEAKCHECK then pass
        // every value. Otherwise the loop stops at the first value that does not match in full
        // (matches, not find).
        val regex = currentTagConfig.regexExpression
        if (regex != null && regex.isNotEmpty()) {
            for (tag in tags) {
                isCheck = Pattern.compile(currentTagConfig.regexExpression).matcher(tag).matches()
                if (!isCheck) {
                    break
                }
            }
        }

        // NOCHECK and any unknown mode go on regardless of isCheck. STRONGCHECK refuses with the
        // config description. WEAKCHECK lets the operator confirm and continue; cancelling drops
        // the values.
        when (checkRegex) {
            "NOCHECK" -> checkTagProperty(tags)
            "STRONGCHECK" -> {
                if (isCheck) {
                    checkTagProperty(tags)
                } else {
                    ToastUtils.showError(
                        getString(R.string.tag_regex_error, currentTagConfig.tagDesc)
                    )
                }
            }
            "WEAKCHECK" -> {
                if (isCheck) {
                    checkTagProperty(tags)
                } else {
                    MaterialDialog.Builder(this)
                        .title(R.string.hint)
                        .content(R.string.label_error_hint)
                        .positiveText(R.string.abs_ok)
                        .negativeText(R.string.cancel)
                        .onPositive { _, _ ->
                            // 确认后继续校验
                            checkTagProperty(tags)
                        }
                        .build()
                        .show()
                }
            }
            else -> {
                checkTagProperty(tags)
            }
        }
    }

    /**
     * 判断是否超出的预期的量
     */
    private fun isOverNeedQty(tags: ArrayList<String>): Boolean {
        // 获取到单品数据
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        // 需求数量
        val needQty = itemDto.needQty
        // Counts only put-away rows for this line item's itemId, across all containers in
        // submitInParamDto, so rows of other items in the same container do not reduce the
        // remaining need.
        val currentPoItemId = itemDto.itemId

        var totalScanQty = BigDecimal.ZERO
        // 找到相同的数量进行统计
        val submitInParamDto = MaterialReceiveSingleton.getInstance().submitInParamDto
        val containerDtos = submitInParamDto.containerDtos
        for (containerDto in containerDtos) {
            val containerInfo = containerDto.containerInfo
            containerInfo.forEach {
                if (it.poItemId == currentPoItemId) {
                    totalScanQty = totalScanQty.add(it.scanQty)
                }
            }
        }
        // 比较当前容器所需要扫多少数量的时候
        val targetQty = BigDecimal(tags.size)
        // The remaining need can be zero or negative once more was scanned than needed; any
        // non-empty list then counts as over.
        val remainQty = needQty.subtract(totalScanQty)
        return targetQty.compareTo(remainQty) > 0
    }

    private fun finishWithResult() {
        // 还原批次属性
        propertyAdapter.setNewData(originalData)
        // The adapter is reset to the starting properties before leaving, and every exit through
        // this method reports RESULT_OK, the back key included.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 初始化下拉框
     */
    private fun initSpinners() {
        // The three spinners show the singleton's stock, quality and state lists and take their
        // preselected positions from spinnerSelections indexes 0, 1 and 2. Later reads of
        // selectedItemPosition index these same lists.
        val instance = MaterialReceiveSingleton.getInstance()
        InputValidator.fillSpinner(findViewById<Spinner>(R.id.stock_sp),
            instance.stockData
        )
        InputValidator.fillSpinner(findViewById<Spinner>(R.id.sp_material_quality),
            instance.qualityData
        )
        InputValidator.fillSpinner(findViewById<Spinner>(R.id.sp_state),
            instance.materialStateData
        )
        val spinnerSelections = instance.spinnerSelections
        findViewById<Spinner>(R.id.stock_sp).setSelection(
            spinnerSelections[0]
        )
        findViewById<Spinner>(R.id.sp_material_quality).setSelection(
            spinnerSelections[1]
        )
        findViewById<Spinner>(R.id.sp_state).setSelection(
            spinnerSelections[2]
        )
    }

    /**
     * Starts on the first tag config and shows the remaining need, so tagConfigs must hold at
     * least one config here.
     */
    override fun initData(bundle: Bundle?) {
        showTagConfig(0)
        refreshNeedCount()
    }

    /**
     * 初始化滑动删除
     */
    private fun initSwipe() {
        // 新增滑动相关内容
        val callback = ItemDragAndSwipeCallback(scannedTagAdapter)
        // ItemDragAndSwipeCallback passes swipe gestures from the touch helper to the adapter,
        // which then calls the listener methods below.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rlv_scanned))
        scannedTagAdapter.enableSwipeItem()
        scannedTagAdapter.setOnItemSwipeListener(this)
    }

    /**
     * Remembers the entry about to be swiped out so that onItemSwiped can undo its effects;
     * data[pos] must hold a non-null item.
     */
    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // 记录要删除的那个item
        deleteItem = scannedTagAdapter.data[pos]!!
    }

    /**
     * Undoes one finished group: its tag action leaves the put-away item, that item's scan
     * quantity drops by one, and its tag codes can be scanned again.
     */
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // 删除后，对应的计数也会减少，需要处理元素数量的减少（putAwayItem中)
        val uuid = deleteItem.uuid
        val putAwayItem = deleteItem.putAwayItem

        // Tag actions are matched by the uuid shared between the list entry and the action built
        // in addScannedItem; only the first match is removed.
        val iterator = putAwayItem.tags.iterator()
        while (iterator.hasNext()) {
            val tag = iterator.next()
            if (tag.uuid == uuid) {
                iterator.remove()
                break
            }
        }
        // For example, a put-away item with scanQty 3 becomes 2; one with scanQty 1 reaches zero
        // and leaves the helper's list.
        val newScanQty = putAwayItem.scanQty.subtract(BigDecimal.ONE)
        putAwayItem.scanQty = newScanQty
        if (putAwayItem.scanQty == BigDecimal.ZERO) {
            materialReceiveHelper.putAwayItems.remove(putAwayItem)
        }

        // Every tag code in the removed group becomes scannable again, here and in the unique
        // stores that recordTagByProperty filled.
        val items = deleteItem.items
        val singleton = MaterialReceiveSingleton.getInstance()
        // Uses the same materialId + custId key expression that recordTagByProperty uses for the
        // SKUUNIQUE store.
        val matId = singleton.materialDto.materialId + singleton.getScanInWareOrderResponse().custId
        items.forEach {
            scannedTagMap.remove(it.tagCode)
            singleton.uniqueTags.remove(it.tagCode)
            singleton.skuUniqueMap[matId]?.remove(it.tagCode)
        }

        // 同时移除已收货的数量
        val tvAlreadyReceive = findViewById<TextView>(R.id.tv_already_receive)
        // The received count shown is the scanned list's size as read at this point.
        tvAlreadyReceive.text = scannedTagAdapter.data.size.toString()

        // 刷新剩余需要数量
        refreshNeedCount()
        ToastUtils.showSuccess(R.string.delete_suc)
    }

    override fun onItemSwipeMoving(
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // 滑动时的处理逻辑
        val itemView = viewHolder.itemView
        // Paints the whole canvas red while an item is being swiped, as feedback for deletion.
        canvas.drawColor(ContextCompat.getColor(itemView.context, R.color.red))
    }

    /**
     * No clean-up is needed after a swipe gesture ends.
     */
    override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

    /**
     * Shared remaining-need calculation: it sums scanQty over every put-away row in all containers
     * whose poItemId equals the line item's itemId and subtracts that sum from needQty. With
     * checkExceed false, the block always gets the difference, even a negative one. With true, the
     * block runs only while needQty is strictly greater than the sum.
     */
    private fun calcRemainQty(checkExceed: Boolean, block: (BigDecimal) -> Unit) {
        // 获取到单品数据
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        // 需求数量
        val needQty = itemDto.needQty
        val currentPoItemId = itemDto.itemId

        var totalScanQty = BigDecimal.ZERO
        // 找到相同的数量进行统计
        val submitInParamDto = MaterialReceiveSingleton.getInstance().submitInParamDto
        val containerDtos = submitInParamDto.containerDtos
        for (containerDto in containerDtos) {
            val containerInfo = containerDto.containerInfo
            containerInfo.forEach {
                if (it.poItemId == currentPoItemId) {
                    totalScanQty = totalScanQty.add(it.scanQty)
                }
            }
        }
        // 获取剩余数量
        if (!checkExceed) {
            // 刷新，会超过也没事
            block(needQty.subtract(totalScanQty))
        } else {
            // 检查是不是超过需求数量
            val belowNeed = needQty.compareTo(totalScanQty) > 0
            // For a need of 10 and a sum of 10, compareTo gives 0 and the tag is refused; a sum of
            // 9 passes with a remaining need of 1.
            if (belowNeed) {
                // 小于需求数量的时候，才允许记录下来
                block(needQty.subtract(totalScanQty))
            } else {
                ToastUtils.showError(R.string.tag_max_hint)
            }
        }
    }


    private fun closeDrawer() {
        if (findViewById<DrawerLayout>(R.id.dl).isDrawerOpen(Gravity.RIGHT)) {
            findViewById<DrawerLayout>(R.id.dl).closeDrawer(Gravity.RIGHT)
        }
    }

    /**
     * Single-value path: applies the current config's regex mode to one tag, then passes it to
     * recordScannedTag; the modes act as in checkTagRegex.
     */
    private fun validateTag(tag: String) {
        val checkRegex = currentTagConfig.regexCheck

        if (checkRegex == null || checkRegex.isEmpty()) {
            recordScannedTag(tag)
            return
        }

        var isCheck = true
        val regex = currentTagConfig.regexExpression
        if (regex != null && regex.isNotEmpty()) {
            // A null or empty expression leaves isCheck true, so the strong and weak modes then
            // accept the tag.
            isCheck = Pattern.compile(currentTagConfig.regexExpression).matcher(tag).matches()
        }
        when (checkRegex) {
            "NOCHECK" -> recordScannedTag(tag)
            "STRONGCHECK" -> {
                if (isCheck) {
                    recordScannedTag(tag)
                } else {
                    ToastUtils.showError(
                        getString(R.string.tag_regex_error, currentTagConfig.tagDesc)
                    )
                }
            }
            "WEAKCHECK" -> {
                if (isCheck) {
                    recordScannedTag(tag)
                } else {
                    MaterialDialog.Builder(this)
                        .title(R.string.hint)
                        .content(R.string.label_error_hint)
                        .positiveText(R.string.abs_ok)
                        .negativeText(R.string.cancel)
                        .onPositive { _, _ ->
                            // 确认后继续校验
                            recordScannedTag(tag)
                        }
                        .build()
                        .show()
                }
            }
            else -> {
                recordScannedTag(tag)
            }
        }
    }

    /**
     * Local checks run before the server check: duplicates against scanned tags and stored
     * put-away rows, then the SKUUNIQUE and TSKU tests, each with its own message.
     */
    private fun recordScannedTag(tag: String) {
        // 检查是不是满足要求，满足的话再提交服务器校验
        val isUNIQUE = "UNIQUE" == currentTagConfig.tagProperty
        if (!isTagAvailable(tag, isUNIQUE)) {
            ToastUtils.showError(R.string.rk_label_error_type1)
            return
        }

        // SKUUNIQUE and TSKU use the same test. It refuses a tag already stored as UNIQUE
        // anywhere, or as SKUUNIQUE under this material and customer; only the error text differs.
        if (TextUtils.equals(currentTagConfig.tagProperty, "SKUUNIQUE") && !isTagUniqueInMaterial(tag)) {
            ToastUtils.showError(R.string.rk_label_error_type2)
            return
        }

        if (TextUtils.equals(currentTagConfig.tagProperty, "TSKU") && !isTagUniqueInMaterial(tag)) {
            ToastUtils.showError(R.string.rk_label_error_type3)
            return
        }

        // Only a tag that passes all local checks is sent to the server.
        submitTagCheck(tag, isUNIQUE)
    }

    /**
     * 将标签加入到本地，绑定tag配置
     */
    private fun recordTagByProperty(tag: String) {
        // Records an accepted tag in the singleton's stores: UNIQUE tags go into uniqueTags, and
        // SKUUNIQUE tags go into a list under the materialId + custId key. Other properties, TSKU
        // included, leave no record here.
        val tagProperty = currentTagConfig.tagProperty
        val singleton = MaterialReceiveSingleton.getInstance()
        when (tagProperty) {
            "UNIQUE" -> {
                singleton.uniqueTags.add(tag)
            }
            "SKUUNIQUE" -> {
                val skuUniqueMap = singleton.skuUniqueMap
                val matId =
                        MaterialReceiveSingleton.getInstance().materialDto.materialId +
                        MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
                // The first tag for a key creates its list and later tags are appended; duplicates
                // are not filtered out.
                if (skuUniqueMap.containsKey(matId)) {
                    skuUniqueMap[matId]!!.add(tag)
                } else {
                    val tags = arrayListOf<String>()
                    tags.add(tag)
                    skuUniqueMap[matId] = tags
                }

            }
        }
    }

    /**
     * 判断这个标签是否和当前的标签重复
     * @return true 不重复 false重复
     */
    private fun isTagAvailable(tag: String, isUNIQUE: Boolean): Boolean {
        // 检查本地存储的标签，是不是有相等的
        if (scannedTagMap.containsKey(tag)) {
            // A tag already in scannedTagMap is refused if the current config is UNIQUE or if it
            // was stored under a UNIQUE config. Two non-unique scans of the same code pass this
            // step.
            if (isUNIQUE) {
                return false
            } else {
                if (scannedTagMap[tag]!!) {
                    return false
                }
            }
        }

        // 判断当前的标签是不是在本地的数据是否有重复
        val singleton = MaterialReceiveSingleton.getInstance()
        // Next, every tag action of every put-away row in every container is compared on all five
        // code fields; rows with null tags are skipped.
        val submitInParamDto = singleton.submitInParamDto
        val containerDtos = submitInParamDto.containerDtos

        for (containerDto in containerDtos) {
            val containerInfo = containerDto.containerInfo

            for (putAwayItem in containerInfo) {
                val tags = putAwayItem.tags
                if (tags == null) {
                    continue
                }
                for (tagActionDto in tags) {
                    // A match is refused only when the current config or the stored action is
                    // unique. For example, a non-unique code that matches a non-unique stored
                    // tagCode02 still comes back as available.
                    if (tag == tagActionDto.tagCode ||
                            tag == tagActionDto.tagCode02 ||
                            tag == tagActionDto.tagCode03 ||
                            tag == tagActionDto.tagCode04 ||
                            tag == tagActionDto.tagCode05) {
                        // 如果是需要唯一的标签，需要判断，如果重复都返回了false
                        if (isUNIQUE || tagActionDto.isUnique) {
                            // 找到标签了
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * 校验标签在当前物料下是否还没有被使用
     */
    private fun isTagUniqueInMaterial(tag: String): Boolean {
        // A tag in the global uniqueTags set is refused for every material. Otherwise only the
        // list under this material and customer key is checked, and a missing key means the tag is
        // available.
        val singleton = MaterialReceiveSingleton.getInstance()
        if (singleton.uniqueTags.contains(tag)) {
            return false
        }

        val skuUniqueMap = singleton.skuUniqueMap
        val matId = MaterialReceiveSingleton.getInstance()
            .materialDto.materialId + MaterialReceiveSingleton.getInstance()
            .getScanInWareOrderResponse().custId

        return if (!skuUniqueMap.containsKey(matId)) {
            true
        } else {
            val tags = skuUniqueMap[matId]!!
            !tags.contains(tag)
        }
    }

    /**
     * 提交服务器校验标签
     */
    private fun submitTagCheck(tag: String, isUNIQUE: Boolean) {
        // 组装uccDto
        // 检查唯一信息
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        // Builds one TagDto for the tag and stores the code in the field named by the config's
        // tagName. If that field cannot be set, the method returns quietly before any request or
        // progress dialog.
        val poItemConfigData = itemDto.poItemConfigData

        val tagDto = TagDto()
        tagDto.columnNum = currentTagConfig.columnNum
        tagDto.item = poItemConfigData.poItem
        tagDto.itemId = poItemConfigData.poItemId
        tagDto.orderId = poItemConfigData.poId
        tagDto.materialId = MaterialReceiveSingleton.getInstance().materialDto.materialId
        tagDto.custId = MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
        val stockList = MaterialReceiveSingleton.getInstance().stockData
        tagDto.stockId = stockList[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition].id
        try {
            setFieldValue(tagDto, currentTagConfig.tagName, tag)
        } catch (e: Exception) {
            // 设置值的时候不用校验
            return
        }

        val paam = CheckTagRKInParamDto()
        paam.tagDtos = listOf(tagDto)

        // 发送服务
        showProgressDialog(R.string.in_progress)

        SessionManager.getService()
            .checkTag(BaseRequest("AppCheckTagRK", paam))
            .subscribe(CallbackSubscriber(object : ApiCallback<ApiResponse<*>>(this) {
                override fun onSuccess(data: ApiResponse<*>?) {
                    // Only after the server accepts the tag is it written to the uniqueness stores
                    // and counted as a group step; the dto is kept for the group-level second
                    // check.
                    recordTagByProperty(tag)
                    onTagScannedWithDto(tag, isUNIQUE, tagDto)
                }

                override fun onError(error: ApiError?) {
                }

            }))
    }

    /**
     * Batch version of recordScannedTag: every value must pass each local test, and the first
     * failure refuses the whole list with that test's message. Values in one list are not compared
     * with each other here, because scannedTagMap is filled only after the server checks.
     */
    private fun checkTagProperty(tags: ArrayList<String>) {
        val isUNIQUE = "UNIQUE" == currentTagConfig.tagProperty
        // 然后再扫描第二个，和第一个不一样就提示扫描重复
        var wrong = false
        for (tagTest in tags) {
            // 表示不通过
            if (!isTagAvailable(tagTest, isUNIQUE)) {
                wrong = true
                break
            }
        }
        if (wrong) {
            ToastUtils.showError(R.string.rk_label_error_type1)
            return
        }

        var skuError = false
        for (tagTest in tags) {
            // The tagProperty test sits inside the loop, so for other properties the loop runs
            // without checking anything; the TSKU loop below works the same way.
            if (TextUtils.equals(currentTagConfig.tagProperty, "SKUUNIQUE")) {
                if (!isTagUniqueInMaterial(tagTest)) {
                    skuError = true
                    break
                }
            }
        }
        if (skuError) {
            ToastUtils.showError(R.string.rk_label_error_type2)
            return
        }

        var tskuError = false
        for (tagTest in tags) {
            if (TextUtils.equals(currentTagConfig.tagProperty, "TSKU")) {
                if (!isTagUniqueInMaterial(tagTest)) {
                    tskuError = true
                    break
                }
            }
        }
        if (tskuError) {
            ToastUtils.showError(R.string.rk_label_error_type3)
            return
        }

        checkTagsRemote(tags, isUNIQUE)
    }

    /**
     * Builds one TagDto per value for a single AppCheckTagRK call. If the tagName field cannot be
     * set on any one of them, the whole batch is dropped without a request.
     */
    private fun checkTagsRemote(tags: ArrayList<String>, isUNIQUE: Boolean) {

        // 组装uccDto
        // 检查唯一信息
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        val poItemConfigData = itemDto.poItemConfigData

        val tagDtos = arrayListOf<TagDto>()
        for (tag in tags) {
            val tagDto = TagDto()
            tagDto.columnNum = currentTagConfig.columnNum
            tagDto.item = poItemConfigData.poItem
            tagDto.itemId = poItemConfigData.poItemId
            tagDto.orderId = poItemConfigData.poId
            tagDto.poId = poItemConfigData.poId
            tagDto.materialId = MaterialReceiveSingleton.getInstance().materialDto.materialId
            tagDto.custId = MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
            val stockList = MaterialReceiveSingleton.getInstance().stockData
            tagDto.stockId = stockList[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition].id
            try {
                setFieldValue(tagDto, currentTagConfig.tagName, tag)
            } catch (e: Exception) {
                // 设置值的时候不用校验
                return
            }
            tagDtos.add(tagDto)
        }

        val paam = CheckTagRKInParamDto()
        paam.tagDtos = tagDtos

        // 发送服务
        showProgressDialog(R.string.in_progress)

        SessionManager.getService()
            .checkTag(BaseRequest("AppCheckTagRK", paam))
            .subscribe(CallbackSubscriber(object : ApiCallback<ApiResponse<*>>(this) {
                // When the server accepts the batch, the same dto objects go on to the batch
                // second check.
                override fun onSuccess(data: ApiResponse<*>?) {
                    // 走2次检查
                    submitSecondCheckQrCode(tagDtos, isUNIQUE)
                }

                override fun onError(error: ApiError?) {
                }

            }))
    }

    /**
     * 第二次标签校验
     */
    private fun submitSecondCheckQrCode(dtos: List<TagDto>, isUNIQUE: Boolean) {
        // Refills the shared fields on each dto, some of which checkTagsRemote already set, and
        // adds the second-check mode, quality, state and container. An empty secondRkCheck on the
        // item is sent as "1". The selected spinner items are cast to EnumDto.
        showProgressDialog(R.string.in_progress)
        for (tagDto in dtos) {
            // 组装uccDto
            // 检查唯一信息
            val itemDto = MaterialReceiveSingleton.getInstance().itemDto
            val poItemConfigData = itemDto.poItemConfigData
            tagDto.columnNum = currentTagConfig.columnNum
            tagDto.item = poItemConfigData.poItem
            tagDto.itemId = poItemConfigData.poItemId
            tagDto.orderId = poItemConfigData.poId
            tagDto.poId = poItemConfigData.poId
            tagDto.materialId = MaterialReceiveSingleton.getInstance().materialDto.materialId
            tagDto.custId = MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
            val stockList = MaterialReceiveSingleton.getInstance().stockData
            tagDto.stockId = stockList[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition].id
            // 二次校验逻辑
            val secondRkCheck = MaterialReceiveSingleton.getInstance().itemDto.secondRkCheck
            if (TextUtils.isEmpty(secondRkCheck)) {
                tagDto.secondRkCheck = "1"
            } else {
                tagDto.secondRkCheck = secondRkCheck
            }
            tagDto.materialQuelity = (findViewById<Spinner>(R.id.sp_material_quality).selectedItem as EnumDto).id
            tagDto.materialState = (findViewById<Spinner>(R.id.sp_state).selectedItem as EnumDto).id
            tagDto.containerId = MaterialReceiveSingleton.getInstance().containerId
        }

        // All dtos travel in one AppCheckTagGroupRKBatch request, so the server judges the list
        // together.
        val request = SecondRkCheckQRCodeRequest()
        request.tagGroupRKParamList = dtos

        // 调用服务器
        SessionManager.getService()
            .secondRkQRCodeCheck(BaseRequest("AppCheckTagGroupRKBatch", request))
            .subscribe(CallbackSubscriber(object : ApiCallback<SecondRkCheckQRCodeResponse>(this) {
                override fun onError(error: ApiError?) {
                }

                override fun onSuccess(data: SecondRkCheckQRCodeResponse?) {
                    dealQrCodeResponse(data, dtos, isUNIQUE)
                }

            }))
    }

    /**
     * Handles the batch second check; data must be non-null. On success each value is processed in
     * dto-list order and matched to result rows by tag code. On failure the server message is
     * shown in a dialog and nothing is recorded.
     */
    private fun dealQrCodeResponse(
        data: SecondRkCheckQRCodeResponse?,
        dtoList: List<TagDto>,
        isUNIQUE: Boolean
    ) {
        val skuEnum = MaterialReceiveSingleton.getInstance().itemDto.secondRkCheck
        val custMaterTagBatchDtos = data!!.custMaterTagBatchDtos
        val isSuccess = data.result
        if (isSuccess) {
            // each code was put under the current config's tagName, and is read back from there
            val tagCodes = dtoList.map { it.javaClass.getDeclaredField(currentTagConfig.tagName).apply { isAccessible = true }.get(it) as String }
            // Each value gets its batch properties filled or reset, is stored, and advances one
            // step through onTagScanned. Starting from the first config with two configs, a list
            // of two values therefore fills one whole group.
            for ((index, tagDto) in dtoList.withIndex()) {
                val dto = findSecondCheck(custMaterTagBatchDtos, tagCodes[index])
                if (dto != null) {
                    // Modes 3 and 5 replace the batch properties with the tag's own values: each
                    // property is cloned, and its defaultValue is read from the result-row field
                    // named by fieldName, a null field giving an empty string. Other modes, and
                    // tags without a result row, fall back to originalData.
                    if (skuEnum == "3" || skuEnum == "5") {
                        // sku 替换为tag 批次属性
                        val batchProperties = propertyAdapter.data
                        val batchPropertyNewData = arrayListOf<BaStorageBatchPropertyDetailDto>()
                        for (p in batchProperties) {
                            batchPropertyNewData.add(p.clone() as BaStorageBatchPropertyDetailDto)
                        }
                        for (property in batchPropertyNewData) {
                            // 反射id
                            try {
                                val f = dto.javaClass.getDeclaredField(property.fieldName)
                                f.isAccessible = true
                                val obj = f.get(dto)
                                // 设置值
                                if (obj != null) {
                                    // A missing or inaccessible field leaves that cloned property
                                    // as it was. Any other failure, such as a non-String field
                                    // value, also shows sys_error.
                                    property.defaultValue = obj as String
                                } else {
                                    property.defaultValue = ""
                                }
                            } catch (e: NoSuchFieldException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showError(R.string.sys_error)
                            }

                        }
                        // Each value replaces the adapter data, so after the loop the adapter
                        // holds whatever was set for the last processed tag.
                        propertyAdapter.setNewData(batchPropertyNewData)
                        recordTagByProperty(tagCodes[index])
                        onTagScanned(tagCodes[index], isUNIQUE)
                    } else {
                        propertyAdapter.setNewData(originalData)
                        recordTagByProperty(tagCodes[index])
                        onTagScanned(tagCodes[index], isUNIQUE)
                    }
                } else {
                    propertyAdapter.setNewData(originalData)
                    recordTagByProperty(tagCodes[index])
                    onTagScanned(tagCodes[index], isUNIQUE)
                }
            }

        } else {
            // The dialog's OK button only dismisses it; the values stay unrecorded and can be
            // scanned again.
            val dialog = AlertDialog.Builder(mContext)
                    .setTitle(resources.getString(R.string.prompt))
                    .setMessage(data.message)
                    .setPositiveButton(
                        resources.getString(R.string.sure),
                        DialogInterface.OnClickListener { _, _ -> })
                    .create()
            dialog.show()
            return
        }
    }

    /**
     * 找到与标签对应的二次校验结果，有多个时取最后一个
     */
    private fun findSecondCheck(custMaterTagBatchDtos: List<SecondRkCheckDto>?, tagCode: String): SecondRkCheckDto? {
        // If several rows share the code, the last one is returned. A null list or no match gives
        // null, which the caller treats like a non-SKU mode.
        if (custMaterTagBatchDtos != null) {
            custMaterTagBatchDtos.filter { TextUtils.equals(it.tagCode, tagCode) }.lastOrNull()?.let {
                return it
            }
        }
        return null
    }


    /**
     * 第二次标签校验
     */
    private fun submitSecondRkCheck(dto: TagDto) {
        // Group-level check for single-value groups: the last dto is completed with order, mode,
        // quality, state and container. Every config's scanned tagCode is then written into its
        // tagName field, so one request carries the whole group.
        showProgressDialog(R.string.in_progress)
        dto.poId = dto.orderId
        // 二次校验逻辑
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        val secondRkCheck = itemDto.secondRkCheck
        // An empty mode on the item is sent as "1", the same default the batch check uses.
        if (TextUtils.isEmpty(secondRkCheck)) {
            dto.secondRkCheck = "1"
        } else {
            dto.secondRkCheck = secondRkCheck
        }
        dto.materialQuelity = (findViewById<Spinner>(R.id.sp_material_quality).selectedItem as EnumDto).id
        dto.materialState = (findViewById<Spinner>(R.id.sp_state).selectedItem as EnumDto).id
        dto.containerId = MaterialReceiveSingleton.getInstance().containerId
        // A field that is missing or not accessible is only logged, so a config whose tagName does
        // not exist on TagDto is left out of the request.
        for (config in tagConfigs) {
            try {
                val f = dto.javaClass.getDeclaredField(config.tagName)
                f.isAccessible = true
                // 设置值
                f.set(dto, config.tagCode)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }

        // 调用服务器
        SessionManager.getService()
            .secondRkCheck(BaseRequest("AppCheckTagGroupRK", dto))
            .subscribe(CallbackSubscriber(object : ApiCallback<SecondRkCheckResponse>(this) {
                override fun onError(error: ApiError?) {
                }

                override fun onSuccess(data: SecondRkCheckResponse?) {
                    // A successful callback must carry a non-null response here.
                    dealSecondRkCheckResponse(data!!)
                }

            }))
    }

    /**
     * 处理二次校验返回结果
     */
    private fun dealSecondRkCheckResponse(data: SecondRkCheckResponse) {
        // On success, shows the server message and fills or resets the batch properties as
        // dealQrCodeResponse does, but from batchPropertyNewDto, then asks for the container-mix
        // check. On failure, shows the message in a dialog; the group stays unfinished with the
        // last config still current.
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        val skuEnum = itemDto.secondRkCheck
        val custMaterTagBatch = data.batchPropertyNewDto
        val isSuccess = data.result
        if (isSuccess) {
            ToastUtils.showSuccess(data.message)
            if (skuEnum == "3" || skuEnum == "5") {
                // sku 替换为tag 批次属性
                val batchProperties = propertyAdapter.data
                val batchPropertyNewData = arrayListOf<BaStorageBatchPropertyDetailDto>()
                for (p in batchProperties) {
                    batchPropertyNewData.add(p.clone() as BaStorageBatchPropertyDetailDto)
                }
                for (property in batchPropertyNewData) {
                    // 反射id
                    try {
                        val f = custMaterTagBatch.javaClass.getDeclaredField(property.fieldName)
                        f.isAccessible = true
                        val obj = f.get(custMaterTagBatch)
                        // 设置值
                        if (obj != null) {
                            property.defaultValue = obj as String
                        } else {
                            property.defaultValue = ""
                        }
                    } catch (e: NoSuchFieldException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showError(R.string.sys_error)
                    }

                }
                propertyAdapter.setNewData(batchPropertyNewData)
                // In modes 3 and 5 an exception from submitContainerMix becomes a sys_error toast;
                // the other branch calls it without that wrapper.
                runSafely {
                    submitContainerMix()
                }
            } else {
                propertyAdapter.setNewData(originalData)
                submitContainerMix()
            }
        } else {
            val dialog = AlertDialog.Builder(mContext)
                    .setTitle(resources.getString(R.string.prompt))
                    .setMessage(data.message)
                    .setPositiveButton(
                        resources.getString(R.string.sure),
                        DialogInterface.OnClickListener { _, _ -> })
                    .create()
            dialog.show()
            return
        }
    }

    /**
     * 单个标签校验通过后的处理
     */
    private fun onTagScannedWithDto(tag: String, isUNIQUE: Boolean, dto: TagDto) {
        // 扫描标签数量
        scannedCount++
        // 新增标签
        scannedTagMap[tag] = isUNIQUE
        // Storing the code on the config itself is what later lets buildTagAction, addScannedItem
        // and submitSecondRkCheck read the whole group from tagConfigs.
        currentTagConfig.tagCode = tag

        // columnNum is treated as the config's one-based position. With 3 configs, columnNum 1 and
        // 2 move on to indexes 1 and 2, and columnNum 3 ends the group.
        val columnNum = currentTagConfig.columnNum!!
        // 下一个tag
        if (columnNum < tagConfigs.size) {
            showTagConfig(columnNum)
        } else {
            // 扫描数量达到配置数量后，再次进行扫描，就走第二次校验，最后一次，还是保持
            if (scannedCount == tagConfigs.size) {
                // scannedCount starts at 1 and rises before this check. With N configs, a full
                // pass leaves it at N+1 (N=2: 1, 2, 3), so the group goes to the second check;
                // only a count equal to N keeps the last config open for another scan.
                showTagConfig(columnNum - 1)
            } else {
                // 完成了，执行二次校验
                submitSecondRkCheck(dto)
            }
        }
    }

    /**
     * 扫描标签
     */
    private fun onTagScanned(tag: String, isUNIQUE: Boolean) {
        // 扫描标签数量
        scannedCount++
        // 新增标签
        scannedTagMap[tag] = isUNIQUE
        // Same step logic as onTagScannedWithDto, but a completed group is stored directly through
        // addScannedItem, because the batch second check has already run for these values.
        currentTagConfig.tagCode = tag

        val columnNum = currentTagConfig.columnNum!!
        // 下一个tag
        if (columnNum < tagConfigs.size) {
            showTagConfig(columnNum)
        } else {
            // 一组标签扫描完成，添加扫描记录
            if (scannedCount != tagConfigs.size) {
                // A failure while storing the group becomes a sys_error toast rather than escaping
                // the network callback.
                runSafely { addScannedItem() }
            } else {
                // 若相等，支持标签修改
                showTagConfig(columnNum - 1)
            }
        }
    }

    /**
     * Turns any exception from the action into a sys_error toast; the failed step is not retried.
     */
    private fun runSafely(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            ToastUtils.showError(R.string.sys_error)
        }
    }

    /**
     * Checks the container-mix rules with the current spinners and batch properties. Only on
     * success is the drawer closed and the group stored; on failure, the progress dialog is
     * dismissed after the base error handling.
     */
    private fun submitContainerMix() {
        // 发起检查
        showProgressDialog(R.string.in_progress)

        val param = CheckContainerMix()
        fillContainerMix(param)

        // 调用服务
        val request = BaseRequest<CheckContainerMix>("AppCheckContainerMix", param)
        SessionManager.getService()
            .checkContainerMix(request)
            .subscribe(CallbackSubscriber(object : ApiCallback<Void>(this) {
                override fun onSuccess(data: Void?) {
                    dismissProgressDialog()
                    closeDrawer()
                    addScannedItem()
                }

                override fun onError(error: ApiError?) {
                    super.onError(error)
                    dismissProgressDialog()
                }
            }))
    }

    /**
     * 填充container mix的信息
     */
    private fun fillContainerMix(param: CheckContainerMix) {
        // Values come from the singleton's item and order data plus the spinner selections. A
        // failed stock or state read leaves that field unset, and a failed quality read sends "0".
        val itemDto = MaterialReceiveSingleton.getInstance().itemDto
        param.orderTypeId = itemDto.typeId
        param.containerId = MaterialReceiveSingleton.getInstance().containerId
        param.custId = MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
        param.materialId = MaterialReceiveSingleton.getInstance().itemDto.materialId
        param.orderId = MaterialReceiveSingleton.getInstance().itemDto.poId
        try {
            param.stockId = (findViewById<Spinner>(R.id.stock_sp).selectedItem as EnumDto).id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            param.materialQuality = (findViewById<Spinner>(R.id.sp_material_quality).selectedItem as EnumDto).id
        } catch (e: Exception) {
            e.printStackTrace()
            param.materialQuality = "0"
        }

        try {
            param.state = (findViewById<Spinner>(R.id.sp_state).selectedItem as EnumDto).id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 获取批次属性（使用反射），找到相应的属性进行填充
        val data = propertyAdapter.data
        // Each batch property is copied into the CheckContainerMix field of the same fieldName;
        // properties without such a field are logged and skipped.
        for (detail in data) {
            try {
                val f = param.javaClass.getDeclaredField(detail.fieldName)
                f.isAccessible = true
                f.set(param, detail.defaultValue)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 添加一项扫描记录
     */
    private fun addScannedItem() {
        // The screen is reset to the first config and count 1 first. The configs keep their
        // tagCode values, which the loops below read to build the stored group.
        showTagConfig(0)
        scannedCount = 1

        // 存储数据
        val instance = MaterialReceiveSingleton.getInstance()
        val putAwayItems = materialReceiveHelper.putAwayItems
        val itemDto = instance.itemDto
        val materialDto = instance.materialDto
        // Quality, state and stock come from the singleton lists at the spinners' positions, so
        // the spinner contents and these lists must stay aligned.
        val qualityTypeDto = instance.qualityData[findViewById<Spinner>(R.id.sp_material_quality).selectedItemPosition]
        val stateDto = instance.materialStateData[findViewById<Spinner>(R.id.sp_state).selectedItemPosition]
        val stockDto = instance.stockData[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition]
        val defaultPutAwayItem = materialReceiveHelper.createPutAwayItem(
            itemDto,
            materialDto,
            qualityTypeDto,
            stateDto,
            stockDto
        )
        // matchReceived looks in the helper's list for a put-away item that matches the default
        // one. A match gets the new tag action appended; otherwise the default item is added with
        // a one-element tag list.
        val receivedData = materialReceiveHelper.matchReceived(putAwayItems, defaultPutAwayItem, false)

        val listItem = ScannedListTagItem()
        // This uuid ties the list entry to its tag action; onItemSwiped later uses it to remove
        // the right action.
        val uuid = UUID.randomUUID().toString()
        listItem.uuid = uuid

        if (receivedData.isReceived) {
            // 取出原有的，去添加tag
            val receivedPutAwayItem = receivedData.putAwayItem
            val tags = receivedPutAwayItem.tags
            tags.add(buildTagAction(uuid))
            listItem.putAwayItem = receivedData.putAwayItem
        } else {
            defaultPutAwayItem.tags = mutableListOf(buildTagAction(uuid))
            putAwayItems.add(defaultPutAwayItem)
            listItem.putAwayItem = defaultPutAwayItem
        }

        val items = arrayListOf<ScannedTagItem>()
        // One ScannedTagItem per config, in config order, holds the group's codes for display and
        // for freeing them on swipe.
        for (tagConfig in tagConfigs) {
            val item = ScannedTagItem(
                tagConfig.tagName, tagConfig.tagDesc, tagConfig.tagCode
            )
            items.add(item)
        }
        listItem.items = items
        scannedTagAdapter.addData(0, listItem)
        findViewById<RecyclerView>(R.id.rlv_scanned).scrollToPosition(0)

        // 已收货数量+1
        val tvAlreadyReceive = findViewById<TextView>(R.id.tv_already_receive)
        // Next, the remaining-need text is recomputed from submitInParamDto, and the scan is sent
        // to the server with the default put-away item and a newly built tag action that carries
        // the same uuid.
        tvAlreadyReceive.text = scannedTagAdapter.data.size.toString()

        // 刷新剩余需要数量
        refreshNeedCount()

        // 网络请求
        submitScanFinish(defaultPutAwayItem, buildTagAction(uuid))
    }

    /**
     * Posts one received unit to the receiving task. Before sending, the item's scanQty is set to
     * 1 and its tags to the single given action; this also changes the object in the helper's list
     * when that object is the default item added just before.
     */
    private fun submitScanFinish(putAwayItem: CreatePutAwayItem, tagActionDto: TagActionDto) {

        // 完成物料收货
        showProgressDialog(R.string.in_progress)
        // 数量默认是1
        putAwayItem.scanQty = BigDecimal.ONE
        putAwayItem.tags = mutableListOf(tagActionDto)

        val request = MaterialReceiveScanFinishRequest()
        request.receTaskId = MaterialReceiveSingleton.getInstance().receTaskId
        request.containerItemDto = putAwayItem
        val baseRequest = BaseRequest<MaterialReceiveScanFinishRequest>("AppRkAddReceTaskItem")
        baseRequest.data = request

        SessionManager.getService()
            .addReceTaskItem(baseRequest)
            .subscribe(CallbackSubscriber(object : ApiCallback<MaterialReceiveScanFinishResponse>() {
                override fun onSuccess(data: MaterialReceiveScanFinishResponse?) {
                    dismissProgressDialog()
                }

                override fun onError(error: ApiError?) {
                    super.onError(error)
                    dismissProgressDialog()
                    ToastUtils.showError(error!!.errorMessage)
                }
            }))
    }

    /**
     * 刷新剩余需要数量
     */
    private fun refreshNeedCount() {
        // Shows the remaining need without the exceed check, cut to an integer by toInt. It may
        // show zero or a negative number, which onActivityResult later parses.
        calcRemainQty(false) {
            findViewById<TextView>(R.id.tv_need_scan).text = it.toInt().toString()
        }
    }

    /**
     * 构建TagAction
     */
    private fun buildTagAction(uuid: String): TagActionDto {
        // Builds the tag action for the current group from order, material, customer and stock,
        // then writes every config's tagCode into its tagName field.
        val instance = MaterialReceiveSingleton.getInstance()
        val itemDto = instance.itemDto
        val poItemConfigData = itemDto.poItemConfigData

        val tagActionDto = TagActionDto()
        tagActionDto.uuid = uuid
        tagActionDto.item = poItemConfigData.poItem
        tagActionDto.orderId = poItemConfigData.poId
        tagActionDto.materialId = MaterialReceiveSingleton.getInstance().materialDto.materialId
        tagActionDto.custId = MaterialReceiveSingleton.getInstance().getScanInWareOrderResponse().custId
        val stockList = MaterialReceiveSingleton.getInstance().stockData
        tagActionDto.stockId = stockList[findViewById<Spinner>(R.id.stock_sp).selectedItemPosition].id
        for (tagConfig in tagConfigs) {
            // isUnique is reassigned in each pass, so the value kept is the one for the last
            // config in the list.
            tagActionDto.isUnique = "UNIQUE" == tagConfig.tagProperty
            setFieldValue(tagActionDto, tagConfig.tagName, tagConfig.tagCode)
        }

        return tagActionDto
    }

    /**
     * Uses getDeclaredField on the runtime class, so the field must be declared on that class and
     * not only on a superclass. A missing name throws NoSuchFieldException to the caller.
     */
    private fun setFieldValue(obj: Any, fieldName: String, value: String?) {
        val field = obj.javaClass.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(obj, value)
    }

    /**
     * 显示tag配置
     */
    private fun showTagConfig(index: Int) {
        // Switches the active config by zero-based index and clears the input so the next scan
        // starts empty; tagCode values already stored on configs are left as they are.
        currentTagConfig = tagConfigs[index]
        // 描述
        findViewById<TextView>(R.id.tv_tag_desc).text = currentTagConfig.tagDesc

        // 标签
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_tag_code).text = null
    }

    /**
     * The back key first closes an open drawer; only a second press leaves the screen through
     * finishWithResult.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.dl).isDrawerOpen(Gravity.RIGHT)) {
            findViewById<DrawerLayout>(R.id.dl).closeDrawer(Gravity.RIGHT)
        } else {
            finishWithResult()
        }
    }

    /**
     * 初始化RFID
     */
    private fun initRfid() {
        // Starts the RFID reader, whose result arrives in onActivityResult. The button stays
        // visible only when there is exactly one tag config, because it is hidden for none or for
        // more than one.
        findViewById<ImageButton>(R.id.bt_rfid).setOnClickListener {
            // 获取rfid标签
            InputValidator.startRfidScan(this, null)
        }
        // 是否显示rfid
        findViewById<ImageButton>(R.id.bt_rfid).setGone(
            tagConfigs.isEmpty() || tagConfigs.size > 1
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 with result code 10002 and non-null data is handled; other
        // results pass through the super call alone.
        if (requestCode == 10001
            && resultCode == 10002
            && data != null) {
            val tagString = data.getStringExtra("tagString")
            // The reader returns codes joined by semicolons; for example, "A;B;C" gives three
            // values.
            val tags = tagString.split(";")

            // 校验数量是否超出了
            val rfidSize = tags.size
            // The limit is the remaining need as currently displayed, parsed back from
            // tv_need_scan.
            val needScanCount = findViewById<TextView>(R.id.tv_need_scan).text.toString().toInt()

            if (rfidSize > needScanCount) {
                ToastUtils.showError(getString(R.string.rfid_max_hint))
            } else {
                if (findViewById<TextView>(R.id.tv_need_scan).text.toString().toInt() == 0) {
                    splitTag(tagString)
                    return
                }

                // 有剩余数量，走的是保存模式
                // 比对扫描到的rfid数据
                val filterTags = tags.filter { !scannedTagMap.containsKey(it) }
                // Codes already accepted on this screen are dropped before counting; if none are
                // left, nothing is sent.
                if (filterTags.isEmpty()) {
                    // 没有新标签
                    ToastUtils.showError(getString(R.string.no_new_tag))
                } else {
                    val newRfidSize = filterTags.size
                    // The new codes are checked against the need again and, if they fit, rejoined
                    // with semicolons and sent through the same split path as typed input.
                    if (newRfidSize > findViewById<TextView>(R.id.tv_need_scan).text.toString().toInt()) {
                        ToastUtils.showError(getString(R.string.rfid_max_hint))
                    } else {
                        // 获取标签
                        splitTag(filterTags.joinToString(";"))
                    }
                }
            }
        }
    }

    /**
     * Failures reported through this hook are not handled on this screen.
     */
    override fun onFail(error: ApiError?) {}
}
