// Stand-in for the app's REST server, written for this project: it serves every path of
// network.ApiService from stubs/server/seed.json and keeps what the app sends in memory while it runs.
// It speaks HTTPS with the self-signed certificate that build/android.sh writes to target/chat-keystore.jks.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer implements HttpHandler {

    static final int[] PORTS = {3680, 8182};
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String POINTS_ADDED = "Congratulations!!! Your points have been added to the leaderboard.";

    private final JsonObject db;
    private final String seedText;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final byte[] placeholder;
    private final List<HttpServer> servers = new ArrayList<>();
    private final AtomicInteger answered = new AtomicInteger();

    private AppServer(String seedText) throws IOException {
        this.seedText = seedText;
        this.db = new JsonParser().parse(seedText).getAsJsonObject();
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(0x9A9A9A));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
    }

    /** Seed from the system property stubserver.seed, else stubs/server/seed.json under the working directory. */
    public static AppServer start() throws IOException {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        AppServer app = new AppServer(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        SSLContext tls;
        try (InputStream in = new FileInputStream(System.getProperty("chat.keystore", "target/chat-keystore.jks"))) {
            KeyStore keys = KeyStore.getInstance("JKS");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "changeit".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        for (int port : PORTS) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", app);
            server.start();
            app.servers.add(server);
        }
        return app;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("stubserver.seed", args[0]);
        }
        start();
        System.out.println("stub server on 127.0.0.1 ports 3680 and 8182");
        Thread.currentThread().join();
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its fields, uploaded file, base URL of images, and (when s_id is sent) the user. */
    class Req {
        final Map<String, String> f = new HashMap<>();
        byte[] file;
        String base;
        JsonObject user;

        String get(String key) {
            String v = f.get(key);
            return v == null ? "" : v.trim();
        }

        JsonObject event() {
            JsonObject e = one("events", "id", get("e_id"));
            if (e == null || !s(e, "parent_id").equals(s(user, "parent_id"))) {
                throw new Fail(404, "Event not found");
            }
            return e;
        }

        JsonObject item(String table, String key) {
            JsonObject o = one(table, "id", get(key));
            if (o == null || !s(o, "event_id").equals(get("e_id"))) {
                throw new Fail(404, "Not found");
            }
            return o;
        }

        String uid() {
            return s(user, "id");
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
                if (path.startsWith("uploads/")) {
                    String name = path.substring("uploads/".length());
                    out = uploads.get(name);
                    type = "image/jpeg";
                    if (out == null) {
                        if ((name.isEmpty() || !seedText.contains("\"" + name + "\"")) && !name.matches("qr_\\d+\\.png")) {
                            throw new Fail(404, "Not found");
                        }
                        out = placeholder;
                        type = "image/png";
                    }
                } else {
                    Req r = parse(ex, body);
                    out = GSON.toJson(route(path, r)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail fail) {
            status = fail.status;
            out = GSON.toJson(message("error", fail.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(message("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        answered.incrementAndGet();
    }

    /** How many requests have been answered, so that a run can tell when the app has its replies. */
    public int answered() {
        return answered.get();
    }

    private Req parse(HttpExchange ex, byte[] body) throws IOException {
        Req r = new Req();
        r.base = "https://" + ex.getRequestHeaders().getFirst("Host") + "/uploads/";
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/form-data")) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    r.file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    r.f.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (ct.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                r.f.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if (r.f.containsKey("s_id")) {
            Integer id = sessions.get(r.get("s_id"));
            if (id == null) {
                throw new Fail(401, "Session expired");
            }
            r.user = one("users", "id", String.valueOf(id));
            if (r.f.containsKey("p_id") && !r.get("p_id").equals(s(r.user, "parent_id"))) {
                throw new Fail(403, "Access denied");
            }
        }
        return r;
    }

    private JsonObject route(String path, Req r) {
        switch (path) {
            case "login": return login(r);
            case "forgot_password": return forgotPassword(r);
            case "register": return register(r);
            case "events": return events(r);
            case "regular_events": return parentList(r, "regular_events", "events");
            case "resources": return parentList(r, "resources", "data");
            case "enroll_event": return enroll(r);
            case "notifications": return notifications(r);
            case "more_action": return moreAction(r);
            case "feeds": return feeds(r, false);
            case "user_feeds": return feeds(r, true);
            case "feed_comments": return comments(r);
            case "send_comment": return sendComment(r);
            case "add_feed": return addFeed(r);
            case "agenda": return agenda(r);
            case "agenda_detail": return agendaDetail(r);
            case "agenda_speakers": return agendaSpeakers(r);
            case "add_agenda": return myAgenda(r, true);
            case "remove_agenda": return myAgenda(r, false);
            case "send_survey": return sendSurvey(r);
            case "submit_answer": return submitAnswer(r);
            case "speakers": return speakers(r);
            case "speaker_detail": return speakerDetail(r);
            case "exhibitors": return exhibitors(r);
            case "exhibitor_detail": return exhibitorDetail(r);
            case "exhibitor_code": return code(r, "exhibitors", "exhibitor_id", "exhibitor", r.get("code"));
            case "notes": return notes(r);
            case "add_note": return addNote(r);
            case "sponsors": return sponsors(r);
            case "sponsor_detail": return sponsorDetail(r);
            case "sponsor_code": return code(r, "sponsors", "sponsor_id", "sponsor", r.get("code"));
            case "chat_users": return chatUsers(r);
            case "chat_exhibitors": return chatExhibitors(r);
            case "leaderboard": return leaderboard(r);
            case "update_profile": return updateProfile(r);
            default: throw new Fail(404, "Not found");
        }
    }

    // ---- account

    private JsonObject login(Req r) {
        JsonObject reply = new JsonObject();
        JsonObject user = one("users", "email", r.get("email").toLowerCase());
        if (one("parents", "id", r.get("p_id")) == null) {
            reply.addProperty("reply_code", "error");
            reply.addProperty("login", "Unknown application");
        } else if (user == null || !s(user, "password").equals(r.f.get("password"))) {
            reply.addProperty("reply_code", "error");
            reply.addProperty("login", "Invalid email or password");
        } else {
            String sid = UUID.randomUUID().toString();
            sessions.put(sid, user.get("id").getAsInt());
            user.addProperty("device_token", r.get("device_token"));
            reply.addProperty("reply_code", "success");
            reply.addProperty("sid", sid);
            reply.add("login", pick(user, "id", "parent_id", "fname", "lname", "email", "company_name", "image"));
            reply.addProperty("img_path", r.base);
        }
        return reply;
    }

    private JsonObject forgotPassword(Req r) {
        JsonObject user = one("users", "email", r.get("email").toLowerCase());
        if (user == null || !s(user, "parent_id").equals(r.get("p_id"))) {
            return message("error", "No account found for this email");
        }
        return message("success", "Password reset instructions have been sent to " + s(user, "email"));
    }

    private JsonObject register(Req r) {
        String email = r.get("email").toLowerCase();
        if (one("parents", "id", r.get("p_id")) == null) {
            return message("error", "Unknown application");
        }
        if (r.get("first_name").isEmpty() || !email.contains("@") || r.get("password").isEmpty()) {
            return message("error", "First name, email and password are required");
        }
        if (one("users", "email", email) != null) {
            return message("error", "This email is already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        user.addProperty("parent_id", Integer.parseInt(r.get("p_id")));
        user.addProperty("fname", r.get("first_name"));
        user.addProperty("lname", r.get("last_name"));
        user.addProperty("email", email);
        user.addProperty("password", r.f.get("password"));
        user.addProperty("company_name", r.get("company"));
        user.addProperty("image", "");
        db.getAsJsonArray("users").add(user);
        return message("success", "Registration successful, please login");
    }

    private JsonObject updateProfile(Req r) {
        if (r.get("fname").isEmpty()) {
            return message("error", "Please enter your first name");
        }
        r.user.addProperty("fname", r.get("fname"));
        r.user.addProperty("lname", r.get("lname"));
        return message("success", "Profile updated");
    }

    // ---- events

    private JsonObject events(Req r) {
        String parent = s(r.user, "parent_id");
        JsonObject reply = paths(r, "eventimg_path", "leaderboardimg_path", "floor_mapimg_path", "exhibitor_mapimg_path", "sponserimg_path", "exhibitorimg_path");
        reply.addProperty("qr_code_image", r.base + "qr_" + r.uid() + ".png");
        int global = 0;
        for (JsonObject n : where("notifications", "parent_id", parent)) {
            global += s(n, "type").equals("global") ? 1 : 0;
        }
        reply.addProperty("global_noty_count", String.valueOf(global));
        reply.add("subuser", one("parents", "id", parent).get("subuser"));
        JsonArray groups = new JsonArray();
        groups.add(new JsonArray());
        groups.add(new JsonArray());
        for (JsonObject e : where("events", "parent_id", parent)) {
            groups.get(e.get("group").getAsInt()).getAsJsonArray().add(event(e));
        }
        reply.add("events", groups);
        return reply;
    }

    private JsonObject parentList(Req r, String table, String name) {
        JsonObject reply = paths(r, "eventimg_path");
        reply.add(name, list(where(table, "parent_id", s(r.user, "parent_id")), "parent_id"));
        return reply;
    }

    private JsonObject event(JsonObject e) {
        return strip(e, "parent_id", "group", "enrolled", "feed_frequency");
    }

    private JsonObject enroll(Req r) {
        JsonObject e = r.event();
        JsonArray enrolled = e.getAsJsonArray("enrolled");
        if (e.get("islocked").getAsInt() == 0 && !contains(enrolled, r.uid())) {
            enrolled.add(r.user.get("id").getAsInt());
        }
        JsonObject reply = new JsonObject();
        reply.add("event", event(e));
        reply.addProperty("is_enable", contains(enrolled, r.uid()) ? 1 : 0);
        reply.addProperty("sp_image_path", r.base);
        return reply;
    }

    private JsonObject notifications(Req r) {
        String type = r.get("type");
        JsonArray data = new JsonArray();
        for (JsonObject n : where("notifications", "parent_id", s(r.user, "parent_id"))) {
            if (s(n, "type").equals(type) && (type.equals("global") || s(n, "event_id").equals(r.get("e_id")))) {
                data.add(pick(n, "title", "message", "date"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("reply_msg", data.size() == 0 ? "No notifications" : "success");
        reply.add("data", data);
        return reply;
    }

    private JsonObject moreAction(Req r) {
        JsonObject e = one("events", "id", r.get("event_id"));
        if (e == null) {
            throw new Fail(404, "Event not found");
        }
        JsonObject item = pick(e, "is_exhibitor", "is_speaker", "is_map", "is_sponsors", "is_chat", "is_survey", "is_digital_badge");
        item.addProperty("event_id", r.get("event_id"));
        item.addProperty("screen_id", r.get("screen_id"));
        item.addProperty("event_order_id", r.get("event_order_id"));
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    // ---- feed

    private JsonObject feeds(Req r, boolean mine) {
        JsonObject e = r.event();
        JsonObject reply = paths(r, "feedimg_path", "userimg_path", "adimg_path");
        reply.addProperty("reply_msg", "success");
        reply.addProperty("frequency", e.get("feed_frequency").getAsInt());
        JsonArray list = new JsonArray();
        List<JsonObject> posts = where("feeds", "event_id", s(e, "id"));
        Collections.reverse(posts);
        for (JsonObject p : posts) {
            if (!mine || s(p, "user_id").equals(r.uid())) {
                JsonObject o = withUser(pick(p, "id", "description", "feed_image", "date"), s(p, "user_id"));
                o.addProperty("comment_count", p.getAsJsonArray("comments").size());
                list.add(o);
            }
        }
        reply.add("feed_list", list);
        reply.add("feed_sponsor", list(where("feed_sponsors", "event_id", s(e, "id")), "event_id"));
        return reply;
    }

    private JsonObject comments(Req r) {
        r.event();
        JsonObject post = one("feeds", "id", r.get("f_id"));
        if (post == null || !s(post, "event_id").equals(r.get("e_id"))) {
            throw new Fail(404, "Post not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : post.getAsJsonArray("comments")) {
            list.add(withUser(pick(c.getAsJsonObject(), "comment", "date"), s(c.getAsJsonObject(), "user_id")));
        }
        JsonObject reply = paths(r, "img_path");
        reply.addProperty("reply_msg", "success");
        reply.add("feed_comment_list", list);
        return reply;
    }

    private JsonObject sendComment(Req r) {
        r.event();
        JsonObject post = one("feeds", "id", r.get("f_id"));
        if (post == null || !s(post, "event_id").equals(r.get("e_id"))) {
            throw new Fail(404, "Post not found");
        }
        JsonObject reply = new JsonObject();
        if (r.get("message").isEmpty()) {
            reply.addProperty("reply_msg", "Please enter a comment");
            return reply;
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", r.user.get("id").getAsInt());
        c.addProperty("comment", r.get("message"));
        c.addProperty("date", now());
        post.getAsJsonArray("comments").add(c);
        reply.addProperty("reply_msg", "Comment posted");
        return reply;
    }

    private JsonObject addFeed(Req r) {
        JsonObject e = r.event();
        if (r.get("description").isEmpty() && r.file == null) {
            return message("error", "Please add an image or a note");
        }
        if (!r.get("agenda_id").isEmpty()) {
            r.item("agenda", "agenda_id");
        }
        JsonObject p = new JsonObject();
        int id = nextId("feeds");
        p.addProperty("id", id);
        p.add("event_id", e.get("id"));
        p.add("user_id", r.user.get("id"));
        p.addProperty("description", r.get("description"));
        p.addProperty("feed_image", "");
        if (r.file != null) {
            uploads.put("feed_" + id + ".jpg", r.file);
            p.addProperty("feed_image", "feed_" + id + ".jpg");
        }
        p.addProperty("agenda_id", r.get("agenda_id"));
        p.addProperty("date", now());
        p.add("comments", new JsonArray());
        db.getAsJsonArray("feeds").add(p);
        return message("success", "Your post has been published");
    }

    // ---- agenda

    private JsonObject agendaItem(JsonObject a, Req r) {
        JsonObject o = strip(a, "event_id");
        String id = s(a, "id");
        o.addProperty("my_agenda", inMyAgenda(r.uid(), id) ? "1" : "0");
        String in = earned(r.uid(), "checkin:" + id) ? "1" : "0";
        o.addProperty("is_enter_code", in);
        o.addProperty("is_enter_check_in_code", in);
        o.addProperty("is_survey", earned(r.uid(), "survey:" + id) ? "1" : "0");
        List<String> images = new ArrayList<>();
        for (JsonObject m : where("my_agenda", "agenda_id", id)) {
            String image = s(one("users", "id", s(m, "user_id")), "image");
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        o.addProperty("attendees_images", String.join(",", images));
        return o;
    }

    private JsonObject agenda(Req r) {
        JsonObject e = r.event();
        JsonArray list = new JsonArray();
        for (JsonObject a : where("agenda", "event_id", s(e, "id"))) {
            list.add(agendaItem(a, r));
        }
        JsonObject reply = paths(r, "img_path", "attendee_img_path");
        reply.add("agenda", list);
        reply.add("tracks", list(where("tracks", "event_id", s(e, "id")), "event_id"));
        return reply;
    }

    private JsonObject agendaDetail(Req r) {
        r.event();
        JsonArray list = new JsonArray();
        list.add(agendaItem(r.item("agenda", "agenda_id"), r));
        JsonObject reply = paths(r, "img_path", "attendee_img_path");
        reply.add("agenda_detail", list);
        return reply;
    }

    private JsonObject agendaSpeakers(Req r) {
        r.event();
        JsonArray list = new JsonArray();
        for (String id : r.get("speaker_id").split(",")) {
            JsonObject sp = one("speakers", "id", id.trim());
            if (sp != null && s(sp, "event_id").equals(r.get("e_id"))) {
                list.add(pick(sp, "id", "name", "lname", "company_name", "image"));
            }
        }
        JsonObject reply = paths(r, "img_path");
        reply.addProperty("reply_msg", "success");
        reply.add("speaker_list", list);
        return reply;
    }

    private JsonObject myAgenda(Req r, boolean add) {
        r.event();
        JsonObject a = r.item("agenda", "agenda_id");
        JsonArray mine = db.getAsJsonArray("my_agenda");
        boolean has = inMyAgenda(r.uid(), s(a, "id"));
        JsonObject reply = new JsonObject();
        if (add && !has) {
            JsonObject m = new JsonObject();
            m.add("user_id", r.user.get("id"));
            m.add("agenda_id", a.get("id"));
            mine.add(m);
            reply.addProperty("reply_msg", "Added to my agenda");
        } else if (!add && has) {
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject m = mine.get(i).getAsJsonObject();
                if (s(m, "user_id").equals(r.uid()) && s(m, "agenda_id").equals(s(a, "id"))) {
                    mine.remove(i);
                }
            }
            reply.addProperty("reply_msg", "Removed from my agenda");
        } else {
            reply.addProperty("reply_msg", add ? "Already in my agenda" : "Not in my agenda");
        }
        return reply;
    }

    // ---- points

    private JsonObject sendSurvey(Req r) {
        JsonObject e = r.event();
        JsonObject a = r.item("agenda", "agenda_id");
        String id = s(a, "id");
        if (r.get("survey_type").equals("3")) {
            if (s(a, "point_codes").isEmpty() || !matches(s(a, "point_codes"), r.get("point_codes"))) {
                return message("error", "Invalid code, please try again");
            }
            return award(r, e, "checkin:" + id, a.get("point").getAsInt(), "You have already checked in to this session");
        }
        if (r.get("survey_type").equals("4")) {
            if (s(a, "survey_title").isEmpty()) {
                return message("error", "This session has no survey");
            }
            if (!s(a, "point_codes").isEmpty() && !earned(r.uid(), "checkin:" + id)) {
                return message("error", "Please enter the check-in code first");
            }
            return award(r, e, "survey:" + id, a.get("survey").getAsInt(), "You have already taken this survey");
        }
        return message("error", "Unknown survey type");
    }

    private JsonObject submitAnswer(Req r) {
        JsonObject e = r.event();
        JsonObject q = r.item("earn_points", "l_id");
        if (!matches(s(q, "answer"), r.get("code"))) {
            return message("error", "Wrong answer, please try again");
        }
        return award(r, e, "answer:" + s(q, "id"), q.get("point").getAsInt(), "You have already answered this question");
    }

    private JsonObject code(Req r, String table, String key, String kind, String code) {
        JsonObject e = r.event();
        JsonObject o = r.item(table, key);
        if (s(o, "code").isEmpty() || !matches(s(o, "code"), code)) {
            return message("error", "Invalid code, please try again");
        }
        return award(r, e, kind + ":" + s(o, "id"), o.get("point").getAsInt(), "You have already redeemed this code");
    }

    private JsonObject award(Req r, JsonObject e, String key, int points, String repeat) {
        if (earned(r.uid(), key)) {
            return message("error", repeat);
        }
        JsonObject x = new JsonObject();
        x.add("user_id", r.user.get("id"));
        x.add("event_id", e.get("id"));
        x.addProperty("key", key);
        x.addProperty("points", points);
        db.getAsJsonArray("earned").add(x);
        return message("success", POINTS_ADDED);
    }

    private JsonObject leaderboard(Req r) {
        final JsonObject e = r.event();
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject u : where("users", "parent_id", s(e, "parent_id"))) {
            int points = points(s(u, "id"), s(e, "id"));
            if (points > 0 || contains(e.getAsJsonArray("enrolled"), s(u, "id"))) {
                JsonObject o = pick(u, "email", "fname", "lname", "company_name", "image");
                o.addProperty("points", points);
                ranked.add(o);
            }
        }
        Collections.sort(ranked, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byPoints = b.get("points").getAsInt() - a.get("points").getAsInt();
                return byPoints != 0 ? byPoints : (s(a, "fname") + s(a, "lname")).compareTo(s(b, "fname") + s(b, "lname"));
            }
        });
        JsonArray board = new JsonArray();
        for (JsonObject o : ranked) {
            board.add(o);
        }
        JsonObject me = pick(r.user, "fname", "lname", "company_name", "image");
        me.addProperty("points", points(r.uid(), s(e, "id")));
        JsonArray profile = new JsonArray();
        profile.add(me);
        JsonObject reply = new JsonObject();
        reply.addProperty("reply_msg", "success");
        reply.add("leaderboard", board);
        reply.add("earn_points", list(where("earn_points", "event_id", s(e, "id")), "event_id", "answer"));
        reply.add("user_profile", profile);
        return reply;
    }

    // ---- people and sponsors

    private JsonObject speakers(Req r) {
        JsonObject e = r.event();
        JsonObject reply = paths(r, "img_path");
        reply.add("speakers", page(where("speakers", "event_id", s(e, "id")), r.get("page"), "", "name", "id", "name", "lname", "company_name", "image"));
        return reply;
    }

    private JsonObject speakerDetail(Req r) {
        r.event();
        JsonObject sp = r.item("speakers", "speaker_id");
        JsonObject o = strip(sp, "id", "event_id");
        JsonArray list = new JsonArray();
        for (JsonObject a : where("agenda", "event_id", s(sp, "event_id"))) {
            if (("," + s(a, "speaker_id").replace(" ", "") + ",").contains("," + s(sp, "id") + ",")) {
                list.add(agendaItem(a, r));
            }
        }
        o.add("agenda_detail", list);
        JsonObject reply = paths(r, "img_path");
        reply.add("speaker_detail", o);
        return reply;
    }

    private JsonObject exhibitors(Req r) {
        JsonObject e = r.event();
        JsonObject reply = paths(r, "img_path");
        reply.add("exhibitors", page(where("exhibitors", "event_id", s(e, "id")), "", "", "company_name", "id", "company_name", "logo"));
        return reply;
    }

    private JsonObject exhibitorDetail(Req r) {
        r.event();
        JsonObject x = r.item("exhibitors", "exhibitor_id");
        JsonObject o = strip(x, "event_id", "code", "point");
        o.addProperty("is_code_available", !s(x, "code").isEmpty() && !earned(r.uid(), "exhibitor:" + s(x, "id")) ? "1" : "0");
        JsonObject reply = paths(r, "img_path");
        reply.add("exhibitor_detail", o);
        return reply;
    }

    private JsonObject notes(Req r) {
        r.event();
        JsonObject x = r.item("exhibitors", "exhibitor_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : where("notes", "exhibitor_id", s(x, "id"))) {
            if (s(n, "user_id").equals(r.uid())) {
                mine.add(0, n);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("reply_code", "success");
        reply.add("data", list(mine, "user_id", "exhibitor_id"));
        return reply;
    }

    private JsonObject addNote(Req r) {
        r.event();
        JsonObject x = r.item("exhibitors", "exhibitor_id");
        if (r.get("note").isEmpty()) {
            return message("error", "Please enter a note");
        }
        JsonObject n = new JsonObject();
        n.add("user_id", r.user.get("id"));
        n.add("exhibitor_id", x.get("id"));
        n.addProperty("note", r.get("note"));
        n.addProperty("date", now());
        db.getAsJsonArray("notes").add(n);
        return message("success", "Note saved");
    }

    private JsonObject sponsors(Req r) {
        JsonObject e = r.event();
        JsonObject reply = paths(r, "img_path");
        reply.add("sponsors", page(where("sponsors", "event_id", s(e, "id")), r.get("page"), r.get("keyword"), "company_name", "id", "company_name", "logo"));
        return reply;
    }

    private JsonObject sponsorDetail(Req r) {
        r.event();
        JsonObject sp = r.item("sponsors", "sponsor_id");
        JsonObject o = strip(sp, "event_id", "code");
        o.addProperty("is_code_available", s(sp, "code").isEmpty() ? "0" : "1");
        o.addProperty("redeemed", earned(r.uid(), "sponsor:" + s(sp, "id")) ? "1" : "0");
        JsonObject reply = new JsonObject();
        reply.add("sponsor_detail", o);
        return reply;
    }

    private JsonObject chatUsers(Req r) {
        JsonObject e = one("events", "id", r.get("event_id"));
        if (e == null || !s(e, "parent_id").equals(r.get("parent_id"))) {
            throw new Fail(404, "Event not found");
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : where("users", "parent_id", r.get("parent_id"))) {
            if (contains(e.getAsJsonArray("enrolled"), s(u, "id")) && !s(u, "id").equals(r.get("user_id"))) {
                JsonObject o = pick(u, "fname", "lname", "company_name");
                o.addProperty("name", s(u, "fname") + " " + s(u, "lname") + " " + s(u, "company_name"));
                o.add("id", u.get("id"));
                o.add("image", u.get("image"));
                users.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("users", page(users, r.get("pageNo"), r.get("keyword"), "name", "id", "fname", "lname", "company_name", "image"));
        return reply;
    }

    private JsonObject chatExhibitors(Req r) {
        JsonObject e = one("events", "id", r.get("event_id"));
        if (e == null || !s(e, "parent_id").equals(r.get("parent_id"))) {
            throw new Fail(404, "Event not found");
        }
        JsonObject reply = new JsonObject();
        reply.add("exhibitors", page(where("exhibitors", "event_id", s(e, "id")), "", r.get("keyword"), "company_name", "id", "company_name", "logo"));
        return reply;
    }

    // ---- helpers

    /** Items whose field `search` contains keyword (any case); page "" means all, else PAGE_SIZE a page from 1. */
    private JsonArray page(List<JsonObject> items, String page, String keyword, String search, String... fields) {
        JsonArray out = new JsonArray();
        int first = page.isEmpty() ? 0 : (Math.max(1, Integer.parseInt(page)) - 1) * PAGE_SIZE;
        int index = 0;
        for (JsonObject o : items) {
            if (s(o, search).toLowerCase().contains(keyword.toLowerCase())) {
                if (index >= first && (page.isEmpty() || index < first + PAGE_SIZE)) {
                    out.add(pick(o, fields));
                }
                index++;
            }
        }
        return out;
    }

    private JsonObject paths(Req r, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            o.addProperty(name, r.base);
        }
        return o;
    }

    private JsonObject withUser(JsonObject o, String userId) {
        JsonObject u = one("users", "id", userId);
        o.add("fname", u.get("fname"));
        o.add("lname", u.get("lname"));
        o.add("image", u.get("image"));
        return o;
    }

    private boolean inMyAgenda(String userId, String agendaId) {
        for (JsonObject m : where("my_agenda", "user_id", userId)) {
            if (s(m, "agenda_id").equals(agendaId)) {
                return true;
            }
        }
        return false;
    }

    private boolean earned(String userId, String key) {
        for (JsonObject x : where("earned", "user_id", userId)) {
            if (s(x, "key").equals(key)) {
                return true;
            }
        }
        return false;
    }

    private int points(String userId, String eventId) {
        int sum = 0;
        for (JsonObject x : where("earned", "user_id", userId)) {
            sum += s(x, "event_id").equals(eventId) ? x.get("points").getAsInt() : 0;
        }
        return sum;
    }

    private static boolean matches(String expected, String sent) {
        for (String code : expected.split(",")) {
            if (!code.trim().isEmpty() && code.trim().equalsIgnoreCase(sent.trim())) {
                return true;
            }
        }
        return false;
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (s(e.getAsJsonObject(), key).equalsIgnoreCase(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject one(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (src.has(key)) {
                o.add(key, src.get(key).deepCopy());
            }
        }
        return o;
    }

    private static JsonObject strip(JsonObject src, String... keys) {
        JsonObject o = src.deepCopy();
        for (String key : keys) {
            o.remove(key);
        }
        return o;
    }

    private static JsonArray list(List<JsonObject> items, String... hidden) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(strip(o, hidden));
        }
        return out;
    }

    private static JsonObject message(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("reply_code", code);
        o.addProperty("reply_msg", text);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
