// Stand-in for the app's backend server, which can't be had: a small working replacement on the
// JDK's HttpServer, bound to 127.0.0.1, all state in memory. Form POSTs to /v1/... answer the
// envelope {"code":200,"msg":"ok","data":...} or another code with a Chinese msg; SMS are printed
// to stdout instead of sent; payment always stays unpaid. Run alone: main(port), default 8765.
package com.bridario.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Map<String, String> PAGES = Map.of("userAgreement", "用户协议", "privacy", "隐私协议",
            "serviceChat", "在线客服", "guidance", "使用教程", "helpAndFeedback", "帮助反馈");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, BackendUser> users = new LinkedHashMap<>();
    private final Map<Integer, BackendUser> usersByUid = new HashMap<>();
    private final Map<String, BackendUser> tokens = new HashMap<>();
    /** Last code sent per phone; it stays valid until the next one is sent. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUid = 1, nextPlaceId = 1, nextFileId = 1;

    public BackendServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.start();
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    // ---- test hooks ----

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Creates the user if needed and returns a fresh token, as another device's login would. */
    public synchronized String login(String phone) {
        return newToken(userFor(phone));
    }

    public synchronized void setVip(String phone, boolean vip) {
        userFor(phone).vip = vip;
    }

    public synchronized List<String> contacts(String phone) {
        BackendUser u = users.get(phone);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.contacts);
    }

    public synchronized List<String> watched(String phone) {
        List<String> list = new ArrayList<>();
        BackendUser u = users.get(phone);
        if (u != null) {
            for (int uid : u.watched.keySet()) {
                list.add(usersByUid.get(uid).phone);
            }
        }
        return list;
    }

    /** Contents, newest first. */
    public synchronized List<String> friendMessages(String phone) {
        List<String> list = new ArrayList<>();
        BackendUser u = users.get(phone);
        if (u != null) {
            for (Map<String, Object> m : u.friendMessages) {
                list.add((String) m.get("content"));
            }
        }
        return list;
    }

    public synchronized List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    public synchronized boolean hasUser(String phone) {
        return users.containsKey(phone);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/page/")) {
                serveGet(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = api(path, ex.getRequestHeaders().getFirst("token"), body);
                }
                env.put("code", 200);
                env.put("msg", "ok");
                env.put("data", data);
            } catch (Refusal r) {
                env.put("code", r.code);
                env.put("msg", r.getMessage());
                env.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.put("code", 500);
                env.put("msg", "服务器错误");
                env.put("data", null);
            }
            byte[] out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(UTF_8);
            send(ex, 200, "application/json; charset=utf-8", out);
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] out;
        String type;
        if (path.startsWith("/files/")) {
            synchronized (this) {
                out = files.get(path.substring("/files/".length()));
            }
            type = "application/octet-stream";
        } else {
            String title = PAGES.get(path.substring("/page/".length()));
            out = title == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (out == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF_8));
        } else {
            send(ex, 200, type, out);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : new String(body, UTF_8).split("&")) {
            if (!pair.isEmpty()) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    // ---- API (called under the lock) ----

    private Object api(String path, String token, byte[] body) {
        if (path.equals("/v1/upload/avatar")) {
            user(token);
            return upload(body);
        }
        Map<String, String> f = form(body);
        if (path.equals("/v1/login/sendPhoneCode")) {
            return sendPhoneCode(f);
        }
        if (path.equals("/v1/login/submit")) {
            return submit(f);
        }
        BackendUser u = user(token);
        return switch (path) {
            case "/v1/user/baseInfo" -> map("name", u.name, "phone", u.phone, "avatar", u.avatar, "isVip", u.vip ? 1 : 0);
            case "/v1/user/changeInfo" -> changeInfo(u, f);
            case "/v1/user/applyTryVip" -> throw new Refusal(400, "暂无试用资格");
            case "/v1/user/uploadLocation" -> uploadLocation(u, f);
            case "/v1/user/getContactList" -> new ArrayList<>(u.contacts);
            case "/v1/user/editContactList" -> editContactList(u, f);
            case "/v1/user/submitQuickHelp" -> submitQuickHelp(u);
            case "/v1/user/cancelAccount" -> cancelAccount(u);
            case "/v1/watch/getList" -> watchList(u);
            case "/v1/watch/add" -> watchAdd(u, f);
            case "/v1/watch/delete" -> watchDelete(u, f);
            case "/v1/watch/changeRemarkName" -> changeRemarkName(u, f);
            case "/v1/watch/getTrack" -> track(u, f);
            case "/v1/watch/addInOutLocation" -> addInOutLocation(u, f);
            case "/v1/message/friendList" -> new ArrayList<>(u.friendMessages);
            case "/v1/message/systemList" -> new ArrayList<>(u.systemMessages);
            case "/v1/vip/getList" -> List.of(
                    map("id", 1, "name", "月度会员", "realAmount", "30", "originAmount", "60", "pricePerDay", "1.00",
                            "descri", "30天全部功能", "isDefault", 0),
                    map("id", 2, "name", "季度会员", "realAmount", "68", "originAmount", "180", "pricePerDay", "0.76",
                            "descri", "90天全部功能，超值推荐", "isDefault", 1),
                    map("id", 3, "name", "年度会员", "realAmount", "198", "originAmount", "720", "pricePerDay", "0.54",
                            "descri", "365天全部功能，最划算", "isDefault", 0));
            // The billing stand-in: no payment ever completes, so no one becomes VIP here.
            case "/v1/pay/createOrder" -> throw new Refusal(402, "支付未完成");
            default -> throw new Refusal(404, "接口不存在");
        };
    }

    private Object sendPhoneCode(Map<String, String> f) {
        String phone = phone(f);
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        sms(phone, code);
        return null;
    }

    private Object submit(Map<String, String> f) {
        if (!text(f, "shanYanToken").isEmpty()) {
            throw new Refusal(400, "本机不支持一键登录");
        }
        String phone = text(f, "phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(f.get("code"))) {
            throw new Refusal(400, "验证码错误");
        }
        BackendUser u = userFor(phone);
        return map("token", newToken(u), "yunxinAccid", "nim_" + u.uid, "yunxinToken", randomHex(),
                "bPhoneAudit", false);
    }

    private Object changeInfo(BackendUser u, Map<String, String> f) {
        JSONObject info;
        try {
            info = JSON.parseObject(f.get("newInfoJson"));
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) {
            throw new Refusal(400, "参数错误");
        }
        if (info.containsKey("name")) {
            u.name = info.getString("name");
        }
        if (info.containsKey("avatar")) {
            u.avatar = info.getString("avatar");
        }
        u.addMessage(u.systemMessages, "资料修改已提交");
        return null;
    }

    private Object uploadLocation(BackendUser u, Map<String, String> f) {
        double lat = number(f, "lat", 90), lng = number(f, "lng", 180);
        BackendUser.Point prev = u.lastPoint();
        BackendUser.Point now = new BackendUser.Point(lat, lng, text(f, "lat") + "," + text(f, "lng"),
                text(f, "address"), System.currentTimeMillis());
        u.points.add(now);
        for (BackendUser watcher : users.values()) {
            for (BackendUser.Place place : watcher.places.getOrDefault(u.uid, List.of())) {
                boolean was = place.contains(prev), is = place.contains(now);
                if (was != is) {
                    watcher.addMessage(watcher.friendMessages, u.displayName() + (is ? "到达了" : "离开了") + place.name);
                }
            }
        }
        return null;
    }

    private Object editContactList(BackendUser u, Map<String, String> f) {
        u.contacts.clear();
        for (String c : text(f, "contacts").split(",")) {
            if (!c.trim().isEmpty()) {
                u.contacts.add(c.trim());
            }
        }
        return null;
    }

    private Object submitQuickHelp(BackendUser u) {
        if (u.contacts.isEmpty()) {
            throw new Refusal(400, "请先添加紧急联系人");
        }
        String text = u.phone + "向您发出了一键求救";
        for (String c : u.contacts) {
            sms(c, text);
            BackendUser contact = users.get(c);
            if (contact != null) {
                contact.addMessage(contact.friendMessages, text);
            }
        }
        return null;
    }

    private Object cancelAccount(BackendUser u) {
        users.remove(u.phone);
        usersByUid.remove(u.uid);
        codes.remove(u.phone);
        tokens.values().removeIf(t -> t == u);
        for (BackendUser other : users.values()) {
            other.watched.remove(u.uid);
            other.places.remove(u.uid);
        }
        return null;
    }

    private Object watchList(BackendUser u) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : u.watched.entrySet()) {
            BackendUser p = usersByUid.get(e.getKey());
            BackendUser.Point last = p.lastPoint();
            List<Object> places = new ArrayList<>();
            for (BackendUser.Place place : u.places.getOrDefault(p.uid, List.of())) {
                places.add(place.toJson());
            }
            list.add(map("uid", p.uid, "phone", p.phone, "remarkName", e.getValue(), "avatar", p.avatar,
                    "onlineTime", last == null ? "" : BackendUser.formatTime(last.time),
                    "geo", last == null ? "" : last.geo, "geoDesc", last == null ? "" : last.address,
                    "inOutLocations", places));
        }
        return list;
    }

    private Object watchAdd(BackendUser u, Map<String, String> f) {
        String phone = phone(f);
        if (phone.equals(u.phone)) {
            throw new Refusal(400, "不能添加自己");
        }
        BackendUser p = userFor(phone);
        if (u.watched.containsKey(p.uid)) {
            throw new Refusal(400, "已添加过该用户");
        }
        u.watched.put(p.uid, "");
        return null;
    }

    private Object watchDelete(BackendUser u, Map<String, String> f) {
        int uid = watchedUid(u, f);
        u.watched.remove(uid);
        u.places.remove(uid);
        return null;
    }

    private Object changeRemarkName(BackendUser u, Map<String, String> f) {
        u.watched.put(watchedUid(u, f), text(f, "remarkName"));
        return null;
    }

    private Object track(BackendUser u, Map<String, String> f) {
        BackendUser p = usersByUid.get(watchedUid(u, f));
        String start = minute(f, "startTime"), end = minute(f, "endTime");
        List<Object> list = new ArrayList<>();
        for (BackendUser.Point point : p.points) {
            String t = BackendUser.formatTime(point.time);
            if (t.compareTo(start) >= 0 && t.compareTo(end) <= 0) {
                list.add(map("geo", point.geo));
            }
        }
        return list;
    }

    private Object addInOutLocation(BackendUser u, Map<String, String> f) {
        int uid = watchedUid(u, f);
        String name = text(f, "name");
        String[] geo = text(f, "geo").split(",");
        if (name.isEmpty() || geo.length != 2) {
            throw new Refusal(400, "地点信息有误");
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(geo[0].trim());
            lng = Double.parseDouble(geo[1].trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "地点信息有误");
        }
        BackendUser.Place place = new BackendUser.Place(nextPlaceId++, name, text(f, "geo"), lat, lng);
        u.places.computeIfAbsent(uid, k -> new ArrayList<>()).add(place);
        return place.toJson();
    }

    private Object upload(byte[] body) {
        if (body.length == 0) {
            throw new Refusal(400, "文件为空");
        }
        String name = "avatar" + nextFileId++;
        files.put(name, body);
        return baseUrl() + "/files/" + name;
    }

    // ---- helpers ----

    private BackendUser user(String token) {
        BackendUser u = token == null ? null : tokens.get(token);
        if (u == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        return u;
    }

    private BackendUser userFor(String phone) {
        return users.computeIfAbsent(phone, k -> {
            BackendUser u = new BackendUser(nextUid++, k);
            usersByUid.put(u.uid, u);
            return u;
        });
    }

    private String newToken(BackendUser u) {
        String token = randomHex();
        tokens.put(token, u);
        return token;
    }

    private String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private void sms(String phone, String text) {
        String line = "SMS to " + phone + ": " + text;
        System.out.println(line);
        smsLog.add(line);
    }

    private static String text(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static String phone(Map<String, String> f) {
        String phone = text(f, "phone");
        if (!phone.matches("\\d{11}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        return phone;
    }

    private static double number(Map<String, String> f, String key, double limit) {
        try {
            double v = Double.parseDouble(text(f, key));
            if (Math.abs(v) <= limit) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal(400, "位置信息有误");
    }

    private int watchedUid(BackendUser u, Map<String, String> f) {
        try {
            int uid = Integer.parseInt(text(f, "uid"));
            if (u.watched.containsKey(uid)) {
                return uid;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal(400, "未关注该用户");
    }

    /** The "yyyy-MM-dd HH:mm" field, normalised, so that such strings compare in time order. */
    private static String minute(Map<String, String> f, String key) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        fmt.setLenient(false);
        try {
            return fmt.format(fmt.parse(text(f, key)));
        } catch (ParseException e) {
            throw new Refusal(400, "时间格式错误");
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }
}
