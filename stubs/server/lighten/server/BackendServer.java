/*
 * Stands in for the app's backend server (ContentUtil.BASE_URL + "<name>.do"), which can't be had.
 * A plain com.sun.net.httpserver server on 127.0.0.1 answers every endpoint the app calls from the
 * data file lighten/server/data.json, which it keeps in memory and changes as requests come in:
 * form POSTs in, {"status":"200","msg":...,"obj":...} out, obj in the shape the app's beans read.
 * Token-guarded calls answer for the user whose token is sent (the Authorization header, or the
 * form field of that name) and give status "401" without a known one. It also serves the pictures
 * and news pages its data names (placeholders made here), uploaded files, and the reverse-geocoding
 * reply utils.LocationUtils reads. Requests are handled one at a time on the server's thread.
 */
package lighten.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /**
     * Profile keys the three update endpoints may store.
     */
    private static final String[] PROFILE = {"cm_Name", "cku_userGender", "cku_udget", "cku_open_months",
            "cku_province", "officeName", "ckqp_acreage", "isnotice"};
    private static final String[] SCORES = {"cke_isFinishTime", "cke_isProfessionalleve", "cke_isadmirable"};
    /**
     * The stored forms: each save endpoint and its read endpoint share one key in the user's "forms".
     */
    private static final Map<String, String> FORMS = Map.of(
            "saveXxddDemand.do", "demand", "getxxddUserDemand.do", "demand",
            "saveKfigureReservation.do", "reservation", "getxxddUserRvInfo.do", "reservation",
            "saveKfigureAdvice.do", "advice", "getxxddUserMessage.do", "advice");
    private static BackendServer sShared;
    /**
     * Tests name an endpoint here to have its next call fail as a server in trouble answers
     * (status "500", no obj); the name is then cleared.
     */
    public static volatile String sFailNext;

    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final JsonObject mData;
    private final HttpServer mServer;
    /**
     * Last code made per phone by getVfCode.do, the one its SMS would bring (the reply does not
     * carry it); login.do uses it up.
     */
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final Random mRandom = new Random();
    /**
     * Ids of new users, likes, evaluations and uploads; the data file's own ids stay below it.
     */
    private int mNextId = 100;

    private BackendServer(int port) throws IOException {
        mData = new JsonParser().parse(new InputStreamReader(BackendServer.class.getClassLoader()
                .getResourceAsStream("lighten/server/data.json"), UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Starts a server with fresh data on the port (0 picks a free one).
     */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts one server on a free port the first time and points the app at it through the system
     * properties lighten.base.url and lighten.geocode.url; later calls return the running one.
     */
    public static synchronized BackendServer startShared() {
        if (sShared == null) {
            sShared = start(0);
            System.setProperty("lighten.base.url", sShared.baseUrl());
            System.setProperty("lighten.geocode.url", sShared.baseUrl() + "maps/api/geocode/json");
        }
        return sShared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /**
     * The code the phone's last SMS would bring, for tests to type as its user would.
     */
    public String smsCode(String phone) {
        return mCodes.get(phone);
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] a) {
        System.out.println("Backend stand-in at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        byte[] file = readParams(ex, params);
        String type = "application/json;charset=utf-8";
        JsonObject news = path.startsWith("news/") ? find("news", "ckk_id", path.replaceAll("\\D", "")) : null;
        byte[] body;
        if (path.endsWith(".do")) {
            String token = ex.getRequestHeaders().getFirst("Authorization");
            body = mGson.toJson(api(path, params, file, token == null || token.isEmpty() ? params.get("Authorization") : token)).getBytes(UTF_8);
        } else if (path.equals("maps/api/geocode/json")) {
            body = mGson.toJson(geocode(params.get("latlng"))).getBytes(UTF_8);
        } else if (path.startsWith("pic/")) {
            body = png(path);
            type = "image/png";
        } else if (mUploads.containsKey(path)) {
            body = mUploads.get(path);
            type = "image/png";
        } else if (news != null) {
            body = ("<html><head><meta charset=\"utf-8\"><title>" + news.get("ckk_title").getAsString() + "</title></head><body><h1>"
                    + news.get("ckk_title").getAsString() + "</h1><p>" + news.get("content").getAsString() + "</p></body></html>").getBytes(UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * Fills params from the query and the form or multipart body; returns the bytes of the
     * multipart file field "files", or null.
     */
    private static byte[] readParams(HttpExchange ex, Map<String, String> params) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        decode(ex.getRequestURI().getRawQuery(), params);
        if (type == null || !type.startsWith("multipart/")) {
            decode(new String(in, UTF_8), params);
            return null;
        }
        byte[] file = null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(in, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) continue;
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (!part.substring(0, split).contains("filename=")) params.put(name.group(1), new String(value, UTF_8));
            else if (name.group(1).equals("files")) file = value;
        }
        return file;
    }

    private static void decode(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private JsonObject api(String name, Map<String, String> p, byte[] file, String token) {
        try {
            JsonObject user = find("users", "token", token);
            if (name.equals(sFailNext)) {
                sFailNext = null;
                return reply("500", "服务器繁忙", null);
            }
            switch (name) {
                case "getVfCode.do":
                    String code = String.format("%06d", mRandom.nextInt(1000000));
                    mCodes.put(p.get("phone"), code);
                    return ok(new JsonPrimitive(p.get("phone")));
                case "login.do":
                    return login(p.get("phone"), p.get("vFcode"));
                case "getIndexCollection.do":
                    return ok(page(select(array("works"), "ckc_type", p.get("ckc_type")), p, this::work));
                case "getDesignerCollection.do":
                    return designerWorks(find("designers", "cku_id", p.get("ckc_ckuId")), p);
                case "getCollectionDetail.do":
                    return workDetail(find("works", "id", p.get("collectionId")), user);
                case "queryDesignerDetail.do":
                    return designerDetail(find("designers", "cku_id", p.get("cku_id")), user);
                case "queryDesignerList.do":
                    return ok(page(select(array("designers"), null, null), p, this::designer));
                case "queryDesignerEvaluation.do":
                    return evaluations(find("designers", "cku_id", p.get("cku_id")), p);
                case "queryKoreaNews.do":
                    return ok(page(select(array("news"), "ckk_type", p.get("ckk_type")), p, this::news));
                case "getCmKfigureMessage.do":
                    return ok(page(messages(user, p.get("ckm_type")), p, m -> m));
            }
            if (user == null) return reply("401", "请先登录", null);
            switch (name) {
                case "saveWorks.do":
                case "quitWorks.do":
                    return like(user, name.equals("saveWorks.do"), Integer.parseInt(p.get("ckcwType")), p.get("worksId"));
                case "getWorksList.do":
                    return likes(user, Integer.parseInt(p.get("worksType")), p);
                case "getUserInfo.do":
                case "getxxddUserAppInfo.do":
                    JsonObject profile = user.deepCopy();
                    profile.remove("token");
                    profile.remove("likes");
                    profile.remove("forms");
                    profile.addProperty("file_url", url(str(user, "file_url")));
                    profile.addProperty("messageNum", messages(user, null).size());
                    return ok(profile);
                case "updateXxddAppUserInfo.do":
                case "updateUserInfo.do":
                case "updateUserIsnotice.do":
                    for (String key : PROFILE) if (p.containsKey(key)) user.addProperty(key, p.get(key));
                    return ok(null);
                case "uploadFilePic.do":
                    if (file == null) return reply("400", "没有文件", null);
                    String path = "upload/" + mNextId++ + ".png";
                    mUploads.put(path, file);
                    user.addProperty("file_url", path);
                    return ok(new JsonPrimitive(url(path)));
                case "saveXxddDemand.do":
                case "saveKfigureReservation.do":
                case "saveKfigureAdvice.do":
                    JsonObject form = new JsonObject();
                    for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("Authorization")) form.addProperty(e.getKey(), e.getValue());
                    forms(user).add(FORMS.get(name), form);
                    return name.equals("saveXxddDemand.do") ? quote(Double.parseDouble(p.get("ckd_acreage"))) : ok(null);
                case "getxxddUserDemand.do":
                case "getxxddUserRvInfo.do":
                case "getxxddUserMessage.do":
                    return ok(forms(user).get(FORMS.get(name)));
                case "saveDesignerEvaluation.do":
                    return evaluate(user, find("designers", "cku_id", p.get("cku_id")), p);
            }
            return reply("404", "没有这个接口", null);
        } catch (RuntimeException e) {
            return reply("500", e.toString(), null);
        }
    }

    private JsonObject login(String phone, String code) {
        if (code == null || !code.equals(mCodes.get(phone))) return reply("400", "验证码错误", null);
        mCodes.remove(phone);
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", mNextId++);
            user.addProperty("phone", phone);
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("cm_Name", "");
            user.addProperty("file_url", "");
            user.add("likes", new JsonArray());
            array("users").add(user);
        }
        JsonObject obj = new JsonObject();
        obj.add("access_token", user.get("token"));
        return ok(obj);
    }

    /**
     * getDesignerCollection.do: the designer's head data and one page of their works.
     */
    private JsonObject designerWorks(JsonObject d, Map<String, String> p) {
        if (d == null) return missing();
        List<JsonObject> works = select(array("works"), "ckc_ckuId", d.get("cku_id").getAsString());
        JsonObject obj = designer(d);
        obj.add("id", d.get("cku_id"));
        obj.addProperty("works", works.size());
        obj.add("browse", d.get("cku_browse"));
        obj.add("collection", page(works, p, this::work));
        return ok(obj);
    }

    /**
     * getCollectionDetail.do: a work with its pictures; ckwStatus 1 where the caller likes it.
     */
    private JsonObject workDetail(JsonObject w, JsonObject user) {
        if (w == null) return missing();
        JsonObject d = find("designers", "cku_id", w.get("ckc_ckuId").getAsString());
        JsonObject obj = w.deepCopy();
        obj.add("cm_Name", d.get("cm_Name"));
        obj.addProperty("cku_url", url(str(d, "ckf_url")));
        obj.addProperty("ckc_typeName", typeName(w));
        JsonArray pics = new JsonArray();
        for (JsonElement id : w.getAsJsonArray("pics")) {
            JsonObject pic = new JsonObject();
            pic.add("id", id);
            pic.addProperty("ckcf_index", pics.size());
            pic.addProperty("ckf_url", picUrl(id));
            pic.addProperty("ckwStatus", liked(user, 3, id.getAsString()) == null ? 0 : 1);
            pics.add(pic);
        }
        obj.addProperty("picNum", pics.size());
        obj.add("picInfo", pics);
        obj.addProperty("ckwStatus", liked(user, 1, w.get("id").getAsString()) == null ? 0 : 1);
        return ok(obj);
    }

    /**
     * queryDesignerDetail.do: counts the view, then the designer with prices, deals and average
     * scores; ckwStatus 1 where the caller follows them.
     */
    private JsonObject designerDetail(JsonObject d, JsonObject user) {
        if (d == null) return missing();
        d.addProperty("cku_browse", d.get("cku_browse").getAsInt() + 1);
        String id = d.get("cku_id").getAsString();
        JsonObject obj = designer(d);
        obj.addProperty("indexbgUrl", obj.get("ckf_bgurl").getAsString());
        obj.add("collnum", obj.get("collection_count"));
        obj.addProperty("ckwStatus", liked(user, 2, id) == null ? 0 : 1);
        obj.addProperty("cku_works", select(array("works"), "ckc_ckuId", id).size());
        JsonObject scores = new JsonObject();
        for (String key : SCORES) scores.addProperty(key, average(d, key));
        obj.add("evaluation", scores);
        return ok(obj);
    }

    /**
     * queryDesignerEvaluation.do: the designer's evaluations, newest first.
     */
    private JsonObject evaluations(JsonObject d, Map<String, String> p) {
        if (d == null) return missing();
        List<JsonObject> all = select(d.getAsJsonArray("evaluations"), null, null);
        Collections.reverse(all);
        return ok(page(all, p, e -> {
            JsonObject user = find("users", "id", e.get("cku_userId").getAsString());
            JsonObject obj = e.deepCopy();
            obj.addProperty("cm_Name", str(user, "cm_Name").isEmpty() ? str(user, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : str(user, "cm_Name"));
            obj.addProperty("ckf_url", url(str(user, "file_url")));
            JsonArray files = new JsonArray();
            for (JsonElement pic : e.getAsJsonArray("pics")) {
                JsonObject f = new JsonObject();
                f.add("id", pic);
                f.addProperty("ckf_url", picUrl(pic));
                files.add(f);
            }
            obj.add("evalFile", files);
            return obj;
        }));
    }

    /**
     * saveDesignerEvaluation.do: adds the caller's evaluation (eval also gives the three scores).
     */
    private JsonObject evaluate(JsonObject user, JsonObject d, Map<String, String> p) {
        if (d == null) return missing();
        JsonObject e = new JsonObject();
        e.addProperty("id", mNextId++);
        e.add("cku_userId", user.get("id"));
        e.addProperty("eval", Double.parseDouble(p.get("eval")));
        for (String key : SCORES) e.add(key, e.get("eval"));
        e.addProperty("cke_comments", p.getOrDefault("cke_comments", ""));
        e.addProperty("ckr_common", "");
        e.addProperty("cke_createTime", LocalDate.now().toString());
        e.addProperty("ckc_city", str(user, "cku_province"));
        e.addProperty("ckc_price", "");
        e.addProperty("ckc_acreage", str(user, "ckqp_acreage"));
        e.addProperty("dic_Name", str(user, "dic_Name"));
        e.add("pics", new JsonArray());
        d.getAsJsonArray("evaluations").add(e);
        return ok(null);
    }

    /**
     * saveWorks.do / quitWorks.do: adds or removes the caller's like of a work (type 1), a designer
     * (2) or a picture (3).
     */
    private JsonObject like(JsonObject user, boolean add, int type, String id) {
        JsonObject target = type == 1 ? find("works", "id", id) : type == 2 ? find("designers", "cku_id", id) : workOf(id);
        if (target == null) return missing();
        JsonObject like = liked(user, type, id);
        if (add && like == null) {
            like = new JsonObject();
            like.addProperty("id", mNextId++);
            like.addProperty("ckcwType", type);
            like.addProperty("worksId", Integer.parseInt(id));
            user.getAsJsonArray("likes").add(like);
        } else if (!add) {
            user.getAsJsonArray("likes").remove(like);
        }
        return ok(null);
    }

    /**
     * getWorksList.do: one page of the caller's likes of one type, in the shape of
     * ProductsCollectBean (1), StylistCollectBean (2) or ProductCollectBean (3).
     */
    private JsonObject likes(JsonObject user, int type, Map<String, String> p) {
        return ok(page(select(user.getAsJsonArray("likes"), "ckcwType", "" + type), p, like -> {
            String id = like.get("worksId").getAsString();
            JsonObject obj;
            if (type == 1) {
                JsonObject w = find("works", "id", id);
                obj = work(w);
                obj.add("cid", w.get("id"));
                obj.addProperty("ckc_type", typeName(w));
                obj.add("cm_type", find("designers", "cku_id", w.get("ckc_ckuId").getAsString()).get("cm_type"));
                obj.add("collection_count", obj.get("ckc_collect"));
            } else if (type == 2) {
                obj = designer(find("designers", "cku_id", id));
                obj.add("ckwid", like.get("id"));
            } else {
                obj = new JsonObject();
                obj.add("works_id", like.get("worksId"));
                obj.addProperty("ckf_url", picUrl(like.get("worksId")));
                // CollectShowActivity reads 0 as a liked picture (red heart, a tap unlikes it).
                obj.addProperty("ckwStatus", 0);
            }
            obj.add("id", like.get("id"));
            return obj;
        }));
    }

    /**
     * The quote saveXxddDemand.do answers with: the data file's unit prices times the area.
     */
    private JsonObject quote(double area) {
        JsonObject prices = mData.getAsJsonObject("quote");
        double design = prices.get("sheji_danjia").getAsDouble();
        double works = prices.get("zhuangxiu_danjia").getAsDouble();
        JsonObject obj = new JsonObject();
        obj.addProperty("shiyongmianji", number(area));
        obj.addProperty("sheji_danjia", number(design));
        obj.addProperty("shejifei", number(area * design));
        obj.addProperty("shejifei_yuanjia", number(area * prices.get("sheji_yuanjia").getAsDouble()));
        obj.addProperty("zhuangxiu_danjia", number(works));
        obj.addProperty("zhuanxiufei", number(area * works));
        obj.addProperty("zongjia", number(area * (design + works)));
        for (String key : new String[]{"zongjia", "shejifei", "shejifei_yuanjia", "zhuanxiufei"}) obj.add(key + "_danwei", prices.get("danwei"));
        return ok(obj);
    }

    /**
     * maps/api/geocode/json?latlng=LAT,LNG: the address of the data file's city nearest to the point.
     */
    private JsonObject geocode(String latlng) {
        // Unlike the public Geocoding service whose path it copies, this reads no parameter but
        // latlng, taken as "LAT,LNG" in degrees, so a key, language or result_type sent along
        // changes nothing.
        String[] point = latlng.split(",");
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : array("cities")) {
            JsonObject city = e.getAsJsonObject();
            double dLat = city.get("lat").getAsDouble() - Double.parseDouble(point[0]);
            double dLng = city.get("lng").getAsDouble() - Double.parseDouble(point[1]);
            // The public service looks up the address at the point itself; this only picks the
            // data file's city with the smallest squared difference in degrees (no earth
            // distance), so any point, however far from every listed city, gets the nearest city's
            // components.
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = city;
            }
        }
        // The public reply's results may hold several entries, each with formatted_address,
        // geometry, place_id and types besides address_components; here there is one result with
        // address_components alone, and status is "OK" on every answer, never "ZERO_RESULTS".
        JsonObject result = new JsonObject();
        result.add("address_components", nearest.get("address_components"));
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject obj = new JsonObject();
        obj.add("results", results);
        obj.addProperty("status", "OK");
        return obj;
    }

    /**
     * A work as a list item: cover picture, like count and type name.
     */
    private JsonObject work(JsonObject w) {
        JsonObject obj = w.deepCopy();
        obj.addProperty("ckf_url", picUrl(w.getAsJsonArray("pics").get(0)));
        obj.addProperty("ckc_collect", likeCount(1, w.get("id").getAsString()));
        obj.addProperty("typeName", typeName(w));
        return obj;
    }

    /**
     * A designer as a list item: pictures, style types, evaluation count and average, follower count.
     */
    private JsonObject designer(JsonObject d) {
        JsonObject obj = d.deepCopy();
        obj.remove("evaluations");
        obj.addProperty("ckf_url", url(str(d, "ckf_url")));
        obj.addProperty("ckf_bgurl", url(str(d, "ckf_bgurl")));
        JsonArray types = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("classIfy")) {
            JsonObject type = new JsonObject();
            type.add("dic_value", e.getAsJsonObject().get("ckd_Value"));
            type.add("dic_Name", e.getAsJsonObject().get("dic_Name"));
            types.add(type);
        }
        obj.add("cku_dicTypes", types);
        obj.addProperty("evaluationNum", d.getAsJsonArray("evaluations").size());
        obj.addProperty("evaluation", average(d, "eval"));
        obj.addProperty("collection_count", likeCount(2, d.get("cku_id").getAsString()));
        return obj;
    }

    private JsonObject news(JsonObject n) {
        JsonObject obj = n.deepCopy();
        obj.addProperty("ckk_pic_path", url("pic/n" + n.get("ckk_id").getAsString() + ".png"));
        obj.addProperty("newsDetailUrl", url("news/" + n.get("ckk_id").getAsString() + ".html"));
        return obj;
    }

    /**
     * Messages of a type (all types for null) sent to everyone (cku_id 0) or to this user.
     */
    private List<JsonObject> messages(JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : select(array("messages"), "ckm_type", type)) {
            if (m.get("cku_id").getAsInt() == 0 || user != null && m.get("cku_id").getAsInt() == user.get("id").getAsInt()) out.add(m);
        }
        return out;
    }

    private JsonObject liked(JsonObject user, int type, String id) {
        if (user == null) return null;
        for (JsonObject like : select(user.getAsJsonArray("likes"), "ckcwType", "" + type)) {
            if (like.get("worksId").getAsString().equals(id)) return like;
        }
        return null;
    }

    private int likeCount(int type, String id) {
        int count = 0;
        for (JsonObject user : select(array("users"), null, null)) if (liked(user, type, id) != null) count++;
        return count;
    }

    private JsonObject workOf(String picId) {
        for (JsonObject w : select(array("works"), null, null)) {
            for (JsonElement pic : w.getAsJsonArray("pics")) if (pic.getAsString().equals(picId)) return w;
        }
        return null;
    }

    private int average(JsonObject d, String key) {
        JsonArray all = d.getAsJsonArray("evaluations");
        double sum = 0;
        for (JsonElement e : all) sum += e.getAsJsonObject().get(key).getAsDouble();
        return all.size() == 0 ? 0 : (int) Math.round(sum / all.size());
    }

    private JsonObject forms(JsonObject user) {
        if (!user.has("forms")) user.add("forms", new JsonObject());
        return user.getAsJsonObject("forms");
    }

    private JsonArray array(String key) {
        return mData.getAsJsonArray(key);
    }

    /**
     * The objects of the array whose field equals value; all of them when value is null or empty.
     */
    private static List<JsonObject> select(JsonArray from, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : from) {
            if (value == null || value.isEmpty() || e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> found = select(array(key), field, value);
        return value == null || value.isEmpty() || found.isEmpty() ? null : found.get(0);
    }

    /**
     * Page pageNow (from 1) of pageCount items (defaults 1 and 10); past the end it is empty.
     */
    private static JsonArray page(List<JsonObject> items, Map<String, String> p, Function<JsonObject, JsonObject> shape) {
        int count = Integer.parseInt(p.getOrDefault("pageCount", "10"));
        int from = (Integer.parseInt(p.getOrDefault("pageNow", "1")) - 1) * count;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + count, items.size()); i++) out.add(shape.apply(items.get(i)));
        return out;
    }

    private String typeName(JsonObject w) {
        return array("types").get(w.get("ckc_type").getAsInt()).getAsString();
    }

    private String picUrl(JsonElement id) {
        return url("pic/" + id.getAsString() + ".png");
    }

    /**
     * The data names its files by paths on this server; the app gets them as full URLs.
     */
    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) ? "" : o.get(key).getAsString();
    }

    private static String number(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A small single-colour placeholder picture, its colour taken from the path.
     */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) image.setRGB(i % 16, i / 16, path.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok(JsonElement obj) {
        return reply("200", "成功", obj);
    }

    private static JsonObject missing() {
        return reply("404", "没有找到", null);
    }

    private static JsonObject reply(String status, String msg, JsonElement obj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("obj", obj);
        return reply;
    }
}
