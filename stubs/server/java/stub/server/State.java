/*
 * Stands in for the app's backend storage: the tenant configs, content lists, users, tokens, the
 * ad, reward and withdrawal records and the feedback, kept in memory and seeded from data.json.
 * Tests reach it through StubServer.state(); lock on it while changing it.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    public static class User {
        public long id;
        public String code;                 // 邀请码
        public String deviceId;
        public String oaId;
        public long firstInstallTime;
        public String wxCode;               // last WeChat code used to log in, null for device login
        public String nickname;
        public String picture;
        public long moneyGoldCoin;          // balance in coins
        public Long usParentID;             // inviter, null = none
        public long parentTime;             // epoch ms of binding the inviter
        public String afbName = "";         // Alipay real name
        public String afbPhone = "";        // Alipay account
        public long loginTime;              // epoch ms of the last login
        public long logoutTime;             // epoch ms of the account deletion request, 0 = none
        public String lastReport;           // JSON of the last user-daily-activity/check body
    }

    public static class Token {
        public String accessToken, refreshToken;
        public long userId, expiresTime;
    }

    /** One ad-record/create (rewarded video). */
    public static class AdRecord {
        public long userId, type, coins, time;
        public String transId, channel, mediationRit, primeRit;
        public double realityMoney;
    }

    /** One secondary-ad-record/create (any other paid impression). */
    public static class SecondaryRecord {
        public long userId, coins, time;
        public String showId, positionCode, channel, mediationRit, primeRit;
        public int position;
        public double realityMoney;
    }

    /** A coin credit shown in the reward-record list; sourceType 1 = rewarded video, 2 = other ads. */
    public static class RewardRecord {
        public long userId, money, time;
        public String sourceType, transId;
    }

    /** One problem feedback. */
    public static class Feedback {
        public long userId, time;
        public String content;
    }

    public static class Withdrawal {
        public long userId, configId, coins, time;
        public String orderId, status, mark;   // status 0 = 审核中, 1 = 已到账
        public double money;                     // yuan
    }

    JsonObject data;                             // the seed, as read
    final Map<String, JsonObject> configs = new LinkedHashMap<>();
    JsonArray questions, banners, categories, goods, withdrawalOptions;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    public final List<AdRecord> adRecords = new ArrayList<>();
    public final List<SecondaryRecord> secondaryRecords = new ArrayList<>();
    public final List<RewardRecord> rewardRecords = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final Set<Long> disabledUsers = new HashSet<>();
    public final Set<String> disabledDevices = new HashSet<>();
    public final List<String> loginChecks = new ArrayList<>();   // JSON of each login-check body
    public long tokenLifetimeMs;
    long nextUserId;
    long lastUserId;                             // last user seen with a token (for a logout without one)

    /** Drops everything and reads data.json again. */
    public synchronized void reset() {
        try (InputStreamReader r = new InputStreamReader(State.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub/server/data.json", e);
        }
        configs.clear();
        for (String name : new String[]{"appConfig", "takuConfig", "wxConfig", "userConfig", "cheatConfig", "version"}) {
            configs.put(name, data.getAsJsonObject(name).deepCopy());
        }
        questions = data.getAsJsonArray("questions").deepCopy();
        banners = data.getAsJsonArray("banners").deepCopy();
        categories = data.getAsJsonArray("categories").deepCopy();
        goods = data.getAsJsonArray("goods").deepCopy();
        withdrawalOptions = data.getAsJsonArray("withdrawalOptions").deepCopy();
        tokenLifetimeMs = data.get("tokenLifetimeMs").getAsLong();
        users.clear(); tokens.clear(); adRecords.clear(); secondaryRecords.clear();
        rewardRecords.clear(); withdrawals.clear(); feedbacks.clear(); disabledUsers.clear(); disabledDevices.clear(); loginChecks.clear();
        nextUserId = 10001;
        lastUserId = 0;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsLong(), o.get("deviceId").getAsString());
            u.nickname = o.get("nickname").getAsString();
            u.moneyGoldCoin = o.get("moneyGoldCoin").getAsLong();
            u.afbName = o.get("afbName").getAsString();
            u.afbPhone = o.get("afbPhone").getAsString();
            if (o.has("usParentID")) {
                u.usParentID = o.get("usParentID").getAsLong();
                u.parentTime = System.currentTimeMillis();
            }
        }
        data.getAsJsonArray("disabledUsers").forEach(e -> disabledUsers.add(e.getAsLong()));
        data.getAsJsonArray("disabledDevices").forEach(e -> disabledDevices.add(e.getAsString()));
    }

    User newUser(long id, String deviceId) {
        User u = new User();
        u.id = id;
        u.deviceId = deviceId;
        u.oaId = deviceId;
        u.code = Long.toString(id * 7919 + 60_000_000L, 36).toUpperCase();
        u.nickname = "用户" + id;
        u.picture = data.get("defaultAvatar").getAsString();
        users.put(id, u);
        nextUserId = Math.max(nextUserId, id + 1);
        return u;
    }

    /** Finds the user of a device, or makes one. */
    User userForDevice(String deviceId) {
        for (User u : users.values()) {
            if (u.deviceId.equals(deviceId)) return u;
        }
        return newUser(nextUserId, deviceId);
    }

    /** Gives the user a new token pair, dropping the old ones. */
    Token login(User u) {
        tokens.values().removeIf(t -> t.userId == u.id);
        Token t = new Token();
        t.accessToken = UUID.randomUUID().toString().replace("-", "");
        t.refreshToken = UUID.randomUUID().toString().replace("-", "");
        t.userId = u.id;
        t.expiresTime = System.currentTimeMillis() + tokenLifetimeMs;
        tokens.put(t.accessToken, t);
        return t;
    }

    /** The user of a valid access token, or null. */
    User userOfToken(String accessToken) {
        Token t = accessToken == null ? null : tokens.get(accessToken);
        if (t == null || t.expiresTime < System.currentTimeMillis()) return null;
        lastUserId = t.userId;
        return users.get(t.userId);
    }

    boolean disabled(User u) {
        return disabledUsers.contains(u.id) || disabledDevices.contains(u.deviceId);
    }

    static boolean today(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    public User user(long id) {
        return users.get(id);
    }

    // ---- configs as JSON text, for tests (the app reads them through the API) ----

    public synchronized String config(String name) {
        return configs.get(name).toString();
    }

    /** Merges the fields of a JSON object into a config; StubServer.putConfig also pushes the app config. */
    synchronized void putConfig(String name, String fieldsJson) {
        JsonObject c = configs.get(name);
        JsonParser.parseString(fieldsJson).getAsJsonObject().entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
    }
}
