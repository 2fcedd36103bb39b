/*
 * Drives the counting of one stock-taking task, one storage place and container at a time, with
 * the task number and check response passed in through the intent extras. The first pending place
 * is picked and shown, and a container task is then loaded for it; a non-null placeTypeId marks
 * that this load succeeded. A material code is looked up next: a single match is used directly,
 * while several matches go through StockTakingChooseMaterialActivity, with the list and the choice
 * exchanged through StockTakeSession. chooseMaterial reads containerTaskResponse, so the container
 * must be loaded before a material is chosen. Each entered count becomes one item per material in
 * scannedItems, which is submitted for the current place; after a successful submit the
 * per-container state is cleared and the next pending place is selected.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.model.ScanMaterialRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdSubmitRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskItemForInputDto
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskPlace
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoTask
import com.sylavik.k3.wms.ui.warehousing.stocktaking.session.StockTakeSession
import com.sylavik.k3.wms.util.UserUtils
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.sylavik.k3.wms.view.setGone
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressCapable

class StockTaking2Activity : BaseToolbarActivity() {

    /**
     * 单号 pdNum
     */
    private lateinit var pdNum: String

    /**
     * 盘点响应 checkPdNumResponse
     */
    internal lateinit var checkPdNumResponse: CheckPdNumResponse

    /**
     * 当前储位 currentPlace
     */
    private lateinit var currentPlace: WmIoSubtaskPlace

    /**
     * container
     */
    internal var placeTypeId: String? = null

    /**
     * 容器任务响应 containerTaskResponse
     */
    private lateinit var containerTaskResponse: ContainerTaskResponse

    private var pendingCode: String? = null

    /**
     * 计数 placeCounts
     */
    private val placeCounts = HashMap<String, Int>()

    /**
     * Ties onActivityResult to the chooser launched in scanMaterialNum; onActivityResult has a
     * parameter of the same name, so it compares against this.requestCode.
     */
    private val requestCode = 2141

    private var lastInput = ""

    /**
     * Holds at most one entry per materialId, because recordCount removes any earlier entry before
     * adding. The list itself is sent on submit, and its size is the done part of the SKU count.
     */
    private val scannedItems = ArrayList<WmIoSubtaskItemForInputDto>()

    /**
     * 当前物料 materialDto: the material scanned last, whose count num_et takes
     */
    internal var materialDto: MaterialDto? = null

    // 首次选中: set again for each material, whose spinners are filled anew
    internal var ifStockSpFirstSelected = true
    internal var ifQualityPropertySpFirstSelected = true
    internal var ifAskBatchPropertyData = false

    override fun getLayoutId(): Int {
        return R.layout.activity_taking2_stock
    }

    override fun initData(bundle: Bundle?) {
        // The extras are required, since the cast to Bundle fails when the intent has none; the
        // bundle parameter is shadowed and not used.
        val bundle = intent.extras as Bundle
        pdNum = bundle.getString("pdNum")
        checkPdNumResponse = bundle.getSerializable("checkPdNumResponse") as CheckPdNumResponse
        // When no place is pending, selectPendingPlace has already shown a toast and finished the
        // activity; returning here leaves placeCounts empty.
        if (!selectPendingPlace()) {
            ToastUtils.showError(R.string.no_stock_taking_task)
            return
        }
        showTaskInfo()

        // 计算每个储位要盘点的托盘数量
        for (p in checkPdNumResponse.wmIoSubtaskPlaces) {
            val key = p.placeId
            if (placeCounts.containsKey(key)) {
                placeCounts[key] = placeCounts.getValue(key) + 1
            } else {
                placeCounts[key] = 1
            }
        }
        // Must run after selectPendingPlace has filled ware_num_tv and after the loop, because
        // getValue throws for a place id that is missing from placeCounts.
        updateContainerCount()
    }

    override fun initView(bundle: Bundle?) {
        // 储位编号
        findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et).requestFocus()
        val placeTypeEditText = findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et)
        InputValidator.setOnEnterListener(placeTypeEditText, true) { InitViewPlaceAction(this).invoke() }

        // 商品条码
        val scanEditText = findViewById<NoAutoPopInputMethodEditText>(R.id.scan_num_et)
        InputValidator.setOnEnterListener(scanEditText, true) { InitViewScanAction(this).invoke() }

        // 盘点数量
        val numEditText = findViewById<NoAutoPopInputMethodEditText>(R.id.num_et)
        InputValidator.setOnEnterListener(numEditText, true) {
            // recordCount receives the entered text and rejects it itself when it is not a decimal
            // number.
            InputValidator.validate(this, numEditText, R.string.please_input) { recordCount(it) }
        }

        // 提交按钮点击
        findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // placeTypeId is set only after a container task response arrives, so
            // containerTaskResponse is initialised by the time checkAllItemsScanned reads it.
            if (placeTypeId == null) {
                ToastUtils.showError(R.string.scan_container1)
                return@setOnClickListener
            }
            // 存在未扫描的物料时提示容器未完成
            MaterialDialog.Builder(this)
                    .title(R.string.prompt)
                    .content(if (checkAllItemsScanned()) {
                        R.string.if_confirm_submit
                    } else {
                        R.string.container_not_finish
                    })
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onPositive { dialog, which -> submitPd() }
                    .build()
                    .show()
        }
        // Keeps the drawer closed so it cannot be opened by a swipe.
        findViewById<DrawerLayout>(R.id.dl).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rlv_property).layoutManager = linearLayoutManager
    }


    /**
     * Of the constructor arguments, only the activity and showThrowable are used; on success the
     * response is stored first and placeTypeId second.
     */
    class ContainerTaskCallback(progressDialog: ProgressCapable, showThrowable: ProgressCapable, private val activity: StockTaking2Activity, context: Context)
        : ApiCallback<ContainerTaskResponse>(showThrowable) {

        override fun onSuccess(response: ContainerTaskResponse) {
            activity.dismissProgressDialog()
            activity.containerTaskResponse = response
            // The container is taken from the input text when the response arrives, not when it
            // was sent. It is set after containerTaskResponse, so a non-null placeTypeId
            // means that response is available.
            activity.placeTypeId = activity.findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et).text.toString()
        }

        /**
         * On failure placeTypeId keeps its previous value, so a container that was loaded earlier
         * stays in effect.
         */
        override fun onError(error: ApiError) {
            super.onError(error)
            activity.dismissProgressDialog()
        }
    }


    /**
     * 请求容器任务信息
     */
    internal fun getContainerTask() {
        // The request is built from the ids of currentPlace, so a place must already be selected;
        // the activity fills all four callback roles.
        showProgressDialog(R.string.in_progress)
        val request = ContainerTaskRequest()
        request.iotaskid= currentPlace.iotaskid
        request.iosubtaskid = currentPlace.iosubtaskid
        request.ioSubtaskPlaceId = currentPlace.id
        val requestApp = BaseRequest<ContainerTaskRequest>("AppZkIoGetContainerInfo")
        requestApp.data = request
        SessionManager.getService().getContainerTask(requestApp)
                .subscribe(CallbackSubscriber(ContainerTaskCallback(this, this, this, this)))
    }

    private fun updateContainerCount() {
        // ware_num_tv holds currentPlace.placeId. count comes from placeCounts, alreadyCount is
        // found by scanning the same list for that place id, and the label shows their difference
        // over count.
        val count = placeCounts.getValue(findViewById<TextView>(R.id.ware_num_tv).text.toString())
        val alreadyCount = checkPdNumResponse.wmIoSubtaskPlaces.count {
            TextUtils.equals(it.placeId, findViewById<TextView>(R.id.ware_num_tv).text.toString())
        }
        findViewById<TextView>(R.id.container_count_tv).text = "${count - alreadyCount} / $count"
    }


    /**
     * Takes the first place in list order that is open, or in progress under the current employee.
     * It sets currentPlace and the two labels; when none matches, it shows a toast, finishes the
     * activity and returns false, leaving currentPlace unchanged.
     */
    private fun selectPendingPlace(): Boolean {
        val places = checkPdNumResponse.wmIoSubtaskPlaces

        // 如果全部为盘点完成
        var finish = true
        val employeeCode = UserUtils.getUser().employeeCode
        for (item in places) {
            // && binds tighter than ||, so a place with status "0" is taken whatever its operator.
            if (TextUtils.equals("0",item.status) ||
                    TextUtils.equals("1",item.status) && TextUtils.equals(employeeCode, item.operator)) {
                currentPlace = item
                findViewById<TextView>(R.id.ware_num_tv).text = currentPlace.placeId
                findViewById<TextView>(R.id.container_num_tv).text = currentPlace.containerId
                finish = false
                break
            }
        }
        if (finish) {
            ToastUtils.showError(resources.getString(R.string.pd_task_finish))
            finish()
        }
        return !finish
    }

    /**
     * Returns true when every materialId in the container's items appears in scannedItems; extra
     * scanned materials do not matter, and a container with no items gives true.
     */
    private fun checkAllItemsScanned(): Boolean {
        for (item in containerTaskResponse.wmIoSubtaskItems) {
            val result = scannedItems.any { TextUtils.equals(item.materialId, it.materialId) }
            if (!result) {
                return false
            }
        }
        return true
    }

    /**
     * 提交盘点任务
     */
    private fun submitPd() {
        // The request carries the same three ids of currentPlace that getContainerTask used.
        showProgressDialog(resources.getString(R.string.in_progress))
        val request = PdSubmitRequest()
        request.ioSubtaskPlaceId = currentPlace.id
        request.iosubtaskid = currentPlace.iosubtaskid
        request.iotaskid = currentPlace.iotaskid
        request.wmIoSubtaskItems = scannedItems

        SessionManager.getService()
                .pdSubmit(BaseRequest<PdSubmitRequest>("AppZkIoSubmit", request))
                .subscribe(CallbackSubscriber(SubmitCheckCallback(this, this, this)))

    }

    /**
     * When the place list is null or empty the activity finishes. Otherwise the container, the
     * counts and the fields are cleared, so a new container must be scanned before anything can be
     * counted or submitted.
     */
    internal fun afterSubmitSuccess() {
        val places = checkPdNumResponse.wmIoSubtaskPlaces
        if (places == null || places.isEmpty()) {
            ToastUtils.showInfo(resources.getString(R.string.pd_task_finish))
            finish()
            return
        } else {
            pendingCode = null
            placeTypeId = null
            scannedItems.clear()
            findViewById<NoAutoPopInputMethodEditText>(R.id.place_type_et).setText(null)
            findViewById<NoAutoPopInputMethodEditText>(R.id.scan_num_et).setText(null)
            findViewById<TextView>(R.id.system_num_tv).text = null
            findViewById<TextView>(R.id.num_et).text = null
            findViewById<TextView>(R.id.materiel_name_tv).text = null
            // When nothing is pending, selectPendingPlace finishes the activity, and returning
            // skips the count labels.
            if (!selectPendingPlace()) {
                ToastUtils.showError(R.string.no_stock_taking_task)
                return
            }
        }
        updateContainerCount()
        updateSkuCount()
    }

    private fun showTaskInfo() {
        findViewById<TextView>(R.id.pd_num_tv).text = pdNum
        val wmIoTask: WmIoTask = checkPdNumResponse.wmIoTask
        findViewById<TextView>(R.id.pd_status_tv).text = wmIoTask.iotaskStatusName

        // The system-quantity row shows only when isshow is true; a null value hides it like
        // false.
        findViewById<LinearLayout>(R.id.system_num_ll).setGone(
                wmIoTask.isshow == null || !wmIoTask.isshow)
    }

    private fun updateSkuCount() {
        // Shows distinct counted materials over the place's material count, for example "2 / 5".
        val totalCount = currentPlace.materialCount
        val alreadyCount = scannedItems.size
        findViewById<TextView>(R.id.sku_count_tv).text = "$alreadyCount / $totalCount"
    }

    /**
     * 扫描物料: looks the scanned code up among the task customer's materials; of several, the
     * user chooses one on StockTakingChooseMaterialActivity.
     */
    internal fun scanMaterialNum() {
        showProgressDialog(R.string.in_progress)
        val request = ScanMaterialRequest()
        request.custId = checkPdNumResponse.wmIoTask.custId
        request.scanValue = InputValidator.textOf(findViewById(R.id.scan_num_et))
        SessionManager.getService().scanMaterial(BaseRequest("AppScanMaterial", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<ScanMaterielResponse>(this) {
                    override fun onSuccess(response: ScanMaterielResponse) {
                        dismissProgressDialog()
                        // Stored before branching so that the chooser activity, and later
                        // getPackageLevel, can read the same list.
                        StockTakeSession.getInstance().materialList = response.materialDtos
                        if (response.materialDtos.isEmpty()) {
                            ToastUtils.showError(R.string.not_find_mate)
                        } else if (response.materialDtos.size == 1) {
                            chooseMaterial(response.materialDtos[0])
                        } else {
                            startActivityForResult(Intent(this@StockTaking2Activity, StockTakingChooseMaterialActivity::class.java), requestCode)
                        }
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the chooser launched here applies; a cancel leaves materialDto as
        // it was.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            chooseMaterial(StockTakeSession.getInstance().selectedMaterial)
        }
    }

    /**
     * The material to count: its name and system quantity show, and its qualities and stock
     * places are loaded to choose from.
     */
    private fun chooseMaterial(material: MaterialDto) {
        materialDto = material
        findViewById<TextView>(R.id.materiel_name_tv).text = material.materialName
        // The system quantity is that of the container item with the same materialId, or "0" when
        // the container lacks that material.
        val systemItem = containerTaskResponse.wmIoSubtaskItems.find { TextUtils.equals(it.materialId, material.materialId) }
        findViewById<TextView>(R.id.system_num_tv).text = systemItem?.qty?.toPlainString() ?: "0"
        findViewById<NoAutoPopInputMethodEditText>(R.id.num_et).requestFocus()
        showProgressDialog(R.string.in_progress)
        val qualityRequest = EnumRequest()
        qualityRequest.setEnumType("materialQuality")
        // The quality and stock-place requests run concurrently, each handled by its own callback.
        SessionManager.getService().getEnumValues(BaseRequest("AppEnumGetValues", qualityRequest))
                .subscribe(CallbackSubscriber(QualityEnumCallback(this, this, this)))
        val stockRequest = GetStockRequest()
        stockRequest.custId = material.custId
        SessionManager.getService().getStock(BaseRequest("AppBaGetStock", stockRequest))
                .subscribe(CallbackSubscriber(StockPlaceCallback(this, this, this)))
    }

    /**
     * In batch mode the count starts at one package (transRatio) of the customer's material.
     */
    internal fun getPackageLevel(custId: String, materialId: String) {
        // Uses the first session material matching both ids; with no match num_et stays unchanged,
        // and a null transRatio clears it.
        StockTakeSession.getInstance().materialList
                .find { TextUtils.equals(it.custId, custId) && TextUtils.equals(it.materialId, materialId) }
                ?.let { findViewById<NoAutoPopInputMethodEditText>(R.id.num_et).setText(it.transRatio?.toPlainString()) }
    }

    /**
     * 记录盘点数量: the count of the material scanned last, with its stock place and quality; a
     * material counted again keeps the new count.
     */
    private fun recordCount(count: String) {
        // Copied to a local so the null check smart-casts it for the rest of the method.
        val material = materialDto
        if (placeTypeId == null || material == null) {
            ToastUtils.showError(if (placeTypeId == null) R.string.scan_container1 else R.string.please_scan_materiel)
            return
        }
        // For example, "12.5" parses, while "abc" or an empty text gives null and an error toast.
        val qty = count.toBigDecimalOrNull()
        if (qty == null) {
            ToastUtils.showError(R.string.please_input)
            return
        }
        val item = WmIoSubtaskItemForInputDto()
        item.materialId = material.materialId
        item.qty = qty
        // An empty spinner has no selected item, so the id becomes null; the same holds for
        // quality.
        item.stockId = (findViewById<Spinner>(R.id.stock_place_sp).selectedItem as EnumDto?)?.id
        item.materialQuality = (findViewById<Spinner>(R.id.quality_property_sp).selectedItem as EnumDto?)?.id
        // Replaces an earlier count: counting material M as 3 and then as 5 leaves a single M with
        // 5.
        scannedItems.removeAll { TextUtils.equals(it.materialId, item.materialId) }
        scannedItems.add(item)
        updateSkuCount()
        // Focus returns to the barcode field, ready for the next material.
        findViewById<NoAutoPopInputMethodEditText>(R.id.scan_num_et).requestFocus()
    }
}
