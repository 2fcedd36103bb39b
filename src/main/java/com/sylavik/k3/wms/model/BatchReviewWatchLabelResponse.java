package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * The labels scanned in a merge-tag review.
 */
public class BatchReviewWatchLabelResponse {

    private List<String> tagList;

    public BatchReviewWatchLabelResponse(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
