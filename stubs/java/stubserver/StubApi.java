/*
 * A stand-in for the app's backend, for local runs and tests: the API calls of the wire protocol.
 * Catalogue data comes from stubs/data/server.json; users, SMS codes, sessions, orders, withdrawals,
 * feedback and super-VIP applications are kept in memory. StubServer does the HTTP side, on one
 * thread.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class StubApi {

    /** An answer with code != 0. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Goods {
        JsonObject json;
        String id, cate, title;
        BigDecimal price, coupon;
        int volume;
    }

    static final class Order {
        String id, orderid;
        int level, status, number;
        Goods goods;
        long time;
        BigDecimal money;
    }

    static final class Withdrawal {
        BigDecimal money, payMoney = BigDecimal.ZERO;
        long time;
        int status;
        String payTime = "";
    }

    static final class User {
        int id;
        String mobile, password, code, inviter = "", userType = "1", avatar = "";
        final Map<String, String> profile = new HashMap<>();
        BigDecimal cash = BigDecimal.ZERO;
        long regTime;
        byte[] avatarImg;
        final List<Order> orders = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
    }

    static final String[] PROFILE = {"nickname", "real_name", "wechat", "qq", "email", "birthday", "sex", "alipay", "alipay_uname"};
    static final String[] LIST_KEYS = {"goods_id", "coupon_id", "title", "isvideo", "discount_price", "coupon_price",
            "volume", "coupon_total", "coupon_receive"};
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final long SMS_TTL_MS = 5 * 60 * 1000L;

    final String base;
    final JsonObject data;
    final List<Goods> goods = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();   // by mobile
    final Map<String, User> sessions = new HashMap<>();      // sid -> user
    final Map<String, String[]> sms = new HashMap<>();       // mobile|purpose -> {code, expiry ms}
    final Map<Integer, JsonObject> vipApplications = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Random random = new Random();
    int nextUserId = 1;
    int avatarVersion;

    StubApi(String base, JsonObject data) {
        this.base = base;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("goods")) {
            Goods g = new Goods();
            g.json = e.getAsJsonObject();
            // the list picture is the first picture; "video" is there only for a goods with a video
            g.json.add("img", g.json.getAsJsonArray("small_images").get(0));
            g.json.addProperty("isvideo", g.json.has("video") ? "1" : "0");
            g.id = s(g.json, "goods_id");
            g.cate = s(g.json, "cateid");
            g.title = s(g.json, "title");
            g.price = dec(g.json, "discount_price");
            g.coupon = dec(g.json, "coupon_price");
            g.volume = Integer.parseInt(s(g.json, "volume"));
            goods.add(g);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            seedUser(e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one API path (no leading slash) with the reply's data; throws ApiError for code != 0. */
    JsonElement call(String path, Map<String, String> p) {
        if (path.startsWith("special/")) {
            return special(path.substring(8), p);
        }
        switch (path) {
            case "goods/category": return categories();
            case "ad/list": return ads();
            case "goods/list": return goodsList(p);
            case "goods/search": return search(p);
            case "goods/detail": return detail(p);
            case "goods/share": return goodsShare(p);
            case "goods/merge": return new JsonPrimitive(base + "merge/" + str(p, "goods_id") + "_" + num(p, "index") + ".jpg");
            case "search/hot": return data.get("hot_words");
            case "help/list": return helpList(p);
            case "help/service": return data.get("service");
            case "user/share": return userShare(p);
            case "agent/check": return agentCheck(user(p));
            case "agent/apply": return agentApply(p);
            case "user/fans": return fans(user(p));
            case "wallet/info": return wallet(user(p));
            case "wallet/apply": return applyTixian(p);
            case "wallet/records": return tixianRecords(p);
            case "order/list": return orderList(p);
            case "order/detail": return orderDetail(p);
            case "order/report": return report(user(p));
            case "sms/register": return sendSms("register", p, false);
            case "sms/update_phone": return sendSms("update_phone", p, false);
            case "sms/login": return sendSms("login", p, true);
            case "sms/forget_psw": return sendSms("forget_psw", p, true);
            case "sms/modify_psw": return sendSms("modify_psw", p, true);
            case "sms/bind_zfb": return sendSms("bind_zfb", p, true);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/quick_login": return quickLogin(p);
            case "user/forget_psw": return resetPsw("forget_psw", p);
            case "user/modify_psw": return resetPsw("modify_psw", p);
            case "user/bind_zfb": return bindZfb(p);
            case "user/update": return updateInfo(p);
            case "user/head": return updateHead(p);
            case "user/update_phone": return updatePhone(p);
            case "user/logout": sessions.remove(str(p, "sid")); return null;
            case "user/feedback": return feedback(p);
            case "app/upgrade": return upgrade(p);
            default: throw new ApiError(404, "接口不存在：" + path);
        }
    }

    /** The current version, or null when the app (version_code) is up to date. */
    JsonElement upgrade(Map<String, String> p) {
        JsonObject v = data.getAsJsonObject("version");
        if (v.get("version_num").getAsInt() <= num(p, "version_code")) {
            return null;
        }
        JsonObject o = v.deepCopy();
        o.addProperty("url", abs(s(v, "url")));
        return o;
    }

    // ---------------------------------------------------------------- catalogue

    JsonElement categories() {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("app_icon", abs(s(o, "app_icon")));
            a.add(o);
        }
        return a;
    }

    JsonElement ads() {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (JsonElement l : o.getAsJsonArray("lists")) {
                JsonObject item = l.getAsJsonObject();
                item.addProperty("img_path", abs(s(item, "img_path")));
                // "special/<x>" links stay as they are (the app routes them); web links get the server URL
                if (s(item, "link").startsWith("web/")) {
                    item.addProperty("link", abs(s(item, "link")));
                }
            }
            a.add(o);
        }
        return a;
    }

    /** cateid "0" is every category; d 3 (the coupon tab) asks for coupons of 10 or more. */
    JsonElement goodsList(Map<String, String> p) {
        String cate = str(p, "cateid");
        int minCoupon = Math.max(num(p, "couponprice"), num(p, "d") == 3 ? 10 : 0);
        return goodsPage(goods.stream()
                .filter(g -> cate.equals("0") || cate.equals(g.cate))
                .filter(g -> g.coupon.compareTo(BigDecimal.valueOf(minCoupon)) >= 0)
                .collect(Collectors.toList()), p, null);
    }

    JsonElement search(Map<String, String> p) {
        String kw = str(p, "keyword").toLowerCase();
        return goodsPage(goods.stream().filter(g -> g.title.toLowerCase().contains(kw)).collect(Collectors.toList()), p, null);
    }

    /** jiu: price <= max_price; hot: volume >= min_volume, by volume; bigcoupon: coupon >= min_coupon;
     *  recommend: the listed ids; nice: coupon >= min_ratio of the original price and volume >= min_volume. */
    JsonElement special(String name, Map<String, String> p) {
        JsonObject rule = data.getAsJsonObject("special").getAsJsonObject(name);
        Predicate<Goods> f;
        switch (name) {
            case "jiu": f = g -> g.price.compareTo(dec(rule, "max_price")) <= 0; break;
            case "hot": f = g -> g.volume >= dec(rule, "min_volume").intValue(); break;
            case "bigcoupon": f = g -> g.coupon.compareTo(dec(rule, "min_coupon")) >= 0; break;
            case "recommend": {
                List<String> ids = new ArrayList<>();
                rule.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsString()));
                f = g -> ids.contains(g.id);
                break;
            }
            default: f = g -> g.volume >= dec(rule, "min_volume").intValue()
                    && g.coupon.compareTo(g.price.add(g.coupon).multiply(dec(rule, "min_ratio"))) >= 0;
        }
        return goodsPage(goods.stream().filter(f).collect(Collectors.toList()), p,
                rule.has("orderby") ? s(rule, "orderby") : null);
    }

    /** Sorts by orderby (ordertype 1 desc, 0 asc; "" keeps id order or the subject's own order) and cuts page (1-based) of size. */
    JsonObject goodsPage(List<Goods> list, Map<String, String> p, String defaultOrder) {
        String orderby = str(p, "orderby");
        boolean desc = num(p, "ordertype") != 0;
        if (orderby.isEmpty() && defaultOrder != null) {
            orderby = defaultOrder;
            desc = true;
        }
        Comparator<Goods> c = null;
        switch (orderby) {
            case "price": c = Comparator.comparing(g -> g.price); break;
            case "coupon": c = Comparator.comparing(g -> g.coupon); break;
            case "volume": c = Comparator.comparingInt(g -> g.volume); break;
            default:
        }
        if (c != null) {
            list.sort(desc ? c.reversed() : c);
        }
        return page(list, num(p, "page") - 1, num(p, "size"), this::listItem);
    }

    JsonObject listItem(Goods g) {
        JsonObject o = new JsonObject();
        for (String k : LIST_KEYS) {
            o.add(k, g.json.get(k));
        }
        o.addProperty("img", abs(s(g.json, "img")));
        return o;
    }

    Goods goodsById(String id) {
        return goods.stream().filter(g -> g.id.equals(id)).findFirst().get();
    }

    /** The index-th picture of a goods (a merged share image is drawn from it). */
    String picture(String goodsId, int index) {
        return goodsById(goodsId).json.getAsJsonArray("small_images").get(index).getAsString();
    }

    JsonElement detail(Map<String, String> p) {
        Goods g = goodsById(str(p, "goods_id"));
        JsonObject o = g.json.deepCopy();
        o.addProperty("img", abs(s(o, "img")));
        o.addProperty("video", abs(s(o, "video")));
        o.add("small_images", absAll(o.getAsJsonArray("small_images")));
        o.add("detail", absAll(o.getAsJsonArray("detail")));
        o.addProperty("coupon_url", base + "web/coupon?id=" + g.id);
        JsonArray rec = new JsonArray();
        goods.stream().filter(x -> x.cate.equals(g.cate) && x != g).limit(4).forEach(x -> rec.add(listItem(x)));
        o.add("recommends", rec);
        return o;
    }

    JsonElement goodsShare(Map<String, String> p) {
        Goods g = goodsById(str(p, "goods_id"));
        JsonObject o = new JsonObject();
        o.add("pics", absAll(g.json.getAsJsonArray("small_images")));
        o.addProperty("content", g.title + "\n【原价】¥" + g.price.add(g.coupon) + "\n【券后价】¥" + g.price
                + "\n【优惠券】¥" + g.coupon + "\n先领券再下单，立省" + g.coupon + "元！");
        return o;
    }

    /** page is 0-based here. */
    JsonElement helpList(Map<String, String> p) {
        List<JsonElement> all = new ArrayList<>();
        data.getAsJsonArray("help").forEach(all::add);
        return page(all, num(p, "page"), num(p, "size"), e -> {
            JsonObject h = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", h.get("id"));
            o.addProperty("icon", abs(s(h, "icon")));
            o.add("title", h.get("title"));
            o.add("summary", h.get("summary"));
            return o;
        });
    }

    JsonObject helpItem(String id) {
        for (JsonElement e : data.getAsJsonArray("help")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonElement userShare(Map<String, String> p) {
        JsonObject o = data.getAsJsonObject("share").deepCopy();
        User u = sessionUser(p);
        o.addProperty("url", abs(s(o, "url")) + (u == null ? "" : "?code=" + u.code));
        o.addProperty("icon", abs(s(o, "icon")));
        return o;
    }

    // ---------------------------------------------------------------- accounts

    /** The user logged in with the call's sid, or null. */
    User sessionUser(Map<String, String> p) {
        return sessions.get(p.get("sid"));
    }

    User user(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) {
            throw new ApiError(1001, "请先登录");
        }
        return u;
    }

    byte[] avatar(String userId) {
        return users.values().stream().filter(u -> String.valueOf(u.id).equals(userId))
                .map(u -> u.avatarImg).findFirst().orElse(null);
    }

    JsonObject userInfo(User u, String sid) {
        JsonObject o = new JsonObject();
        o.addProperty("sid", sid);
        o.addProperty("mobile", u.mobile);
        o.addProperty("code", u.code);
        o.addProperty("user_type", u.userType);
        for (String k : PROFILE) {
            o.addProperty(k, u.profile.getOrDefault(k, ""));
        }
        o.addProperty("avatar", u.avatar.isEmpty() ? base + "img/avatar_default.png" : u.avatar);
        return o;
    }

    /** Sends a code for purpose to mobile, which must (registered) or must not be a user's. */
    JsonElement sendSms(String purpose, Map<String, String> p, boolean registered) {
        String m = str(p, "mobile");
        if (!registered && users.containsKey(m)) {
            throw fail("该手机号已注册");
        }
        if (registered && !users.containsKey(m)) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(m + "|" + purpose, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL_MS)});
        StubServer.smsSent(m, code);
        System.out.println("SMS " + m + " " + purpose + " " + code);
        return null;
    }

    /** Checks (and uses up) the code sent to mobile for purpose. */
    void checkSms(String purpose, String mobile, Map<String, String> p) {
        String key = mobile + "|" + purpose;
        String[] sent = sms.get(key);
        if (sent == null) {
            throw fail("请先获取验证码");
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(str(p, "code"))) {
            throw fail("验证码错误");
        }
        sms.remove(key);
    }

    JsonObject newSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return userInfo(u, sid);
    }

    JsonElement register(Map<String, String> p) {
        String m = str(p, "mobile");
        if (users.containsKey(m)) {
            throw fail("该手机号已注册");
        }
        String invite = str(p, "invite_code");
        if (!invite.isEmpty() && users.values().stream().noneMatch(u -> u.code.equalsIgnoreCase(invite))) {
            throw fail("邀请码不存在");
        }
        checkSms("register", m, p);
        return newSession(addUser(m, str(p, "password"), newInviteCode(), invite.toUpperCase(), System.currentTimeMillis() / 1000));
    }

    JsonElement login(Map<String, String> p) {
        User u = users.get(str(p, "mobile"));
        if (u == null) {
            throw fail("用户不存在");
        }
        if (!u.password.equals(str(p, "password"))) {
            throw fail("密码错误");
        }
        return newSession(u);
    }

    /** The code is only sent to a user's mobile. */
    JsonElement quickLogin(Map<String, String> p) {
        checkSms("login", str(p, "mobile"), p);
        return newSession(users.get(str(p, "mobile")));
    }

    JsonElement resetPsw(String purpose, Map<String, String> p) {
        checkSms(purpose, str(p, "mobile"), p);
        users.get(str(p, "mobile")).password = str(p, "password");
        return null;
    }

    JsonElement bindZfb(Map<String, String> p) {
        User u = user(p);
        String m = str(p, "mobile");
        if (!m.equals(u.mobile)) {
            throw fail("请输入当前账号绑定的手机号");
        }
        checkSms("bind_zfb", m, p);
        u.profile.put("alipay", str(p, "alipay"));
        u.profile.put("alipay_uname", str(p, "realname"));
        return userInfo(u, str(p, "sid"));
    }

    JsonElement updateInfo(Map<String, String> p) {
        User u = user(p);
        for (String k : new String[]{"nickname", "real_name", "wechat", "qq", "email", "sex", "birthday"}) {
            if (p.containsKey(k)) {
                u.profile.put(k, str(p, k));
            }
        }
        return userInfo(u, str(p, "sid"));
    }

    /** img is a Base64 PNG; the avatar URL changes with each upload. */
    JsonElement updateHead(Map<String, String> p) {
        User u = user(p);
        u.avatarImg = Base64.getMimeDecoder().decode(str(p, "img"));
        u.avatar = base + "avatar/" + u.id + ".png?v=" + (++avatarVersion);
        return new JsonPrimitive(u.avatar);
    }

    JsonElement updatePhone(Map<String, String> p) {
        User u = user(p);
        String m = str(p, "mobile");
        if (users.containsKey(m)) {
            throw fail("该手机号已注册");
        }
        checkSms("update_phone", m, p);
        users.remove(u.mobile);
        u.mobile = m;
        users.put(m, u);
        return userInfo(u, str(p, "sid"));
    }

    JsonElement feedback(Map<String, String> p) {
        User u = sessionUser(p);
        JsonObject o = new JsonObject();
        o.addProperty("mobile", u == null ? "" : u.mobile);
        o.addProperty("content", str(p, "content"));
        o.addProperty("time", System.currentTimeMillis() / 1000);
        feedback.add(o);
        return null;
    }

    JsonElement agentCheck(User u) {
        if (u.userType.equals("2")) {
            throw fail("您已经是超级会员");
        }
        if (vipApplications.containsKey(u.id)) {
            throw fail("您的申请正在审核中，请耐心等待");
        }
        return null;
    }

    JsonElement agentApply(Map<String, String> p) {
        User u = user(p);
        agentCheck(u);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "alipay", "wechat", "reason"}) {
            o.addProperty(k, str(p, k));
        }
        o.addProperty("time", System.currentTimeMillis() / 1000);
        vipApplications.put(u.id, o);
        return null;
    }

    /** The users registered with my invite code, newest first. */
    JsonElement fans(User me) {
        JsonArray a = new JsonArray();
        users.values().stream().filter(u -> u.inviter.equals(me.code))
                .sorted(Comparator.comparingLong((User u) -> u.regTime).reversed())
                .forEach(u -> {
                    JsonObject o = new JsonObject();
                    String nick = u.profile.getOrDefault("nickname", "");
                    o.addProperty("username", nick.isEmpty() ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : nick);
                    o.addProperty("reg_date", date(u.regTime).toString());
                    a.add(o);
                });
        return a;
    }

    // ---------------------------------------------------------------- wallet, orders, report

    JsonElement wallet(User u) {
        LocalDate today = LocalDate.now();
        LocalDate lastMonth = monthStart(today).minusMonths(1);
        JsonObject o = new JsonObject();
        o.add("income", money(sum(u, 0, monthStart(today), today, false)));
        o.add("last_income", money(sum(u, 0, lastMonth, lastMonth.plusMonths(1).minusDays(1), false)));
        o.add("cash", money(u.cash));
        return o;
    }

    JsonElement applyTixian(Map<String, String> p) {
        User u = user(p);
        BigDecimal m = new BigDecimal(str(p, "money")).setScale(2, RoundingMode.HALF_UP);
        if (m.signum() <= 0) {
            throw fail("提现金额必须大于0");
        }
        if (m.compareTo(u.cash) > 0) {
            throw fail("提现金额不能大于可提现金额");
        }
        u.cash = u.cash.subtract(m);
        Withdrawal w = new Withdrawal();
        w.money = m;
        w.time = System.currentTimeMillis() / 1000;
        u.withdrawals.add(w);
        return null;
    }

    /** type 0 all, 1 paid (status 3), 2 unpaid (status 0); newest first. */
    JsonElement tixianRecords(Map<String, String> p) {
        User u = user(p);
        int type = num(p, "type");
        JsonArray a = new JsonArray();
        u.withdrawals.stream().filter(w -> type == 0 || (type == 1 && w.status == 3) || (type == 2 && w.status == 0))
                .sorted(Comparator.comparingLong((Withdrawal w) -> w.time).reversed())
                .forEach(w -> {
                    JsonObject o = new JsonObject();
                    o.add("money", money(w.money));
                    o.addProperty("create_time", w.time);
                    o.addProperty("status", w.status);
                    o.add("pay_money", money(w.payMoney));
                    o.addProperty("pay_time", w.payTime);
                    a.add(o);
                });
        return a;
    }

    /** ordertype 1 mine / 2 direct fans' / 3 second level; status 0 all, else equal; dates inclusive; pages of 20. */
    JsonElement orderList(Map<String, String> p) {
        User u = user(p);
        int level = num(p, "ordertype");
        int status = num(p, "status");
        LocalDate from = LocalDate.parse(str(p, "start_date"));
        LocalDate to = LocalDate.parse(str(p, "end_date"));
        List<Order> list = u.orders.stream()
                .filter(o -> o.level == level && (status == 0 || o.status == status) && in(o.time, from, to))
                .sorted(Comparator.comparingLong((Order o) -> o.time).reversed())
                .collect(Collectors.toList());
        return page(list, num(p, "page") - 1, 20, o -> {
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("orderid", o.orderid);
            j.addProperty("title", o.goods.title);
            j.addProperty("create_time", String.valueOf(o.time));
            j.add("money", money(o.money));
            j.addProperty("order_status", o.status);
            return j;
        });
    }

    JsonElement orderDetail(Map<String, String> p) {
        User u = user(p);
        String id = str(p, "id");
        Order o = u.orders.stream().filter(x -> x.id.equals(id)).findFirst().get();
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("goods_id", o.goods.id);
        j.addProperty("title", o.goods.title);
        j.addProperty("goods_number", o.number);
        j.addProperty("orderid", o.orderid);
        j.addProperty("create_time", o.time);
        j.add("price", money(o.goods.price.add(o.goods.coupon)));
        j.add("pay_price", money(o.goods.price));
        j.add("money", money(o.money));
        j.addProperty("order_status", o.status);
        j.addProperty("ordertype", o.level);
        return j;
    }

    JsonElement report(User u) {
        LocalDate today = LocalDate.now();
        LocalDate lastMonth = monthStart(today).minusMonths(1);
        JsonObject r = new JsonObject();
        r.add("yestoday", period(u, today.minusDays(1), today.minusDays(1)));
        r.add("week", period(u, today.with(DayOfWeek.MONDAY), today));
        r.add("month", period(u, monthStart(today), today));
        r.add("lastmonth", period(u, lastMonth, lastMonth.plusMonths(1).minusDays(1)));
        return r;
    }

    /** my = own orders, sub1 = direct fans' orders, sub2 = second level; money = paid + settled, income = settled. */
    JsonObject period(User u, LocalDate from, LocalDate to) {
        JsonObject o = new JsonObject();
        o.addProperty("start_date", from.toString());
        o.addProperty("end_date", to.toString());
        String[] names = {"my", "sub1", "sub2"};
        for (int level = 1; level <= 3; level++) {
            JsonObject s = new JsonObject();
            s.add("money", money(sum(u, level, from, to, false)));
            s.add("income", money(sum(u, level, from, to, true)));
            o.add(names[level - 1], s);
        }
        return o;
    }

    /** Commission of level (0 = all) in [from, to]: paid + settled orders, or settled only. */
    BigDecimal sum(User u, int level, LocalDate from, LocalDate to, boolean settledOnly) {
        return u.orders.stream()
                .filter(o -> (level == 0 || o.level == level) && in(o.time, from, to)
                        && (o.status == 3 || (!settledOnly && o.status == 1)))
                .map(o -> o.money).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    // ---------------------------------------------------------------- users and their generated orders

    void seedUser(JsonObject j) {
        long now = System.currentTimeMillis() / 1000;
        User u = addUser(s(j, "mobile"), s(j, "password"), s(j, "code"), s(j, "inviter"),
                now - j.get("reg_days").getAsLong() * 86400);
        u.userType = s(j, "user_type");
        for (String k : PROFILE) {
            if (j.has(k)) {
                u.profile.put(k, s(j, k));
            }
        }
        if (j.has("cash")) {
            u.cash = dec(j, "cash");
        }
        if (j.has("withdrawals")) {
            for (JsonElement e : j.getAsJsonArray("withdrawals")) {
                JsonObject wj = e.getAsJsonObject();
                Withdrawal w = new Withdrawal();
                w.money = dec(wj, "money");
                w.time = now - wj.get("days").getAsLong() * 86400;
                w.status = wj.get("status").getAsInt();
                if (w.status == 3) {
                    w.payMoney = w.money;
                    w.payTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(w.time + 86400), ZoneId.systemDefault()).format(MINUTE);
                }
                u.withdrawals.add(w);
            }
        }
    }

    /** A new user with generated orders; the cash is what was settled before this month. */
    User addUser(String mobile, String password, String code, String inviter, long regTime) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.password = password;
        u.code = code;
        u.inviter = inviter;
        u.regTime = regTime;
        u.profile.put("sex", "1");
        users.put(mobile, u);
        generateOrders(u);
        u.cash = u.orders.stream().filter(o -> o.status == 3 && date(o.time).isBefore(monthStart(LocalDate.now())))
                .map(o -> o.money).reduce(BigDecimal.ZERO, BigDecimal::add);
        return u;
    }

    String newInviteCode() {
        while (true) {
            String c = "ZQ" + (1000 + random.nextInt(9000));
            if (users.values().stream().noneMatch(u -> u.code.equals(c))) {
                return c;
            }
        }
    }

    /** Nine orders per level, the same for the same mobile: today, yesterday and back to 55 days ago. */
    void generateOrders(User u) {
        Random r = new Random(u.mobile.hashCode());
        ZoneId zone = ZoneId.systemDefault();
        long now = System.currentTimeMillis() / 1000;
        int[] daysAgo = {0, 1, 2, 4, 8, 15, 30, 40, 55};
        BigDecimal[] rate = {new BigDecimal("0.20"), new BigDecimal("0.10"), new BigDecimal("0.05")};
        int n = 0;
        for (int level = 1; level <= 3; level++) {
            for (int d : daysAgo) {
                Order o = new Order();
                long dayStart = LocalDate.now().minusDays(d).atStartOfDay(zone).toEpochSecond();
                o.time = dayStart + r.nextInt((int) Math.max(1, Math.min(86400, now - dayStart)));
                o.level = level;
                o.goods = goods.get(r.nextInt(goods.size()));
                o.number = 1 + r.nextInt(3);
                o.status = r.nextInt(6) == 0 ? 2 : (d >= 15 ? 3 : 1);
                o.money = o.goods.price.multiply(BigDecimal.valueOf(o.number)).multiply(rate[level - 1])
                        .setScale(2, RoundingMode.HALF_UP);
                o.id = String.valueOf(u.id * 1000 + (++n));
                o.orderid = String.format("%d%04d%02d", o.time, u.id, n);
                u.orders.add(o);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    /** {"lists": page (0-based) of size rows, "total": how many there are in all}. */
    static <T> JsonObject page(List<T> all, int page, int size, Function<T, JsonElement> row) {
        JsonArray a = new JsonArray();
        all.stream().skip((long) page * size).limit(size).map(row).forEach(a::add);
        JsonObject r = new JsonObject();
        r.add("lists", a);
        r.addProperty("total", all.size());
        return r;
    }

    /** The URL of a path the data names ("" stays ""). */
    String abs(String path) {
        return path.isEmpty() ? path : base + path;
    }

    JsonArray absAll(JsonArray a) {
        JsonArray r = new JsonArray();
        a.forEach(e -> r.add(abs(e.getAsString())));
        return r;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null ? "" : e.getAsString();
    }

    static BigDecimal dec(JsonObject o, String k) {
        return new BigDecimal(s(o, k));
    }

    static String str(Map<String, String> p, String k) {
        return p.getOrDefault(k, "");
    }

    static int num(Map<String, String> p, String k) {
        return Integer.parseInt(str(p, k));
    }

    static LocalDate date(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static boolean in(long time, LocalDate from, LocalDate to) {
        LocalDate d = date(time);
        return !d.isBefore(from) && !d.isAfter(to);
    }

    static LocalDate monthStart(LocalDate d) {
        return d.withDayOfMonth(1);
    }

    static JsonPrimitive money(BigDecimal v) {
        return new JsonPrimitive(v.setScale(2, RoundingMode.HALF_UP));
    }
}
