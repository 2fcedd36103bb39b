package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;

/**
 * A tag of stock: its group of codes, as a scanned tag holds them.
 */
public class WmTagStoreManage extends TagActionDto {
}
