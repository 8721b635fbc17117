/*
 * Stands in for the app's API server, which can't be had. It answers every path of ApiConfig with the
 * envelope {"status": int, "message": String, "content": object|array} (200 = success, 404 = a business
 * error with its message) and does the work on in-memory state seeded from seed.json beside it.
 * Uploaded files are kept in memory and served back by GET /files/<name>.
 */
package com.ec.peiqi.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.IntBinaryOperator;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One path's work: returns the reply's content (null: none) or throws Fail. */
    interface Route {
        JsonElement run(Req r);
    }

    /** A business error, answered with status 404 and this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One request: its text fields, its uploaded files (already stored, by URL) and the signed-in user. */
    static class Req {
        final Map<String, List<String>> fields = new HashMap<>();
        final Map<String, List<String>> files = new HashMap<>();
        JsonObject user;
        String msg = "请求成功";

        String s(String key) {
            List<String> v = fields.get(key);
            return v == null ? "" : v.get(0).trim();
        }

        boolean has(String key) {
            return fields.containsKey(key);
        }

        String need(String key, String error) {
            if (s(key).isEmpty()) throw new Fail(error);
            return s(key);
        }

        List<String> files(String... keys) {
            List<String> urls = new ArrayList<>();
            for (String k : keys) urls.addAll(files.getOrDefault(k, List.of()));
            return urls;
        }

        String uid() {
            return ApiServer.s(user, "user_id");
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    /** http://127.0.0.1:port, the start of every file URL. */
    final String base;
    /** All state: the seed's tables, changed in place. */
    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> nextContent = new HashMap<>();
    private int seq = 1000;

    /** Starts a server on 127.0.0.1 and the given port (0 = a free one). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + server.base + "/");
    }

    private ApiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/seed.json"), UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // seed art: one solid colour each; seed pages: plain html
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet()) {
            int rgb = Integer.parseInt(e.getValue().getAsString().substring(1), 16);
            files.put(e.getKey(), png(120, 120, (x, y) -> rgb));
        }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("pages").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsString().getBytes(UTF_8));
        }
        expand(db);
        AccountApi.install(this);
        ShopApi.install(this);
        TeamApi.install(this);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone that is still unused, or null. */
    public synchronized String lastSmsCode(String phone) {
        return sms.get(phone);
    }

    /** The back office ships a paid order: status "2" (to ship) becomes "3" (to receive). */
    public synchronized void ship(String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null || !"2".equals(s(o, "order_status"))) throw new IllegalStateException("no paid order " + orderId);
        o.addProperty("order_status", "3");
        o.addProperty("delivery_status", "1");
        o.addProperty("delivery_status2str", "已发货");
    }

    /** The finance office reviews the user's oldest pending recharge: with no reason it succeeds and its amount with the bonus
     *  goes to the balance; with a reason it fails for that reason. */
    public synchronized void reviewRecharge(String phone, String reason) {
        JsonObject u = find("users", "phone", phone);
        JsonObject w = rows("wallet").filter(x -> s(x, "user_id").equals(s(u, "user_id")) && s(x, "kind").equals("in") && s(x, "result").equals("审核中"))
                .findFirst().orElseThrow(() -> new IllegalStateException("no pending recharge of " + phone));
        w.addProperty("result", reason == null ? "充值成功" : "审核失败");
        w.addProperty("reason", reason == null ? "" : reason);
        if (reason == null) u.addProperty("balance", fmt(money(s(u, "balance")).add(money(s(w, "total_money")))));
    }

    /** The next reply to this path carries this content (JSON) instead of its own, as another server may send it. */
    public synchronized void nextContent(String path, String json) {
        nextContent.put("/" + path, json);
    }

    // ---- routing and HTTP

    /** Registers a path; withToken: a valid token is required, else the user is looked up when a token is sent. */
    void on(String path, boolean withToken, Route route) {
        routes.put(path, route);
        if (!withToken) open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (this) {
                    b = files.get(path.substring(7));
                }
                if (b == null) send(ex, 404, "text/plain", "no such file".getBytes(UTF_8));
                else send(ex, 200, type(path), b);
                return;
            }
            JsonObject env = new JsonObject();
            Route route = routes.get(path);
            if (route == null) {
                env.addProperty("status", 404);
                env.addProperty("message", "接口不存在");
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
                return;
            }
            Req r = parse(ex);
            synchronized (this) {
                try {
                    String uid = tokens.get(r.s("token"));
                    r.user = uid == null ? null : find("users", "user_id", uid);
                    if (r.user == null && !open.contains(path)) {
                        throw new Fail(r.s("token").isEmpty() ? "请先登录(token为空)" : "token已失效，请重新登录");
                    }
                    String given = nextContent.remove(path);
                    JsonElement content = given != null ? JsonParser.parseString(given) : route.run(r);
                    env.addProperty("status", 200);
                    env.addProperty("message", r.msg);
                    if (content != null) env.add("content", content);
                } catch (Fail f) {
                    env.addProperty("status", 404);
                    env.addProperty("message", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** Reads the query, then a form-urlencoded or multipart/form-data body; files are stored at once. */
    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || !ct.toLowerCase().startsWith("multipart/")) {
            form(r, new String(body, UTF_8));
            return r;
        }
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delim = ("\r\n--" + boundary).getBytes(UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(UTF_8);
        // body starts with "--boundary"; pretend a CRLF before it so every delimiter looks alike
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 >= all.length || (all[start] == '-' && all[start + 1] == '-')) break;
            int next = indexOf(all, delim, start);
            int headEnd = indexOf(all, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(all, start, headEnd - start, UTF_8);
            byte[] data = Arrays.copyOfRange(all, headEnd + 4, next);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(putFile(file.group(1), data));
                } else {
                    r.fields.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(data, UTF_8));
                }
            }
            at = next;
        }
        return r;
    }

    private static void form(Req r, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            if (!k.isEmpty()) r.fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores a file under a new name (keeping a plain extension) and returns its URL. */
    synchronized String putFile(String filename, byte[] data) {
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).toLowerCase() : "";
        return saveFile("u" + id() + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ""), data);
    }

    /** Stores a file under this name and returns its URL. */
    synchronized String saveFile(String name, byte[] data) {
        files.put(name, data);
        return base + "/files/" + name;
    }

    /** Prefixes every seed string that starts with "/files/" with this server's address. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(expand(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---- SMS

    /** "Sends" a new 6-digit code: prints it, the stand-in for the SMS service. */
    void sendSms(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        sms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    /** Checks and uses up the code last sent to this phone. */
    void useSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw new Fail("验证码错误");
        sms.remove(phone);
    }

    // ---- state helpers

    String id() {
        return String.valueOf(++seq);
    }

    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    Stream<JsonObject> rows(String table) {
        return StreamSupport.stream(t(table).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The rows newest first (tables grow at the end). */
    List<JsonObject> newest(Stream<JsonObject> rows) {
        List<JsonObject> list = rows.collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    void removeWhere(String table, Predicate<JsonObject> which) {
        rows(table).filter(which).collect(Collectors.toList()).forEach(t(table)::remove);
    }

    JsonObject find(String table, String key, String value) {
        return rows(table).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    JsonObject get(String table, String key, String value, String error) {
        JsonObject o = value.isEmpty() ? null : find(table, key, value);
        if (o == null) throw new Fail(error);
        return o;
    }

    /** A row of the table with this key that belongs to the user, else Fail(error). */
    JsonObject own(String table, String key, Req r, String error) {
        JsonObject o = find(table, key, r.s(key));
        if (o == null || !s(o, "user_id").equals(r.uid())) throw new Fail(error);
        return o;
    }

    /** One page of rows as {"list_data": [...], "page_count": n, "now_page": p}, after now_page and page_size. */
    static JsonObject page(Req r, List<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        int size = Math.max(1, num(r.s("page_size"), 10));
        int now = Math.max(1, num(r.s("now_page"), 1));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (now - 1) * size).limit(size).map(view).forEach(list::add);
        return obj("list_data", list, "page_count", (rows.size() + size - 1) / size, "now_page", now);
    }

    /** The region name of a code from the seed's table, or "". */
    String region(String code) {
        JsonElement e = db.getAsJsonObject("regions").get(code);
        return e == null ? "" : e.getAsString();
    }

    // ---- value helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** An object from key, value pairs (values: JsonElement, Number, Boolean or text). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A copy of the given keys of o (those it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A PNG (8-bit RGB) of w x h pixels coloured by rgb(x, y). */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    deflater.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb.applyAsInt(x, y);
                        deflater.write(new byte[] {(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            new DataOutputStream(head).writeInt(w);
            new DataOutputStream(head).writeInt(h);
            head.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", head.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(UTF_8);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
