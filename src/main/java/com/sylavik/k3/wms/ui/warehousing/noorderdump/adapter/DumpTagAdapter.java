/*
 * Binds a list of scanned tags to item_dump_sheet rows; convert writes each tag's code into
 * tv_dump_num and sets nothing else, so a row shows the code alone, with no quantity or other tag
 * field.
 */
package com.sylavik.k3.wms.ui.warehousing.noorderdump.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.WmTagStoreManage;

import java.util.List;

/**
 * The tags scanned for a no-order dump, a row each.
 */
public class DumpTagAdapter extends BaseQuickAdapter<WmTagStoreManage, BaseViewHolder> {

    public DumpTagAdapter(List<WmTagStoreManage> data) {
        super(R.layout.item_dump_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WmTagStoreManage item) {
        helper.setText(R.id.tv_dump_num, item.getTagCode());
    }
}
