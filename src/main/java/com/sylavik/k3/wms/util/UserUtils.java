package com.sylavik.k3.wms.util;

import com.google.gson.Gson;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.dbentity.UserDao;
import com.sylavik.k3.wms.model.HouseModel;
import com.sylavik.k3.wms.model.SettingHouseResponse;

/**
 * The stored user (the one row, id 1) and the warehouse chosen for it.
 */
public class UserUtils {

    private UserUtils() {
    }

    /** null before the first login. */
    public static User getUser() {
        return DaoManager.getInstance().getDaoSession().getUserDao().load(1L);
    }

    /** Kept under "houseModel", which MainActivity sets again on the server at the next login. */
    public static void saveHouse(HouseModel houseModel) {
        SharedPrefs.getInstance().put("houseModel", new Gson().toJson(houseModel));
    }

    /** The stored user takes the warehouse the server has set. */
    public static void saveHouseResponse(SettingHouseResponse response) {
        UserDao userDao = DaoManager.getInstance().getDaoSession().getUserDao();
        User user = userDao.load(1L);
        user.setHouseId(response.getHouseId());
        user.setHouseName(response.getHouseName());
        user.setHouseLevel(response.getHouseLevel());
        user.setMaterIdentityMode(response.getMaterIdentityMode());
        userDao.update(user);
    }
}
