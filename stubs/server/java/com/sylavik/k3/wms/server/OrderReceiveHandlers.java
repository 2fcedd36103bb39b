/*
 * Part of the stand-in for the warehouse server (see StandInServer): the order receipt flow's
 * methods, AppRkPutGetPoInfo, AppRkPutScanMaterial, AppRkPutSubmit, AppBaSaveMaterialInfo,
 * AppPnCheckHasPn, AppPnSubmitPoPn and AppCheckTagNoOrderRK, computed from data.json's inbound
 * POs, materials, PNs and tags.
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
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sylavik.k3.wms.server.StandInServer.str;

/**
 * Order receipt (订单收货): the open POs of the user's house by inbound order, purchase order or
 * PN, a material scanned against them, the receipt of the scanned lines (with their tags), and a
 * material's master data and PNs.
 */
final class OrderReceiveHandlers {

    private final StandInServer server;

    private OrderReceiveHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        OrderReceiveHandlers h = new OrderReceiveHandlers(server);
        server.handle("AppRkPutGetPoInfo", h::poInfo);
        server.handle("AppRkPutScanMaterial", h::scanMaterial);
        server.handle("AppRkPutSubmit", h::submit);
        server.handle("AppBaSaveMaterialInfo", h::saveMaterialInfo);
        server.handle("AppPnCheckHasPn", h::needsPn);
        server.handle("AppPnSubmitPoPn", h::submitPns);
        server.handle("AppCheckTagNoOrderRK", h::checkTag);
    }

    private static BigDecimal open(JsonObject line) {
        return line.get("qty").getAsBigDecimal().subtract(line.get("receivedQty").getAsBigDecimal());
    }

    /** The POs of the user's house with a line still to receive (of the owner, when custId is given). */
    private List<JsonObject> openPos(Call c, String custId) throws Refusal {
        List<JsonObject> pos = new ArrayList<>();
        for (JsonObject po : server.inHouse(c, "inboundPos", null, null)) {
            boolean open = false;
            for (JsonElement line : po.getAsJsonArray("lines")) {
                open |= open(line.getAsJsonObject()).signum() > 0;
            }
            if (open && (custId.isEmpty() || str(po, "custId").equals(custId))) {
                pos.add(po);
            }
        }
        return pos;
    }

    /** The ids of the customer's materials whose id (scan type "1") or PN (any other type) is the code. */
    private Set<String> materialIds(String code, String scanType, String custId) {
        Set<String> ids = new HashSet<>();
        for (JsonObject m : server.materials(custId, code, "1".equals(scanType), !"1".equals(scanType)).keySet()) {
            ids.add(str(m, "materialId"));
        }
        return ids;
    }

    private static boolean hasMaterial(JsonObject po, Set<String> materialIds) {
        for (JsonElement line : po.getAsJsonArray("lines")) {
            if (materialIds.contains(str(line.getAsJsonObject(), "materialId")) && open(line.getAsJsonObject()).signum() > 0) {
                return true;
            }
        }
        return false;
    }

    private JsonElement poInfo(Call c) throws Refusal {
        String custId = c.str("custId");
        Set<String> materials = c.str("pn").isEmpty() ? null : materialIds(c.str("pn"), c.str("scanType"), custId);
        JsonArray found = new JsonArray();
        String owner = "";
        for (JsonObject po : openPos(c, custId)) {
            boolean match = !c.str("poId").isEmpty() ? str(po, "poId").equals(c.str("poId"))
                    : !c.str("orderId").isEmpty() ? str(po, "orderId").equals(c.str("orderId"))
                    : materials != null && hasMaterial(po, materials);
            if (match) {
                JsonObject dto = new JsonObject();
                dto.add("poId", po.get("poId"));
                dto.add("custId", po.get("custId"));
                dto.add("orderType", po.get("orderType"));
                found.add(dto);
                owner = str(po, "custId");
            }
        }
        if (found.size() == 0) {
            String key = c.str("poId") + c.str("orderId") + c.str("pn");
            throw new Refusal(40, "没有待收货的采购订单: " + key);
        }
        JsonObject out = new JsonObject();
        out.addProperty("custId", owner);
        out.add("poInfoDtos", found);
        return out;
    }

    /** The open POs among ids, each known and open, else refused. */
    private List<JsonObject> receiptPos(Call c, JsonArray ids) throws Refusal {
        List<JsonObject> open = openPos(c, c.str("custId"));
        List<JsonObject> pos = new ArrayList<>();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject po = server.find("inboundPos", "poId", id.getAsString());
            if (!open.contains(po)) {
                throw new Refusal(41, "采购订单不存在或已收货完成: " + id.getAsString());
            }
            pos.add(po);
        }
        return pos;
    }

    private JsonElement scanMaterial(Call c) throws Refusal {
        List<JsonObject> pos = receiptPos(c, c.data().getAsJsonArray("poIds"));
        JsonArray materials = new JsonArray();
        for (JsonObject m : server.materials(c.str("custId"), c.str("pn"), true, true).keySet()) {
            for (JsonObject po : pos) {
                if (hasMaterial(po, Collections.singleton(str(m, "materialId")))) {
                    materials.add(m.deepCopy());
                    break;
                }
            }
        }
        if (materials.size() == 0) {
            throw new Refusal(42, "物料不在采购订单中: " + c.str("pn"));
        }
        JsonObject out = new JsonObject();
        out.add("materialDtos", materials);
        return out;
    }

    /**
     * Receives every line against the open PO lines of its material, in PO order, and records the
     * receipt with its tags; a line over what the POs still expect, or a tag the warehouse holds,
     * refuses the whole receipt.
     */
    private JsonElement submit(Call c) throws Refusal {
        List<JsonObject> pos = receiptPos(c, c.data().getAsJsonArray("poIds"));
        JsonArray items = new JsonArray();
        for (JsonElement container : c.data().getAsJsonArray("containerList")) {
            items.addAll(container.getAsJsonObject().getAsJsonArray("list"));
        }
        if (items.size() == 0) {
            throw new Refusal(43, "没有收货数据");
        }
        Map<JsonObject, BigDecimal> taken = new IdentityHashMap<>();
        JsonArray tags = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            BigDecimal left = item.get("qty").getAsBigDecimal();
            for (JsonObject po : pos) {
                for (JsonElement l : po.getAsJsonArray("lines")) {
                    JsonObject line = l.getAsJsonObject();
                    BigDecimal before = taken.getOrDefault(line, BigDecimal.ZERO);
                    BigDecimal take = str(line, "materialId").equals(str(item, "materialId"))
                            ? left.min(open(line).subtract(before)) : BigDecimal.ZERO;
                    if (take.signum() > 0) {
                        taken.put(line, before.add(take));
                        left = left.subtract(take);
                    }
                }
            }
            if (left.signum() > 0) {
                throw new Refusal(44, "超出采购订单数量: " + str(item, "materialId"));
            }
            for (JsonElement tag : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                for (String code : MaterialReceiveHandlers.codes(tag.getAsJsonObject())) {
                    if (heldTag(c.str("custId"), code) != null) {
                        throw new Refusal(45, "标签已入库: " + code);
                    }
                    JsonObject t = new JsonObject();
                    t.addProperty("tagCode", code);
                    t.addProperty("custId", c.str("custId"));
                    t.add("materialId", item.get("materialId"));
                    tags.add(t);
                }
            }
        }
        for (Map.Entry<JsonObject, BigDecimal> take : taken.entrySet()) {
            JsonObject line = take.getKey();
            line.addProperty("receivedQty", line.get("receivedQty").getAsBigDecimal().add(take.getValue()));
        }
        server.db().getAsJsonArray("tags").addAll(tags);
        JsonArray receipts = server.db().getAsJsonArray("receipts");
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receiptId", String.format("RK%04d", receipts.size() + 1));
        receipt.add("poIds", c.data().get("poIds"));
        receipt.add("items", items);
        receipts.add(receipt);
        JsonObject out = new JsonObject();
        out.add("receiptId", receipt.get("receiptId"));
        return out;
    }

    private JsonObject heldTag(String custId, String code) {
        for (JsonElement e : server.db().getAsJsonArray("tags")) {
            if (str(e.getAsJsonObject(), "tagCode").equals(code) && str(e.getAsJsonObject(), "custId").equals(custId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The material of the id, of the customer when custId is given, else refused. */
    private JsonObject material(Call c) throws Refusal {
        c.user();
        JsonObject material = server.find("materials", "materialId", c.str("materialId"));
        if (material == null || !(c.str("custId").isEmpty() || str(material, "custId").equals(c.str("custId")))) {
            throw new Refusal(46, "物料不存在: " + c.str("materialId"));
        }
        return material;
    }

    private JsonElement saveMaterialInfo(Call c) throws Refusal {
        JsonObject material = material(c);
        for (String key : new String[]{"length", "width", "height", "nweight", "gweight", "volume", "stanPallQty",
                "weightSpecific", "packRedundance"}) {
            if (c.data().has(key)) {
                material.add(key, c.data().get(key));
            }
        }
        return new JsonObject();
    }

    /** True when the customer's material has no PN yet. */
    private JsonElement needsPn(Call c) throws Refusal {
        material(c);
        for (JsonElement e : server.db().getAsJsonArray("materialPns")) {
            JsonObject pn = e.getAsJsonObject();
            if (str(pn, "materialId").equals(c.str("materialId")) && str(pn, "custId").equals(c.str("custId"))) {
                return new JsonPrimitive(false);
            }
        }
        return new JsonPrimitive(true);
    }

    /** Adds the PNs of the comma list to the customer's material. */
    private JsonElement submitPns(Call c) throws Refusal {
        material(c);
        JsonArray pns = server.db().getAsJsonArray("materialPns");
        int added = 0;
        for (String pn : c.str("pns").split(",")) {
            if (!pn.trim().isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("pn", pn.trim());
                row.addProperty("custId", c.str("custId"));
                row.addProperty("materialId", c.str("materialId"));
                pns.add(row);
                added++;
            }
        }
        if (added == 0) {
            throw new Refusal(47, "没有PN");
        }
        return null;
    }

    /** Each tag's codes must be new to the warehouse; answers the check's own code and message. */
    private JsonElement checkTag(Call c) throws Refusal {
        c.user();
        for (JsonElement e : c.data().getAsJsonArray("tagDtos")) {
            JsonObject dto = e.getAsJsonObject();
            for (String code : MaterialReceiveHandlers.codes(dto)) {
                if (heldTag(str(dto, "custId"), code) != null) {
                    throw new Refusal(45, "标签已入库: " + code);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("message", "标签可用");
        return out;
    }
}
