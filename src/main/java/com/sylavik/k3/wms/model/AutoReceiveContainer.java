package com.sylavik.k3.wms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines received into one container.
 */
public class AutoReceiveContainer {

    private List<NoOrderItem> list = new ArrayList<>();

    public List<NoOrderItem> getList() {
        return list;
    }
}
