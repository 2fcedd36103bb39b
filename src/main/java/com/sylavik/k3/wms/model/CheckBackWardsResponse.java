package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A rollback task that may be picked, with the rooms and areas to pick it in.
 */
public class CheckBackWardsResponse {

    private WmPoRollback wmPoRollback;
    private List<BaRoom> baRoomList;
    private List<BaArea> baAreaList;

    public WmPoRollback getWmPoRollback() {
        return wmPoRollback;
    }

    public List<BaRoom> getBaRoomList() {
        return baRoomList;
    }

    public List<BaArea> getBaAreaList() {
        return baAreaList;
    }
}
