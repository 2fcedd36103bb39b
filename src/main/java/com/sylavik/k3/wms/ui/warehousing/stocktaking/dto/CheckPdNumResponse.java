/*
 * Serializable, as are WmIoTask and WmIoSubtaskPlace, so the whole response can be serialized
 * together with its task and places.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A stocktaking task and its places still to count.
 */
public class CheckPdNumResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private WmIoTask wmIoTask;
    private List<WmIoSubtaskPlace> wmIoSubtaskPlaces;

    public WmIoTask getWmIoTask() {
        return wmIoTask;
    }

    public List<WmIoSubtaskPlace> getWmIoSubtaskPlaces() {
        return wmIoSubtaskPlaces;
    }
}
