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
import java.util.Map;
import java.util.Set;

import static com.sylavik.k3.wms.server.StandInServer.copy;
import static com.sylavik.k3.wms.server.StandInServer.permittedHouse;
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
        String house = permittedHouse(c);
        JsonArray ids = new JsonArray();
        for (JsonElement e : server.db().getAsJsonArray("countTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "houseId").equals(house) && !task.get("finished").getAsBoolean()) {
                ids.add(task.get("checkId"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("checkIds", ids);
        return out;
    }

    private JsonElement checkTask(Call c) throws Refusal {
        JsonObject task = server.openInHouse(c, "countTasks", "checkId", c.str("checkId"), "清点任务");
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
        for (Map.Entry<JsonObject, JsonObject> found : server.materials(c.str("custId"), c.str("pn"), true, true).entrySet()) {
            JsonObject pn = found.getValue();
            JsonObject m = copy(found.getKey(), "materialId", "materialName");
            m.add("custName", customer.get("custName"));
            m.addProperty("pnFlagDesc", str(pn, "pnFlagDesc"));
            m.addProperty("transRatio", pn != null && pn.has("transRatio") ? pn.get("transRatio").getAsBigDecimal() : BigDecimal.ONE);
            materials.add(m);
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
        JsonObject task = server.openInHouse(c, "countTasks", "checkId", c.str("checkId"), "清点任务");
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
