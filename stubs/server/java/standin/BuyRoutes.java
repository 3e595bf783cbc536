// Stand-in backend, buying a truck (CarPurchaseRepository, under the H5/bbs host's zhixiao/api): truck models,
// patterns, options and prices, the dealers and the evaluation items come from data.json "buy"; test-drive bookings,
// recommendations and truck orders are kept per user, with each order's later stages: the delivery city, refund and
// lock, the contract (plain pages on this server), balance proofs and the evaluation. An order's total is computed
// from its pattern's price and the paid options chosen. No payment provider is reached here: a WeChat prepay is
// issued and an order stays unpaid (3014, 3015) until something pays it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static standin.Call.str;
import static standin.StandInServer.BBS;

public final class BuyRoutes {

    private static final String V2 = BBS + "zhixiao/api/v2/", V3 = BBS + "zhixiao/api/v3/order/";
    private static final String WAIT_SMALL = "3014", WAIT_BIG = "3015", WAIT_SIGN = "3016", ARRIVED = "3019", DELIVERED = "3021",
            FINISHED = "3022", CANCELLED = "3023", WAIT_LOCK = "3025", REFUND_REVIEW = "3040";

    private final JsonObject data;
    /** Test-drive bookings and recommendations as sent, with the user's id. */
    public final List<JsonObject> testDrives = new ArrayList<>(), recommendations = new ArrayList<>();
    /** Truck orders by id (the detail's fields, plus userId). */
    public final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    /** By order id: the balance proofs uploaded (newest first), the evaluation given, the contract made at signing. */
    public final Map<Integer, List<JsonObject>> balanceProofs = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> evaluations = new LinkedHashMap<>(), contracts = new LinkedHashMap<>();
    /** WeChat prepays issued, by the pay order number; WeChat's answer (paid) never comes here. */
    public final Map<String, JsonObject> prepays = new LinkedHashMap<>();

    private BuyRoutes(JsonObject data) {
        this.data = data;
    }

    private static final Map<StandInServer, BuyRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The buy state of a running server. */
    public static BuyRoutes of(StandInServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    static void register(StandInServer s) {
        BuyRoutes r = new BuyRoutes(s.state.data.getAsJsonObject("buy"));
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        s.on("GET", V2 + "scCar/homeModels", false, r::homeModels);
        s.on("GET", V2 + "scCar/allModels", false, r::allModels);
        s.on("GET", V2 + "scCar/getCarModelDetail", false, r::modelDetail);
        s.on("GET", V2 + "scCar/getOfficialImages", false, r::officialImages);
        s.on("GET", V2 + "scCar/brandSeries", false, r::brandSeries);
        s.on("POST", V2 + "scCar/dealer/selectList", false, r::dealers);
        s.on("POST", V2 + "scCar/dealer/selectListByPattern", false, r::dealersByPattern);
        s.on("POST", V2 + "scCar/appointmentDrive", true, r::testDrive);
        s.on("POST", V2 + "scCar/recommendCarPurchase", true, r::recommend);
        s.on("GET", V2 + "pattern/modelCar", false, r::patterns);
        s.on("GET", V2 + "scCar/getCarConfigOptions", false, r::config);
        s.on("GET", V3 + "deposit", false, r::deposit);
        s.on("POST", V3 + "create", true, r::create);
        s.on("GET", V3 + "carOrders/page", true, r::orderList);
        s.on("GET", V3 + "detail", true, r::detail);
        s.on("POST", V3 + "updateBuyer", true, r::updateBuyer);
        s.on("POST", V3 + "update/optional", true, r::updateOptional);
        s.on("GET", V3 + "purchase/cancel", true, r::cancel);
        s.on("GET", V3 + "delete", true, r::delete);
        s.on("POST", V3 + "updateDeliveryAddress", true, r::updateDeliveryAddress);
        s.on("GET", V3 + "refund", true, r::refund);
        s.on("GET", V3 + "refund/cancel", true, r::refundCancel);
        s.on("GET", V3 + "lock", true, r::lock);
        s.on("GET", V3 + "contract/signing", true, r::signing);
        s.on("GET", V3 + "contacts", true, r::contracts);
        s.on("GET", BBS + "zhixiao/contract/*", false, r::contractPage);
        s.on("POST", V3 + "uploadBalanceProof", true, r::uploadBalanceProof);
        s.on("GET", V3 + "balanceProofs", true, r::balanceProofs);
        s.on("GET", V3 + "evalItems", false, r::evalItems);
        s.on("POST", V3 + "evalCommit", true, r::evalCommit);
        s.on("GET", V3 + "evalResult", true, r::evalResult);
        s.on("POST", BBS + "zhixiao/api/wx/v3/pay/payment", true, r::wxPayment);
    }

    private List<JsonObject> models() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("models")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject model(int modelId) {
        for (JsonObject m : models()) if (m.get("modelId").getAsInt() == modelId) return m;
        return null;
    }

    /** The pattern and its model, or null. */
    private JsonObject[] pattern(int patternId) {
        for (JsonObject m : models()) {
            for (JsonElement p : m.getAsJsonArray("patterns")) {
                if (p.getAsJsonObject().get("patternId").getAsInt() == patternId) return new JsonObject[]{p.getAsJsonObject(), m};
            }
        }
        return null;
    }

    private JsonObject dealer(int id) {
        for (JsonElement e : data.getAsJsonArray("dealers")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static boolean sells(JsonObject dealer, int modelId) {
        for (JsonElement id : dealer.getAsJsonArray("modelIds")) if (id.getAsInt() == modelId) return true;
        return false;
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + "参数错误");
        }
    }

    private static Integer optInt(JsonObject o, String name) {
        return str(o, name).isEmpty() ? null : o.get(name).getAsInt();
    }

    private static JsonObject copy(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) if (from.has(n)) o.add(n, from.get(n));
        return o;
    }

