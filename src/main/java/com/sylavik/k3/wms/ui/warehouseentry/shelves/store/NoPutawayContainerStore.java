/*
 * Holds the state that the shelving screens pass to each other through one shared instance, not
 * through intents. Each field stays null until some screen sets it, and it keeps its last value
 * until it is overwritten.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.store;

import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest;

import java.util.List;

/**
 * What the shelving screens hand on to each other: the putaway id and its pending containers,
 * the container being shelved (by putaway id, or in container shelving) and the request that
 * confirms it.
 */
public class NoPutawayContainerStore {

    /**
     * The instance is created once when the class loads, and getInstance returns that same object
     * to every caller.
     */
    private static final NoPutawayContainerStore instance = new NoPutawayContainerStore();

    /**
     * ChooseContainerActivity.load reads this id to fetch the putaway's pending containers again.
     */
    private String putawayId;
    private List<NoPutawayContainer> noPutawayContainers;
    /**
     * This is set by ChooseContainerActivity.choose to the container that was tapped.
     */
    private NoPutawayContainer noPutawayContainer;
    /**
     * ContainerShelves2Activity sets this after a scan and reads it back when a confirm screen
     * returns RESULT_OK.
     */
    private NoPutawayContainer2 noPutawayContainer2;
    /**
     * This is built by confirmAllRequest for whichever container is being confirmed.
     */
    private ShelvesSubmitRequest submitRequest;

    public static NoPutawayContainerStore getInstance() {
        return instance;
    }

    public String getPutawayId() {
        return putawayId;
    }

    public void setPutawayId(String putawayId) {
        this.putawayId = putawayId;
    }

    public List<NoPutawayContainer> getNoPutawayContainers() {
        return noPutawayContainers;
    }

    public void setNoPutawayContainers(List<NoPutawayContainer> noPutawayContainers) {
        this.noPutawayContainers = noPutawayContainers;
    }

    public NoPutawayContainer getNoPutawayContainer() {
        return noPutawayContainer;
    }

    public void setNoPutawayContainer(NoPutawayContainer noPutawayContainer) {
        this.noPutawayContainer = noPutawayContainer;
    }

    public NoPutawayContainer2 getNoPutawayContainer2() {
        return noPutawayContainer2;
    }

    public void setNoPutawayContainer2(NoPutawayContainer2 noPutawayContainer2) {
        this.noPutawayContainer2 = noPutawayContainer2;
    }

    public ShelvesSubmitRequest getSubmitRequest() {
        return submitRequest;
    }

    public void setSubmitRequest(ShelvesSubmitRequest submitRequest) {
        this.submitRequest = submitRequest;
    }
}
