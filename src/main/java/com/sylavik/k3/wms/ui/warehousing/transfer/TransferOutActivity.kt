/*
 * Screen for the outbound step of a warehouse transfer. It reads the current pallet and a pair of
 * transfer lines (source and destination) from the shared TransferState singleton and shows them,
 * then has the operator scan the pallet's container number and a material code. A matching
 * container locks its field and moves focus to the material field. A material scan calls the
 * AppPnGetInfo service and refills both detail panels from the transfer lines for the scanned
 * material. Both buttons open TransferInActivity, and initData reads pickPlace, outItem and inItem
 * from TransferState without checks, so that state must be filled before this screen starts.
 */
package com.sylavik.k3.wms.ui.warehousing.transfer

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.model.InnertransItem
import com.sylavik.k3.wms.model.PickPlace
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse
import com.sylavik.k3.wms.ui.warehousing.transfer.data.TransferState
import com.sylavik.k3.wms.util.DecimalFormatUtil
import com.sylavik.k3.wms.util.SharedPrefs
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils

/**
 * Implements View.OnKeyListener so both scan fields can react to the Enter key from a keyboard or
 * scanner; clicks are routed through the base class's onClick.
 */
class TransferOutActivity : BaseToolbarActivity(), View.OnKeyListener {
    //哪个托盘
    private lateinit var pickPlace: PickPlace

    //具体点出库和入库信息
    private lateinit var outItem: InnertransItem
    /**
     * Set only in initData; showScanResult later rewrites the same views from other lines but
     * leaves these fields unchanged.
     */
    private lateinit var inItem: InnertransItem

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_out
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化控件
        findViewById<Button>(R.id.btn_next_place).setOnClickListener(this);
        findViewById<Button>(R.id.btn_transfer_in_confirm).setOnClickListener(this);

