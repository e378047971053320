// Part of the backend stand-in (a small replacement of the app's HTTP JSON backend), written for this
// project from the app's callers; not the real backend. This file holds the in-memory records, the
// seed loading (stubs/seed.json) and the JSON shapes that the app's DTOs (com.evmelix.app.api) read.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Model {
    private Model() {}

    static final long DAY = 86_400_000L;

    static final class User {
        String id = "", uid = "", email = "", password = "", role = "customer", nickname = "", avatar = "";
        String tenantId = "", gender = "unknown", deviceId = "", refundStatus = "none";
        double balance, deposit;
        int online, acceptOrder, isCs;
        long depositUnlockAt, bossExpiry, createdAt, workerSince, chatReadAt;

        /** UserDto. */
        Map<String, Object> dto() {
            Map<String, Object> m = pub();
            m.put("tenantId", tenantId);
            m.put("balance", balance);
            m.put("deposit", deposit);
            m.put("accept_order", acceptOrder);
            m.put("deposit_unlock_at", depositUnlockAt);
            m.put("deposit_refund_status", refundStatus);
            return m;
        }

        /** UserDto as others see it (search results): no money, no shop. */
        Map<String, Object> pub() {
            return map("id", id, "email", email, "role", role, "nickname", nickname, "avatar", avatar,
                    "uid", uid, "gender", gender, "online", online, "isCs", isCs);
        }

        String name() { return nickname.isEmpty() ? email : nickname; }
    }

    static final class Tenant {
        String id = "", name = "", desc = "", icon = "", color = "", wx = "", qq = "";
        double rating = 5.0;
        int sales, edits;
        List<String> tags = new ArrayList<>();

        Map<String, Object> dto() {
            return map("id", id, "name", name, "desc", desc, "icon", icon, "color", color,
                    "rating", rating, "sales", sales, "tags", new ArrayList<>(tags));
        }

        Map<String, Object> cfg() { return map("name", name, "desc", desc, "service_wx", wx, "service_qq", qq); }
    }

    static final class Option {
        String label = "";
        double add;
    }

    static final class Good {
        String id = "", tenantId = "", game = "", title = "", unit = "", cover = "", desc = "";
        double price, originPrice, rating = 5.0;
        int sales;
        List<Option> options = new ArrayList<>();

        Map<String, Object> dto() {
            List<Object> opts = new ArrayList<>();
            for (Option o : options) opts.add(map("label", o.label, "add", o.add));
            return map("id", id, "tenant_id", tenantId, "game", game, "title", title, "price", price,
                    "origin_price", originPrice, "unit", unit, "sales", sales, "rating", rating,
                    "cover", cover, "desc", desc, "options", opts);
        }
    }

    static final class Order {
        String id = "", orderNo = "", title = "", cover = "", optionLabel = "", account = "", remark = "";
        String status = "unpaid", tenantId = "", goodId = "", game = "", customerId = "", workerId = "";
        String couponId = "", uidFrom = "", uidTo = "", customFields = "", customer = "", workerEmail = "";
        String shopName = "", comment = "";
        double price, platformFee, bossFee, workerPay, escrow, feeRate;
        long createdAt, frozenUntil, completedAt, settledAt;
        int dispute, rating;

        /** Order. */
        Map<String, Object> dto() {
            return map("id", id, "order_no", orderNo, "title", title, "cover", cover, "option_label", optionLabel,
                    "price", price, "account", account, "remark", remark, "status", status,
                    "platform_fee", platformFee, "boss_fee", bossFee, "worker_pay", workerPay,
                    "created_at", createdAt, "tenant_id", tenantId, "good_id", goodId,
                    "customer_id", customerId, "worker_id", workerId, "escrow_amount", escrow,
                    "coupon_id", couponId, "fee_rate", feeRate, "frozen_until", frozenUntil,
                    "dispute", dispute, "completed_at", completedAt, "settled_at", settledAt,
                    "uid_from", uidFrom, "uid_to", uidTo, "custom_fields", customFields,
                    "customer", customer, "workerEmail", workerEmail, "shopName", shopName,
                    "rating", rating, "comment", comment);
        }

        /** HallOrder: the account is masked. */
        Map<String, Object> hallDto() {
            return map("id", id, "order_no", orderNo, "title", title, "price", price, "game", game,
                    "cover", cover, "tenant_id", tenantId, "status", status, "created_at", createdAt,
                    "accountMask", mask(account), "shopName", shopName);
        }
    }

    static final class Flow {
        String userId = "", type = "", title = "", orderNo = "";
        double amount;
        long at;
    }

    static final class Chat {
        long id, at;
        String userId = "", sender = "", content = "";

        Map<String, Object> dto() {
            return map("id", id, "user_id", userId, "sender", sender, "content", content, "created_at", at);
        }
    }

    static final class Dm {
        long id, at;
        String from = "", to = "", content = "";
    }

    static final class FriendReq {
        long id, at;
        String from = "", to = "";
    }

    static final class Coupon {
        String id = "", tenantId = "", title = "", status = "active";
        double amount, minSpend;
        int total, used;
        long expireAt, createdAt;
    }

    static final class Code {
        String code = "", usedBy = "";
        int days;
    }

    /** Everything the seed file holds, parsed. */
    static final class Seed {
        double feeRate = 0.1;
        int depositLockDays = 7, codeValidMinutes = 10;
        Map<String, Object> appVersion = new LinkedHashMap<>();
        Map<String, Object> announcement = new LinkedHashMap<>();
        String maintenanceMessage = "";
        List<Tenant> tenants = new ArrayList<>();
        List<Map<String, Object>> banners = new ArrayList<>();
        List<Good> goods = new ArrayList<>();
        List<Code> codes = new ArrayList<>();
        List<User> users = new ArrayList<>();
    }

    static Seed parseSeed(JsonObject j, long now) {
        Seed s = new Seed();
        s.feeRate = dbl(j, "platformFeeRate", 0.1);
        s.depositLockDays = (int) dbl(j, "depositLockDays", 7);
        s.codeValidMinutes = (int) dbl(j, "codeValidMinutes", 10);
        JsonObject v = obj(j, "appVersion");
        s.appVersion = map("enabled", bool(v, "enabled", true), "latest", str(v, "latest", "1.1.2"),
                "apk_required", (int) dbl(v, "apk_required", 0), "note", str(v, "note", ""), "url", str(v, "url", ""));
        JsonObject a = obj(j, "announcement");
        s.announcement = map("enabled", bool(a, "enabled", false), "title", str(a, "title", ""), "body", str(a, "body", ""));
        s.maintenanceMessage = str(j, "maintenanceMessage", "");
        for (JsonObject t : objs(j, "tenants")) {
            Tenant x = new Tenant();
            x.id = str(t, "id", ""); x.name = str(t, "name", ""); x.desc = str(t, "desc", "");
            x.icon = str(t, "icon", ""); x.color = str(t, "color", ""); x.rating = dbl(t, "rating", 5.0);
            x.sales = (int) dbl(t, "sales", 0); x.wx = str(t, "service_wx", ""); x.qq = str(t, "service_qq", "");
            if (t.has("tags")) for (JsonElement e : t.getAsJsonArray("tags")) x.tags.add(e.getAsString());
            s.tenants.add(x);
        }
        for (JsonObject b : objs(j, "banners")) {
            s.banners.add(map("id", (int) dbl(b, "id", 0), "title", str(b, "title", ""), "sub", str(b, "sub", ""),
                    "bg", str(b, "bg", ""), "image", str(b, "image", ""), "sort", (int) dbl(b, "sort", 0),
                    "enabled", (int) dbl(b, "enabled", 1), "link_type", str(b, "link_type", "none"),
                    "link_value", str(b, "link_value", "")));
        }
        for (JsonObject g : objs(j, "goods")) {
            Good x = new Good();
            x.id = str(g, "id", ""); x.tenantId = str(g, "tenant_id", ""); x.game = str(g, "game", "");
            x.title = str(g, "title", ""); x.price = dbl(g, "price", 0); x.originPrice = dbl(g, "origin_price", 0);
            x.unit = str(g, "unit", ""); x.sales = (int) dbl(g, "sales", 0); x.rating = dbl(g, "rating", 5.0);
            x.cover = str(g, "cover", ""); x.desc = str(g, "desc", "");
            for (JsonObject o : objs(g, "options")) {
                Option op = new Option();
                op.label = str(o, "label", ""); op.add = dbl(o, "add", 0);
                x.options.add(op);
            }
            s.goods.add(x);
        }
        for (JsonObject c : objs(j, "codes")) {
            Code x = new Code();
            x.code = str(c, "code", ""); x.days = (int) dbl(c, "days", 30);
            s.codes.add(x);
        }
        for (JsonObject u : objs(j, "users")) {
            User x = new User();
            x.id = str(u, "id", ""); x.uid = str(u, "uid", ""); x.email = str(u, "email", "");
            x.password = str(u, "password", ""); x.role = str(u, "role", "customer");
            x.nickname = str(u, "nickname", ""); x.avatar = str(u, "avatar", ""); x.gender = str(u, "gender", "unknown");
            x.tenantId = str(u, "tenantId", ""); x.balance = dbl(u, "balance", 0); x.deposit = dbl(u, "deposit", 0);
            x.online = (int) dbl(u, "online", 0); x.acceptOrder = (int) dbl(u, "accept_order", 0);
            x.isCs = (int) dbl(u, "isCs", 0); x.createdAt = now;
            if (u.has("bossDays")) x.bossExpiry = now + (long) (dbl(u, "bossDays", 0) * DAY);
            if ("worker".equals(x.role)) x.workerSince = now;
            s.users.add(x);
        }
        return s;
    }

    // ---- small helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String mask(String account) {
        if (account.isEmpty()) return "";
        if (account.length() <= 4) return account.charAt(0) + "***";
        return account.substring(0, 3) + "****" + account.substring(account.length() - 2);
    }

    static double r2(double x) { return Math.round(x * 100) / 100.0; }

    static JsonObject obj(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonObject() ? j.getAsJsonObject(k) : new JsonObject();
    }

    static List<JsonObject> objs(JsonObject j, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (j.has(k) && j.get(k).isJsonArray()) {
            JsonArray a = j.getAsJsonArray(k);
            for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String str(JsonObject j, String k, String def) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString();
    }

    static double dbl(JsonObject j, String k, double def) {
        JsonElement e = j.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try { return e.getAsDouble(); } catch (NumberFormatException ex) { return Double.NaN; }
    }

    static boolean bool(JsonObject j, String k, boolean def) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsBoolean();
    }
}
