/*
 * A singleton held in a static field, so the list and the choice stay set across screens until
 * overwritten; nothing here ever resets them.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.session;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the materials a scanned code matches to StockTakingChooseMaterialActivity, and the one
 * chosen there back to the stocktaking screen.
 */
public class StockTakeSession {

    private static final StockTakeSession instance = new StockTakeSession();

    /**
     * setMaterialList stores the list it is given, not a copy.
     */
    private List<MaterialDto> materialList = new ArrayList<>();
    /**
     * Null until a material is chosen; it keeps the last choice until set again.
     */
    private MaterialDto selectedMaterial;

    private StockTakeSession() {
    }

    public static StockTakeSession getInstance() {
        return instance;
    }

    public List<MaterialDto> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialDto> materialList) {
        this.materialList = materialList;
    }

    public MaterialDto getSelectedMaterial() {
        return selectedMaterial;
    }

    public void setSelectedMaterial(MaterialDto selectedMaterial) {
        this.selectedMaterial = selectedMaterial;
    }
}