        findViewById<NoAutoPopInputMethodEditText>(R.id.et_out_container).setOnKeyListener(this)
        findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).setOnKeyListener(this)

    }

    override fun initData(savedInstanceState: Bundle?) {
        val spScanType = findViewById<Spinner>(R.id.sp_scan_type)
        // The spinner must be set up here because requestScanMaterial reads its selected item to
        // pick the scan type.
        InputValidator.initScanTypeSpinner(this, spScanType)

        //获取数据
        val state = TransferState.getInstance()

        //获取本次的托盘
        pickPlace = state.pickPlace

        //显示数据
        findViewById<TextView>(R.id.tv_place_top).text = pickPlace.placeId
        findViewById<TextView>(R.id.tv_container_top).text = pickPlace.containerId

        outItem = state.outItem
        inItem = state.inItem
        findViewById<TextView>(R.id.tv_stock1).text = outItem.stockName
        findViewById<TextView>(R.id.tv_quality_properties1).text = outItem.materialQuality
        findViewById<TextView>(R.id.tv_material_status1).text = outItem.state
        findViewById<TextView>(R.id.tv_batch_properties1).text = outItem.batchCode

        findViewById<TextView>(R.id.tv_stock2).text = inItem.stockName
        findViewById<TextView>(R.id.tv_quality_properties2).text = inItem.materialQuality
        findViewById<TextView>(R.id.tv_material_status2).text = inItem.state
        findViewById<TextView>(R.id.tv_batch_properties2).text = inItem.batchCode

        // Starts as the pallet's quantity; after a material scan it is replaced by the matching
        // outbound line's qty.
        findViewById<TextView>(R.id.tv_ready_transfer_num).text = DecimalFormatUtil.format(pickPlace.qty)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only Enter on key-up is handled and consumed; Enter key-down and every other key return
        // false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            when (v.id) {
                R.id.et_out_container -> {
                    val etContainer = findViewById<NoAutoPopInputMethodEditText>(R.id.et_out_container)
                    InputValidator.validate(this, etContainer, R.string.out_contian_hint) {
                        //验证成功
                        verifyContainer()
                    }
                }
                R.id.et_scan_material -> {
                    val et = findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material)
                    // The request is sent only if the validator accepts the field; the container
                    // check below runs after that call.
                    InputValidator.validate(this, et, R.string.please_scan_materiel) {
                        //验证成功
                        requestScanMaterial(et.text.toString())
                    }
                    onKeyDownselectAll(et)

                    // The container check shows its toast or locks the container field as a side
                    // effect, and the key is consumed whichever way it goes.
                    if (!verifyContainer()) {
                        return true
                    }
                }
            }

            return true
        }

        return false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // Both buttons lead to the same inbound screen.
            R.id.btn_next_place, R.id.btn_transfer_in_confirm -> jumpActivity(this, TransferInActivity::class.java)
        }
    }

    /**
     * 校验拖盘
     */
    fun verifyContainer(): Boolean {
        // Exact, case-sensitive match with no trimming: containerId "P01" against a typed "p01" or
        // "P01 " fails and shows the error toast.
        if (TextUtils.equals(pickPlace.containerId, findViewById<NoAutoPopInputMethodEditText>(R.id.et_out_container).text.toString())) {
            //托盘和容器号匹配成功，显示数据

            findViewById<TextView>(R.id.tv_out_place).text = pickPlace.placeId
            //禁用掉
            findViewById<NoAutoPopInputMethodEditText>(R.id.et_out_container).isEnabled = false

            //获取焦点
            findViewById<NoAutoPopInputMethodEditText>(R.id.et_scan_material).requestFocus()

            return true
        } else {
            //失败
            ToastUtils.showError(R.string.dump_contain_error_hint)
            return false
        }
    }

    /**
     * 请求扫码
     */
    fun requestScanMaterial(scanNum: String) {
        // With no selection the scan type falls back to "1"; otherwise the selected item must be
        // an EnumDto, whose id is sent.
        val scanType = if (findViewById<Spinner>(R.id.sp_scan_type).selectedItem == null) {
            "1"
        } else {
            (findViewById<Spinner>(R.id.sp_scan_type).selectedItem as EnumDto).id
        }

        val request = ScanMaterielRequest()
        request.pn = scanNum
        request.scanType = scanType
        // The customer id is read from shared preferences under the key "SCUSTID".
        request.custId = SharedPrefs.getInstance().getString("SCUSTID")

        val baseRequest = BaseRequest<ScanMaterielRequest>("AppPnGetInfo")
        baseRequest.data = request

        SessionManager.getService().getPnInfo(baseRequest).subscribe(CallbackSubscriber(object : ApiCallback<ScanMaterielResponse>(this) {
                override fun onSuccess(t: ScanMaterielResponse) {
                    dismissProgressDialog()

                    showScanResult(t)
                }

                override fun onError(e: ApiError) {
                    ToastUtils.showError(e.errorMessage)
                    super.onError(e)
                }
            }))
    }

    fun showScanResult(t: ScanMaterielResponse) {
        // Only the first material in the response is used.
        val materialItem = t.materialDtos.get(0)

        val state = TransferState.getInstance()
        val wmInnertransItems = state.itoInfoResponse.wmInnertransItems

        //显示可转移物料
        findViewById<TextView>(R.id.tv_ready_transfer_material).text = materialItem.materialName

        // Both start as blank items, so if no transfer line matches, the panels show that blank
        // item's fields. The loop keeps the last match for each flag: "-" fills the outbound panel
        // and "+" fills the inbound panel. For example, with lines [A,-], [A,+], [B,-] and a scan
        // of A, out is the first line and innter is the second.
        var out: InnertransItem? = InnertransItem()
        var innter: InnertransItem? = InnertransItem()
        for (item in wmInnertransItems) {
            if (TextUtils.equals(materialItem.materialId, item.materialId) && TextUtils.equals("-", item.ioFlag)) {
                out = item
            }
            if (TextUtils.equals(materialItem.materialId, item.materialId) && TextUtils.equals("+", item.ioFlag)) {
                innter = item
            }
        }

        findViewById<TextView>(R.id.tv_stock1).text = out!!.stockName
        findViewById<TextView>(R.id.tv_quality_properties1).text = out!!.materialQuality
        findViewById<TextView>(R.id.tv_material_status1).text = out!!.state
        findViewById<TextView>(R.id.tv_batch_properties1).text = out!!.batchCode

        findViewById<TextView>(R.id.tv_stock2).text = innter!!.stockName
        findViewById<TextView>(R.id.tv_quality_properties2).text = innter!!.materialQuality
        findViewById<TextView>(R.id.tv_material_status2).text = innter!!.state
        findViewById<TextView>(R.id.tv_batch_properties2).text = innter!!.batchCode

        // The displayed quantity comes from the outbound line, not from the pallet.
        findViewById<TextView>(R.id.tv_ready_transfer_num).text = DecimalFormatUtil.format(out!!.qty)
    }
}
