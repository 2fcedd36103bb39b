/*
 * Part of the stand-in for the warehouse server (see StandInServer): inbound shelving's methods,
 * computed from data.json's putaways, putaway lines, places and containers. A putaway's pending
 * lines by container (AppRkCheckPutawayId), the containers waiting in the house
 * (AppRkGetNoPutawayContainer), the check of a place or container (AppCheckPlaceContainer) and the
 * confirm of lines to a place and container (AppRkConfirmPutawayByContainer). A line is pending
 * until confirmed ("done").
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import static com.sylavik.k3.wms.server.StandInServer.houseId;
import static com.sylavik.k3.wms.server.StandInServer.str;

final class ShelvesHandlers {

    private final StandInServer server;

    private ShelvesHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        ShelvesHandlers h = new ShelvesHandlers(server);
        server.handle("AppRkCheckPutawayId", h::checkPutawayId);
        server.handle("AppRkGetNoPutawayContainer", h::noPutawayContainers);
        server.handle("AppCheckPlaceContainer", h::checkPlaceContainer);
        server.handle("AppRkConfirmPutawayByContainer", h::confirmByContainer);
    }

    /**
     * The pending lines that match, grouped by container in the order first met: each group has
     * its lines (under linesKey, the real place and container preset to the planned ones), the
     * planned place, the pending qty and the container's qty over all its matching lines (sumQty).
     */
    private JsonArray groups(Predicate<JsonObject> match, String linesKey) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (JsonElement e : server.db().getAsJsonArray("putawayLines")) {
            JsonObject line = e.getAsJsonObject();
            if (!match.test(line)) {
                continue;
            }
            String containerId = str(line, "containerId");
            sums.merge(containerId, line.get("qty").getAsBigDecimal(), BigDecimal::add);
            if (line.has("done")) {
                continue;
            }
            JsonObject group = groups.computeIfAbsent(containerId, k -> {
                JsonObject g = new JsonObject();
                g.addProperty("containerId", k);
                g.add("placeId", line.get("placeId"));
                g.addProperty("qty", BigDecimal.ZERO);
                g.add(linesKey, new JsonArray());
                return g;
            });
            JsonObject out = line.deepCopy();
            out.add("realPlaceId", line.get("placeId"));
            out.add("realContainerId", line.get("containerId"));
            group.getAsJsonArray(linesKey).add(out);
            group.addProperty("qty", group.get("qty").getAsBigDecimal().add(line.get("qty").getAsBigDecimal()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject group : groups.values()) {
            group.addProperty("sumQty", sums.get(str(group, "containerId")));
            out.add(group);
        }
        return out;
    }

    private JsonObject pendingOf(String putawayId) {
        JsonObject out = new JsonObject();
        out.add("putawayDetailGroupByContainerIdDtos", groups(l -> str(l, "putawayId").equals(putawayId), "putawayDetailQueryDtos"));
        return out;
    }

    private JsonElement checkPutawayId(Call c) throws Refusal {
        String putawayId = c.str("putawayId");
        server.inHouse(c, "putaways", "putawayId", putawayId, "上架单");
        JsonObject out = pendingOf(putawayId);
        if (out.getAsJsonArray("putawayDetailGroupByContainerIdDtos").size() == 0) {
            throw new Refusal(32, putawayId + "无待上架明细");
        }
        return out;
    }

    /** The waiting containers of the house's putaways; with a containerId, that one alone. */
    private JsonElement noPutawayContainers(Call c) throws Refusal {
        String house = houseId(c);
        String containerId = c.str("containerId");
        JsonArray out = groups(l -> str(server.find("putaways", "putawayId", str(l, "putawayId")), "houseId").equals(house)
                && (containerId.isEmpty() || str(l, "containerId").equals(containerId)), "putawayItemDtos");
        if (!containerId.isEmpty() && out.size() == 0) {
            throw new Refusal(33, containerId + "无待上架明细");
        }
        return out;
    }

    /**
     * A place that stock may be put on, with whether it needs a container and the container on it;
     * or a container for a place; or, with no place named (a pallet's target), a container and the
     * place it is on.
     */
    private JsonElement checkPlaceContainer(Call c) throws Refusal {
        JsonObject out = new JsonObject();
        if ("container".equals(c.str("type")) && c.str("placeId").isEmpty()) {
            JsonObject container = server.inHouse(c, "containers", "containerId", c.str("containerId"), "容器");
            out.add("placeId", container.get("placeId"));
            out.addProperty("needContainer", true);
            out.add("containerId", container.get("containerId"));
            return out;
        }
        JsonObject place = WarehousingHandlers.usable(server.inHouse(c, "places", "placeId", c.str("placeId"), "库位"));
        out.add("placeId", place.get("placeId"));
        out.add("needContainer", place.get("needContainer"));
        if ("container".equals(c.str("type"))) {
            out.add("containerId", server.inHouse(c, "containers", "containerId", c.str("containerId"), "容器").get("containerId"));
            server.stockOnlyOn(c.str("containerId"), str(place, "placeId"));
        } else {
            JsonObject onPlace = server.find("containers", "placeId", str(place, "placeId"));
            out.addProperty("containerId", str(onPlace, "containerId"));
        }
        return out;
    }

    /** Confirms each line to its real place and container, which moves there; answers what is still pending. */
    private JsonElement confirmByContainer(Call c) throws Refusal {
        String putawayId = c.str("putawayId");
        server.inHouse(c, "putaways", "putawayId", putawayId, "上架单");
        JsonArray lines = c.data().getAsJsonArray("containerList");
        if (lines == null || lines.size() == 0) {
            throw new Refusal(34, "没有上架明细");
        }
        for (JsonElement e : lines) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject line = server.find("putawayLines", "id", str(sent, "id"));
            if (line == null) {
                throw new Refusal(35, "上架明细不存在: " + str(sent, "id"));
            }
            if (line.has("done")) {
                throw new Refusal(36, "明细已上架: " + str(sent, "id"));
            }
            JsonObject place = server.inHouse(c, "places", "placeId", str(sent, "realPlaceId"), "库位");
            if (place.get("needContainer").getAsBoolean() || !str(sent, "realContainerId").isEmpty()) {
                server.inHouse(c, "containers", "containerId", str(sent, "realContainerId"), "容器");
            }
        }
        for (JsonElement e : lines) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject line = server.find("putawayLines", "id", str(sent, "id"));
            line.addProperty("done", true);
            line.add("realPlaceId", sent.get("realPlaceId"));
            line.add("realContainerId", sent.get("realContainerId"));
            JsonObject container = server.find("containers", "containerId", str(sent, "realContainerId"));
            if (container != null) {
                container.add("placeId", sent.get("realPlaceId"));
            }
        }
        return pendingOf(putawayId);
    }
}
