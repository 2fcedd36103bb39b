/*
 * Binds a list of materials to rows of the caller's layout, which must contain tv_material_id and
 * tv_material_name; convert fills both from each material as its row is bound.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;

import java.util.List;

/**
 * Materials to choose from, a row each: the material's id and name.
 */
public class ChooseMaterialAdapter extends BaseQuickAdapter<MaterialDto, BaseViewHolder> {

    /**
     * The row layout is chosen by the caller, unlike MatePropertyAdapter's fixed layout.
     */
    public ChooseMaterialAdapter(int layoutResId, List<MaterialDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialDto item) {
        helper.setText(R.id.tv_material_id, item.getMaterialId());
        helper.setText(R.id.tv_material_name, item.getMaterialName());
    }
}
