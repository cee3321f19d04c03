// Backend stand-in for the fisher app: answers the app's paths from in-memory data seeded from /backend-data.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();
    private Map<String, String> params;
    private List<Object[]> uploads;

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend-data.json"), "UTF-8")) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (String n : db.keySet()) for (JsonObject o : all(n)) lastId.merge(n, o.get("id").getAsLong(), Math::max);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] a) {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : Integer.getInteger("backend.port", 8686);
        System.out.println("fisher backend on port " + start(port).port());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath().replaceFirst("^/+", ""), host = ex.getRequestHeaders().getFirst("Host");
        boolean baidu = uri.getHost() != null && uri.getHost().endsWith("baidu.com");
        String base = "http://" + (host == null || baidu ? "localhost:" + port() : host) + "/";
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = read(ex.getRequestBody());
        Object out;
        try {
            params = new HashMap<>();
            uploads = new ArrayList<>();
            form(uri.getRawQuery());
            if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else form(new String(body, "UTF-8"));
            out = baidu ? weather() : route(path);
        } catch (RuntimeException e) {
            out = env(1, "系统异常：" + e, null);
        }
        byte[] b = new byte[0];
        String type = "application/json; charset=UTF-8";
        if (out instanceof byte[]) {
            b = (byte[]) out;
            type = URLConnection.guessContentTypeFromName(path);
        } else if (out != null) {
            b = (out instanceof String ? (String) out : GSON.toJson(out)).replace("@/", base).getBytes("UTF-8");
            if (out instanceof String) type = "text/html; charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(out == null ? 404 : 200, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Object route(String path) throws IOException {
        String me = p("memberId"), pid = p("productId");
        switch (path) {
            case "core/mobi/member/login": return login();
            case "core/mobi/member/uniqueCheck": return find("member", "mobile", p("mobile")) == null ? ok(null) : env(1, "该手机号已注册", null);
            case "core/mobi/member/sendActiveCode": {
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                smsCodes.put(p("mobile"), code);
                System.out.println("[短信] " + p("mobile") + " 验证码 " + code);
                return env(0, "验证码已发送", code);
            }
            case "core/mobi/member/regist": return regist();
            case "core/mobi/member/view": {
                JsonObject v = member(p("id"));
                v.addProperty("relation", friends(p("id"), me) ? 1 : 0);
                return ok(v);
            }
            case "core/mobi/member/modify": {
                JsonObject m = get("member", p("id"));
                for (String k : new String[]{"nickname", "logo", "mobile", "address"})
                    if (!p(k).isEmpty()) m.addProperty(k, k.equals("logo") ? img(p(k)) : p(k));
                return env(0, "修改成功", member(p("id")));
            }
            case "core/mobi/member/modifyPwd": {
                JsonObject m = get("member", p("id"));
                if (!s(m, "password").equals(p("origPwd"))) return env(1, "原密码错误", null);
                m.addProperty("password", p("newPwd"));
                return ok(null);
            }
            case "core/mobi/member/scoreList": return ok(page(desc(where("score", "memberId", me))));
            case "core/mobi/member/ecoinList": return ok(page(desc(where("ecoin", "memberId", me))));
            case "core/mobi/getui/saveToken": get("member", p("userId")).addProperty("clientId", p("token")); return ok(null);
            case "core/mobi/imageUpload/saveImages": {
                List<JsonObject> l = new ArrayList<>();
                for (Object[] f : uploads) l.add(store((String) f[0], (byte[]) f[1]));
                return ok(l);
            }
            case "core/mobi/imageUpload/saveImage": return ok(store("image.jpg", Base64.getMimeDecoder().decode(p("image"))));
            case "common/city/getProvinces": return t("province");
            case "common/city/getDistricts": return where("city", "provinceId", p("provinceId"));
            case "common/city/getCitys": return where("area", "cityId", p("districtId"));
            case "core/mobi/address/list": return ok(map(where("address", "memberId", me), this::addr));
            case "core/mobi/address/save": {
                JsonObject a = get("address", p("id"));
                if (a == null) a = insert("address", "memberId", id(me), "isDefault", where("address", "memberId", me).isEmpty() ? 1 : 0);
                for (String k : new String[]{"name", "mobile", "provinceId", "cityId", "districtId"}) a.addProperty(k, p(k));
                a.addProperty("detail", p("address"));
                return env(0, "保存成功", addr(a));
            }
            case "core/mobi/address/setDefaultAddress":
                for (JsonObject a : where("address", "memberId", me)) a.addProperty("isDefault", s(a, "id").equals(p("addressId")) ? 1 : 0);
                return env(0, "操作成功", null);
            // fishing spots
            case "mobi/fishSpot/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject s : desc(all("spot")))
                    if ((!p("isSelection").equals("1") || i(s, "isSelection") == 1) && (s(s, "name") + s(s, "address")).contains(p("searchKey"))) l.add(spot(s));
                Collections.sort(l, Comparator.comparingDouble(s -> d(s(s, "distance"))));
                return ok(page(l));
            }
            case "mobi/fishSpot/myspot": return ok(page(map(desc(where("spot", "creator", p("creator"))), this::spot)));
            case "mobi/fishSpot/myCollect": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : desc(where("collect", "memberId", me))) l.add(spot(get("spot", s(c, "spotId"))));
                return ok(page(l));
            }
            case "mobi/fishSpot/spotDetail": {
                JsonObject s = get("spot", p("spotId"));
                s.addProperty("viewCount", i(s, "viewCount") + 1);
                JsonObject o = spot(s);
                o.addProperty("isCollect", pair("collect", "spotId", p("spotId"), "memberId", me) == null ? 0 : 1);
                o.add("comments", GSON.toJsonTree(spotComments()));
                o.addProperty("shareUrl", "@/h5/spot/" + p("spotId"));
                o.addProperty("h5Info", "@/h5/spot/" + p("spotId"));
                return ok(o);
            }
            case "mobi/fishSpot/moreComments": return ok(page(spotComments()));
            case "mobi/fishSpot/doComment":
                insert("spotComment", "spotId", id(p("spotId")), "memberId", id(me), "content", p("content"), "images", imgs(p("images")), "createTime", now());
                return env(0, "评论成功", null);
            case "mobi/fishSpot/collect": return toggle("collect", "spotId") ? env(0, "收藏成功", null) : env(1, "取消收藏成功", null);
            case "mobi/fishSpot/save": return saveSpot();
            case "mobi/dict/list": return ok(t("dict"));
            case "mobi/refine/list": return ok(page(map(desc(all("refine")), r -> with(r, "url", "@/mobi/refine/h5Info?id=" + s(r, "id")))));
            case "mobi/refine/h5Info": return h5("refine", p("id"));
            case "mobi/dict/socre/rule/detail": return rules();
            // dynamics
            case "core/mobi/dynamic/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : desc(all("dynamic")))
                    if (s(x, "type").equals(p("type")) && (!p("flag").equals("1") || s(x, "memberId").equals(me) || friends(s(x, "memberId"), me))) l.add(dyn(x));
                if (p("flag").equals("0")) Collections.sort(l, (a, b) -> b.getAsJsonArray("goods").size() - a.getAsJsonArray("goods").size());
                return ok(page(l));
            }
            case "core/mobi/dynamic/publishDynamic":
                return env(0, "发布成功", dyn(insert("dynamic", "memberId", id(me), "type", i(null, p("type")), "content", p("content"), "images", imgs(p("images")), "createTime", now())));
            case "core/mobi/dynamic/delete": {
                JsonObject x = get("dynamic", p("dynamicId"));
                if (!s(x, "memberId").equals(me)) return env(1, "只能删除自己的动态", null);
                t("dynamic").remove(x);
                return ok(null);
            }
            case "core/mobi/dynamic/dynamicDetail": return ok(dyn(get("dynamic", p("dynamicId"))));
            case "core/mobi/dynamic/userDynamic": return ok(map(desc(where("dynamic", "memberId", me)), this::dyn));
            case "core/mobi/dynamicComment/doGood": toggle("good", "dynamicId"); return ok(null);
            case "core/mobi/dynamicComment/doComment":
                insert("dynComment", "dynamicId", id(p("dynamicId")), "parentCommentId", p("parentCommentId"), "memberId", id(me), "content", p("content"), "isNew", 1, "createTime", now());
                return env(0, "评论成功", null);
            case "core/mobi/dynamicComment/deleteComment": t("dynComment").remove(get("dynComment", p("commentId"))); return ok(null);
            case "core/mobi/dynamicComment/myDynamic": {
                List<JsonObject> l = page(news());
                for (JsonObject c : l) get("dynComment", s(c, "id")).addProperty("isNew", 0);
                return ok(l);
            }
            case "core/mobi/dynamicComment/myDynamicCount": {
                int n = 0;
                for (JsonObject c : news()) n += i(c, "isNew");
                return ok(n);
            }
            // friends and messages
            case "core/mobi/friend/apply/add": {
                String r = p("respondent"), a = p("applicant");
                JsonObject old = pair("apply", "applicant", a, "respondent", r);
                if (r.equals(a) || friends(r, a)) return env(1, "已经是好友了", null);
                if (old != null && i(old, "status") == 0) return env(1, "已发送过申请", null);
                insert("apply", "applicant", id(a), "respondent", id(r), "status", 0, "createTime", now());
                return env(0, "申请已发送", null);
            }
            case "core/mobi/friend/apply/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : desc(where("apply", "respondent", me))) {
                    JsonObject m = get("member", s(a, "applicant"));
                    if (i(a, "removed") == 0) l.add(obj("id", a.get("id"), "memberId", s(a, "applicant"), "nickname", s(m, "nickname"), "logo", s(m, "logo")));
                }
                return ok(l);
            }
            case "core/mobi/friend/apply/modify": {
                JsonObject a = get("apply", p("id"));
                a.addProperty("status", i(null, p("statuts")));
                if (p("statuts").equals("2") && !friends(s(a, "applicant"), s(a, "respondent")))
                    insert("friend", "memberId", a.get("respondent"), "friendId", a.get("applicant"), "createTime", now());
                return ok(null);
            }
            // marked, not deleted
            case "core/mobi/friend/apply/remove": get("apply", p("id")).addProperty("removed", 1); return ok(null);
            case "core/mobi/friendship/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject f : all("friend")) {
                    String other = s(f, "memberId").equals(me) ? s(f, "friendId") : s(f, "friendId").equals(me) ? s(f, "memberId") : null;
                    if (other == null) continue;
                    JsonObject m = member(other);
                    l.add(obj("id", f.get("id"), "memberId", other, "nickname", s(m, "nickname"), "logo", s(m, "logo"), "levelName", s(m, "levelName")));
                }
                return ok(l);
            }
            case "core/mobi/friendship/delete":
                for (JsonObject f : all("friend")) if (link(f, "memberId", "friendId", p("myId"), p("friendId"))) t("friend").remove(f);
                return env(0, "已删除", null);
            case "mobi/member/dailog/list": {
                Map<String, JsonObject> last = new LinkedHashMap<>();
                String a = p("acceptor");
                for (JsonObject m : desc(all("message"))) {
                    String other = s(m, "sender").equals(a) ? s(m, "acceptor") : s(m, "acceptor").equals(a) ? s(m, "sender") : null;
                    if (other != null && !last.containsKey(other)) last.put(other, who(with(with(m, "sender", other), "acceptor", a), "sender", "sender"));
                }
                return ok(page(new ArrayList<>(last.values())));
            }
            case "mobi/member/message/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : desc(all("message"))) if (link(m, "sender", "acceptor", p("sender"), p("acceptor"))) l.add(who(m, "sender", "sender"));
                l = page(l);
                Collections.reverse(l);
                return ok(l);
            }
            case "mobi/member/message/getByIds": {
                List<JsonObject> l = new ArrayList<>();
                for (String id : p("ids").split(",")) if (get("message", id.trim()) != null) l.add(who(get("message", id.trim()), "sender", "sender"));
                return ok(l);
            }
            case "mobi/member/message/add": {
                List<JsonObject> l = new ArrayList<>();
                if (!p("content").isEmpty()) l.add(message(p("content"), ""));
                for (JsonElement u : imgs(p("images"))) l.add(message("", u.getAsString()));
                return ok(l);
            }
            // activities
            case "core/mobi/active/activeIndex": return ok(obj("adminActive", top(where("active", "type", "0")), "memberActive", top(where("active", "type", "1"))));
            case "core/mobi/active/moreActive": {
                List<JsonObject> l = new ArrayList<>();
                String area = p("area").trim();
                for (JsonObject a : desc(all("active")))
                    if ((p("type").isEmpty() || s(a, "type").equals(p("type"))) && (area.isEmpty() || area.contains(s(a, "area")) || s(a, "area").contains(area))) l.add(act(a));
                if (p("sortField").equals("joinCount")) Collections.sort(l, (a, b) -> i(b, "joinCount") - i(a, "joinCount"));
                return ok(page(l));
            }
            case "core/mobi/active/userActive": {
                List<JsonObject> l = new ArrayList<>();
                if (p("type").equals("1")) for (JsonObject j : desc(where("join", "memberId", p("creator")))) l.add(act(get("active", s(j, "activeId"))));
                else l = map(desc(where("active", "creator", p("creator"))), this::act);
                return ok(page(l));
            }
            case "core/mobi/active/activeDetail": {
                JsonObject o = act(get("active", p("id")));
                o.addProperty("shareUrl", "@/h5/active/" + p("id"));
                o.add("joins", GSON.toJsonTree(map(where("join", "activeId", p("id")), j -> member(s(j, "memberId")))));
                return ok(o);
            }
            case "core/mobi/active/save":
                return env(0, "发布成功", act(insert("active", "type", 1, "title", p("title"), "desc", p("desc"), "address", p("address"), "phone", p("phone"), "area", p("area"),
                        "activeStartTime", p("beginTime"), "activeEndTime", p("endTime"), "images", imgs(p("images")), "creator", id(p("creator")), "relativeId", p("relativeId"), "createTime", now())));
            case "core/mobi/activeRel/joinActive":
                if (pair("join", "activeId", p("activeId"), "memberId", me) != null) return env(1, "您已报名该活动", null);
                insert("join", "activeId", id(p("activeId")), "memberId", id(me), "name", p("name"), "phone", p("phone"), "type", p("type"), "createTime", now());
                return env(0, "报名成功", null);
            // shop
            case "mobi/adver/shopIndex": return ok(where("ad", "indexType", p("indexType")));
            case "core/mobi/product/productIndex": return ok(obj("productResults", page(all("product")), "tagResults", t("tag")));
            case "core/mobi/product/productList": return ok(obj("productResults", page(products())));
            case "core/mobi/product/carList": return ok(t("category"));
            case "core/mobi/product/productDetail": {
                JsonObject o = get("product", pid).deepCopy();
                int stock = 0;
                for (JsonObject x : where("stock", "productId", pid)) stock += i(x, "stock");
                o.addProperty("stock", stock);
                o.addProperty("shareUrl", "@/h5/product/" + pid);
                o.addProperty("url", "@/h5/product/" + pid);
                o.addProperty("isCollect", pair("productCollect", "productId", pid, "memberId", me) == null ? 0 : 1);
                o.add("comments", GSON.toJsonTree(productComments()));
                return ok(o);
            }
            case "core/mobi/product/getNormalsByProductId": return ok(where("normal", "productId", pid));
            case "core/mobi/product/getAllNormalStockAndPrice": return ok(where("stock", "productId", pid));
            case "core/mobi/product/getNormalStockAndPrice": return ok(pair("stock", "productId", pid, "normalIdString", p("normalIdString")));
            case "core/mobi/product/doCollectProduct": return toggle("productCollect", "productId") ? env(0, "收藏成功", null) : env(1, "取消收藏成功", null);
            case "core/mobi/productComment/getCommentList": return ok(page(productComments()));
            case "core/mobi/productComment/doComment": {
                JsonObject o = get("order", p("orderId"));
                if (i(o, "status") != 3) return env(1, "该订单不能评价", null);
                for (JsonElement it : o.getAsJsonArray("items"))
                    insert("productComment", "productId", it.getAsJsonObject().get("productId"), "memberId", id(me), "content", p("commentStr"), "images", new JsonArray(), "createTime", now());
                o.addProperty("status", 4);
                return env(0, "评价成功", null);
            }
            case "core/mobi/car/addToCar": {
                JsonObject c = null;
                for (JsonObject x : where("cart", "memberId", me)) if (s(x, "productId").equals(pid) && s(x, "normalIdString").equals(p("normalIdString"))) c = x;
                if (c == null) insert("cart", "memberId", id(me), "productId", id(pid), "normalIdString", p("normalIdString"), "num", i(null, p("num")), "isChecked", true);
                else c.addProperty("num", i(c, "num") + i(null, p("num")));
                return env(0, "添加成功", null);
            }
            case "core/mobi/car/myCar": {
                List<JsonObject> l = map(where("cart", "memberId", me), this::car);
                return ok(l.isEmpty() ? l : Collections.singletonList(obj("products", l)));
            }
            case "core/mobi/car/updateNum": get("cart", p("carId")).addProperty("num", i(null, p("num"))); return ok(null);
            case "core/mobi/car/deleteByCarId": t("cart").remove(get("cart", p("carId"))); return env(0, "删除成功", null);
            case "core/mobi/car/deleteByCarIds": for (JsonObject c : lines()) t("cart").remove(c); return env(0, "删除成功", null);
            case "core/mobi/car/confirmOrder": return confirm(lines());
            case "core/mobi/order/buyNow": return confirm(Collections.singletonList(buyLine()));
            case "core/mobi/order/carToOrder": return order(lines(), true);
            case "core/mobi/order/buyNowOrder": return order(Collections.singletonList(buyLine()), false);
            case "core/mobi/order/myOrder": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : desc(where("order", "memberId", me))) if (p("status").isEmpty() || s(o, "status").equals(p("status"))) l.add(o);
                return ok(page(l));
            }
            case "core/mobi/order/orderDetail": return ok(get("order", p("orderId")));
            case "core/mobi/order/doCancelOrder": return cancel(get("order", p("orderId")));
            case "core/mobi/order/confirmGet": {
                JsonObject o = get("order", p("orderId"));
                if (i(o, "status") != 1 && i(o, "status") != 2) return env(1, "订单未发货", null);
                o.addProperty("status", 3);
                return env(0, "已确认收货", null);
            }
        }
        if (path.startsWith("img/")) return files.containsKey(path) ? files.get(path) : path.startsWith("img/s/") ? png(path) : null;
        if (path.startsWith("h5/")) return h5(path.split("/")[1], path.split("/")[2]);
        return null;
    }

    // members

    private Object login() {
        JsonObject m = find("member", "userName", p("userName"));
        if (m == null) m = find("member", "mobile", p("userName"));
        if (!p("loginType").isEmpty() && m == null) m = newMember(p("userName"), "", "", p("nickname"), p("sex"), p("logo"));
        else if (p("loginType").isEmpty() && (m == null || !s(m, "password").equals(p("password")))) return env(-1, "用户名或密码错误", null);
        return env(0, "登录成功", member(s(m, "id")));
    }

    private Object regist() {
        String mobile = p("mobile");
        if (!p("activeCode").equals(smsCodes.get(mobile))) return env(1, "验证码错误", null);
        if (find("member", "mobile", mobile) != null || find("member", "userName", mobile) != null) return env(1, "该手机号已注册", null);
        smsCodes.remove(mobile);
        return env(0, "注册成功", member(s(newMember(mobile, p("password"), mobile, mobile, "", ""), "id")));
    }

    private JsonObject newMember(String userName, String password, String mobile, String nickname, String sex, String logo) {
        return insert("member", "userName", userName, "password", password, "mobile", mobile, "nickname", nickname, "sex", sex, "logo", img(logo),
                "ecoin", "0.00", "ecoupon", "0", "score", 0, "address", "");
    }

    private JsonObject member(String id) {
        JsonObject m = get("member", id).deepCopy(), lv = null;
        m.remove("password");
        m.remove("clientId");
        for (JsonObject l : all("level")) if (i(l, "min") <= i(m, "score")) lv = l;
        m.addProperty("level", i(lv, "id"));
        m.addProperty("levelName", s(lv, "name"));
        return m;
    }

    private JsonObject who(JsonObject row, String idKey, String prefix) {
        JsonObject m = get("member", s(row, idKey));
        return with(with(row, prefix + "Name", s(m, "nickname")), prefix + "Logo", s(m, "logo"));
    }

    private boolean friends(String a, String b) {
        for (JsonObject f : all("friend")) if (link(f, "memberId", "friendId", a, b)) return true;
        return false;
    }

    // spots, dynamics, activities

    private JsonObject spot(JsonObject s) {
        double la = d(p("latitude")), ln = d(p("longitude")), r = Math.PI / 180, sla = d(s(s, "latitude"));
        double x = Math.sin((sla - la) * r / 2), y = Math.sin((d(s(s, "longitude")) - ln) * r / 2);
        double km = 12742 * Math.asin(Math.sqrt(x * x + Math.cos(la * r) * Math.cos(sla * r) * y * y));
        JsonArray im = s.getAsJsonArray("images");
        JsonObject o = with(s, "distance", la == 0 && ln == 0 ? "" : String.format(Locale.US, "%.1f", km));
        o.add("image", im.size() > 0 ? im.get(0) : new JsonPrimitive(""));
        return o;
    }

    private List<JsonObject> spotComments() {
        return map(desc(where("spotComment", "spotId", p("spotId"))), c -> who(c, "memberId", "member"));
    }

    private Object saveSpot() {
        JsonObject s = insert("spot", "latitude", d(p("latitude")), "longitude", d(p("longitude")), "images", imgs(p("imagess")), "creator", id(p("creator")),
                "isFree", 0, "isLess", 0, "isAuthentication", 0, "isSelection", 0, "viewCount", 0, "createTime", now());
        for (String k : "name,address,phone,fishCat,waterCondition,lineSet,season,fishingPole,desc".split(",")) s.addProperty(k, p(k));
        JsonObject rule = find("rule", "comeFrom", "1"), m = get("member", p("creator"));
        m.addProperty("score", i(m, "score") + i(rule, "score"));
        insert("score", "memberId", m.get("id"), "score", i(rule, "score"), "comeFrom", "1", "getTime", now());
        JsonObject v = member(p("creator"));
        return env(0, "钓点发布成功", obj("score", i(v, "score"), "addScore", i(rule, "score"), "level", i(v, "level"), "fishSpot", spot(s)));
    }

    private JsonObject dyn(JsonObject x) {
        String id = s(x, "id");
        JsonArray goods = new JsonArray();
        int isGood = 0;
        for (JsonObject g : where("good", "dynamicId", id)) {
            goods.add(s(get("member", s(g, "memberId")), "nickname"));
            if (s(g, "memberId").equals(p("memberId"))) isGood = 1;
        }
        JsonObject o = with(with(who(x, "memberId", "member"), "memberLevelName", s(member(s(x, "memberId")), "levelName")), "time", s(x, "createTime"));
        o.add("goods", goods);
        o.addProperty("isGood", isGood);
        o.add("comments", GSON.toJsonTree(map(where("dynComment", "dynamicId", id), c -> who(c, "memberId", "member"))));
        return o;
    }

    /** Comments others left on the member's dynamics (isNew=1: unread only). */
    private List<JsonObject> news() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : desc(all("dynComment"))) {
            JsonObject x = get("dynamic", s(c, "dynamicId"));
            if (x != null && s(x, "memberId").equals(p("memberId")) && !s(c, "memberId").equals(p("memberId")) && (!p("isNew").equals("1") || i(c, "isNew") == 1))
                l.add(with(who(c, "memberId", "member"), "dynamicContent", s(x, "content")));
        }
        return l;
    }

    private JsonObject message(String content, String image) {
        return who(insert("message", "sender", id(p("sender")), "acceptor", id(p("acceptor")), "content", content, "images", image, "createTime", now()), "sender", "sender");
    }

    private JsonObject act(JsonObject a) {
        JsonArray im = a.getAsJsonArray("images");
        JsonObject o = with(who(a, "creator", "create"), "joinCount", where("join", "activeId", s(a, "id")).size());
        if (im.size() > 0) o.add("image", im.get(0));
        return o;
    }

    private List<JsonObject> top(List<JsonObject> l) {
        l = map(desc(l), this::act);
        return l.subList(0, Math.min(5, l.size()));
    }

    // shop

    private List<JsonObject> products() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all("product"))
            if ((p("catId").isEmpty() || s(x, "catId").equals(p("catId"))) && (p("tagId").isEmpty() || x.getAsJsonArray("tagIds").contains(new JsonPrimitive(id(p("tagId")))))
                    && (s(x, "name") + s(x, "desc")).contains(p("keyword"))) l.add(x);
        final String f = p("sort").equals("1") ? "sales" : "price";
        final int sign = p("sort").equals("2") ? 1 : -1;
        if (p("sort").matches("[123]")) Collections.sort(l, (a, b) -> sign * Double.compare(d(s(a, f)), d(s(b, f))));
        return l;
    }

    private List<JsonObject> productComments() {
        return map(desc(where("productComment", "productId", p("productId"))), c -> who(c, "memberId", "member"));
    }

    private JsonObject car(JsonObject c) {
        JsonObject x = get("product", s(c, "productId")), st = stock(c);
        StringBuilder nm = new StringBuilder();
        for (JsonObject g : where("normal", "productId", s(c, "productId")))
            for (JsonElement ch : g.getAsJsonArray("children"))
                if (("-" + s(c, "normalIdString")).contains("-" + s(ch.getAsJsonObject(), "id") + "-")) nm.append(nm.length() > 0 ? " " : "").append(s(ch.getAsJsonObject(), "text"));
        return with(with(with(with(c, "name", s(x, "name")), "image", s(x, "image")), "price", st == null ? s(x, "price") : s(st, "price")), "normals", nm.toString());
    }

    private JsonObject stock(JsonObject c) {
        return pair("stock", "productId", s(c, "productId"), "normalIdString", s(c, "normalIdString"));
    }

    private List<JsonObject> lines() {
        List<JsonObject> l = new ArrayList<>();
        for (String id : p("carIds").split("[^0-9]+")) {
            JsonObject c = get("cart", id);
            if (c != null && s(c, "memberId").equals(p("memberId"))) l.add(c);
        }
        return l;
    }

    private JsonObject buyLine() {
        return obj("id", 0, "memberId", id(p("memberId")), "productId", id(p("productId")), "normalIdString", p("normalIds"), "num", i(null, p("num")), "isChecked", true);
    }

    private Object confirm(List<JsonObject> lines) {
        List<JsonObject> l = map(lines, this::car);
        double total = 0;
        for (JsonObject c : l) total += d(s(c, "price")) * i(c, "num");
        JsonObject a = null;
        for (JsonObject x : where("address", "memberId", p("memberId"))) if (a == null || i(x, "isDefault") == 1) a = x;
        return ok(obj("consigneeId", s(a, "id"), "consignee", s(a, "name"), "consigneeAddress", a == null ? "" : s(addr(a), "address"), "consigneePhone", s(a, "mobile"),
                "totalPrice", money(total), "postPrice", "0.00", "results", Collections.singletonList(obj("products", l))));
    }

    private Object order(List<JsonObject> lines, boolean fromCart) {
        JsonObject m = get("member", p("memberId")), a = get("address", p("addressId"));
        double coin = d(p("integral")), total = 0;
        if (coin > d(s(m, "ecoin"))) return env(2, "渔币不足", null);
        if (a == null || lines.isEmpty()) return env(1, "请选择收货地址和商品", null);
        for (JsonObject c : lines) if (stock(c) == null || i(stock(c), "stock") < i(c, "num")) return env(1, "库存不足", null);
        JsonArray items = new JsonArray();
        StringBuilder desc = new StringBuilder();
        for (JsonObject line : lines) {
            JsonObject c = car(line), st = stock(line), x = get("product", s(line, "productId"));
            st.addProperty("stock", i(st, "stock") - i(c, "num"));
            x.addProperty("sales", i(x, "sales") + i(c, "num"));
            total += d(s(c, "price")) * i(c, "num");
            items.add(obj("productId", c.get("productId"), "productName", s(c, "name"), "productImage", s(c, "image"), "normals", s(c, "normals"),
                    "normalIdString", s(c, "normalIdString"), "price", s(c, "price"), "num", i(c, "num")));
            desc.append(desc.length() > 0 ? "，" : "").append(s(c, "name"));
            if (fromCart) t("cart").remove(line);
        }
        coin = Math.min(coin, total);
        JsonObject o = insert("order", "memberId", m.get("id"), "items", items, "totalPrice", money(total - coin), "postPrice", "0.00", "ecoin", money(coin),
                "price", money(total - coin), "status", 0, "address", addr(a), "time", now());
        if (coin > 0) coins(m, -coin, o);
        return env(0, "下单成功", obj("id", s(o, "id"), "desc", desc.toString(), "price", s(o, "price")));
    }

    private Object cancel(JsonObject o) {
        if (i(o, "status") != 0) return env(1, "订单当前状态不能取消", null);
        o.addProperty("status", 6);
        o.addProperty("cancelReason", p("cancelReason"));
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject st = stock(e.getAsJsonObject());
            if (st != null) st.addProperty("stock", i(st, "stock") + i(e.getAsJsonObject(), "num"));
        }
        if (d(s(o, "ecoin")) > 0) coins(get("member", s(o, "memberId")), d(s(o, "ecoin")), o);
        return env(0, "取消成功", null);
    }

    private void coins(JsonObject m, double delta, JsonObject order) {
        m.addProperty("ecoin", money(d(s(m, "ecoin")) + delta));
        insert("ecoin", "memberId", m.get("id"), "ecoin", money(delta), "orderId", order.get("id"), "createTime", now());
    }

    private JsonObject addr(JsonObject a) {
        return with(a, "address", s(get("province", s(a, "provinceId")), "value") + s(get("city", s(a, "cityId")), "value")
                + s(get("area", s(a, "districtId")), "value") + s(a, "detail"));
    }

    // pages, images, weather

    private String h5(String table, String id) {
        JsonObject r = get(table, id);
        String title = esc(s(r, "title") + s(r, "name"));
        StringBuilder b = new StringBuilder("<h3>").append(title).append("</h3>");
        for (JsonElement u : r.has("images") ? r.getAsJsonArray("images") : imgs(s(r, "image"))) b.append("<img src=\"").append(u.getAsString()).append("\" style=\"width:100%\">");
        if (!s(r, "address").isEmpty()) b.append("<p>地址：").append(esc(s(r, "address"))).append("</p>");
        return html(title, b.append("<p>").append(esc(s(r, "desc"))).append("</p>"));
    }

    private String rules() {
        StringBuilder b = new StringBuilder("<h3>积分规则</h3><table border=\"1\"><tr><th>行为</th><th>积分</th></tr>");
        for (JsonObject r : all("rule")) b.append("<tr><td>").append(s(r, "text")).append("</td><td>+").append(s(r, "score")).append("</td></tr>");
        b.append("</table><h3>等级说明</h3><table border=\"1\"><tr><th>等级</th><th>称号</th><th>所需积分</th></tr>");
        for (JsonObject l : all("level")) b.append("<tr><td>Lv").append(s(l, "id")).append("</td><td>").append(s(l, "name")).append("</td><td>").append(s(l, "min")).append("</td></tr>");
        return html("积分规则", b.append("</table>"));
    }

    private static String html(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject store(String name, byte[] data) {
        String key = "img/u" + (files.size() + 1) + (name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(key, data);
        return obj("saveUrl", key, "viewUrl", "@/" + key);
    }

    /** Seed art: a solid square whose colour comes from the path. */
    private static byte[] png(String key) throws IOException {
        BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int c = Color.HSBtoRGB((key.hashCode() & 255) / 255f, 0.45f, 0.8f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) im.setRGB(x, y, c);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    /** Baidu weather reply for the seeded city nearest to location=lng,lat. */
    private Object weather() {
        String[] loc = (p("location") + ",,").split(",");
        final double ln = d(loc[0]), la = d(loc[1]);
        JsonObject w = Collections.min(all("weather"), Comparator.comparingDouble(x -> Math.pow(d(s(x, "latitude")) - la, 2) + Math.pow(d(s(x, "longitude")) - ln, 2)));
        Date now = new Date();
        JsonObject day = obj("date", new SimpleDateFormat("EEE MM月dd日", Locale.CHINA).format(now) + " (实时：" + s(w, "now") + "℃)",
                "dayPictureUrl", "@/img/s/w" + s(w, "id") + "d.png", "nightPictureUrl", "@/img/s/w" + s(w, "id") + "n.png",
                "weather", s(w, "weather"), "wind", s(w, "wind"), "temperature", s(w, "temperature"));
        return obj("error", 0, "status", "success", "date", new SimpleDateFormat("yyyy-MM-dd").format(now),
                "results", Collections.singletonList(obj("currentCity", s(w, "city"), "weather_data", Collections.singletonList(day))));
    }

    // request parsing

    private void form(String s) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) params.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) throws IOException {
        for (String part : new String(body, "ISO-8859-1").split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) uploads.add(new Object[]{f.group(1), data.getBytes("ISO-8859-1")});
            else if (n.find()) params.put(n.group(1), new String(data.getBytes("ISO-8859-1"), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    // data helpers

    private String p(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    private static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Integer field f of o, or of the text f when o is null. */
    private static int i(JsonObject o, String f) {
        return (int) d(o == null ? f : s(o, f));
    }

    private static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Long id(String v) {
        return Long.valueOf(v.trim());
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String img(String u) {
        return u.isEmpty() || u.startsWith("http") || u.startsWith("@/") ? u : "@/" + u;
    }

    private static JsonArray imgs(String csv) {
        JsonArray a = new JsonArray();
        for (String u : csv.split(",")) if (!u.trim().isEmpty()) a.add(img(u.trim()));
        return a;
    }

    private static boolean link(JsonObject o, String f1, String f2, String a, String b) {
        return s(o, f1).equals(a) && s(o, f2).equals(b) || s(o, f1).equals(b) && s(o, f2).equals(a);
    }

    private static JsonObject ok(Object result) {
        return env(0, "成功", result);
    }

    private static JsonObject env(int code, String message, Object result) {
        return obj("code", code, "message", message, "result", result);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    private static JsonObject with(JsonObject row, String k, Object v) {
        JsonObject o = row.deepCopy();
        o.add(k, GSON.toJsonTree(v));
        return o;
    }

    private static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) r.add(f.apply(o));
        return r;
    }

    private static List<JsonObject> desc(List<JsonObject> l) {
        Collections.sort(l, (a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return l;
    }

    private List<JsonObject> page(List<JsonObject> l) {
        String r = !p("rows").isEmpty() ? p("rows") : !p("rowd").isEmpty() ? p("rowd") : p("pageNo");
        int rows = r.isEmpty() ? 20 : i(null, r), from = (Math.max(1, i(null, p("page"))) - 1) * rows;
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + rows, l.size())));
    }

    private JsonArray t(String n) {
        if (!db.has(n)) db.add(n, new JsonArray());
        return db.getAsJsonArray(n);
    }

    private List<JsonObject> all(String n) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(n)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String n, String f, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(n)) if (s(o, f).equals(v)) l.add(o);
        return l;
    }

    private JsonObject find(String n, String f, String v) {
        List<JsonObject> l = where(n, f, v);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject get(String n, String id) {
        return find(n, "id", id);
    }

    private JsonObject pair(String n, String f1, String v1, String f2, String v2) {
        for (JsonObject o : where(n, f1, v1)) if (s(o, f2).equals(v2)) return o;
        return null;
    }

    private JsonObject insert(String n, Object... kv) {
        long id = lastId.getOrDefault(n, 0L) + 1;
        lastId.put(n, id);
        JsonObject o = obj(kv);
        o.addProperty("id", id);
        t(n).add(o);
        return o;
    }

    private boolean toggle(String n, String f) {
        JsonObject c = pair(n, f, p(f), "memberId", p("memberId"));
        if (c == null) insert(n, f, id(p(f)), "memberId", id(p("memberId")));
        else t(n).remove(c);
        return c == null;
    }
}
