// Stand-in backend, service tab: service stations and their reviews, maintenance time slots and bookings,
// emergency rescue with the rescue truck's trajectory, work orders (the station's side: accept, receive the
// truck, add expense rounds; the user's side: confirm or refuse the expenses, pay with points / voucher /
// labour discount, cancel, review), maintenance manuals, usage videos, the health check, maintenance
// reminders and custom plans, spare parts, the data top-up link, and the freight board (车货互助: post goods
// or a truck, list, detail, collect, take an order, the owner's answer). What users send is kept in memory;
// stations, time slots, manuals, videos, parts, fault codes, box types and dictionaries are operator data:
// data.json "service".
package standin;

import static standin.Call.str;
import static standin.StandInServer.BBS;
import static standin.StandInServer.DRV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ServiceRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Map<StandInServer, ServiceRoutes> BY_SERVER = new WeakHashMap<>();
    private static final String AID = BBS + "jac/bbs/api/vehicleCargoMutualAid/";
    private static final String VIDEO = BBS + "jac/bbs/api/v2/usageVideo/";

    /** Work order types and states as the app reads them (woType, woStatus, statusCode). */
    static final int MAINTENANCE = 11, RESCUE = 22;
    static final int NEW = 100, ACCEPTED = 110, TO_CONFIRM = 120, TO_PAY = 130, TO_REVIEW = 140, DONE = 150, CANCELLED = 400;

    private final StandInServer server;
    private final JsonObject data;
    /** Work orders by woCode, in the order they were made. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Reviews users left, by station id (newest last). */
    private final Map<String, List<JsonObject>> reviews = new HashMap<>();
    /** Health checks: the last one of each car by carId. */
    private final Map<String, JsonObject> lastChecks = new HashMap<>();
    /** Custom maintenance plans by maintainId. */
    public final Map<String, JsonObject> plans = new LinkedHashMap<>();
    /** Vouchers (platform subsidies) each user has used, by userId. */
    private final Map<String, Set<String>> usedVouchers = new HashMap<>();
    /** Usage video views by video id. */
    private final Map<Long, Long> views = new HashMap<>();
    /** Freight board: posts by id, who collected which post, who was turned down on which post. */
    public final Map<Long, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Long, Set<String>> collectors = new HashMap<>();
    private final Map<Long, Set<String>> rejected = new HashMap<>();
    private long nextPostId = 1;
    private int nextOrder = 1;

    private ServiceRoutes(StandInServer server) {
        this.server = server;
        this.data = server.state.data.has("service") ? server.state.data.getAsJsonObject("service") : new JsonObject();
    }

    /** The service routes of a running server (the station's side of work orders, and checks). */
    public static ServiceRoutes of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    static void register(StandInServer s) {
        ServiceRoutes r = new ServiceRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        // stations and bookings
        s.on("POST", DRV + "v2/appStations", false, r::stations);
        s.on("POST", DRV + "v2/appStationDetail", false, r::stationDetail);
        s.on("POST", DRV + "v2/queryUrgentCall", false, r::urgentCalls);
        s.on("POST", DRV + "v2/maintain/appointment/cars", true, r::appointmentCars);
        s.on("POST", DRV + "v2/maintain/appointment/timeSlots", true, r::timeSlots);
        s.on("POST", DRV + "v2/maintain/appointment", true, r::book);
        s.on("POST", DRV + "v2/maintain/emergencyRescue", true, r::rescue);
        // work orders
        s.on("POST", DRV + "v2/workOrder/latest", true, r::latestOrder);
        s.on("POST", DRV + "v2/myOrders", true, r::myOrders);
        s.on("POST", DRV + "myOrderDetail", true, c -> Reply.ok(r.ownOrder(c, str(c.json(), "woCode"))));
        s.on("POST", DRV + "cancelOrder", true, r::cancel);
        s.on("POST", DRV + "userConfirmsExpenseDetails", true, r::confirmExpenses);
        s.on("POST", DRV + "getOrderPay", true, c -> Reply.ok(r.cashier(c, r.ownOrder(c, str(c.json(), "woCode")), c.json())));
        s.on("POST", DRV + "orderPay", true, r::pay);
        s.on("POST", DRV + "reviewOrder", true, r::review);
        s.on("POST", DRV + "queryRescueWorkOrderTrajectory", true, r::trajectory);
        // manuals, videos, health check
        s.on("POST", DRV + "getUserGuide", true, r::manuals);
        s.on("GET", "/manuals/*", false, r::manualPage);
        s.on("POST", VIDEO + "brandList", false, c -> Reply.ok(r.list("videoBrands")));
        s.on("POST", VIDEO + "home", false, r::videoHome);
        s.on("POST", VIDEO + "search", false, c -> r.videoPage(c, -1));
        s.on("POST", VIDEO + "typeContent", false, c -> r.videoPage(c, c.json().get("belongTypeId").getAsLong()));
        s.on("POST", VIDEO + "detail", false, c -> Reply.ok(r.video(c.json().get("id").getAsLong())));
        s.on("POST", VIDEO + "reportView", false, r::reportView);
        s.on("POST", DRV + "carPhysicalExamination", true, r::checkOverview);
        s.on("POST", DRV + "carPhysicalExaminationDetail", true, r::check);
        // maintenance reminders and custom plans
        s.on("POST", DRV + "maintain/queryMaintainItemList", true, c -> Reply.ok(Reply.page(r.list("maintainItems"), c.json())));
        s.on("POST", DRV + "getCarNewMaintainList", true, r::reminders);
        s.on("POST", DRV + "getCarNewMaintainDetails", true, r::reminderDetail);
        s.on("POST", DRV + "driver/maintenance/list", true, r::planList);
        s.on("POST", DRV + "maintenance/add", true, r::addPlan);
        s.on("POST", DRV + "maintenance/info", true, c -> Reply.ok(r.planInfo(r.ownPlan(c))));
        s.on("POST", DRV + "maintenance/delete", true, c -> {
            r.plans.remove(str(r.ownPlan(c), "maintainId"));
            return Reply.ok(null);
        });
        // spare parts, data top-up
        s.on("POST", DRV + "querySpareStock", true, r::spareParts);
        s.on("POST", DRV + "h5/jump", true, r::dataTopUp);
        s.on("GET", "/h5/dataRecharge", false, r::dataTopUpPage);
        s.on("GET", "/pages/usedcar/index", false, r::usedCarPage);
        // ETC service (belbemex HCSDK): its SSO login and its page
        s.on("POST", "/sso/api/mobile/login", false, r::etcLogin);
        s.on("GET", "/mobile/pages/etc/index", false, r::etcPage);
        // freight board
        s.on("POST", BBS + "jac/bbs/api/boxLengthConfiguration/getPageBoxTypeList", false, c -> Reply.ok(r.list("boxTypes")));
        s.on("POST", BBS + "jac/bbs/api/sysDict/selectSysDictListByDataType", false, r::dictionary);
        s.on("GET", BBS + "zhixiao/api/base/getBrandDict", false, c -> Reply.ok(r.list("brandDict")));
        s.on("POST", AID + "publish/goods", true, c -> r.post(c, 0, false));
        s.on("POST", AID + "publish/seekGoods", true, c -> r.post(c, 1, false));
        s.on("POST", AID + "edit/goods", true, c -> r.post(c, 0, true));
        s.on("POST", AID + "edit/seekGoods", true, c -> r.post(c, 1, true));
        s.on("GET", AID + "page", false, r::board);
        s.on("GET", AID + "my/on/page", true, r::myPosts);
        s.on("GET", AID + "my/on/reject/page", true, r::myRejected);
        s.on("GET", AID + "get/*", false, c -> Reply.ok(r.view(c, r.post(c.path.substring((AID + "get/").length())))));
        s.on("PUT", AID + "change/currentFlag", true, r::shelf);
        s.on("GET", AID + "takeOrders", true, r::take);
        s.on("GET", AID + "cancelTakeOrders", true, r::cancelTake);
        s.on("POST", AID + "rejectTakeOrders", true, r::answerTaker);
        s.on("POST", BBS + "jac/bbs/api/vehicleCargoMutualAidCollection/clickCollect", true, r::collect);
        s.on("POST", AID + "v2/myCollect/page", true, r::myCollected);
    }

    // ------------------------------------------------------------------ operator data and helpers

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static double num(JsonObject o, String name, double otherwise) {
        String s = str(o, name);
        if (s.isEmpty()) return otherwise;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject station(String id) {
        for (JsonObject st : list("stations")) {
            if (str(st, "id").equals(id)) return st;
        }
        throw new IllegalArgumentException("服务站不存在");
    }

    private static JsonObject ownCar(Call c, String carId) {
        for (JsonObject car : c.user.cars) {
            if (str(car, "carId").equals(carId)) return car;
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    private static JsonObject ownCarByVin(Call c, String vin) {
        for (JsonObject car : c.user.cars) {
            if (str(car, "chassisNum").equalsIgnoreCase(vin)) return car;
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    /** Station rating: the mean of users' reviews when there are any, else the operator's level. */
    private String level(JsonObject st) {
        List<JsonObject> rs = reviews.getOrDefault(str(st, "id"), List.of());
        if (rs.isEmpty()) return str(st, "level");
        double sum = 0;
        for (JsonObject r : rs) sum += r.get("rate").getAsInt();
        return BigDecimal.valueOf(sum / rs.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ stations and bookings

    /** StationForm {lat, lon, keyWord, cityId, provinceId, sortType 0 distance / 1 rating, page_*}: StationResponse. */
    private Reply stations(Call c) {
        JsonObject f = c.json();
        String key = str(f, "keyWord").trim();
        boolean located = !str(f, "lat").isEmpty() && !str(f, "lon").isEmpty();
        double lat = num(f, "lat", 0), lon = num(f, "lon", 0);
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> dist = new HashMap<>();
        for (JsonObject st : list("stations")) {
            if (!key.isEmpty() && !str(st, "name").contains(key) && !str(st, "address").contains(key)) continue;
            if (!str(f, "cityId").isEmpty() && !str(f, "cityId").equals(str(st, "cityId"))) continue;
            if (!str(f, "provinceId").isEmpty() && !str(f, "provinceId").equals(str(st, "provinceId"))) continue;
            double d = located ? km(lat, lon, num(st, "latitude", 0), num(st, "longitude", 0)) : -1;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"address", "id", "name", "photo", "telephone", "businessHoursStart", "businessHoursEnd"}) {
                item.addProperty(k, str(st, k));
            }
            item.addProperty("photo", c.url(str(st, "photo")));
            item.addProperty("authority", st.has("authority") ? st.get("authority").getAsInt() : 1);
            item.addProperty("latitude", num(st, "latitude", 0));
            item.addProperty("longitude", num(st, "longitude", 0));
            item.addProperty("level", level(st));
            item.addProperty("distance", d < 0 ? "" : String.format("%.1fkm", d));
            dist.put(item, d);
            found.add(item);
        }
        if ("1".equals(str(f, "sortType"))) {
            found.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, "level", 0)));
        } else {
            found.sort(Comparator.comparingDouble(dist::get));
        }
        JsonObject page = Reply.page(found, f);
        page.remove("page");
        return Reply.ok(page);
    }

    /** StationDetailForm {stationId}: StationDetailResponse with the users' reviews, newest first. */
    private Reply stationDetail(Call c) {
        JsonObject st = station(str(c.json(), "stationId"));
        JsonObject d = new JsonObject();
        d.addProperty("address", str(st, "address"));
        d.addProperty("authority", st.has("authority") ? st.get("authority").getAsInt() : 1);
        JsonArray evaluates = new JsonArray();
        List<JsonObject> rs = new ArrayList<>(reviews.getOrDefault(str(st, "id"), List.of()));
        for (int i = rs.size() - 1; i >= 0; i--) evaluates.add(rs.get(i));
        d.add("evaluates", evaluates);
        d.addProperty("lat", num(st, "latitude", 0));
        d.addProperty("lon", num(st, "longitude", 0));
        d.addProperty("level", level(st));
        d.addProperty("name", str(st, "name"));
        d.addProperty("phone", str(st, "telephone"));
        d.addProperty("photo", c.url(str(st, "photo")));
        return Reply.ok(d);
    }

    /** UrgentCallForm {name, type}: the operator's emergency numbers of that type (all when none is given). */
    private Reply urgentCalls(Call c) {
        JsonObject f = c.json();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject call : list("urgentCalls")) {
            if (!str(f, "type").isEmpty() && !str(f, "type").equals(str(call, "type"))) continue;
            if (!str(f, "name").isEmpty() && !str(call, "name").contains(str(f, "name"))) continue;
            call.addProperty("imgpath", c.url(str(call, "imgpath")));
            out.add(call);
        }
        JsonObject page = Reply.page(out, new JsonObject());
        page.remove("page");
        return Reply.ok(page);
    }

    /** AppointmentCarsForm {keyWord}: the user's cars whose plate or VIN holds the keyword. */
    private Reply appointmentCars(Call c) {
        String key = str(c.json(), "keyWord").trim();
        JsonArray out = new JsonArray();
        for (JsonObject car : c.user.cars) {
            if (!key.isEmpty() && !str(car, "carNumber").contains(key) && !str(car, "chassisNum").contains(key.toUpperCase())) continue;
            JsonObject item = new JsonObject();
            item.addProperty("carId", str(car, "carId"));
            item.addProperty("carNumber", str(car, "carNumber"));
            item.addProperty("carVin", str(car, "chassisNum"));
            out.add(item);
        }
        return Reply.ok(out);
    }

    private int slotCapacity() {
        return data.has("slotCapacity") ? data.get("slotCapacity").getAsInt() : 1;
    }

    private int bookedAt(String stationId, String dateTime) {
        int n = 0;
        for (JsonObject o : orders.values()) {
            if (o.get("woType").getAsInt() == MAINTENANCE && str(o, "stationId").equals(stationId)
                    && str(o, "orderTime").equals(dateTime) && o.get("woStatus").getAsInt() != CANCELLED) n++;
        }
        return n;
    }

    /** TimeSlotsForm {date yyyy-MM-dd, stationId}: the station's slots that day; past or full ones are not enabled. */
    private Reply timeSlots(Call c) {
        JsonObject f = c.json();
        JsonObject st = station(str(f, "stationId"));
        LocalDate day;
        try {
            day = LocalDate.parse(str(f, "date"), DAY);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("日期格式错误");
        }
        JsonArray out = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : data.getAsJsonArray("timeSlots")) {
            String time = e.getAsString();
            LocalDateTime at = LocalDateTime.parse(day.format(DAY) + " " + time + ":00", TIME);
            JsonObject slot = new JsonObject();
            slot.addProperty("dateTime", at.format(TIME));
            slot.addProperty("time", time);
            slot.addProperty("enable", at.isAfter(now) && bookedAt(str(st, "id"), at.format(TIME)) < slotCapacity());
            out.add(slot);
        }
        return Reply.ok(out);
    }

    private JsonObject newOrder(Call c, int type, JsonObject car, JsonObject st, String name, String phone, String comment) {
        JsonObject o = new JsonObject();
        String code = "WO" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", nextOrder++);
        o.addProperty("woCode", code);
        o.addProperty("woType", type);
        o.addProperty("userId", c.user.userId);
        o.addProperty("carId", str(car, "carId"));
        o.addProperty("carNumber", str(car, "carNumber"));
        o.addProperty("vin", str(car, "chassisNum"));
        o.addProperty("carType", str(car, "carSeriesName"));
        o.addProperty("stationId", str(st, "id"));
        o.addProperty("stationName", str(st, "name"));
        o.addProperty("auditPhone", str(st, "telephone"));
        o.addProperty("name", name);
        o.addProperty("phone", phone);
        o.addProperty("userComment", comment);
        o.addProperty("description", comment);
        o.addProperty("createTime", now());
        o.addProperty("serviceType1", 1);
        o.addProperty("isAppoUser", 1);
        o.add("projectList", new JsonArray());
        o.add("historyProjectList", new JsonArray());
        setState(o, NEW, "待接单", 0, 0);
        o.add("statusCode", JsonNull.INSTANCE);
        orders.put(code, o);
        return o;
    }

    private static void setState(JsonObject o, int woStatus, String text, int progress, int vertical) {
        o.addProperty("woStatus", woStatus);
        o.addProperty("woStatusValue", text);
        o.addProperty("woProgress", progress);
        o.addProperty("woProgressVertical", vertical);
    }

    private static String need(JsonObject f, String name, String message) {
        String v = str(f, name).trim();
        if (v.isEmpty()) throw new IllegalArgumentException(message);
        return v;
    }

    /**
     * AppointmentMaintenanceForm: a maintenance work order at the station, booked at one of its free slots
     * (serviceMode "1"), or for a truck already in the station (serviceMode "2", no time).
     */
    private Reply book(Call c) {
        JsonObject f = c.json();
        JsonObject car = ownCar(c, need(f, "carId", "请选择车辆"));
        JsonObject st = station(need(f, "stationId", "请选择服务站"));
        String name = need(f, "appoUserName", "请输入预约人");
        String phone = need(f, "appoUserPhone", "请输入联系电话");
        boolean walkIn = "2".equals(str(f, "serviceMode"));
        String at = walkIn ? now() : need(f, "appoArriveTime", "请选择预约时间");
        if (!walkIn) {
            LocalDateTime when;
            try {
                when = LocalDateTime.parse(at, TIME);
            } catch (DateTimeParseException e) {
                throw new IllegalArgumentException("预约时间格式错误");
            }
            boolean slot = false;
            for (JsonElement e : data.getAsJsonArray("timeSlots")) slot |= when.toLocalTime().toString().equals(e.getAsString());
            if (!slot || !when.isAfter(LocalDateTime.now())) return Reply.error(500, "预约时间不可用");
            if (bookedAt(str(st, "id"), at) >= slotCapacity()) return Reply.error(500, "该时段已约满");
        }
        JsonObject o = newOrder(c, MAINTENANCE, car, st, name, phone, str(f, "userComment"));
        o.addProperty("orderTime", at);
        o.addProperty("serviceType1", walkIn ? 2 : 1);
        if (walkIn) setState(o, NEW, "待接单", 1, 0);
        int type = switch (str(f, "serviceType")) {
            case "1" -> 1;
            case "3" -> 3;
            default -> 2;
        };
        o.addProperty("serviceType", type);
        o.addProperty("maintenanceItem", type == 1 ? "维修" : type == 3 ? "点检" : "保养");
        JsonObject reply = new JsonObject();
        reply.addProperty("woCode", str(o, "woCode"));
        return Reply.ok(reply);
    }

    /** EmergencyRescueForm: a rescue work order to the truck's position. */
    private Reply rescue(Call c) {
        JsonObject f = c.json();
        JsonObject car = ownCar(c, need(f, "carId", "请选择车辆"));
        JsonObject st = station(need(f, "stationId", "请选择服务站"));
        String name = need(f, "appoUserName", "请输入联系人");
        String phone = need(f, "appoUserPhone", "请输入联系电话");
        double lat = num(f, "carLat", Double.NaN), lon = num(f, "carLon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return Reply.error(500, "请选择救援位置");
        JsonObject o = newOrder(c, RESCUE, car, st, name, phone, str(f, "userComment"));
        o.addProperty("orderTime", str(o, "createTime"));
        o.addProperty("carLat", String.valueOf(lat));
        o.addProperty("carLon", String.valueOf(lon));
        o.addProperty("carLocation", str(f, "carLocation"));
        o.addProperty("serviceType", 1);
        o.addProperty("maintenanceItem", "救援");
        o.add("trajectory", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("woCode", str(o, "woCode"));
        return Reply.ok(reply);
    }

    // ------------------------------------------------------------------ work orders, the user's side

    private JsonObject ownOrder(Call c, String woCode) {
        JsonObject o = orders.get(woCode);
        if (o == null || !str(o, "userId").equals(c.user.userId)) throw new IllegalArgumentException("工单不存在");
        return o;
    }

    private static String typeName(JsonObject o) {
        return o.get("woType").getAsInt() == MAINTENANCE ? "维保工单" : "救援工单";
    }

    /** ServerWorkOrderForm {carId}: the car's newest work order that is still open, or null. */
    private Reply latestOrder(Call c) {
        JsonObject car = ownCar(c, str(c.json(), "carId"));
        JsonObject latest = null;
        for (JsonObject o : orders.values()) {
            int s = o.get("woStatus").getAsInt();
            if (str(o, "carId").equals(str(car, "carId")) && s != DONE && s != CANCELLED) latest = o;
        }
        if (latest == null) return Reply.ok(null);
        JsonObject w = new JsonObject();
        for (String k : new String[]{"carNumber", "orderTime", "stationName", "woCode"}) w.addProperty(k, str(latest, k));
        w.addProperty("status", str(latest, "woStatusValue"));
        w.addProperty("woStatus", latest.get("woStatus").getAsInt());
        w.addProperty("woType", latest.get("woType").getAsInt());
        w.addProperty("woTypeName", typeName(latest));
        // The station's progress as the service tab shows it: 1 待处理, 2 处理中, 3 继续处理 (after a
        // refused round), 4 已处理待送回 (to pay), 5 已送回待完工 (to review).
        int s = latest.get("woStatus").getAsInt();
        int work = switch (s) {
            case NEW -> 1;
            case TO_PAY -> 4;
            case TO_REVIEW -> 5;
            default -> latest.getAsJsonArray("historyProjectList").isEmpty() ? 2 : 3;
        };
        w.addProperty("workStatus", work);
        w.addProperty("scheTime", str(latest, "orderTime"));
        w.addProperty("repairShopName", str(latest, "stationName"));
        return Reply.ok(w);
    }

    /** RequestMineOrder {page_number, queryTag "0" all / "1" awaiting review, page_size}: MineOrderResponse. */
    private Reply myOrders(Call c) {
        JsonObject f = c.json();
        String tag = str(f, "queryTag");
        List<JsonObject> mine = new ArrayList<>();
        int audit = 0, evaluate = 0;
        for (JsonObject o : orders.values()) {
            if (!str(o, "userId").equals(c.user.userId)) continue;
            int s = o.get("woStatus").getAsInt();
            if (s == TO_CONFIRM) audit++;
            if (s == TO_REVIEW) evaluate++;
            if ("1".equals(tag) && s != TO_REVIEW) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"carNumber", "orderTime", "stationId", "stationName", "vin", "woCode"}) item.addProperty(k, str(o, k));
            item.addProperty("item", str(o, "maintenanceItem"));
            item.addProperty("status", str(o, "woStatusValue"));
            item.addProperty("woStatus", s);
            item.addProperty("woType", o.get("woType").getAsInt());
            mine.add(0, item);
        }
        JsonObject page = Reply.page(mine, f);
        page.remove("page");
        page.addProperty("auditNum", audit);
        page.addProperty("evaluateNum", evaluate);
        return Reply.ok(page);
    }

    /** RequestCancelOrder {cancelReason, woCode}: only an order the station has not taken yet. */
    private Reply cancel(Call c) {
        JsonObject f = c.json();
        JsonObject o = ownOrder(c, str(f, "woCode"));
        if (o.get("woStatus").getAsInt() != NEW) return Reply.error(500, "服务站已接单，不能取消");
        String[] reasons = {"无法在预约时间到达服务站", "改约其它服务站", "现在不需要维修和保养", "其他原因"};
        int reason = f.has("cancelReason") ? f.get("cancelReason").getAsInt() : 0;
        if (reason < 1 || reason > reasons.length) return Reply.error(500, "请选择取消原因");
        o.addProperty("reason", reasons[reason - 1]);
        setState(o, CANCELLED, "已取消", 6, o.get("woProgressVertical").getAsInt());
        return Reply.ok(null);
    }

    private static JsonObject currentRound(JsonObject o) {
        JsonArray rounds = o.getAsJsonArray("projectList");
        return rounds.isEmpty() ? null : rounds.get(0).getAsJsonObject();
    }

    /** RequestConfirmExpenseDetails {statusCode "20" confirm / "50" refuse, reasonType, reasonDetail, woCode}. */
    private Reply confirmExpenses(Call c) {
        JsonObject f = c.json();
        JsonObject o = ownOrder(c, str(f, "woCode"));
        JsonObject round = currentRound(o);
        if (o.get("statusCode").isJsonNull() || o.get("statusCode").getAsInt() != 10 || round == null) {
            return Reply.error(500, "当前工单没有待确认的费用");
        }
        switch (str(f, "statusCode")) {
            case "20" -> {
                round.addProperty("isRefused", 0);
                round.addProperty("confirmTime", now());
                o.addProperty("statusCode", 30);
                setState(o, TO_PAY, "待支付", o.get("woProgress").getAsInt(), 3);
            }
            case "50" -> {
                if (str(f, "reasonType").isEmpty()) return Reply.error(500, "请选择拒绝原因");
                round.addProperty("isRefused", 1);
                round.addProperty("confirmTime", now());
                round.addProperty("refusalTime", now());
                round.addProperty("refusalReasonType", str(f, "reasonType"));
                round.addProperty("refusalReasonDetail", str(f, "reasonDetail"));
                o.add("statusCode", JsonNull.INSTANCE);
                setState(o, ACCEPTED, "服务站处理中", o.get("woProgress").getAsInt(), 3);
            }
            default -> {
                return Reply.error(500, "操作类型错误");
            }
        }
        return Reply.ok(null);
    }

    private double rate(String key, double otherwise) {
        return data.has(key) ? data.get(key).getAsDouble() : otherwise;
    }

    /**
     * The cashier for RequestOrderPay {woCode, isPoints, voucherId ("NULL" none), useRescueMileageDiscount,
     * useLaborDiscount}: OrderPayResponse. Order of deductions: labour discount, rescue mileage discount, then
     * either a voucher or points (not both), never below zero.
     */
    private JsonObject cashier(Call c, JsonObject o, JsonObject f) {
        JsonObject round = currentRound(o);
        if (o.get("statusCode").isJsonNull() || o.get("statusCode").getAsInt() != 30 || round == null) {
            throw new IllegalArgumentException("当前工单无需支付");
        }
        double total = num(round, "totalCost", 0), labour = 0, rescueKm = 0, rescueUnit = 0;
        for (JsonElement e : round.getAsJsonArray("projectSubList")) {
            JsonObject sub = e.getAsJsonObject();
            labour += num(sub, "laborCost", 0);
            if ("3".equals(str(sub, "projectType"))) {
                rescueKm = num(sub, "rescueDistanceKm", 0);
                rescueUnit = num(sub, "rescueUnitPrice", 0);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("woCode", str(o, "woCode"));
        p.addProperty("woStatus", o.get("woStatus").getAsInt());
        p.addProperty("totalAmount", money(total));
        double left = total;

        double labourRate = rate("laborDiscountRate", 0);
        boolean labourOn = labour > 0 && labourRate > 0;
        double labourOff = labourOn && !"0".equals(str(f, "useLaborDiscount")) ? Math.min(left, labour * labourRate) : 0;
        left -= labourOff;
        p.addProperty("laborDiscountAvailable", labourOn ? "1" : "0");
        p.addProperty("useLaborDiscount", labourOff > 0 ? "1" : "0");
        p.addProperty("laborDiscountLabel", "工时优惠" + Math.round(labourRate * 100) + "%");
        p.addProperty("laborDiscountAmount", money(labourOff));

        double freeKm = rate("rescueFreeKm", 0);
        boolean rescueOn = rescueKm > 0 && freeKm > 0;
        double rescueOff = rescueOn && !"0".equals(str(f, "useRescueMileageDiscount")) ? Math.min(left, Math.min(rescueKm, freeKm) * rescueUnit) : 0;
        left -= rescueOff;
        p.addProperty("rescueMileageDiscountAvailable", rescueOn ? "1" : "0");
        p.addProperty("useRescueMileageDiscount", rescueOff > 0 ? "1" : "0");
        p.addProperty("rescueMileageDiscountLabel", "救援里程减免" + Math.round(freeKm) + "公里");
        p.addProperty("rescueMileageDiscountAmount", money(rescueOff));

        Set<String> used = usedVouchers.getOrDefault(c.user.userId, Set.of());
        JsonArray options = new JsonArray();
        JsonObject none = new JsonObject();
        none.add("voucherId", JsonNull.INSTANCE);
        none.addProperty("voucherName", "不使用平台补贴");
        options.add(none);
        String wanted = str(f, "voucherId");
        JsonObject chosen = null;
        for (JsonObject v : list("vouchers")) {
            if (used.contains(str(v, "voucherId")) || num(v, "minAmount", 0) > left) continue;
            JsonObject opt = new JsonObject();
            opt.addProperty("voucherId", str(v, "voucherId"));
            opt.addProperty("voucherName", str(v, "voucherName"));
            options.add(opt);
            if (str(v, "voucherId").equals(wanted)) chosen = v;
        }
        if (!wanted.isEmpty() && !"NULL".equals(wanted) && chosen == null) throw new IllegalArgumentException("平台补贴不可用");
        double voucherOff = chosen == null ? 0 : Math.min(left, num(chosen, "amount", 0));
        left -= voucherOff;
        p.add("voucherOptions", options);
        p.addProperty("selectedVoucherId", chosen == null ? "NULL" : str(chosen, "voucherId"));
        p.addProperty("voucherLabel", chosen == null ? "平台补贴" : str(chosen, "voucherName"));
        p.addProperty("voucherAmount", money(voucherOff));

        int perYuan = (int) rate("pointsPerYuan", 100);
        int balance = points(c);
        int usable = (int) Math.min(balance, Math.floor(left * perYuan));
        boolean pointsOn = chosen == null && "1".equals(str(f, "isPoints")) && usable > 0;
        double pointsOff = pointsOn ? usable / (double) perYuan : 0;
        left -= pointsOff;
        p.addProperty("pointsLabel", "积分抵扣（共" + balance + "积分）");
        p.addProperty("userPoints", String.valueOf(balance));
        p.addProperty("availablePoints", String.valueOf(chosen == null ? usable : 0));
        p.addProperty("pointsDeductionApplied", pointsOn ? "1" : "0");
        p.addProperty("deductibleAmount", money(pointsOff));
        p.addProperty("usedPoints", pointsOn ? usable : 0);
        p.addProperty("paymentAmount", money(Math.max(0, left)));
        return p;
    }

    /** The user's points balance as the cashier sees it. */
    public int pointsOf(User user) {
        synchronized (server.state) {
            int total = 0;
            for (JsonObject e : MineRoutes.mine(server.state, user).points) total += e.get("remaining").getAsInt();
            return total;
        }
    }

    /** The user's points: what is left of the grants in the me tab's ledger (MineRoutes). */
    private static int points(Call c) {
        int total = 0;
        for (JsonObject e : MineRoutes.mine(c).points) total += e.get("remaining").getAsInt();
        return total;
    }

    /** Spends points from the oldest grants first and records the spending in the ledger. */
    private static void spendPoints(Call c, int n, String item) {
        List<JsonObject> ledger = MineRoutes.mine(c).points;
        int left = n;
        for (JsonObject e : ledger) {
            int r = e.get("remaining").getAsInt();
            if (r <= 0 || left == 0) continue;
            int take = Math.min(r, left);
            e.addProperty("remaining", r - take);
            left -= take;
        }
        JsonObject spent = new JsonObject();
        spent.addProperty("id", (int) c.state().nextId());
        spent.addProperty("type", "WORK_ORDER_PAY");
        spent.addProperty("item", item);
        spent.addProperty("value", -n);
        spent.addProperty("remaining", 0);
        spent.addProperty("time", now());
        spent.addProperty("expire", "");
        ledger.add(spent);
    }

    /** RequestOrderPay: pays the confirmed round as the cashier computed it; points and voucher are spent. */
    private Reply pay(Call c) {
        JsonObject f = c.json();
        JsonObject o = ownOrder(c, str(f, "woCode"));
        JsonObject p = cashier(c, o, f);
        JsonObject round = currentRound(o);
        int spent = p.get("usedPoints").getAsInt();
        if (spent > 0) spendPoints(c, spent, "工单支付 " + str(o, "woCode"));
        if (!"NULL".equals(str(p, "selectedVoucherId"))) {
            usedVouchers.computeIfAbsent(c.user.userId, k -> new HashSet<>()).add(str(p, "selectedVoucherId"));
        }
        round.addProperty("payAmount", str(p, "paymentAmount"));
        round.addProperty("payAmountTime", now());
        round.addProperty("laborDiscountText", "1".equals(str(p, "useLaborDiscount")) ? "已使用" : "未使用");
        round.addProperty("laborDiscountLabel", str(p, "laborDiscountLabel"));
        round.addProperty("laborDiscountAmount", str(p, "laborDiscountAmount"));
        round.addProperty("voucherText", "NULL".equals(str(p, "selectedVoucherId")) ? "未使用" : "已使用");
        round.addProperty("voucherLabel", str(p, "voucherLabel"));
        round.addProperty("voucherAmount", str(p, "voucherAmount"));
        round.addProperty("pointsLabel", "积分抵扣");
        round.addProperty("pointsDeductAmount", str(p, "deductibleAmount"));
        round.addProperty("pointsDeductText", spent + "积分");
        round.addProperty("payAmountDetailedPoints", String.valueOf(spent));
        round.addProperty("payAmountDetailedPointsTime", now());
        round.addProperty("rescueMileageDiscountText", "1".equals(str(p, "useRescueMileageDiscount")) ? "已使用" : "未使用");
        round.addProperty("rescueMileageDiscountLabel", str(p, "rescueMileageDiscountLabel"));
        round.addProperty("rescueMileageDiscountAmount", str(p, "rescueMileageDiscountAmount"));
        o.add("statusCode", JsonNull.INSTANCE);
        o.addProperty("handOverTime", now());
        setState(o, TO_REVIEW, "待评价", 4, 4);
        return Reply.ok(null);
    }

    /** RequestReviewOrder {woCode, wholeStar 1..5, stationId}: the review goes to the station's reviews. */
    private Reply review(Call c) {
        JsonObject f = c.json();
        JsonObject o = ownOrder(c, str(f, "woCode"));
        if (o.get("woStatus").getAsInt() != TO_REVIEW) return Reply.error(500, "当前工单不能评价");
        int stars = f.has("wholeStar") ? f.get("wholeStar").getAsInt() : 0;
        if (stars < 1 || stars > 5) return Reply.error(500, "请选择评分");
        o.addProperty("wholeStar", String.valueOf(stars));
        o.addProperty("evaluateTime", now());
        o.addProperty("rateStatus", 1);
        setState(o, DONE, "已完成", 5, 5);
        JsonObject r = new JsonObject();
        r.addProperty("content", str(f, "content"));
        r.addProperty("date", LocalDate.now().format(DAY));
        r.addProperty("driverId", c.user.userId);
        r.addProperty("rate", stars);
        r.addProperty("userName", c.user.profile.has("name") ? c.user.profile.get("name").getAsString() : c.user.phone);
        r.addProperty("woCode", str(o, "woCode"));
        r.addProperty("headUrl", c.user.profile.has("headUrl") ? c.user.profile.get("headUrl").getAsString() : "");
        reviews.computeIfAbsent(str(o, "stationId"), k -> new ArrayList<>()).add(r);
        return Reply.ok(null);
    }

    /** RequestRescueWorkOrderTrajectory {woCode}: the rescue truck's reported positions and what they add up to. */
    private Reply trajectory(Call c) {
        JsonObject o = ownOrder(c, str(c.json(), "woCode"));
        if (o.get("woType").getAsInt() != RESCUE) return Reply.error(500, "非救援工单");
        JsonArray points = o.getAsJsonArray("trajectory");
        JsonObject t = new JsonObject();
        t.addProperty("woCode", str(o, "woCode"));
        t.add("trajectoryPoints", points);
        JsonObject st = station(str(o, "stationId"));
        t.addProperty("startAddress", str(st, "address"));
        t.addProperty("endAddress", str(o, "carLocation"));
        t.addProperty("sendToRepairName", str(st, "name"));
        t.addProperty("sendToRepairPhone", str(st, "telephone"));
        t.addProperty("startTimeLabel", "出发时间");
        t.addProperty("endTimeLabel", "到达时间");
        double meters = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            meters += 1000 * km(num(a, "latitude", 0), num(a, "longitude", 0), num(b, "latitude", 0), num(b, "longitude", 0));
        }
        t.addProperty("calculatedRescueMileageMeters", (int) Math.round(meters));
        t.addProperty("actualRescueMileageDisplay", String.format("%.1f公里", meters / 1000));
        if (!points.isEmpty()) {
            long depart = millis(str(points.get(0).getAsJsonObject(), "time"));
            long last = millis(str(points.get(points.size() - 1).getAsJsonObject(), "time"));
            t.addProperty("departTimeMs", depart);
            if (o.has("timeReceive")) t.addProperty("receiveTimeMs", millis(str(o, "timeReceive")));
            long seconds = ((o.has("timeReceive") ? millis(str(o, "timeReceive")) : last) - depart) / 1000;
            t.addProperty("calculatedRescueDurationSeconds", seconds);
            t.addProperty("actualRescueDurationDisplay", (seconds / 60) + "分钟");
            t.addProperty("routeSummary", str(st, "name") + " → " + str(o, "carLocation"));
        }
        t.addProperty("receiveAccountDisplay", str(o, "receiveAccount"));
        t.addProperty("actualReceiveLocation", str(o, "carLocation"));
        return Reply.ok(t);
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ------------------------------------------------------------------ work orders, the station's side

    private JsonObject order(String woCode) {
        JsonObject o = orders.get(woCode);
        if (o == null) throw new IllegalArgumentException("工单不存在 " + woCode);
        return o;
    }

    /** The station takes the order (rescue: the rescue truck sets out). */
    public void stationAccepts(String woCode, String account) {
        synchronized (server.state) {
            JsonObject o = order(woCode);
            if (o.get("woStatus").getAsInt() != NEW) throw new IllegalStateException("工单状态不对");
            o.addProperty("timeAccept", now());
            o.addProperty("receiveAccount", account);
            setState(o, ACCEPTED, o.get("woType").getAsInt() == RESCUE ? "救援车已出发" : "已接单", 1, 1);
        }
    }

    /** The rescue truck reports where it is (one trajectory point). */
    public void rescueTruckAt(String woCode, double lat, double lon) {
        synchronized (server.state) {
            JsonArray points = order(woCode).getAsJsonArray("trajectory");
            JsonObject p = new JsonObject();
            p.addProperty("index", points.size());
            p.addProperty("latitude", lat);
            p.addProperty("longitude", lon);
            p.addProperty("radius", 10.0);
            p.addProperty("time", now());
            points.add(p);
        }
    }

    /** The station has the truck (brought in, or reached by the rescue truck). */
    public void stationReceives(String woCode) {
        synchronized (server.state) {
            JsonObject o = order(woCode);
            o.addProperty("timeReceive", now());
            setState(o, ACCEPTED, "检查中", 2, 2);
        }
    }

    /**
     * The station adds a round of expenses for the user to confirm: each item {projectName, serviceType,
     * handlingMethod, laborCost, materialCost} (rescue item: projectType "3" with rescueDistanceKm,
     * rescueUnitPrice, rescueStaffCount, rescueStaffUnitPrice). Costs add up to the round's total.
     */
    public void stationAddsExpenses(String woCode, List<JsonObject> items) {
        synchronized (server.state) {
            JsonObject o = order(woCode);
            JsonArray current = o.getAsJsonArray("projectList");
            for (JsonElement old : current) o.getAsJsonArray("historyProjectList").add(old);
            JsonObject round = new JsonObject();
            JsonArray subs = new JsonArray();
            double total = 0;
            for (JsonObject item : items) {
                JsonObject sub = item.deepCopy();
                double cost;
                if ("3".equals(str(sub, "projectType"))) {
                    double car = num(sub, "rescueDistanceKm", 0) * num(sub, "rescueUnitPrice", 0);
                    double staff = num(sub, "rescueStaffCount", 0) * num(sub, "rescueStaffUnitPrice", 0);
                    sub.addProperty("rescueCarFee", money(car));
                    sub.addProperty("rescueStaffFee", money(staff));
                    sub.addProperty("rescueFee", money(car + staff));
                    cost = car + staff;
                } else {
                    cost = num(sub, "laborCost", 0) + num(sub, "materialCost", 0);
                }
                sub.addProperty("cost", money(cost));
                total += cost;
                subs.add(sub);
            }
            round.add("projectSubList", subs);
            round.addProperty("totalCost", money(total));
            round.addProperty("generationTime", now());
            round.addProperty("roundNo", o.getAsJsonArray("historyProjectList").size() + 1);
            for (String k : new String[]{"laborDiscountText", "laborDiscountLabel", "laborDiscountAmount", "voucherText", "voucherLabel",
                    "voucherAmount", "pointsLabel", "pointsDeductAmount", "pointsDeductText", "rescueMileageDiscountText",
                    "rescueMileageDiscountLabel", "rescueMileageDiscountAmount"}) {
                round.addProperty(k, "");
            }
            JsonArray now = new JsonArray();
            now.add(round);
            o.add("projectList", now);
            o.addProperty("statusCode", 10);
            setState(o, TO_CONFIRM, "待确认费用", 3, 3);
        }
    }

    // ------------------------------------------------------------------ manuals, videos, health check

    /** MaintenanceManualForm {appCode}: the operator's manuals (all when no code is given); type 1 is rich text, the others open from here. */
    private Reply manuals(Call c) {
        String code = str(c.json(), "appCode");
        JsonArray out = new JsonArray();
        for (JsonObject m : list("manuals")) {
            if (!code.isEmpty() && !code.equals(str(m, "appCode"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("manualId", str(m, "manualId"));
            item.addProperty("manualType", m.get("manualType").getAsInt());
            item.addProperty("manualTitle", str(m, "manualTitle"));
            item.addProperty("manualValue", m.get("manualType").getAsInt() == 1 ? str(m, "html") : c.url("/manuals/" + str(m, "manualId")));
            out.add(item);
        }
        return Reply.ok(out);
    }

    private Reply manualPage(Call c) {
        String id = c.path.substring("/manuals/".length());
        for (JsonObject m : list("manuals")) {
            if (str(m, "manualId").equals(id)) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + str(m, "manualTitle") + "</title></head><body><h3>"
                        + str(m, "manualTitle") + "</h3>" + str(m, "html") + "</body></html>";
                return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.status(404, "no manual " + id);
    }

    private JsonObject videoView(JsonObject v) {
        long id = v.get("id").getAsLong();
        v.addProperty("viewNum", v.has("viewNum") ? v.get("viewNum").getAsLong() + views.getOrDefault(id, 0L) : views.getOrDefault(id, 0L));
        for (JsonObject b : list("videoBrands")) {
            if (b.get("id").getAsLong() == v.get("brandId").getAsLong()) v.addProperty("brandName", str(b, "brandName"));
        }
        for (JsonObject t : list("videoTypes")) {
            if (t.get("typeId").getAsLong() == v.get("belongTypeId").getAsLong()) v.addProperty("belongTypeName", str(t, "typeName"));
        }
        return v;
    }

    private JsonObject video(long id) {
        for (JsonObject v : list("videos")) {
            if (v.get("id").getAsLong() == id) return videoView(v);
        }
        throw new IllegalArgumentException("视频不存在");
    }

    /** UsageVideoHomeRequest {brandId}: one block per video type with that brand's videos. */
    private Reply videoHome(Call c) {
        long brand = c.json().get("brandId").getAsLong();
        JsonArray blocks = new JsonArray();
        for (JsonObject t : list("videoTypes")) {
            JsonArray contents = new JsonArray();
            for (JsonObject v : list("videos")) {
                if (v.get("belongTypeId").getAsLong() == t.get("typeId").getAsLong() && (brand == 0 || v.get("brandId").getAsLong() == brand)) {
                    contents.add(videoView(v));
                }
            }
            if (contents.isEmpty()) continue;
            JsonObject b = new JsonObject();
            b.addProperty("typeId", t.get("typeId").getAsLong());
            b.addProperty("typeName", str(t, "typeName"));
            b.add("contentList", contents);
            blocks.add(b);
        }
        JsonObject home = new JsonObject();
        home.add("typeBlocks", blocks);
        return Reply.ok(home);
    }

    /** Search {keyword, pageNum, pageSize} or one type's videos (type >= 0, keyword optional): UsageVideoSearchResponse. */
    private Reply videoPage(Call c, long type) {
        JsonObject f = c.json();
        String key = str(f, "keyword").trim();
        if (type < 0 && key.isEmpty()) return Reply.error(500, "请输入搜索内容");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : list("videos")) {
            if (type >= 0 && v.get("belongTypeId").getAsLong() != type) continue;
            if (!key.isEmpty() && !str(v, "title").contains(key) && !str(v, "subTitle").contains(key)) continue;
            found.add(videoView(v));
        }
        int num = f.has("pageNum") ? f.get("pageNum").getAsInt() : 1, size = f.has("pageSize") ? f.get("pageSize").getAsInt() : 10;
        if (num < 1 || size < 1) throw new IllegalArgumentException("分页参数错误");
        JsonArray records = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(found.size(), num * size); i++) records.add(found.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.add("records", records);
        page.addProperty("total", found.size());
        return Reply.ok(page);
    }

    /** How often the app reported the video as watched. */
    public long viewsOf(long videoId) {
        synchronized (server.state) {
            return views.getOrDefault(videoId, 0L);
        }
    }

    private Reply reportView(Call c) {
        long id = c.json().get("id").getAsLong();
        video(id);
        views.merge(id, 1L, Long::sum);
        return Reply.ok(null);
    }

    /** The faults a car's telematics reports now (operator data "vehicleFaults" by VIN), described from "faultCodes". */
    private JsonArray faultsOf(JsonObject car) {
        JsonArray out = new JsonArray();
        JsonObject reported = data.has("vehicleFaults") ? data.getAsJsonObject("vehicleFaults") : new JsonObject();
        JsonArray codes = reported.has(str(car, "chassisNum")) ? reported.getAsJsonArray(str(car, "chassisNum")) : new JsonArray();
        long id = 1;
        for (JsonElement code : codes) {
            for (JsonObject known : list("faultCodes")) {
                if (!str(known, "faultCode").equals(code.getAsString())) continue;
                known.addProperty("id", id++);
                out.add(known);
            }
        }
        return out;
    }

    /** CarPhysicalExaminationRequest {carNumber, page_*}: each car with its last check; counts over all. */
    private Reply checkOverview(Call c) {
        JsonObject f = c.json();
        String key = str(f, "carNumber").trim();
        List<JsonObject> items = new ArrayList<>();
        int faultCars = 0, faults = 0;
        for (JsonObject car : c.user.cars) {
            if (!key.isEmpty() && !str(car, "carNumber").contains(key)) continue;
            JsonObject last = lastChecks.get(str(car, "carId"));
            int n = last == null ? 0 : last.get("faultNumber").getAsInt();
            if (n > 0) faultCars++;
            faults += n;
            JsonObject item = new JsonObject();
            item.addProperty("carId", str(car, "carId"));
            item.addProperty("carNum", str(car, "carNumber"));
            item.addProperty("lastPhyExaTime", last == null ? "" : str(last, "lastPhyExaTime"));
            item.addProperty("faultNumber", n);
            item.addProperty("hasNetwork", str(car, "hasNetwork"));
            item.addProperty("chassisNum", str(car, "chassisNum"));
            item.addProperty("powerType", str(car, "powerType"));
            items.add(item);
        }
        JsonObject page = Reply.page(items, f);
        page.remove("page");
        page.addProperty("carNumber", items.size());
        page.addProperty("faultCarNumber", faultCars);
        page.addProperty("faultNumber", faults);
        return Reply.ok(page);
    }

    /** CarPhysicalExaminationDetailRequest {carId, type}: type 0 the last check; otherwise a check now (againExa). */
    private Reply check(Call c) {
        JsonObject f = c.json();
        JsonObject car = ownCar(c, str(f, "carId"));
        JsonObject last = lastChecks.get(str(car, "carId"));
        JsonObject d = new JsonObject();
        if (f.has("type") && f.get("type").getAsInt() != 0) {
            JsonObject exa = new JsonObject();
            JsonArray list = faultsOf(car);
            exa.addProperty("faultNumber", list.size());
            exa.addProperty("lastPhyExaTime", now());
            exa.add("list", list);
            lastChecks.put(str(car, "carId"), exa);
            d.add("againExa", exa);
        }
        d.add("lastExa", last);
        return Reply.ok(d);
    }

    // ------------------------------------------------------------------ maintenance reminders and custom plans

    private int interval(String key, int otherwise) {
        JsonObject plan = data.has("maintenancePlan") ? data.getAsJsonObject("maintenancePlan") : new JsonObject();
        return plan.has(key) ? plan.get(key).getAsInt() : otherwise;
    }

    /** The car's next maintenance: due count, mileage left and the date, by the operator's interval. */
    private JsonObject nextMaintenance(JsonObject car, int ahead) {
        int every = interval("intervalKm", 20000), months = interval("intervalMonths", 6);
        double mileage = num(car, "mileage", 0);
        int done = (int) (mileage / every);
        LocalDate since = LocalDate.now();
        for (JsonObject o : orders.values()) {
            if (str(o, "carId").equals(str(car, "carId")) && o.get("woType").getAsInt() == MAINTENANCE && o.has("handOverTime")) {
                since = LocalDateTime.parse(str(o, "handOverTime"), TIME).toLocalDate();
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("carNumber", str(car, "carNumber"));
        n.addProperty("vin", str(car, "chassisNum"));
        n.addProperty("remainingMileage", (int) Math.round((long) (done + 1 + ahead) * every - mileage));
        n.addProperty("nextCount", String.valueOf(done + 1 + ahead));
        n.addProperty("nextDate", since.plusMonths((long) months * (ahead + 1)).format(DAY));
        n.addProperty("maintainType", "1");
        return n;
    }

    /** DrivingAssistantListRequest {page_number, page_size}: the next maintenance of each of the user's cars. */
    private Reply reminders(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : c.user.cars) out.add(nextMaintenance(car, 0));
        return Reply.ok(Reply.page(out, c.json()));
    }

    /** DrivingAssistantDetailRequest {carVin}: the car's mileage and its next three maintenances with their items. */
    private Reply reminderDetail(Call c) {
        JsonObject car = ownCarByVin(c, str(c.json(), "carVin"));
        JsonObject dto = new JsonObject();
        dto.addProperty("carNumber", str(car, "carNumber"));
        dto.addProperty("totalmileage", str(car, "mileage"));
        JsonArray items = new JsonArray();
        JsonObject plan = data.has("maintenancePlan") ? data.getAsJsonObject("maintenancePlan") : new JsonObject();
        for (int i = 0; i < 3; i++) {
            JsonObject n = nextMaintenance(car, i);
            n.addProperty("maintainType", 1);
            n.addProperty("itemsName", str(plan, "items"));
            items.add(n);
        }
        JsonObject details = new JsonObject();
        details.add("list", items);
        details.addProperty("page_total", 1);
        details.addProperty("total", items.size());
        JsonObject d = new JsonObject();
        d.add("carNewMaintainDTO", dto);
        d.add("maintainDetailsDTO", details);
        return Reply.ok(d);
    }

    private JsonObject ownPlan(Call c) {
        JsonObject p = plans.get(str(c.json(), "maintainId"));
        if (p == null || !str(p, "userId").equals(c.user.userId)) throw new IllegalArgumentException("保养方案不存在");
        return p;
    }

    /** AddCustomMaintenanceRequest: a plan on one of the user's cars with items of the operator's list. */
    private Reply addPlan(Call c) {
        JsonObject f = c.json();
        JsonObject car = ownCar(c, need(f, "carId", "请选择车辆"));
        String name = need(f, "maintainName", "请输入保养名称");
        String type = need(f, "maintainType", "请选择提醒方式");
        String value = need(f, "maintainDescribe", "1".equals(type) ? "请输入提醒里程" : "请选择提醒时间");
        JsonArray items = new JsonArray();
        for (String id : need(f, "maintainItemIdList", "请选择保养项目").split(",")) {
            JsonObject found = null;
            for (JsonObject item : list("maintainItems")) {
                if (str(item, "maintainItemId").equals(id.trim())) found = item;
            }
            if (found == null) return Reply.error(500, "保养项目不存在");
            JsonObject i = new JsonObject();
            i.addProperty("maintainItemName", str(found, "maintainItemName"));
            items.add(i);
        }
        JsonObject p = new JsonObject();
        String id = "M" + server.state.nextId();
        p.addProperty("maintainId", id);
        p.addProperty("userId", c.user.userId);
        p.addProperty("maintainName", name);
        p.addProperty("maintainType", type);
        p.addProperty("maintainDescribe", value);
        p.addProperty("remarks", str(f, "remarks"));
        p.addProperty("carId", str(car, "carId"));
        p.addProperty("carNumber", str(car, "carNumber"));
        p.addProperty("vin", str(car, "chassisNum"));
        p.add("maintainItemList", items);
        plans.put(id, p);
        return Reply.ok(null);
    }

    /** The plan as the list shows it; maintainStatus "1" once the mileage or the date it names is reached. */
    private Reply planList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : plans.values()) {
            if (!str(p, "userId").equals(c.user.userId)) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"maintainId", "maintainName", "maintainType", "maintainDescribe", "carId", "carNumber", "vin"}) {
                item.addProperty(k, str(p, k));
            }
            item.addProperty("maintainItemCount", String.valueOf(p.getAsJsonArray("maintainItemList").size()));
            boolean due;
            JsonObject car = null;
            for (JsonObject cc : c.user.cars) if (str(cc, "carId").equals(str(p, "carId"))) car = cc;
            if ("1".equals(str(p, "maintainType"))) {
                due = car != null && num(car, "mileage", 0) >= num(p, "maintainDescribe", Double.MAX_VALUE);
            } else {
                String when = str(p, "maintainDescribe");
                due = when.length() >= 10 && !LocalDate.parse(when.substring(0, 10), DAY).isAfter(LocalDate.now());
            }
            item.addProperty("maintainStatus", due ? "1" : "0");
            out.add(0, item);
        }
        return Reply.ok(Reply.page(out, c.json()));
    }

    private JsonObject planInfo(JsonObject p) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"maintainId", "maintainDescribe", "maintainType", "carNumber", "remarks"}) d.addProperty(k, str(p, k));
        d.add("maintainItemList", p.getAsJsonArray("maintainItemList"));
        return d;
    }

    // ------------------------------------------------------------------ spare parts, data top-up

    /** SparePartQueryRequest {searchType 0 code / 1 name, searchInfo, lon, lat, page_*}: stock nearest first. */
    private Reply spareParts(Call c) {
        JsonObject f = c.json();
        String key = str(f, "searchInfo").trim();
        if (key.isEmpty()) return Reply.error(500, "请输入查询内容");
        boolean byName = "1".equals(str(f, "searchType"));
        double lat = num(f, "lat", 0), lon = num(f, "lon", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject part : list("spareParts")) {
            String field = byName ? str(part, "sparePartName") : str(part, "sparePartCode");
            if (!(byName ? field.contains(key) : field.toUpperCase().startsWith(key.toUpperCase()))) continue;
            double d = km(lat, lon, num(part, "latitude", 0), num(part, "longitude", 0));
            part.addProperty("distance", String.format("%.1fkm", d));
            part.addProperty("sortKm", d);
            found.add(part);
        }
        found.sort(Comparator.comparingDouble(p -> p.get("sortKm").getAsDouble()));
        for (JsonObject p : found) p.remove("sortKm");
        JsonObject page = Reply.page(found, f);
        page.remove("page");
        return Reply.ok(page);
    }

    /** {phone, vin, loginType, appToken}: the top-up page of one of the user's cars. */
    private Reply dataTopUp(Call c) {
        JsonObject f = c.json();
        if (!c.user.token.equals(str(f, "appToken"))) return Reply.error(509, "Token已过期");
        JsonObject car = ownCarByVin(c, str(f, "vin"));
        JsonObject d = new JsonObject();
        d.addProperty("url", c.url("/h5/dataRecharge?vin=" + str(car, "chassisNum") + "&phone=" + str(f, "phone")));
        d.addProperty("requestId", String.valueOf(server.state.nextId()));
        return Reply.ok(d);
    }

    /** The used-truck market page (二手车): the operator's listings (data "usedCars"). */
    private Reply usedCarPage(Call c) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>二手车</title></head><body><h3>二手车</h3><ul>");
        for (JsonObject car : list("usedCars")) {
            html.append("<li>").append(str(car, "name")).append(" ").append(str(car, "mileage")).append("公里 ")
                    .append(str(car, "price")).append("万元</li>");
        }
        html.append("</ul></body></html>");
        return Reply.bytes("text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** ETC tokens the SSO login gave out, with the mobile number each was given for. */
    private final Map<String, String> etcTokens = new HashMap<>();

    /**
     * The ETC vendor's SSO {clientId, clientSecret, mobile, channel}: a token for a client the operator
     * registered (data "etcClients"); the vendor's own envelope {code, msg, data}.
     */
    private Reply etcLogin(Call c) {
        JsonObject f = c.json();
        JsonObject reply = new JsonObject();
        boolean known = false;
        for (JsonObject client : list("etcClients")) {
            known |= str(client, "clientId").equals(str(f, "clientId")) && str(client, "clientSecret").equals(str(f, "clientSecret"));
        }
        if (!known) {
            reply.addProperty("code", 401);
            reply.addProperty("msg", "客户端认证失败");
        } else if (!str(f, "mobile").matches("1\\d{10}")) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "手机号格式错误");
        } else {
            String token = server.state.newToken();
            etcTokens.put(token, str(f, "mobile"));
            JsonObject d = new JsonObject();
            d.addProperty("token", token);
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
            reply.add("data", d);
        }
        return Reply.json(reply.toString());
    }

    private Reply etcPage(Call c) {
        String mobile = etcTokens.get(c.query.getOrDefault("token", ""));
        if (mobile == null) return Reply.status(401, "token invalid");
        String html = "<html><head><meta charset=\"utf-8\"><title>ETC</title></head><body><h3>ETC办理</h3><p>" + mobile
                + "</p><p>渠道 " + c.query.getOrDefault("orderChannel", "") + "</p></body></html>";
        return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply dataTopUpPage(Call c) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>流量充值</title></head><body><h3>流量充值</h3><p>VIN ")
                .append(c.query.getOrDefault("vin", "")).append("</p><ul>");
        for (JsonObject plan : list("dataPlans")) {
            html.append("<li>").append(str(plan, "name")).append(" ").append(str(plan, "price")).append("元</li>");
        }
        html.append("</ul></body></html>");
        return Reply.bytes("text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ freight board

    private Reply dictionary(Call c) {
        String type = c.query.getOrDefault("dataType", "");
        JsonObject dict = data.has("sysDict") ? data.getAsJsonObject("sysDict") : new JsonObject();
        JsonArray out = new JsonArray();
        if (dict.has(type)) {
            int id = 1;
            for (JsonElement e : dict.getAsJsonArray(type)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("dataType", type);
                item.addProperty("id", id);
                item.addProperty("sortNum", id++);
                out.add(item);
            }
        }
        return Reply.ok(out);
    }

    private static final String[] GOODS_FIELDS = {"boxLengthCode", "boxLengthCodeStr", "boxTypeCode", "boxTypeCodeStr", "content",
            "deilverPhone", "deliverArea", "deliverAreaStr", "deliverCity", "deliverCityStr", "deliverInfo", "deliverProvince",
            "deliverProvinceStr", "endDeliverTime", "goodsInfo", "methodPackingStr", "receiptArea", "receiptAreaStr", "receiptCity",
            "receiptCityStr", "receiptInfo", "receiptPhone", "receiptProvince", "receiptProvinceStr", "receiptTime",
            "someBrandsVisibleStr", "startDeliverTime"};
    private static final String[] TRUCK_FIELDS = {"boxLengthCode", "boxLengthCodeStr", "boxTypeCode", "boxTypeCodeStr", "endFreeTime",
            "endFreeWeek", "goodsNotPulled", "locationArea", "locationAreaStr", "locationCity", "locationCityStr", "locationInfo",
            "locationProvince", "locationProvinceStr", "seekArea", "seekAreaStr", "seekCity", "seekCityStr", "seekInfo",
            "seekProvince", "seekProvinceStr", "startFreeTime", "startFreeWeek"};

    /** Publish or edit (PublishGoodsRequest type 0 / PublishCarRequest type 1); an edit keeps the post's state. */
    private Reply post(Call c, int type, boolean edit) {
        JsonObject f = c.json();
        JsonObject p;
        if (edit) {
            p = post(str(f, "id"));
            if (p.get("createUser").getAsLong() != c.user.id) return Reply.error(500, "只能编辑自己发布的信息");
        } else {
            p = new JsonObject();
        }
        if (type == 0) {
            need(f, "goodsInfo", "请输入货物名称");
            need(f, "deliverProvince", "请选择装货地");
            need(f, "receiptProvince", "请选择卸货地");
            for (String phone : new String[]{"deilverPhone", "receiptPhone"}) {
                if (!str(f, phone).isEmpty() && !str(f, phone).matches("1\\d{10}")) return Reply.error(500, "手机号格式错误");
            }
            for (String k : GOODS_FIELDS) p.addProperty(k, str(f, k));
            p.addProperty("freight", num(f, "freight", 0));
            p.addProperty("totalVolume", num(f, "totalVolume", 0));
            p.addProperty("totalWeight", num(f, "totalWeight", 0));
            p.addProperty("methodPacking", (int) num(f, "methodPacking", 0));
            p.addProperty("someBrandsVisible", (int) num(f, "someBrandsVisible", 0));
        } else {
            need(f, "locationProvince", "请选择车辆所在地");
            need(f, "seekProvince", "请选择期望去向");
            if (c.user.cars.isEmpty()) return Reply.error(500, "请先绑定车辆");
            for (String k : TRUCK_FIELDS) p.addProperty(k, str(f, k));
            p.addProperty("loadCapacity", num(f, "loadCapacity", 0));
            p.addProperty("loadCapacityVolume", num(f, "loadCapacityVolume", 0));
        }
        p.addProperty("type", type);
        p.addProperty("updateTime", now());
        p.addProperty("updateUser", c.user.id);
        if (!edit) {
            long id = nextPostId++;
            p.addProperty("id", id);
            p.addProperty("createUser", c.user.id);
            p.addProperty("createUserStr", c.user.profile.has("name") ? c.user.profile.get("name").getAsString() : c.user.phone);
            p.addProperty("createPhone", c.user.phone);
            p.addProperty("createTime", now());
            p.addProperty("currentFlag", 0);
            p.addProperty("delFlag", 0);
            p.addProperty("receiptGoodsUser", 0);
            p.addProperty("userUrl", c.user.profile.has("headUrl") ? c.user.profile.get("headUrl").getAsString() : "");
            posts.put(id, p);
        }
        return Reply.ok(null);
    }

    private JsonObject post(String id) {
        JsonObject p;
        try {
            p = posts.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || p.get("delFlag").getAsInt() != 0) throw new IllegalArgumentException("信息不存在或已删除");
        return p;
    }

    /** The post as this caller sees it (collectFlag is theirs). */
    private JsonObject view(Call c, JsonObject p) {
        JsonObject v = p.deepCopy();
        String me = c.user == null ? "" : c.user.userId;
        v.addProperty("collectFlag", collectors.getOrDefault(p.get("id").getAsLong(), Set.of()).contains(me) ? 1 : 0);
        return v;
    }

    private static int intQuery(Call c, String name, int otherwise) {
        String v = c.query.getOrDefault(name, "");
        if (v.isEmpty()) return otherwise;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数错误 " + name);
        }
    }

    private Reply records(Call c, List<JsonObject> items, String pageName, String sizeName) {
        return Reply.ok(records(c, items, intQuery(c, pageName, 1), intQuery(c, sizeName, 10)));
    }

    private JsonObject records(Call c, List<JsonObject> items, int page, int size) {
        if (page < 1 || size < 1) throw new IllegalArgumentException("分页参数错误");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(view(c, items.get(i)));
        JsonObject r = new JsonObject();
        r.add("records", out);
        r.addProperty("total", items.size());
        r.addProperty("size", size);
        r.addProperty("current", page);
        r.addProperty("pages", (items.size() + size - 1) / size);
        return r;
    }

    private static boolean matches(Call c, JsonObject p, String... fields) {
        for (String k : fields) {
            String want = c.query.getOrDefault(k, "");
            if (!want.isEmpty() && !want.equals(str(p, k))) return false;
        }
        return true;
    }

    /** True when two comma lists share an entry (lengths are asked by id or by name). */
    private static boolean overlaps(String wanted, String have) {
        Set<String> mine = new HashSet<>(List.of(have.split(",")));
        for (String w : wanted.split(",")) if (!w.isEmpty() && mine.contains(w)) return true;
        return false;
    }

    /** The board: posts waiting for a taker, newest first, by type, box type and length, and places. */
    private Reply board(Call c) {
        List<JsonObject> out = new ArrayList<>();
        String type = c.query.getOrDefault("type", ""), lengths = c.query.getOrDefault("lengthStr", "");
        for (JsonObject p : posts.values()) {
            if (p.get("delFlag").getAsInt() != 0 || p.get("currentFlag").getAsInt() != 0) continue;
            if (!type.isEmpty() && !type.equals(str(p, "type"))) continue;
            if (!matches(c, p, "boxTypeCode", "deliverProvince", "deliverCity", "deliverArea", "receiptProvince", "receiptCity", "receiptArea")) continue;
            if (!lengths.isEmpty() && !overlaps(lengths, str(p, "boxLengthCode")) && !overlaps(lengths, str(p, "boxLengthCodeStr"))) continue;
            out.add(0, p);
        }
        return records(c, out, "page", "size");
    }

    /** The caller's own posts (type, shelfFlag = state) or, with receiptGoodsUserType 1, the orders they took. */
    private Reply myPosts(Call c) {
        boolean taken = "1".equals(c.query.getOrDefault("receiptGoodsUserType", ""));
        String type = c.query.getOrDefault("type", ""), flag = c.query.getOrDefault("shelfFlag", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (p.get("delFlag").getAsInt() != 0) continue;
            long owner = taken ? p.get("receiptGoodsUser").getAsLong() : p.get("createUser").getAsLong();
            if (owner != c.user.id) continue;
            if (!type.isEmpty() && !type.equals(str(p, "type"))) continue;
            if (!flag.isEmpty() && !flag.equals(str(p, "currentFlag"))) continue;
            out.add(0, p);
        }
        return records(c, out, "page", "size");
    }

    /** Posts whose owner turned down this caller as taker. */
    private Reply myRejected(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (p.get("delFlag").getAsInt() == 0 && rejected.getOrDefault(p.get("id").getAsLong(), Set.of()).contains(c.user.userId)) out.add(0, p);
        }
        return records(c, out, "pageNum", "pageSize");
    }

    /** currentFlag 0 on the shelf, 1 off it, 3 deleted: the owner's own post, not while an order is pending. */
    private Reply shelf(Call c) {
        JsonObject p = post(c.query.getOrDefault("vehicleCargoMutualAidId", ""));
        if (p.get("createUser").getAsLong() != c.user.id) return Reply.error(500, "只能操作自己发布的信息");
        int flag = intQuery(c, "currentFlag", -1);
        if (p.get("currentFlag").getAsInt() == 4) return Reply.error(500, "有待确认的接单，请先处理");
        switch (flag) {
            case 0, 1 -> p.addProperty("currentFlag", flag);
            case 3 -> p.addProperty("delFlag", 1);
            default -> {
                return Reply.error(500, "状态错误");
            }
        }
        p.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    /** takeOrders?id: another user takes a post that is on the shelf; it then waits for the owner (4). */
    private Reply take(Call c) {
        JsonObject p = post(c.query.getOrDefault("id", ""));
        if (p.get("createUser").getAsLong() == c.user.id) return Reply.error(500, "不能接自己发布的单");
        if (p.get("currentFlag").getAsInt() != 0) return Reply.error(500, "该信息已被接单或已下架");
        p.addProperty("currentFlag", 4);
        p.addProperty("receiptGoodsUser", c.user.id);
        p.addProperty("receiptGoodsPhone", c.user.phone);
        return Reply.ok(null);
    }

    private static void clearTaker(JsonObject p) {
        p.addProperty("currentFlag", 0);
        p.addProperty("receiptGoodsUser", 0);
        p.addProperty("receiptGoodsPhone", "");
    }

    /** cancelTakeOrders?id: the taker withdraws while the owner has not answered. */
    private Reply cancelTake(Call c) {
        JsonObject p = post(c.query.getOrDefault("id", ""));
        if (p.get("receiptGoodsUser").getAsLong() != c.user.id || p.get("currentFlag").getAsInt() != 4) {
            return Reply.error(500, "没有可取消的接单");
        }
        clearTaker(p);
        return Reply.ok(null);
    }

    /** rejectTakeOrders {currentFlag 6 agree / 0 turn down, id}: the owner answers the taker. */
    private Reply answerTaker(Call c) {
        JsonObject f = c.json();
        JsonObject p = post(str(f, "id"));
        if (p.get("createUser").getAsLong() != c.user.id) return Reply.error(500, "只能处理自己发布的信息");
        if (p.get("currentFlag").getAsInt() != 4) return Reply.error(500, "没有待确认的接单");
        switch (str(f, "currentFlag")) {
            case "6" -> p.addProperty("currentFlag", 6);
            case "0" -> {
                rejected.computeIfAbsent(p.get("id").getAsLong(), k -> new HashSet<>()).add(String.valueOf(p.get("receiptGoodsUser").getAsLong()));
                clearTaker(p);
            }
            default -> {
                return Reply.error(500, "状态错误");
            }
        }
        p.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    /** {collectFlag 1 collect / 0 not, vehicleCargoMutualAidId}. */
    private Reply collect(Call c) {
        JsonObject f = c.json();
        JsonObject p = post(str(f, "vehicleCargoMutualAidId"));
        Set<String> who = collectors.computeIfAbsent(p.get("id").getAsLong(), k -> new HashSet<>());
        switch (str(f, "collectFlag")) {
            case "1" -> who.add(c.user.userId);
            case "0" -> who.remove(c.user.userId);
            default -> {
                return Reply.error(500, "参数错误");
            }
        }
        return Reply.ok(null);
    }

    /** AES RequestPageSize {page, size}: the page of the caller's collected posts, AES-encrypted under the app's key. */
    private Reply myCollected(Call c) throws Exception {
        JsonObject f = c.aesJson();
        JsonObject page = records(c, collectedBy(c.user.userId), (int) num(f, "page", 1), (int) num(f, "size", 10));
        return Reply.ok(MineRoutes.aes(page.toString(), Call.AES_KEY));
    }

    /** Posts the user collected (for the collection list), newest post first. */
    public List<JsonObject> collectedBy(String userId) {
        synchronized (server.state) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : posts.values()) {
                if (p.get("delFlag").getAsInt() == 0 && collectors.getOrDefault(p.get("id").getAsLong(), Set.of()).contains(userId)) out.add(0, p);
            }
            return out;
        }
    }
}
