package com.sylavik.k3.wms.ui.warehousing.noorderdump.session;

import com.sylavik.k3.wms.model.InnertransItemDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.adapter.NoOrderDumpPropertyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The no-order dump being made: the stock line it takes from, with its customer and material; the
 * target batch properties edited in the drawer and the batch property id they were saved as; and
 * the lines added so far.
 */
public class NoOrderDumpSession {

    private static final NoOrderDumpSession instance = new NoOrderDumpSession();

    private final NoOrderDumpPropertyAdapter propertyAdapter = new NoOrderDumpPropertyAdapter();
    private final PropertyChecker propertyChecker = new PropertyChecker();
    private final PropertyStore propertyStore = new PropertyStore();
    private final List<InnertransItemDto> innertransItems = new ArrayList<>();
    private String custId;
    private MaterialDto material;
    private WmStorageBatchPropertyDto storageProperty;

    private NoOrderDumpSession() {
    }

    public static NoOrderDumpSession getInstance() {
        return instance;
    }

    /** The stock line to take from, and its material; its batch properties go to the drawer. */
    public void setSource(WmStorageBatchPropertyDto storageProperty, MaterialDto material) {
        this.storageProperty = storageProperty;
        this.material = material;
        custId = storageProperty.getCustId();
        propertyAdapter.setNewData(storageProperty.getPropertyDtos());
        propertyStore.save(null);
    }

    /** Starts a new dump: no source, no lines. */
    public void clear() {
        storageProperty = null;
        material = null;
        custId = null;
        propertyAdapter.setNewData(null);
        propertyStore.save(null);
        innertransItems.clear();
    }

    public NoOrderDumpPropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }

    public PropertyChecker getPropertyChecker() {
        return propertyChecker;
    }

    public PropertyStore getPropertyStore() {
        return propertyStore;
    }

    public String getCustId() {
        return custId;
    }

    public MaterialDto getMaterial() {
        return material;
    }

    public WmStorageBatchPropertyDto getStorageProperty() {
        return storageProperty;
    }

    public List<InnertransItemDto> getInnertransItems() {
        return innertransItems;
    }

    /** Whether the drawer holds batch properties to save: a material without any has none. */
    public class PropertyChecker {
        public boolean isValid() {
            return !propertyAdapter.getData().isEmpty();
        }
    }

    /** The batch property id the target properties were saved as; null keeps the stock line's. */
    public static class PropertyStore {
        private String wmBatchPropertyId;

        public void save(String wmBatchPropertyId) {
            this.wmBatchPropertyId = wmBatchPropertyId;
        }

        public String getWmBatchPropertyId() {
            return wmBatchPropertyId;
        }
    }
}
