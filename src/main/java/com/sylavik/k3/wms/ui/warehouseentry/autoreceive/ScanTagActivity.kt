/*
 * Drives a screen that scans one group of tag codes, one code per entry in tagConfigs, for the
 * material held in AutoReceiveSingleton, and turns each finished group into a received line. Each
 * entered code passes through validateTag (regex mode), then verifyTag and isTagUnique (duplicates
 * on this screen and in the auto-submit containers), then checkTagOnServer. CheckTagCallback then
 * calls onTagScanned, which moves current to the next config or, after the last one, calls
 * addScannedItem. Finished groups are merged into presenter.noOrderItems and listed newest first,
 * and swiping a row undoes its quantity and frees its codes. checkPropertiesThen must pass before
 * a code is validated, before the property drawer is saved, and before a group is added.
 */
package com.sylavik.k3.wms.ui.warehouseentry.autoreceive

import android.graphics.Canvas
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.Gravity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.ScannedListTagItem
import com.sylavik.k3.wms.model.ScannedTagItem
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.adapter.TagAdapter
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.presenter.ReceivePresenter
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.presenter.ReceiveView
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.singleton.AutoReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckTagRKInParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto
import com.sylavik.k3.wms.util.BasicSingleton
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.setGone
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.model.ApiResponse
import com.zhou.framework.interfaces.ProgressCapable
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_auto_scan_tag.*
import java.math.BigDecimal
import java.util.UUID
import java.util.regex.Pattern

/**
 * 扫描当前标签
 */
class ScanTagActivity : BaseToolbarActivity(), OnItemSwipeListener, ReceiveView {

    /**
     * 物料及库别属性列表
     */
    private val propertyAdapter = AutoReceiveSingleton.getInstance().propertyAdapter

