/*
 * Shows a form for the dimensions, weights, weight tolerance, pallet quantity and pack ratio of
 * one material taken from the launching intent, prefilled with what the material already carries.
 * Length, width and height feed a live volume field. Enter moves focus through the fields in a
 * fixed cycle. Saving checks the required fields, then builds and posts a request. Its callback
 * clears cached app state and then calls checkNeedSavePn, which asks the server about this
 * material for the customer of the first purchase order in the current scan-in order.
 */
package com.sylavik.k3.wms.ui.warehouseentry.mateinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.IfNeedSavePnRequest
import com.sylavik.k3.wms.model.SaveMaterialInfoInParamDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.util.BasicSingleton
import com.sylavik.k3.wms.util.DecimalFormatUtil
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.setGone
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.AppUtils
import com.zhou.framework.util.CacheCleaner
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_add_material_info.*
import java.math.BigDecimal

class AddMaterialInfoActivity : BaseToolbarActivity(), View.OnKeyListener {
    /**
     * Assigned in initData from the intent extra before any listener can fire; validateAndSubmit
     * later reads its material name.
     */
    private lateinit var materialDto: MaterialDto

    /**
     * Each dimension edit recomputes the volume, so the shown figure follows the typed values; the
     * other fields only get Enter-key navigation through onKey.
     */
    override fun initView(savedInstanceState: Bundle?) {
        InputValidator.bindTextWatcher(et_length) { calculateVolume() }
        InputValidator.bindTextWatcher(et_width) { calculateVolume() }
        InputValidator.bindTextWatcher(et_height) { calculateVolume() }
        InputValidator.setOnEnterListener(et_height, true) { et_nweight.requestFocus() }
        et_length.setOnKeyListener(this)
        et_width.setOnKeyListener(this)
        et_height.setOnKeyListener(this)
        et_nweight.setOnKeyListener(this)
        et_gweight.setOnKeyListener(this)
        et_weight_error.setOnKeyListener(this)
        et_stanPallQty.setOnKeyListener(this)
        et_packRatio.setOnKeyListener(this)
    }


    /**
     * Without a material id the screen closes at once, before any field is filled or the save
     * button is wired.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //添加物料主数据界面
        materialDto = intent.getSerializableExtra("00011") as MaterialDto
        val materialId = materialDto.materialId
        if (materialId.isNullOrEmpty()) {
            finish()
            return
        }
        tv_materiel_id.text = getString(R.string.material_id) + materialId
        tv_materiel_name.text = getString(R.string.mate_name) + materialDto.materialName
        fillFields(materialDto)

        bt_save.setOnClickListener { validateAndSubmit(materialId) }
        et_length.requestFocus()
        et_length.selectAll()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_material_info
    }

    /**
     * A null value leaves its field empty. compareTo ignores scale, so 0, 0.0 and 0.000 all show
     * as plain "0"; other values go through DecimalFormatUtil. Volume is recalculated once the
     * three dimensions are set. The pack ratio is always set to 1.2 whatever the material held,
     * and weight error is never prefilled.
     */
    private fun fillFields(materialDto: MaterialDto) {
        materialDto.length?.let {
            et_length.setText(if (it.compareTo(BigDecimal.ZERO) == 0) "0" else DecimalFormatUtil.format(it))
        }
        materialDto.width?.let {
            et_width.setText(if (it.compareTo(BigDecimal.ZERO) == 0) "0" else DecimalFormatUtil.format(it))
        }
        materialDto.height?.let {
            et_height.setText(if (it.compareTo(BigDecimal.ZERO) == 0) "0" else DecimalFormatUtil.format(it))
        }
        calculateVolume()
        materialDto.nweight?.let {
            et_nweight.setText(if (it.compareTo(BigDecimal.ZERO) == 0) "0" else DecimalFormatUtil.format(it))
        }
        materialDto.gweight?.let {
            et_gweight.setText(if (it.compareTo(BigDecimal.ZERO) == 0) "0" else DecimalFormatUtil.format(it))
        }

        materialDto.stanPallQty?.let {
            et_stanPallQty.setText(if (it.compareTo(BigDecimal.ZERO) == 0) "0" else DecimalFormatUtil.format(it))
        }
        et_packRatio.setText("1.2")
    }

    /**
     * Volume is length × width × (height ÷ 1000); for example 20, 10 and 5 give 200 × 0.005 =
     * 1.000. If any field is empty or not a number, the BigDecimal constructor throws. The volume
     * row is then hidden and any old value cleared, so a stale result does not stay on screen.
     */
    private fun calculateVolume() {
        try {
            val length = BigDecimal(et_length.text.toString())
            val width = BigDecimal(et_width.text.toString())
            val height = BigDecimal(et_height.text.toString())
            et_volume.setText(length.multiply(width).multiply(height.divide(BigDecimal(1000))).toString())
            textInputLayout4.setGone(false)
        } catch (e: Exception) {
            textInputLayout4.setGone(true)
            if (!InputValidator.isEmpty(et_volume)) {
                et_volume.text = null
            }
        }

    }

