package com.sylavik.k3.wms.ui.warehouseentry.autoreceive.presenter

import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.NoOrderItem
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import com.sylavik.k3.wms.util.BasicSingleton
import com.zhou.framework.util.ToastUtils
import java.math.BigDecimal

/** A line received: an existing line took it (isReceived), or item is the new line. */
class ReceivedData(val isReceived: Boolean, val item: NoOrderItem)

/**
 * The lines of the receipt being scanned (BasicSingleton's autoSubmit, its last container): a
 * line is a material in one quality, state and stock with the view's batch property values.
 */
class ReceivePresenter(private val view: ReceiveView) {

    val noOrderItems: MutableList<NoOrderItem>
        get() = BasicSingleton.getInstance().autoSubmit.containerList.last().list

    /** True, and the reason shown, when the container holds the material in another quality, state or stock. */
    fun isMixed(material: MaterialDto, quality: EnumDto, state: EnumDto, stock: EnumDto): Boolean {
        val mixed = noOrderItems.any {
            it.materialId == material.materialId
                    && (it.materialQuality != quality.id || it.materialState != state.id || it.stockId != stock.id)
        }
        if (mixed) ToastUtils.showError(R.string.mix_error)
        return mixed
    }

    /** A new line of one unit. */
    fun createNoOrderItem(material: MaterialDto, quality: EnumDto, state: EnumDto, stock: EnumDto): NoOrderItem {
        val item = NoOrderItem()
        item.materialId = material.materialId
        item.materialName = material.materialName
        item.custId = BasicSingleton.getInstance().autoSubmit.custId
        item.materialQuality = quality.id
        item.materialState = state.id
        item.stockId = stock.id
        item.properties = view.getPropertyAdapter().data.associate { it.property to it.defaultValue }
        item.qty = BigDecimal.ONE
        return item
    }

    /** The line of list that is item's line takes item's quantity (unless onlyFind); none: not received. */
    fun receiveItem(list: List<NoOrderItem>, item: NoOrderItem, onlyFind: Boolean): ReceivedData {
        val line = list.firstOrNull {
            it.materialId == item.materialId && it.materialQuality == item.materialQuality && it.materialState == item.materialState
                    && it.stockId == item.stockId && it.properties == item.properties
        } ?: return ReceivedData(false, item)
        if (!onlyFind) line.qty = line.qty.add(item.qty)
        return ReceivedData(true, line)
    }
}
