/*
 * Part of the stand-in for the warehouse server (see StandInServer): the in-warehouse flows'
 * methods, computed from data.json's stocktaking tasks (ioTasks), materials, PNs, places,
 * containers and stock. Stocktaking (AppGetIoTaskForApp, AppZkIoCheckTaskid,
 * AppZkIoGetContainerInfo, AppZkIoSubmit; its materials are looked up by ReviewHandlers'
 * AppScanMaterial), stock places (AppBaGetStock), place merge (AppBaGetPlace, AppCheckMergePlace, wmCombinePlaceImpl) and pallet
 * move (AppZkTransGetContainerInfo, AppZkMoveAllSubmit; its target is checked by ShelvesHandlers'
 * AppCheckPlaceContainer). A stock line stands on a place in a container; a moved line's
 * container moves with it.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.sylavik.k3.wms.server.StandInServer.houseId;
import static com.sylavik.k3.wms.server.StandInServer.str;

final class WarehousingHandlers {

    private final StandInServer server;

    private WarehousingHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        WarehousingHandlers h = new WarehousingHandlers(server);
        server.handle("AppGetIoTaskForApp", h::ioTasks);
        server.handle("AppZkIoCheckTaskid", h::checkIoTask);
        server.handle("AppZkIoGetContainerInfo", h::ioContainer);
        server.handle("AppZkIoSubmit", h::ioSubmit);
        server.handle("AppBaGetStock", h::stockPlaces);
        server.handle("AppBaGetPlace", h::getPlace);
        server.handle("AppCheckMergePlace", h::checkMergePlace);
        server.handle("wmCombinePlaceImpl", h::combinePlaces);
        server.handle("AppZkTransGetContainerInfo", h::moveContainer);
        server.handle("AppZkMoveAllSubmit", h::moveAll);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    // ---- stocktaking

    /** A page (offset from 1, limit a page) of the house's open stocktaking task ids. */
    private JsonElement ioTasks(Call c) throws Refusal {
        String house = houseId(c);
        int limit = Math.max(1, c.data().get("limit").getAsInt());
        int from = (Math.max(1, c.data().get("offset").getAsInt()) - 1) * limit;
        JsonArray ids = new JsonArray();
        int index = 0;
        for (JsonElement e : server.db().getAsJsonArray("ioTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "houseId").equals(house) && !t.get("finished").getAsBoolean() && index++ >= from && ids.size() < limit) {
                ids.add(t.get("iotaskid"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("tasklist", ids);
        return out;
    }

    /** The open task of the house. */
    private JsonObject ioTask(Call c) throws Refusal {
        return server.openInHouse(c, "ioTasks", "iotaskid", c.str("iotaskid"), "盘点单");
    }

    private JsonElement checkIoTask(Call c) throws Refusal {
        return taskWithOpenPlaces(ioTask(c));
    }

    /** The task and its places not counted yet, each with the number of materials it holds. */
    private JsonObject taskWithOpenPlaces(JsonObject task) {
        JsonArray places = new JsonArray();
        boolean started = false;
        for (JsonElement e : array(task, "places")) {
            JsonObject p = e.getAsJsonObject();
            started |= !str(p, "status").equals("0");
            if (!str(p, "status").equals("2")) {
                JsonObject place = p.deepCopy();
                place.remove("counted");
                place.add("iotaskid", task.get("iotaskid"));
                place.addProperty("materialCount", stockOf(str(p, "placeId"), str(p, "containerId")).size());
                places.add(place);
            }
        }
        JsonObject info = new JsonObject();
        info.add("iotaskid", task.get("iotaskid"));
        info.addProperty("iotaskStatusName", started ? "盘点中" : "新建");
        info.add("isshow", task.get("isshow"));
        info.add("custId", task.get("custId"));
        JsonObject out = new JsonObject();
        out.add("wmIoTask", info);
        out.add("wmIoSubtaskPlaces", places);
        return out;
    }

    /** The place of the open task that is not counted yet. */
    private JsonObject ioPlace(Call c, JsonObject task) throws Refusal {
        for (JsonElement e : array(task, "places")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(c.str("ioSubtaskPlaceId")) && str(p, "iosubtaskid").equals(c.str("iosubtaskid"))) {
                if (str(p, "status").equals("2")) {
                    throw new Refusal(33, str(p, "placeId") + "已盘点");
                }
                return p;
            }
        }
        throw new Refusal(32, "盘点储位不存在: " + c.str("ioSubtaskPlaceId"));
    }

    /** The materials of the task place's container; the place is then being counted by the user. */
    private JsonElement ioContainer(Call c) throws Refusal {
        JsonObject place = ioPlace(c, ioTask(c));
        place.addProperty("status", "1");
        place.add("operator", c.user().get("employeeCode"));
        JsonArray items = new JsonArray();
        for (JsonObject s : stockOf(str(place, "placeId"), str(place, "containerId"))) {
            JsonObject item = new JsonObject();
            item.add("materialId", s.get("materialId"));
            item.add("qty", s.get("qty"));
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("wmIoSubtaskItems", items);
        return out;
    }

    /** Records the counted items of a task place; the task is done when all its places are. */
    private JsonElement ioSubmit(Call c) throws Refusal {
        JsonObject task = ioTask(c);
        JsonObject place = ioPlace(c, task);
        JsonArray items = c.data().getAsJsonArray("wmIoSubtaskItems");
        for (JsonElement e : items) {
            String materialId = str(e.getAsJsonObject(), "materialId");
            if (material(str(task, "custId"), materialId) == null) {
                throw new Refusal(34, "物料不存在: " + materialId);
            }
        }
        place.add("counted", items.deepCopy());
        place.addProperty("status", "2");
        boolean done = true;
        for (JsonElement e : array(task, "places")) {
            done &= str(e.getAsJsonObject(), "status").equals("2");
        }
        if (done) {
            task.addProperty("finished", true);
        }
        return taskWithOpenPlaces(task);
    }

    private JsonObject material(String custId, String materialId) {
        for (JsonElement e : server.db().getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "custId").equals(custId) && str(m, "materialId").equals(materialId)) {
                return m;
            }
        }
        return null;
    }

    /** The stock places (enum BaWmsStock) of a customer. */
    private JsonElement stockPlaces(Call c) throws Refusal {
        c.user();
        JsonElement stocks = server.db().getAsJsonObject("enums").getAsJsonObject("BaWmsStock").get(c.str("custId"));
        if (stocks == null) {
            throw new Refusal(36, "客户没有库存地: " + c.str("custId"));
        }
        JsonObject out = new JsonObject();
        out.add("enumDtoList", stocks.deepCopy());
        return out;
    }

    // ---- places and stock

    /** The house's place of the code, else refused. */
    private JsonObject place(Call c, String placeId) throws Refusal {
        return server.inHouse(c, "places", "placeId", placeId, "储位");
    }

    /** The place, if stock may be put on it: available and not frozen for putting on. */
    static JsonObject usable(JsonObject place) throws Refusal {
        String frozen = str(place, "placeFrozen");
        if (!place.get("placeAvailable").getAsBoolean() || frozen.equals("ALL") || frozen.equals("UP")) {
            throw new Refusal(41, "储位不可用: " + str(place, "placeId"));
        }
        return place;
    }

    /** The stock lines on the place, of one container where containerId is given. */
    private List<JsonObject> stockOf(String placeId, String containerId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : server.db().getAsJsonArray("stocks")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "placeId").equals(placeId) && (containerId == null || str(s, "containerId").equals(containerId))) {
                lines.add(s);
            }
        }
        return lines;
    }

    private JsonElement getPlace(Call c) throws Refusal {
        JsonObject place = place(c, c.str("placeCode"));
        JsonObject out = new JsonObject();
        out.add("placeAvailable", place.get("placeAvailable"));
        out.add("placeFrozen", place.get("placeFrozen"));
        return out;
    }

    /** The places holding stock that merging the scanned place takes: the place itself, if it holds any. */
    private JsonElement checkMergePlace(Call c) throws Refusal {
        String placeId = str(place(c, c.str("placeCode")), "placeId");
        if (stockOf(placeId, null).isEmpty()) {
            throw new Refusal(42, "储位没有库存: " + placeId);
        }
        JsonArray out = new JsonArray();
        out.add(placeId);
        return out;
    }

    /** Moves all stock of the source places onto the target place; answers the merge task's id. */
    private JsonElement combinePlaces(Call c) throws Refusal {
        JsonObject target = usable(place(c, c.str("targetPlace")));
        JsonArray sources = c.data().getAsJsonArray("places");
        if (sources == null || sources.size() == 0) {
            throw new Refusal(43, "没有源储位");
        }
        for (JsonElement e : sources) {
            String placeId = e.getAsString();
            place(c, placeId);
            if (placeId.equals(str(target, "placeId")) || stockOf(placeId, null).isEmpty()) {
                throw new Refusal(42, "储位没有可归集的库存: " + placeId);
            }
        }
        for (JsonElement e : sources) {
            for (JsonObject s : stockOf(e.getAsString(), null)) {
                putOn(s, target, str(s, "containerId"));
            }
        }
        return server.record(c, "mergeTasks", "taskId", "MG");
    }

    /**
     * The line now stands on the place, in the container given, which is put there too; a place
     * that needs no container keeps the line in the container it has.
     */
    private void putOn(JsonObject stock, JsonObject place, String containerId) {
        stock.add("placeId", place.get("placeId"));
        if (!place.get("needContainer").getAsBoolean()) {
            containerId = str(server.find("containers", "placeId", str(place, "placeId")), "containerId");
        }
        stock.addProperty("containerId", containerId);
        JsonObject container = server.find("containers", "containerId", containerId);
        if (container != null) {
            container.add("placeId", place.get("placeId"));
        }
    }

    // ---- pallet move

    /** The container's stock lines in the house, else refused. */
    private List<JsonObject> container(Call c, String containerId) throws Refusal {
        List<JsonObject> lines = server.stock(c, "containerId", containerId);
        if (lines.isEmpty()) {
            throw new Refusal(50, "容器不存在: " + containerId);
        }
        return lines;
    }

    /** The pallet's place, its lines' quantities on the way in and out, its SKU count and quantity. */
    private JsonElement moveContainer(Call c) throws Refusal {
        List<JsonObject> lines = container(c, c.str("containerId"));
        JsonArray dtos = new JsonArray();
        Set<String> skus = new LinkedHashSet<>();
        BigDecimal qty = BigDecimal.ZERO;
        for (JsonObject s : lines) {
            JsonObject dto = new JsonObject();
            dto.add("iqty", s.get("iqty"));
            dto.add("oqty", s.get("oqty"));
            dtos.add(dto);
            skus.add(str(s, "materialId"));
            qty = qty.add(s.get("qty").getAsBigDecimal());
        }
        JsonObject out = new JsonObject();
        out.add("placeId", lines.get(0).get("placeId"));
        out.add("storageDtos", dtos);
        out.addProperty("skuCount", skus.size());
        out.addProperty("qty", qty);
        return out;
    }

    /** Moves the whole pallet, with nothing on its way in or out, to the target place. */
    private JsonElement moveAll(Call c) throws Refusal {
        List<JsonObject> lines = container(c, c.str("sContainerId"));
        if (!str(lines.get(0), "placeId").equals(c.str("sPlaceId"))) {
            throw new Refusal(52, c.str("sContainerId") + "不在储位" + c.str("sPlaceId"));
        }
        for (JsonObject s : lines) {
            if (s.get("iqty").getAsBigDecimal().signum() != 0 || s.get("oqty").getAsBigDecimal().signum() != 0) {
                throw new Refusal(53, c.str("sContainerId") + "有在途数量");
            }
        }
        JsonObject target = usable(place(c, c.str("tPlaceId")));
        if (!c.str("tContainerId").equals(c.str("sContainerId"))) {
            server.stockOnlyOn(c.str("tContainerId"), str(target, "placeId"));
        }
        for (JsonObject s : lines) {
            putOn(s, target, c.str("tContainerId"));
        }
        JsonObject pallet = server.find("containers", "containerId", c.str("sContainerId"));
        if (pallet != null) {
            pallet.add("placeId", target.get("placeId"));
        }
        return server.record(c, "moveTasks", "taskId", "MV");
    }
}
