/*
 * Write-only holder of the merge tag, the box id and the review box type: it has setters but no
 * getters.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * AppCkWmBoxScanCheck's data: a box taken for a merge tag.
 */
public class ScanBoxNumRequest {

    private String mergetag;
    private String boxId;
    private String wmReviewBoxType;

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setWmReviewBoxType(String wmReviewBoxType) {
        this.wmReviewBoxType = wmReviewBoxType;
    }
}
