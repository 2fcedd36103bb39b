package com.sylavik.k3.wms;

import android.app.Application;

import com.sylavik.k3.wms.model.BaArea;
import com.sylavik.k3.wms.util.DaoManager;
import com.zhou.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * The areas of the user's warehouse, as the last login answered them.
     */
    public static List<BaArea> areaList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        DaoManager.getInstance().init(this);
    }
}