    /**
     * 校验数据并提交服务器
     */
    private fun validateAndSubmit(materialId: String?) {
        // The checks run in screen order and stop at the first field reported empty.
        if (InputValidator.isEmpty(et_length, R.string.length_empty)) return
        if (InputValidator.isEmpty(et_width, R.string.width_hint)) return
        if (InputValidator.isEmpty(et_height, R.string.height_hint)) return
        if (InputValidator.isEmpty(et_nweight, R.string.nweight_hint)) return
        if (InputValidator.isEmpty(et_gweight, R.string.gweight_hint)) return
        if (InputValidator.isEmpty(et_weight_error, R.string.weightErrorHint)) return
        val weightError = BigDecimal(et_weight_error.text.toString())
        // Weight error must lie between 0 and 100 inclusive: 100 passes, while 100.5 and -1 get a
        // warning.
        if (weightError < BigDecimal.ZERO || weightError > BigDecimal("100")) {
            ToastUtils.showWarning(R.string.weightError_input_error)
            return
        }

        val dto = SaveMaterialInfoInParamDto()
        dto.materialId = materialId
        dto.materialName = materialDto.materialName
        dto.length = BigDecimal(et_length.text.toString())
        dto.width = BigDecimal(et_width.text.toString())
        dto.height = BigDecimal(et_height.text.toString())
        dto.nweight = BigDecimal(et_nweight.text.toString())
        dto.gweight = BigDecimal(et_gweight.text.toString())
        // Volume is recomputed from the parsed values with the same formula as calculateVolume,
        // not read back from the volume field.
        dto.volume = dto.length.multiply(dto.width).multiply(dto.height.divide(BigDecimal(1000)))
        // Pallet quantity and pack ratio are optional; when left empty they stay unset on the
        // request.
        if (!InputValidator.isEmpty(et_stanPallQty)) {
            dto.stanPallQty = BigDecimal(et_stanPallQty.text.toString())
        }
        dto.weightSpecific = BigDecimal(et_weight_error.text.toString())
        if (!TextUtils.isEmpty(et_packRatio.text.toString())) {
            dto.packRedundance = BigDecimal(et_packRatio.text.toString())
        }
        saveMaterialInfo(dto)

    }

    /**
     * 保存物料信息
     */
    private fun saveMaterialInfo(dto: SaveMaterialInfoInParamDto) {
        // The dialog stays up until SaveMaterialCallback dismisses it on success or on error.
        showProgressDialog(R.string.loading)
        SessionManager.getService().saveMaterialInfo(BaseRequest("AppBaSaveMaterialInfo", dto)).subscribe(CallbackSubscriber(SaveMaterialCallback(this, this, this, this)))
    }

    /**
     * Called by SaveMaterialCallback after a successful save, before checkNeedSavePn.
     */
    internal fun clearAppState() {
        val application = AppUtils.getApplication()
        CacheCleaner(application.applicationContext).clean()
    }

    /**
     * Reads the material from the intent again and takes the customer from the first purchase
     * order of the scan-in order held by BasicSingleton. If building the request throws, for
     * example when there is no purchase order, the dialog closes and a system error is shown.
     */
    internal fun checkNeedSavePn() {
        showProgressDialog(R.string.loading)
        try {
            val param = IfNeedSavePnRequest()
            val poMaterialDto = intent.getSerializableExtra("00011") as MaterialDto
            val asnInfoDto = BasicSingleton.getInstance().scanInWareOrderResponse
            val poInfoDto = asnInfoDto.poInfoDtos[0]
            param.custId = poInfoDto.custId
            param.materialId = poMaterialDto.materialId
            SessionManager.getService().ifNeedSavePn(BaseRequest("AppPnCheckHasPn", param)).subscribe(CallbackSubscriber(NeedSavePnCallback(this, this, this, poMaterialDto, this)))
        } catch (e: Exception) {
            dismissProgressDialog()
            ToastUtils.showError(R.string.sys_error)
        }
    }

    /**
     * On Enter key-up, focus and selection move length → width → height → net weight → gross
     * weight → weight error → pallet quantity → pack ratio, then back to length, and the event is
     * consumed. Key-down and other keys return false, so default handling still runs.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event!!.action == KeyEvent.ACTION_UP) {
                when (v!!.id) {
                    R.id.et_length -> {
                        et_width.requestFocus()
                        et_width.selectAll()
                    }
                    R.id.et_width -> {
                        et_height.requestFocus()
                        et_height.selectAll()
                    }
                    R.id.et_height -> {
                        et_nweight.requestFocus()
                        et_nweight.selectAll()
                    }
                    R.id.et_nweight -> {
                        et_gweight.requestFocus()
                        et_gweight.selectAll()
                    }
                    R.id.et_gweight -> {
                        et_weight_error.requestFocus()
                        et_weight_error.selectAll()

                    }
                    R.id.et_stanPallQty -> {
                        et_packRatio.requestFocus()
                        et_packRatio.selectAll()
                    }
                    R.id.et_packRatio ->{
                        et_length.requestFocus()
                        et_length.selectAll()
                    }
                    R.id.et_weight_error -> {
                        et_stanPallQty.requestFocus()
                        et_stanPallQty.selectAll()

                    }

                }
                return true
            }
        }
        return false
    }


}
