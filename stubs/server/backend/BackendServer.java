// Stand-in for the BodyScan REST backend (ApiService.BASE_URL), which cannot be had here. A small
// working server on the JDK's com.sun.net.httpserver and Gson: accounts, tokens, profiles,
// measurements, stamps and goals are kept in memory, and every ApiService endpoint is served with
// the protocol the app expects: HTTP 200 with {code, message, data}, code 200 for success and 0 for
// a refusal with a message; HTTP 403 for a missing or unknown token after sign-in. A "day" is a
// calendar day in Asia/Tokyo, and times are seconds since the epoch.
//
// Start: BackendServer.main(port [, rule]) on 127.0.0.1 (port 0 = any free port; rule = the allowed
// weight jump in kg, default 5), or new BackendServer(port, rule).start() in-process.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {

    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    /** The stamp flags in StampType order: overeating, alcohol, supplement, sport, defecation, sick, menstruation. */
    private static final String[] STAMPS = {"Overeating", "Alcohol", "Supplement", "Sport", "Defecation", "Sick", "Menstruation"};
    /** Measurement keys as WeightDataRequest sends them, and their names in WeightDataResponse. */
    private static final String[][] MEASURES = {{"Weight", "weight"}, {"Bodyfat", "bodyfat"}, {"Subfat", "subfat"},
            {"Visfat", "visfat"}, {"Water", "water"}, {"BMR", "bmr"}, {"BMI", "bmi"}, {"Muscle", "muscle"}, {"Bone", "bone"},
            {"Protein", "protein"}, {"Bodyage", "bodyage"}, {"Sinew", "sinew"}, {"FatFreeWeight", "fatFreeWeight"},
            {"BodyShape", "bodyShape"}};
    /** Goal types and the measurement each one's current value comes from. */
    private static final String[][] GOALS = {{"weight", "Weight"}, {"bodyfat", "Bodyfat"}, {"bmr", "BMR"}, {"bmi", "BMI"}, {"sinew", "Sinew"}};
    /** The chart's averages: line, name and unit. */
    private static final String[][] AVERAGES = {{"Weight", "体重", "kg"}, {"Bodyfat", "体脂肪率", "%"}, {"BMR", "基礎代謝量", "kcal"}};

    private static class Account {
        String password;
        String nickname;
        String fcmToken;
        JsonObject profile = new JsonObject();
        /** Each day's measurements, oldest first. */
        Map<LocalDate, List<JsonObject>> measurements = new TreeMap<>();
        Map<LocalDate, boolean[]> stamps = new HashMap<>();
        Map<String, Float> goals = new HashMap<>();
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    /** Reset requests received; no mail is sent. */
    private final List<String> resetRequests = new ArrayList<>();
    private final String rule;
    private int port;
    private HttpServer http;

    public BackendServer(int port, String rule) {
        this.port = port;
        this.rule = rule;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "5");
        server.start();
        System.out.println("BodyScan backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * Starts serving; after a stop it serves again on the same port with the same state.
     */
    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
    }

    public int getPort() {
        return port;
    }

    /** The push token the server keeps for the account. */
    public synchronized String fcmToken(String email) {
        return accounts.get(email).fcmToken;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().replaceFirst("^/api/(bodyscan/)?", "").split("/");
            boolean post = "POST".equals(exchange.getRequestMethod());
            String body = read(exchange.getRequestBody());
            if (path[0].equals("account") && !path[1].equals("logout") && !path[1].equals("updateFcmToken")) {
                reply(exchange, account(path[1], body));
                return;
            }
            Account account = tokens.get(exchange.getRequestHeaders().getFirst("token"));
            if (account == null) {
                send(exchange, 403, "{\"code\":403,\"message\":\"Forbidden\"}");
                return;
            }
            JsonElement data = new JsonObject();
            switch (path[0]) {
                case "account":
                    if (path[1].equals("logout")) {
                        tokens.remove(exchange.getRequestHeaders().getFirst("token"));
                    } else {
                        account.fcmToken = form(body).get("fcmToken");
                    }
                    break;
                case "Common":
                    data.getAsJsonObject().addProperty("rule", rule);
                    break;
                case "userInfo":
                    if (post) {
                        JsonObject sent = gson.fromJson(body, JsonObject.class);
                        for (String key : new String[]{"birthday", "gender", "height", "memo"}) {
                            account.profile.add(key, sent.get(key));
                        }
                    }
                    data = account.profile.deepCopy();
                    data.getAsJsonObject().addProperty("nickname", account.nickname);
                    if (!data.getAsJsonObject().has("height")) {
                        data.getAsJsonObject().addProperty("height", 0);
                    }
                    break;
                case "weight":
                    if (post) {
                        JsonObject sent = gson.fromJson(body, JsonObject.class);
                        account.measurements.computeIfAbsent(day(sent.get("MeasuredDateTime").getAsLong()), d -> new ArrayList<>()).add(sent);
                    } else {
                        data = dayData(account, day(Long.parseLong(path[1])));
                    }
                    break;
                case "stamp":
                    JsonObject sent = gson.fromJson(body, JsonObject.class);
                    boolean[] flags = new boolean[STAMPS.length];
                    for (int i = 0; i < flags.length; i++) {
                        flags[i] = sent.has(STAMPS[i] + "FLG") && sent.get(STAMPS[i] + "FLG").getAsBoolean();
                    }
                    account.stamps.put(day(sent.get("MeasuredDateTime").getAsLong()), flags);
                    break;
                case "chart":
                    data = chart(account, day(Long.parseLong(path[1])), day(Long.parseLong(path[2])));
                    break;
                case "goal":
                    if (post) {
                        for (JsonElement goal : gson.fromJson(body, JsonObject.class).getAsJsonArray("data")) {
                            account.goals.put(goal.getAsJsonObject().get("type").getAsString(), goal.getAsJsonObject().get("goalValue").getAsFloat());
                        }
                    }
                    data = goals(account);
                    break;
                default:
                    send(exchange, 404, "{}");
                    return;
            }
            reply(exchange, ok(data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
        }
    }

    /** register, login and resetPassword: the endpoints that need no token. */
    private JsonObject account(String action, String body) throws UnsupportedEncodingException {
        if (action.equals("resetPassword")) {
            String email = gson.fromJson(body, JsonObject.class).get("email").getAsString();
            if (!accounts.containsKey(email)) {
                return refuse("登録されていないメールアドレスです");
            }
            resetRequests.add(email);
            return ok(new JsonObject());
        }
        Map<String, String> form = form(body);
        String email = form.get("email");
        Account account = accounts.get(email);
        if (action.equals("register")) {
            if (isEmpty(email) || isEmpty(form.get("password")) || isEmpty(form.get("nickname"))) {
                return refuse("メールアドレス、パスワード、ニックネームを入力してください");
            }
            if (account != null) {
                return refuse("このメールアドレスは既に登録されています");
            }
            account = new Account();
            account.password = form.get("password");
            account.nickname = form.get("nickname");
            accounts.put(email, account);
        } else if (account == null || !account.password.equals(form.get("password"))) {
            return refuse("メールアドレスまたはパスワードが正しくありません");
        }
        account.fcmToken = form.get("fcmToken");
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok(data);
    }

    /** The day's latest measurement and the day's stamps, every field a string. */
    private JsonObject dayData(Account account, LocalDate day) {
        JsonObject data = new JsonObject();
        List<JsonObject> list = account.measurements.get(day);
        JsonObject latest = list == null ? new JsonObject() : list.get(list.size() - 1);
        for (String[] measure : MEASURES) {
            data.addProperty(measure[1], latest.has(measure[0]) ? plain(latest.get(measure[0])) : "0");
        }
        boolean[] flags = account.stamps.getOrDefault(day, new boolean[STAMPS.length]);
        for (int i = 0; i < STAMPS.length; i++) {
            data.addProperty(Character.toLowerCase(STAMPS[i].charAt(0)) + STAMPS[i].substring(1) + "FLG", String.valueOf(flags[i]));
        }
        return data;
    }

    private JsonObject chart(Account account, LocalDate first, LocalDate last) {
        JsonObject data = new JsonObject();
        JsonArray[] lines = {new JsonArray(), new JsonArray(), new JsonArray()};
        float[] sums = new float[AVERAGES.length];
        int days = 0;
        for (Map.Entry<LocalDate, List<JsonObject>> entry : account.measurements.entrySet()) {
            if (entry.getKey().isBefore(first) || entry.getKey().isAfter(last)) {
                continue;
            }
            JsonObject latest = entry.getValue().get(entry.getValue().size() - 1);
            days++;
            for (int i = 0; i < AVERAGES.length; i++) {
                JsonObject point = new JsonObject();
                point.addProperty("date", entry.getKey().atStartOfDay(TOKYO).toEpochSecond());
                point.addProperty("value", latest.get(AVERAGES[i][0]).getAsFloat());
                lines[i].add(point);
                sums[i] += latest.get(AVERAGES[i][0]).getAsFloat();
            }
        }
        data.add("weights", lines[0]);
        data.add("bodyFats", lines[1]);
        data.add("bmrs", lines[2]);
        JsonArray bodyInfos = new JsonArray();
        for (int i = 0; i < AVERAGES.length; i++) {
            JsonObject info = new JsonObject();
            info.addProperty("name", AVERAGES[i][1]);
            info.addProperty("value", days == 0 ? 0 : sums[i] / days);
            info.addProperty("unit", AVERAGES[i][2]);
            bodyInfos.add(info);
        }
        data.add("bodyInfos", bodyInfos);
        JsonArray stamps = new JsonArray();
        for (int i = 0; i < STAMPS.length; i++) {
            int count = 0;
            for (Map.Entry<LocalDate, boolean[]> entry : account.stamps.entrySet()) {
                if (entry.getValue()[i] && !entry.getKey().isBefore(first) && !entry.getKey().isAfter(last)) {
                    count++;
                }
            }
            JsonObject stamp = new JsonObject();
            stamp.addProperty("type", i);
            stamp.addProperty("count", count);
            stamps.add(stamp);
        }
        data.add("weightStamps", stamps);
        return data;
    }

    /** Every goal type with its goal and the latest measurement's value (0 where there is none). */
    private JsonArray goals(Account account) {
        JsonObject latest = new JsonObject();
        for (List<JsonObject> list : account.measurements.values()) {
            latest = list.get(list.size() - 1);
        }
        JsonArray goals = new JsonArray();
        for (String[] goal : GOALS) {
            JsonObject item = new JsonObject();
            item.addProperty("type", goal[0]);
            item.addProperty("goalValue", account.goals.getOrDefault(goal[0], 0f));
            item.addProperty("nowValue", latest.has(goal[1]) ? latest.get(goal[1]).getAsFloat() : 0);
            goals.add(item);
        }
        return goals;
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(TOKYO).toLocalDate();
    }

    /** A number as plain text ("62.5", "12", "0"); anything else as its string. */
    private static String plain(JsonElement value) {
        if (value.getAsJsonPrimitive().isNumber()) {
            return new BigDecimal(value.getAsString()).stripTrailingZeros().toPlainString();
        }
        return value.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject refuse(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void reply(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
