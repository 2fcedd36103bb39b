/*
 * Write-only holder of the merge tag, review task id, box id and checked lines. reviewTaskId is a
 * boxed Long, so it can stay null when unset.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import com.sylavik.k3.wms.dbentity.WmReviewItemDto;
import java.util.List;

/**
 * AppCkSubmitDoCheck's data: the lines checked into a box (none for the original pack).
 */
public class SubmitDoCheckRequest {

    private String mergetag;
    private Long reviewTaskId;
    private String boxId;
    private List<WmReviewItemDto> items;

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setItems(List<WmReviewItemDto> items) {
        this.items = items;
    }
}
