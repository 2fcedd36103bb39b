package com.sylavik.k3.wms.ui.warehouseentry.materialreceive.adapter;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The batch properties of the material being received, their values typed in the tag screen's
 * drawer. A clone shows copies of the rows, so what is typed there leaves these rows as they are.
 */
public class MaterialReceiveBatchPropertyAdapter extends MatePropertyAdapter {

    public MaterialReceiveBatchPropertyAdapter(List<BaStorageBatchPropertyDetailDto> data) {
        super(data);
        setEditable(true);
    }

    @Override
    public Object clone() {
        List<BaStorageBatchPropertyDetailDto> rows = new ArrayList<>();
        for (BaStorageBatchPropertyDetailDto row : getData()) {
            rows.add((BaStorageBatchPropertyDetailDto) row.clone());
        }
        return new MaterialReceiveBatchPropertyAdapter(rows);
    }
}