    /** The series (models) of the showroom home, as TruckSerieItem. */
    private Reply homeModels(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : models()) {
            JsonObject o = copy(m, "modelId", "modelName", "mainImgUrl", "canOrder", "canAppointmentDrive", "isRecommend");
            o.addProperty("mainImgUrl", c.url(str(m, "mainImgUrl")));
            double lowest = Double.MAX_VALUE;
            for (JsonElement p : m.getAsJsonArray("patterns")) lowest = Math.min(lowest, p.getAsJsonObject().get("dealerPriceMin").getAsDouble());
            o.addProperty("lowestPrice", lowest == Double.MAX_VALUE ? 0 : lowest);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Models by keyword, brandId and seriesId; bookTestDrive=1 keeps those open to test drives, recommendCarPurchase=1 the recommended. */
    private Reply allModels(Call c) {
        String keyword = c.query.getOrDefault("keyword", "");
        JsonArray out = new JsonArray();
        for (JsonObject m : models()) {
            if (!keyword.isEmpty() && !str(m, "modelName").contains(keyword) && !str(m, "seriesName").contains(keyword)) continue;
            if (c.query.containsKey("brandId") && !c.query.get("brandId").equals(str(m, "brandId"))) continue;
            if (c.query.containsKey("seriesId") && !c.query.get("seriesId").equals(str(m, "seriesId"))) continue;
            if ("1".equals(c.query.get("bookTestDrive")) && !m.get("canAppointmentDrive").getAsBoolean()) continue;
            if ("1".equals(c.query.get("recommendCarPurchase")) && !m.get("isRecommend").getAsBoolean()) continue;
            JsonObject o = copy(m, "modelId", "modelName", "brandName", "seriesName", "usageDescription");
            o.addProperty("mainImgUrl", c.url(str(m, "mainImgUrl")));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private Reply modelDetail(Call c) {
        JsonObject m = model(intParam(c.query, "modelId"));
        if (m == null) return Reply.error(400, "车型不存在");
        JsonObject o = copy(m, "modelId", "modelName", "promotionVideoCoverUrl", "promotionVideoUrl");
        for (String list : new String[]{"detailUrls", "highlightsUrls", "officialUrls"}) {
            JsonArray urls = new JsonArray();
            for (JsonElement u : m.getAsJsonArray(list)) urls.add(c.url(u.getAsString()));
            o.add(list, urls);
        }
        return Reply.ok(o);
    }

    /** One page (pageNo, pageSize) of the model's official pictures, as OfficialImgsResponse {list}. */
    private Reply officialImages(Call c) {
        JsonObject m = model(intParam(c.query, "modelId"));
        if (m == null) return Reply.error(400, "车型不存在");
        int page = intParam(c.query, "pageNo"), size = intParam(c.query, "pageSize");
        if (page < 1 || size < 1) return Reply.error(400, "分页参数错误");
        JsonArray urls = m.getAsJsonArray("officialUrls"), list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(urls.size(), page * size); i++) list.add(c.url(urls.get(i).getAsString()));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Reply.ok(o);
    }

    /** The models' brands, each with its series, as BrandWithSeriesItem {brandId, brandName, seriesList [{seriesId, seriesName}]}. */
    private Reply brandSeries(Call c) {
        Map<Integer, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject m : models()) {
            JsonArray series = brands.computeIfAbsent(m.get("brandId").getAsInt(), id -> {
                JsonObject b = copy(m, "brandId", "brandName");
                b.add("seriesList", new JsonArray());
                return b;
            }).getAsJsonArray("seriesList");
            JsonObject one = copy(m, "seriesId", "seriesName");
            if (!series.contains(one)) series.add(one);
        }
        JsonArray out = new JsonArray();
        brands.values().forEach(out::add);
        return Reply.ok(out);
    }

    /** Dealers that sell the model (any when modelId is absent or not positive), by city/province/keyword, nearest first. */
    private Reply dealers(Call c) {
        JsonObject body = c.json();
        Integer modelId = optInt(body, "modelId");
        return Reply.ok(dealerList(body, modelId == null || modelId <= 0 ? null : modelId));
    }

    private Reply dealersByPattern(Call c) {
        JsonObject body = c.json();
        JsonObject[] p = pattern(body.get("patternId").getAsInt());
        if (p == null) return Reply.error(400, "车型版本不存在");
        return Reply.ok(dealerList(body, p[1].get("modelId").getAsInt()));
    }

    private JsonObject dealerList(JsonObject body, Integer modelId) {
        Integer cityId = optInt(body, "cityId"), provinceId = optInt(body, "provinceId");
        String keyword = str(body, "keyword");
        Double lat = number(str(body, "lat")), lon = number(str(body, "lon"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("dealers")) {
            JsonObject d = e.getAsJsonObject();
            if (modelId != null && !sells(d, modelId)) continue;
            if (cityId != null && d.get("cityId").getAsInt() != cityId) continue;
            if (provinceId != null && d.get("provinceId").getAsInt() != provinceId) continue;
            if (!keyword.isEmpty() && !str(d, "dealerName").contains(keyword)) continue;
            JsonObject o = copy(d, "id", "dealerName", "dealerAddress", "dealerCode", "dealerTel", "dealerFwtel", "dealerLat",
                    "dealerLon", "dealerStartTime", "dealerEndTime", "type");
            double km = lat == null || lon == null ? -1 : km(lat, lon, number(str(d, "dealerLat")), number(str(d, "dealerLon")));
            o.addProperty("distance", km < 0 ? "" : String.format("%.1f", km));
            o.addProperty("km", km);
            JsonArray brands = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("modelIds")) {
                JsonObject b = new JsonObject();
                b.addProperty("id", id.getAsInt());
                b.addProperty("name", str(model(id.getAsInt()), "modelName"));
                brands.add(b);
            }
            o.add("brand", brands);
            for (String l : new String[]{"couponVOList", "cutPriceVOList", "seckillVOList"}) o.add(l, new JsonArray());
            found.add(o);
        }
        found.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        out.add("list", list);
        return out;
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** OrderDriveForm {carModelId, dealerId, driver, phone}. */
    private Reply testDrive(Call c) {
        JsonObject body = c.json();
        JsonObject m = optInt(body, "carModelId") == null ? null : model(body.get("carModelId").getAsInt());
        if (m == null || !m.get("canAppointmentDrive").getAsBoolean()) return Reply.error(400, "该车型不可预约试驾");
        JsonObject d = optInt(body, "dealerId") == null ? null : dealer(body.get("dealerId").getAsInt());
        if (d == null || !sells(d, m.get("modelId").getAsInt())) return Reply.error(400, "该经销商不提供此车型试驾");
        if (str(body, "driver").isBlank() || !str(body, "phone").matches("1\\d{10}")) return Reply.error(400, "姓名或手机号不正确");
        body.addProperty("userId", c.user.userId);
        testDrives.add(body);
        return Reply.ok(null);
    }

    /** RecommendBuyTruckForm {experienceDealerId, experienceModelId, recommendedName, recommendedPhone, recommenderName, recommenderQualified}. */
    private Reply recommend(Call c) {
        JsonObject body = c.json();
        if (str(body, "recommendedName").isBlank() || !str(body, "recommendedPhone").matches("1\\d{10}")) return Reply.error(400, "被推荐人姓名或手机号不正确");
        if (str(body, "recommendedPhone").equals(c.user.phone)) return Reply.error(400, "不能推荐自己");
        JsonObject m = optInt(body, "experienceModelId") == null ? null : model(body.get("experienceModelId").getAsInt());
        if (m == null) return Reply.error(400, "请选择推荐车型");
        JsonObject d = optInt(body, "experienceDealerId") == null ? null : dealer(body.get("experienceDealerId").getAsInt());
        if (d == null) return Reply.error(400, "请选择经销商");
        body.addProperty("userId", c.user.userId);
        recommendations.add(body);
        return Reply.ok(null);
    }

    private Reply patterns(Call c) {
        JsonObject m = model(intParam(c.query, "modelId"));
        if (m == null) return Reply.error(400, "车型不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("patterns")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = copy(p, "patternId", "patternName", "patternCode", "dealerPriceMin", "guidePriceMin", "smallPrice", "highlights");
            o.addProperty("modelId", m.get("modelId").getAsInt());
            o.addProperty("brandId", 1);
            o.addProperty("seriesId", m.get("modelId").getAsInt());
            o.addProperty("mainImgUrl", c.url(str(m, "mainImgUrl")));
            o.addProperty("bookType", bookType(p));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** 1: delivered by the direct-sale centre (such a pattern names its big deposit, bigPrice) or a dealer; 2 (unset): by a dealer only. */
    private static int bookType(JsonObject pattern) {
        return pattern.has("bookType") ? pattern.get("bookType").getAsInt() : 2;
    }

    private Reply config(Call c) {
        JsonObject[] p = pattern(intParam(c.query, "patternId"));
        if (p == null) return Reply.error(400, "车型版本不存在");
        JsonObject o = copy(p[0], "patternId", "patternName", "dealerPriceMin", "guidePriceMin");
        o.addProperty("subscription", p[0].get("smallPrice").getAsDouble());
        o.addProperty("mainImgUrl", c.url(str(p[1], "mainImgUrl")));
        o.add("categoryList", p[0].getAsJsonArray("categoryList"));
        return Reply.ok(o);
    }

    private Reply deposit(Call c) {
        JsonObject[] p = pattern(intParam(c.query, "patternId"));
        if (p == null) return Reply.error(400, "车型版本不存在");
        JsonObject o = new JsonObject();
        o.addProperty("smallPrice", p[0].get("smallPrice").getAsDouble());
        return Reply.ok(o);
    }

    /** CreateOrderFromVo {code: Base64(AES(CreateOrderFrom JSON))}; the total is the pattern's price plus the chosen options. */
    private Reply create(Call c) {
        JsonObject form = decrypt(str(c.json(), "code"));
        JsonObject[] p = optInt(form, "patternId") == null ? null : pattern(form.get("patternId").getAsInt());
        if (p == null) return Reply.error(400, "车型版本不存在");
        JsonObject d = optInt(form, "dealerId") == null ? null : dealer(form.get("dealerId").getAsInt());
        if (d == null || !sells(d, p[1].get("modelId").getAsInt())) return Reply.error(400, "请选择交付中心");
        if (str(form, "buyer").isBlank() && str(form, "enterpriseName").isBlank()) return Reply.error(400, "请填写购买人");
        if (!str(form, "phone").matches("1\\d{10}")) return Reply.error(400, "手机号不正确");
        int num = optInt(form, "num") == null ? 1 : form.get("num").getAsInt();
        if (num < 1) return Reply.error(400, "数量不正确");
        int deliveryType = optInt(form, "deliveryType") == null ? 0 : form.get("deliveryType").getAsInt(), bookType = bookType(p[0]);
        if (deliveryType == 1 && bookType != 1) return Reply.error(400, "该车型不可直销交付");
        if (deliveryType == 1 && str(form, "deliveryCityName").isBlank()) return Reply.error(400, "请选择交车地点");
        JsonArray optionals = form.has("optionals") && form.get("optionals").isJsonArray() ? options(p[0], form.getAsJsonArray("optionals")) : new JsonArray();
        if (optionals == null) return Reply.error(400, "配置项不存在");
        double price = price(p[0], optionals);
        int id = (int) c.state().nextId();
        String number = "TO" + id, now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        double deposit = p[0].get("smallPrice").getAsDouble() * num;
        JsonObject order = new JsonObject();
        order.addProperty("userId", c.user.userId);
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("modelId", p[1].get("modelId").getAsInt());
        order.addProperty("patternId", p[0].get("patternId").getAsInt());
        order.addProperty("patternName", str(p[0], "patternName"));
        order.addProperty("patternCode", str(p[0], "patternCode"));
        order.addProperty("patternPrice", p[0].get("dealerPriceMin").getAsDouble());
        order.addProperty("patternUrl", c.url(str(p[1], "mainImgUrl")));
        order.addProperty("mainUrl", c.url(str(p[1], "mainImgUrl")));
        order.addProperty("carPaymentPrice", price * num);
        order.addProperty("num", num);
        order.add("optionalList", optionals);
        order.addProperty("orderStatus", WAIT_SMALL);
        order.addProperty("parentOrderNumber", number);
        order.addProperty("createTime", now);
        order.addProperty("updateTime", now);
        order.addProperty("payEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60_000)));
        order.addProperty("lockEndTime", "");
        order.addProperty("contact", str(form, "buyer"));
        order.addProperty("phone", str(form, "phone"));
        order.addProperty("idCard", str(form, "idCard"));
        order.addProperty("enterpriseName", str(form, "enterpriseName"));
        order.addProperty("enterpriseCode", str(form, "enterpriseCode"));
        order.addProperty("buyerType", str(form, "enterpriseName").isBlank() ? 1 : 2);
        order.addProperty("shoppingWay", optInt(form, "shoppingWay") == null ? 1 : form.get("shoppingWay").getAsInt());
        order.addProperty("deliveryType", deliveryType);
        for (String n : new String[]{"deliveryProvinceCode", "deliveryProvinceName", "deliveryCityCode", "deliveryCityName"}) order.addProperty(n, str(form, n));
        order.addProperty("dealerId", d.get("id").getAsInt());
        for (String n : new String[]{"dealerName", "dealerAddress", "dealerFwtel", "dealerLat", "dealerLon"}) order.addProperty(n, str(d, n));
        order.addProperty("dealerType", 1);
        order.add("dealerModels", new JsonArray());
        order.addProperty("smallPrice", deposit);
        order.addProperty("smallPriceFlag", 0);
        order.addProperty("bigPriceFlag", 0);
        order.addProperty("bookType", bookType);
        order.addProperty("orderType", 1);
        order.addProperty("balancePoofFlag", 0);
        order.addProperty("reUploadBalancePoofFlag", 0);
        order.addProperty("purchaseContractFlag", 0);
        order.addProperty("balanceStatus", 0);
        order.addProperty("invoiceOpenFlag", false);
        order.addProperty("invoiceReOpenFlag", false);
        order.addProperty("receivingAccount", "");
        order.addProperty("refundFailMsg", "");
        order.add("smallPayInfo", payInfo(number, "S", deposit));
        order.add("bigPayInfo", payInfo(number, "B", 0));
        orders.put(id, order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", id);
        out.addProperty("orderNumber", number + "S");
        out.addProperty("payOrderNumber", "P" + number + "S");
        out.addProperty("realCost", String.format("%.2f", deposit));
        out.addProperty("parentOrderNumber", number);
        return Reply.ok(out);
    }

    private static JsonObject payInfo(String number, String kind, double cost) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number + kind);
        o.addProperty("parentOrderNumber", number);
        o.addProperty("payOrderNumber", "P" + number + kind);
        o.addProperty("realCost", String.format("%.2f", cost));
        return o;
    }

    /** The chosen options of a pattern as the order lists them, or null when one is not the pattern's. */
    private static JsonArray options(JsonObject pattern, JsonArray ids) {
        JsonArray optionals = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject[] option = option(pattern, id.getAsInt());
            if (option == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("category", str(option[1], "categoryName"));
            o.addProperty("optionalId", id.getAsInt());
            o.addProperty("optionalName", str(option[0], "optionalName"));
            o.addProperty("optionalCode", str(option[0], "optionalCode"));
            o.addProperty("homeUrl", "");
            o.addProperty("price", str(option[0], "price"));
            o.addProperty("priceText", str(option[0], "priceText"));
            optionals.add(o);
        }
        return optionals;
    }

    /** One truck's price: the pattern's plus its chosen options'. */
    private static double price(JsonObject pattern, JsonArray optionals) {
        double price = pattern.get("dealerPriceMin").getAsDouble();
        for (JsonElement o : optionals) {
            JsonObject option = option(pattern, o.getAsJsonObject().get("optionalId").getAsInt())[0];
            price += option.has("price") && !option.get("price").isJsonNull() ? option.get("price").getAsDouble() : 0;
        }
        return price;
    }

    /** OrderUpdateOptionalForm {orderId, patternId, optionals}: another pattern or options before the deposit is paid; the total follows. */
    private Reply updateOptional(Call c) {
        JsonObject body = c.json();
        Map<String, String> q = new java.util.HashMap<>();
        q.put("orderId", str(body, "orderId"));
        JsonObject order = ownOrder(q, c);
        if (!List.of(WAIT_SMALL, "3015", "3025", "3028").contains(str(order, "orderStatus"))) return Reply.error(400, "当前订单状态不可修改配置");
        JsonObject[] p = optInt(body, "patternId") == null ? null : pattern(body.get("patternId").getAsInt());
        if (p == null || p[1].get("modelId").getAsInt() != order.get("modelId").getAsInt()) return Reply.error(400, "车型版本不存在");
        JsonArray optionals = body.has("optionals") && body.get("optionals").isJsonArray() ? options(p[0], body.getAsJsonArray("optionals")) : new JsonArray();
        if (optionals == null) return Reply.error(400, "配置项不存在");
        order.addProperty("patternId", p[0].get("patternId").getAsInt());
        order.addProperty("patternName", str(p[0], "patternName"));
        order.addProperty("patternCode", str(p[0], "patternCode"));
        order.addProperty("patternPrice", p[0].get("dealerPriceMin").getAsDouble());
        order.add("optionalList", optionals);
        order.addProperty("carPaymentPrice", price(p[0], optionals) * order.get("num").getAsInt());
        order.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject updated = order.deepCopy(); // the app takes only an answer with data as done
        updated.remove("userId");
        return Reply.ok(updated);
    }

    /** The option and its category in a pattern's configuration, or null. */
    private static JsonObject[] option(JsonObject pattern, int id) {
        for (JsonElement cat : pattern.getAsJsonArray("categoryList")) {
            for (JsonElement o : cat.getAsJsonObject().getAsJsonArray("optionList")) {
                if (o.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[]{o.getAsJsonObject(), cat.getAsJsonObject()};
            }
        }
        return null;
    }

    private static JsonObject decrypt(String code) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Call.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(code.trim())), StandardCharsets.UTF_8);
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("请求解密失败");
        }
    }

    private JsonObject ownOrder(Call c) {
        return ownOrder(c.query, c);
    }

    private JsonObject ownOrder(Map<String, String> q, Call c) {
        JsonObject order = orders.get(intParam(q, "orderId"));
        if (order == null || !str(order, "userId").equals(c.user.userId) || order.has("deleted")) throw new IllegalArgumentException("订单不存在");
        return order;
    }

    private Reply orderList(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!str(o, "userId").equals(c.user.userId) || o.has("deleted")) continue;
            JsonObject item = copy(o, "patternName", "balancePoofFlag", "bigPayInfo", "carPaymentPrice", "createTime", "mainUrl", "num",
                    "orderId", "orderStatus", "parentOrderNumber", "reUploadBalancePoofFlag", "smallPayInfo");
            JsonArray names = new JsonArray();
            for (JsonElement op : o.getAsJsonArray("optionalList")) names.add(str(op.getAsJsonObject(), "optionalName"));
            item.add("optionalNames", names);
            mine.add(0, item);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("page_number", c.query.getOrDefault("pageNum", "1"));
        paging.addProperty("page_size", c.query.getOrDefault("pageSize", "10"));
        JsonObject page = Reply.page(mine, paging);
        JsonObject out = new JsonObject();
        out.add("list", page.get("list"));
        return Reply.ok(out);
    }

