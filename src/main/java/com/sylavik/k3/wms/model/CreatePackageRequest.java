package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppCreatePackage's data: the parcels that make up the new package.
 */
public class CreatePackageRequest {

    private List<CheckPackageItem> packageItems;

    public CreatePackageRequest(List<CheckPackageItem> packageItems) {
        this.packageItems = packageItems;
    }
}
