// Backend stand-in: a small working replacement of the app's HTTP JSON backend, written for this
// project from the app's callers (ApiService, the DTOs, the view models, TrackReporter,
// MaintenanceOverlay); it is not the real backend. Plain JDK HTTP server plus Gson, all state in
// memory, seeded from stubs/seed.json (system property stub.seed). Serves /api/ on 127.0.0.1.
// Run: java -cp <classes>:<gson.jar> stub.StubServer [port]   (default port 8080)
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import stub.Model.*;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final List<String> ACTIVE = List.of("paid", "ongoing", "disputed");

    /** An error answer: {"error": message} with a 4xx status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();

    // ---- state (guarded by this) ----
    private Seed seed;
    private boolean maintenance;
    private String maintenanceMessage = "";
    private Map<String, Object> appVersion;
    private final List<User> users = new ArrayList<>();
    private final List<Tenant> tenants = new ArrayList<>();
    private final List<Good> goods = new ArrayList<>();
    private final List<Code> codes = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Flow> flows = new ArrayList<>();
    private final List<Chat> chats = new ArrayList<>();
    private final List<Dm> dms = new ArrayList<>();
    private final List<FriendReq> requests = new ArrayList<>();
    private final List<String[]> friendships = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Map<String, Object>> invites = new ArrayList<>();
    private final List<Map<String, Object>> disputes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, Object[]> pendingCodes = new HashMap<>();  // email|purpose -> {code, expiresAt}
    private final Map<String, String> issuedCodes = new HashMap<>();     // email|purpose -> last code sent
    private final Map<String, String> lastAuth = new HashMap<>();        // path -> Authorization header
    private final List<Map<String, Object>> tracked = new ArrayList<>();
    private long seq;

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    // ================= public API (used in-process by the tests) =================

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the seed file and drops every token, code, order, message and switch. */
    public synchronized void reset() {
        String path = System.getProperty("stub.seed", "stubs/seed.json");
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + Paths.get(path).toAbsolutePath(), e);
        }
        seed = Model.parseSeed(JsonParser.parseString(text).getAsJsonObject(), System.currentTimeMillis());
        users.clear(); users.addAll(seed.users);
        tenants.clear(); tenants.addAll(seed.tenants);
        goods.clear(); goods.addAll(seed.goods);
        codes.clear(); codes.addAll(seed.codes);
        appVersion = new LinkedHashMap<>(seed.appVersion);
        for (List<?> l : List.of(orders, flows, chats, dms, requests, friendships, coupons, invites, disputes, tracked)) l.clear();
        tokens.clear(); pendingCodes.clear(); issuedCodes.clear(); lastAuth.clear();
        maintenance = false;
        maintenanceMessage = "";
        seq = 0;
    }

    public synchronized void setMaintenance(boolean on, String message) {
        maintenance = on;
        maintenanceMessage = message != null ? message : on ? seed.maintenanceMessage : "";
    }

    public synchronized String codeFor(String email, String purpose) {
        return issuedCodes.get(email.trim().toLowerCase(Locale.ROOT) + "|" + purpose);
    }

    public synchronized List<Map<String, Object>> tracked() { return new ArrayList<>(tracked); }

    public synchronized void setLatestVersion(String latest, int apkRequired) {
        appVersion.put("enabled", true);
        appVersion.put("latest", latest);
        appVersion.put("apk_required", apkRequired);
    }

    /** The Authorization header of the last request on this path (e.g. "/api/me"); null when it had none. */
    public synchronized String lastAuthorization(String path) { return lastAuth.get(path); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Backend stand-in listening: " + s.baseUrl());
    }

    // ================= HTTP plumbing =================

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        Object answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                Object[] r = dispatch(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                        ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("Authorization"));
                status = (Integer) r[0];
                answer = r[1];
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = Model.map("error", "服务器内部错误: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object[] dispatch(String method, String rawPath, String rawQuery, String body, String auth) {
        String path = decode(rawPath);
        if (auth != null) lastAuth.put(path, auth); else lastAuth.remove(path);
        if (!path.startsWith("/api/")) return new Object[] {404, Model.map("error", "接口不存在")};
        String p = path.substring(5);
        if (maintenance && !("GET".equals(method) && "maintenance".equals(p))) {
            return new Object[] {503, Model.map("maintenance", true, "message", maintenanceMessage)};
        }
        try {
            Map<String, String> q = query(rawQuery);
            JsonObject b = new JsonObject();
            if ("POST".equals(method) && !body.isBlank()) {
                JsonElement e;
                try { e = JsonParser.parseString(body); } catch (RuntimeException bad) { e = null; }
                if (e == null || !e.isJsonObject()) throw new ApiError(400, "请求格式错误");
                b = e.getAsJsonObject();
            }
            return new Object[] {200, route(method, p, q, b, auth)};
        } catch (ApiError e) {
            return new Object[] {e.status, Model.map("error", e.getMessage())};
        }
    }

    private Object route(String method, String p, Map<String, String> q, JsonObject b, String auth) {
        switch (method + " " + p) {
            case "GET maintenance": return Model.map("maintenance", maintenance, "message", maintenanceMessage);
            case "POST track": return track(b);
            case "GET app/version": return new LinkedHashMap<>(appVersion);
            case "GET announcement": return new LinkedHashMap<>(seed.announcement);
            case "GET banners": return Model.map("list", new ArrayList<>(seed.banners));
            case "GET tenants": return tenantsList();
            case "GET goods": return goodsList(q);
            case "POST send-code": return sendCode(b);
            case "POST login": return login(b);
            case "POST register": return register(b);
            case "GET me": return Model.map("user", me(auth).dto());
            case "POST profile/update": return profileUpdate(me(auth), b);
            case "POST orders": return createOrder(me(auth), b);
            case "GET myorders": return myOrders(me(auth));
            case "POST pay": return pay(me(auth), b);
            case "POST confirm": return confirm(me(auth), b);
            case "POST dispute/report": return dispute(me(auth), b);
            case "GET hall/orders": return hall(me(auth), q);
            case "POST hall/grab": return grab(me(auth), b);
            case "GET worker/orders": return workerOrders(me(auth));
            case "GET wallet": return wallet(me(auth));
            case "POST wallet/withdraw": return withdraw(me(auth), b);
            case "POST deposit/pay": return depositPay(me(auth), b);
            case "POST deposit/refund": return depositRefund(me(auth));
            case "POST boss/activate": return bossActivate(me(auth), b, auth);
            case "GET boss/status": return bossStatus(me(auth));
            case "GET boss/overview": return bossOverview(boss(auth, false));
            case "GET boss/shop": return Model.map("shop", shopOf(boss(auth, false)));
            case "POST boss/update-shop": return updateShop(boss(auth, true), b);
            case "GET boss/workers": return bossWorkers(boss(auth, false));
            case "POST boss/add-worker": return addWorker(boss(auth, true), b);
            case "POST boss/remove-worker": return removeWorker(boss(auth, true), b);
            case "POST boss/coupon": return createCoupon(boss(auth, true), b);
            case "GET chat": return chat(me(auth));
            case "POST chat/send": return chatSend(me(auth), b);
            case "GET cs/sessions": return csSessions(agent(auth));
            case "GET cs/session": return csSession(agent(auth), q);
            case "POST cs/reply": return csReply(agent(auth), b);
            case "GET friends": return friends(me(auth));
            case "POST friends/request": return friendRequest(me(auth), b);
            case "POST friends/accept": return friendAccept(me(auth), b);
            case "GET dm": return dm(me(auth), q);
            case "POST dm/send": return dmSend(me(auth), b);
            case "GET users/search": return searchUsers(me(auth), q);
            default: break;
        }
        if ("GET".equals(method) && p.startsWith("goods/") && p.indexOf('/', 6) < 0) {
            return Model.map("good", good(p.substring(6)).dto());
        }
        if ("POST".equals(method) && p.startsWith("orders/") && p.endsWith("/evaluate")) {
            return evaluate(me(auth), p.substring(7, p.length() - 9), b);
        }
        throw new ApiError(404, "接口不存在: " + method + " /api/" + p);
    }

    // ================= auth =================

    private User me(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) throw new ApiError(401, "请先登录");
        String id = tokens.get(auth.substring(7).trim());
        if (id == null) throw new ApiError(401, "登录已失效，请重新登录");
        return userById(id);
    }

    private User boss(String auth, boolean write) {
        User u = me(auth);
        if (!"boss".equals(u.role) || u.tenantId.isEmpty()) throw new ApiError(403, "需要老板权限，请先开通店铺");
        if (write && u.bossExpiry <= now()) throw new ApiError(403, "店铺授权已过期，请续费激活");
        return u;
    }

    private User agent(String auth) {
        User u = me(auth);
        if (u.isCs != 1) throw new ApiError(403, "仅客服可用");
        return u;
    }

    private Object sendCode(JsonObject b) {
        String email = Model.str(b, "email", "").trim().toLowerCase(Locale.ROOT);
        String purpose = Model.str(b, "purpose", "register");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "邮箱格式不对");
        if (!List.of("register", "login", "reset").contains(purpose)) throw new ApiError(400, "不支持的验证码用途");
        boolean exists = userByEmail(email) != null;
        if ("register".equals(purpose) && exists) throw new ApiError(400, "该邮箱已注册，请直接登录");
        if (!"register".equals(purpose) && !exists) throw new ApiError(400, "该邮箱未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(email + "|" + purpose, new Object[] {code, now() + seed.codeValidMinutes * 60_000L});
        issuedCodes.put(email + "|" + purpose, code);
        System.out.println("[stub mail] to " + email + " (" + purpose + "): 验证码 " + code);
        return Model.map("ok", true, "msg", "验证码已发送，请查收邮箱");
    }

    /** Checks and consumes a code sent by send-code. */
    private void checkCode(String email, String purpose, String code) {
        Object[] c = pendingCodes.get(email + "|" + purpose);
        if (c == null || !c[0].equals(code.trim()) || (Long) c[1] < now()) throw new ApiError(400, "验证码错误或已过期");
        pendingCodes.remove(email + "|" + purpose);
    }

    private Object login(JsonObject b) {
        String email = Model.str(b, "email", "").trim().toLowerCase(Locale.ROOT);
        String password = Model.str(b, "password", "");
        String code = Model.str(b, "code", "");
        if (email.isEmpty()) throw new ApiError(400, "请输入邮箱");
        User u = userByEmail(email);
        if (!code.isEmpty()) {
            if (u == null) throw new ApiError(400, "该邮箱未注册");
            checkCode(email, "login", code);
        } else if (!password.isEmpty()) {
            if (u == null || !u.password.equals(password)) throw new ApiError(400, "邮箱或密码错误");
        } else {
            throw new ApiError(400, "请输入密码或验证码");
        }
        return session(u);
    }

    private Object register(JsonObject b) {
        String email = Model.str(b, "email", "").trim().toLowerCase(Locale.ROOT);
        String password = Model.str(b, "password", "");
        String code = Model.str(b, "code", "");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "邮箱格式不对");
        if (password.length() < 6) throw new ApiError(400, "密码至少6位");
        if (userByEmail(email) != null) throw new ApiError(400, "该邮箱已注册");
        if (!code.isEmpty()) checkCode(email, "register", code);
        User u = new User();
        long uid = 10000;
        for (User x : users) if (x.uid.matches("\\d{1,15}")) uid = Math.max(uid, Long.parseLong(x.uid));
        u.uid = String.valueOf(uid + 1);
        u.id = "u" + u.uid;
        u.email = email;
        u.password = password;
        u.role = "customer"; // the app registers customers only; shops are opened with an activation code
        u.nickname = Model.str(b, "nickname", "").trim();
        if (u.nickname.isEmpty()) u.nickname = email.substring(0, email.indexOf('@'));
        u.deviceId = Model.str(b, "device_id", "");
        u.createdAt = now();
        users.add(u);
        return session(u);
    }

    private Object session(User u) {
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        StringBuilder t = new StringBuilder();
        for (byte x : raw) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u.id);
        return Model.map("token", t.toString(), "user", u.dto());
    }

    // ================= profile =================

    private Object profileUpdate(User u, JsonObject b) {
        if (b.has("nickname") && !b.get("nickname").isJsonNull()) {
            String n = Model.str(b, "nickname", "").trim();
            if (n.isEmpty()) throw new ApiError(400, "昵称不能为空");
            if (n.length() > 20) throw new ApiError(400, "昵称最多20个字");
            u.nickname = n;
        }
        if (b.has("gender") && !b.get("gender").isJsonNull()) {
            String g = Model.str(b, "gender", "");
            if (!List.of("male", "female", "unknown").contains(g)) throw new ApiError(400, "性别取值无效");
            u.gender = g;
        }
        if (b.has("avatar") && !b.get("avatar").isJsonNull()) u.avatar = Model.str(b, "avatar", "");
        if (b.has("online") && !b.get("online").isJsonNull()) u.online = Model.bool(b, "online", false) ? 1 : 0;
        return Model.map("ok", true, "user", u.dto());
    }

    // ================= catalogue =================

    private Object tenantsList() {
        List<Object> l = new ArrayList<>();
        for (Tenant t : tenants) l.add(t.dto());
        return Model.map("list", l);
    }

    private Object goodsList(Map<String, String> q) {
        String tid = filter(q.get("tid")), game = filter(q.get("game"));
        List<Object> l = new ArrayList<>();
        for (Good g : goods) {
            if (tid != null && !tid.equals(g.tenantId)) continue;
            if (game != null && !game.equals(g.game)) continue;
            l.add(g.dto());
        }
        return Model.map("list", l);
    }

    private Good good(String id) {
        for (Good g : goods) if (g.id.equals(id)) return g;
        throw new ApiError(404, "商品不存在");
    }

    private Object track(JsonObject b) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = GSON.fromJson(b, LinkedHashMap.class);
        tracked.add(m);
        return Model.map("ok", true);
    }

    // ================= orders =================

    private Object createOrder(User u, JsonObject b) {
        Good g = good(Model.str(b, "goodId", ""));
        double idx = Model.dbl(b, "optionIndex", 0);
        int i = (int) idx;
        if (idx != i || i < 0 || (g.options.isEmpty() ? i != 0 : i >= g.options.size())) throw new ApiError(400, "规格选择无效");
        Option opt = g.options.isEmpty() ? new Option() : g.options.get(i);
        Order o = new Order();
        long n = nextSeq();
        o.id = "o" + n;
        o.orderNo = "EV" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", n);
        o.title = g.title; o.cover = g.cover; o.game = g.game; o.goodId = g.id; o.tenantId = g.tenantId;
        o.optionLabel = opt.label;
        o.price = Model.r2(g.price + opt.add);
        o.account = Model.str(b, "account", "");
        o.remark = Model.str(b, "remark", "");
        if (b.has("customFields") && b.get("customFields").isJsonArray()) o.customFields = GSON.toJson(b.get("customFields"));
        o.customerId = u.id; o.customer = u.name(); o.uidFrom = u.uid;
        o.shopName = tenantName(g.tenantId);
        o.feeRate = seed.feeRate;
        o.createdAt = now();
        orders.add(o);
        return Model.map("order", Model.map("id", o.id, "order_no", o.orderNo, "title", o.title, "cover", o.cover,
                "option", o.optionLabel, "price", o.price, "account", o.account, "status", o.status));
    }

    private Object myOrders(User u) {
        List<Object> l = new ArrayList<>();
        for (Order o : newestFirst()) if (o.customerId.equals(u.id)) l.add(o.dto());
        return Model.map("list", l);
    }

    private Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        throw new ApiError(404, "订单不存在");
    }

    private Order ownOrder(User u, JsonObject b) {
        Order o = order(Model.str(b, "orderId", ""));
        if (!o.customerId.equals(u.id)) throw new ApiError(403, "无权操作该订单");
        return o;
    }

    private Object pay(User u, JsonObject b) {
        Order o = ownOrder(u, b);
        if (!"unpaid".equals(o.status)) throw new ApiError(400, "订单状态不可支付");
        if (u.balance + 1e-9 < o.price) throw new ApiError(400, "余额不足，请先充值");
        u.balance = Model.r2(u.balance - o.price);
        o.escrow = o.price;
        o.status = "paid";
        flow(u, "pay", -o.price, "订单支付（担保中）", o.orderNo);
        return Model.map("ok", true, "status", o.status, "price", o.price, "escrow", o.escrow, "discount", 0.0, "msg", "支付成功");
    }

    private Object hall(User u, Map<String, String> q) {
        String game = filter(q.get("game"));
        List<Object> l = new ArrayList<>();
        for (Order o : newestFirst()) {
            if (!"paid".equals(o.status) || !o.workerId.isEmpty()) continue;
            if (game != null && !game.equals(o.game)) continue;
            l.add(o.hallDto());
        }
        return Model.map("list", l);
    }

    private Object grab(User u, JsonObject b) {
        if (!"worker".equals(u.role)) throw new ApiError(403, "仅打手可以抢单");
        Order o = order(Model.str(b, "orderId", ""));
        if (!o.workerId.isEmpty()) throw new ApiError(400, "手慢了，订单已被抢");
        if (!"paid".equals(o.status)) throw new ApiError(400, "订单当前不可抢");
        o.workerId = u.id; o.workerEmail = u.email; o.uidTo = u.uid;
        o.status = "ongoing";
        return Model.map("ok", true, "msg", "抢单成功");
    }

    private Object workerOrders(User u) {
        List<Object> l = new ArrayList<>();
        for (Order o : newestFirst()) if (o.workerId.equals(u.id)) l.add(o.dto());
        String bossName = "";
        for (User x : users) if ("boss".equals(x.role) && !u.tenantId.isEmpty() && u.tenantId.equals(x.tenantId)) bossName = x.name();
        return Model.map("list", l, "bossName", bossName);
    }

    private Object confirm(User u, JsonObject b) {
        Order o = ownOrder(u, b);
        if (!"paid".equals(o.status) && !"ongoing".equals(o.status)) throw new ApiError(400, "订单状态不可确认");
        if (o.workerId.isEmpty()) throw new ApiError(400, "订单尚未被接单，暂不能确认");
        User w = userById(o.workerId);
        o.platformFee = Model.r2(o.escrow * o.feeRate);
        o.bossFee = 0.0;
        o.workerPay = Model.r2(o.escrow - o.platformFee);
        w.balance = Model.r2(w.balance + o.workerPay);
        flow(w, "income", o.workerPay, "订单结算收入", o.orderNo);
        o.status = "completed";
        o.completedAt = o.settledAt = now();
        Good g = goods.stream().filter(x -> x.id.equals(o.goodId)).findFirst().orElse(null);
        if (g != null) g.sales++;
        Tenant t = tenant(o.tenantId);
        if (t != null) t.sales++;
        return Model.map("ok", true, "status", o.status, "settle", Model.map("escrow", o.escrow, "fee_rate", o.feeRate,
                "platform_fee", o.platformFee, "boss_fee", o.bossFee, "worker_pay", o.workerPay));
    }

    private Object evaluate(User u, String id, JsonObject b) {
        Order o = order(id);
        if (!o.customerId.equals(u.id)) throw new ApiError(403, "无权操作该订单");
        if (!"completed".equals(o.status)) throw new ApiError(400, "订单完成后才能评价");
        if (o.rating > 0) throw new ApiError(400, "该订单已评价");
        double r = Model.dbl(b, "rating", 0);
        if (r != (int) r || r < 1 || r > 5) throw new ApiError(400, "评分须为1-5");
        o.rating = (int) r;
        o.comment = Model.str(b, "comment", "");
        return Model.map("ok", true, "msg", "评价成功");
    }

    private Object dispute(User u, JsonObject b) {
        Order o = order(Model.str(b, "orderId", ""));
        if (!o.customerId.equals(u.id) && !o.workerId.equals(u.id)) throw new ApiError(403, "无权操作该订单");
        if ("disputed".equals(o.status)) throw new ApiError(400, "该订单已在纠纷处理中");
        if ("completed".equals(o.status)) throw new ApiError(400, "已完成的订单不能发起纠纷");
        o.status = "disputed";
        o.dispute = 1;
        String id = "d" + nextSeq();
        disputes.add(Model.map("id", id, "order_id", o.id, "reporter_id", u.id, "type", Model.str(b, "type", "dispute"),
                "reason", Model.str(b, "reason", ""), "status", "pending", "created_at", now()));
        return Model.map("ok", true, "id", id);
    }

    // ================= wallet =================

    private Object wallet(User u) {
        double frozen = 0;
        for (Order o : orders) if (o.customerId.equals(u.id) && ACTIVE.contains(o.status)) frozen += o.escrow;
        List<Object> l = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = flows.size() - 1; i >= 0; i--) {
            Flow x = flows.get(i);
            if (x.userId.equals(u.id)) {
                l.add(Model.map("type", x.type, "amount", x.amount, "title", x.title, "orderNo", x.orderNo, "time", f.format(new Date(x.at))));
            }
        }
        return Model.map("balance", u.balance, "deposit", u.deposit, "deposit_unlock_at", u.depositUnlockAt,
                "deposit_refund_status", u.refundStatus, "frozen", Model.r2(frozen), "flows", l);
    }

    private double amount(JsonObject b) {
        double a = Model.dbl(b, "amount", 0);
        if (Double.isNaN(a) || a <= 0) throw new ApiError(400, "金额须大于0");
        return Model.r2(a);
    }

    private Object withdraw(User u, JsonObject b) {
        double a = amount(b);
        if (a > u.balance + 1e-9) throw new ApiError(400, "余额不足，可提现 " + u.balance + " 元");
        u.balance = Model.r2(u.balance - a);
        flow(u, "withdraw", -a, "提现申请", "");
        return Model.map("ok", true, "balance", u.balance, "msg", "提现申请已提交");
    }

    private Object depositPay(User u, JsonObject b) {
        double a = amount(b);
        if (a > u.balance + 1e-9) throw new ApiError(400, "余额不足，无法交纳押金");
        u.balance = Model.r2(u.balance - a);
        u.deposit = Model.r2(u.deposit + a);
        u.depositUnlockAt = now() + seed.depositLockDays * Model.DAY;
        u.refundStatus = "none";
        flow(u, "deposit", -a, "交纳押金", "");
        return Model.map("ok", true, "deposit", u.deposit, "deposit_unlock_at", u.depositUnlockAt, "msg", "已交纳押金");
    }

    private Object depositRefund(User u) {
        if (u.deposit <= 0) throw new ApiError(400, "没有可退的押金");
        if ("pending".equals(u.refundStatus)) throw new ApiError(400, "退押金申请审核中，请勿重复提交");
        u.refundStatus = "pending";
        return Model.map("ok", true, "msg", "已提交退押金申请");
    }

    private void flow(User u, String type, double amount, String title, String orderNo) {
        Flow f = new Flow();
        f.userId = u.id; f.type = type; f.amount = Model.r2(amount); f.title = title; f.orderNo = orderNo; f.at = now();
        flows.add(f);
    }

    // ================= boss =================

    private Object bossActivate(User u, JsonObject b, String auth) {
        String code = Model.str(b, "code", "").trim();
        if (code.isEmpty()) throw new ApiError(400, "请输入激活码（卡密）");
        Code c = null;
        for (Code x : codes) if (x.code.equalsIgnoreCase(code)) c = x;
        if (c == null) throw new ApiError(400, "激活码无效");
        if (!c.usedBy.isEmpty()) throw new ApiError(400, "激活码已被使用");
        c.usedBy = u.id;
        if (!"boss".equals(u.role) || tenant(u.tenantId) == null) {
            Tenant t = tenant("t" + u.uid);
            if (t == null) {
                t = new Tenant();
                t.id = "t" + u.uid;
                t.name = u.name() + "的店铺";
                t.color = "#4C8DF6";
                tenants.add(t);
            }
            u.tenantId = t.id;
        }
        u.role = "boss";
        u.bossExpiry = now() + c.days * Model.DAY;
        String dev = Model.str(b, "device_id", "");
        if (!dev.isEmpty()) u.deviceId = dev;
        return Model.map("ok", true, "token", auth.substring(7).trim(), "days", c.days, "user", u.dto());
    }

    private Object bossStatus(User u) {
        boolean isBoss = "boss".equals(u.role);
        long remaining = isBoss ? Math.max(0, u.bossExpiry - now()) : 0;
        return Model.map("activated", isBoss && remaining > 0, "remaining", remaining,
                "expiresAt", isBoss ? u.bossExpiry : 0L, "days", (int) ((remaining + Model.DAY - 1) / Model.DAY));
    }

    private Map<String, Object> shopOf(User boss) {
        Tenant t = tenant(boss.tenantId);
        return Model.map("tenant", t.dto(), "cfg", t.cfg());
    }

    private Object updateShop(User boss, JsonObject b) {
        Tenant t = tenant(boss.tenantId);
        String name = Model.str(b, "name", t.name).trim();
        if (name.isEmpty()) throw new ApiError(400, "店铺名称不能为空");
        t.name = name;
        t.desc = Model.str(b, "desc", t.desc);
        t.wx = Model.str(b, "service_wx", t.wx);
        t.qq = Model.str(b, "service_qq", t.qq);
        t.edits++;
        for (Order o : orders) if (o.tenantId.equals(t.id)) o.shopName = t.name;
        return Model.map("ok", true, "msg", "店铺已保存");
    }

    private Object bossOverview(User boss) {
        Tenant t = tenant(boss.tenantId);
        List<Object> l = new ArrayList<>();
        int completed = 0, ongoing = 0;
        double revenue = 0;
        for (Order o : newestFirst()) {
            if (!o.tenantId.equals(t.id)) continue;
            l.add(o.dto());
            if ("completed".equals(o.status)) { completed++; revenue += o.price; }
            if ("paid".equals(o.status) || "ongoing".equals(o.status)) ongoing++;
        }
        int workers = 0;
        for (User w : users) if ("worker".equals(w.role) && t.id.equals(w.tenantId)) workers++;
        int cps = 0;
        for (Coupon c : coupons) if (c.tenantId.equals(t.id)) cps++;
        return Model.map("tenant", t.dto(), "orders", l, "stats", Model.map("workers", workers, "orders", l.size(),
                "ongoing", ongoing, "completed", completed, "revenue", Model.r2(revenue), "coupons", cps, "eds", t.edits));
    }

    private Object bossWorkers(User boss) {
        List<Object> l = new ArrayList<>();
        for (User w : users) {
            if (!"worker".equals(w.role) || !boss.tenantId.equals(w.tenantId)) continue;
            l.add(Model.map("id", w.id, "email", w.email, "nickname", w.nickname, "status", "active",
                    "worker_online", w.online, "created_at", w.workerSince));
        }
        List<Object> inv = new ArrayList<>();
        for (Map<String, Object> i : invites) if (boss.tenantId.equals(i.get("tenant_id"))) inv.add(new LinkedHashMap<>(i));
        return Model.map("list", l, "invites", inv);
    }

    private Object addWorker(User boss, JsonObject b) {
        String email = Model.str(b, "email", "").trim().toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "邮箱格式不对");
        User w = userByEmail(email);
        if (w == null) throw new ApiError(404, "该邮箱未注册");
        if ("worker".equals(w.role) && boss.tenantId.equals(w.tenantId)) throw new ApiError(400, "该用户已是本店打手");
        if ("worker".equals(w.role) && !w.tenantId.isEmpty()) throw new ApiError(400, "该用户已是其他店铺的打手");
        if ("boss".equals(w.role) || w.isCs == 1 || "platform".equals(w.role)) throw new ApiError(400, "该账号不能成为打手");
        w.role = "worker";
        w.tenantId = boss.tenantId;
        w.workerSince = now();
        invites.add(Model.map("id", "i" + nextSeq(), "tenant_id", boss.tenantId, "email", w.email, "user_id", w.id,
                "status", "accepted", "created_at", now()));
        return Model.map("ok", true, "msg", "已邀请");
    }

    private Object removeWorker(User boss, JsonObject b) {
        User w = userByEmail(Model.str(b, "email", "").trim().toLowerCase(Locale.ROOT));
        if (w == null || !"worker".equals(w.role) || !boss.tenantId.equals(w.tenantId)) throw new ApiError(404, "该用户不是本店打手");
        w.role = "customer";
        w.tenantId = "";
        return Model.map("ok", true, "msg", "已移除");
    }

    private Object createCoupon(User boss, JsonObject b) {
        String title = Model.str(b, "title", "").trim();
        if (title.isEmpty()) throw new ApiError(400, "请输入优惠券名称");
        Coupon c = new Coupon();
        c.amount = amount(b);
        c.minSpend = Math.max(0, Model.dbl(b, "min_spend", 0));
        c.total = (int) Model.dbl(b, "total", 1);
        if (c.total < 1) throw new ApiError(400, "发放数量须大于0");
        c.expireAt = (long) Model.dbl(b, "expire_at", 0);
        c.id = "c" + nextSeq();
        c.tenantId = boss.tenantId;
        c.title = title;
        c.createdAt = now();
        coupons.add(c);
        return Model.map("ok", true, "id", c.id);
    }

    // ================= customer service =================

    private Object chat(User u) {
        List<Object> l = new ArrayList<>();
        int unread = 0;
        for (Chat c : chats) {
            if (!c.userId.equals(u.id)) continue;
            l.add(c.dto());
            if ("cs".equals(c.sender) && c.at > u.chatReadAt) unread++;
        }
        u.chatReadAt = now();
        return Model.map("list", l, "unread", unread);
    }

    private Chat addChat(String userId, String sender, JsonObject b) {
        String content = Model.str(b, "content", "").trim();
        if (content.isEmpty()) throw new ApiError(400, "消息内容不能为空");
        Chat c = new Chat();
        c.id = nextSeq(); c.userId = userId; c.sender = sender; c.content = content; c.at = now();
        chats.add(c);
        return c;
    }

    private Object chatSend(User u, JsonObject b) {
        addChat(u.id, "user", b);
        return Model.map("ok", true, "reply", "", "replyAt", 0L);
    }

    private Object csSessions(User agent) {
        Map<String, Chat> last = new LinkedHashMap<>();
        for (Chat c : chats) last.put(c.userId, c);
        List<Chat> rows = new ArrayList<>(last.values());
        rows.sort(Comparator.comparingLong((Chat c) -> c.id).reversed());
        List<Object> l = new ArrayList<>();
        for (Chat c : rows) {
            User u = userById(c.userId);
            l.add(Model.map("user_id", u.id, "email", u.email, "nickname", u.nickname, "sender", c.sender,
                    "content", c.content, "created_at", c.at));
        }
        return Model.map("list", l);
    }

    private Object csSession(User agent, Map<String, String> q) {
        User u = peer(q.get("userId"));
        List<Object> l = new ArrayList<>();
        for (Chat c : chats) if (c.userId.equals(u.id)) l.add(c.dto());
        return Model.map("list", l, "user", Model.map("id", u.id, "uid", u.uid, "email", u.email,
                "nickname", u.nickname, "avatar", u.avatar, "role", u.role));
    }

    private Object csReply(User agent, JsonObject b) {
        User u = peer(Model.str(b, "userId", ""));
        addChat(u.id, "cs", b);
        return Model.map("ok", true, "msg", "已回复");
    }

    // ================= friends, direct messages, search =================

    private boolean friends(String a, String b) {
        for (String[] f : friendships) if ((f[0].equals(a) && f[1].equals(b)) || (f[0].equals(b) && f[1].equals(a))) return true;
        return false;
    }

    private Object friends(User u) {
        List<Object> fl = new ArrayList<>();
        for (String[] f : friendships) {
            String other = f[0].equals(u.id) ? f[1] : f[1].equals(u.id) ? f[0] : null;
            if (other == null) continue;
            User o = userById(other);
            fl.add(Model.map("id", o.id, "nickname", o.nickname, "email", o.email, "avatar", o.avatar, "role", o.role));
        }
        List<Object> rl = new ArrayList<>();
        for (FriendReq r : requests) {
            if (!r.to.equals(u.id)) continue;
            User from = userById(r.from);
            rl.add(Model.map("id", r.id, "from_id", from.id, "fromName", from.name(), "fromEmail", from.email));
        }
        return Model.map("friends", fl, "requests", rl);
    }

    private Object friendRequest(User u, JsonObject b) {
        User p = peer(Model.str(b, "peerId", ""));
        if (p.id.equals(u.id)) throw new ApiError(400, "不能添加自己为好友");
        if (friends(u.id, p.id)) throw new ApiError(400, "你们已经是好友了");
        for (FriendReq r : requests) {
            if (r.from.equals(u.id) && r.to.equals(p.id)) throw new ApiError(400, "已发送过好友申请，请等待对方通过");
        }
        for (FriendReq r : new ArrayList<>(requests)) {
            if (r.from.equals(p.id) && r.to.equals(u.id)) { // the peer already asked me: that makes us friends
                requests.remove(r);
                friendships.add(new String[] {p.id, u.id});
                return Model.map("ok", true, "msg", "已成为好友");
            }
        }
        FriendReq r = new FriendReq();
        r.id = nextSeq(); r.from = u.id; r.to = p.id; r.at = now();
        requests.add(r);
        return Model.map("ok", true, "msg", "已发送好友申请");
    }

    private Object friendAccept(User u, JsonObject b) {
        String id = Model.str(b, "id", "");
        for (FriendReq r : new ArrayList<>(requests)) {
            if (String.valueOf(r.id).equals(id) && r.to.equals(u.id)) {
                requests.remove(r);
                if (!friends(r.from, r.to)) friendships.add(new String[] {r.from, r.to});
                return Model.map("ok", true, "msg", "已添加好友");
            }
        }
        throw new ApiError(404, "好友申请不存在");
    }

    private Object dm(User u, Map<String, String> q) {
        User p = peer(q.get("peer"));
        List<Object> l = new ArrayList<>();
        for (Dm d : dms) {
            if ((d.from.equals(u.id) && d.to.equals(p.id)) || (d.from.equals(p.id) && d.to.equals(u.id))) {
                l.add(Model.map("id", d.id, "from", d.from, "content", d.content, "created_at", d.at));
            }
        }
        return Model.map("list", l);
    }

    private Object dmSend(User u, JsonObject b) {
        User p = peer(Model.str(b, "peer", ""));
        String content = Model.str(b, "content", "").trim();
        if (content.isEmpty()) throw new ApiError(400, "消息内容不能为空");
        Dm d = new Dm();
        d.id = nextSeq(); d.from = u.id; d.to = p.id; d.content = content; d.at = now();
        dms.add(d);
        return Model.map("ok", true, "msg", "已发送");
    }

    private Object searchUsers(User u, Map<String, String> q) {
        String kw = q.getOrDefault("kw", "").trim().toLowerCase(Locale.ROOT);
        if (kw.isEmpty()) throw new ApiError(400, "请输入搜索关键词");
        List<Object> l = new ArrayList<>();
        for (User x : users) {
            if (x.id.equals(u.id)) continue;
            if (x.nickname.toLowerCase(Locale.ROOT).contains(kw) || x.email.toLowerCase(Locale.ROOT).contains(kw) || x.uid.contains(kw)) {
                l.add(x.pub());
            }
        }
        return Model.map("list", l);
    }

    // ================= lookups =================

    private User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        throw new ApiError(404, "用户不存在");
    }

    private User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** A user named by id or uid. */
    private User peer(String key) {
        if (key == null || key.isBlank()) throw new ApiError(400, "缺少用户参数");
        for (User u : users) if (u.id.equals(key.trim()) || u.uid.equals(key.trim())) return u;
        throw new ApiError(404, "用户不存在");
    }

    private Tenant tenant(String id) {
        for (Tenant t : tenants) if (t.id.equals(id)) return t;
        return null;
    }

    private String tenantName(String id) {
        Tenant t = tenant(id);
        return t == null ? "" : t.name;
    }

    private List<Order> newestFirst() {
        List<Order> l = new ArrayList<>(orders);
        Collections.reverse(l);
        return l;
    }

    private long nextSeq() { return ++seq; }

    private static long now() { return System.currentTimeMillis(); }

    /** A blank or "全部" filter means no filter. */
    private static String filter(String v) {
        return v == null || v.isBlank() || "全部".equals(v) ? null : v;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
