/*
 * Read-only answer about the warehouse the server has set; SwitchHouseActivity passes it to
 * UserUtils.saveHouseResponse right after storing the chosen house, and its fields have no setters
 * or constructor here.
 */
package com.sylavik.k3.wms.model;

/**
 * AppUserSetLoginHouse's answer: the warehouse now set.
 */
public class SettingHouseResponse {

    private String houseId;
    private String houseName;
    private String houseLevel;
    private String materIdentityMode;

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
