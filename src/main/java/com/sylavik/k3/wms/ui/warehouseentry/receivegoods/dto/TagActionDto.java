package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;

/**
 * A tag scanned onto an item.
 */
public class TagActionDto implements Serializable {
    private static final long serialVersionUID = 1L;
}
