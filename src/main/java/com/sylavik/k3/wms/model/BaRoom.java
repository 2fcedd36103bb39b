package com.sylavik.k3.wms.model;

/**
 * A room (sub-warehouse) of a house; a spinner shows it by name.
 */
public class BaRoom {

    private String roomId;
    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    @Override
    public String toString() {
        return roomName;
    }
}
