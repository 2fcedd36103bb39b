/*
 * Part of the stand-in for the warehouse server (see StandInServer): the outbound reviews'
 * methods, computed from data.json's materials, PNs, pick orders, DOs and box labels. Batch
 * review: AppCkBatchCheckScanOrder, AppCkBatchCheckGetPickOrderInfo,
 * AppCkBatchReviewGetMergetagInfo, AppScanMaterial, AppCkBatchCheckConfirmOk, AppCkBatchCheckRecall.
 * Delivery-order check: AppCkCheckQueryMergetags, AppCkConfirmDoCheck, AppBoxGenerateBoxId,
 * AppCkWmBoxScanCheck, AppCkCheckScanPn, AppCkCheckScanBoxSN, AppCkSubmitDoCheck.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sylavik.k3.wms.server.StandInServer.copy;
import static com.sylavik.k3.wms.server.StandInServer.str;

/**
 * Outbound reviews: the batch review of pick orders and their DOs, and the delivery-order check
 * of merge tags into boxes.
 */
final class ReviewHandlers {

    private static final int PAGE_SIZE = 20;
    private final StandInServer server;
    private int boxCount;

    private ReviewHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        ReviewHandlers h = new ReviewHandlers(server);
        server.handle("AppCkBatchCheckScanOrder", h::scanOrder);
        server.handle("AppCkBatchCheckGetPickOrderInfo", h::pickOrderInfo);
        server.handle("AppCkBatchReviewGetMergetagInfo", h::mergetagInfo);
        server.handle("AppScanMaterial", h::scanMaterial);
        server.handle("AppCkBatchCheckConfirmOk", h::confirmOk);
        server.handle("AppCkBatchCheckRecall", h::recall);
        server.handle("AppCkCheckQueryMergetags", h::queryMergetags);
        server.handle("AppCkConfirmDoCheck", h::confirmDoCheck);
        server.handle("AppBoxGenerateBoxId", h::generateBoxId);
        server.handle("AppCkWmBoxScanCheck", h::boxScanCheck);
        server.handle("AppCkCheckScanPn", h::checkScanPn);
        server.handle("AppCkCheckScanBoxSN", h::checkScanBoxSN);
        server.handle("AppCkSubmitDoCheck", h::submitDoCheck);
    }

    private JsonObject pickOrder(String pickOrderId) throws Refusal {
        JsonObject p = server.find("pickOrders", "pickOrderId", pickOrderId);
        if (p == null) {
            throw new Refusal(30, "拣货单不存在: " + pickOrderId);
        }
        return p;
    }

    /** Adds the DO's lines, each with its DO, customer and pick order. */
    private static void addLines(JsonArray lines, JsonObject d) {
        for (JsonElement e : d.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            for (String key : new String[] {"doId", "custId", "pickOrderId"}) {
                line.add(key, d.get(key));
            }
            lines.add(line);
        }
    }

    private JsonElement scanOrder(Call c) throws Refusal {
        c.user();
        JsonObject p = pickOrder(c.str("pickOrderId"));
        JsonArray list = new JsonArray();
        for (JsonObject d : server.where("deliveryOrders", "pickOrderId", c.str("pickOrderId"))) {
            list.add(copy(d, "doId", "trafficNum", "status"));
        }
        JsonObject out = new JsonObject();
        out.add("pickOrderId", p.get("pickOrderId"));
        out.addProperty("mergetag", str(p, "mergetag"));
        out.addProperty("onlyMergetagFlag", !str(p, "mergetag").isEmpty());
        out.add("batchReviewDoMailDtoList", list);
        return out;
    }

    /** The pick order's DOs not reviewed yet, with their lines. */
    private JsonElement pickOrderInfo(Call c) throws Refusal {
        c.user();
        JsonObject p = pickOrder(c.str("pickOrderId"));
        JsonArray dos = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonObject d : server.where("deliveryOrders", "pickOrderId", c.str("pickOrderId"))) {
            if (!str(d, "status").equals("2")) {
                dos.add(copy(d, "doId", "trafficNum", "status"));
                addLines(lines, d);
            }
        }
        JsonObject out = copy(p, "pickOrderId", "pickOrderType", "needPack");
        out.add("doDtos", dos);
        out.add("doItemDtos", lines);
        return out;
    }

    private JsonElement mergetagInfo(Call c) throws Refusal {
        c.user();
        List<JsonObject> dos = server.where("deliveryOrders", "mergetag", c.str("mergetag"));
        if (dos.isEmpty()) {
            throw new Refusal(31, "合并标签不存在: " + c.str("mergetag"));
        }
        JsonArray lines = new JsonArray();
        for (JsonObject d : dos) {
            addLines(lines, d);
        }
        JsonObject out = new JsonObject();
        out.add("doItems", lines);
        return out;
    }

    /**
     * The customer's materials whose code, or a PN of which, is the scanned value; transRatio is
     * what one scan counts: 1 for the code, the PN's own ratio (1 when it has none).
     */
    private JsonArray materials(String custId, String value) {
        JsonArray out = new JsonArray();
        for (Map.Entry<JsonObject, JsonObject> m : server.materials(custId, value, true, true).entrySet()) {
            JsonObject found = m.getKey().deepCopy();
            found.add("transRatio", m.getValue() != null && m.getValue().has("transRatio") ? m.getValue().get("transRatio") : new JsonPrimitive(1));
            out.add(found);
        }
        return out;
    }

    private JsonElement scanMaterial(Call c) throws Refusal {
        c.user();
        if (server.find("customers", "custId", c.str("custId")) == null) {
            throw new Refusal(32, "货主不存在: " + c.str("custId"));
        }
        JsonObject out = new JsonObject();
        out.add("materialDtos", materials(c.str("custId"), c.str("scanValue")));
        return out;
    }

    /** The DOs of the request's doIdList, each of its pick order. */
    private List<JsonObject> listedDos(Call c) throws Refusal {
        pickOrder(c.str("pickOrderId"));
        JsonArray ids = c.data().getAsJsonArray("doIdList");
        if (ids == null || ids.size() == 0) {
            throw new Refusal(33, "没有DO");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject d = server.find("deliveryOrders", "doId", id.getAsString());
            if (d == null || !str(d, "pickOrderId").equals(c.str("pickOrderId"))) {
                throw new Refusal(34, "DO不属于该拣货单: " + id.getAsString());
            }
            out.add(d);
        }
        return out;
    }

    /** The DOs reviewed (status "2"), packed in packNo where the pick order needs packing. */
    private JsonElement confirmOk(Call c) throws Refusal {
        c.user();
        List<JsonObject> dos = listedDos(c);
        JsonObject p = pickOrder(c.str("pickOrderId"));
        if (p.has("needPack") && p.get("needPack").getAsBoolean() && c.str("packNo").isEmpty()) {
            throw new Refusal(35, "请扫描包材");
        }
        for (JsonObject d : dos) {
            if (str(d, "status").equals("2")) {
                throw new Refusal(36, str(d, "doId") + "已复核");
            }
        }
        for (JsonObject d : dos) {
            d.addProperty("status", "2");
            d.addProperty("packNo", c.str("packNo"));
        }
        return null;
    }

    /** The review of reviewed DOs undone. */
    private JsonElement recall(Call c) throws Refusal {
        c.user();
        List<JsonObject> dos = listedDos(c);
        for (JsonObject d : dos) {
            if (!str(d, "status").equals("2")) {
                throw new Refusal(37, str(d, "doId") + "未复核");
            }
        }
        for (JsonObject d : dos) {
            d.addProperty("status", "0");
        }
        return null;
    }

    /** The merge tag's check, null before it is confirmed. */
    private JsonObject task(String mergetag) {
        return server.find("reviewTasks", "mergetag", mergetag);
    }

    private boolean checked(String mergetag) {
        JsonObject t = task(mergetag);
        return t != null && t.get("finished").getAsBoolean();
    }

    /** The confirmed check of a merge tag, not finished. */
    private JsonObject openTask(String mergetag) throws Refusal {
        JsonObject t = task(mergetag);
        if (t == null) {
            throw new Refusal(40, mergetag + "未开始复核");
        }
        if (t.get("finished").getAsBoolean()) {
            throw new Refusal(41, mergetag + "已复核完成");
        }
        return t;
    }

    /** The unchecked merge tags whose tag or DO holds the query, a page of 20 from page 0. */
    private JsonElement queryMergetags(Call c) throws Refusal {
        c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.db().getAsJsonArray("deliveryOrders")) {
            JsonObject d = e.getAsJsonObject();
            String tag = str(d, "mergetag");
            if (!tag.isEmpty() && !checked(tag) && (tag.contains(c.str("queryParameter")) || str(d, "doId").contains(c.str("queryParameter")))) {
                all.add(copy(d, "mergetag", "doId"));
            }
        }
        int page = c.data().has("page") ? c.data().get("page").getAsInt() : 0;
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            rows.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("queryMergetagDtos", rows);
        return out;
    }

    /** Starts the merge tag's check, or goes on with it: its lines, task and box. */
    private JsonElement confirmDoCheck(Call c) throws Refusal {
        c.user();
        String tag = c.str("mergetag");
        List<JsonObject> dos = server.where("deliveryOrders", "mergetag", tag);
        if (dos.isEmpty()) {
            throw new Refusal(31, "合并标签不存在: " + tag);
        }
        if (checked(tag)) {
            throw new Refusal(41, tag + "已复核完成");
        }
        JsonObject t = task(tag);
        if (t == null) {
            JsonArray tasks = server.db().getAsJsonArray("reviewTasks");
            t = new JsonObject();
            t.addProperty("reviewTaskId", tasks.size() + 1);
            t.addProperty("mergetag", tag);
            t.addProperty("finished", false);
            t.add("labels", new JsonArray());
            tasks.add(t);
        }
        JsonArray lines = new JsonArray();
        for (JsonObject d : dos) {
            addLines(lines, d);
        }
        JsonObject out = copy(t, "reviewTaskId", "boxId");
        out.add("pickOrderId", dos.get(0).get("pickOrderId"));
        out.add("wmReviewItemDtos", lines);
        return out;
    }

    private JsonElement generateBoxId(Call c) throws Refusal {
        c.user();
        JsonObject out = new JsonObject();
        out.addProperty("boxId", String.format("BX%04d", ++boxCount));
        return out;
    }

    /** The box taken for the merge tag's check, unless another merge tag has it. */
    private JsonElement boxScanCheck(Call c) throws Refusal {
        c.user();
        JsonObject t = openTask(c.str("mergetag"));
        String boxId = c.str("boxId");
        if (boxId.isEmpty()) {
            throw new Refusal(42, "箱号为空");
        }
        for (JsonElement e : server.db().getAsJsonArray("reviewTasks")) {
            if (boxId.equals(str(e.getAsJsonObject(), "boxId")) && e != t) {
                throw new Refusal(43, boxId + "已被其他合并标签使用");
            }
        }
        t.addProperty("boxId", boxId);
        return null;
    }

    /** The materials of the merge tag's customer that the scanned code or PN stands for. */
    private JsonElement checkScanPn(Call c) throws Refusal {
        c.user();
        openTask(c.str("mergetag"));
        JsonArray found = materials(str(server.where("deliveryOrders", "mergetag", c.str("mergetag")).get(0), "custId"), c.str("scanValue"));
        if (found.size() == 0) {
            throw new Refusal(45, "物料不存在: " + c.str("scanValue"));
        }
        for (JsonElement m : found) {
            m.getAsJsonObject().addProperty("pn", c.str("scanValue"));
        }
        JsonObject out = new JsonObject();
        out.add("materialList", found);
        return out;
    }

    /** A box label of the material (its quantity), or one SN of it (one), each checked once a merge tag. */
    private JsonElement checkScanBoxSN(Call c) throws Refusal {
        c.user();
        JsonArray checked = openTask(c.str("mergetag")).getAsJsonArray("labels");
        JsonObject label = null;
        for (JsonElement e : server.db().getAsJsonArray("boxLabels")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "boxBarCode").equals(c.str("boxBarCode")) && str(l, "materialId").equals(c.str("materialId"))) {
                label = l;
            }
        }
        if (label == null) {
            throw new Refusal(46, "标签不存在: " + c.str("boxBarCode"));
        }
        int scanQty = label.get("qty").getAsInt();
        if (!c.str("sn").isEmpty()) {
            if (!label.getAsJsonArray("sns").contains(new JsonPrimitive(c.str("sn")))) {
                throw new Refusal(47, c.str("sn") + "不属于该箱");
            }
            scanQty = 1;
        }
        String code = c.str("sn").isEmpty() ? c.str("boxBarCode") : c.str("sn");
        if (checked.contains(new JsonPrimitive(code))) {
            throw new Refusal(51, code + "已复核");
        }
        checked.add(code);
        int sumQty = 0;
        for (JsonObject d : server.where("deliveryOrders", "mergetag", c.str("mergetag"))) {
            for (JsonElement item : d.getAsJsonArray("items")) {
                if (str(item.getAsJsonObject(), "materialId").equals(c.str("materialId"))) {
                    sumQty += item.getAsJsonObject().get("qty").getAsInt();
                }
            }
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("sumQty", sumQty);
        scan.addProperty("scanQty", scanQty);
        JsonObject box = copy(label, "boxBarCode", "bom", "model", "qty");
        box.addProperty("sn", c.str("sn"));
        JsonArray boxes = new JsonArray();
        boxes.add(box);
        JsonObject out = new JsonObject();
        out.add("scanPnDto", scan);
        out.add("boxInfo", boxes);
        return out;
    }

    /** Finishes the merge tag's check when the box holds every line in full. */
    private JsonElement submitDoCheck(Call c) throws Refusal {
        c.user();
        JsonObject t = openTask(c.str("mergetag"));
        if (!str(t, "reviewTaskId").equals(c.str("reviewTaskId"))) {
            throw new Refusal(48, "复核任务不符: " + c.str("reviewTaskId"));
        }
        if (!c.str("boxId").equals(str(t, "boxId"))) {
            throw new Refusal(49, "箱号未登记: " + c.str("boxId"));
        }
        JsonArray items = c.data().getAsJsonArray("items");
        for (JsonObject d : server.where("deliveryOrders", "mergetag", c.str("mergetag"))) {
            for (JsonElement e : d.getAsJsonArray("items")) {
                int checked = 0;
                for (JsonElement i : items == null ? new JsonArray() : items) {
                    JsonObject item = i.getAsJsonObject();
                    if (str(item, "doId").equals(str(d, "doId")) && str(item, "materialId").equals(str(e.getAsJsonObject(), "materialId"))) {
                        checked += item.get("checkQty").getAsInt();
                    }
                }
                if (checked != e.getAsJsonObject().get("qty").getAsInt()) {
                    throw new Refusal(50, "复核未完成: " + str(d, "doId") + " " + str(e.getAsJsonObject(), "materialId"));
                }
            }
        }
        t.addProperty("finished", true);
        t.add("items", items);
        return null;
    }
}
