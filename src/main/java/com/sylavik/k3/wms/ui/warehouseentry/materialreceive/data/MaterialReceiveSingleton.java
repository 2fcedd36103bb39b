/*
 * Holds one material receipt in a single process-wide instance, so the receipt screens pass state
 * to one another through it rather than through intents. Each screen sets what it chose (factory,
 * owner, task, container, material, PO line, property adapter and spinner lists), and later
 * screens read it back. Nothing is reset in this class, so values stay from one receipt to the
 * next until a screen overwrites them. The final fields are the same objects for the life of the
 * process and are changed in place by callers: the order response, spinnerSelections, the tag set
 * and the per-material tag map.
 */
package com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data;

import com.sylavik.k3.wms.model.MaterialReceiveCheckTaskResponse;
import com.sylavik.k3.wms.model.PoItemDto;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.adapter.MaterialReceiveBatchPropertyAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumModel;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The material receipt under way, shared by its screens: the factory and its task, the container
 * being received onto and the receipt's containers, the material and PO line being scanned with
 * their batch properties and the stock, quality and state lists (spinnerSelections: the rows
 * first selected), and the tags recorded as unique overall or per material.
 */
public class MaterialReceiveSingleton {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final MaterialReceiveSingleton instance = new MaterialReceiveSingleton();

    private EnumModel factory;
    /** The factory's custId, read as the owner of the receipt. */
    private final ScanInWareOrderResponse scanInWareOrderResponse = new ScanInWareOrderResponse();
    private MaterialReceiveCheckTaskResponse taskResponse;
    /**
     * Zero until setReceTaskId is called, as a long field defaults to 0.
     */
    private long receTaskId;
    private String containerId;
    private String containerSort;
    /**
     * Null until the first container is added; ScanContainerActivity creates it on the first
     * container scan.
     */
    private SubmitInParamDto submitInParamDto;
    private List<MaterialDto> materialDtos;
    private MaterialDto materialDto;
    private PoItemDto itemDto;
    private MaterialReceiveBatchPropertyAdapter propertyAdapter;
    private List<EnumDto> stockData;
    private List<EnumDto> qualityData;
    private List<EnumDto> materialStateData;
    /**
     * Fixed at three entries, one per list. There is no setter, so callers write into the array
     * that getSpinnerSelections returns.
     */
    private final int[] spinnerSelections = new int[3];
    /**
     * The tags recorded for the receipt; a HashSet keeps each string once, so a repeated tag can
     * be detected.
     */
    private final Set<String> uniqueTags = new HashSet<>();
    /**
     * Tags recorded per material key; the values are ArrayLists, so they keep order and
     * duplicates.
     */
    private final Map<String, ArrayList<String>> skuUniqueMap = new HashMap<>();

    private MaterialReceiveSingleton() {
    }

    public static MaterialReceiveSingleton getInstance() {
        return instance;
    }

    public void setFactory(EnumModel factory) {
        this.factory = factory;
    }

    /**
     * The owner is kept inside scanInWareOrderResponse rather than in a field of its own, so
     * readers get it through getScanInWareOrderResponse.
     */
    public void setCustId(String custId) {
        scanInWareOrderResponse.setCustId(custId);
    }

    public ScanInWareOrderResponse getScanInWareOrderResponse() {
        return scanInWareOrderResponse;
    }

    public MaterialReceiveCheckTaskResponse getTaskResponse() {
        return taskResponse;
    }

    public void setTaskResponse(MaterialReceiveCheckTaskResponse taskResponse) {
        this.taskResponse = taskResponse;
    }

    public long getReceTaskId() {
        return receTaskId;
    }

    public void setReceTaskId(long receTaskId) {
        this.receTaskId = receTaskId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setContainerSort(String containerSort) {
        this.containerSort = containerSort;
    }

    public SubmitInParamDto getSubmitInParamDto() {
        return submitInParamDto;
    }

    public void setSubmitInParamDto(SubmitInParamDto submitInParamDto) {
        this.submitInParamDto = submitInParamDto;
    }

    public List<MaterialDto> getMaterialDtos() {
        return materialDtos;
    }

    public void setMaterialDtos(List<MaterialDto> materialDtos) {
        this.materialDtos = materialDtos;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    /**
     * Read back through getMaterialDto.
     */
    public void setSelectedMaterial(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public PoItemDto getItemDto() {
        return itemDto;
    }

    public void setItemDto(PoItemDto itemDto) {
        this.itemDto = itemDto;
    }

    public MaterialReceiveBatchPropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }

    public void setPropertyAdapter(MaterialReceiveBatchPropertyAdapter propertyAdapter) {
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

    /**
     * Returns the live array, not a copy, so a caller's writes are what later readers see.
     */
    public int[] getSpinnerSelections() {
        return spinnerSelections;
    }

    /**
     * Returns the live set; callers add tags to it directly.
     */
    public Set<String> getUniqueTags() {
        return uniqueTags;
    }

    /**
     * Returns the live map; callers add materials and their tag lists to it directly.
     */
    public Map<String, ArrayList<String>> getSkuUniqueMap() {
        return skuUniqueMap;
    }
}
