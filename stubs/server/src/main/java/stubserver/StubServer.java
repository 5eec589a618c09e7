// Stand-in for the app's PHP backend: HTTP server, routing, request parsing, sessions and the outbox.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int DONE = 100, REFUSED = 102, SESSION_EXPIRED = 105, MAINTENANCE_INTRO = 109, MAINTENANCE = 201,
            NOT_IN_PACKAGE = 301, ACCOUNT_STOPPED = 801;
    private static final Set<String> MAINTENANCE_109_PATHS = new HashSet<>(Arrays.asList("logdevice_token_before_login.php", "join_organization.php"));

    /** Something the server "sent": an e-mail, SMS or push message. */
    public static final class Message {
        public final String channel, to, subject, body;

        Message(String channel, String to, String subject, String body) {
            this.channel = channel;
            this.to = to;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public String toString() {
            return channel + " to " + to + " [" + subject + "] " + body;
        }
    }

    interface Handler {
        JsonObject handle(Req req);
    }

    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject body;

        Reply(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Store.Upload> files = new LinkedHashMap<>();
        String token = "";

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String get(String key, String fallback) {
            return has(key) ? get(key) : fallback;
        }

        boolean has(String key) {
            return !get(key).isEmpty();
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Store.Upload file(String part) {
            Store.Upload u = files.get(part);
            return u == null || u.bytes.length == 0 ? null : u;
        }
    }

    final Store store = new Store();
    final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Message> outbox = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private volatile String maintenance;
    private final HomeHandlers home;
    private final CustomerHandlers customers;
    final SegmentHandlers segments;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new AccountHandlers(this);
        new LoyaltySetupHandlers(this);
        new OfferHandlers(this);
        customers = new CustomerHandlers(this);
        new RewardHandlers(this);
        new SubscriptionHandlers(this);
        new StaffHandlers(this);
        new ProfileHandlers(this);
        segments = new SegmentHandlers(this);
        new ReportHandlers(this);
        new MessageHandlers(this);
        new CouponHandlers(this);
        home = new HomeHandlers(this);
        new MyAppHandlers(this);
        new SupportHandlers(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on port " + server.port() + ", base URL " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/apiv9/";
    }

    /** The address at which the server also answers FCM's legacy push path (fcm/send). */
    public String pushUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public List<Message> outbox() {
        return Collections.unmodifiableList(new ArrayList<>(outbox));
    }

    /** Puts every path under maintenance with this message; null ends it. */
    public void setMaintenance(String message) {
        maintenance = message;
    }

    /** A new version of the app is out (as its maker would publish it): devices get a notice and a push. */
    public void releaseApp(String version, String whatsNew) {
        synchronized (store) {
            home.release(version, whatsNew);
        }
    }

    /** A card's holder (by e-mail or mobile) brings a friend, who joins with the holder's referral (as the customer app would). */
    public void refer(String holder, String friendName, String friendEmail) {
        synchronized (store) {
            customers.refer(holder, friendName, friendEmail);
        }
    }

    /** That many days (above zero) pass for the server: trials and plans end and coupons expire as they would. */
    public void passDays(int days) {
        if (days < 1) throw new IllegalArgumentException("Days only pass forward: give a number above zero.");
        synchronized (store) {
            Store.daysPassed += days;
        }
    }

    /** Takes a release back (it no longer heads the history); its notices stay with the devices. */
    public void withdrawApp(String version) {
        synchronized (store) {
            store.releases.removeIf(x -> x.versionNumber.equals(version));
        }
    }

    /** Runs the task while the server holds its answers back, as a network slower than the app's first frame. */
    public void holdAnswers(Runnable task) {
        synchronized (store) {
            task.run();
        }
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    void send(String channel, String to, String subject, String body) {
        Message m = new Message(channel, to, subject, body);
        outbox.add(m);
        System.out.println("[stub-server] outbox: " + m);
    }

    String keep(Store.Upload upload) {
        String key = store.nextId() + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(key, upload);
        return baseUrl() + "files/" + key;
    }

    static JsonObject answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) {
        return answer(DONE, message);
    }

    static Reply refuse(String message) {
        return new Reply(answer(REFUSED, message));
    }

    JsonObject put(JsonObject o, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    Store.User auth(Req req) {
        Integer userId = store.sessions.get(req.token);
        if (userId == null) throw new Reply(answer(SESSION_EXPIRED, "Your session has expired. Please log in again."));
        Store.User u = store.users.get(userId);
        if (u == null) throw new Reply(answer(ACCOUNT_STOPPED, "Your account has been stopped. Please contact your administrator."));
        if (req.has("OrganisationID") && !req.get("OrganisationID").equals(String.valueOf(u.orgId))) {
            throw new Reply(answer(SESSION_EXPIRED, "Your session does not belong to this organisation. Please log in again."));
        }
        if (!u.admin && req.num("BranchID", 0) > 0 && !u.branchIds.contains(req.num("BranchID", 0))) {
            throw refuse("You have no access to this branch. Please ask your administrator.");
        }
        u.lastActive = Store.now();
        return u;
    }

    Store.Org org(Req req) {
        Store.Org org = store.orgs.get(req.num("OrganisationID", 0));
        if (org == null) throw refuse("No organisation has this ID.");
        return org;
    }

    void checkPackage(Store.Org org, String featureKey) {
        Store.Package pack = store.packages.get(org.packageId);
        String message = null;
        if (Store.today().isAfter(org.packageEnd)) {
            message = (org.freeTrial ? "Your free trial ended on " : "Your subscription ended on ") + org.packageEnd + ". Please subscribe to go on.";
        } else if (!pack.features.contains(featureKey)) {
            message = "This feature is not in your " + pack.name + " package. Please upgrade to use it.";
        }
        if (message != null) throw new Reply(put(answer(NOT_IN_PACKAGE, message), "OrganizationPackageName", pack.name));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (path.contains("/files/")) {
                Store.Upload f = store.files.get(name);
                if (f == null) write(ex, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
                else write(ex, 200, f.contentType, f.bytes);
                return;
            }
            Req req = parse(ex);
            Handler handler = routes.get(name);
            JsonObject body;
            int status = 200;
            if (handler == null) {
                status = 404;
                body = answer(404, "No such path: " + name);
            } else if (maintenance != null) {
                body = answer(MAINTENANCE_109_PATHS.contains(name) ? MAINTENANCE_INTRO : MAINTENANCE, maintenance);
                body.addProperty("maintainance_message", maintenance);
                body.addProperty("isMaintainance", 1);
            } else {
                try {
                    synchronized (store) {
                        body = handler.handle(req);
                    }
                } catch (Reply r) {
                    body = r.body;
                }
            }
            System.out.println("[stub-server] " + name + " " + req.params.keySet() + req.files.keySet() + " -> " + body.get("code"));
            write(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            write(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String token = ex.getRequestHeaders().getFirst("access_token");
        req.token = token == null ? "" : token;
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return req;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet()) {
                req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), req);
        }
        return req;
    }

    private static void decodeForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) return;
            int headersEnd = indexOf(body, headerEnd, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) return;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = headerValue(headers, "(?:^|[;\\s])name=\"([^\"]*)\"");
            String fileName = headerValue(headers, "filename=\"([^\"]*)\"");
            if (name != null && fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                String contentType = headerValue(headers, "(?i)Content-Type:\\s*([^\\r\\n]+)");
                req.files.put(name, new Store.Upload(fileName, contentType == null ? "application/octet-stream" : contentType, content));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
