/*
 * A stand-in for the app's backend, for local runs and tests. Listens on 127.0.0.1 at the port of
 * zq.url (zq.properties on the class path; a system property of the same name overrides it) and
 * answers the API calls (StubApi) with {"code","msg","data"}, plus the files and web pages the app
 * loads: /img/*.png, /video/*.mp4, /apk/*.apk, /merge/<goods>_<index>.jpg, /avatar/<user>.png
 * and /web/... Data: stubs/data/server.json, read from the working directory (the repository root).
 * Start: StubServer.start() from tests, or the main method from the command line.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {

    /** System properties, shared by every class loader of the JVM (Robolectric loads classes again per sandbox). */
    private static final String STARTED = "stubserver.started";
    private static final String ENCRYPT = "stubserver.encryptUpgrade";
    private static final String CUT = "stubserver.cutMerge";
    private static final String SMS = "stubserver.sms.";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StubApi api;
    private static String aesKey;

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls (from any class loader) return at once. */
    public static synchronized void start() {
        if (Boolean.getBoolean(STARTED)) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        Properties props = new Properties();
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("zq.properties")) {
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot read zq.properties", e);
        }
        String url = System.getProperty("zq.url", props.getProperty("zq.url"));
        aesKey = System.getProperty("zq.key", props.getProperty("zq.key"));
        int port = URI.create(url).getPort();
        api = new StubApi(url, loadData());
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot listen on port " + port, e);
        }
        // One dispatcher thread handles every exchange in turn, so StubApi needs no locking.
        server.createContext("/", StubServer::handle);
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

    /** StubApi records a code it sends; smsCode reads it from any class loader. */
    static void smsSent(String mobile, String code) {
        System.setProperty(SMS + mobile, code);
    }

    /** true: app/upgrade answers Base64(AES/ECB/PKCS5Padding(json)) with zq.key instead of plain JSON. */
    public static void setEncryptUpgrade(boolean encrypt) {
        System.setProperty(ENCRYPT, String.valueOf(encrypt));
    }

    /** true: a merged share image is cut off halfway, as by a dropped connection. */
    public static void setCutMerge(boolean cut) {
        System.setProperty(CUT, String.valueOf(cut));
    }

    /** Starts the server and blocks. Run from the repository root (for stubs/data/server.json). */
    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    private static JsonObject loadData() {
        try (Reader r = new InputStreamReader(new FileInputStream("stubs/data/server.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot read stubs/data/server.json from " + System.getProperty("user.dir"), e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = params(ex);
            if (path.startsWith("web/")) {
                send(ex, 200, "text/html; charset=utf-8", web(path.substring(4), p).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("(img|video|apk|merge|avatar)/.+")) {
                byte[] b = file(path);
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("merge/") && Boolean.getBoolean(CUT)) {
                    // the whole length is announced, half is sent, and close() drops the connection
                    ex.sendResponseHeaders(200, b.length);
                    ex.getResponseBody().write(b, 0, b.length / 2);
                    ex.getResponseBody().flush();
                } else {
                    send(ex, 200, contentType(path), b);
                }
            } else {
                JsonObject r = new JsonObject();
                try {
                    JsonElement data = api.call(path, p);
                    r.addProperty("code", 0);
                    r.addProperty("msg", "");
                    r.add("data", data);
                } catch (StubApi.ApiError e) {
                    r.addProperty("code", e.code);
                    r.addProperty("msg", e.getMessage());
                    r.add("data", null);
                }
                String json = GSON.toJson(r);
                if (path.equals("app/upgrade") && Boolean.getBoolean(ENCRYPT)) {
                    json = encrypt(json);
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The query string and the form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        parseForm(new String(bos.toByteArray(), StandardCharsets.UTF_8), p);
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
        return path.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive";
    }

    private static String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- files

    /** The file for the path, drawn from its name; the uploaded avatar; or null. */
    private static byte[] file(String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("avatar/")) {
            return api.avatar(name.replace(".png", ""));
        }
        if (path.startsWith("img/")) {
            boolean wide = name.startsWith("ad_") || name.startsWith("findcoupon");
            return image(name, wide ? 750 : 300, 300, "png", false);
        }
        if (path.startsWith("merge/")) {
            String[] parts = name.replace(".jpg", "").split("_");
            String source = api.picture(parts[0], Integer.parseInt(parts[1]));
            return source == null ? null : image(source.substring(source.lastIndexOf('/') + 1), 480, 640, "jpg", true);
        }
        // a video or a package: a placeholder that names it
        return ("stand-in " + name).getBytes(StandardCharsets.UTF_8);
    }

    /** A solid image in a colour derived from the name; a merged share image gets a white price strip. */
    private static byte[] image(String colourName, int w, int h, String format, boolean strip) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((colourName.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        if (strip) {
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
                StubApi.User u = api.sessionUser(p);
                String state = u == null ? "登录后可查看您的会员状态。"
                        : u.userType.equals("2") ? "您已是超级会员，推广订单享受更高收益。"
                        : api.vipApplications.containsKey(u.id) ? "您的超级会员申请正在审核中。"
                        : "您还不是超级会员，点击下方“申请”成为超级会员。";
                return html("超级会员", "<p>" + esc(state) + "</p><p>超级会员可获得直属下级和下下级订单的推广收益。</p>");
            }
            case "help/show": {
                JsonObject h = api.helpItem(p.get("id"));
                return html(h.get("title").getAsString(), esc(h.get("content").getAsString()));
            }
            case "coupon": {
                StubApi.Goods g = api.goodsById(p.get("id"));
                return html("领取优惠券", esc(g.title) + "<p>优惠券 ¥" + g.coupon + "，券后价 ¥" + g.price + "</p>");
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
