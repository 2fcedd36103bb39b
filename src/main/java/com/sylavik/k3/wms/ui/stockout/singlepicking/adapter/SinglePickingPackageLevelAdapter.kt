/*
 * Renders each package level of a material as a row with a name, an editable quantity and minus
 * and plus buttons. Button taps and typing both change the field text, and the text watcher alone
 * copies that text into the row's dto and then calls the registered PackageLevelInterface. The
 * caller must register that interface before any quantity changes.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.callback.PackageLevelInterface
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CustMaterPackageDto
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText

class SinglePickingPackageLevelAdapter(list:ArrayList<CustMaterPackageDto>):
        BaseItemDraggableAdapter<CustMaterPackageDto,BaseViewHolder>(R.layout.single_picking_package_level_item_layout,list) {

    override fun convert(helper: BaseViewHolder, item: CustMaterPackageDto) {
        helper.setText(R.id.tv_package_level_name,item.packageName)
        var tvPackageLevelNum=helper.getView<NoAutoPopInputMethodEditText>(R.id.tv_package_level_num)
        // Only the level "1" row takes focus, so scanning or typing lands in that quantity by
        // default.
        if(TextUtils.equals(item.packageLevel,"1")){
            tvPackageLevelNum.requestFocus()
        }
        // An empty num is shown as "0". Selecting all makes the next keystroke replace the number
        // instead of adding to it.
        tvPackageLevelNum.setText(if(TextUtils.isEmpty(item.num)) "0" else item.num)
        tvPackageLevelNum.selectAll()
        var ivSub=helper.getView<ImageView>(R.id.iv_sub)
        var ivAdd=helper.getView<ImageView>(R.id.iv_add)
        ivSub.setOnClickListener {
            // Empty or non-numeric text counts as 0, so tapping minus on an empty field shows
            // "-1".
            val num = tvPackageLevelNum.text.toString().toIntOrNull() ?: 0
            tvPackageLevelNum.setText((num - 1).toString())
        }
        ivAdd.setOnClickListener {
            val num = tvPackageLevelNum.text.toString().toIntOrNull() ?: 0
            tvPackageLevelNum.setText((num + 1).toString())
        }
        // Cleared text is stored as "0", so item.num never holds an empty string after an edit.
        InputValidator.bindTextWatcher(tvPackageLevelNum) {
            text->
            if (!TextUtils.isEmpty(text)) {
                item.num = text
            }else{
                item.num = "0"
            }
            packageLevelInterface.onNumChanged()
        }
    }

    /**
     * Must be set through setPackageLevelInterface before the first text change, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var packageLevelInterface: PackageLevelInterface

    fun setPackageLevelInterface(levelInterface: PackageLevelInterface){
        packageLevelInterface=levelInterface
    }
}
