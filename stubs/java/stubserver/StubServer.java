/*
 * A stand-in for the app's backend, for local runs and tests. Listens on 127.0.0.1 at the port of
 * zq.url (zq.properties on the class path; a system property of the same name overrides it) and
 * answers the API calls (StubApi) with {"code","msg","data"}, plus the files and web pages the app
 * loads: /img/*.png, /video/*.mp4, /apk/app-<n>.apk, /merge/<goods>_<index>.jpg, /avatar/<user>.png
 * and /web/... Data: stubs/data/server.json (system property stubserver.data overrides the path).
 * Start: StubServer.start() from tests, or the main method from the command line.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {

    /** System properties, shared by every class loader of the JVM (Robolectric loads classes again per sandbox). */
    private static final String STARTED = "stubserver.started";
    private static final String ENCRYPT = "stubserver.encryptUpgrade";
    private static final String SMS = "stubserver.sms.";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StubApi api;
    private static String basePath;
    private static String aesKey;
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls (from any class loader) return at once. */
    public static synchronized void start() {
        if (Boolean.getBoolean(STARTED)) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        Properties props = new Properties();
        ClassLoader loader = StubServer.class.getClassLoader();
        try (InputStream in = loader == null ? null : loader.getResourceAsStream("zq.properties")) {
            if (in != null) {
                props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            System.out.println("StubServer: cannot read zq.properties: " + e);
        }
        String url = System.getProperty("zq.url", props.getProperty("zq.url", "http://localhost:8087/")).trim();
        if (!url.endsWith("/")) {
            url += "/";
        }
        aesKey = System.getProperty("zq.key", props.getProperty("zq.key", "")).trim();
        URI uri = URI.create(url);
        int port = uri.getPort() > 0 ? uri.getPort() : 8087;
        basePath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        api = new StubApi(url, loadData());
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            System.out.println("StubServer: port " + port + " is already in use; assuming a stub server runs there");
            System.setProperty(STARTED, "true");
            return;
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot listen on port " + port, e);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts it: tests must not hang on it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty(STARTED, "true");
        System.out.println("StubServer: listening on 127.0.0.1:" + port + ", API at " + url);
    }

    /** The last SMS code sent to that mobile (any purpose), or null. */
    public static String smsCode(String mobile) {
        return System.getProperty(SMS + mobile);
    }

    /** true: app/upgrade answers Base64(AES/ECB/PKCS5Padding(json)) with zq.key instead of plain JSON. */
    public static void setEncryptUpgrade(boolean encrypt) {
        System.setProperty(ENCRYPT, String.valueOf(encrypt));
    }

    /** Starts the server and blocks. Run from the repository root (for stubs/data/server.json). */
    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    private static JsonObject loadData() {
        String given = System.getProperty("stubserver.data");
        File f = given != null ? new File(given) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
            File c = new File(dir, "stubs/data/server.json");
            if (c.isFile()) {
                f = c;
            }
        }
        if (f == null || !f.isFile()) {
            throw new IllegalStateException("StubServer: stubs/data/server.json not found from " + System.getProperty("user.dir"));
        }
        try (Reader r = new InputStreamReader(new java.io.FileInputStream(f), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot read " + f, e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith(basePath) ? path.substring(basePath.length()) : path.replaceFirst("^/", "");
            Map<String, String> p = params(ex);
            if (path.startsWith("web/")) {
                send(ex, 200, "text/html; charset=utf-8", web(path.substring(4), p).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/") || path.startsWith("video/") || path.startsWith("apk/")
                    || path.startsWith("merge/") || path.startsWith("avatar/")) {
                byte[] b = file(path);
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), b);
                }
            } else if (path.equals("app/upgrade")) {
                String json = GSON.toJson(api.upgrade(p));
                if (Boolean.getBoolean(ENCRYPT)) {
                    json = encrypt(json);
                }
                send(ex, 200, "text/plain; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject r = new JsonObject();
                try {
                    JsonElement data = api.call(path, p);
                    r.addProperty("code", 0);
                    r.addProperty("msg", "");
                    r.add("data", data == null ? JsonNull.INSTANCE : data);
                } catch (StubApi.ApiError e) {
                    r.addProperty("code", e.code);
                    r.addProperty("msg", e.getMessage());
                    r.add("data", JsonNull.INSTANCE);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query string and form body (a JSON object body works too); the sid may also come as a header. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        String body = new String(bos.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            new JsonParser().parse(body).getAsJsonObject().entrySet().forEach(e ->
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            parseForm(body, p);
        }
        if (!p.containsKey("sid") && ex.getRequestHeaders().getFirst("sid") != null) {
            p.put("sid", ex.getRequestHeaders().getFirst("sid"));
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".mp4")) {
            return "video/mp4";
        }
        return path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private static String encrypt(String text) throws Exception {
        byte[] key = aesKey.getBytes(StandardCharsets.UTF_8);
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            System.out.println("StubServer: zq.key is not a 16/24/32-byte AES key; upgrade reply sent unencrypted");
            return text;
        }
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- files

    /** Generated file for the path (cached), the uploaded avatar, or null. */
    private static byte[] file(String path) throws IOException {
        if (path.startsWith("avatar/")) {
            try {
                return api.avatar(Integer.parseInt(path.substring(7).replaceFirst("\\.png$", "")));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        synchronized (FILES) {
            byte[] b = FILES.get(path);
            if (b == null) {
                b = generate(path);
                if (b != null) {
                    FILES.put(path, b);
                }
            }
            return b;
        }
    }

    private static byte[] generate(String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("img/") && name.endsWith(".png")) {
            boolean wide = name.startsWith("ad_") || name.startsWith("findcoupon");
            return image(name, wide ? 750 : 300, wide ? 300 : 300, "png", null);
        }
        if (path.startsWith("merge/") && name.matches("\\w+_\\d+\\.jpg")) {
            String[] parts = name.replace(".jpg", "").split("_");
            String source = api.mergeSource(parts[0], Integer.parseInt(parts[1]));
            return source == null ? null : image(source.substring(source.lastIndexOf('/') + 1), 480, 640, "jpg", name);
        }
        if (path.startsWith("video/") && name.endsWith(".mp4")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
            b.write(("stub video " + name).getBytes(StandardCharsets.UTF_8));
            return b.toByteArray();
        }
        if (path.startsWith("apk/") && name.matches("app-\\d+\\.apk")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(b)) {
                zip.putNextEntry(new ZipEntry("stub.txt"));
                zip.write(("stand-in package " + name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return b.toByteArray();
        }
        return null;
    }

    /** A solid image in a colour derived from the name; a merged share image gets a white price strip. */
    private static byte[] image(String colourName, int w, int h, String format, String strip) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((colourName.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        if (strip != null) {
            g.setColor(Color.WHITE);
            g.fillRect(0, h * 3 / 4, w, h / 4);
            g.setColor(new Color(0xF2, 0x30, 0x30));
            g.fillRect(w / 12, h * 3 / 4 + h / 16, w / 3, h / 8);
        }
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, format, bos);
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- web pages

    private static String web(String page, Map<String, String> p) {
        switch (page) {
            case "about/me":
                return html("关于我们", esc(api.data.get("about").getAsString())
                        + "<p>当前版本：" + api.data.getAsJsonObject("version").get("version_num").getAsInt() + "</p>");
            case "about/vip": {
                StubApi.User u = api.userBySid(p.get("sid"));
                String state = u == null ? "登录后可查看您的会员状态。"
                        : u.userType.equals("2") ? "您已是超级会员，推广订单享受更高收益。"
                        : api.vipPending(u) ? "您的超级会员申请正在审核中。"
                        : "您还不是超级会员，点击下方“申请”成为超级会员。";
                return html("超级会员", "<p>" + esc(state) + "</p><p>超级会员可获得直属下级和下下级订单的推广收益。</p>");
            }
            case "help/show": {
                JsonObject h = api.helpItem(p.getOrDefault("id", ""));
                return h == null ? html("帮助", "没有找到该帮助内容。")
                        : html(h.get("title").getAsString(), esc(h.get("content").getAsString()));
            }
            case "coupon": {
                StubApi.Goods g = api.goodsById(p.getOrDefault("id", ""));
                return g == null ? html("领取优惠券", "优惠券不存在。")
                        : html("领取优惠券", esc(g.title) + "<p>优惠券 ¥" + g.coupon + "，券后价 ¥" + g.price + "</p>");
            }
            case "invite":
                return html("邀请注册", "注册时填写邀请码：" + esc(p.getOrDefault("code", "")));
            default:
                return html("活动", "活动页面：" + esc(page));
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><div>" + body + "</div></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
