package com.sylavik.k3.wms.model;

import java.util.ArrayList;

/**
 * wmCombinePlaceImpl's data: the source places whose stock moves to the target place.
 */
public class PlaceMergeRequest {

    private ArrayList<String> places;
    private String targetPlace;

    public PlaceMergeRequest(ArrayList<String> places, String targetPlace) {
        this.places = places;
        this.targetPlace = targetPlace;
    }
}
