package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * AppQtPackageMatchingPo's answer: the POs that match a return package's form.
 */
public class PackageMatchingList {

    private List<WmReturnPakagePo> poList;

    public List<WmReturnPakagePo> getPoList() {
        return poList;
    }
}
