package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * The materials a scanned value stands for; one PN may stand for several.
 */
public class ScanMaterielResponse {

    private List<MaterialDto> materialDtos;

    public List<MaterialDto> getMaterialDtos() {
        return materialDtos;
    }
}
