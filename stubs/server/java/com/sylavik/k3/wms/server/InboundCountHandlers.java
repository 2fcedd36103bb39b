/*
 * Part of the stand-in for the warehouse server (see StandInServer): the inbound count flow's
 * methods, GetHouseCheckId, AppRkCheckGetCheckId, AppPnGetInfo and AppRkCheckSubmit, computed
 * from data.json's count tasks, materials, PNs and customers.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import static com.sylavik.k3.wms.server.StandInServer.str;

/**
 * Inbound count (清点): a house's open tasks, one task and its lines, the materials a scanned
 * material id or PN of a customer stands for, and the count of one box of a task.
 */
final class InboundCountHandlers {

    private final StandInServer server;

    private InboundCountHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        InboundCountHandlers h = new InboundCountHandlers(server);
        server.handle("GetHouseCheckId", h::houseCheckIds);
        server.handle("AppRkCheckGetCheckId", h::checkTask);
        server.handle("AppPnGetInfo", h::pnInfo);
        server.handle("AppRkCheckSubmit", h::submitCount);
    }

    /** The ids of the open count tasks of a house the user may work in. */
    private JsonElement houseCheckIds(Call c) throws Refusal {
        if (!c.user().getAsJsonArray("houseIds").contains(c.data().get("houseId"))) {
            throw new Refusal(20, "无权操作仓库: " + c.str("houseId"));
        }
        JsonArray ids = new JsonArray();
        for (JsonElement e : server.db().getAsJsonArray("countTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "houseId").equals(c.str("houseId")) && !task.get("finished").getAsBoolean()) {
                ids.add(task.get("checkId"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("checkIds", ids);
        return out;
    }

    /** An open count task of the user's current house. */
    private JsonObject openTask(Call c, String checkId) throws Refusal {
        JsonObject task = server.inHouse(c, "countTasks", "checkId", checkId, "清点任务");
        if (task.get("finished").getAsBoolean()) {
            throw new Refusal(22, "清点任务已完成: " + checkId);
        }
        return task;
    }

    private JsonElement checkTask(Call c) throws Refusal {
        JsonObject task = openTask(c, c.str("checkId"));
        JsonObject out = new JsonObject();
        out.add("checkId", task.get("checkId"));
        out.add("custId", task.get("custId"));
        out.add("lines", task.get("lines").deepCopy());
        return out;
    }

    /** The customer's materials whose id or PN is the scanned value, one entry per material. */
    private JsonElement pnInfo(Call c) throws Refusal {
        c.user();
        JsonObject customer = server.find("customers", "custId", c.str("custId"));
        JsonArray materials = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : server.db().getAsJsonArray("materialPns")) {
            JsonObject pn = e.getAsJsonObject();
            String materialId = str(pn, "materialId");
            if (str(pn, "custId").equals(c.str("custId"))
                    && (str(pn, "pn").equals(c.str("pn")) || materialId.equals(c.str("pn")))
                    && seen.add(materialId)) {
                JsonObject m = new JsonObject();
                m.add("custName", customer.get("custName"));
                m.addProperty("materialId", materialId);
                m.add("materialName", server.find("materials", "materialId", materialId).get("materialName"));
                m.addProperty("pnFlagDesc", str(pn, "pnFlagDesc"));
                m.addProperty("transRatio", pn.has("transRatio") ? pn.get("transRatio").getAsBigDecimal() : BigDecimal.ONE);
                materials.add(m);
            }
        }
        if (materials.size() == 0) {
            throw new Refusal(23, "物料或PN不存在: " + c.str("pn"));
        }
        JsonObject out = new JsonObject();
        out.add("materialDtos", materials);
        return out;
    }

    /**
     * Records the counted rows of one box of the task; the box is then counted, and the task is
     * finished when all its boxes are.
     */
    private JsonElement submitCount(Call c) throws Refusal {
        JsonObject task = openTask(c, c.str("checkId"));
        String boxId = c.str("boxId");
        Set<String> boxes = new HashSet<>();
        for (JsonElement line : task.getAsJsonArray("lines")) {
            boxes.add(str(line.getAsJsonObject(), "boxId"));
        }
        if (!boxes.contains(boxId)) {
            throw new Refusal(24, "箱号不属于清点任务: " + boxId);
        }
        JsonArray counts = task.getAsJsonArray("counts");
        Set<String> counted = new HashSet<>();
        for (JsonElement count : counts) {
            counted.add(str(count.getAsJsonObject(), "boxId"));
        }
        if (counted.contains(boxId)) {
            throw new Refusal(25, "箱号已清点: " + boxId);
        }
        JsonArray items = c.data().getAsJsonArray("checkItemList");
        if (items == null || items.size() == 0) {
            throw new Refusal(26, "没有清点数据");
        }
        for (JsonElement item : items) {
            String materialId = str(item.getAsJsonObject(), "materialId");
            JsonObject material = server.find("materials", "materialId", materialId);
            if (material == null || !str(material, "custId").equals(str(task, "custId"))) {
                throw new Refusal(27, "物料不存在: " + materialId);
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("boxId", boxId);
        count.add("items", items.deepCopy());
        counts.add(count);
        counted.add(boxId);
        task.addProperty("finished", counted.containsAll(boxes));
        return null;
    }
}
