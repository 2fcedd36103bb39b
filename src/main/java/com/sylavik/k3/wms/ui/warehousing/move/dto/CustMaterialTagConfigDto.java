package com.sylavik.k3.wms.ui.warehousing.move.dto;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;

/**
 * A customer's material with its tag configs, as a no-order dump's detail gives it.
 */
public class CustMaterialTagConfigDto extends MaterialDto {
}
