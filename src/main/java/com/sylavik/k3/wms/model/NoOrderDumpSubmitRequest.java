package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The no-order dump submitted: its header and lines.
 */
public class NoOrderDumpSubmitRequest {

    private NoOrderDumpOrderHeader header;
    private List<InnertransItemDto> items;

    public NoOrderDumpSubmitRequest(NoOrderDumpOrderHeader header, List<InnertransItemDto> items) {
        this.header = header;
        this.items = items;
    }
}
