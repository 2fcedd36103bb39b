package com.sylavik.k3.wms.ui.warehousing.dump.holder;

import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.SubmitItoOnestep;

import java.util.ArrayList;
import java.util.List;

/**
 * The dump task being worked on: its info and number, the row chosen, the move submitted last
 * (its quantity is written back into the rows) and the moves submitted during this visit.
 */
public class DumpInfoHolder {

    private static final DumpInfoHolder instance = new DumpInfoHolder();

    private GetItoInfoResponse itoInfo;
    private String itoId;
    private InnertransItem currentItem;
    private SubmitItoOnestep submitItoOnestep;
    private final List<SubmitItoOnestep> submitList = new ArrayList<>();

    private DumpInfoHolder() {
    }

    public static DumpInfoHolder getInstance() {
        return instance;
    }

    public GetItoInfoResponse getItoInfo() {
        return itoInfo;
    }

    public void setItoInfo(GetItoInfoResponse itoInfo) {
        this.itoInfo = itoInfo;
    }

    public String getItoId() {
        return itoId;
    }

    public void setItoId(String itoId) {
        this.itoId = itoId;
    }

    public InnertransItem getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(InnertransItem currentItem) {
        this.currentItem = currentItem;
    }

    public SubmitItoOnestep getSubmitItoOnestep() {
        return submitItoOnestep;
    }

    public void setSubmitItoOnestep(SubmitItoOnestep submitItoOnestep) {
        this.submitItoOnestep = submitItoOnestep;
    }

    public List<SubmitItoOnestep> getSubmitList() {
        return submitList;
    }
}
