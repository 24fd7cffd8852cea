// Stand-in for the shop's HTTP backend (the /app/... endpoints and the /apk/... files): plain JDK server, state in memory seeded from data.txt.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<Map<String, Object>>> db = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private long seq = 1000;
    private HttpServer http;

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on port " + server.port());
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.load();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newFixedThreadPool(4));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for this phone (also printed to stdout). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Copies of the rows of a table whose field has this value: the server's state, for tests to look at. */
    public synchronized List<Map<String, Object>> rows(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : all(table, field, value)) out.add(new LinkedHashMap<>(row));
        return out;
    }

    /** Sets key to newValue in the rows of a table whose field has this value (a test changing the server's state). */
    public synchronized void update(String table, String field, Object value, String key, Object newValue) {
        for (Map<String, Object> row : all(table, field, value)) row.put(key, newValue);
    }

    // ------------------------------------------------------------------ seed data

    private void load() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.txt");
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i < f.length; i++) {
                int eq = f[i].indexOf('=');
                row.put(f[i].substring(0, eq), seedValue(f[i].substring(eq + 1)));
            }
            table(f[0]).add(row);
        }
        r.close();
        for (Map<String, Object> w : table("wallet")) w.put("id", next());
    }

    private static String seedValue(String v) {
        if (!v.startsWith("now")) return v;
        long days = v.length() > 3 ? Long.parseLong(v.substring(3, v.length() - 1)) : 0;
        return new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) if (String.valueOf(value).equals(s(row, field))) return row;
        return null;
    }

    private List<Map<String, Object>> all(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (String.valueOf(value).equals(s(row, field))) out.add(row);
        return out;
    }

    private Map<String, Object> one(String table) {
        return table(table).isEmpty() ? new HashMap<>() : table(table).get(0);
    }

    private synchronized String next() {
        return String.valueOf(++seq);
    }

    private static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? "" : String.valueOf(v);
    }

    private static double d(Map<String, Object> row, String key) {
        String v = s(row, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int n(Map<String, Object> row, String key) {
        return (int) d(row, key);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            // "//app/..." parses as an authority, so the path is cut from the request target as sent
            String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            String path = target.replaceFirst("[?#].*", "").replaceAll("/+", "/");
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, base);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            byte[] picture;
            String build;
            synchronized (this) {
                picture = uploads.get(path);
                build = "/apk/" + s(one("version"), "path");
            }
            // the new build that the version row names: a file beside data.txt
            InputStream file = path.equals(build) ? StubServer.class.getResourceAsStream("/stubserver/" + build.substring(5)) : null;
            if (file != null) {
                send(ex, 200, "application/vnd.android.package-archive", readAll(file));
                return;
            }
            if (picture != null || path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")) {
                send(ex, 200, "image/png", picture != null ? picture : png(path));
                return;
            }
            String out;
            synchronized (this) {
                out = answer(path, p, base);
            }
            if (out == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                String ct = out.startsWith("<?xml") ? "text/xml" : out.startsWith("<") ? "text/html" : "application/json";
                send(ex, 200, ct + "; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) out.write(buf, 0, k);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; file parts are kept as uploads and their parameter is the picture URL. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> p, String base) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            int ni = headers.indexOf("name=\"");
            if (ni < 0) continue;
            String name = headers.substring(ni + 6, headers.indexOf('"', ni + 6));
            if (headers.contains("filename=\"")) {
                String url = "/upload/" + next() + ".jpg";
                synchronized (this) {
                    uploads.put(url, content.getBytes(StandardCharsets.ISO_8859_1));
                }
                p.put(name, base + url);
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A small picture whose colour follows the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Keeps a Base64 picture sent by the app and returns its URL on this server (a multipart upload is already a URL). */
    private String storePicture(String base64, String base) {
        if (base64.startsWith("http")) return base64;
        String url = "/upload/" + next() + ".jpg";
        uploads.put(url, Base64.getMimeDecoder().decode(base64));
        return base + url;
    }

    private static String url(String base, String path) {
        return path.startsWith("/") ? base + path : path;
    }

    // ------------------------------------------------------------------ replies

    private String ok(String msg, Object body) {
        return gson.toJson(m("success", true, "errorCode", "0", "msg", msg, "body", body));
    }

    private String reply(boolean success, String msg, Object body) {
        return gson.toJson(m("success", success, "errorCode", success ? "0" : "1", "msg", msg, "body", body));
    }

    private String fail(String msg) {
        return gson.toJson(m("success", false, "errorCode", "1", "msg", msg, "body", m()));
    }

    private String answer(String path, Map<String, String> p, String base) {
        String uid = p.containsKey("userId") ? p.get("userId") : p.get("userid");
        Map<String, Object> user = find("user", "id", uid);
        switch (path) {
            // ---------------- files
            case "/apk/updata_apk.json": {
                Map<String, Object> v = one("version");
                return gson.toJson(m("isYYBUpdata", n(v, "isYYBUpdata"), "updataApkUrl", s(v, "updataApkUrl"), "testType", n(v, "testType")));
            }
            case "/apk/output.json": {
                Map<String, Object> v = one("version");
                return gson.toJson(new Object[]{m("outputType", m("type", "APK"),
                        "apkInfo", m("type", "MAIN", "splits", new Object[0], "versionCode", n(v, "versionCode"), "versionName", s(v, "versionName"),
                                "enabled", true, "outputFile", s(v, "path"), "fullName", "release", "baseName", "release"),
                        "path", s(v, "path"), "properties", m())});
            }
            case "/upload/app/verson.xml":
            case "/android/version.xml":
            case "/upload/helandouyonghuandroid/verson.xml": {
                Map<String, Object> v = one("version");
                return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<version><versionCode>" + n(v, "versionCode") + "</versionCode><path>"
                        + base + "/apk/" + s(v, "path") + "</path><content>" + s(v, "content") + "</content></version>";
            }
            case "/apk/push_citys.json": {
                List<Map<String, Object>> provinces = new ArrayList<>();
                for (Map<String, Object> c : table("city")) {
                    Map<String, Object> pr = area(provinces, s(c, "province"), "cities");
                    Map<String, Object> ci = area(list(pr, "cities"), s(c, "city"), "counties");
                    area(list(ci, "counties"), s(c, "county"), null);
                }
                return gson.toJson(provinces);
            }
            case "/apk/index_icon.json":
                return gson.toJson(m("vipIconUrl", base + "/pic/icon_vip.png", "carIconUrl", base + "/pic/icon_car.png", "myCenterUrl", base + "/pic/icon_me.png"));
            case "/apk/YSAgreement.json":
                return s(one("setting"), "ysAgreement");
            case "/yhxy.html":
            case "/vipxy.html":
                return "<html><body><h3>" + (path.startsWith("/vip") ? "会员协议" : "用户协议") + "</h3><p>使用本应用即表示同意本协议。</p></body></html>";
            case "/":
                return "<html><body>stub server</body></html>";

            // ---------------- user
            case "/app/user/loginGetCode": {
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(p.get("phone"), code);
                System.out.println("SMS code for " + p.get("phone") + ": " + code);
                return ok("验证码已发送", m());
            }
            case "/app/user/login": {
                String phone = p.get("phone");
                if (phone == null || p.get("code") == null || !p.get("code").equals(codes.get(phone))) return fail("验证码错误");
                codes.remove(phone);
                Map<String, Object> u = find("user", "phone", phone);
                if (u == null) {
                    u = m("id", next(), "phone", phone, "nickname", phone, "headpic", "/pic/head.png", "balance", "0", "pledge", "0", "isboss", "0",
                            "userType", "", "address", "", "vipState", "0", "validityDay", "0", "validityTime", "", "invitationCode", "", "unread", "0", "grossSpread", "0");
                    table("user").add(u);
                }
                String device = p.containsKey("deviceId") ? p.get("deviceId") : p.get("loginType");
                if (device != null) u.put("deviceId", device);
                return ok("登录成功", userJson(u, base));
            }
            case "/app/user/getUserCode":
                if (user == null) return fail("用户不存在");
                return ok("", m("userIdCode", base + "/pic/qr_" + s(user, "id") + ".png"));
            case "/app/user/getAuerbach":
                if (user == null) return fail("用户不存在");
                return ok("", m("usermsg", userJson(user, base)));
            case "/app/user/getUserIsBoss":
                if (user == null) return fail("用户不存在");
                return ok("", m("isBoss", s(user, "isboss")));
            case "/app/user/getWalletByUserId":
                if (user == null) return fail("用户不存在");
                return ok("", m("balance", d(user, "balance"), "pledge", d(user, "pledge")));
            case "/app/user/getUnreadMessageNumberByUserId":
                if (user == null) return fail("用户不存在");
                return ok("", m("messageNumber", n(user, "unread")));
            case "/app/user/userTypeList":
                return ok("", m("userTypeList", table("userType")));
            case "/app/user/modifypic": {
                if (user == null) return fail("用户不存在");
                user.put("headpic", storePicture(p.get("headpic"), base));
                return ok("修改成功", m("headpic", s(user, "headpic")));
            }
            case "/app/user/updatenickname": {
                if (user == null) return fail("用户不存在");
                if (p.getOrDefault("nickname", "").trim().isEmpty()) return fail("昵称不能为空");
                user.put("nickname", p.get("nickname"));
                return ok("修改成功", m());
            }
            case "/app/user/updateUserMsg": {
                Map<String, Object> u = find("user", "id", p.get("id"));
                if (u == null) return fail("用户不存在");
                List<String> faces = new ArrayList<>();
                for (String img : p.getOrDefault("shopFaceImage", "").split(",")) if (!img.trim().isEmpty()) faces.add(storePicture(img.trim(), base));
                u.put("nickname", p.get("nickname"));
                u.put("userType", p.get("userType"));
                u.put("address", p.get("address"));
                u.put("invitationCode", p.getOrDefault("invitationCode", ""));
                u.put("shopFaceImage", faces);
                u.put("isboss", "2");
                return ok("提交成功，等待审核", m("isboss", "2", "nickName", s(u, "nickname")));
            }
            case "/app/agreement/getOrderFlag": {
                if (user == null) return fail("用户不存在，请重新登录");
                Map<String, Object> o = one("open");
                return ok("", m("orderFlag", inTime(s(o, "beginTime"), s(o, "endTime")), "otherOrderFlag", inTime(s(o, "beginTimeOther"), s(o, "endTimeOther")),
                        "walletPassword", user.get("walletPassword"), "vipState", s(user, "vipState"), "deviceId", user.get("deviceId"),
                        "validityTime", s(user, "validityTime"), "validityDay", s(user, "validityDay"), "phone", s(user, "phone")));
            }
            case "/app/agreement/setUserAbout":
                if (user == null) return fail("用户不存在");
                user.put("walletPassword", p.get("walletPassword"));
                return ok("设置成功", m());

            // ---------------- items
            case "/app/item/getItemParentType":
            {
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map<String, Object> t : table("parentType"))
                    types.add(m("id", s(t, "id"), "name", s(t, "name"), "mainpic", url(base, s(t, "mainpic")), "remarks", s(t, "remarks")));
                return ok("", m("parentType", types));
            }
            case "/app/item/getItemType": {
                List<Map<String, Object>> types = p.containsKey("parentId") ? all("itemType", "parentId", p.get("parentId")) : table("itemType");
                return ok("", m("type", types));
            }
            case "/app/item/itemList": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> it : table("item")) {
                    if (p.containsKey("typeid") && !p.get("typeid").equals(s(it, "typeId"))) continue;
                    if (p.containsKey("title") && !s(it, "title").contains(p.get("title"))) continue;
                    found.add(itemJson(it, base));
                }
                return ok("", page(found, p, "collectList"));
            }
            case "/app/item/keeplist": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> it : table("item")) {
                    for (Map<String, Object> o : all("order", "userId", uid))
                        if (!"0".equals(s(o, "status")) && orderLine(o, s(it, "id")) != null) {
                            found.add(itemJson(it, base));
                            break;
                        }
                }
                return ok("", page(found, p, "collectList"));
            }
            case "/app/item/updateItemList": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (String id : p.getOrDefault("ids", "").split(",")) {
                    Map<String, Object> it = find("item", "id", id.trim());
                    if (it != null) found.add(itemJson(it, base));
                }
                return ok("", m("count", found.size(), "collectList", found));
            }
            case "/app/item/sellCardList": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : table("card")) {
                    if (p.containsKey("type") && !p.get("type").equals(s(c, "type"))) continue;
                    found.add(m("id", s(c, "id"), "title", s(c, "title"), "mainpic", url(base, s(c, "mainpic")), "sellPrice", d(c, "sellPrice"),
                            "reallyPrice", d(c, "reallyPrice"), "intro", s(c, "intro"), "type", s(c, "type")));
                }
                return ok("", page(found, p, "collectList"));
            }
            case "/app/item/getShopNoticeList":
                return ok("", m("noticeList", table("notice")));
            case "/app/item/getTimesetOpen": {
                Map<String, Object> o = one("open");
                boolean open = inTime(s(o, "beginTime"), s(o, "endTime"));
                return reply(open, open ? "" : s(o, "hintup"), o);
            }
            case "/app/item/getClaimgoodsTime":
                return ok("", one("claim"));
            case "/app/item/getAdvanceSaleItemInfo": {
                Map<String, Object> it = find("item", "id", p.get("itemId"));
                if (it == null || !"1".equals(s(it, "saleType"))) return fail("该商品不是预售商品");
                long t = System.currentTimeMillis();
                if (t < millis(s(it, "advanceSaleStartTime"))) return fail("预售未开始");
                if (t > millis(s(it, "advanceSaleEndTime"))) return fail("预售已结束");
                return ok("", m("itemId", s(it, "id"), "advanceSaleStartTime", s(it, "advanceSaleStartTime"), "advanceSaleEndTime", s(it, "advanceSaleEndTime"),
                        "payEndTime", s(it, "payEndTime"), "giveDate", s(it, "giveDate"), "advanceSalePrice", s(it, "advanceSalePrice"), "scale", d(it, "scale")));
            }

            // ---------------- home page
            case "/app/index/indexPic": {
                List<Map<String, Object>> pics = new ArrayList<>();
                for (Map<String, Object> b : all("banner", "type", p.getOrDefault("type", "1")))
                    pics.add(m("id", s(b, "id"), "title", s(b, "title"), "mainPic", url(base, s(b, "mainPic")), "linkType", s(b, "linkType"),
                            "url", url(base, s(b, "url")), "remarks", s(b, "remarks")));
                return ok("", m("shopIndexPicList", pics));
            }
            case "/app/index/station": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> st : table("station")) list.add(stationJson(st, p));
                list.sort((a, b) -> (Integer) a.get("distanceByPoints") - (Integer) b.get("distanceByPoints"));
                return ok("", m("shopStationList", list));
            }
            case "/app/index/navigation": {
                Map<String, Object> st = find("station", "id", p.get("stationid"));
                return st == null ? fail("站点不存在") : ok("", stationJson(st, p));
            }
            case "/app/index/picDetailByItemsName": {
                Map<String, Object> it = find("item", "id", s(find("banner", "id", p.get("picId")), "itemId"));
                return it == null ? fail("商品不存在") : ok("", m("shopItem", itemJson(it, base)));
            }
            case "/app/index/picDetailByItemsId": {
                Map<String, Object> it = find("item", "id", p.get("itemId"));
                return it == null ? fail("商品不存在") : ok("", m("shopItem", itemJson(it, base)));
            }
            case "/app/index/picDetailByParentType":
            case "/app/index/picDetailByItemsType": {
                Map<String, Object> b = find("banner", "id", p.get("picId"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> it : table("item")) {
                    Map<String, Object> type = find("itemType", "id", s(it, "typeId"));
                    if (path.endsWith("ParentType") ? s(type, "parentId").equals(s(b, "parentTypeId")) : s(it, "typeId").equals(s(b, "typeId")))
                        found.add(itemJson(it, base));
                }
                return ok("", m("shopItemsList", found));
            }

            // ---------------- order prices
            case "/app/reductionactivity/getReductionActivity":
                return ok("", m("count", table("reduction").size(), "reductionActivity", table("reduction")));
            case "/app/order/getVesselPrice": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : p.getOrDefault("shopTypeParentIds", "").split(",")) {
                    Map<String, Object> pt = find("parentType", "id", id.trim());
                    if (pt != null && d(pt, "vesselPrice") > 0) list.add(m("parentTypeName", s(pt, "name"), "vesselPrice", d(pt, "vesselPrice")));
                }
                return ok("", m("vesselPriceList", list));
            }
            case "/app/order/getDistributionPrice": {
                if (user == null) return fail("用户不存在");
                Map<String, Object> set = one("setting");
                boolean paidToday = false;
                for (Map<String, Object> o : all("order", "userId", uid))
                    if ("1".equals(s(o, "isDistribution")) && !"0".equals(s(o, "status")) && s(o, "payTime").startsWith(now().substring(0, 10))) paidToday = true;
                return ok("", m("distributionPrice", paidToday ? 0.0 : d(set, "distributionPrice"), "distributionStationId", s(set, "distributionStationId")));
            }
            case "/app/order/getgrossSpread":
                if (user == null) return fail("用户不存在");
                return ok("", m("grossSpread", s(user, "grossSpread")));
            case "/app/order/getUserUpOrderDiscount": {
                if (user == null) return fail("用户不存在");
                boolean first = true;
                for (Map<String, Object> o : all("order", "userId", uid)) if (!"0".equals(s(o, "status"))) first = false;
                return ok("", m("title", first ? "首单优惠" : "", "discountMoney", first ? d(one("setting"), "firstOrderDiscount") : 0.0));
            }
            case "/app/userAddress/timeList":
                return ok("", m("timeList", table("deliveryTime")));

            // ---------------- orders
            case "/app/order/addOrder":
                return addOrder(user, p);
            case "/app/order/orderList": {
                List<Map<String, Object>> found = new ArrayList<>();
                List<Map<String, Object>> mine = all("order", "userId", uid);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    String st = p.getOrDefault("status", "");
                    if (st.isEmpty() || st.equals(s(mine.get(i), "status"))) found.add(orderJson(mine.get(i), base));
                }
                Map<String, Object> body = page(found, p, "orderList");
                body.put("count", (found.size() + 14) / 15);
                return ok("", body);
            }
            case "/app/order/byStatusGetOrderNumber":
                return ok("", m("nonpayment", all("order", "userId", uid).stream().filter(o -> "0".equals(s(o, "status"))).count(),
                        "awaitdeliver", all("order", "userId", uid).stream().filter(o -> "2".equals(s(o, "status"))).count()));
            case "/app/order/getOrderById": {
                Map<String, Object> o = find("order", "id", p.get("orderId"));
                return o == null ? fail("订单不存在") : ok("", m("shopOrder", orderJson(o, base)));
            }
            case "/app/order/delOrder": {
                Map<String, Object> o = find("order", "id", p.get("orderid"));
                if (o == null) return fail("订单不存在");
                table("order").remove(o);
                return ok("删除成功", m());
            }
            case "/app/order/getLastOrderDetail": {
                List<Map<String, Object>> shops = new ArrayList<>();
                List<Map<String, Object>> mine = all("order", "userId", uid);
                for (int i = mine.size() - 1; i >= 0 && shops.isEmpty(); i--) {
                    Map<String, Object> o = mine.get(i);
                    if ("0".equals(s(o, "status"))) continue;
                    List<Map<String, Object>> lines = new ArrayList<>();
                    for (Map<String, Object> l : lines(o)) {
                        Map<String, Object> it = find("item", "id", l.get("shopId"));
                        lines.add(m("title", s(it, "title"), "norms", s(it, "norms"), "eachMoney", s(l, "itemPrice"), "pic", url(base, s(it, "mainpic")),
                                "lastorder", new Object[]{m("number", s(l, "number"), "realWeight", round(d(l, "number") * d(it, "norms")))}));
                    }
                    shops.add(m("orderNumber", s(o, "orderNumber"), "username", s(user, "nickname"), "allPrice", s(o, "price"), "grossSpread", s(user, "grossSpread"),
                            "realPrice", s(o, "price"), "ShopOrderItemList", lines));
                }
                return ok("", m("shoplist", shops));
            }
            case "/app/order/addCardOrder": {
                Map<String, Object> card = find("card", "id", p.get("shopCardId"));
                if (user == null || card == null) return fail("充值卡不存在");
                Map<String, Object> co = m("id", next(), "userId", uid, "cardId", s(card, "id"), "price", s(card, "sellPrice"), "status", "0", "date", now());
                table("cardOrder").add(co);
                return ok("", m("cardOrderid", s(co, "id"), "totalPrice", d(co, "price")));
            }

            // ---------------- payments
            case "/app/wallet/myselfpay":
                return payOrder(user, find("order", "id", p.get("orderid")));
            case "/app/pay/appzfbpay":
            case "/app/advanceSaleOrder/appzfbpay": {
                Map<String, Object> o = find(path.contains("advance") ? "ysOrder" : "order", "id", p.get("orderid"));
                if (o == null) return fail("订单不存在");
                return ok("", m("zfbBody", alipayOrder(s(o, "id"), p.containsKey("price") ? p.get("price") : s(o, "price"))));
            }
            case "/app/cardPay/appzfbpay":
            case "/app/vipCardPay/appzfbpay": {
                Map<String, Object> co = find("cardOrder", "id", p.get("cardorderid"));
                if (co == null) return fail("订单不存在");
                return ok("", m("date", alipayOrder(s(co, "id"), s(co, "price"))));
            }
            case "/app/pay/appwxpay":
            case "/app/advanceSaleOrder/appwxpay":
            case "/app/cardPay/appwxpay":
            case "/app/vipCardPay/appwxpay": {
                String id = p.containsKey("cardorderid") ? p.get("cardorderid") : p.get("orderid");
                String t = path.contains("card") || path.contains("Card") ? "cardOrder" : path.contains("advance") ? "ysOrder" : "order";
                if (find(t, "id", id) == null) return fail("订单不存在");
                return ok("", m("partnerid", "1900000109", "prepayid", "wx" + next() + id, "noncestr", Long.toHexString(random.nextLong()),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Long.toHexString(random.nextLong()).toUpperCase()));
            }
            case "/app/pay/appwxrefund": {
                Map<String, Object> o = find("order", "id", p.get("orderid"));
                if (o == null || user == null) return fail("订单不存在");
                if (!"2".equals(s(o, "status"))) return fail("该订单不能退款");
                double pledge = 0;
                for (Map<String, Object> l : lines(o)) {
                    Map<String, Object> it = find("item", "id", l.get("shopId"));
                    if (it != null) it.put("inventory", String.valueOf(n(it, "inventory") + n(l, "number")));
                    pledge += d(l, "framePrice") * n(l, "number");
                }
                o.put("status", "8");
                o.put("refundDate", now());
                o.put("cause", "用户申请退款");
                walletRecord(user, "balance", "3", "退货", "订单退款", d(o, "price"), s(o, "id"));
                if (pledge > 0) walletRecord(user, "pledge", "3", "退货", "筐子押金退还", -pledge, s(o, "id"));
                return ok("退款成功", m());
            }
            case "/app/pay/giveDicountcoupon": {
                double money = 0;
                Map<String, Object> gift = find("coupon", "gift", "1");
                for (Map<String, Object> o : all("order", "userId", uid)) {
                    if ("0".equals(s(o, "status")) || "1".equals(s(o, "gifted")) || gift == null) continue;
                    o.put("gifted", "1");
                    if (d(o, "price") < d(gift, "meetmoney")) continue;
                    Map<String, Object> c = new LinkedHashMap<>(gift);
                    c.put("id", next());
                    c.put("userId", uid);
                    c.put("gift", "0");
                    c.put("indatestarttime", now());
                    c.put("indateendtime", new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + n(gift, "days") * 86400000L)));
                    c.put("used", "0");
                    c.put("read", "0");
                    table("coupon").add(c);
                    money += d(c, "discountmoney");
                }
                return ok("", m("discountMoney", (int) Math.round(money)));
            }

            // ---------------- wallet
            case "/app/wallet/balancedesc":
            case "/app/wallet/cashPledgedesc":
            case "/app/userWallet/userWalletDetailList": {
                String kind = path.endsWith("cashPledgedesc") ? "pledge" : "balance";
                List<Map<String, Object>> found = new ArrayList<>();
                List<Map<String, Object>> mine = all("wallet", "userId", uid);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Map<String, Object> w = mine.get(i);
                    if (!kind.equals(s(w, "kind")) || (p.containsKey("type") && !p.get("type").equals(s(w, "type")))) continue;
                    found.add(m("id", s(w, "id"), "type", s(w, "type"), "typeName", s(w, "typeName"), "detail", s(w, "detail"), "money", s(w, "money"),
                            "date", s(w, "date").replace('-', '/'), "createDate", s(w, "date"), "currentBalance", s(w, "currentBalance"), "orderid", s(w, "orderid"),
                            "payorincome", s(w, "payorincome")));
                }
                return ok("", page(found, p, path.endsWith("List") ? "walletDetailList" : "wallet"));
            }
            // the lines of a wallet record's order: returned baskets (1), weighing differences (2), returned goods (3), after-sales (4)
            case "/app/userWallet/findReturnUnitDetail":
            case "/app/userWallet/blanceDetail":
            case "/app/userWallet/returnGoodsDetail":
            case "/app/userWallet/aftersalesDetail": {
                Map<String, Object> w = find("wallet", "id", p.get("id"));
                Map<String, Object> o = find("order", "id", s(w, "orderid"));
                if (w == null || o == null) return fail("记录不存在");
                List<Map<String, Object>> units = new ArrayList<>();
                for (Map<String, Object> l : lines(o)) {
                    Map<String, Object> it = find("item", "id", s(l, "shopId"));
                    if (path.endsWith("findReturnUnitDetail") && d(l, "framePrice") > 0)
                        units.add(m("unitName", s(it, "vessel"), "unitNumber", s(l, "number"), "unitPrice", s(l, "framePrice"), "createDate", s(w, "date")));
                    if (path.endsWith("blanceDetail"))
                        units.add(m("goodsName", s(it, "title"), "norms", s(it, "norms"), "oneMoney", s(it, "oneMoney"), "detailList", new ArrayList<>()));
                    if (path.endsWith("returnGoodsDetail"))
                        units.add(m("goodsName", s(it, "title"), "returnWeight", s(l, "number"), "goodsOneMoney", s(l, "itemPrice"), "goodsPicUrl", url(base, s(it, "mainpic"))));
                    if (path.endsWith("aftersalesDetail"))
                        units.add(m("itemsName", s(it, "title"), "aftersalesMoney", String.valueOf(round(d(l, "itemPrice") * n(l, "number"))), "remarks", s(w, "detail")));
                }
                return ok("", m(path.endsWith("blanceDetail") ? "blanceList" : "walletUnitList", units));
            }

            // other orders: the user's card orders; a record's detail (a wallet record, or a card order)
            case "/app/wallet/billingRecords": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> co : all("cardOrder", "userId", uid)) {
                    found.add(m("id", s(co, "id"), "detail", s(find("card", "id", s(co, "cardId")), "title"), "money", s(co, "price"), "date", s(co, "date")));
                }
                return ok("", page(found, p, "list"));
            }
            case "/app/wallet/billingRecordsDetail": {
                boolean wallet = "true".equals(p.get("isWallet"));
                Map<String, Object> r = find(wallet ? "wallet" : "cardOrder", "id", p.get("id"));
                if (r == null) return fail("记录不存在");
                return ok("", wallet ? m("money", s(r, "money"), "detail", s(r, "detail"), "date", s(r, "date"), "orderid", s(r, "orderid"), "currentBalance", s(r, "currentBalance"))
                        : m("money", s(r, "price"), "detail", s(find("card", "id", s(r, "cardId")), "title"), "date", s(r, "date"), "orderid", s(r, "id")));
            }

            // ---------------- coupons
            case "/app/shopUserDiscountcoupon/getUserDiscountcoupon": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : all("coupon", "userId", uid)) {
                    String st = "1".equals(s(c, "used")) ? "1" : millis(s(c, "indateendtime")) < System.currentTimeMillis() ? "2" : "0";
                    if (p.containsKey("status") && !p.get("status").equals(st)) continue;
                    c.put("read", "1");
                    found.add(m("id", s(c, "id"), "title", s(c, "title"), "content", s(c, "content"), "discountmoney", d(c, "discountmoney"),
                            "meetmoney", d(c, "meetmoney"), "startDate", s(c, "indatestarttime").substring(0, 10), "endDate", s(c, "indateendtime").substring(0, 10),
                            "indatestarttime", s(c, "indatestarttime"), "indateendtime", s(c, "indateendtime"), "superpositionuse", n(c, "superpositionuse"), "status", st));
                }
                return ok("", m("sysDateTime", String.valueOf(System.currentTimeMillis()), "list", found));
            }
            case "/app/shopUserDiscountcoupon/getIsRead": {
                boolean unread = false;
                for (Map<String, Object> c : all("coupon", "userId", uid)) if ("0".equals(s(c, "read"))) unread = true;
                return ok("", m("isRead", unread));
            }

            // ---------------- addresses
            case "/app/userAddress/saveOrUpdate": {
                if (user == null) return fail("用户不存在");
                Map<String, Object> a = p.containsKey("id") ? find("address", "id", p.get("id")) : null;
                if (a == null) {
                    a = m("id", next(), "userId", uid);
                    table("address").add(a);
                }
                if ("1".equals(p.get("isDefault"))) for (Map<String, Object> other : all("address", "userId", uid)) other.put("isDefault", "0");
                for (String k : new String[]{"area", "address", "contactName", "phone", "isDefault"}) a.put(k, p.getOrDefault(k, ""));
                return ok("保存成功", m("id", s(a, "id")));
            }
            case "/app/userAddress/addresslist":
                return ok("", m("addressList", all("address", "userId", uid)));

            // ---------------- pre-sale orders
            case "/app/advanceSaleOrder/addOrder":
                return addPreSaleOrder(user, p);
            case "/app/advanceSaleOrder/orderList": {
                List<Map<String, Object>> found = new ArrayList<>();
                List<Map<String, Object>> mine = all("ysOrder", "userId", uid);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Map<String, Object> json = ysOrderJson(mine.get(i), base);
                    String st = p.getOrDefault("status", "");
                    if (st.isEmpty() || st.equals(json.get("status"))) found.add(json);
                }
                return ok("", page(found, p, "orderList"));
            }
            case "/app/advanceSaleOrder/orderDetail": {
                Map<String, Object> o = find("ysOrder", "id", p.get("orderId"));
                return o == null ? fail("订单不存在") : ok("", m("order", ysOrderJson(o, base)));
            }
            case "/app/advanceSaleOrder/delOrder": {
                Map<String, Object> o = find("ysOrder", "id", p.get("orderid"));
                if (o == null) return fail("订单不存在");
                table("ysOrder").remove(o);
                return ok("删除成功", m());
            }
            case "/app/advanceSaleOrder/myselfpay": {
                Map<String, Object> o = find("ysOrder", "id", p.get("orderid"));
                if (o == null || user == null || !uid.equals(s(o, "userId"))) return fail("订单不存在");
                if ("3".equals(ysStatus(o))) {
                    // the final amount: sale price of the pieces less the deposit
                    Map<String, Object> item = find("item", "id", s(o, "itemId"));
                    double rest = round(d(item, "sellPrice") * n(o, "number") - d(o, "deductionMoney"));
                    if (d(user, "balance") < rest) return fail("余额不足，请先充值");
                    walletRecord(user, "balance", "0", "预售尾款", "预售尾款支付", -rest, s(o, "id"));
                    o.put("status", "5");
                    return ok("支付成功", m());
                }
                if (!"0".equals(ysStatus(o))) return fail("定金已支付或已超时");
                Map<String, Object> it = find("item", "id", s(o, "itemId"));
                if (n(it, "inventory") < n(o, "number")) return fail(s(it, "title") + "库存不足");
                double price = d(o, "advanceSaleMoney");
                if (d(user, "balance") < price) return fail("余额不足，请先充值");
                it.put("inventory", String.valueOf(n(it, "inventory") - n(o, "number")));
                walletRecord(user, "balance", "0", "预售定金", "预售定金支付", -price, s(o, "id"));
                o.put("status", "1");
                o.put("deductionMoney", String.valueOf(price));
                return ok("支付成功", m());
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers of the replies

    private static Map<String, Object> area(List<Map<String, Object>> list, String name, String children) {
        for (Map<String, Object> a : list) if (name.equals(a.get("areaName"))) return a;
        Map<String, Object> a = m("areaId", String.valueOf(list.size() + 1), "areaName", name);
        if (children != null) a.put(children, new ArrayList<Map<String, Object>>());
        list.add(a);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        return (List<Map<String, Object>>) map.get(key);
    }

    private Map<String, Object> page(List<Map<String, Object>> found, Map<String, String> p, String key) {
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", p.getOrDefault("pageNO", "1")));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "15"));
        int from = Math.min(found.size(), (pageNo - 1) * size);
        return m("count", found.size(), key, found.subList(from, Math.min(found.size(), from + size)));
    }

    private static boolean inTime(String begin, String end) {
        String hm = new SimpleDateFormat("HH:mm").format(new Date());
        return hm.compareTo(begin) >= 0 && hm.compareTo(end) <= 0;
    }

    private Map<String, Object> userJson(Map<String, Object> u, String base) {
        List<String> faces = new ArrayList<>();
        if (u.get("shopFaceImage") instanceof List) for (Object f : (List<?>) u.get("shopFaceImage")) faces.add(String.valueOf(f));
        return m("id", s(u, "id"), "phone", s(u, "phone"), "nickname", s(u, "nickname"), "headpic", url(base, s(u, "headpic")),
                "address", s(u, "address"), "isboss", s(u, "isboss"), "isBoss", s(u, "isboss"), "userType", s(u, "userType"), "shopFaceImage", faces,
                "invitationCode", s(u, "invitationCode"), "userIdCode", base + "/pic/qr_" + s(u, "id") + ".png", "deviceId", u.get("deviceId"),
                "vipState", s(u, "vipState"));
    }

    private Map<String, Object> itemJson(Map<String, Object> it, String base) {
        Map<String, Object> type = find("itemType", "id", s(it, "typeId"));
        Map<String, Object> parent = find("parentType", "id", s(type, "parentId"));
        return m("id", s(it, "id"), "title", s(it, "title"), "mainpic", url(base, s(it, "mainpic")), "intro", s(it, "intro"),
                "shopItemsDetail", s(it, "intro"), "norms", d(it, "norms"), "priceUnit", s(it, "priceUnit"), "vessel", s(it, "vessel"),
                "whetherWeight", s(it, "whetherWeight"), "sellPrice", d(it, "sellPrice"), "oneMoney", d(it, "oneMoney"),
                "normSellPrice", d(it, "sellPrice"), "normOneMoney", d(it, "oneMoney"), "vipSellPrice", d(it, "vipSellPrice"), "vipOneMoney", d(it, "vipOneMoney"),
                "cashPledge", d(it, "cashPledge"), "inventory", n(it, "inventory"), "limitAmount", n(it, "limitAmount"), "minAmount", n(it, "minAmount"),
                "memberBuy", s(it, "memberBuy"), "saleType", s(it, "saleType"), "advanceSalePrice", d(it, "advanceSalePrice"),
                "advanceSaleStartTime", s(it, "advanceSaleStartTime"), "advanceSaleEndTime", s(it, "advanceSaleEndTime"), "payEndTime", s(it, "payEndTime"),
                "giveDate", s(it, "giveDate"), "scale", d(it, "scale"), "vesselGroupFlag", s(it, "vesselGroupFlag"),
                "shopTypeId", s(type, "id"), "shopTypeName", s(type, "name"), "shopTypeParentId", s(parent, "id"), "shopTypeParentName", s(parent, "name"));
    }

    private Map<String, Object> stationJson(Map<String, Object> st, Map<String, String> p) {
        double lon = p.containsKey("mylongitude") ? Double.parseDouble(p.get("mylongitude")) : d(st, "longitude");
        double lat = p.containsKey("mylatitude") ? Double.parseDouble(p.get("mylatitude")) : d(st, "latitude");
        double dLat = Math.toRadians(d(st, "latitude") - lat), dLon = Math.toRadians(d(st, "longitude") - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(d(st, "latitude"))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        int meters = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        return m("id", s(st, "id"), "name", s(st, "name"), "address", s(st, "address"), "phone", s(st, "phone"), "typeAddress", s(st, "typeAddress"),
                "userName", s(st, "userName"), "goodReputation", s(st, "goodReputation"), "visitPerson", s(st, "visitPerson"),
                "distanceByPoints", meters, "longitude", d(st, "longitude"), "latitude", d(st, "latitude"));
    }

    private List<Map<String, Object>> lines(Map<String, Object> order) {
        return gson.fromJson(s(order, "itemListJson"), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    private Map<String, Object> orderLine(Map<String, Object> order, String itemId) {
        for (Map<String, Object> l : lines(order)) if (itemId.equals(s(l, "shopId"))) return l;
        return null;
    }

    private String addOrder(Map<String, Object> user, Map<String, String> p) {
        if (user == null) return fail("用户不存在");
        List<Map<String, Object>> lines = gson.fromJson(p.getOrDefault("itemListJson", "[]"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (lines.isEmpty()) return fail("请选择商品");
        for (Map<String, Object> l : lines) {
            Map<String, Object> it = find("item", "id", s(l, "shopId"));
            if (it == null) return fail("商品不存在");
            if (n(l, "number") > n(it, "inventory")) return fail(s(it, "title") + "库存不足");
            if (n(it, "limitAmount") > 0 && n(l, "number") > n(it, "limitAmount")) return fail(s(it, "title") + "限购" + n(it, "limitAmount"));
        }
        Map<String, Object> st = find("station", "id", p.get("stationid"));
        Map<String, Object> addr = find("address", "id", p.get("addressId"));
        boolean delivery = p.containsKey("addressId");
        if (!delivery && st == null) return fail("请选择自提地址");
        if (delivery && addr == null) return fail("请选择配送地址");
        Map<String, Object> coupon = find("coupon", "id", p.get("userdiscountcouponId"));
        Map<String, Object> time = find("deliveryTime", "id", p.get("timeId"));
        Map<String, Object> claim = one("claim");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        int count = 0;
        for (Map<String, Object> l : lines) count += n(l, "number");
        Map<String, Object> o = m("id", next(), "userId", s(user, "id"), "orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq,
                "itemListJson", gson.toJson(lines), "itemNumber", String.valueOf(count), "status", "0", "date", now(), "payTime", "", "payMent", "",
                "claimGoodsDate", tomorrow + " " + (delivery && time != null ? s(time, "beginTime") + "-" + s(time, "endTime") : s(claim, "beginTime") + "-" + s(claim, "endTime")),
                "endTime", tomorrow + " " + s(claim, "endTime") + ":00", "price", String.valueOf(round(Double.parseDouble(p.getOrDefault("total", "0")))),
                "stationid", delivery ? p.getOrDefault("stationid", "") : s(st, "id"),
                "station", delivery ? "送货上门:" + s(addr, "area") + s(addr, "address") : s(st, "name") + " " + s(st, "address"),
                "stationUserName", delivery ? s(addr, "contactName") : s(st, "userName"), "stationPhone", delivery ? s(addr, "phone") : s(st, "phone"),
                "longitude", delivery ? "" : s(st, "longitude"), "latitude", delivery ? "" : s(st, "latitude"),
                "isDistribution", p.getOrDefault("isDistribution", "0"), "leaveWord", p.getOrDefault("leaveWord", ""), "cause", "", "refundDate", "",
                "couponId", coupon == null ? "" : s(coupon, "id"), "discountMoney", coupon == null ? "0" : s(coupon, "discountmoney"),
                "advanceSaleOrderId", p.getOrDefault("advanceSaleOrderId", ""));
        table("order").add(o);
        Map<String, Object> ys = find("ysOrder", "id", p.get("advanceSaleOrderId"));
        if (ys != null) ys.put("status", "4");
        return ok("下单成功", m("orderid", s(o, "id"), "price", d(o, "price")));
    }

    private String payOrder(Map<String, Object> user, Map<String, Object> o) {
        if (o == null || user == null || !s(user, "id").equals(s(o, "userId"))) return fail("订单不存在");
        if (!"0".equals(s(o, "status"))) return fail("订单已支付");
        for (Map<String, Object> l : lines(o)) {
            Map<String, Object> it = find("item", "id", s(l, "shopId"));
            if (n(l, "number") > n(it, "inventory")) return fail(s(it, "title") + "库存不足");
        }
        double price = d(o, "price");
        if (d(user, "balance") < price) return fail("余额不足，请先充值");
        double pledge = 0;
        for (Map<String, Object> l : lines(o)) {
            Map<String, Object> it = find("item", "id", s(l, "shopId"));
            it.put("inventory", String.valueOf(n(it, "inventory") - n(l, "number")));
            pledge += d(l, "framePrice") * n(l, "number");
        }
        walletRecord(user, "balance", "0", "订单支付", "订单支付", -price, s(o, "id"));
        if (pledge > 0) walletRecord(user, "pledge", "0", "筐子押金", "筐子押金", pledge, s(o, "id"));
        Map<String, Object> coupon = find("coupon", "id", s(o, "couponId"));
        if (coupon != null) coupon.put("used", "1");
        Map<String, Object> ys = find("ysOrder", "id", s(o, "advanceSaleOrderId"));
        if (ys != null) ys.put("status", "5");
        o.put("status", "2");
        o.put("payTime", now());
        o.put("payMent", "余额支付");
        return ok("支付成功", m());
    }

    private void walletRecord(Map<String, Object> user, String kind, String type, String typeName, String detail, double money, String orderId) {
        String field = "pledge".equals(kind) ? "pledge" : "balance";
        double after = round(d(user, field) + money);
        user.put(field, String.valueOf(after));
        table("wallet").add(m("id", next(), "userId", s(user, "id"), "kind", kind, "type", type, "typeName", typeName, "detail", detail,
                "money", (money > 0 ? "+" : "") + round(money), "currentBalance", String.valueOf(after), "date", now(), "orderid", orderId,
                "payorincome", money > 0 ? "1" : "0"));
    }

    private String alipayOrder(String id, String price) {
        return "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + price
                + "\",\"subject\":\"订单" + id + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now() + "&version=1.0&sign=stub";
    }

    private String addPreSaleOrder(Map<String, Object> user, Map<String, String> p) {
        if (user == null) return fail("用户不存在");
        List<Map<String, Object>> lines = gson.fromJson(p.getOrDefault("itemListJson", "[]"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (lines.isEmpty()) return fail("请选择商品");
        String first = null;
        double total = 0;
        for (Map<String, Object> l : lines) {
            Map<String, Object> it = find("item", "id", s(l, "shopId"));
            if (it == null || !"1".equals(s(it, "saleType"))) return fail("该商品不是预售商品");
            if (System.currentTimeMillis() > millis(s(it, "advanceSaleEndTime"))) return fail("预售已结束");
            int number = n(l, "number");
            if (number < n(it, "minAmount") || number <= 0) return fail("起购数量为" + Math.max(1, n(it, "minAmount")));
            if (n(it, "limitAmount") > 0 && number > n(it, "limitAmount")) return fail("限购" + n(it, "limitAmount"));
            if (number > n(it, "inventory")) return fail(s(it, "title") + "库存不足");
            Map<String, Object> o = m("id", next(), "userId", s(user, "id"), "orderNumber", "YS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq,
                    "itemId", s(it, "id"), "number", String.valueOf(number), "advanceSaleMoney", String.valueOf(round(d(it, "advanceSalePrice") * number)),
                    "deductionMoney", "0", "status", "0", "date", now());
            table("ysOrder").add(o);
            if (first == null) first = s(o, "id");
            total += d(o, "advanceSaleMoney");
        }
        return ok("下单成功", m("orderid", first, "price", round(total)));
    }

    /** Status as time goes by: 0 deposit due, 1 deposit paid, 2 deposit overdue, 3 final due, 4 order made, 5 final paid, 6 final overdue. */
    private String ysStatus(Map<String, Object> o) {
        Map<String, Object> it = find("item", "id", s(o, "itemId"));
        long t = System.currentTimeMillis();
        String st = s(o, "status");
        if ("0".equals(st) && t > millis(s(it, "advanceSaleEndTime"))) st = "2";
        if ("1".equals(st) && t > millis(s(it, "advanceSaleEndTime"))) st = "3";
        if ("3".equals(st) && t > millis(s(it, "payEndTime"))) st = "6";
        o.put("status", st);
        return st;
    }

    private Map<String, Object> ysOrderJson(Map<String, Object> o, String base) {
        Map<String, Object> it = find("item", "id", s(o, "itemId"));
        Map<String, Object> type = find("itemType", "id", s(it, "typeId"));
        return m("orderId", s(o, "id"), "orderNumber", s(o, "orderNumber"), "itemId", s(it, "id"), "itemName", s(it, "title"), "itemUnit", s(it, "vessel"),
                "mainpic", url(base, s(it, "mainpic")), "advanceSaleStartTime", s(it, "advanceSaleStartTime"), "advanceSaleMoney", d(o, "advanceSaleMoney"),
                "deductionMoney", d(o, "deductionMoney"), "advanceSaleEndTime", s(it, "advanceSaleEndTime"), "number", n(o, "number"),
                "payEndTime", s(it, "payEndTime"), "giveDate", s(it, "giveDate"), "date", s(o, "date"), "sellPrice", d(it, "sellPrice"),
                "status", ysStatus(o), "oneMoney", d(it, "oneMoney"), "whetherWeight", s(it, "whetherWeight"), "priceUnit", s(it, "priceUnit"),
                "norms", d(it, "norms"), "shopTypeParentId", s(type, "parentId"));
    }

    private Map<String, Object> orderJson(Map<String, Object> o, String base) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> l : lines(o)) {
            Map<String, Object> it = find("item", "id", s(l, "shopId"));
            items.add(m("itemid", s(l, "shopId"), "itemtitle", s(it, "title"), "imgpath", url(base, s(it, "mainpic")), "itemnumber", s(l, "number"),
                    "itemprice", s(l, "itemPrice"), "cashPledge", s(l, "framePrice"), "norms", s(it, "norms"), "oneMoney", s(it, "oneMoney"),
                    "itemUnit", s(it, "vessel"), "priceUnit", s(it, "priceUnit"), "whetherWeight", s(it, "whetherWeight"), "lastorder", new Object[0]));
        }
        Map<String, Object> json = m("items", items);
        for (String k : new String[]{"id", "orderNumber", "itemNumber", "status", "date", "payTime", "claimGoodsDate", "price", "longitude", "latitude",
                "cause", "stationid", "station", "stationUserName", "stationPhone", "leaveWord", "refundDate", "payMent", "endTime", "discountMoney"})
            json.put(k, s(o, k));
        Map<String, Object> coupon = find("coupon", "id", s(o, "couponId"));
        if (coupon != null) json.put("shopUserDiscountcoupon", m("id", s(coupon, "id"), "title", s(coupon, "title"), "discountmoney", d(coupon, "discountmoney")));
        return json;
    }
}
