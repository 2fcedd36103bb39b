/*
 * Login answer carrying the session token, the menus, customers and areas open to the user, and
 * the warehouse the session starts in; it has only getters.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.dbentity.Factory;

import java.util.List;

/**
 * AppLogin's answer.
 */
public class UserLogin {

    private String token;
    private List<String> menuList;
    private List<Factory> custList;
    private List<BaArea> areaList;
    /**
     * These four warehouse fields match SettingHouseResponse's, so the login answer and a later
     * warehouse switch describe the house the same way.
     */
    private String houseId;
    private String houseName;
    private String houseLevel;
    private String materIdentityMode;

    public String getToken() {
        return token;
    }

    public List<String> getMenuList() {
        return menuList;
    }

    public List<Factory> getCustList() {
        return custList;
    }

    public List<BaArea> getAreaList() {
        return areaList;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseLevel() {
        return houseLevel;
    }

    public String getMaterIdentityMode() {
        return materIdentityMode;
    }
}
