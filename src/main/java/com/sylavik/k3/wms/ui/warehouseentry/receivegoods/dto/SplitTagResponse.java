package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.ArrayList;

/**
 * AppRkGetTagByRule's answer: the tags the scanned value holds.
 */
public class SplitTagResponse {

    private ArrayList<String> tagValues;

    public ArrayList<String> getTagValues() {
        return tagValues;
    }
}
