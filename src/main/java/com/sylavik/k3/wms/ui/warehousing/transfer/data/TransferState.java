/*
 * Holds one shared transfer in a single object made when the class loads: any code that calls
 * getInstance reads and replaces the same pick place, out row, in row and task reply. Each field
 * is null until its setter runs.
 */
package com.sylavik.k3.wms.ui.warehousing.transfer.data;

import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.PickPlace;

/**
 * The dump row being moved: its pallet (pick place), its out and in rows, and the dump task.
 */
public class TransferState {

    /**
     * Because this is made eagerly, getInstance never returns null.
     */
    private static final TransferState instance = new TransferState();

    /**
     * A getter returns the stored reference itself, so changes made through it are seen by every
     * holder.
     */
    private PickPlace pickPlace;
    private InnertransItem outItem;
    private InnertransItem inItem;
    private GetItoInfoResponse itoInfoResponse;

    /**
     * Private, so the shared instance is the only object.
     */
    private TransferState() {
    }

    public static TransferState getInstance() {
        return instance;
    }

    public PickPlace getPickPlace() {
        return pickPlace;
    }

    public void setPickPlace(PickPlace pickPlace) {
        this.pickPlace = pickPlace;
    }

    public InnertransItem getOutItem() {
        return outItem;
    }

    public void setOutItem(InnertransItem outItem) {
        this.outItem = outItem;
    }

    public InnertransItem getInItem() {
        return inItem;
    }

    public void setInItem(InnertransItem inItem) {
        this.inItem = inItem;
    }

    public GetItoInfoResponse getItoInfoResponse() {
        return itoInfoResponse;
    }

    public void setItoInfoResponse(GetItoInfoResponse itoInfoResponse) {
        this.itoInfoResponse = itoInfoResponse;
    }
}
