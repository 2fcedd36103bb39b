package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.util.List;

/**
 * The materials a scanned code or PN stands for.
 */
public class CheckScanPnResponse {

    private List<BaCustMaterPNDto> materialList;

    public List<BaCustMaterPNDto> getMaterialList() {
        return materialList;
    }
}
