/*
 * Stands in for the app's backend web server: answers every /app-api path on the three API hosts
 * from State, and serves the files the app downloads (APK, images) and the web pages it opens
 * (plat.example and docs.example setup pages, the oauth invite landing pages).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Api implements HttpHandler {

    /** A reply envelope: HttpData {code, msg, data}. */
    static class Reply {
        final int code; final String msg; final JsonElement data;
        Reply(int code, String msg, JsonElement data) { this.code = code; this.msg = msg; this.data = data; }
    }

    private static final Pattern PAGE = Pattern.compile("/setup/(?:app/)?([^/]+)\\.html");
    private final State s;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    Api(State s) {
        this.s = s;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // "//setup/x.html" parses as an authority, so take the path from the raw request text
            String raw = ex.getRequestURI().toString();
            int q = raw.indexOf('?');
            String path = URLDecoder.decode((q < 0 ? raw : raw.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8)
                    .replaceAll("/{2,}", "/");
            Map<String, String> query = query(q < 0 ? "" : raw.substring(q + 1));
            Headers out = ex.getResponseHeaders();
            // the game page calls the API from its local origin
            out.set("Access-Control-Allow-Origin", "*");
            out.set("Access-Control-Allow-Headers", "*");
            out.set("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
            if (ex.getRequestMethod().equals("OPTIONS")) {
                ex.sendResponseHeaders(204, -1);
                return;
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            Matcher page = PAGE.matcher(path);
            if (path.startsWith("/app-api/")) {
                JsonObject body = parseBody(new String(in, StandardCharsets.UTF_8));
                Reply r;
                synchronized (s) {
                    r = api(path.substring("/app-api".length()), query, ex.getRequestHeaders(), body);
                }
                JsonObject env = new JsonObject();
                env.addProperty("code", r.code);
                env.addProperty("msg", r.msg);
                env.add("data", r.data == null ? JsonNull.INSTANCE : r.data);
                send(ex, r.code == 404 ? 404 : 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/static/") && knownFile(path)) {
                if (path.endsWith(".apk")) send(ex, 200, "application/vnd.android.package-archive", apk());
                else send(ex, 200, "image/png", png(path));
            } else if (page.matches()) {
                String title;
                synchronized (s) {
                    JsonElement t = s.data.getAsJsonObject("pages").get(page.group(1));
                    title = t == null ? page.group(1) : t.getAsString();
                }
                // The page body is one fixed sentence around the title, not the document's text.
                // The title comes from data.pages, or is the file name itself when pages has no
                // entry for it.
                html(ex, 200, title, "<p>本页为《" + esc(title) + "》全文，由应用运营方发布。</p>");
            } else if (path.equals("/") && ex.getRequestHeaders().getFirst("Host").startsWith("oauth.")) {
                landing(ex, query);
            } else {
                html(ex, 404, "404", "<p>Not Found</p>");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        }
    }

    // ---------------------------------------------------------------- API

    private Reply api(String path, Map<String, String> query, Headers h, JsonObject b) {
        if (!s.data.get("tenantId").getAsString().equals(h.getFirst("tenant-id"))) return fail(500, "租户不存在");
        String auth = h.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
        State.User u = s.userOfToken(auth);
        switch (path) {
            // ---- no token needed
            case "/member/version-update/get": return ok(s.configs.get("version"));
            case "/biz/app-config/get": return ok(s.configs.get("appConfig"));
            case "/member/taKu-config/get": return ok(s.configs.get("takuConfig"));
            case "/biz/wx-config/get": return ok(s.configs.get("wxConfig"));
            case "/member/user-config/get": return ok(s.configs.get("userConfig"));
            case "/member/cheat-config/get": return ok(s.configs.get("cheatConfig"));
            case "/biz/question-bank/page": return ok(page(s.questions, b));
            case "/member/banner/page": return ok(page(s.banners, b));
            case "/member/category/page": return ok(page(s.categories, b));
            case "/member/content/page": {
                // goods of the category pcId; none given, or the "全部" category's id, lists them all
                String pcId = str(b, "pcId");
                boolean all = pcId.isEmpty();
                for (JsonElement c : s.categories) all |= pcId.equals(str(c.getAsJsonObject(), "id")) && "全部".equals(str(c.getAsJsonObject(), "pcName"));
                JsonArray goods = new JsonArray();
                for (JsonElement g : s.goods) if (all || pcId.equals(str(g.getAsJsonObject(), "pcId"))) goods.add(g);
                return ok(page(goods, b));
            }
            case "/member/withdrawal-config/page": return ok(page(s.withdrawalOptions, b));
            case "/member/content/get": {
                for (JsonElement g : s.goods) {
                    if (g.getAsJsonObject().get("id").getAsString().equals(query.get("pcId"))) return ok(g);
                }
                return fail(700, "内容不存在");
            }
            case "/biz/user-daily-activity/login-check": {
                s.loginChecks.add(b.toString());
                String deviceId = str(b, "deviceId");
                boolean blocked = s.disabledDevices.contains(deviceId) || s.disabledDevices.contains(str(b, "oaId"));
                for (State.User x : s.users.values()) {
                    if (x.deviceId.equals(deviceId) && s.disabled(x)) blocked = true;
                }
                return blocked ? fail(430, disabledMessage()) : ok(null);
            }
            case "/member/auth/deviceId-login":
            case "/member/auth/wx-login": {
                boolean wx = path.endsWith("wx-login");
                String deviceId = str(b, "deviceId");
                if (deviceId.isEmpty()) return fail(700, "设备ID不能为空");
                if (wx && str(b, "wxCode").isEmpty()) return fail(700, "微信授权失败");
                if (s.disabledDevices.contains(deviceId)) return fail(430, disabledMessage());
                boolean isNew = s.users.values().stream().noneMatch(x -> x.deviceId.equals(deviceId));
                State.User user = s.userForDevice(deviceId);
                if (s.disabled(user)) return fail(430, disabledMessage());
                if (!str(b, "oaId").isEmpty()) user.oaId = str(b, "oaId");
                if (b.has("firstInstallTime")) user.firstInstallTime = b.get("firstInstallTime").getAsLong();
                if (wx) user.wxCode = str(b, "wxCode");
                if (isNew && !str(b, "parentCode").isEmpty()) bindInviter(user, str(b, "parentCode"));
                user.loginTime = System.currentTimeMillis();
                user.logoutTime = 0;
                return ok(loginInfo(s.login(user)));
            }
            case "/member/auth/refresh-token": {
                State.Token old = s.tokens.values().stream()
                        .filter(t -> t.refreshToken.equals(query.get("refreshToken"))).findFirst().orElse(null);
                if (old == null) return fail(401, "刷新令牌已失效，请重新登录");
                State.User user = s.users.get(old.userId);
                if (s.disabled(user)) return fail(430, disabledMessage());
                return ok(loginInfo(s.login(user)));
            }
            case "/member/auth/logout": {
                // no token: fall back to the last user seen with one
                State.User user = u != null ? u : s.users.get(s.lastUserId);
                if (user == null) return fail(401, "账号未登录");
                user.logoutTime = System.currentTimeMillis();
                s.tokens.values().removeIf(t -> t.userId == user.id);
                return ok(null);
            }
            default:
                break;
        }
        // ---- the rest acts for the token's user
        if (u == null) return fail(401, "账号未登录");
        if (s.disabled(u)) return fail(430, disabledMessage());
        switch (path) {
            case "/biz/user-daily-activity/check":
                u.lastReport = b.toString();
                return ok(null);
            case "/member/reward-record/check_reward":
                return ok(null);
            case "/biz/user/info":
                return ok(userInfo(u));
            case "/biz/user/bind-inviter": {
                String err = bindInviter(u, str(b, "parentCode"));
                return err == null ? ok(null) : fail(600, err);
            }
            case "/biz/user/bind_zfbInfo": {
                if (str(b, "name").isEmpty() || str(b, "phone").isEmpty()) return fail(700, "姓名和支付宝账号不能为空");
                u.afbName = str(b, "name");
                u.afbPhone = str(b, "phone");
                return ok(null);
            }
            case "/member/ad-record/create": {
                String transId = str(b, "arTransId");
                if (transId.isEmpty()) return fail(700, "交易ID不能为空");
                if (s.adRecords.stream().noneMatch(r -> r.transId.equals(transId))) {
                    State.AdRecord r = new State.AdRecord();
                    r.userId = u.id;
                    r.transId = transId;
                    r.channel = str(b, "arChannel");
                    r.mediationRit = str(b, "arMediationRit");
                    r.primeRit = str(b, "arPrimeRit");
                    r.realityMoney = b.has("arRealityMoney") ? b.get("arRealityMoney").getAsDouble() : 0;
                    r.type = b.has("arType") ? b.get("arType").getAsLong() : 0;
                    r.coins = coins(r.realityMoney, "allocationAd", "allocationMoneyGoldCoin");
                    r.time = System.currentTimeMillis();
                    s.adRecords.add(r);
                    credit(u, r.coins, "1", transId, r.time);
                }
                return ok(new JsonPrimitive(transId));
            }
            case "/member/reward-record/trans_id": {
                String transId = str(b, "transId");
                JsonObject t = new JsonObject();
                t.addProperty("valueJingBi", s.adRecords.stream().filter(r -> r.userId == u.id && r.transId.equals(transId))
                        .map(r -> String.valueOf(r.coins)).findFirst().orElse(""));
                return ok(t);
            }
            case "/member/secondary-ad-record/create-encrypted":
                b = parseBody(str(b, "encryptedData"));
                // fall through: the same record, sent as a JSON string
            case "/member/secondary-ad-record/create": {
                State.SecondaryRecord r = new State.SecondaryRecord();
                r.userId = u.id;
                r.showId = str(b, "arsShowId");
                r.positionCode = str(b, "arsPositionCode");
                r.position = b.has("arsPosition") ? b.get("arsPosition").getAsInt() : 0;
                r.channel = str(b, "arsChannel");
                r.mediationRit = str(b, "arsMediationRit");
                r.primeRit = str(b, "arsPrimeRit");
                r.realityMoney = b.has("arsRealityMoney") ? b.get("arsRealityMoney").getAsDouble() : 0;
                r.coins = coins(r.realityMoney, "allocationAdSecondary", "allocationMoneyGoldCoinSecondary");
                r.time = System.currentTimeMillis();
                s.secondaryRecords.add(r);
                if (r.coins > 0) credit(u, r.coins, "2", r.showId, r.time);
                return ok(null);
            }
            case "/member/ad-record/check-count":
                return ok(new JsonPrimitive(String.valueOf(todayAdCount(u))));
            case "/member/ad-record/today-gold-coin": {
                JsonObject c = new JsonObject();
                c.addProperty("ad", (double) s.adRecords.stream().filter(r -> r.userId == u.id && State.today(r.time)).mapToLong(r -> r.coins).sum());
                c.addProperty("adSecondary", (double) s.secondaryRecords.stream().filter(r -> r.userId == u.id && State.today(r.time)).mapToLong(r -> r.coins).sum());
                return ok(c);
            }
            case "/member/answer-record/to_day_statistics": {
                JsonObject t = new JsonObject();
                t.addProperty("dayRewardCount", todayAdCount(u));
                t.addProperty("rewardCount", s.adRecords.stream().filter(r -> r.userId == u.id).count());
                return ok(t);
            }
            case "/member/reward-record/page": {
                JsonArray list = new JsonArray();
                for (int i = s.rewardRecords.size() - 1; i >= 0; i--) {
                    State.RewardRecord r = s.rewardRecords.get(i);
                    if (r.userId != u.id) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("rrMoney", String.valueOf(r.money));
                    o.addProperty("rrSourceType", r.sourceType);
                    o.addProperty("createTime", String.valueOf(r.time));
                    list.add(o);
                }
                return ok(page(list, b));
            }
            case "/member/withdrawal-record/create":
                return withdraw(u, b);
            case "/member/feedback/create": {
                if (str(b, "content").isEmpty()) return fail(700, "反馈内容不能为空");
                State.Feedback f = new State.Feedback();
                f.userId = u.id;
                f.content = str(b, "content");
                f.time = System.currentTimeMillis();
                s.feedbacks.add(f);
                return ok(null);
            }
            case "/member/invite-record/page": {
                JsonArray list = new JsonArray();
                s.users.values().stream().filter(x -> x.usParentID != null && x.usParentID == u.id)
                        .sorted(Comparator.comparingLong((State.User x) -> x.parentTime).thenComparingLong(x -> x.id).reversed())
                        .forEach(x -> {
                            JsonObject o = new JsonObject();
                            o.addProperty("usId", x.id);
                            o.addProperty("usNickname", x.nickname);
                            o.addProperty("pusId", u.id);
                            o.addProperty("createTime", String.valueOf(x.parentTime));
                            list.add(o);
                        });
                return ok(page(list, b));
            }
            case "/member/withdrawal-record/page": {
                JsonArray list = new JsonArray();
                for (int i = s.withdrawals.size() - 1; i >= 0; i--) {
                    State.Withdrawal w = s.withdrawals.get(i);
                    if (w.userId != u.id) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("wrOrderId", w.orderId);
                    o.addProperty("wrMoney", String.valueOf(w.money));
                    o.addProperty("wrStatus", w.status);
                    o.addProperty("wrMark", w.mark);
                    o.addProperty("createTime", String.valueOf(w.time));
                    list.add(o);
                }
                return ok(page(list, b));
            }
            default:
                return fail(404, "接口不存在: " + path);
        }
    }

    private Reply withdraw(State.User u, JsonObject b) {
        long configId = b.has("configId") ? b.get("configId").getAsLong() : b.has("configID") ? b.get("configID").getAsLong() : -1;
        JsonObject option = null;
        for (JsonElement e : s.withdrawalOptions) {
            if (e.getAsJsonObject().get("id").getAsLong() == configId) option = e.getAsJsonObject();
        }
        if (option == null) return fail(700, "提现配置不存在");
        double money = option.get("wcMoney").getAsDouble();
        if (b.has("wcMoney") && Math.abs(b.get("wcMoney").getAsDouble() - money) > 1e-9) return fail(700, "提现金额与配置不符");
        if (u.afbName.isEmpty() || u.afbPhone.isEmpty()) return fail(700, "请先绑定支付宝账号");
        long cost = Math.round(money * 10000);
        if (u.moneyGoldCoin < cost) return fail(700, "余额不足");
        long done = s.withdrawals.stream().filter(w -> w.userId == u.id && w.configId == configId && State.today(w.time)).count();
        if (done >= option.get("wcNumber").getAsLong()) return fail(700, "今日该档位提现次数已用完");
        boolean review = option.get("wsToExamine").getAsLong() == 1;
        State.Withdrawal w = new State.Withdrawal();
        w.userId = u.id;
        w.configId = configId;
        w.money = money;
        w.coins = cost;
        w.time = System.currentTimeMillis();
        w.orderId = "WD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(w.time)) + String.format("%04d", s.withdrawals.size() + 1);
        w.status = review ? "0" : "1";
        w.mark = review ? "审核中" : "提现成功";
        u.moneyGoldCoin -= cost;
        s.withdrawals.add(w);
        return ok(null);
    }

    /** Binds the user's inviter by invite code or user ID; returns the refusal text, or null. */
    private String bindInviter(State.User u, String parentCode) {
        if (parentCode.isEmpty()) return "邀请码不能为空";
        if (u.usParentID != null) return "您已绑定过邀请人，不能重复绑定";
        State.User p = s.users.values().stream()
                .filter(x -> x.code.equalsIgnoreCase(parentCode) || String.valueOf(x.id).equals(parentCode)).findFirst().orElse(null);
        if (p == null) return "邀请码不存在";
        if (p.id == u.id) return "不能绑定自己";
        u.usParentID = p.id;
        u.parentTime = System.currentTimeMillis();
        return null;
    }

    /** Coins for an ad's revenue (revenue × 10000): yuan × coins per yuan × the user's share in percent. */
    private long coins(double realityMoney, String share, String perYuan) {
        JsonObject c = s.configs.get("userConfig");
        return Math.round(realityMoney / 10000 * Double.parseDouble(c.get(perYuan).getAsString()) * c.get(share).getAsLong() / 100);
    }

    private void credit(State.User u, long coins, String sourceType, String transId, long time) {
        u.moneyGoldCoin += coins;
        State.RewardRecord r = new State.RewardRecord();
        r.userId = u.id;
        r.money = coins;
        r.sourceType = sourceType;
        r.transId = transId;
        r.time = time;
        s.rewardRecords.add(r);
    }

    private long todayAdCount(State.User u) {
        return s.adRecords.stream().filter(r -> r.userId == u.id && State.today(r.time)).count();
    }

    private JsonObject loginInfo(State.Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", t.accessToken);
        o.addProperty("refreshToken", t.refreshToken);
        o.addProperty("expiresTime", t.expiresTime);
        o.addProperty("userId", t.userId);
        return o;
    }

    private JsonObject userInfo(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("picture", u.picture);
        o.addProperty("moneyGoldCoin", u.moneyGoldCoin);
        o.addProperty("code", u.code);
        if (u.usParentID != null) o.addProperty("usParentID", u.usParentID);
        o.addProperty("loginTime", u.loginTime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.loginTime)));
        o.addProperty("afbName", u.afbName);
        o.addProperty("afbPhone", u.afbPhone);
        return o;
    }

    /** One page of a list: {"list":[...],"total":n}; pageNo from 1, pageSize 10 when not sent. */
    private static JsonObject page(JsonArray all, JsonObject b) {
        int no = b.has("pageNo") ? Math.max(1, b.get("pageNo").getAsInt()) : 1;
        int size = b.has("pageSize") && b.get("pageSize").getAsInt() > 0 ? b.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), (long) no * size); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        return o;
    }

    private String disabledMessage() {
        return s.data.get("disabledMessage").getAsString();
    }

    private static Reply ok(JsonElement data) {
        return new Reply(200, "", data == null ? null : data.deepCopy());
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject parseBody(String text) {
        if (text.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- files and pages

    /** Only the files that the data names are there: the version's APK and the image URLs. */
    private boolean knownFile(String path) {
        List<String> urls = new ArrayList<>();
        synchronized (s) {
            urls.add(s.configs.get("version").get("vuUrl").getAsString());
            s.banners.forEach(e -> urls.add(str(e.getAsJsonObject(), "pbUrl")));
            s.goods.forEach(e -> urls.add(str(e.getAsJsonObject(), "pgUrl")));
            s.users.values().forEach(x -> urls.add(x.picture));
        }
        return urls.stream().anyMatch(url -> url.startsWith("http") && URI.create(url).getPath().equals(path));
    }

    /** A small PNG whose colour and size follow from its name (banners are wide). */
    private static byte[] png(String path) throws IOException {
        // Each image is drawn on request instead of being read from a stored file, so every URL
        // the data names gets a picture. A path containing "banner" gives 360×150 and any other
        // gives 120×120. The fill hue comes from the low 8 bits of the path's hash, and a white
        // frame is drawn 4 px in from the edge.
        boolean wide = path.contains("banner");
        BufferedImage img = new BufferedImage(wide ? 360 : 120, wide ? 150 : 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.drawRect(4, 4, img.getWidth() - 9, img.getHeight() - 9);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package: an archive that names the version record it belongs to. */
    private byte[] apk() throws IOException {
        // The archive holds only version.txt with a versionCode line and a versionName line, and
        // no AndroidManifest.xml. Android's package installer therefore refuses it, where the real
        // backend serves an installable package.
        String text;
        synchronized (s) {
            JsonObject v = s.configs.get("version");
            text = "versionCode=" + v.get("vuVersionCode").getAsLong() + "\nversionName=" + v.get("vuVersionName").getAsString() + "\n";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The page an invite link or QR code opens: names the inviter and links the APK. */
    private void landing(HttpExchange ex, Map<String, String> query) throws IOException {
        String key = query.getOrDefault("pid", query.getOrDefault("userId", ""));
        State.User p;
        String apk;
        synchronized (s) {
            p = s.users.values().stream().filter(x -> x.code.equalsIgnoreCase(key) || String.valueOf(x.id).equals(key)).findFirst().orElse(null);
            apk = s.configs.get("version").get("vuUrl").getAsString();
        }
        if (p == null) html(ex, 404, "邀请", "<p>邀请链接无效</p>");
        else html(ex, 200, "邀请", "<p>" + esc(p.nickname) + "（ID " + p.id + "，邀请码 " + p.code + "）邀请您加入</p><p><a href=\"" + apk + "\">下载应用</a></p>");
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
