// Stand-in for the conference update server, and for Google's sign-in and Calendar API, on this machine's
// loopback: HTTP on 18080, HTTPS on 18443 with the key the build makes (the JVM's trust store, see sslContext).
// It builds both SQLite databases per society from the SQL in stubs/server/data, makes the placeholder
// images and PDFs, and answers from that data and from what clients send (no canned answers).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static final int HTTP_PORT = 18080, HTTPS_PORT = 18443;
    public static final String FILES_URL = "http://localhost:18080/webUpdate/files/";
    /** Lifetime of issued access tokens; the Calendar stand-in answers 401 after it, so CheckToken refreshes. */
    public static long tokenSeconds = 60;
    static final Path DATA = Paths.get("stubs/server/data");
    static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    static final String XML = "text/xml; charset=UTF-8", JSON = "application/json; charset=UTF-8";
    /** Files the exhibitor file list (APP_EXHIBITOR_URL, Japanese only) names. */
    static final Set<String> EXHIBITOR_FILES = Set.of("ExhibitorDB.sql", "booth_map.png");
    /** Placeholder pictures: name, width, height, colour. */
    static final String[][] PICTURES = {{"top.png", "320", "480", "1E4D8C"}, {"banner_1.png", "320", "50", "C0392B"},
            {"banner_2.png", "320", "50", "27AE60"}, {"banner_3.png", "320", "50", "8E44AD"},
            {"map_menu.gif", "400", "300", "D5DBDB"}, {"map_1.png", "400", "300", "AED6F1"},
            {"map_2.png", "400", "300", "A9DFBF"}, {"booth_map.png", "400", "300", "F9E79F"},
            {"greeting_picture1.png", "120", "160", "5D6D7E"}, {"greeting_picture2.png", "120", "160", "7D3C98"},
            {"person_11.png", "60", "80", "2874A6"}, {"person_12.png", "60", "80", "B03A2E"},
            {"abstract_fig.png", "200", "150", "117864"}, {"hospitality.png", "320", "240", "CA6F1E"}};

    static Path root;                    // <tmp>/<SocietyID>/<file>, <tmp>/logo/<file>
    static Connection news;              // table info of Information.sql
    static final Map<String, Map<String, String[]>> bookmarks = new HashMap<>(); // endpoint/user -> key -> {key, on, memo, date}
    static final Map<String, Integer> counts = new HashMap<>();
    // Google stand-in: code or refresh token -> calendar id; access token -> {calendar id, expiry ms}; calendars
    static final Map<String, String> codes = new HashMap<>(), refreshTokens = new HashMap<>();
    static final Map<String, Object[]> accessTokens = new HashMap<>();
    static final Map<String, Map<String, String[]>> calendars = new LinkedHashMap<>(); // id -> event id -> event
    static int seq;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server: http://localhost:" + HTTP_PORT + "/webUpdate/ and https://localhost:" + HTTPS_PORT
                + "/, files in " + root);
    }

    /** Builds the data and starts both ports, once per JVM. Run from the project root. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubserver.started") != null) return;
        root = Files.createTempDirectory("standin");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (var all = Files.walk(root)) { all.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete()); } catch (Exception ignored) { }
        }));
        build("1", "ja");
        build("2", "en");
        Files.createDirectories(root.resolve("logo"));
        for (int i = 1; i <= 3; i++) picture(root.resolve("logo/logo_" + i + ".png"), 100, 100, new String[]{"E67E22", "16A085", "2C3E50"}[i - 1]);
        news = DriverManager.getConnection("jdbc:sqlite::memory:");
        run(news, "Information.sql");

        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, HTTP_PORT), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
            s.start();
        }
        System.setProperty("stubserver.started", "true");
        System.setProperty("stubserver.root", root.toString());
    }

    /** Test hook: makes one file of a society newer than all its files, as an upload to the real server would. */
    public static void touch(String sid, String name) throws Exception {
        Path dir = Paths.get(System.getProperty("stubserver.root"), sid);
        long newest;
        try (var all = Files.list(dir)) { newest = all.mapToLong(q -> q.toFile().lastModified()).max().orElse(0); }
        Files.setLastModifiedTime(dir.resolve(name), java.nio.file.attribute.FileTime.fromMillis(Math.max(System.currentTimeMillis(), newest + 1000)));
    }

    /**
     * The key for CN=localhost is made by the build (pom.xml) and given to the JVM as its trust store,
     * like a certificate installed on a device; the server answers with it.
     */
    static SSLContext sslContext() throws Exception {
        File ks = new File(System.getProperty("javax.net.ssl.trustStore"));
        String pw = System.getProperty("javax.net.ssl.trustStorePassword");
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) { k.load(in, pw.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, pw.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Writes the files of one society: both databases, the text extras, pictures and PDFs. */
    static void build(String sid, String lang) throws Exception {
        Path dir = Files.createDirectories(root.resolve(sid + "/abstract")).getParent();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("ConferenceDB.sql"))) {
            run(c, "ConferenceDB.schema.sql", "ConferenceDB." + lang + ".sql", "ConferenceDB.common.sql");
        }
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("ExhibitorDB.sql"))) {
            run(c, "ExhibitorDB.schema.sql", "ExhibitorDB." + lang + ".sql");
        }
        try (var texts = Files.list(DATA.resolve("files/" + lang))) {
            for (Path t : texts.collect(Collectors.toList())) Files.copy(t, dir.resolve(t.getFileName().toString()));
        }
        for (String[] p : PICTURES) picture(dir.resolve(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), p[3]);
        Files.write(dir.resolve("map_all.pdf"), pdf("Venue map"));
        Files.write(dir.resolve("audience.pdf"), pdf("Information for participants"));
        for (int i = 1; i <= 5; i++) Files.write(dir.resolve("a" + i + ".pdf"), pdf("Programme " + i));
        Files.write(dir.resolve("abstract/abstract_1.pdf"), pdf("Abstract"));
    }

    static void run(Connection c, String... scripts) throws Exception {
        try (Statement s = c.createStatement()) {
            for (String f : scripts) s.executeUpdate(Files.readString(DATA.resolve(f)));
        }
    }

    static void picture(Path f, int w, int h, String rgb) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        String name = f.getFileName().toString();
        ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), f.toFile());
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String body = "BT /F1 18 Tf 20 100 Td (" + text + ") Tj ET";
        String[] obj = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + body.length() + " >>\nstream\n" + body + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < obj.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static void handle(HttpExchange x) {
        try {
            String p = x.getRequestURI().getPath();
            Map<String, String> f = form(x);
            if (p.startsWith("/webUpdate/Society/")) society(x, p.substring(19), f);
            else if (p.equals("/webUpdate/Exhibitor/CheckFiles")) reply(x, 200, XML, fileList("1", f.get("Date"), EXHIBITOR_FILES));
            else if (p.startsWith("/webUpdate/files/")) file(x, root, p.substring(17));
            else if (p.startsWith("/exhibitor/logo/")) file(x, root.resolve("logo"), p.substring(16));
            else if (p.startsWith("/luncheon/")) file(x, DATA.resolve("site"), "luncheon.html");
            else if (p.startsWith("/site/")) file(x, DATA.resolve("site"), p.substring(6));
            else if (p.equals("/o/oauth2/auth")) signIn(x);
            else if (p.equals("/o/oauth2/token")) token(x, f);
            else if (p.startsWith("/calendar/v3/")) calendar(x, p.substring(13), f);
            else reply(x, 404, "text/plain", "not found");
        } catch (Exception e) {
            e.printStackTrace();
            try { reply(x, 500, "text/plain", String.valueOf(e)); } catch (Exception ignored) { }
        } finally {
            x.close();
        }
    }

    /** Query and form fields (UTF-8, the body's win); key "" holds the raw body. */
    static Map<String, String> form(HttpExchange x) throws Exception {
        Map<String, String> m = new HashMap<>();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        for (String s : new String[]{x.getRequestURI().getRawQuery(), type.contains("x-www-form-urlencoded") ? body : null}) {
            if (s == null || s.isEmpty()) continue;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        m.put("", body);
        return m;
    }

    static void reply(HttpExchange x, int code, String type, String text) throws Exception {
        reply(x, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange x, int code, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    static void file(HttpExchange x, Path base, String name) throws Exception {
        Path f = base.resolve(name).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) { reply(x, 404, "text/plain", "not found"); return; }
        String n = name.toLowerCase();
        reply(x, 200, n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".html") ? "text/html; charset=UTF-8" : n.endsWith(".txt") ? "text/plain; charset=UTF-8"
                : "application/octet-stream", Files.readAllBytes(f));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A value element; empty values are left out, as the app's parsers read no text from an empty element. */
    static String el(String tag, Object v) {
        String s = String.valueOf(v);
        return s.isEmpty() ? "" : "<" + tag + ">" + esc(s) + "</" + tag + ">";
    }

    static String doc(String root, int result, CharSequence body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + " result=\"" + result + "\">" + body + "</" + root + ">";
    }

    static String stamp(Path f) throws Exception {
        return Files.getLastModifiedTime(f).toInstant().atZone(TOKYO).format(STAMP);
    }

    /** CheckFiles answer: the society's files newer than date; ExhibitorDB.sql then ConferenceDB.sql come last. */
    static String fileList(String sid, String date, Set<String> only) throws Exception {
        Path dir = sid == null || !sid.matches("\\d+") ? null : root.resolve(sid);
        if (dir == null || !Files.isDirectory(dir)) return doc("Files", 1, "");
        String since = date == null ? "" : date;
        List<Path> files;
        try (var all = Files.list(dir)) {
            files = all.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        files.sort(Comparator.comparing((Path q) -> List.of("ExhibitorDB.sql", "ConferenceDB.sql").indexOf(q.getFileName().toString()))
                .thenComparing(Path::toString));
        StringBuilder b = new StringBuilder();
        for (Path q : files) {
            String name = q.getFileName().toString(), d = stamp(q);
            if ((only == null || only.contains(name)) && d.compareTo(since) > 0) {
                b.append("<File>").append(el("url", FILES_URL + sid + "/" + name)).append(el("date", d))
                        .append(el("size", Files.size(q))).append("</File>");
            }
        }
        return doc("Files", 0, b);
    }

    static void society(HttpExchange x, String ep, Map<String, String> f) throws Exception {
        String sid = f.getOrDefault("SocietyId", "");
        switch (ep) {
            case "CheckFiles": reply(x, 200, XML, fileList(f.get("SocietyID"), f.get("Date"), null)); break;
            case "GetInformation": reply(x, 200, XML, information(f.getOrDefault("SocietyID", ""), f.getOrDefault("Date", ""))); break;
            case "syncSessionBookmark": sync(x, ep, f, "intSessionNo", "SessionBookmark", "SessionNo"); break;
            case "syncAbstractBookmark": sync(x, ep, f, "intAbstractNo", "Item", "AbstractNo"); break;
            case "syncPersonBookmark": sync(x, ep, f, "strPersonName", "Item", "PersonName"); break;
            case "getAbstractLikeCount": count(x, ep, "AbstractLikeCount", "AbstractNo", "LikeCount", "like/" + sid, f.get("intAbstractNo"), null); break;
            case "postAbstractLike": count(x, ep, "AbstractLike", "AbstractNo", "LikeCount", "like/" + sid, f.get("intAbstractNo"), f.get("Like")); break;
            case "getBookmarkRegisteredCount": count(x, ep, "BookmarkRegisteredCount", "AbstractNo", "RegisteredCount", "abstract/" + sid, f.get("intAbstractNo"), null); break;
            case "postBookmarkRegistered": count(x, ep, "BookmarkRegistered", "AbstractNo", "RegisteredCount", "abstract/" + sid, f.get("intAbstractNo"), f.get("BookmarkRegistered")); break;
            case "getSessionBookmarkRegisteredCount": count(x, ep, "SessionBookmarkRegisteredCount", "SessionNo", "RegisteredCount", "session/" + sid, f.get("intSessionNo"), null); break;
            case "postSessionBookmarkRegistered": count(x, ep, "SessionBookmarkRegistered", "SessionNo", "RegisteredCount", "session/" + sid, f.get("intSessionNo"), f.get("BookmarkRegistered")); break;
            default: reply(x, 404, "text/plain", "not found");
        }
    }

    /** GetInformation answer: the society's news updated after date, oldest first. */
    static synchronized String information(String sid, String date) throws Exception {
        StringBuilder b = new StringBuilder();
        try (PreparedStatement ps = news.prepareStatement("SELECT informationID, title, body, sender, updateDate, publicDate, del"
                + " FROM info WHERE SocietyID = ? AND updateDate > ? ORDER BY updateDate")) {
            ps.setString(1, sid);
            ps.setString(2, date);
            ResultSet r = ps.executeQuery();
            while (r.next()) {
                b.append("<Information>").append(el("informationID", r.getInt(1))).append(el("informationTitle", r.getString(2)))
                        .append(el("information", r.getString(3))).append(el("senderName", r.getString(4)))
                        .append(el("updateDate", r.getString(5))).append(el("publicDate", r.getString(6)))
                        .append(el("delete", r.getInt(7))).append("</Information>");
            }
        }
        return doc("GetInformation", 0, b);
    }

    /**
     * Bookmark sync: merges the posted items into the user's set (newer datUpdate wins) and answers the set, after a BOM.
     * No ID gives result 1, an ID that is not 4 to 32 letters and digits 103 (the "incorrect ID" answers).
     */
    static void sync(HttpExchange x, String ep, Map<String, String> f, String keyField, String rec, String keyTag) throws Exception {
        String user = f.getOrDefault("strUserID", "").trim();
        int result = user.isEmpty() ? 1 : user.matches("[0-9A-Za-z]{4,32}") ? 0 : 103;
        StringBuilder b = new StringBuilder();
        if (result == 0) {
            synchronized (bookmarks) {
                Map<String, String[]> set = bookmarks.computeIfAbsent(ep + "/" + user, k -> new TreeMap<>());
                int n = f.getOrDefault("intBookmarkCount", "0").matches("\\d+") ? Integer.parseInt(f.get("intBookmarkCount")) : 0;
                for (int i = 1; i <= n; i++) {
                    String key = f.getOrDefault(keyField + i, ""), date = f.getOrDefault("datUpdate" + i, "");
                    if (key.isEmpty() || (!keyField.startsWith("str") && !key.matches("\\d+"))) continue;
                    if (!date.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d")) date = "1900/01/01 00:00:00";
                    String[] old = set.get(key);
                    if (old == null || date.compareTo(old[3]) > 0) {
                        set.put(key, new String[]{key, "1".equals(f.get("intBookmarked" + i)) ? "1" : "0", f.getOrDefault("strMemo" + i, ""), date});
                    }
                }
                for (String[] v : set.values()) {
                    b.append('<').append(rec).append('>').append(el(keyTag, v[0])).append(el("IsBookmarked", v[1]))
                            .append(el("StrMemo", v[2])).append(el("datUpdate", v[3])).append("</").append(rec).append('>');
                }
            }
        }
        byte[] xml = doc(ep, result, b).getBytes(StandardCharsets.UTF_8), out = new byte[xml.length + 3];
        out[0] = (byte) 0xEF;
        out[1] = (byte) 0xBB;
        out[2] = (byte) 0xBF;
        System.arraycopy(xml, 0, out, 3, xml.length);
        reply(x, 200, XML, out);
    }

    /** Like and registration counters per society and number; a post of 1 adds one, 0 takes one away. */
    static void count(HttpExchange x, String ep, String rec, String noTag, String countTag, String kind, String no, String post) throws Exception {
        if (no == null || !no.matches("\\d+")) { reply(x, 200, XML, doc(ep, 1, "")); return; }
        int n;
        synchronized (counts) {
            n = counts.getOrDefault(kind + "/" + no, 0);
            if ("1".equals(post)) n++;
            else if ("0".equals(post)) n = Math.max(0, n - 1);
            counts.put(kind + "/" + no, n);
        }
        reply(x, 200, XML, doc(ep, 0, "<" + rec + ">" + el(noTag, Integer.parseInt(no)) + el(countTag, n) + "</" + rec + ">"));
    }

    // ---- Google sign-in and Calendar stand-in ----

    /** Sign-in page: grants at once to a new account with its own calendar, and shows the code in the title. */
    static void signIn(HttpExchange x) throws Exception {
        String code;
        synchronized (calendars) {
            // No query parameter of the sign-in request is read, so client_id, redirect_uri,
            // response_type and scope are neither checked nor used. Google rejects an
            // authorization request that lacks them.
            String cal = "calendar" + (calendars.size() + 1);
            calendars.put(cal, new LinkedHashMap<>());
            code = "code" + UUID.randomUUID().toString().replace("-", "");
            codes.put(code, cal);
        }
        reply(x, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><title>Success code=" + code + "</title></head><body>"
                + "<p>Stand-in sign-in: access granted.</p><input id=\"code\" type=\"text\" readonly value=\"" + code + "\"></body></html>");
    }

    /** Token endpoint: authorization_code (once per code) and refresh_token grants. */
    static void token(HttpExchange x, Map<String, String> f) throws Exception {
        // Only grant_type and the code or refresh token are read here, so client_id, client_secret
        // and redirect_uri are never checked. Google's token endpoint rejects a request whose
        // client credentials or redirect URI do not match.
        String grant = f.getOrDefault("grant_type", ""), cal, refresh = null;
        synchronized (calendars) {
            if (grant.equals("authorization_code")) cal = codes.remove(f.getOrDefault("code", ""));
            else cal = grant.equals("refresh_token") ? refreshTokens.get(f.getOrDefault("refresh_token", "")) : null;
            if (cal == null) { reply(x, 400, JSON, "{\"error\": \"invalid_grant\"}"); return; }
            String access = "at" + UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(access, new Object[]{cal, System.currentTimeMillis() + tokenSeconds * 1000});
            if (grant.equals("authorization_code")) refreshTokens.put(refresh = "rt" + UUID.randomUUID().toString().replace("-", ""), cal);
            reply(x, 200, JSON, "{\"access_token\": \"" + access + "\", \"token_type\": \"Bearer\", \"expires_in\": " + tokenSeconds
                    + (refresh == null ? "" : ", \"refresh_token\": \"" + refresh + "\"") + "}");
        }
    }

    static void calendar(HttpExchange x, String path, Map<String, String> f) throws Exception {
        String tok = f.getOrDefault("access_token", ""), auth = x.getRequestHeaders().getFirst("Authorization");
        // The word before the first space of the Authorization header is dropped without being
        // checked, so any scheme passes. Google expects a Bearer token there.
        if (tok.isEmpty() && auth != null) tok = auth.substring(auth.indexOf(' ') + 1);
        synchronized (calendars) {
            Object[] t = accessTokens.get(tok);
            if (t == null || (Long) t[1] < System.currentTimeMillis()) { error(x, 401, "Invalid Credentials"); return; }
            String cal = (String) t[0];
            if (path.equals("users/me/calendarList")) {
                reply(x, 200, JSON, "{\"kind\": \"calendar#calendarList\", \"items\": [{\"kind\": \"calendar#calendarListEntry\", \"id\": \""
                        + cal + "\", \"summary\": \"" + cal + "\", \"accessRole\": \"owner\", \"primary\": true}]}");
                return;
            }
            String[] s = path.split("/");
            // Only the calendar's own generated id is accepted in the path, so the alias "primary"
            // answers 404 here. Google accepts "primary" for the signed-in user's main calendar.
            if (s.length < 3 || s.length > 4 || !s[0].equals("calendars") || !s[1].equals(cal) || !s[2].equals("events")) { error(x, 404, "Not Found"); return; }
            Map<String, String[]> events = calendars.get(cal);
            String m = x.getRequestMethod(), body = f.get("");
            // Only timeMin and timeMax are read, and every matching event comes back in one answer
            // with no nextPageToken. Google pages events.list results, 250 per page by default,
            // and honours parameters such as maxResults and orderBy.
            if (s.length == 3 && m.equals("GET")) {
                OffsetDateTime min = f.containsKey("timeMin") ? OffsetDateTime.parse(f.get("timeMin")) : null;
                OffsetDateTime max = f.containsKey("timeMax") ? OffsetDateTime.parse(f.get("timeMax")) : null;
                List<String[]> items = new ArrayList<>();
                for (String[] e : events.values()) {
                    if ((max == null || time(e[3], e[4]).isBefore(max)) && (min == null || time(e[5], e[6]).isAfter(min))) items.add(e);
                }
                items.sort(Comparator.comparing((String[] e) -> time(e[3], e[4])));
                reply(x, 200, JSON, "{\"kind\": \"calendar#events\", \"summary\": \"" + cal + "\", \"items\": ["
                        + items.stream().map(StandInServer::event).collect(Collectors.joining(",")) + "]}");
            } else if (s.length == 3 && m.equals("POST")) {
                String[] e = parseEvent("ev" + (++seq), body);
                if (e == null) { error(x, 400, "Bad Request"); return; }
                events.put(e[0], e);
                reply(x, 200, JSON, event(e));
            } else if (s.length == 4 && m.equals("PUT") && events.containsKey(s[3])) {
                String[] e = parseEvent(s[3], body);
                if (e == null) { error(x, 400, "Bad Request"); return; }
                events.put(e[0], e);
                reply(x, 200, JSON, event(e));
            } else if (s.length == 4 && m.equals("DELETE") && events.remove(s[3]) != null) {
                reply(x, 204, JSON, new byte[0]);
            } else {
                error(x, 404, "Not Found");
            }
        }
    }

    static void error(HttpExchange x, int code, String message) throws Exception {
        // Google's error bodies also carry an errors array and a status. This answer gives only
        // code and message.
        reply(x, code, JSON, "{\"error\": {\"code\": " + code + ", \"message\": \"" + message + "\"}}");
    }

    /** {id, summary, location, start key, start, end key, end} from an event's JSON; strings stay JSON-escaped. */
    static String[] parseEvent(String id, String json) {
        String[] start = when(json, "start"), end = when(json, "end");
        if (start == null || end == null) return null;
        return new String[]{id, text(json, "summary"), text(json, "location"), start[0], start[1], end[0], end[1]};
    }

    static String text(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static String[] when(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\\{\\s*\"(dateTime|date)\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        return m.find() ? new String[]{m.group(1), m.group(2)} : null;
    }

    static OffsetDateTime time(String kind, String value) {
        return kind.equals("date") ? LocalDate.parse(value).atStartOfDay(TOKYO).toOffsetDateTime() : OffsetDateTime.parse(value);
    }

    /** An event pretty-printed, so that "id" stands alone on its line (the app reads the id by lines). */
    static String event(String[] e) {
        // The event carries only these fields. Google's event resources also hold fields such as
        // etag, htmlLink, created and updated.
        return "{\n \"kind\": \"calendar#event\",\n \"id\": \"" + e[0] + "\",\n \"status\": \"confirmed\",\n \"summary\": \"" + e[1]
                + "\",\n \"location\": \"" + e[2] + "\",\n \"start\": {\n  \"" + e[3] + "\": \"" + e[4] + "\"\n },\n \"end\": {\n  \""
                + e[5] + "\": \"" + e[6] + "\"\n }\n}";
    }
}
