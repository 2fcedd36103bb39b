/*
 * Built field by field through setters and sent in ShelvesSubmitRequest's containerList. Every
 * field can be read and written, and nothing checks one field against another, so the caller is
 * responsible for keeping the planned values, real values and quantities consistent.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.math.BigDecimal;

/**
 * A putaway line as AppRkConfirmPutawayByContainer takes it: doConfirm 1 confirms qty of the
 * line to realPlaceId and realContainerId, leaving waitConfirmQty pending.
 */
public class PutawayContainerDto {

    /**
     * id and item name the putaway line. putawayId repeats, on each line, the putawayId that
     * ShelvesSubmitRequest already carries.
     */
    private String id;
    private String item;
    private String putawayId;
    /**
     * containerId and placeId keep the planned values beside the real ones, so a single line sends
     * the server both the plan and what was actually done.
     */
    private String containerId;
    private String placeId;
    private String realPlaceId;
    private String realContainerId;
    /**
     * An int rather than a boolean, so it is 0 until set. Only the value 1 has a stated meaning;
     * any other value is passed on exactly as given.
     */
    private int doConfirm;
    /**
     * Both quantities are BigDecimal and null until set. Nothing here derives waitConfirmQty from
     * qty, so the caller has to set each one.
     */
    private BigDecimal qty;
    private BigDecimal waitConfirmQty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPutawayId() {
        return putawayId;
    }

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getRealPlaceId() {
        return realPlaceId;
    }

    public void setRealPlaceId(String realPlaceId) {
        this.realPlaceId = realPlaceId;
    }

    public String getRealContainerId() {
        return realContainerId;
    }

    public void setRealContainerId(String realContainerId) {
        this.realContainerId = realContainerId;
    }

    public int getDoConfirm() {
        return doConfirm;
    }

    public void setDoConfirm(int doConfirm) {
        this.doConfirm = doConfirm;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getWaitConfirmQty() {
        return waitConfirmQty;
    }

    public void setWaitConfirmQty(BigDecimal waitConfirmQty) {
        this.waitConfirmQty = waitConfirmQty;
    }
}
