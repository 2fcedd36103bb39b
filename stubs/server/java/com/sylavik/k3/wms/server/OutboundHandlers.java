/*
 * Part of the stand-in for the warehouse server (see StandInServer): the methods of outbound
 * physical delivery, weighing and single picking, computed from data.json's outbound orders, lines
 * and labels, weighing orders and boxes, and single-pick lines with their materials' package
 * levels. Physical delivery: the orders by status or id, a page at a time (AppOutboundOrder), a
 * carrier for an unscheduled order (AppAssignCarrier), an order's lines (AppOutBounOrderInfo), its
 * labels of a box or SN (AppScanBoxOrSn) and the picked labels shipped
 * (AppSumberTureOutBoundOrder). Weighing: the pick orders with boxes to weigh
 * (AppWeighedGetPickOrderData), the boxes and orders of an order or pick order
 * (AppWeighedGetOrderData), the weight of boxes on the scale (AppWeighedSubmit). Single picking:
 * a pick order's next line (AppSinglePickGetMaterial) and its quantity picked (AppSinglePickConfirm).
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.sylavik.k3.wms.server.StandInServer.copy;
import static com.sylavik.k3.wms.server.StandInServer.houseId;
import static com.sylavik.k3.wms.server.StandInServer.str;

final class OutboundHandlers {

    private static final String SCHEDULED = "0035";
    private static final String SHIPPED = "0090";

    private final StandInServer server;

    private OutboundHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        OutboundHandlers h = new OutboundHandlers(server);
        server.handle("AppOutboundOrder", h::outboundOrders);
        server.handle("AppAssignCarrier", h::assignCarrier);
        server.handle("AppOutBounOrderInfo", h::orderInfo);
        server.handle("AppScanBoxOrSn", h::scanBoxOrSn);
        server.handle("AppSumberTureOutBoundOrder", h::ship);
        server.handle("AppWeighedGetPickOrderData", h::weighPickOrders);
        server.handle("AppWeighedGetOrderData", h::weighOrderData);
        server.handle("AppWeighedSubmit", h::weigh);
        server.handle("AppSinglePickGetMaterial", h::pickLine);
        server.handle("AppSinglePickConfirm", h::confirmPick);
    }

    private JsonObject order(Call c, String doId) throws Refusal {
        return server.inHouse(c, "outboundOrders", "doId", doId, "订单");
    }

    /** The order, scheduled and not shipped yet. */
    private JsonObject deliverable(Call c, String doId) throws Refusal {
        JsonObject order = order(c, doId);
        String status = str(order, "orderStatus");
        if (!status.equals(SCHEDULED)) {
            throw new Refusal(81, doId + (status.equals(SHIPPED) ? "已出库" : "未调度"));
        }
        return order;
    }

    /** A page (pageIndex from 1) of the house's orders with the order id, else with the status. */
    private JsonElement outboundOrders(Call c) throws Refusal {
        String orderId = c.str("orderId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : server.inHouse(c, "outboundOrders", null, null)) {
            if (orderId.isEmpty() ? str(o, "orderStatus").equals(c.str("status"))
                    : str(o, "doId").equals(orderId) || ("," + str(o, "custOrderIdList") + ",").contains("," + orderId + ",")) {
                found.add(o);
            }
        }
        int size = c.data().get("pageSize").getAsInt();
        int from = (c.data().get("pageIndex").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject o : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject row = copy(o, "doId", "orderStatus", "custOrderIdList");
            row.addProperty("scheduled", !str(o, "carrierId").isEmpty());
            page.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", page);
        return out;
    }

    private JsonElement assignCarrier(Call c) throws Refusal {
        JsonObject order = order(c, c.str("orderId"));
        if (!str(order, "carrierId").isEmpty()) {
            throw new Refusal(82, c.str("orderId") + "已调度");
        }
        JsonElement carriers = server.db().getAsJsonObject("enums").getAsJsonObject("BaCarrier").get(houseId(c));
        boolean known = false;
        for (JsonElement carrier : carriers == null ? new JsonArray() : carriers.getAsJsonArray()) {
            known |= str(carrier.getAsJsonObject(), "id").equals(c.str("carrierId"));
        }
        if (!known) {
            throw new Refusal(83, "承运商不存在: " + c.str("carrierId"));
        }
        order.addProperty("carrierId", c.str("carrierId"));
        order.addProperty("orderStatus", SCHEDULED);
        return new JsonObject();
    }

    private JsonElement orderInfo(Call c) throws Refusal {
        deliverable(c, c.str("doId"));
        JsonArray lines = new JsonArray();
        for (JsonObject line : server.where("outboundLines", "doId", c.str("doId"))) {
            lines.add(copy(line, "item", "stockName", "batch3", "batch4", "qty"));
        }
        JsonObject out = new JsonObject();
        out.add("list", lines);
        return out;
    }

    /** The order's labels in the scanned box (type 0) or with the scanned SN (type 1). */
    private JsonElement scanBoxOrSn(Call c) throws Refusal {
        deliverable(c, c.str("doId"));
        JsonArray labels = new JsonArray();
        for (JsonObject label : server.where("outboundLabels", "doId", c.str("doId"))) {
            if (str(label, c.str("type").equals("1") ? "batch6" : "batch2").equals(c.str("text"))) {
                labels.add(copy(label, "id", "item", "batch2", "batch3", "batch6", "aqty"));
            }
        }
        if (labels.size() == 0) {
            throw new Refusal(84, "标签不属于该订单: " + c.str("text"));
        }
        JsonObject out = new JsonObject();
        out.add("textStorage", labels);
        return out;
    }

    /** Records each line's picked labels and quantities; the order is then shipped. */
    private JsonElement ship(Call c) throws Refusal {
        deliverable(c, c.str("doId"));
        List<JsonObject> lines = server.where("outboundLines", "doId", c.str("doId"));
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement a : c.data().getAsJsonArray("accepts")) {
            String item = str(a.getAsJsonObject(), "doItemId");
            JsonObject line = null;
            for (JsonObject l : lines) {
                line = str(l, "item").equals(item) ? l : line;
            }
            if (line == null) {
                throw new Refusal(85, "订单行不存在: " + item);
            }
            int qty = 0;
            for (JsonElement s : a.getAsJsonObject().getAsJsonArray("storages")) {
                JsonObject label = server.find("outboundLabels", "id", str(s.getAsJsonObject(), "seqid"));
                int pick = s.getAsJsonObject().get("pickqty").getAsInt();
                if (label == null || !str(label, "doId").equals(c.str("doId")) || !str(label, "item").equals(item)
                        || pick < 0 || pick > label.get("aqty").getAsInt()) {
                    throw new Refusal(86, "标签或数量有误: " + str(s.getAsJsonObject(), "seqid"));
                }
                qty += pick;
            }
            JsonObject record = new JsonObject();
            record.add("line", line);
            record.addProperty("qty", qty);
            picked.add(record);
        }
        for (JsonObject record : picked) {
            record.getAsJsonObject("line").addProperty("pickedQty", record.get("qty").getAsInt());
        }
        order(c, c.str("doId")).addProperty("orderStatus", SHIPPED);
        return new JsonObject();
    }

    private List<JsonObject> boxesToWeigh(String orderNo) {
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonObject box : server.where("weighBoxes", "orderNo", orderNo)) {
            if (str(box, "weighId").isEmpty()) {
                boxes.add(box);
            }
        }
        return boxes;
    }

    private JsonElement weighPickOrders(Call c) throws Refusal {
        JsonArray ids = new JsonArray();
        for (JsonObject order : server.inHouse(c, "weighOrders", null, null)) {
            if (!boxesToWeigh(str(order, "orderNo")).isEmpty() && !ids.contains(order.get("pickOrderId"))) {
                ids.add(order.get("pickOrderId"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("pickOrderIds", ids);
        return out;
    }

    /** The boxes to weigh of the order (orderNo), or of the pick order's orders, and those orders. */
    private JsonElement weighOrderData(Call c) throws Refusal {
        boolean byOrder = c.str("pickOrderId").isEmpty();
        String key = byOrder ? c.str("orderNo") : c.str("pickOrderId");
        List<JsonObject> orders = server.inHouse(c, "weighOrders", byOrder ? "orderNo" : "pickOrderId", key);
        if (orders.isEmpty()) {
            throw new Refusal(87, "单号不存在: " + key);
        }
        JsonArray boxDtos = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject order : orders) {
            List<JsonObject> boxes = boxesToWeigh(str(order, "orderNo"));
            for (JsonObject box : boxes) {
                JsonObject dto = copy(box, "boxId", "carrierName", "trafficNum");
                dto.add("mergetag", order.get("orderNo"));
                boxDtos.add(dto);
            }
            if (!boxes.isEmpty()) {
                JsonObject item = copy(order, "orderNo", "weight", "volume");
                item.addProperty("number", boxes.size());
                items.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("boxDtos", boxDtos);
        out.add("orders", items);
        return out;
    }

    /** Records a weighing: each box gets its id and the weight of the boxes on the scale. */
    private JsonElement weigh(Call c) throws Refusal {
        BigDecimal weight;
        try {
            weight = new BigDecimal(c.str("weight"));
        } catch (NumberFormatException e) {
            weight = BigDecimal.ZERO;
        }
        JsonArray boxIds = c.data().getAsJsonArray("boxIds");
        if (weight.signum() <= 0 || boxIds == null || boxIds.size() == 0) {
            throw new Refusal(88, "请输入箱子和重量");
        }
        List<JsonObject> boxes = new ArrayList<>();
        for (JsonElement id : boxIds) {
            JsonObject box = server.find("weighBoxes", "boxId", id.getAsString());
            if (box == null || server.inHouse(c, "weighOrders", "orderNo", str(box, "orderNo")).isEmpty()) {
                throw new Refusal(89, "箱号不存在: " + id.getAsString());
            }
            if (!str(box, "weighId").isEmpty()) {
                throw new Refusal(90, id.getAsString() + "已称重");
            }
            boxes.add(box);
        }
        JsonArray weighings = server.db().getAsJsonArray("weighings");
        JsonObject weighing = new JsonObject();
        weighing.addProperty("weighId", String.format("W%04d", weighings.size() + 1));
        weighing.add("boxIds", boxIds);
        weighing.addProperty("weight", weight.toPlainString());
        weighings.add(weighing);
        for (JsonObject box : boxes) {
            box.add("weighId", weighing.get("weighId"));
            box.add("weight", weighing.get("weight"));
        }
        return copy(weighing, "weighId");
    }

    private List<JsonObject> pickLines(Call c, String pickOrderId) throws Refusal {
        List<JsonObject> lines = server.inHouse(c, "singlePicks", "pickOrderId", pickOrderId);
        if (lines.isEmpty()) {
            throw new Refusal(91, "拣货单不存在: " + pickOrderId);
        }
        return lines;
    }

    private static int left(JsonObject line) {
        return line.get("qty").getAsInt() - line.get("pickedQty").getAsInt();
    }

    /** The pick order's first line not picked in full, with the package levels of its material. */
    private JsonElement pickLine(Call c) throws Refusal {
        for (JsonObject line : pickLines(c, c.str("pickOrderId"))) {
            if (left(line) > 0) {
                JsonObject out = copy(line, "itemId", "materialId", "placeId");
                out.addProperty("qty", left(line));
                JsonArray levels = new JsonArray();
                for (JsonObject level : server.where("materialPackages", "materialId", str(line, "materialId"))) {
                    levels.add(copy(level, "packageLevel", "packageName", "transRatio"));
                }
                out.add("packageDtos", levels);
                return out;
            }
        }
        throw new Refusal(92, c.str("pickOrderId") + "已拣完");
    }

    private JsonElement confirmPick(Call c) throws Refusal {
        for (JsonObject line : pickLines(c, c.str("pickOrderId"))) {
            if (str(line, "itemId").equals(c.str("itemId"))) {
                int qty = c.data().get("qty").getAsInt();
                if (qty <= 0 || qty > left(line)) {
                    throw new Refusal(93, "拣货数量应在1到" + left(line) + "之间");
                }
                line.addProperty("pickedQty", line.get("pickedQty").getAsInt() + qty);
                return null;
            }
        }
        throw new Refusal(94, "拣货行不存在: " + c.str("itemId"));
    }
}
