/*
 * Part of the stand-in for the warehouse server (see StandInServer): the app shell's methods,
 * AppLogin, AppUserGetHouseList and AppUserSetLoginHouse, computed from data.json's users and houses.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;
import com.sylavik.k3.wms.server.StandInServer.Session;

import static com.sylavik.k3.wms.server.StandInServer.str;

/** The app shell's methods: login and choosing the house to work in. */
final class AccountHandlers {

    private final StandInServer server;

    private AccountHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        AccountHandlers h = new AccountHandlers(server);
        server.handle("AppLogin", h::login);
        server.handle("AppUserGetHouseList", h::houseList);
        server.handle("AppUserSetLoginHouse", h::setLoginHouse);
    }

    private JsonElement login(Call c) throws Refusal {
        JsonObject user = server.find("users", "userName", c.str("userName"));
        if (user == null) {
            throw new Refusal(1, "用户不存在: " + c.str("userName"));
        }
        if (!str(user, "passwordHash").equalsIgnoreCase(c.str("password"))) {
            throw new Refusal(2, "密码错误");
        }
        if (!str(user, "employeeCode").equals(c.str("employeeCode"))) {
            throw new Refusal(3, "员工编号与用户不符");
        }
        JsonObject house = server.find("houses", "houseId", str(user, "defaultHouseId"));
        JsonObject out = houseInfo(house);
        out.addProperty("token", server.newSession(user, house));
        out.add("menuList", user.getAsJsonArray("menus").deepCopy());
        JsonArray custs = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("custIds")) {
            custs.add(server.find("customers", "custId", id.getAsString()).deepCopy());
        }
        out.add("custList", custs);
        out.add("areaList", house.getAsJsonArray("areas").deepCopy());
        return out;
    }

    private JsonElement houseList(Call c) throws Refusal {
        JsonArray list = new JsonArray();
        for (JsonElement id : c.user().getAsJsonArray("houseIds")) {
            JsonObject h = server.find("houses", "houseId", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("houseId", h.get("houseId"));
            item.add("houseName", h.get("houseName"));
            list.add(item);
        }
        return list;
    }

    private JsonElement setLoginHouse(Call c) throws Refusal {
        Session s = c.session();
        String id = c.str("houseId");
        JsonObject house = server.find("houses", "houseId", id);
        if (house == null || !s.user.getAsJsonArray("houseIds").contains(house.get("houseId"))) {
            throw new Refusal(4, "无权使用仓库: " + id);
        }
        s.house = house;
        return houseInfo(house);
    }

    private static JsonObject houseInfo(JsonObject house) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"houseId", "houseName", "houseLevel", "materIdentityMode"}) {
            out.add(key, house.get(key));
        }
        return out;
    }
}
