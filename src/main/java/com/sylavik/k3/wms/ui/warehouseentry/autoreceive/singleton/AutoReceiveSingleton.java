/*
 * One object for the whole process, reached through getInstance: a screen sets these fields before
 * it opens the tag scan screen, and that screen reads them back. Every field is null, or for
 * selections absent, until it is set. Nothing here clears a field, so a value stays until the next
 * screen overwrites it. The setters store what they are given without checks or copies of their
 * own.
 */
package com.sylavik.k3.wms.ui.warehouseentry.autoreceive.singleton;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;

import java.util.List;

/**
 * What the tag scan screen takes from the screen that opens it: the material, its batch
 * properties, the stock, quality and state lists and the positions chosen in them (in that
 * order).
 */
public class AutoReceiveSingleton {

    /**
     * Created eagerly when the class loads; the private constructor keeps any second instance from
     * being made.
     */
    private static final AutoReceiveSingleton instance = new AutoReceiveSingleton();

    private MaterialDto materialDto;
    /**
     * The adapter object itself is held, so a reader works with its current rows rather than a
     * snapshot.
     */
    private MatePropertyAdapter propertyAdapter;
    private List<EnumDto> stockData;
    private List<EnumDto> qualityData;
    private List<EnumDto> materialStateData;
    /**
     * Stored as given: nothing here checks its length against the three lists or that each
     * position falls inside them.
     */
    private int[] selections;

    private AutoReceiveSingleton() {
    }

    public static AutoReceiveSingleton getInstance() {
        return instance;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public MatePropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }

    public void setPropertyAdapter(MatePropertyAdapter propertyAdapter) {
        this.propertyAdapter = propertyAdapter;
    }

    public List<EnumDto> getStockData() {
        return stockData;
    }

    public void setStockData(List<EnumDto> stockData) {
        this.stockData = stockData;
    }

    public List<EnumDto> getQualityData() {
        return qualityData;
    }

    public void setQualityData(List<EnumDto> qualityData) {
        this.qualityData = qualityData;
    }

    public List<EnumDto> getMaterialStateData() {
        return materialStateData;
    }

    public void setMaterialStateData(List<EnumDto> materialStateData) {
        this.materialStateData = materialStateData;
    }

    public int[] getSelections() {
        return selections;
    }

    public void setSelections(int[] selections) {
        this.selections = selections;
    }
}
