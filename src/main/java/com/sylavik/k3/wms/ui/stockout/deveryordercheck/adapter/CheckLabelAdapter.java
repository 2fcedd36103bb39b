/*
 * Starts with an empty list that the check screens fill through addData. It binds each row's box
 * bar code, checked/total quantity, BOM and model into item_check_label. The quantity is plain
 * concatenation: checkQty 5 and sumQty 20 show as 5/20.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckMaterialBoxSNDto;

import java.util.ArrayList;

/**
 * The labels checked of a material: box bar code, checked of all, BOM and model.
 */
public class CheckLabelAdapter extends BaseQuickAdapter<CheckMaterialBoxSNDto, BaseViewHolder> {

    public CheckLabelAdapter() {
        super(R.layout.item_check_label, new ArrayList<CheckMaterialBoxSNDto>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckMaterialBoxSNDto item) {
        helper.setText(R.id.tv_box_bar_code, item.getBoxBarCode())
                .setText(R.id.tv_check_qty, item.getCheckQty() + "/" + item.getSumQty())
                .setText(R.id.tv_bom, item.getBom())
                .setText(R.id.tv_model, item.getModel());
    }
}
