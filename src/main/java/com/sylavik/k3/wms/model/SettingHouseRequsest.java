package com.sylavik.k3.wms.model;

/**
 * AppUserSetLoginHouse's data: the warehouse to work in, for the session of the token.
 */
public class SettingHouseRequsest {

    private String houseId;
    private String token;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