    private Reply detail(Call c) {
        JsonObject o = ownOrder(c).deepCopy();
        o.remove("userId");
        return Reply.ok(o);
    }

    /** OrderUpdateBuyerForm {buyer, enterpriseCode, enterpriseName, idCard, orderId, phone}: a person (buyer) or an enterprise. */
    private Reply updateBuyer(Call c) {
        JsonObject body = c.json();
        Map<String, String> q = new java.util.HashMap<>();
        q.put("orderId", str(body, "orderId"));
        JsonObject order = ownOrder(q, c);
        if (!List.of(WAIT_SMALL, "3015", "3025", "3026", "3028", "3030").contains(str(order, "orderStatus"))) return Reply.error(400, "当前订单状态不可修改购车人");
        boolean enterprise = !str(body, "enterpriseName").isBlank();
        if (!enterprise && str(body, "buyer").isBlank()) return Reply.error(400, "请填写购买人");
        if (!str(body, "phone").matches("1\\d{10}")) return Reply.error(400, "手机号不正确");
        order.addProperty("buyerType", enterprise ? 2 : 1);
        order.addProperty("contact", enterprise ? "" : str(body, "buyer"));
        order.addProperty("idCard", enterprise ? "" : str(body, "idCard"));
        order.addProperty("enterpriseName", str(body, "enterpriseName"));
        order.addProperty("enterpriseCode", str(body, "enterpriseCode"));
        order.addProperty("phone", str(body, "phone"));
        order.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Reply.ok(null);
    }

