package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;

import java.util.List;

/**
 * The tag configs of a PO line (tagRkDatas, in scan order) and the line's keys.
 */
public class PoItemConfigData {

    private String poId;
    private String poItem;
    private String poItemId;
    private List<TagConfigDto> tagRkDatas;

    public String getPoId() {
        return poId;
    }

    public String getPoItem() {
        return poItem;
    }

    public String getPoItemId() {
        return poItemId;
    }

    public List<TagConfigDto> getTagRkDatas() {
        return tagRkDatas;
    }
}
