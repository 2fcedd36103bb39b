/*
 * Binds each matched material's id, name and PN into a row layout chosen by the caller, which must
 * contain tv_material_id, tv_material_name and tv_pn. The check type is not shown.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.BaCustMaterPNDto;

import java.util.List;

/**
 * The materials a scan matched: code, name and PN.
 */
public class CheckMultiMaterialAdapter extends BaseQuickAdapter<BaCustMaterPNDto, BaseViewHolder> {

    public CheckMultiMaterialAdapter(int layoutResId, List<BaCustMaterPNDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaCustMaterPNDto item) {
        helper.setText(R.id.tv_material_id, item.getMaterialId())
                .setText(R.id.tv_material_name, item.getMaterialName())
                .setText(R.id.tv_pn, item.getPn());
    }
}
