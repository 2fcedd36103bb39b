package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import com.sylavik.k3.wms.dbentity.WmReviewItemDto;
import java.util.List;

/**
 * A merge tag's check: its pick order, review task, lines, and the box already taken for it.
 */
public class ConfirmMergeOrderResponse {

    private String pickOrderId;
    private List<WmReviewItemDto> wmReviewItemDtos;
    private Long reviewTaskId;
    private String boxId;

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public List<WmReviewItemDto> getWmReviewItemDtos() {
        return wmReviewItemDtos;
    }

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public String getBoxId() {
        return boxId;
    }
}
