package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.math.BigDecimal;

/**
 * A stock line: iqty and oqty are the quantities on their way in and out.
 */
public class WmStorageBatchPropertyDto {

    private BigDecimal iqty;
    private BigDecimal oqty;

    public BigDecimal getIqty() {
        return iqty;
    }

    public BigDecimal getOqty() {
        return oqty;
    }
}
