package com.sylavik.k3.wms.ui.warehouseentry.materialreceive.helper

import com.sylavik.k3.wms.model.PoItemDto
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto
import java.math.BigDecimal

/** A line received: an existing line took it (isReceived), or putAwayItem is the new line. */
class ReceivedItem(val isReceived: Boolean, val putAwayItem: CreatePutAwayItem)

/**
 * The lines received onto the receipt's current container (MaterialReceiveSingleton's containerId):
 * a line is a PO line in one quality, state and stock with the provider's batch property values.
 */
class MaterialReceiveItemHelper(private val provider: BatchPropertyAdapterProvider) {

    val putAwayItems: MutableList<CreatePutAwayItem>
        get() {
            val singleton = MaterialReceiveSingleton.getInstance()
            return singleton.submitInParamDto.containerDtos.last { it.containerId == singleton.containerId }.containerInfo
        }

    /** A new line of one unit. */
    fun createPutAwayItem(itemDto: PoItemDto, material: MaterialDto, quality: EnumDto, state: EnumDto, stock: EnumDto): CreatePutAwayItem {
        val item = CreatePutAwayItem()
        item.poItemId = itemDto.itemId
        item.materialId = material.materialId
        item.containerId = MaterialReceiveSingleton.getInstance().containerId
        item.materialQuality = quality.id
        item.materialState = state.id
        item.stockId = stock.id
        item.properties = provider.getAdapter().data.associate { it.fieldName to it.defaultValue }
        item.scanQty = BigDecimal.ONE
        return item
    }

    /** The line of list that is item's line takes item's quantity (unless onlyFind); none: not received. */
    fun matchReceived(list: List<CreatePutAwayItem>, item: CreatePutAwayItem, onlyFind: Boolean): ReceivedItem {
        val line = list.firstOrNull {
            it.poItemId == item.poItemId && it.materialQuality == item.materialQuality && it.materialState == item.materialState
                    && it.stockId == item.stockId && it.properties == item.properties
        } ?: return ReceivedItem(false, item)
        if (!onlyFind) line.scanQty = line.scanQty.add(item.scanQty)
        return ReceivedItem(true, line)
    }
}
