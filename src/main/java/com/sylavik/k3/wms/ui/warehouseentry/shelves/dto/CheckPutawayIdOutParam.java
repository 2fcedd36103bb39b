package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.util.List;

/**
 * The pending lines of a putaway grouped by container: AppRkCheckPutawayId's answer, and
 * AppRkConfirmPutawayByContainer's (what is still pending after the confirm).
 */
public class CheckPutawayIdOutParam {

    private List<NoPutawayContainer> putawayDetailGroupByContainerIdDtos;

    public List<NoPutawayContainer> getPutawayDetailGroupByContainerIdDtos() {
        return putawayDetailGroupByContainerIdDtos;
    }
}
