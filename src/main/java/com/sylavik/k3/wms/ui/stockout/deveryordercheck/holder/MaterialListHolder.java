package com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder;

import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.BaCustMaterPNDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderResponse;

import java.util.List;

/**
 * What the delivery-order check screens hand on to each other: the confirmed merge tag's check,
 * and the materials a scan matched, of which CheckMultiMaterialActivity picks one.
 */
public class MaterialListHolder {

    private static final MaterialListHolder instance = new MaterialListHolder();

    private ConfirmMergeOrderResponse confirmMergeOrderResponse;
    private List<BaCustMaterPNDto> materialList;

    private MaterialListHolder() {
    }

    public static MaterialListHolder getInstance() {
        return instance;
    }

    public void save(ConfirmMergeOrderResponse confirmMergeOrderResponse) {
        this.confirmMergeOrderResponse = confirmMergeOrderResponse;
    }

    public ConfirmMergeOrderResponse getConfirmMergeOrderResponse() {
        return confirmMergeOrderResponse;
    }

    public List<BaCustMaterPNDto> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<BaCustMaterPNDto> materialList) {
        this.materialList = materialList;
    }
}
