package com.sylavik.k3.wms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A dump task: its source and target customers, its out ("-") and in ("+") lines, the batch
 * properties of its materials and the pallets (pick places) to move.
 */
public class GetItoInfoResponse {

    private String sCustName;
    private String tCustName;
    private String sCustId;
    private ArrayList<InnertransItem> wmInnertransItems;
    private List<CustMaterialDto> custMaterialDtos;
    private ArrayList<PickPlace> pickPlaceDtos;

    public String getsCustName() {
        return sCustName;
    }

    public String gettCustName() {
        return tCustName;
    }

    public String getsCustId() {
        return sCustId;
    }

    public ArrayList<InnertransItem> getWmInnertransItems() {
        return wmInnertransItems;
    }

    public void setWmInnertransItems(ArrayList<InnertransItem> wmInnertransItems) {
        this.wmInnertransItems = wmInnertransItems;
    }

    public List<CustMaterialDto> getCustMaterialDtos() {
        return custMaterialDtos;
    }

    public ArrayList<PickPlace> getPickPlaceDtos() {
        return pickPlaceDtos;
    }
}