    /** An order not yet paid, or ordered (deposit paid) and not yet written off, can be cancelled here. */
    private Reply cancel(Call c) {
        JsonObject order = ownOrder(c);
        if (!List.of(WAIT_SMALL, "3026", "3030").contains(str(order, "orderStatus"))) return Reply.error(400, "当前订单状态不可取消");
        order.addProperty("orderStatus", CANCELLED);
        order.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Reply.ok(null);
    }

    /** Only a cancelled order can be deleted. */
    private Reply delete(Call c) {
        JsonObject order = ownOrder(c);
        if (!CANCELLED.equals(str(order, "orderStatus"))) return Reply.error(400, "当前订单状态不可删除");
        order.addProperty("deleted", true);
        return Reply.ok(null);
    }
    private JsonObject ownOrder(JsonObject body, Call c) {
        return ownOrder(Map.of("orderId", str(body, "orderId")), c);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Moves the order on from one of the statuses given; any other status is refused with the message. */
    private static void move(JsonObject order, List<String> from, String to, String refused) {
        if (!from.contains(str(order, "orderStatus"))) throw new IllegalArgumentException(refused);
        order.addProperty("orderStatus", to);
        order.addProperty("updateTime", now());
    }

    /** OrderUpdateDeliveryAddressForm {deliveryProvinceName/Code, deliveryCityName/Code, orderId}: a direct sale's delivery city, until the big deposit is paid. */
    private Reply updateDeliveryAddress(Call c) {
        JsonObject body = c.json(), order = ownOrder(body, c);
        if (order.get("deliveryType").getAsInt() != 1 || !List.of(WAIT_SMALL, WAIT_BIG, WAIT_LOCK).contains(str(order, "orderStatus"))) return Reply.error(400, "当前订单不可修改提车地址");
        if (str(body, "deliveryProvinceName").isBlank() || str(body, "deliveryCityName").isBlank()) return Reply.error(400, "请选择交车地点");
        for (String n : new String[]{"deliveryProvinceCode", "deliveryProvinceName", "deliveryCityCode", "deliveryCityName"}) order.addProperty(n, str(body, n));
        order.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    /** A paid deposit is refunded after review: the order waits in 退款审核中, keeping the status it came from. */
    private Reply refund(Call c) {
        JsonObject order = ownOrder(c);
        String from = str(order, "orderStatus");
        if (order.get("smallPriceFlag").getAsInt() != 2) return Reply.error(400, "订金未支付，不可退款");
        move(order, List.of(WAIT_BIG, WAIT_LOCK, "3026", "3028"), REFUND_REVIEW, "当前订单状态不可退款");
        order.addProperty("refundFrom", from);
        return Reply.ok(null);
    }

    /** A refund under review is withdrawn: the order goes back to where it was. */
    private Reply refundCancel(Call c) {
        JsonObject order = ownOrder(c);
        move(order, List.of(REFUND_REVIEW), str(order, "refundFrom"), "当前订单没有退款申请");
        order.remove("refundFrom");
        return Reply.ok(null);
    }

    /** 立即锁单: a direct sale is locked; the big deposit (the pattern's bigPrice a truck) and the balance are now due. */
    private Reply lock(Call c) {
        JsonObject order = ownOrder(c);
        double big = pattern(order.get("patternId").getAsInt())[0].get("bigPrice").getAsDouble() * order.get("num").getAsInt();
        move(order, List.of(WAIT_LOCK), WAIT_BIG, "当前订单状态不可锁单");
        order.addProperty("bigPrice", big);
        order.addProperty("bigPriceFlag", 1);
        order.add("bigPayInfo", payInfo(str(order, "parentOrderNumber"), "B", big));
        order.addProperty("balancePayment", order.get("carPaymentPrice").getAsDouble() - order.get("smallPrice").getAsDouble() - big);
        order.addProperty("balanceStatus", 1);
        order.addProperty("lockEndTime", "");
        return Reply.ok(null);
    }

    /** 去签约: the order's contract is drawn up from it and kept; the answer is the address of its signing page. */
    private Reply signing(Call c) {
        JsonObject order = ownOrder(c);
        if (!WAIT_SIGN.equals(str(order, "orderStatus"))) return Reply.error(400, "当前订单状态不可签约");
        String page = c.url("/zhixiao/contract/" + str(order, "parentOrderNumber"));
        JsonObject contract = new JsonObject();
        contract.addProperty("fileName", "购车合同" + str(order, "parentOrderNumber"));
        contract.addProperty("fileUrl", page);
        contracts.put(order.get("id").getAsInt(), contract);
        return Reply.ok(page + "/sign");
    }

    /** 查看合同: the order's contract as ContactItem {fileName, fileUrl}; none before signing. */
    private Reply contracts(Call c) {
        JsonArray list = new JsonArray();
        JsonObject contract = contracts.get(ownOrder(c).get("id").getAsInt());
        if (contract != null) list.add(contract);
        return Reply.ok(list);
    }

    /** An order's contract page (/zhixiao/contract/NUMBER, its signing page under /sign): buyer, truck, price and dealer as the order holds them. */
    private Reply contractPage(Call c) {
        String[] parts = c.path.substring((BBS + "zhixiao/contract/").length()).split("/");
        JsonObject order = null;
        for (JsonObject o : orders.values()) if (str(o, "parentOrderNumber").equals(parts[0]) && contracts.containsKey(o.get("id").getAsInt())) order = o;
        if (order == null) return Reply.status(404, "合同不存在");
        String buyer = order.get("buyerType").getAsInt() == 2 ? str(order, "enterpriseName") : str(order, "contact");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>购车合同</title></head><body><h1>购车合同 " + parts[0] + "</h1>"
                + "<p>购车人：" + esc(buyer) + " " + esc(str(order, "phone")) + "</p><p>车型：" + esc(str(order, "patternName")) + " ×" + str(order, "num")
                + "</p><p>车款：¥" + String.format("%.2f", order.get("carPaymentPrice").getAsDouble()) + "</p><p>交付：" + esc(str(order, "dealerName")) + "</p>"
                + (parts.length > 1 && parts[1].equals("sign") ? "<p>请核对以上内容后签署</p>" : "") + "</body></html>";
        return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** BalanceProofForm {bankSerialNo, fileUrl, orderId}: the transfer of the balance, kept for the dealer to check; the balance goes under review. */
    private Reply uploadBalanceProof(Call c) {
        JsonObject body = c.json(), order = ownOrder(body, c);
        if (!ARRIVED.equals(str(order, "orderStatus")) || !List.of(1, 3).contains(order.get("balanceStatus").getAsInt())) return Reply.error(400, "当前订单不可上传尾款凭证");
        if (str(body, "bankSerialNo").isBlank() || str(body, "fileUrl").isBlank()) return Reply.error(400, "请填写银行流水号并上传凭证");
        JsonObject proof = copy(body, "bankSerialNo", "fileUrl");
        proof.addProperty("createTime", now());
        proof.addProperty("authStatus", 0);
        proof.addProperty("authTime", "");
        balanceProofs.computeIfAbsent(order.get("id").getAsInt(), id -> new ArrayList<>()).add(0, proof);
        order.addProperty("balanceStatus", 2);
        order.addProperty("balancePoofFlag", 1);
        order.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    private Reply balanceProofs(Call c) {
        JsonArray list = new JsonArray();
        balanceProofs.getOrDefault(ownOrder(c).get("id").getAsInt(), List.of()).forEach(list::add);
        return Reply.ok(list);
    }

    /** The evaluation items, EvaluationItem {itemCode, itemTitle} not yet scored. */
    private Reply evalItems(Call c) {
        return Reply.ok(data.getAsJsonArray("evalItems"));
    }

    /** EvaluationForm {orderId, words, images, items [{itemCode, score}]}: every item scored 1 to 5; the delivered order is then finished. */
    private Reply evalCommit(Call c) {
        JsonObject body = c.json(), order = ownOrder(body, c);
        Map<Integer, Integer> scores = new java.util.HashMap<>();
        if (body.has("items") && body.get("items").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("items")) scores.put(e.getAsJsonObject().get("itemCode").getAsInt(), optInt(e.getAsJsonObject(), "score"));
        }
        JsonArray itemList = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("evalItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            Integer score = scores.get(item.get("itemCode").getAsInt());
            if (score == null || score < 1 || score > 5) return Reply.error(400, "请为所有评分项打分");
            item.addProperty("score", score);
            itemList.add(item);
        }
        move(order, List.of(DELIVERED), FINISHED, "当前订单状态不可评价");
        JsonObject evaluation = new JsonObject();
        evaluation.add("itemList", itemList);
        evaluation.addProperty("words", str(body, "words"));
        evaluation.add("files", body.has("images") && body.get("images").isJsonArray() ? body.get("images") : new JsonArray());
        evaluations.put(order.get("id").getAsInt(), evaluation);
        return Reply.ok(null);
    }

    /** EvaluationResultResponse {itemList, words, files} as given. */
    private Reply evalResult(Call c) {
        JsonObject evaluation = evaluations.get(ownOrder(c).get("id").getAsInt());
        return evaluation == null ? Reply.error(400, "订单尚未评价") : Reply.ok(evaluation);
    }

    /**
     * WxPayRequest {description, payOrderNo, price (fen), openId}: a WeChat prepay (WxPayResponse) for the deposit the order
     * now owes, its amount checked and signed with the merchant's key (data.json store.payment.wxApiKey).
     */
    private Reply wxPayment(Call c) throws Exception {
        JsonObject body = c.json();
        Integer price = optInt(body, "price");
        for (JsonObject order : orders.values()) {
            if (!str(order, "userId").equals(c.user.userId) || order.has("deleted")) continue;
            for (String kind : new String[]{"small", "big"}) {
                JsonObject info = order.getAsJsonObject(kind + "PayInfo");
                if (!str(info, "payOrderNumber").equals(str(body, "payOrderNo"))) continue;
                if (!str(order, "orderStatus").equals(kind.equals("small") ? WAIT_SMALL : WAIT_BIG)) return Reply.error(400, "当前订单状态不可支付");
                if (price == null || Math.round(Double.parseDouble(str(info, "realCost")) * 100) != price) return Reply.error(400, "支付金额不符");
                JsonObject prepay = new JsonObject();
                // The prepay id is a fresh token made on this server, while WeChat Pay hands out a
                // prepay id only from its own order call, so WeChat has no record behind this one.
                prepay.addProperty("prepayId", "wx" + c.state().newToken());
                prepay.addProperty("nonceStr", c.state().newToken());
                prepay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                prepay.addProperty("signType", "HMAC-SHA256");
                Mac mac = Mac.getInstance("HmacSHA256");
                String key = str(c.state().data.getAsJsonObject("store").getAsJsonObject("payment"), "wxApiKey");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                // paySign here is an uppercase hex HMAC-SHA256, made with the merchant key over
                // the timestamp, nonce and prepay_id lines only. WeChat Pay's invocation signature
                // also covers the app id. In WeChat Pay API v3 it is an RSA signature made with
                // the merchant's private key and sent in Base64.
                String signed = str(prepay, "timeStamp") + "\n" + str(prepay, "nonceStr") + "\nprepay_id=" + str(prepay, "prepayId") + "\n";
                prepay.addProperty("paySign", HexFormat.of().withUpperCase().formatHex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))));
                prepays.put(str(info, "payOrderNumber"), prepay);
                return Reply.ok(prepay);
            }
        }
        return Reply.error(400, "订单不存在");
    }
}
