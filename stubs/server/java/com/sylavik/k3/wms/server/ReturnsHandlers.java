/*
 * Part of the stand-in for the warehouse server (see StandInServer): the returns flows' methods,
 * computed from data.json's enums, return parcels, packages, PNs and POs.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.server.StandInServer.Call;
import com.sylavik.k3.wms.server.StandInServer.Refusal;

import static com.sylavik.k3.wms.server.StandInServer.str;

/**
 * Returns: enum values, collecting return parcels into packages, and the quality control of a
 * package (its PN lines, the POs it may match, the result).
 */
final class ReturnsHandlers {

    private final StandInServer server;

    private ReturnsHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        ReturnsHandlers h = new ReturnsHandlers(server);
        server.handle("AppEnumGetValues", h::enumValues);
        server.handle("AppPackageCheckMailNo", h::checkMailNo);
        server.handle("AppCreatePackage", h::createPackage);
        server.handle("AppPackageQtCheckMailNo", h::qtCheckMailNo);
        server.handle("AppPackageQtCheckPn", h::qtCheckPn);
        server.handle("AppQtPackageMatchingPo", h::matchingPo);
        server.handle("AppQtCreatePackage", h::qtCreatePackage);
    }

    /** The values of an enum type; ext (a house id, say) narrows them where the type is kept per ext. */
    private JsonElement enumValues(Call c) throws Refusal {
        c.user();
        JsonElement type = server.db().getAsJsonObject("enums").get(c.str("enumType"));
        if (type == null) {
            throw new Refusal(10, "未知的枚举类型: " + c.str("enumType"));
        }
        JsonElement values = type.isJsonArray() ? type : type.getAsJsonObject().get(c.str("ext"));
        JsonObject out = new JsonObject();
        out.add("enumDtoList", values == null ? new JsonArray() : values.deepCopy());
        return out;
    }

    /** A return parcel, known and not packaged yet. */
    private JsonObject parcel(String mailNo) throws Refusal {
        JsonObject mail = server.find("returnMails", "mailNo", mailNo);
        if (mail == null) {
            throw new Refusal(11, "物流单号不存在: " + mailNo);
        }
        if (!str(mail, "packageId").isEmpty()) {
            throw new Refusal(12, mailNo + "已打包");
        }
        return mail;
    }

    private JsonElement checkMailNo(Call c) throws Refusal {
        c.user();
        JsonObject mail = parcel(c.str("mailNo"));
        if (!str(mail, "carrierId").equals(c.str("carrierId"))) {
            throw new Refusal(13, c.str("mailNo") + "不属于所选承运商");
        }
        JsonObject out = new JsonObject();
        out.add("carrierId", mail.get("carrierId"));
        out.add("mailNo", mail.get("mailNo"));
        return out;
    }

    private JsonElement createPackage(Call c) throws Refusal {
        c.user();
        JsonArray items = c.data().getAsJsonArray("packageItems");
        if (items == null || items.size() == 0) {
            throw new Refusal(14, "包裹为空");
        }
        JsonArray packages = server.db().getAsJsonArray("returnPackages");
        String packageId = String.format("PK%04d", packages.size() + 1);
        for (JsonElement item : items) {
            parcel(str(item.getAsJsonObject(), "mailNo"));
        }
        JsonObject pkg = new JsonObject();
        pkg.addProperty("packageId", packageId);
        pkg.addProperty("qcDone", false);
        for (JsonElement item : items) {
            server.find("returnMails", "mailNo", str(item.getAsJsonObject(), "mailNo")).addProperty("packageId", packageId);
        }
        packages.add(pkg);
        JsonObject out = new JsonObject();
        out.addProperty("packageId", packageId);
        return out;
    }

    /** The packaged, not yet checked parcel of the mail number. */
    private JsonObject packagedParcel(String mailNo) throws Refusal {
        JsonObject mail = server.find("returnMails", "mailNo", mailNo);
        if (mail == null || str(mail, "packageId").isEmpty()) {
            throw new Refusal(15, mailNo + "未打包");
        }
        if (server.find("returnPackages", "packageId", str(mail, "packageId")).get("qcDone").getAsBoolean()) {
            throw new Refusal(16, mailNo + "已质检");
        }
        return mail;
    }

    private JsonElement qtCheckMailNo(Call c) throws Refusal {
        c.user();
        JsonObject mail = packagedParcel(c.str("mailNo"));
        JsonObject out = new JsonObject();
        out.add("mailNo", mail.get("mailNo"));
        out.add("custId", mail.get("custId"));
        out.add("custName", server.find("customers", "custId", str(mail, "custId")).get("custName"));
        return out;
    }

    /** The material lines the customer's PN stands for. */
    private JsonElement qtCheckPn(Call c) throws Refusal {
        c.user();
        JsonArray lines = new JsonArray();
        for (JsonElement e : server.db().getAsJsonArray("materialPns")) {
            JsonObject pn = e.getAsJsonObject();
            if (str(pn, "pn").equals(c.str("pn")) && str(pn, "custId").equals(c.str("custId"))) {
                JsonObject line = new JsonObject();
                line.add("materialId", pn.get("materialId"));
                line.add("pn", pn.get("pn"));
                lines.add(line);
            }
        }
        if (lines.size() == 0) {
            throw new Refusal(17, "PN不存在: " + c.str("pn"));
        }
        JsonObject out = new JsonObject();
        out.add("pnList", lines);
        return out;
    }

    /** The customer's POs whose fields equal every field the form filled in. */
    private JsonElement matchingPo(Call c) throws Refusal {
        c.user();
        JsonArray pos = new JsonArray();
        for (JsonElement e : server.db().getAsJsonArray("returnPos")) {
            JsonObject po = e.getAsJsonObject();
            boolean match = str(po, "custId").equals(c.str("custId"));
            for (String key : new String[] {"oriOrderId", "oriCustTradeId", "sender", "senderTel"}) {
                match &= c.str(key).isEmpty() || c.str(key).equals(str(po, key));
            }
            if (match) {
                JsonObject item = new JsonObject();
                item.add("poId", po.get("poId"));
                pos.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("poList", pos);
        return out;
    }

    /** Records the check of a package; the package is then done. */
    private JsonElement qtCreatePackage(Call c) throws Refusal {
        c.user();
        JsonObject pkgData = c.data().getAsJsonObject("wmReturnPakage");
        JsonObject mail = packagedParcel(str(pkgData, "mailNo"));
        JsonArray lines = c.data().getAsJsonArray("pnList");
        if (lines == null || lines.size() == 0) {
            throw new Refusal(18, "没有质检明细");
        }
        for (String poId : str(pkgData, "poIdList").split(",")) {
            JsonObject po = server.find("returnPos", "poId", poId);
            if (!poId.isEmpty() && (po == null || !str(po, "custId").equals(str(mail, "custId")))) {
                throw new Refusal(19, "采购单不存在: " + poId);
            }
        }
        JsonArray results = server.db().getAsJsonArray("qcResults");
        JsonObject result = new JsonObject();
        result.addProperty("qcId", String.format("QC%04d", results.size() + 1));
        result.add("mailNo", mail.get("mailNo"));
        result.add("poIdList", pkgData.get("poIdList"));
        result.add("pnList", lines);
        results.add(result);
        server.find("returnPackages", "packageId", str(mail, "packageId")).addProperty("qcDone", true);
        JsonObject out = new JsonObject();
        out.add("qcId", result.get("qcId"));
        return out;
    }
}
