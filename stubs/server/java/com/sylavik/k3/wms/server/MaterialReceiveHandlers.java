/*
 * Part of the stand-in for the warehouse server (see StandInServer): material receipt's methods,
 * computed from data.json's receive PO lines, receive tasks, containers and customers. A factory's
 * receive task with its PO lines (AppRkGetReceTask), its cancel (AppRkDeleteReceTask), a new
 * container code (AppRkGenContainerCode), the check of a container (AppRkPutCheckContainer), the
 * split of a scanned value into tags (AppRkGetTagByRule), the checks of tags and tag groups
 * (AppCheckTagRK, AppCheckTagGroupRK, AppCheckTagGroupRKBatch) and of a container's mix
 * (AppCheckContainerMix), an item received (AppRkAddReceTaskItem) and the task finished
 * (AppRkScanFinish). A tag is received once it is on an item of a task; the warehouse holds it
 * (data.json's tags) once its task is finished.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.sylavik.k3.wms.server.StandInServer.str;

final class MaterialReceiveHandlers {

    private static final String[] TAG_FIELDS = {"tagCode", "tagCode02", "tagCode03", "tagCode04", "tagCode05"};
    private final StandInServer server;
    private int containerCount;

    private MaterialReceiveHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        MaterialReceiveHandlers h = new MaterialReceiveHandlers(server);
        server.handle("AppRkGetReceTask", h::receTask);
        server.handle("AppRkDeleteReceTask", h::deleteReceTask);
        server.handle("AppRkGenContainerCode", h::genContainerCode);
        server.handle("AppRkPutCheckContainer", h::checkContainer);
        server.handle("AppRkGetTagByRule", h::tagByRule);
        server.handle("AppCheckTagRK", h::checkTags);
        server.handle("AppCheckTagGroupRK", h::checkTagGroup);
        server.handle("AppCheckTagGroupRKBatch", h::checkTagGroups);
        server.handle("AppCheckContainerMix", h::checkContainerMix);
        server.handle("AppRkAddReceTaskItem", h::addItem);
        server.handle("AppRkScanFinish", h::finish);
    }

    private JsonArray table(String name) {
        return server.db().getAsJsonArray(name);
    }

    /** A factory (customer) the user may work for. */
    private String custId(Call c, String custId) throws Refusal {
        if (!c.user().getAsJsonArray("custIds").contains(new JsonPrimitive(custId))) {
            throw new Refusal(60, "工厂不存在: " + custId);
        }
        return custId;
    }

    /** A new, empty receive task of the factory. */
    private JsonObject newTask(String custId) {
        long id = 0;
        for (JsonElement e : table("receTasks")) {
            id = Math.max(id, e.getAsJsonObject().get("receTaskId").getAsLong());
        }
        JsonObject task = new JsonObject();
        task.addProperty("receTaskId", id + 1);
        task.addProperty("custId", custId);
        task.addProperty("finished", false);
        task.add("items", new JsonArray());
        table("receTasks").add(task);
        return task;
    }

    /** An unfinished receive task of a factory the user may work for. */
    private JsonObject openTask(Call c, long receTaskId) throws Refusal {
        for (JsonElement e : table("receTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("receTaskId").getAsLong() == receTaskId) {
                custId(c, str(task, "custId"));
                if (task.get("finished").getAsBoolean()) {
                    throw new Refusal(62, "收货任务已完成: " + receTaskId);
                }
                return task;
            }
        }
        throw new Refusal(61, "收货任务不存在: " + receTaskId);
    }

    /** The items of all receive tasks, or of the finished ones alone. */
    private List<JsonObject> items(boolean finishedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("receTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (!finishedOnly || task.get("finished").getAsBoolean()) {
                for (JsonElement item : task.getAsJsonArray("items")) {
                    out.add(item.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The codes of a tag (or tag group): its non-empty tag fields. */
    static List<String> codes(JsonObject tag) {
        List<String> out = new ArrayList<>();
        for (String field : TAG_FIELDS) {
            if (!str(tag, field).isEmpty()) {
                out.add(str(tag, field));
            }
        }
        return out;
    }

    /** The codes the warehouse holds (data.json's tags) and those on the items of receive tasks. */
    private Set<String> receivedCodes() {
        Set<String> out = new HashSet<>();
        for (JsonElement tag : table("tags")) {
            out.add(str(tag.getAsJsonObject(), "tagCode"));
        }
        for (JsonObject item : items(false)) {
            for (JsonElement tag : item.getAsJsonArray("tags")) {
                out.addAll(codes(tag.getAsJsonObject()));
            }
        }
        return out;
    }

    /**
     * The factory's unfinished task (newFlag false when it holds items), else a new one; with the
     * factory's PO lines, each needing its quantity less what finished tasks received of it.
     */
    private JsonElement receTask(Call c) throws Refusal {
        String custId = custId(c, c.str("custId"));
        JsonObject task = null;
        for (JsonElement e : table("receTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "custId").equals(custId) && !t.get("finished").getAsBoolean()) {
                task = t;
            }
        }
        boolean isNew = task == null || task.getAsJsonArray("items").size() == 0;
        if (task == null) {
            task = newTask(custId);
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : table("receivePoItems")) {
            JsonObject po = e.getAsJsonObject();
            if (str(po, "custId").equals(custId)) {
                BigDecimal need = po.get("qty").getAsBigDecimal();
                for (JsonObject item : items(true)) {
                    if (str(item, "poItemId").equals(str(po, "itemId"))) {
                        need = need.subtract(item.get("scanQty").getAsBigDecimal());
                    }
                }
                JsonObject line = po.deepCopy();
                line.addProperty("needQty", need);
                JsonObject config = new JsonObject();
                config.add("poId", po.get("poId"));
                config.add("poItem", po.get("poItem"));
                config.add("poItemId", po.get("itemId"));
                config.add("tagRkDatas", line.remove("tagRkDatas"));
                line.add("poItemConfigData", config);
                lines.add(line);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("poItemDtos", lines);
        detail.add("taskItemDtos", task.getAsJsonArray("items").deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("newFlag", isNew);
        out.add("receTaskId", task.get("receTaskId"));
        out.add("poDetailDto", detail);
        return out;
    }

    /** Cancels an unfinished task, dropping what it received; a new task of the factory takes its place. */
    private JsonElement deleteReceTask(Call c) throws Refusal {
        JsonObject task = openTask(c, c.data().get("receTaskId").getAsLong());
        JsonObject next = newTask(str(task, "custId"));
        table("receTasks").remove(task);
        JsonObject out = new JsonObject();
        out.add("receTaskId", next.get("receTaskId"));
        return out;
    }

    /** A container code not used yet, now a container of the house. */
    private JsonElement genContainerCode(Call c) throws Refusal {
        StandInServer.permittedHouse(c);
        String code;
        do {
            code = String.format("TP9%03d", ++containerCount);
        } while (server.find("containers", "containerId", code) != null);
        JsonObject container = new JsonObject();
        container.addProperty("containerId", code);
        container.add("houseId", c.data().get("houseId"));
        container.addProperty("containerSort", "1");
        table("containers").add(container);
        JsonObject out = new JsonObject();
        out.addProperty("containerId", code);
        return out;
    }

    /** A container of the session's house. */
    private JsonObject container(Call c, String containerId) throws Refusal {
        return server.inHouse(c, "containers", "containerId", containerId, "容器");
    }

    private JsonElement checkContainer(Call c) throws Refusal {
        JsonObject out = new JsonObject();
        out.addProperty("containerSort", str(container(c, c.str("containerId")), "containerSort"));
        return out;
    }

    /** The scanned value of a material of the customer: its tags, the parts between ';' (an RFID read joins them so). */
    private JsonElement tagByRule(Call c) throws Refusal {
        JsonObject material = server.find("materials", "materialId", c.str("materialId"));
        if (material == null || !str(material, "custId").equals(c.str("custId"))) {
            throw new Refusal(65, "物料不存在: " + c.str("materialId"));
        }
        JsonArray tags = new JsonArray();
        for (String tag : c.str("tagValue").split(";")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        JsonObject out = new JsonObject();
        out.add("tagValues", tags);
        return out;
    }

    /**
     * The refusal for tags one of whose unique codes (of a field that the PO line's tag config,
     * poItemId else the tag's itemId, marks UNIQUE) is received already or comes twice; null when
     * none is.
     */
    private String duplicate(List<JsonObject> tags, String poItemId) {
        Set<String> seen = receivedCodes();
        for (JsonObject tag : tags) {
            JsonObject po = server.find("receivePoItems", "itemId", poItemId == null ? str(tag, "itemId") : poItemId);
            for (JsonElement config : po == null ? new JsonArray() : po.getAsJsonArray("tagRkDatas")) {
                String code = str(tag, str(config.getAsJsonObject(), "tagName"));
                if (code.isEmpty() || !str(config.getAsJsonObject(), "tagProperty").equals("UNIQUE")) {
                    continue;
                }
                if (!seen.add(code)) {
                    return "标签已收货: " + code;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array == null ? new JsonArray() : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonElement checkTags(Call c) throws Refusal {
        c.user();
        String refused = duplicate(objects(c.data().getAsJsonArray("tagDtos")), null);
        if (refused != null) {
            throw new Refusal(66, refused);
        }
        return null;
    }

    /** A tag group passes (result) unless one of its codes is received already. */
    private JsonElement checkTagGroup(Call c) throws Refusal {
        c.user();
        List<JsonObject> group = new ArrayList<>();
        group.add(c.data());
        String refused = duplicate(group, null);
        JsonObject out = new JsonObject();
        out.addProperty("result", refused == null);
        out.addProperty("message", refused == null ? "标签校验通过" : refused);
        return out;
    }

    /** Each tag as a tag group; each passing tag answers its code. */
    private JsonElement checkTagGroups(Call c) throws Refusal {
        c.user();
        List<JsonObject> tags = objects(c.data().getAsJsonArray("tagGroupRKParamList"));
        String refused = duplicate(tags, null);
        JsonArray checked = new JsonArray();
        for (JsonObject tag : tags) {
            JsonObject dto = new JsonObject();
            dto.addProperty("tagCode", codes(tag).get(0));
            checked.add(dto);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", refused == null);
        out.addProperty("message", refused == null ? "标签校验通过" : refused);
        out.add("custMaterTagBatchDtos", checked);
        return out;
    }

    /** A container that doesn't allow a mix refuses a material other than the one it holds. */
    private JsonElement checkContainerMix(Call c) throws Refusal {
        JsonObject container = container(c, c.str("containerId"));
        if (container.has("allowMix") && !container.get("allowMix").getAsBoolean()) {
            for (JsonObject item : items(false)) {
                if (str(item, "containerId").equals(c.str("containerId")) && !str(item, "materialId").equals(c.str("materialId"))) {
                    throw new Refusal(67, "容器不允许混放: " + c.str("containerId"));
                }
            }
        }
        return null;
    }

    /** An item of a PO line of the task's factory, onto a container of the house, with tags not received yet. */
    private JsonElement addItem(Call c) throws Refusal {
        JsonObject task = openTask(c, c.data().get("receTaskId").getAsLong());
        JsonObject item = c.data().getAsJsonObject("containerItemDto");
        JsonObject po = server.find("receivePoItems", "itemId", str(item, "poItemId"));
        if (po == null || !str(po, "custId").equals(str(task, "custId"))) {
            throw new Refusal(68, "采购单行不属于收货任务: " + str(item, "poItemId"));
        }
        container(c, str(item, "containerId"));
        String refused = duplicate(objects(item.getAsJsonArray("tags")), str(item, "poItemId"));
        if (refused != null) {
            throw new Refusal(66, refused);
        }
        task.getAsJsonArray("items").add(item.deepCopy());
        return null;
    }

    private JsonElement finish(Call c) throws Refusal {
        JsonObject task = openTask(c, c.data().get("receTaskId").getAsLong());
        if (task.getAsJsonArray("items").size() == 0) {
            throw new Refusal(69, "收货任务没有收货明细");
        }
        task.addProperty("finished", true);
        for (JsonElement item : task.getAsJsonArray("items")) {
            for (JsonElement tag : item.getAsJsonObject().getAsJsonArray("tags")) {
                for (String code : codes(tag.getAsJsonObject())) {
                    JsonObject held = new JsonObject();
                    held.addProperty("tagCode", code);
                    held.add("custId", task.get("custId"));
                    held.add("materialId", item.getAsJsonObject().get("materialId"));
                    table("tags").add(held);
                }
            }
        }
        return null;
    }
}
