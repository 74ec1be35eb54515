package io.talvilia.client.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: serves under /api/v1/ the endpoints of ApiService that the app calls.
 * State lives in memory as JSON rows per table, seeded from stubs/server/seed.json, and every answer is computed
 * from that state and the request. Auth: POST sessions returns the user payload with a top-level "token" field;
 * every other call must send it as "Authorization: Token token=&lt;token&gt;", else 401.
 */
public class StandInServer {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
    private static final String[] IN_FORMATS = {"yyyy-M-d H:m:s Z", "yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> cardSwipes = new HashSet<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject settings = new JsonObject();
    private HttpServer http;

    public StandInServer() {
        this(defaultSeed());
    }

    public StandInServer(String seedJson) {
        JsonObject seed = new JsonParser().parse(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
        defineRoutes();
    }

    private static String defaultSeed() {
        try {
            File f = new File(System.getProperty("user.dir"), "stubs/server/seed.json");
            if (f.exists()) {
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new IllegalStateException("seed.json not found under user.dir/stubs/server or on the class path");
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- lifecycle and test API

    public StandInServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on " + baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The latest code sent to this phone (SMS or voice), or null. */
    public synchronized String lastCode(String phone) {
        for (int i = table("sms_outbox").size() - 1; i >= 0; i--) {
            JsonObject m = table("sms_outbox").get(i);
            if (phone.equals(str(m, "phone_num"))) {
                return str(m, "code");
            }
        }
        return null;
    }

    /** Logs the user with this phone in without a code (for tests that start behind the login). */
    public synchronized String issueToken(String phone) {
        JsonObject u = findBy("users", "phone_num", phone);
        if (u == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return newToken(u);
    }

    /** A copy of one table's rows: users, reservations, lock_events, bug_reports, customer_point_ledgers, credits,
     *  invoices, reminds, service_requests, employee_requisitions, device_tokens, sms_outbox, ... */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : table(table)) {
            copy.add(o.deepCopy());
        }
        return copy;
    }

    public synchronized JsonObject row(String table, String id) {
        JsonObject o = find(table, id);
        return o == null ? null : o.deepCopy();
    }

    /** Adds a row (an id is given when missing) and returns its id. */
    public synchronized String insert(String table, JsonObject row) {
        return add(table, row.deepCopy());
    }

    /** A card is swiped at the lock, which reports it to the backend: that lock's card binding succeeds. */
    public synchronized void swipeCard(String lockId) {
        cardSwipes.add(lockId);
    }

    public synchronized List<JsonObject> outbox() {
        return rows("sms_outbox");
    }

    public synchronized List<JsonObject> reservations() {
        return rows("reservations");
    }

    public synchronized List<JsonObject> lockEvents() {
        return rows("lock_events");
    }

    public synchronized List<JsonObject> bugReports() {
        return rows("bug_reports");
    }

    public synchronized List<JsonObject> ledgers() {
        return rows("customer_point_ledgers");
    }

    public synchronized List<JsonObject> reminds() {
        return rows("reminds");
    }

    /** Current balance of a customer's credit: customerType "user"/"org", resourceType "booking"/"point". */
    public synchronized double balance(String customerType, String resourceType, String ownerId) {
        JsonObject c = credit(customerType, resourceType, ownerId);
        return c == null ? 0 : num(c, "balance");
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    private static class Req {
        String method;
        Map<String, String> path = new HashMap<>();
        Map<String, String> query = new HashMap<>();
        JsonObject body;
        String locationHeader;
        JsonObject user;

        String p(String k) {
            return path.get(k);
        }

        String q(String k) {
            return query.get(k);
        }
    }

    private static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            synchronized (this) {
                out = gson.toJson(dispatch(ex, raw));
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("message", e.getMessage());
            err.addProperty("error", e.getMessage());
            out = gson.toJson(err);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("message", String.valueOf(e));
            out = gson.toJson(err);
            e.printStackTrace();
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex, byte[] raw) {
        String full = ex.getRequestURI().getRawPath();
        String prefix = "/api/v1/";
        if (!full.startsWith(prefix)) {
            throw new ApiError(404, "not found");
        }
        String[] segs = full.substring(prefix.length()).split("/");
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.query = parseQuery(ex.getRequestURI().getRawQuery());
        String loc = ex.getRequestHeaders().getFirst("X-location-id");
        r.locationHeader = loc == null || loc.isEmpty() ? null : loc;
        if (raw.length > 0) {
            JsonElement b = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            r.body = b.isJsonObject() ? b.getAsJsonObject() : null;
        }
        boolean pathMatched = false;
        for (Route route : routes) {
            if (!matches(route.parts, segs, r.path)) {
                continue;
            }
            pathMatched = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            if (!route.open) {
                String userId = tokens.get(tokenOf(ex.getRequestHeaders().getFirst("Authorization")));
                r.user = userId == null ? null : find("users", userId);
                if (r.user == null) {
                    throw new ApiError(401, "token invalid or expired");
                }
            }
            return route.handler.handle(r);
        }
        throw new ApiError(pathMatched ? 405 : 404, pathMatched ? "method not allowed" : "not found");
    }

    private static boolean matches(String[] parts, String[] segs, Map<String, String> out) {
        if (parts.length != segs.length) {
            return false;
        }
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith("{")) {
                vars.put(parts[i].substring(1, parts[i].length() - 1), decode(segs[i]));
            } else if (!parts[i].equals(segs[i])) {
                return false;
            }
        }
        out.clear();
        out.putAll(vars);
        return true;
    }

    /** Accepts "Token token=abc", "Token token=\"abc\"", "Bearer abc" or the bare token. */
    private static String tokenOf(String header) {
        if (header == null) {
            return "";
        }
        String t = header.trim();
        if (t.startsWith("Token token=")) {
            t = t.substring("Token token=".length());
        } else if (t.startsWith("Bearer ")) {
            t = t.substring("Bearer ".length());
        }
        return t.replace("\"", "").trim();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void log(String msg) {
        System.out.println("[stand-in server] " + msg);
    }

    // ---------------------------------------------------------------- the endpoints

    private void defineRoutes() {
        // sessions
        routes.add(new Route("POST", "sessions/send_sms_code", true, this::sendSmsCode));
        routes.add(new Route("POST", "sessions", true, this::login));
        on("POST", "device_tokens", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", str(r.user, "id"));
            row.addProperty("device_type", r.q("device_type"));
            row.addProperty("token", r.q("token"));
            row.addProperty("created_at", fmt(new Date()));
            add("device_tokens", row);
            return row;
        });

        // user, spaces, locations, main screen
        on("GET", "user/base_info", r -> userInfo(r.user, null));
        on("GET", "user/profile", r -> userInfo(r.user, null));
        on("PUT", "user/update_info", r -> {
            for (Map.Entry<String, String> e : r.query.entrySet()) {
                if (!e.getKey().equals("id")) {
                    r.user.addProperty(e.getKey(), e.getValue());
                }
            }
            return userInfo(r.user, null);
        });
        on("GET", "spaces/{id}", r -> spaceJson(need("spaces", r.p("id"))));
        on("GET", "locations/{id}", r -> locationJson(need("locations", r.p("id"))));
        on("GET", "announcements", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : table("announcements")) {
                if (r.q("location_id") == null || r.q("location_id").equals(str(a, "location_id"))) {
                    out.add(a.deepCopy());
                }
            }
            return out;
        });
        on("GET", "app_modules", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : table("app_modules")) {
                if (str(m, "space_id") == null || str(m, "space_id").equals(r.q("space_id"))) {
                    out.add(m.deepCopy());
                }
            }
            return out;
        });
        on("GET", "posts/{id}/search_details", r -> need("posts", r.p("id")).deepCopy());
        on("POST", "lock_events/bug_report", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", str(r.user, "id"));
            row.addProperty("json_data", r.body == null ? null : str(r.body, "json_data"));
            row.addProperty("created_at", fmt(new Date()));
            add("bug_reports", row);
            JsonObject res = new JsonObject();
            res.addProperty("id", str(row, "id"));
            return res;
        });

        // door access
        on("GET", "locks", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : userLocks(r.user)) {
                out.add(l.deepCopy());
            }
            return out;
        });
        on("POST", "locks/unlock_by_networking", r -> {
            JsonObject lock = userLock(r.user, r.q("lock_id"));
            if (!bool(lock, "networking")) {
                throw new ApiError(422, "the lock is offline");
            }
            lockEvent(r.user, lock, r.q("source"), "networking", true, null);
            return new JsonObject();
        });
        on("POST", "lock_events", r -> {
            JsonObject lock = userLock(r.user, r.q("lock_id"));
            String success = r.q("success");
            lockEvent(r.user, lock, r.q("source"), r.q("method") == null ? "bluetooth" : r.q("method"),
                    success == null || Boolean.parseBoolean(success), r.q("rssi"));
            return lock.deepCopy();
        });
        on("GET", "lock_events", r -> page(userLockEvents(r.user, null), r.query));
        on("GET", "lock_events/checkin_list", r -> page(userLockEvents(r.user, Boolean.valueOf(r.q("is_gate"))), r.query));
        on("GET", "locks/confirm_add_card_status", r -> {
            JsonObject lock = userLock(r.user, r.q("lock_id"));
            boolean done = cardSwipes.contains(str(lock, "id"));
            JsonObject res = new JsonObject();
            res.addProperty("lock_id", str(lock, "id"));
            res.addProperty("status", done ? "success" : "pending");
            res.addProperty("message", done ? "Card added" : "Hold the card against the lock");
            return res;
        });

        // employees
        on("GET", "organizations/{organization_id}/employees", r -> {
            JsonObject org = ownOrg(r);
            JsonObject res = new JsonObject();
            res.add("employees", page(members(str(org, "id")), r.query));
            res.addProperty("invite_url", str(org, "invite_url"));
            return res;
        });
        on("DELETE", "organizations/{organization_id}/employees/{id}", r -> {
            JsonObject org = ownOrg(r);
            JsonObject u = need("users", r.p("id"));
            if (!str(org, "id").equals(str(u, "organization_id"))) {
                throw new ApiError(404, "not an employee of this organization");
            }
            u.add("organization_id", JsonNull.INSTANCE);
            return new JsonObject();
        });
        on("GET", "organizations/{organization_id}/employee_requisitions", r -> {
            JsonObject org = ownOrg(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : table("employee_requisitions")) {
                if (str(org, "id").equals(str(q, "organization_id"))) {
                    list.add(q.deepCopy());
                }
            }
            JsonObject res = new JsonObject();
            res.add("user_registrations", page(list, r.query));
            res.addProperty("entered_count", members(str(org, "id")).size());
            res.addProperty("allow_enterd_count", (int) num(org, "allow_enterd_count"));
            return res;
        });
        on("POST", "organizations/{organization_id}/employee_requisitions/{id}/approve", r -> {
            JsonObject org = ownOrg(r);
            JsonObject q = requisition(org, r.p("id"));
            if (members(str(org, "id")).size() >= num(org, "allow_enterd_count")) {
                throw new ApiError(422, "the organization has no free seats");
            }
            JsonObject u = findBy("users", "phone_num", str(q, "phone_num"));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("name", str(q, "name"));
                u.addProperty("phone_num", str(q, "phone_num"));
                u.addProperty("avatar", "");
                u.add("space_ids", r.user.get("space_ids").deepCopy());
                u.addProperty("home_location_id", str(r.user, "home_location_id"));
                String id = add("users", u);
                JsonObject yunxin = new JsonObject();
                yunxin.addProperty("accid", "talvilia_" + id);
                yunxin.addProperty("token", UUID.randomUUID().toString());
                u.add("yunxin", yunxin);
            }
            u.addProperty("organization_id", str(org, "id"));
            table("employee_requisitions").remove(q);
            return new JsonObject();
        });
        on("DELETE", "organizations/{organization_id}/employee_requisitions/{id}", r -> {
            JsonObject org = ownOrg(r);
            table("employee_requisitions").remove(requisition(org, r.p("id")));
            return new JsonObject();
        });

        // points and invoices
        on("GET", "point_plans/get_price", r -> {
            JsonArray out = new JsonArray();
            for (String c : r.q("item_counts") == null ? new String[0] : r.q("item_counts").split(",")) {
                int count = pointCount(c.trim());
                JsonObject p = new JsonObject();
                p.addProperty("item_count", count);
                p.addProperty("total_amount", count / num(settings, "points_per_yuan"));
                out.add(p);
            }
            return out;
        });
        on("POST", "point_plans/buy", this::buyPointPlan);
        on("GET", "invoices/{id}/get_pay_request_info", r -> {
            JsonObject inv = userInvoice(r.user, r.p("id"));
            if (!"unpaid".equals(str(inv, "state"))) {
                throw new ApiError(422, "the invoice is " + str(inv, "state"));
            }
            JsonObject res = new JsonObject();
            res.addProperty("bill_no", str(inv, "serial_number"));
            res.addProperty("total_fee", Math.round(num(inv, "total_amount") * 100));
            res.addProperty("title", str(inv, "title"));
            return res;
        });
        on("PUT", "invoices/{id}/pay_by_credit", r -> payInvoice(r, "booking"));
        on("PUT", "invoices/{id}/pay_by_point", r -> payInvoice(r, "point"));
        on("GET", "customer_point_ledgers", r -> {
            String type = r.q("customer_type") == null ? "user" : r.q("customer_type");
            String owner = owner(r, type);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : table("customer_point_ledgers")) {
                if (type.equals(str(l, "customer_type")) && owner.equals(str(l, type.equals("org") ? "organization_id" : "user_id"))) {
                    JsonObject row = l.deepCopy();
                    row.addProperty("balnce", num(l, "balance"));
                    list.add(row);
                }
            }
            Collections.reverse(list);
            return page(list, r.query);
        });
        on("GET", "invoices", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject inv : table("invoices")) {
                if (visible(r.user, inv) && (r.q("state") == null || r.q("state").equals(str(inv, "state")))) {
                    list.add(inv.deepCopy());
                }
            }
            Collections.reverse(list);
            JsonObject res = new JsonObject();
            res.add("invoices", page(list, r.query));
            res.addProperty("total_count", list.size());
            return res;
        });
        on("GET", "invoices/{id}", r -> userInvoice(r.user, r.p("id")).deepCopy());
        on("POST", "invoices/{id}/send_remind", r -> {
            JsonObject inv = userInvoice(r.user, r.p("id"));
            String email = r.q("bill_email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(422, "invalid email address");
            }
            JsonObject remind = new JsonObject();
            remind.addProperty("invoice_id", str(inv, "id"));
            remind.addProperty("bill_email", email);
            remind.addProperty("user_id", str(r.user, "id"));
            remind.addProperty("created_at", fmt(new Date()));
            add("reminds", remind);
            inv.addProperty("bill_email", email);
            if (!inv.has("reminds")) {
                inv.add("reminds", new JsonArray());
            }
            inv.getAsJsonArray("reminds").add(remind.deepCopy());
            return inv.deepCopy();
        });

        // meeting rooms and reservations
        on("GET", "cities", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : table("cities")) {
                JsonObject city = c.deepCopy();
                JsonArray locs = new JsonArray();
                for (JsonObject l : table("locations")) {
                    if (str(c, "id").equals(str(l, "city_id"))) {
                        locs.add(locationJson(l));
                    }
                }
                city.add("locations", locs);
                out.add(city);
            }
            return out;
        });
        on("GET", "devices", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : table("devices")) {
                out.add(d.deepCopy());
            }
            return out;
        });
        on("GET", "meeting_rooms", this::meetingRooms);
        on("POST", "meeting_rooms/{meeting_room_id}/reservations", this::createReservation);
        on("GET", "reservations", r -> {
            Date from = parse(r.q("start_at"));
            Date to = parse(r.q("end_at"));
            String me = str(r.user, "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject res : table("reservations")) {
                boolean mine = me.equals(str(res, "user_id")) || me.equals(str(res, "contacts_id")) || ids(res, "user_ids").contains(me);
                boolean here = r.locationHeader == null || r.locationHeader.equals(str(res, "location_id"));
                boolean inWindow = from == null || to == null
                        || (date(res, "start_at").before(to) && date(res, "end_at").after(from));
                if (mine && here && inWindow) {
                    list.add(res);
                }
            }
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(list, r.query)) {
                out.add(reservationJson(e.getAsJsonObject(), false));
            }
            return out;
        });
        on("GET", "reservations/{id}", r -> reservationJson(userReservation(r), true));
        on("DELETE", "reservations/{id}", r -> {
            JsonObject res = userReservation(r);
            res.addProperty("state", "cancelled");
            JsonObject inv = find("invoices", str(res, "invoice_id"));
            if (inv != null && "unpaid".equals(str(inv, "state"))) {
                inv.addProperty("state", "cancelled");
            }
            return reservationJson(res, false);
        });
        on("PUT", "reservations/{id}/change_time", r -> {
            JsonObject res = userReservation(r);
            if (!"active".equals(str(res, "state"))) {
                throw new ApiError(422, "the reservation is " + str(res, "state"));
            }
            Date start = parse(r.q("start_at"));
            if (start == null) {
                throw new ApiError(422, "invalid start_at");
            }
            Date end = new Date(start.getTime() + date(res, "end_at").getTime() - date(res, "start_at").getTime());
            checkSlot(need("meeting_rooms", str(res, "room_id")), start, end, str(res, "id"));
            res.addProperty("start_at", fmt(start));
            res.addProperty("end_at", fmt(end));
            return reservationJson(res, true);
        });
        on("PUT", "reservations/{id}/update_attendees", r -> {
            JsonObject res = userReservation(r);
            res.add("user_ids", idList(r.q("user_ids")));
            return new JsonObject();
        });

        // service providers and orders
        on("GET", "service_categories", r -> copyAll("service_categories"));
        on("GET", "service_providers/cities", r -> copyAll("provinces"));
        on("GET", "service_providers", r -> {
            String cat = r.q("service_category_id");
            String city = r.q("city_id");
            boolean prioritized = Boolean.parseBoolean(r.q("is_prioritized"));
            JsonArray out = new JsonArray();
            for (JsonObject p : table("service_providers")) {
                boolean catOk = cat == null || cat.isEmpty();
                for (JsonElement s : p.getAsJsonArray("services")) {
                    catOk |= cat != null && (cat.equals(str(s.getAsJsonObject(), "id")) || cat.equals(str(s.getAsJsonObject(), "parent_category_id")));
                }
                boolean cityOk = city == null || city.isEmpty() || ids(p, "city_ids").contains(city);
                if (catOk && cityOk && (!prioritized || bool(p, "is_prioritized"))) {
                    out.add(p.deepCopy());
                }
            }
            return out;
        });
        on("GET", "service_providers/{id}", r -> need("service_providers", r.p("id")).deepCopy());
        on("POST", "service_requests", r -> {
            JsonObject provider = need("service_providers", r.q("service_provider_id"));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", str(r.user, "id"));
            row.addProperty("status", "requested");
            row.addProperty("created_at", fmt(new Date()));
            row.add("service_category", category(r.q("service_category_id")));
            JsonObject p = new JsonObject();
            p.addProperty("id", str(provider, "id"));
            p.addProperty("name", str(provider, "name"));
            p.addProperty("full_name", str(provider, "full_name"));
            p.addProperty("contact_phone", str(provider, "contact_phone"));
            row.add("service_provider", p);
            for (String k : new String[]{"organization_name", "phone_num", "wechat", "notes"}) {
                row.addProperty(k, r.q(k));
            }
            add("service_requests", row);
            return row.deepCopy();
        });
        on("GET", "service_requests", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : table("service_requests")) {
                if (str(r.user, "id").equals(str(o, "user_id"))) {
                    list.add(o.deepCopy());
                }
            }
            Collections.reverse(list);
            return page(list, r.query);
        });
        on("GET", "service_requests/{id}", r -> userServiceRequest(r).deepCopy());
        on("PUT", "service_requests/{id}/cancel", r -> {
            JsonObject o = userServiceRequest(r);
            if (!"requested".equals(str(o, "status"))) {
                throw new ApiError(422, "only a requested order can be cancelled");
            }
            o.addProperty("status", "cancelled");
            o.addProperty("cancelled_at", fmt(new Date()));
            return o.deepCopy();
        });
    }

    // ---------------------------------------------------------------- sessions and users

    private Object sendSmsCode(Req r) {
        String phone = r.body == null ? null : str(r.body, "phone_num");
        if (phone == null || findBy("users", "phone_num", phone) == null) {
            throw new ApiError(422, "this phone number is not registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject m = new JsonObject();
        m.addProperty("phone_num", phone);
        m.addProperty("way", str(r.body, "way") == null ? "sms" : str(r.body, "way"));
        m.addProperty("code", code);
        m.addProperty("created_at", fmt(new Date()));
        add("sms_outbox", m);
        log("outbox: " + str(m, "way") + " code for " + phone + " is " + code);
        JsonObject res = new JsonObject();
        res.addProperty("phone_num", phone);
        res.addProperty("way", str(m, "way"));
        return res;
    }

    private Object login(Req r) {
        String phone = r.q("phone_num");
        String code = r.q("login_sms_code");
        JsonObject u = phone == null ? null : findBy("users", "phone_num", phone);
        JsonObject sent = null;
        for (JsonObject m : table("sms_outbox")) {
            if (phone != null && phone.equals(str(m, "phone_num"))) {
                sent = m;
            }
        }
        if (u == null || sent == null || bool(sent, "used") || !str(sent, "code").equals(code)) {
            throw new ApiError(422, "wrong phone number or code");
        }
        sent.addProperty("used", true);
        return userInfo(u, newToken(u));
    }

    private String newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "id"));
        return token;
    }

    private JsonObject userInfo(JsonObject u, String token) {
        JsonObject res = new JsonObject();
        res.addProperty("id", str(u, "id"));
        if (token != null) {
            res.addProperty("token", token);
        }
        res.add("user", userJson(u));
        JsonObject org = find("organizations", str(u, "organization_id"));
        res.add("organization", org == null ? JsonNull.INSTANCE : org.deepCopy());
        JsonArray spaces = new JsonArray();
        for (String sid : ids(u, "space_ids")) {
            spaces.add(spaceJson(need("spaces", sid)));
        }
        res.add("spaces", spaces);
        JsonArray locks = new JsonArray();
        for (JsonObject l : userLocks(u)) {
            locks.add(l.deepCopy());
        }
        res.add("locks", locks);
        JsonArray members = new JsonArray();
        if (org != null) {
            for (JsonObject m : members(str(org, "id"))) {
                members.add(m);
            }
        }
        res.add("organization_members", members);
        res.addProperty("home_location_id", str(u, "home_location_id"));
        JsonObject home = find("locations", str(u, "home_location_id"));
        res.add("home_location", home == null ? JsonNull.INSTANCE : locationJson(home));
        JsonArray homes = new JsonArray();
        if (home != null) {
            homes.add(locationJson(home));
        }
        res.add("home_locations", homes);
        return res;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject j = u.deepCopy();
        JsonArray credits = new JsonArray();
        JsonArray points = new JsonArray();
        for (JsonObject c : table("credits")) {
            boolean own = "user".equals(str(c, "customer_type")) ? str(u, "id").equals(str(c, "user_id"))
                    : str(c, "organization_id") != null && str(c, "organization_id").equals(str(u, "organization_id"));
            if (own) {
                ("point".equals(str(c, "resource_type")) ? points : credits).add(c.deepCopy());
            }
        }
        j.add("credits", credits);
        j.add("points", points);
        return j;
    }

    /** Employees of an organization, by name. */
    private List<JsonObject> members(String orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (orgId.equals(str(u, "organization_id"))) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "name", "phone_num", "avatar"}) {
                    m.add(k, u.has(k) ? u.get(k).deepCopy() : JsonNull.INSTANCE);
                }
                m.add("yunxin", u.has("yunxin") ? u.get("yunxin").deepCopy() : JsonNull.INSTANCE);
                list.add(m);
            }
        }
        return list;
    }

    private JsonObject ownOrg(Req r) {
        String id = r.p("organization_id");
        if (!id.equals(str(r.user, "organization_id"))) {
            throw new ApiError(403, "not your organization");
        }
        return need("organizations", id);
    }

    private JsonObject requisition(JsonObject org, String id) {
        JsonObject q = need("employee_requisitions", id);
        if (!str(org, "id").equals(str(q, "organization_id"))) {
            throw new ApiError(404, "no such requisition");
        }
        return q;
    }

    private JsonObject spaceJson(JsonObject s) {
        JsonObject j = s.deepCopy();
        JsonArray locs = new JsonArray();
        for (JsonObject l : table("locations")) {
            if (str(s, "id").equals(str(l, "space_id"))) {
                locs.add(locationJson(l));
            }
        }
        j.add("locations", locs);
        JsonObject city = findBy("cities", "name", str(s, "city_name"));
        if (city != null) {
            j.add("city", city.deepCopy());
        }
        return j;
    }

    private JsonObject locationJson(JsonObject l) {
        JsonObject j = l.deepCopy();
        JsonObject city = find("cities", str(l, "city_id"));
        if (city != null) {
            j.add("city", city.deepCopy());
            j.addProperty("city_name", str(city, "name"));
        }
        return j;
    }

    // ---------------------------------------------------------------- locks

    private List<JsonObject> userLocks(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        List<String> spaces = ids(u, "space_ids");
        for (JsonObject l : table("locks")) {
            if (spaces.contains(str(l, "space_id"))) {
                list.add(l);
            }
        }
        return list;
    }

    private JsonObject userLock(JsonObject u, String id) {
        for (JsonObject l : userLocks(u)) {
            if (str(l, "id").equals(id)) {
                return l;
            }
        }
        throw new ApiError(404, "no such lock");
    }

    private void lockEvent(JsonObject u, JsonObject lock, String source, String method, boolean success, String rssi) {
        JsonObject e = new JsonObject();
        e.addProperty("lock_id", str(lock, "id"));
        e.addProperty("lock_name", str(lock, "name"));
        e.addProperty("user_id", str(u, "id"));
        e.addProperty("user_name", str(u, "name"));
        e.addProperty("source", source);
        e.addProperty("method", method);
        e.addProperty("success", success);
        e.addProperty("is_gate", bool(lock, "is_gate"));
        if (rssi != null) {
            e.addProperty("rssi", rssi);
        }
        e.addProperty("created_at", fmt(new Date()));
        add("lock_events", e);
    }

    private List<JsonObject> userLockEvents(JsonObject u, Boolean gate) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : table("lock_events")) {
            if (str(u, "id").equals(str(e, "user_id")) && (gate == null || gate == bool(e, "is_gate"))) {
                list.add(e.deepCopy());
            }
        }
        Collections.reverse(list);
        return list;
    }

    // ---------------------------------------------------------------- points and invoices

    private int pointCount(String s) {
        int count;
        try {
            count = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "invalid item count " + s);
        }
        for (JsonElement c : settings.getAsJsonArray("point_item_counts")) {
            if (c.getAsInt() == count) {
                return count;
            }
        }
        throw new ApiError(422, "no point plan of " + s);
    }

    private Object buyPointPlan(Req r) {
        String type = r.q("customer_type") == null ? "user" : r.q("customer_type");
        owner(r, type);
        int count = pointCount(r.q("item_count"));
        double amount = count / num(settings, "points_per_yuan");
        JsonObject inv = newInvoice(r.user, type, "point_plan", "Buy " + count + " points", amount);
        inv.addProperty("item_count", count);
        inv.getAsJsonArray("line_items").add(lineItem(count + " points", 1, amount));
        JsonObject res = new JsonObject();
        res.add("invoice", inv.deepCopy());
        return res;
    }

    private JsonObject newInvoice(JsonObject u, String customerType, String kind, String title, double amount) {
        JsonObject inv = new JsonObject();
        inv.addProperty("kind", kind);
        inv.addProperty("state", "unpaid");
        inv.addProperty("title", title);
        inv.addProperty("total_amount", amount);
        inv.addProperty("customer_type", customerType);
        inv.addProperty("user_id", str(u, "id"));
        inv.addProperty("organization_id", str(u, "organization_id"));
        inv.addProperty("created_at", fmt(new Date()));
        inv.add("line_items", new JsonArray());
        inv.addProperty("bill_email", "");
        inv.add("reminds", new JsonArray());
        String id = add("invoices", inv);
        String serial = "INV" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", Long.parseLong(id));
        inv.addProperty("serial_number", serial);
        inv.addProperty("pay_url", str(settings, "pay_url_base") + serial);
        return inv;
    }

    private static JsonObject lineItem(String name, double quantity, double amount) {
        JsonObject li = new JsonObject();
        li.addProperty("name", name);
        li.addProperty("quantity", quantity);
        li.addProperty("unit_price", quantity == 0 ? 0 : amount / quantity);
        li.addProperty("amount", amount);
        return li;
    }

    /** Pays an unpaid invoice from the booking-hours credit or the points credit of the customer in the query. */
    private Object payInvoice(Req r, String resource) {
        JsonObject inv = userInvoice(r.user, r.p("id"));
        if (!"unpaid".equals(str(inv, "state"))) {
            throw new ApiError(422, "the invoice is " + str(inv, "state"));
        }
        String type = r.q("customer_type") == null ? "user" : r.q("customer_type");
        String owner = owner(r, type);
        double cost;
        if (resource.equals("booking")) {
            if (!inv.has("hours")) {
                throw new ApiError(422, "only a reservation can be paid with hours");
            }
            cost = num(inv, "hours");
        } else {
            cost = num(inv, "total_amount") * num(settings, "points_per_yuan");
        }
        JsonObject credit = credit(type, resource, owner);
        if (credit == null || num(credit, "balance") < cost) {
            throw new ApiError(422, "not enough balance");
        }
        double left = num(credit, "balance") - cost;
        credit.addProperty("balance", left);
        if (resource.equals("point")) {
            JsonObject l = new JsonObject();
            l.addProperty("customer_type", type);
            l.addProperty("user_id", type.equals("org") ? "" : owner);
            l.addProperty("organization_id", type.equals("org") ? owner : "");
            l.addProperty("incomings", 0);
            l.addProperty("outgoings", cost);
            l.addProperty("note", str(inv, "title"));
            l.addProperty("invoice_serial_number", str(inv, "serial_number"));
            l.addProperty("balance", left);
            l.addProperty("created_at", fmt(new Date()));
            add("customer_point_ledgers", l);
        }
        inv.addProperty("state", "paid");
        inv.addProperty("paid_by", resource.equals("point") ? "point" : "credit");
        inv.addProperty("paid_at", fmt(new Date()));
        return inv.deepCopy();
    }

    /** The owner id of a customer: the caller for "user", the caller's organization (checked) for "org". */
    private String owner(Req r, String type) {
        if (type.equals("org")) {
            String org = str(r.user, "organization_id");
            if (org == null || !org.equals(r.q("organization_id"))) {
                throw new ApiError(403, "not your organization");
            }
            return org;
        }
        return str(r.user, "id");
    }

    private JsonObject credit(String type, String resource, String owner) {
        for (JsonObject c : table("credits")) {
            if (type.equals(str(c, "customer_type")) && resource.equals(str(c, "resource_type"))
                    && owner.equals(str(c, type.equals("org") ? "organization_id" : "user_id"))) {
                return c;
            }
        }
        return null;
    }

    private boolean visible(JsonObject u, JsonObject inv) {
        return str(u, "id").equals(str(inv, "user_id"))
                || ("org".equals(str(inv, "customer_type")) && str(inv, "organization_id") != null
                && str(inv, "organization_id").equals(str(u, "organization_id")));
    }

    private JsonObject userInvoice(JsonObject u, String id) {
        JsonObject inv = need("invoices", id);
        if (!visible(u, inv)) {
            throw new ApiError(404, "no such invoice");
        }
        return inv;
    }

    // ---------------------------------------------------------------- meeting rooms

    private Object meetingRooms(Req r) {
        Date from = parse(r.q("start_at"));
        Date to = parse(r.q("end_at"));
        Integer capacity = r.q("capacity") == null || r.q("capacity").isEmpty() ? null : Integer.valueOf(r.q("capacity"));
        List<String> spaces = ids(r.user, "space_ids");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : table("meeting_rooms")) {
            JsonObject loc = need("locations", str(room, "location_id"));
            if (!spaces.contains(str(loc, "space_id"))
                    || (r.locationHeader != null && !r.locationHeader.equals(str(loc, "id")))) {
                continue;
            }
            JsonArray taken = new JsonArray();
            for (JsonObject res : activeReservations(str(room, "id"), null)) {
                if (from == null || to == null || (date(res, "start_at").before(to) && date(res, "end_at").after(from))) {
                    taken.add(reservationJson(res, false));
                }
            }
            if (capacity != null && (num(room, "capacity") < capacity || taken.size() > 0)) {
                continue;
            }
            JsonObject j = roomJson(room);
            j.add("reservations", taken);
            list.add(j);
        }
        return page(list, r.query);
    }

    private JsonObject roomJson(JsonObject room) {
        JsonObject j = room.deepCopy();
        j.add("devices", devices(ids(room, "device_ids")));
        JsonObject loc = find("locations", str(room, "location_id"));
        if (loc != null) {
            j.add("location", locationJson(loc));
        }
        return j;
    }

    private JsonArray devices(List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject d = find("devices", id);
            if (d != null) {
                out.add(d.deepCopy());
            }
        }
        return out;
    }

    private List<JsonObject> activeReservations(String roomId, String exceptId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : table("reservations")) {
            if (roomId.equals(str(res, "room_id")) && "active".equals(str(res, "state")) && !str(res, "id").equals(exceptId)) {
                list.add(res);
            }
        }
        return list;
    }

    private Object createReservation(Req r) {
        JsonObject room = need("meeting_rooms", r.p("meeting_room_id"));
        Date start = parse(r.q("start_at"));
        Date end = parse(r.q("end_at"));
        if (start == null || end == null) {
            throw new ApiError(422, "invalid start_at or end_at");
        }
        checkSlot(room, start, end, null);
        JsonObject loc = need("locations", str(room, "location_id"));
        double hours = (end.getTime() - start.getTime()) / 3600000.0;
        double price = num(room, "listing_price") * hours;
        JsonObject res = new JsonObject();
        res.addProperty("room_id", str(room, "id"));
        res.addProperty("location_id", str(loc, "id"));
        res.addProperty("space_id", str(loc, "space_id"));
        res.addProperty("user_id", str(r.user, "id"));
        String contacts = r.q("contacts_id");
        res.addProperty("contacts_id", contacts == null || contacts.isEmpty() ? str(r.user, "id") : contacts);
        String org = r.q("organization_id");
        res.addProperty("organization_id", org == null || org.isEmpty() ? str(r.user, "organization_id") : org);
        res.add("user_ids", idList(r.q("user_ids")));
        res.add("device_ids", idList(r.q("additional_devices")));
        res.addProperty("meeting_title", r.q("meeting_title"));
        res.addProperty("notes", r.q("notes"));
        res.addProperty("source", r.q("source"));
        res.addProperty("state", "active");
        res.addProperty("start_at", fmt(start));
        res.addProperty("end_at", fmt(end));
        res.addProperty("created_at", fmt(new Date()));
        res.addProperty("listing_price", num(room, "listing_price"));
        res.addProperty("price", price);
        String id = add("reservations", res);
        if (price > 0) {
            String type = res.get("organization_id").isJsonNull() ? "user" : "org";
            JsonObject inv = newInvoice(r.user, type, "reservation", str(room, "name") + " " + hours + "h", price);
            inv.addProperty("hours", hours);
            inv.addProperty("points", price * num(settings, "points_per_yuan"));
            inv.addProperty("reservation_id", id);
            inv.getAsJsonArray("line_items").add(lineItem(str(room, "name") + " " + hours + "h", 1, price));
            res.addProperty("invoice_id", str(inv, "id"));
        }
        return reservationJson(res, false);
    }

    /** Refuses a time that is not on half hours, in the past, outside the space's hours, too long, or taken. */
    private void checkSlot(JsonObject room, Date start, Date end, String exceptId) {
        JsonObject loc = need("locations", str(room, "location_id"));
        JsonObject setting = need("spaces", str(loc, "space_id")).getAsJsonObject("meeting_room_setting");
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        if (!end.after(start) || s.get(Calendar.MINUTE) % 30 != 0 || e.get(Calendar.MINUTE) % 30 != 0
                || s.get(Calendar.SECOND) != 0 || e.get(Calendar.SECOND) != 0) {
            throw new ApiError(422, "times must be on the half hour and end after start");
        }
        if (start.getTime() < System.currentTimeMillis() / 1800000L * 1800000L) {
            throw new ApiError(422, "the time has passed");
        }
        int startMin = s.get(Calendar.HOUR_OF_DAY) * 60 + s.get(Calendar.MINUTE);
        long dayStart = start.getTime() - startMin * 60000L - s.get(Calendar.SECOND) * 1000L - s.get(Calendar.MILLISECOND);
        long endMin = (end.getTime() - dayStart) / 60000L;
        if (startMin < minutes(str(setting, "start_time")) || endMin > minutes(str(setting, "end_time"))) {
            throw new ApiError(422, "outside opening hours " + str(setting, "start_time") + "-" + str(setting, "end_time"));
        }
        if ((end.getTime() - start.getTime()) / 3600000.0 > num(setting, "max_hours")) {
            throw new ApiError(422, "longer than " + num(setting, "max_hours") + " hours");
        }
        for (JsonObject other : activeReservations(str(room, "id"), exceptId)) {
            if (date(other, "start_at").before(end) && date(other, "end_at").after(start)) {
                throw new ApiError(422, "the time overlaps another reservation");
            }
        }
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private JsonObject userReservation(Req r) {
        JsonObject res = need("reservations", r.p("id"));
        String me = str(r.user, "id");
        if (!me.equals(str(res, "user_id")) && !me.equals(str(res, "contacts_id")) && !ids(res, "user_ids").contains(me)) {
            throw new ApiError(404, "no such reservation");
        }
        return res;
    }

    private JsonObject reservationJson(JsonObject res, boolean withUnexpired) {
        JsonObject room = need("meeting_rooms", str(res, "room_id"));
        JsonObject loc = need("locations", str(res, "location_id"));
        JsonObject host = need("users", str(res, "user_id"));
        JsonObject contact = find("users", str(res, "contacts_id"));
        Date start = date(res, "start_at");
        Date end = date(res, "end_at");
        long now = System.currentTimeMillis();
        JsonObject j = new JsonObject();
        j.addProperty("id", str(res, "id"));
        j.addProperty("state", str(res, "state"));
        j.addProperty("price", num(res, "price"));
        j.addProperty("listing_price", num(res, "listing_price"));
        j.add("host", userJson(host));
        JsonArray attendees = new JsonArray();
        for (String uid : ids(res, "user_ids")) {
            JsonObject u = find("users", uid);
            if (u != null) {
                attendees.add(userJson(u));
            }
        }
        j.add("attendees", attendees);
        j.addProperty("contacts_id", str(res, "contacts_id"));
        j.addProperty("contacts_name", contact == null ? null : str(contact, "name"));
        j.addProperty("contacts_phone", contact == null ? null : str(contact, "phone_num"));
        j.addProperty("start_at", fmt(start));
        j.addProperty("end_at", fmt(end));
        j.addProperty("start_time", fmt(start));
        j.addProperty("end_time", fmt(end));
        j.addProperty("created_at", str(res, "created_at"));
        j.addProperty("area_id", str(room, "id"));
        j.addProperty("area_name", str(room, "name"));
        j.addProperty("organization_id", str(res, "organization_id"));
        JsonObject org = find("organizations", str(res, "organization_id"));
        j.addProperty("organization_name", org == null ? null : str(org, "name"));
        j.addProperty("duration_in_hours", (end.getTime() - start.getTime()) / 3600000.0);
        j.addProperty("created_by", Integer.parseInt(str(host, "id")));
        j.addProperty("meeting_title", str(res, "meeting_title"));
        j.addProperty("notes", str(res, "notes"));
        JsonObject inv = find("invoices", str(res, "invoice_id"));
        j.addProperty("invoice_id", inv == null ? null : str(inv, "id"));
        j.add("invoice", inv == null ? JsonNull.INSTANCE : inv.deepCopy());
        j.add("line_items", inv == null ? new JsonArray() : inv.get("line_items").deepCopy());
        JsonObject space = find("spaces", str(loc, "space_id"));
        j.add("space", space == null ? JsonNull.INSTANCE : spaceJson(space));
        JsonArray devs = devices(ids(room, "device_ids"));
        devs.addAll(devices(ids(res, "device_ids")));
        j.add("devices", devs);
        j.addProperty("progress", now < start.getTime() ? "upcoming" : now < end.getTime() ? "proceeding" : "ended");
        j.addProperty("location_id", Integer.parseInt(str(loc, "id")));
        j.add("location", locationJson(loc));
        if (withUnexpired) {
            JsonArray others = new JsonArray();
            for (JsonObject o : activeReservations(str(room, "id"), str(res, "id"))) {
                if (date(o, "end_at").getTime() > now) {
                    others.add(reservationJson(o, false));
                }
            }
            j.add("unexpired_reservations", others);
        }
        return j;
    }

    // ---------------------------------------------------------------- service requests

    private JsonObject category(String id) {
        for (JsonObject c : table("service_categories")) {
            if (str(c, "id").equals(id)) {
                return named(c);
            }
            for (JsonElement sub : c.getAsJsonArray("sub_categories")) {
                if (str(sub.getAsJsonObject(), "id").equals(id)) {
                    return named(sub.getAsJsonObject());
                }
            }
        }
        throw new ApiError(422, "no such service category");
    }

    private static JsonObject named(JsonObject o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", str(o, "id"));
        j.addProperty("name", str(o, "name"));
        return j;
    }

    private JsonObject userServiceRequest(Req r) {
        JsonObject o = need("service_requests", r.p("id"));
        if (!str(r.user, "id").equals(str(o, "user_id"))) {
            throw new ApiError(404, "no such service request");
        }
        return o;
    }

    // ---------------------------------------------------------------- the store

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private String add(String name, JsonObject row) {
        if (str(row, "id") == null) {
            long max = 0;
            for (JsonObject o : table(name)) {
                try {
                    max = Math.max(max, Long.parseLong(str(o, "id")));
                } catch (NumberFormatException | NullPointerException ignored) {
                    // ids that are not numbers do not count
                }
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        table(name).add(row);
        return str(row, "id");
    }

    private JsonObject find(String name, String id) {
        return id == null ? null : findBy(name, "id", id);
    }

    private JsonObject findBy(String name, String key, String value) {
        for (JsonObject o : table(name)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject need(String name, String id) {
        JsonObject o = find(name, id);
        if (o == null) {
            throw new ApiError(404, "no such " + name + " " + id);
        }
        return o;
    }

    private JsonArray copyAll(String name) {
        JsonArray out = new JsonArray();
        for (JsonObject o : table(name)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
        long page = q.get("page") == null ? 1 : Math.max(1, Long.parseLong(q.get("page")));
        long per = q.get("per_page") == null ? 20 : Math.max(1, Long.parseLong(q.get("per_page")));
        JsonArray out = new JsonArray();
        for (long i = (page - 1) * per; i < list.size() && i < page * per; i++) {
            out.add(list.get((int) i));
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static List<String> ids(JsonObject o, String k) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsString());
            }
        }
        return list;
    }

    /** "12,34," → ["12","34"]. */
    private static JsonArray idList(String csv) {
        JsonArray out = new JsonArray();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(new JsonPrimitive(s.trim()));
                }
            }
        }
        return out;
    }

    private static String fmt(Date d) {
        return new SimpleDateFormat(DATE_FORMAT).format(d);
    }

    private static Date date(JsonObject o, String k) {
        return parse(str(o, k));
    }

    /** Reads "yyyy-MM-dd HH:mm[:ss][ Z]", also unpadded ("2024-3-5 9:30"), or a bare day. Null if none fits. */
    static Date parse(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        for (String f : IN_FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            sdf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = sdf.parse(s.trim(), pos);
            if (d != null && pos.getIndex() == s.trim().length()) {
                return d;
            }
        }
        return null;
    }
}
