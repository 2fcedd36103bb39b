/*
 * Part of the stand-in for the warehouse server (see StandInServer): the in-warehouse dump,
 * no-order dump and rollback picking methods, computed from data.json's dump tasks
 * (innerTransTasks, with their lines and pallets), stock, places, containers, materials, their
 * batch properties (materialProperties), customers, rollback tasks, rooms and house areas.
 * Dump: the house's open task numbers a page at a time (AppGetInnerTransTaskForApp), one task
 * (AppZkItoGetItoInfo) and a quantity of one of its pallets moved to a target place
 * (AppZkItoSubmitOnestep); a task whose pallets are all moved is finished. No-order dump: a
 * container's stock (AppZkNoOrderGetDetail; its tags are split by MaterialReceiveHandlers'
 * AppRkGetTagByRule), a new batch property (AppCreateBatchPropertyId) and stock lines dumped to a
 * stock, quality, state and batch property (AppZkNoOrderSubmit). Stock moved leaves its line for
 * a new one.
 * Rollback picking: the house's open task ids a page at a time (AppZkGetRollbackTaskIdList), the
 * check of a task with the rooms and areas to pick in (AppZkCheckRollbackTask), the task's items
 * in a room and area (AppZkGetRollbackTaskDetail) or all of them (AppZkGetRollbackTaskItemList),
 * an item picked (AppZkConfirmCurrentPoRollbackTaskItem) and the task finished once all are
 * (AppZkFinishPoRollbackTask); materials are looked up by ReviewHandlers' AppScanMaterial.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.math.BigDecimal;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sylavik.k3.wms.server.StandInServer.houseId;
import static com.sylavik.k3.wms.server.StandInServer.str;

final class InnerTransHandlers {

    private static final int PAGE_SIZE = 20;
    private final StandInServer server;
    private long lastStockId = 90000;

    private InnerTransHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        InnerTransHandlers h = new InnerTransHandlers(server);
        server.handle("AppGetInnerTransTaskForApp", h::dumpTasks);
        server.handle("AppZkItoGetItoInfo", h::itoInfo);
        server.handle("AppZkItoSubmitOnestep", h::submitOnestep);
        server.handle("AppZkNoOrderGetDetail", h::noOrderDetail);
        server.handle("AppCreateBatchPropertyId", h::createBatchProperty);
        server.handle("AppZkNoOrderSubmit", h::noOrderSubmit);
        server.handle("AppZkGetRollbackTaskIdList", h::rollbackTaskIds);
        server.handle("AppZkCheckRollbackTask", h::checkRollbackTask);
        server.handle("AppZkGetRollbackTaskDetail", c -> h.rollbackItems(c, true));
        server.handle("AppZkGetRollbackTaskItemList", c -> h.rollbackItems(c, false));
        server.handle("AppZkConfirmCurrentPoRollbackTaskItem", h::confirmRollbackItem);
        server.handle("AppZkFinishPoRollbackTask", h::finishRollbackTask);
    }

    /** The stock line's quantity not on its way out. */
    private static BigDecimal available(JsonObject stock) {
        return stock.get("qty").getAsBigDecimal().subtract(stock.get("oqty").getAsBigDecimal());
    }

    /** The stock lines of the session's house that match key = value and hold stock. */
    private List<JsonObject> stock(Call c, String key, String value) throws Refusal {
        List<JsonObject> lines = server.stock(c, key, value);
        lines.removeIf(s -> available(s).signum() <= 0);
        return lines;
    }

    /** Takes qty off the stock line; answers the new line, a copy holding qty, added to the stock. */
    private JsonObject take(JsonObject stock, BigDecimal qty) {
        stock.addProperty("qty", stock.get("qty").getAsBigDecimal().subtract(qty));
        JsonObject line = stock.deepCopy();
        line.addProperty("id", ++lastStockId);
        line.addProperty("qty", qty);
        line.add("tags", new JsonArray());
        server.db().getAsJsonArray("stocks").add(line);
        return line;
    }

    /** The customer's batch properties of the material, valued as the stock line (if any) holds them. */
    private JsonArray properties(String custId, String materialId, JsonObject line) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.db().getAsJsonArray("materialProperties")) {
            JsonObject config = e.getAsJsonObject();
            if (str(config, "custId").equals(custId) && str(config, "materialId").equals(materialId)) {
                for (JsonElement p : config.getAsJsonArray("propertyDtos")) {
                    JsonObject property = p.getAsJsonObject().deepCopy();
                    property.addProperty("defaultValue", str(line, str(property, "fieldName")));
                    out.add(property);
                }
            }
        }
        return out;
    }

    // ---- dump

    private JsonObject openDumpTask(Call c) throws Refusal {
        return server.openInHouse(c, "innerTransTasks", "itoId", c.str("itoId"), "转储单");
    }

    /** The keys of the open tasks in table of the session's house, at most size from the first-th. */
    private JsonArray openTaskIds(Call c, String table, String key, int first, int size) throws Refusal {
        JsonArray ids = new JsonArray();
        int n = 0;
        for (JsonElement e : server.db().getAsJsonArray(table)) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "houseId").equals(houseId(c)) && !task.get("finished").getAsBoolean() && n++ >= first && ids.size() < size) {
                ids.add(task.get(key));
            }
        }
        return ids;
    }

    private JsonElement dumpTasks(Call c) throws Refusal {
        int size = c.data().get("pageSize").getAsInt();
        JsonObject out = new JsonObject();
        out.add("tasklist", openTaskIds(c, "innerTransTasks", "itoId", (c.data().get("pageIndex").getAsInt() - 1) * size, size));
        return out;
    }

    /** The task's customers, its lines (with their material's name), batch properties and pallets still to move. */
    private JsonElement itoInfo(Call c) throws Refusal {
        JsonObject task = openDumpTask(c);
        String custId = str(task, "sCustId");
        JsonArray items = new JsonArray();
        JsonArray materials = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : task.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String materialId = str(item, "materialId");
            item.add("itoId", task.get("itoId"));
            item.addProperty("custId", custId);
            item.add("materialName", server.find("materials", "materialId", materialId).get("materialName"));
            items.add(item);
            if (seen.add(materialId)) {
                JsonObject material = new JsonObject();
                material.addProperty("custId", custId);
                material.addProperty("materialId", materialId);
                material.add("propertyDtos", properties(custId, materialId, null));
                materials.add(material);
            }
        }
        JsonArray pallets = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("pickPlaces")) {
            if (e.getAsJsonObject().get("qty").getAsBigDecimal().signum() > 0) {
                pallets.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("sCustName", server.find("customers", "custId", custId).get("custName"));
        out.add("tCustName", server.find("customers", "custId", str(task, "tCustId")).get("custName"));
        out.addProperty("sCustId", custId);
        out.add("wmInnertransItems", items);
        out.add("custMaterialDtos", materials);
        out.add("pickPlaceDtos", pallets);
        return out;
    }

    /**
     * Moves qty of the task's pallet onto the target place and container: the pallet's stock line
     * gives it up to a new line of the target customer, as the line's in row ("+") sets it.
     */
    private JsonElement submitOnestep(Call c) throws Refusal {
        JsonObject task = openDumpTask(c);
        JsonObject pallet = null;
        for (JsonElement e : task.getAsJsonArray("pickPlaces")) {
            if (str(e.getAsJsonObject(), "toItemId").equals(c.str("toItemId"))) {
                pallet = e.getAsJsonObject();
            }
        }
        if (pallet == null || pallet.get("qty").getAsBigDecimal().signum() == 0) {
            throw new Refusal(68, "托盘不在转储单中或已转储: " + c.str("toItemId"));
        }
        BigDecimal qty = c.data().get("qty").getAsBigDecimal();
        if (qty.signum() <= 0 || qty.compareTo(pallet.get("qty").getAsBigDecimal()) > 0) {
            throw new Refusal(69, "转储数量不正确: " + qty.toPlainString());
        }
        JsonObject target = server.inHouse(c, "places", "placeId", c.str("tPlaceId"), "库位");
        if (!c.str("tContainerId").isEmpty()) {
            server.inHouse(c, "containers", "containerId", c.str("tContainerId"), "容器");
        }
        JsonObject in = null;
        String materialId = "";
        for (JsonElement e : task.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "item").equals(str(pallet, "item"))) {
                materialId = str(item, "materialId");
                in = "+".equals(str(item, "ioFlag")) ? item : in;
            }
        }
        JsonObject source = null;
        for (JsonObject s : stock(c, "containerId", str(pallet, "containerId"))) {
            if (str(s, "placeId").equals(str(pallet, "placeId")) && str(s, "materialId").equals(materialId)) {
                source = s;
            }
        }
        if (source == null || available(source).compareTo(qty) < 0) {
            throw new Refusal(70, "托盘库存不足: " + str(pallet, "containerId"));
        }
        JsonObject line = take(source, qty);
        line.add("placeId", target.get("placeId"));
        line.addProperty("containerId", c.str("tContainerId"));
        line.add("custId", task.get("tCustId"));
        for (String key : new String[]{"stockName", "materialQuality", "state", "batchCode"}) {
            line.add(key, in.get(key));
        }
        pallet.addProperty("qty", pallet.get("qty").getAsBigDecimal().subtract(qty));
        boolean finished = true;
        for (JsonElement e : task.getAsJsonArray("pickPlaces")) {
            finished &= e.getAsJsonObject().get("qty").getAsBigDecimal().signum() == 0;
        }
        task.addProperty("finished", finished);
        return null;
    }

    // ---- no-order dump

    /** The container's stock lines with their tags and batch properties, and their materials. */
    private JsonElement noOrderDetail(Call c) throws Refusal {
        List<JsonObject> lines = stock(c, "containerId", c.str("containerId"));
        if (lines.isEmpty()) {
            throw new Refusal(71, "容器没有库存: " + c.str("containerId"));
        }
        JsonArray dtos = new JsonArray();
        JsonArray materials = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        BigDecimal qty = BigDecimal.ZERO;
        for (JsonObject s : lines) {
            JsonObject dto = new JsonObject();
            for (String key : new String[]{"id", "custId", "materialId"}) {
                dto.add(key, s.get(key));
            }
            dto.addProperty("aqty", available(s));
            JsonArray tags = new JsonArray();
            for (JsonElement tag : s.has("tags") ? s.getAsJsonArray("tags") : new JsonArray()) {
                JsonObject t = new JsonObject();
                t.add("tagCode", tag);
                // a tag's second code, where the line names one by the first
                if (s.has("tagCode02")) {
                    t.add("tagCode02", s.getAsJsonObject("tagCode02").get(tag.getAsString()));
                }
                tags.add(t);
            }
            dto.add("tagStoreManageList", tags);
            dto.add("propertyDtos", properties(str(s, "custId"), str(s, "materialId"), s));
            dtos.add(dto);
            qty = qty.add(available(s));
            if (seen.add(str(s, "materialId"))) {
                materials.add(server.find("materials", "materialId", str(s, "materialId")));
            }
        }
        JsonObject out = new JsonObject();
        out.add("placeId", lines.get(0).get("placeId"));
        out.addProperty("skuCount", seen.size());
        out.addProperty("qty", qty);
        out.add("storageDtos", dtos);
        out.add("custMaterialTagConfigDtos", materials);
        return out;
    }

    /** Keeps the values given as a new batch property and answers its id. */
    private JsonElement createBatchProperty(Call c) throws Refusal {
        c.user();
        if (c.data().size() == 0) {
            throw new Refusal(73, "没有批次属性");
        }
        return server.record(c, "batchProperties", "wmBatchPropertyId", "BP");
    }

    /**
     * Dumps each line's quantity of its stock line, with the tags listed, to a new line of the
     * stock, quality, state and batch property given; answers the dump's number.
     */
    private JsonElement noOrderSubmit(Call c) throws Refusal {
        JsonArray items = c.data().getAsJsonArray("items");
        if (items == null || items.size() == 0) {
            throw new Refusal(74, "没有转储明细");
        }
        Map<JsonObject, BigDecimal> taken = new IdentityHashMap<>();
        Set<JsonElement> given = new LinkedHashSet<>();
        JsonObject[] sources = new JsonObject[items.size()];
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            List<JsonObject> lines = stock(c, "id", str(item, "wmStorageId"));
            if (lines.isEmpty()) {
                throw new Refusal(75, "库存不存在: " + str(item, "wmStorageId"));
            }
            JsonObject source = sources[i] = lines.get(0);
            BigDecimal qty = item.get("qty").getAsBigDecimal();
            if (qty.signum() <= 0 || taken.merge(source, qty, BigDecimal::add).compareTo(available(source)) > 0) {
                throw new Refusal(76, "转储数量超出库存: " + str(item, "wmStorageId"));
            }
            for (JsonElement tag : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                JsonElement code = tag.getAsJsonObject().get("tagCode");
                if (!source.has("tags") || !source.getAsJsonArray("tags").contains(code)) {
                    throw new Refusal(77, "标签不在库存中: " + code.getAsString());
                }
                if (!given.add(code)) {
                    throw new Refusal(79, "标签重复: " + code.getAsString());
                }
            }
            String batch = str(item, "wmBatchPropertyId");
            if (!batch.isEmpty() && server.find("batchProperties", "wmBatchPropertyId", batch) == null) {
                throw new Refusal(78, "批次属性不存在: " + batch);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject line = take(sources[i], item.get("qty").getAsBigDecimal());
            for (String key : new String[]{"stockId", "materialQuality", "state", "wmBatchPropertyId"}) {
                line.add(key, item.get(key));
            }
            for (JsonElement tag : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                JsonElement code = tag.getAsJsonObject().get("tagCode");
                sources[i].getAsJsonArray("tags").remove(code);
                line.getAsJsonArray("tags").add(code);
            }
        }
        return server.record(c, "noOrderDumps", "itoId", "WD");
    }

    // ---- rollback picking

    /** An open rollback task of the session's house. */
    private JsonObject openRollbackTask(Call c, String taskId) throws Refusal {
        return server.openInHouse(c, "rollbackTasks", "taskId", taskId, "回退任务");
    }

    private JsonElement rollbackTaskIds(Call c) throws Refusal {
        return openTaskIds(c, "rollbackTasks", "taskId", c.data().get("page").getAsInt() * PAGE_SIZE, PAGE_SIZE);
    }

    /** The task with its customer's name, and the rooms and areas of the house. */
    private JsonElement checkRollbackTask(Call c) throws Refusal {
        JsonObject task = openRollbackTask(c, c.str("taskId"));
        JsonObject rollback = new JsonObject();
        rollback.add("taskId", task.get("taskId"));
        rollback.add("custName", server.find("customers", "custId", str(task, "custId")).get("custName"));
        JsonArray rooms = new JsonArray();
        for (JsonElement e : server.db().getAsJsonArray("rooms")) {
            if (str(e.getAsJsonObject(), "houseId").equals(houseId(c))) {
                rooms.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("wmPoRollback", rollback);
        out.add("baRoomList", rooms);
        out.add("baAreaList", server.find("houses", "houseId", houseId(c)).get("areas"));
        return out;
    }

    /** The task's items, each of the task's customer; inRoom keeps those of the room and area asked for. */
    private JsonElement rollbackItems(Call c, boolean inRoom) throws Refusal {
        JsonObject task = openRollbackTask(c, c.str("taskId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!inRoom || str(item, "roomId").equals(c.str("roomId")) && str(item, "areaId").equals(c.str("areaId"))) {
                JsonObject copy = item.deepCopy();
                copy.add("sCustId", task.get("custId"));
                items.add(copy);
            }
        }
        JsonObject out = new JsonObject();
        out.add("itemList", items);
        return out;
    }

    /** The item of an open task, picked once. */
    private JsonElement confirmRollbackItem(Call c) throws Refusal {
        for (JsonElement e : server.db().getAsJsonArray("rollbackTasks")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (str(item, "id").equals(c.str("taskItemId")) && str(item, "toItemId").equals(c.str("toItemId"))) {
                    openRollbackTask(c, str(e.getAsJsonObject(), "taskId"));
                    if (!str(item, "taskStatus").equals("create")) {
                        throw new Refusal(62, "明细已拣货: " + c.str("taskItemId"));
                    }
                    item.addProperty("taskStatus", "picked");
                    return null;
                }
            }
        }
        throw new Refusal(63, "回退明细不存在: " + c.str("taskItemId"));
    }

    /** Finishes an open task all of whose items are picked. */
    private JsonElement finishRollbackTask(Call c) throws Refusal {
        JsonObject task = openRollbackTask(c, c.str("taskId"));
        for (JsonElement e : task.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "taskStatus").equals("create")) {
                throw new Refusal(64, "回退任务尚未拣完: " + c.str("taskId"));
            }
        }
        task.addProperty("finished", true);
        return null;
    }
}