    /**
     * The tag config now being scanned. showTagConfig sets it, and initData calls showTagConfig(0)
     * so it is set before any code is entered. onTagScanned writes the accepted code back into it.
     */
    private lateinit var current: TagConfigDto

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_scan_tag
    }

    override fun initView(savedInstanceState: Bundle?) {
        //右抽屉无法手势关闭
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Enter on the tag field reads the text through InputValidator and checks the material
        // properties first, so no code is validated while a required property is invalid.
        InputValidator.setOnEnterListener(et_tag_code, true) {
            InputValidator.validate(this, et_tag_code, R.string.input_label_hint) { s ->
                checkPropertiesThen { validateTag(s) }
            }
        }
        setupSwipe()

        with(rlv_scanned) {
            adapter = scannedAdapter
        }
        with(rlv_property) {
            adapter = propertyAdapter
        }
        tv_property_title.setGone(InputValidator.isEmpty(propertyAdapter))
        tv_property_name.text = getString(R.string.mate_name) + AutoReceiveSingleton.getInstance().materialDto.materialName

        edit_property_btn.setOnClickListener {
            // scanCount is 1 only between groups, so properties can be edited only when no partial
            // tag group is in progress.
            if (scanCount != 1) {
                ToastUtils.showError("请扫描完当前标签组后再编辑")
                return@setOnClickListener
            }
            propertyAdapter.setEditable(true)
            dl.openDrawer(Gravity.RIGHT)
        }

        // The drawer closes only when the properties pass checkPropertiesThen, so the user cannot
        // leave it while a primary property is invalid.
        save_btn.setOnClickListener { checkPropertiesThen { hideProperties() } }

        sure_btn.setOnClickListener {
            // Confirming needs at least one finished group. It returns RESULT_OK with no intent
            // data.
            if (InputValidator.isEmpty(scannedAdapter)) {
                ToastUtils.showWarning("无扫描标签，无需保存")
                return@setOnClickListener
            }
            finishWithResult()
        }

        loadSpinners()
    }

    /**
     * Attaches an ItemTouchHelper to the scanned list and registers this activity as the swipe
     * listener, so onItemSwipeStart and onItemSwiped receive each swipe.
     */
    private fun setupSwipe() {
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(scannedAdapter)
        ItemTouchHelper(itemDragAndSwipeCallback).attachToRecyclerView(rlv_scanned)
        scannedAdapter.enableSwipeItem()
        scannedAdapter.setOnItemSwipeListener(this)
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }


    /**
     * 填充三个下拉框
     */
    private fun loadSpinners() {
        // The three spinners are filled from the singleton lists, and selections[0..2] restore
        // their positions in stock, quality, state order. A missing list or a selections array
        // shorter than three lands in the catch and shows a toast.
        try {
            val singleton = AutoReceiveSingleton.getInstance()
            InputValidator.fillSpinner(stock_sp, singleton.stockData)
            InputValidator.fillSpinner(sp_material_quality, singleton.qualityData)
            InputValidator.fillSpinner(sp_state, singleton.materialStateData)
            val selections = singleton.selections
            stock_sp.setSelection(selections[0])
            sp_material_quality.setSelection(selections[1])
            sp_state.setSelection(selections[2])
        } catch (e: Exception) {
            ToastUtils.showError("数据缺失")
        }

    }

    /**
     * Set by onItemSwipeStart and read by onItemSwiped, so a swipe must start before it completes.
     */
    private lateinit var deleteItem: ScannedListTagItem

    override fun onItemSwiped(holder: RecyclerView.ViewHolder?, pos: Int) {
        // Undoes one finished group. The first TagActionDto whose uuid matches the row is removed
        // from its line, and the line's qty drops by one. For example, qty 3 becomes 2 and the
        // line stays, while qty 1 becomes 0 and the line leaves presenter.noOrderItems.
        val uuid = deleteItem.uuid
        val item = deleteItem.noOrderItem
        val iterator = item.tags.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.uuid == uuid) {
                iterator.remove()
                break
            }
        }
        item.qty = item.qty.subtract(BigDecimal.ONE)
        if (item.qty == BigDecimal.ZERO) {
            presenter.noOrderItems.remove(item)
        }
        // Frees every code of the group in scannedCodes, so the same codes can be scanned again.
        for (tagItem in deleteItem.items) {
            scannedCodes.remove(tagItem.tagCode)
        }
        // The count is read from scannedAdapter.data.size, so it reflects whatever rows the
        // adapter still holds.
        refreshScannedCount()
        ToastUtils.showSuccess(R.string.delete_suc)
    }

    override fun onItemSwipeStart(holder: RecyclerView.ViewHolder?, pos: Int) {
        deleteItem = scannedAdapter.data[pos]!!
    }

    override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        canvas.drawColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.red))
    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        showTagConfig(0)
    }

    /**
     * Starts at 1 and goes up by one for each accepted code. addScannedItem resets it to 1 after
     * each finished group.
     */
    private var scanCount = 1

    /**
     * 校验单个标签
     */
    private fun validateTag(s: String) {
        //不校验
        if (current.regexCheck.isNullOrEmpty()) {
            verifyTag(s)
            return
        }
        // The pattern must match the whole code, not just part of it. An empty or null regexCheck
        // skips this step.
        val matches = Pattern.compile(current.regexExpression).matcher(s).matches()
        when (current.regexCheck) {
        //必须符合
            "STRONGCHECK" -> {
                if (!matches) {
                    ToastUtils.showError(getString(R.string.tag_regex_error, current.tagDesc))
                    return
                }
                verifyTag(s)
            }
        //只提示
            "WEAKCHECK" -> {
                if (!matches) {
                    // A weak mismatch only warns; choosing OK in the dialog still sends the code
                    // on to verifyTag.
                    MaterialDialog.Builder(this)
                            .title(R.string.hint)
                            .content(R.string.label_error_hint)
                            .positiveText(R.string.abs_ok)
                            .negativeText(R.string.cancel)
                            .onPositive(object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                                    verifyTag(s)
                                }
                            })
                            .build()
                            .show()
                    return
                }
                verifyTag(s)
            }
        //不检查
            "NOCHECK" -> verifyTag(s)
            else -> verifyTag(s)
        }
    }

    private fun verifyTag(s: String) {
        // Only the tagProperty value "UNIQUE" makes the current config unique.
        val isUnique = "UNIQUE" == current.tagProperty
        if (!isTagUnique(s, isUnique)) {
            ToastUtils.showError(R.string.rk_label_error_type1)
            return
        }
        checkTagOnServer(s, isUnique)
    }

    /**
     * 是否是唯一标签，条件：此单据没有扫过，此标签组没有扫过，
     */
    private fun isTagUnique(s: String, isUnique: Boolean): Boolean {
        // scannedCodes maps each code accepted on this screen to the uniqueness of its config. A
        // repeat is rejected if either the new scan or the earlier one is unique. For example, a
        // code first taken as non-unique can be taken again under a non-unique config.
        if (scannedCodes.containsKey(s)) {
            if (isUnique) {
                return false
            } else if (scannedCodes[s]!!)
                return false
        }
        val singleton = BasicSingleton.getInstance()
        val submit = singleton.getAutoSubmit()
        val containerList = submit.containerList
        // Also compares the code with all five code fields of every tag already stored in the
        // auto-submit containers. A match is rejected if the current config or the stored tag is
        // unique, and materials with null tags are skipped.
        for (container in containerList) {
            val list = container.list
            for (materialItem in list) {
                val tags = materialItem.tags ?: continue
                for (tag in tags) {
                    if (s == tag.tagCode || s == tag.tagCode02 || s == tag.tagCode03
                            || s == tag.tagCode04 || s == tag.tagCode05) {
                        if (isUnique || tag.isUnique)
                            return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 标准校验，要验证标签的唯一性包括单据内和单据外
     * 单据内没扫过，单据外没扫过
     */
    private fun checkTagOnServer(s: String, isUnique: Boolean) {
        // Builds a single TagDto from the current config's column, the order type and customer of
        // the auto submit, and the material.
        val singleton = BasicSingleton.getInstance()
        val submit = singleton.getAutoSubmit()
        val tagDto = TagDto()
        tagDto.columnNum = current.columnNum
        tagDto.custOrdetypeId = submit.orderType
        tagDto.custId = submit.custId
        val instance = AutoReceiveSingleton.getInstance()
        val dto = instance.materialDto
        tagDto.materialId = dto.materialId
        try {
            // tagName names the DTO field that receives the code. If no such field exists,
            // reflection throws and the method returns quietly before the progress dialog opens.
            val field = current.tagName
            setFieldValue(tagDto, field, s)
        } catch (e: Exception) {
            return
        }
        val checkTagParamDto = CheckTagRKInParamDto()
        checkTagParamDto.tagDtos = listOf(tagDto)

        showProgressDialog(R.string.in_progress)
        SessionManager.getService().checkTagNoOrder(BaseRequest("AppCheckTagNoOrderRK", checkTagParamDto))
                .subscribe(CallbackSubscriber(CheckTagCallback(this, this, isUnique, s, this)))
    }

    /**
     * Passes the scan result back to the activity, which it references through the activity
     * parameter.
     */
    class CheckTagCallback(private val owner: ProgressCapable, progressCapable: ProgressCapable, private val isUnique: Boolean, private val tagCode: String, private val activity: ScanTagActivity) : ApiCallback<ApiResponse<ApiResponse<*>>>(progressCapable) {
        override fun onSuccess(t: ApiResponse<ApiResponse<*>>) {
            ToastUtils.showSuccess(R.string.check_2_success)
            activity.dismissProgressDialog()
            // A unique code is checked locally again before it is recorded, since scannedCodes can
            // change while the request is in flight.
            if (isUnique) {
                if (activity.isTagUnique(tagCode, isUnique)) {
                    activity.onTagScanned(tagCode, isUnique)
                }
            } else {
                activity.onTagScanned(tagCode, isUnique)
            }
        }

        /**
         * super.onError handles the error report, and this override only closes the dialog. The
         * code is not recorded, so the same config stays current.
         */
        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }

    /**
     * Sets the named field by reflection, bypassing private access. A missing field throws
     * NoSuchFieldException to the caller.
     */
    private fun setFieldValue(obj: Any, field: String, value: String) {
        val declaredField = obj.javaClass.getDeclaredField(field)
        declaredField.isAccessible = true
        declaredField.set(obj, value)
    }

    /**
     * 单个标签扫描完毕
     */
    private fun onTagScanned(s: String, isUnique: Boolean) {
        // scannedCodes records the code with its uniqueness, and current.tagCode stores the code
        // for buildTagAction and the row items.
        scanCount++
        scannedCodes[s] = isUnique
        current.tagCode = s
        val columnNum = current.columnNum
        // columnNum, used as an index, picks the next config. For example, with three configs, a
        // config with columnNum 1 moves on to index 1, and columnNum 3 is not below 3, so the
        // group ends.
        if (columnNum.toInt() < tagConfigs.size) {
            showTagConfig(columnNum.toInt())
        } else {
            //全部标签组扫完
            if (scanCount == tagConfigs.size) {
                //最后一个后退一格
                showTagConfig(columnNum.toInt() - 1)
            } else {
                // When scanCount differs from the config count, the group is complete and is added
                // after the properties are checked again. When it equals the count, the config at
                // index columnNum - 1 is shown again.
                checkPropertiesThen { addScannedItem() }
            }
        }
    }

    /**
     * Key: scanned code; value: whether it was scanned under a unique config. Used only by
     * isTagUnique and cleaned up by onItemSwiped.
     */
    private val scannedCodes = HashMap<String, Boolean>()

    /**
     * 校验物料及其库别属性，如果有不符合则会提示，此时不进行后续操作
     */
    private fun checkPropertiesThen(ok: () -> Unit) {
        // Only primary properties are checked, and the first failure shows a message and stops the
        // call. A null primary flag throws here.
        for (dto in propertyAdapter.data) {
            if (!dto.primary!!) continue
            if (TextUtils.isEmpty(dto.defaultValue)) {
                ToastUtils.showError(dto.property + getString(R.string.input_empty))
                return
            }
            // For item type 0 with a PO control mode, the property must pass checkDays.
            if (dto.itemType == 0 && !TextUtils.isEmpty(dto.poControlMode) && !dto.checkDays()) {
                ToastUtils.showError(getString(R.string.po_control_tip, dto.property))
                return
            }
            if (dto.itemType == 2) {
                // An item type 2 property still holding this string counts as not filled in.
                val unfilledValue = "com.sfwl.pro.fake"
                if (TextUtils.equals(unfilledValue, dto.defaultValue)) {
                    ToastUtils.showError(dto.property + getString(R.string.input_empty))
                    return
                }
            }
        }

        val singleton = AutoReceiveSingleton.getInstance()
        val dto = singleton.materialDto

        val qData = singleton.qualityData
        // Each spinner position is used as an index into the matching singleton list.
        val quality = qData[sp_material_quality.selectedItemPosition]

        val sData = singleton.materialStateData
        val status = sData[sp_state.selectedItemPosition]
        val stData = singleton.stockData
        val stockDto = stData[stock_sp.selectedItemPosition]
        // When isMixed returns true, the callback does not run.
        if (this.presenter.isMixed(dto, quality, status, stockDto)) {
            return
        }

        ok.invoke()
    }

    private fun hideProperties() {
        propertyAdapter.setEditable(false)

        if (dl.isDrawerOpen(Gravity.RIGHT))
            dl.closeDrawer(Gravity.RIGHT)

    }

    /**
     * Read once when the activity is created. Each config's tagCode holds the latest code scanned
     * for it.
     */
    private val tagConfigs = BasicSingleton.getInstance().tagConfigs

    private val scannedAdapter = TagAdapter()

    private val presenter = ReceivePresenter(this)

    /**
     * Returns to the first config and resets scanCount before the group is merged.
     */
    private fun addScannedItem() {
        showTagConfig(0)
        scanCount = 1
        val singleton = AutoReceiveSingleton.getInstance()
        val list = presenter.noOrderItems
        val dto = singleton.materialDto
        val qData = singleton.qualityData
        val quality = qData[sp_material_quality.selectedItemPosition]
        val sData = singleton.materialStateData
        val status = sData[sp_state.selectedItemPosition]
        val stData = singleton.stockData
        val stockDto = stData[stock_sp.selectedItemPosition]
        val noOrderItem = presenter.createNoOrderItem(dto, quality, status, stockDto)
        // receiveItem either gives back an existing line to extend (isReceived) or leaves the new
        // line to be added with its first tag. In both cases the row keeps a reference to the line
        // so a swipe can undo it.
        val receivedData = presenter.receiveItem(list, noOrderItem, false)
        val scannedListTagItem = ScannedListTagItem()
        val uuid = UUID.randomUUID().toString()
        scannedListTagItem.uuid = uuid
        if (receivedData.isReceived) {
            val item = receivedData.item
            item.tags.add(buildTagAction(uuid))
            scannedListTagItem.noOrderItem = receivedData.item
        } else {
            val tagAction = buildTagAction(uuid)
            noOrderItem.tags = mutableListOf(tagAction)
            list.add(noOrderItem)
            scannedListTagItem.noOrderItem = noOrderItem
        }
        // Copies each config's name, description and current code into the row, so later scans do
        // not change what the row shows or which codes a swipe frees.
        scannedListTagItem.items = tagConfigs.map { ScannedTagItem(it.tagName, it.tagDesc, it.tagCode) }
        // Inserts at position 0, so the newest group is listed first.
        scannedAdapter.addData(0, scannedListTagItem)
        refreshScannedCount()
    }

    private fun refreshScannedCount() {
        tv_already_receive.text = scannedAdapter.data.size.toString()
    }

    /**
     * The uuid links this tag action to its list row, which is how onItemSwiped finds the action
     * to remove.
     */
    private fun buildTagAction(uuid: String): TagActionDto {
        val tagActionDto = TagActionDto()
        tagActionDto.uuid = uuid
        val singleton = AutoReceiveSingleton.getInstance()
        val dto = singleton.materialDto
        tagActionDto.materialId = dto.materialId
        val basicSingleton = BasicSingleton.getInstance()
        val submit = basicSingleton.getAutoSubmit()
        tagActionDto.custId = submit.custId
        // Every config's code goes into the DTO field named by its tagName. isUnique is
        // overwritten on each pass, so the last config's property decides it.
        tagConfigs.forEach {
            tagActionDto.isUnique = "UNIQUE" == it.tagProperty
            setFieldValue(tagActionDto, it.tagName, it.tagCode)
        }
        return tagActionDto
    }

    override fun getPropertyAdapter(): MatePropertyAdapter {
        return propertyAdapter
    }

    /**
     * Switches the prompt to the given config and clears the input field for the next code.
     */
    private fun showTagConfig(index: Int) {
        current = tagConfigs[index]
        tv_tag_desc.text = current.tagDesc
        et_tag_code.text = null
    }

    override fun onBackPressed() {
        // Back first turns off property editing and closes an open drawer. Only when the drawer is
        // already closed does it leave the screen.
        propertyAdapter.setEditable(false)
        if (dl.isDrawerOpen(Gravity.RIGHT)) {
            dl.closeDrawer(Gravity.RIGHT)
            return
        }
        super.onBackPressed()
    }

    override fun onFail(error: ApiError?) {
    }
}
