package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * A tag of a stocktaking line (IoTaskCreItem's tagIODtos).
 */
public class IoItemTagDto {
}
