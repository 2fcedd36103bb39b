package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The labelled DO lines of a merge tag.
 */
public class BatchCheckGetOrderDetailResponse {

    private List<ReviewDoItemDto> doItems;

    public List<ReviewDoItemDto> getDoItems() {
        return doItems;
    }
}
