/*
 * Carries only the merge tag to confirm, through its one setter.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * AppCkConfirmDoCheck's data.
 */
public class ConfirmMergeOrderRequest {

    private String mergetag;

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }
}
