// Stand-in backend, car tab: the user's cars (detail, live state, remote-control permissions), remote control
// over the network (each command is recorded and changes the state user/carStateDetail then reports), the
// SM2-signed remote control with the keys pki/confirm issues, the control password, banners, service notices,
// mileage points, the real-name page, Bluetooth control records and vehicle software upgrades (OTA).
// The vehicles themselves (model, permissions, first state, software) are operator data: data.json "vehicles".
package standin;

import static standin.Call.str;
import static standin.StandInServer.CTL;
import static standin.StandInServer.DRV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class CarRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StandInServer, CarRoutes> BY_SERVER = new WeakHashMap<>();
    /** The signed remote control's address: CaConfig.basePath ("/api") + "/control/remoteControl/". */
    private static final String CA = "/api/control/remoteControl/";
    /** OTA progress events (upgradeStatus, processType, result) a running upgrade reports, one per query. */
    private static final int[][] OTA_STAGES = {
            {221, 1, -1}, {211, -1, -1}, {213, -1, 0}, {214, -1, 0}, {215, 50, -1}, {215, 100, -1}, {216, -1, 0}, {221, 0, 0}};

    /** One remote command as the server received it. */
    public static final class Command {
        public final String requestId, vin, kind, action, userId;
        public final String time = LocalDateTime.now().format(TIME);
        /** False when the car refused it (signature not valid); the result poll then answers 718. */
        public final boolean accepted;

        Command(String requestId, String vin, String kind, String action, String userId, boolean accepted) {
            this.requestId = requestId;
            this.vin = vin;
            this.kind = kind;
            this.action = action;
            this.userId = userId;
            this.accepted = accepted;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private long nextCarId = 1;
    /** Live state of each vehicle by VIN (the fields of KTVehicleStateDetailData), from data.json first. */
    private final Map<String, JsonObject> live = new HashMap<>();
    /** Software version installed in each vehicle by VIN. */
    private final Map<String, String> software = new HashMap<>();
    /** Every remote command in the order received. */
    public final List<Command> commands = new ArrayList<>();
    private final Map<String, Command> byRequestId = new HashMap<>();
    /** Bluetooth control records the app reported: {result, type, vin, userId, time}. */
    public final List<JsonObject> bluetoothRecords = new ArrayList<>();
    /** Location permission expiry by userId + ":" + vin. */
    private final Map<String, String> locationPermission = new HashMap<>();
    /** Read service notices by userId. */
    private final Map<String, Set<Integer>> readNotices = new HashMap<>();
    /** Mileage already turned into points by userId + ":" + vin, and each user's points. */
    private final Map<String, BigInteger> claimedMileage = new HashMap<>();
    public final Map<String, Integer> points = new HashMap<>();
    /** PKI: devices registered, applied and the key pair issued to each by pki/confirm. */
    private final Set<String> registered = new HashSet<>(), applied = new HashSet<>();
    private final Map<String, String> issuedPublicKeys = new HashMap<>();
    /** OTA: one session per upgrade the user confirmed, by sessionId; declined task ids by VIN. */
    private final Map<String, JsonObject> otaSessions = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> declined = new HashMap<>();
    private final Map<String, List<JsonObject>> otaRecords = new HashMap<>();

    private CarRoutes(StandInServer server) {
        this.server = server;
    }

    /** The car routes of a running server (for tests that check what the server holds). */
    public static CarRoutes of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    static void register(StandInServer s) {
        CarRoutes r = new CarRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        s.on("POST", DRV + "user/carDetail", true, r::carDetail);
        s.on("POST", DRV + "user/carStateDetail", true, r::carStateDetail);
        s.on("GET", DRV + "user/getCarRemotePermission", true, c -> Reply.ok(r.vehicle(r.userCar(c, "carId", c.query.get("carId"))).get("permissions")));
        s.on("POST", DRV + "v2/user/bluetoothKey/shareWithMe/carDetail", true, r::sharedCarDetail);
        s.on("POST", DRV + "getBannerInfo", false, r::banners);
        s.on("POST", DRV + "v2/remoteOpcode", true, r::remoteOpcode);
        s.on("POST", DRV + "queryNotificationMsg", true, r::queryNotice);
        s.on("POST", DRV + "readNotificationMsg", true, r::readNotice);
        s.on("POST", DRV + "queryMileageIntegralStatus", true, r::mileagePointsStatus);
        s.on("POST", DRV + "addMileageIntegral", true, r::addMileagePoints);
        s.on("POST", DRV + "userAuth/getH5ByVin", true, r::realNamePage);
        s.on("GET", "/h5/realname", false, c -> Reply.bytes("text/html;charset=utf-8",
                ("<html><body><h3>实名认证</h3><p>VIN " + c.query.getOrDefault("vin", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        s.on("POST", DRV + "bluetoothCarControlRecords", true, r::bluetoothRecord);
        s.on("GET", DRV + "user/car/locationPermission/query", true, r::locationPermissionQuery);
        s.on("GET", DRV + "user/car/locationPermission/enable", true, r::locationPermissionEnable);
        // remote control over the network
        s.on("POST", CTL + "rc/control/door", true, c -> r.control(c, "door"));
        s.on("POST", CTL + "rc/control/window", true, c -> r.control(c, "window"));
        s.on("POST", CTL + "rc/control/findCar", true, c -> r.control(c, "findCar"));
        s.on("POST", CTL + "rc/control/ac/model", true, c -> r.control(c, "acModel"));
        s.on("POST", CTL + "rc/control/ac/switch", true, c -> r.control(c, "acSwitch"));
        s.on("POST", CTL + "rc/control/result", true, r::controlResult);
        // PKI certificates and the SM2-signed remote control
        s.on("POST", CTL + "pki/register", false, r::pkiRegister);
        s.on("POST", CTL + "pki/apply", false, r::pkiApply);
        s.on("POST", CTL + "pki/confirm", false, r::pkiConfirm);
        s.on("POST", CA + "remoteControlSeek", true, r::signedControl);
        s.on("POST", CA + "callBackMessage", true, r::signedControlResult);
        // vehicle software upgrade
        s.on("GET", DRV + "otaUpgrade/detail", true, r::otaDetail);
        s.on("GET", DRV + "otaUpgrade/otaConfirmAppointment", true, r::otaAppointment);
        s.on("POST", DRV + "otaUpgrade/upgrade", true, r::otaUpgrade);
        s.on("GET", DRV + "otaUpgrade/otaconfirmRsp", true, r::otaConfirmReply);
        s.on("GET", DRV + "otaUpgrade/otaconfirmOp", true, r::otaProgress);
        s.on("GET", DRV + "otaUpgrade/notUpgrade", true, r::otaDecline);
        s.on("GET", DRV + "otaUpgrade/cancelAppointment", true, r::otaCancelAppointment);
        s.on("GET", DRV + "otaUpgrade/getOtaUpgradeRecord", true, c -> Reply.ok(r.otaRecords.getOrDefault(c.query.getOrDefault("vin", ""), List.of())));
    }

    // ---------------------------------------------------------------- cars

    /**
     * The operator's vehicle of this VIN (data.json "vehicles"); a truck bound by the user that the operator does
     * not list (user/car/addByVin) is a vehicle without remote functions, made from its CarsItem.
     */
    private JsonObject vehicle(String vin) {
        JsonArray vehicles = server.state.data.getAsJsonArray("vehicles");
        if (vehicles != null) {
            for (JsonElement e : vehicles) {
                if (str(e.getAsJsonObject(), "vin").equalsIgnoreCase(vin)) return e.getAsJsonObject();
            }
        }
        for (User u : server.state.usersByPhone.values()) {
            for (JsonObject car : u.cars) {
                if (str(car, "chassisNum").equalsIgnoreCase(vin)) return unlistedVehicle(car);
            }
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    private JsonObject unlistedVehicle(JsonObject car) {
        JsonObject v = new JsonObject();
        v.addProperty("vin", str(car, "chassisNum"));
        for (String key : new String[]{"carNumber", "carSeriesName", "hasNetwork", "powerType"}) v.addProperty(key, str(car, key));
        for (String key : new String[]{"carType", "vehicleType", "manufacturer"}) v.add(key, car.get(key));
        v.addProperty("carModelCode", "");
        v.addProperty("gatewayType", 0);
        v.addProperty("cardType", 0);
        v.addProperty("ttoo", 0);
        v.addProperty("d2516Flag", 0);
        v.addProperty("softwareVersion", "");
        JsonObject permissions = new JsonObject();
        for (String key : new String[]{"appointmentCharging", "appointmentHeating", "remoteLock", "remoteWindow", "findCar",
                "remoteAirConditioning", "unlocking", "locking", "searchCar", "openWindow", "closeWindow", "remoteSpeedLimit",
                "dcChargingRate", "coldCar", "ota"}) {
            permissions.addProperty(key, 1);
        }
        permissions.addProperty("ttoo", 0);
        v.add("permissions", permissions);
        JsonObject state = new JsonObject();
        state.addProperty("mileage", str(car, "mileage").isEmpty() ? "0" : str(car, "mileage"));
        v.add("state", state);
        return v;
    }

    private JsonObject vehicle(JsonObject car) {
        return vehicle(str(car, "chassisNum"));
    }

    /**
     * Binds the operator's vehicle of this VIN to the user as a CarsItem (as when the truck is bound to the
     * account, e.g. on another phone) and returns the item.
     */
    public JsonObject bindCar(User user, String vin) {
        synchronized (server.state) {
            JsonObject v = vehicle(vin);
            for (JsonObject car : user.cars) {
                if (str(car, "chassisNum").equalsIgnoreCase(vin)) return car;
            }
            JsonObject car = new JsonObject();
            long id = nextCarId++;
            car.addProperty("agreementCar", false);
            car.addProperty("carId", "car" + server.state.nextId());
            car.addProperty("carNumber", str(v, "carNumber"));
            car.addProperty("carSeriesName", str(v, "carSeriesName"));
            car.addProperty("carType", v.get("carType").getAsInt());
            car.addProperty("chassisNum", str(v, "vin"));
            car.addProperty("carVin", str(v, "vin"));
            car.addProperty("createOrderStatus", false);
            car.addProperty("extInfoOk", "1");
            car.addProperty("hasNetwork", str(v, "hasNetwork"));
            car.addProperty("mileage", str(state(vin), "mileage"));
            car.addProperty("orderStatus", false);
            car.addProperty("photoUrl", "");
            car.addProperty("powerType", str(v, "powerType"));
            car.addProperty("role", 0);
            car.addProperty("speed", "0");
            car.addProperty("status", 0);
            car.addProperty("vehicleType", v.get("vehicleType").getAsInt());
            car.addProperty("id", id);
            car.addProperty("bluetoothStatus", 0);
            car.addProperty("portable", 0);
            car.addProperty("bluetoothLevel", 0);
            car.addProperty("appDigitalKey", 0);
            car.addProperty("manufacturer", v.get("manufacturer").getAsInt());
            user.cars.add(car);
            return car;
        }
    }

    /** The live state of a vehicle, made from the operator's first state on first use. */
    public JsonObject state(String vin) {
        synchronized (server.state) {
            return live.computeIfAbsent(vin.toUpperCase(), k -> vehicle(k).getAsJsonObject("state").deepCopy());
        }
    }

    /**
     * The user's truck whose [field] (carId, chassisNum) is [value]: one bound to the account, or one whose key is
     * shared with the user and still valid (a copy of the shared row, role 1).
     */
    private JsonObject userCar(Call c, String field, String value) {
        for (JsonObject car : c.user.cars) {
            if (str(car, field).equalsIgnoreCase(value)) return car;
        }
        for (JsonObject shared : c.user.sharedWithMe) {
            if (str(shared, field).equalsIgnoreCase(value) && shared.get("status").getAsInt() == 0) {
                JsonObject car = shared.deepCopy();
                car.addProperty("role", 1);
                return car;
            }
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    private JsonObject ownCarByVin(Call c, String vin) {
        for (JsonObject car : c.user.cars) {
            if (str(car, "chassisNum").equalsIgnoreCase(vin)) return car;
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    /** RequestUserCarDetail {carId}: UserCarDetail from the vehicle and its live state. */
    private Reply carDetail(Call c) {
        JsonObject car = userCar(c, "carId", str(c.json(), "carId"));
        JsonObject v = vehicle(car);
        String vin = str(car, "chassisNum");
        JsonObject s = state(vin);
        JsonObject d = new JsonObject();
        d.add("carId", car.get("carId"));
        for (String key : new String[]{"carNumber", "carSeriesName", "carModelCode", "hasNetwork", "carTypePicture"}) {
            d.addProperty(key, str(v, key));
        }
        for (String key : new String[]{"carType", "vehicleType", "gatewayType", "cardType", "d2516Flag", "ttoo"}) {
            d.add(key, v.get(key));
        }
        d.addProperty("chassisNum", vin);
        d.addProperty("vin", vin);
        d.addProperty("role", car.get("role").getAsInt());
        d.add("jurisdiction", new JsonArray());
        d.addProperty("mileage", str(s, "mileage"));
        d.addProperty("totalMileage", str(s, "mileage"));
        d.addProperty("accumulatedMileage", str(s, "mileage"));
        for (String key : new String[]{"remainingMileage", "remainingSOC", "chargingStatus", "location", "lat", "lon", "speed", "rotation",
                "fuelPercent", "ureaLevel", "coolingWaterTem", "mileageEngine"}) {
            if (s.has(key)) d.add(key, s.get(key));
        }
        d.addProperty("airState", "1".equals(str(s, "airState")) ? 1 : 0);
        d.add("airModelState", s.get("airModelState"));
        d.addProperty("carLock", "1".equals(str(s, "lLockState")) && "1".equals(str(s, "rLockState")) ? 1 : 0);
        d.addProperty("carWindow", "1".equals(str(s, "lWindowState")) || "1".equals(str(s, "rWindowState")) ? 1 : 0);
        d.addProperty("onlineStatus", 1);
        d.addProperty("gpsDate", LocalDateTime.now().format(TIME));
        return Reply.ok(d);
    }

    /** KTVehicleStateDetailRequest {vin, gatewayType}: the vehicle's live state. */
    private Reply carStateDetail(Call c) {
        String vin = str(c.json(), "vin");
        userCar(c, "chassisNum", vin);
        return Reply.ok(state(vin));
    }

    /** RequestCarControlDetail {carId, id}: the key rights of a car shared with the user, or null for the user's own. */
    private Reply sharedCarDetail(Call c) {
        JsonObject body = c.json();
        for (JsonObject shared : c.user.sharedWithMe) {
            if (str(shared, "carId").equals(str(body, "carId"))) return Reply.ok(shared);
        }
        return Reply.ok(null);
    }

    /** RequestUserBannerInfo {appType, bannerType}: the operator's car-tab banners of that app and type. */
    private Reply banners(Call c) {
        JsonObject body = c.json();
        JsonArray list = new JsonArray();
        JsonArray all = server.state.data.getAsJsonArray("carBanners");
        if (all != null) {
            for (JsonElement e : all) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!str(b, "appType").equals(str(body, "appType")) || !str(b, "bannerType").equals(str(body, "bannerType"))) continue;
                b.addProperty("imgPath", c.url(str(b, "imgPath")));
                list.add(b);
            }
        }
        return Reply.ok(list);
    }

    /** Query opcode: sets the user's 6-digit control password; the user info comes back. */
    private Reply remoteOpcode(Call c) {
        String opcode = c.query.getOrDefault("opcode", "");
        if (!opcode.matches("\\d{6}")) return Reply.error(500, "请输入6位数字密码");
        c.user.profile.addProperty("opcode", opcode);
        c.user.profile.addProperty("opcodeStatus", 0);
        return Reply.ok(c.user.profile);
    }

    /** RequestQueryNotificationMsg {vin}: the first service notice of the operator for this car the user has not read. */
    private Reply queryNotice(Call c) {
        String vin = str(c.json(), "vin");
        JsonArray all = server.state.data.getAsJsonArray("serviceNotices");
        Set<Integer> read = readNotices.getOrDefault(c.user.userId, Set.of());
        if (all != null) {
            for (JsonElement e : all) {
                JsonObject n = e.getAsJsonObject();
                if (!str(n, "vin").equalsIgnoreCase(vin) || read.contains(n.get("id").getAsInt())) continue;
                JsonObject msg = n.deepCopy();
                msg.remove("vin");
                msg.addProperty("readFlag", 0);
                msg.addProperty("pushShowType", 0);
                return Reply.ok(msg);
            }
        }
        return Reply.ok(null);
    }

    /** RequestReadNotificationMsg {msgId}. */
    private Reply readNotice(Call c) {
        int id = c.json().get("msgId").getAsInt();
        readNotices.computeIfAbsent(c.user.userId, k -> new HashSet<>()).add(id);
        return Reply.ok(null);
    }

    /** Points: 1 for each whole 100 km driven since the mileage last turned into points. */
    private int pointsDue(String userId, String vin) {
        BigInteger mileage = new java.math.BigDecimal(str(state(vin), "mileage")).toBigInteger();
        BigInteger claimed = claimedMileage.getOrDefault(userId + ":" + vin, BigInteger.ZERO);
        return mileage.subtract(claimed).max(BigInteger.ZERO).divide(BigInteger.valueOf(100)).intValue();
    }

    /** RequestQueryMileageIntegralStatus {ucId, vin, carId}: receiveStatus 0 with the points due, 1 when none are. */
    private Reply mileagePointsStatus(Call c) {
        String vin = str(c.json(), "vin");
        ownCarByVin(c, vin);
        int due = pointsDue(c.user.userId, vin);
        JsonObject s = new JsonObject();
        s.addProperty("resultCode", 200);
        s.addProperty("resultMsg", "");
        s.addProperty("receiveStatus", due > 0 ? 0 : 1);
        s.addProperty("score", due);
        s.addProperty("mileage", str(state(vin), "mileage"));
        return Reply.ok(s);
    }

    /** RequestAddMileageIntegral {ucId, vin, carId, mileage, score}: turns the mileage into the points due. */
    private Reply addMileagePoints(Call c) {
        JsonObject body = c.json();
        String vin = str(body, "vin");
        ownCarByVin(c, vin);
        int due = pointsDue(c.user.userId, vin);
        if (due <= 0 || body.get("score").getAsInt() != due) return Reply.error(500, "暂无可领取的里程积分");
        int before = points.getOrDefault(c.user.userId, 0);
        points.put(c.user.userId, before + due);
        claimedMileage.put(c.user.userId + ":" + vin, new java.math.BigDecimal(str(state(vin), "mileage")).toBigInteger());
        JsonObject r = new JsonObject();
        r.addProperty("ucId", c.user.userId);
        r.addProperty("integralCounts", before + due);
        r.addProperty("lastIntegralCounts", before);
        r.addProperty("lastIntegralOperatedCounts", due);
        r.addProperty("lastOperateType", 1);
        r.addProperty("createTime", System.currentTimeMillis());
        r.addProperty("phone", c.user.phone);
        return Reply.ok(r);
    }

    /** RequestUserCarVin {carVin}: the real-name authentication page of this car. */
    private Reply realNamePage(Call c) {
        String vin = str(c.json(), "carVin");
        ownCarByVin(c, vin);
        JsonObject r = new JsonObject();
        r.addProperty("url", c.url("/h5/realname?vin=" + vin));
        r.addProperty("requestId", UUID.randomUUID().toString().replace("-", ""));
        return Reply.ok(r);
    }

    /** RequestBluetoothCarControlRecords {result, type, vin}. */
    private Reply bluetoothRecord(Call c) {
        JsonObject record = c.json();
        record.addProperty("userId", c.user.userId);
        record.addProperty("time", LocalDateTime.now().format(TIME));
        bluetoothRecords.add(record);
        return Reply.ok(null);
    }

    private Reply locationPermissionQuery(Call c) {
        String expiry = locationPermission.get(c.user.userId + ":" + c.query.getOrDefault("vin", ""));
        JsonObject r = new JsonObject();
        boolean valid = expiry != null && expiry.compareTo(LocalDate.now().toString()) >= 0;
        r.addProperty("permission_result", valid);
        r.addProperty("expire_time", expiry);
        return Reply.ok(r);
    }

    /** Grants the user the car's location for 30 days. */
    private Reply locationPermissionEnable(Call c) {
        String vin = c.query.getOrDefault("vin", "");
        ownCarByVin(c, vin);
        locationPermission.put(c.user.userId + ":" + vin, LocalDate.now().plusDays(30).toString());
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- remote control

    private Command record(Call c, String vin, String kind, String action, boolean accepted, String requestId) {
        Command command = new Command(requestId, vin.toUpperCase(), kind, action, c.user.userId, accepted);
        commands.add(command);
        byRequestId.put(requestId, command);
        return command;
    }

    /** What a command does to the car: the states user/carStateDetail reports afterwards. */
    private void apply(String vin, String action) {
        JsonObject s = state(vin);
        switch (action) {
            case "unlock" -> { s.addProperty("lLockState", "0"); s.addProperty("rLockState", "0"); }
            case "lock" -> {
                s.addProperty("lLockState", "1");
                s.addProperty("rLockState", "1");
                s.addProperty("lDoorState", "0");
                s.addProperty("rDoorState", "0");
            }
            case "openWindow" -> { s.addProperty("lWindowState", "1"); s.addProperty("rWindowState", "1"); }
            case "closeWindow" -> { s.addProperty("lWindowState", "0"); s.addProperty("rWindowState", "0"); }
            case "cold", "hot", "defrost" -> {
                s.addProperty("airState", "1");
                s.addProperty("airModelState", action.equals("cold") ? 1 : action.equals("hot") ? 2 : 3);
            }
            case "airOff" -> { s.addProperty("airState", "0"); s.addProperty("airModelState", 0); }
            default -> { } // find car: horn and lights, nothing to keep
        }
    }

    /** RequestControlDoor/Window/FindCar/AcModel/OffAcModel: the command reaches the car; ControlResponse. */
    private Reply control(Call c, String kind) {
        JsonObject body = c.json();
        String vin = str(body, "vin");
        JsonObject car = ownCarByVin(c, vin);
        JsonObject permissions = vehicle(car).getAsJsonObject("permissions");
        String permission = switch (kind) {
            case "door" -> "remoteLock";
            case "window" -> "remoteWindow";
            case "findCar" -> "findCar";
            default -> "remoteAirConditioning";
        };
        if (!"0".equals(str(permissions, permission))) return Reply.error(500, "该车辆未开通此远控功能");
        String action = switch (kind) {
            case "door" -> body.get("operate").getAsInt() == 0 ? "unlock" : "lock";
            case "window" -> body.get("gear").getAsInt() == 1 ? "openWindow" : "closeWindow";
            case "findCar" -> "findCar";
            case "acModel" -> switch (str(body, "model")) {
                case "0" -> "cold";
                case "1" -> "hot";
                case "2" -> "defrost";
                default -> throw new IllegalArgumentException("空调模式错误");
            };
            default -> "airOff";
        };
        Command command = record(c, vin, kind, action, true, UUID.randomUUID().toString().replace("-", ""));
        apply(vin, action);
        JsonObject r = new JsonObject();
        r.addProperty("requestId", command.requestId);
        r.addProperty("result", "0");
        return Reply.ok(r);
    }

    /** RequestControlResult {carAttr, requestId, vin}: done for a command of this user and car, else 718. */
    private Reply controlResult(Call c) {
        JsonObject body = c.json();
        Command command = byRequestId.get(str(body, "requestId"));
        if (command == null || !command.userId.equals(c.user.userId) || !command.vin.equalsIgnoreCase(str(body, "vin"))) {
            return Reply.error(718, "指令不存在");
        }
        return command.accepted ? Reply.ok("200") : Reply.error(718, "车控失败");
    }

    // ---------------------------------------------------------------- PKI and signed control

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());

    /** PKIRegisterBean: the device is known from now on. */
    private Reply pkiRegister(Call c) {
        String device = str(c.json(), "deviceId");
        if (device.isEmpty()) return Reply.error(500, "设备标识不能为空");
        registered.add(device);
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 200);
        r.addProperty("status", 0);
        r.addProperty("message", "success");
        r.addProperty("traceId", UUID.randomUUID().toString());
        return Reply.json(r.toString());
    }

    /** PKIApplyBean: a certificate is applied for a registered device. */
    private Reply pkiApply(Call c) {
        String device = str(c.json(), "deviceId");
        if (!registered.contains(device)) return Reply.error(500, "设备未注册");
        applied.add(device);
        return Reply.ok(null);
    }

    /** PKIConfirmBean: issues the device an SM2 sign key pair (and an encryption pair) and keeps its public key. */
    private Reply pkiConfirm(Call c) {
        JsonObject body = c.json();
        String device = str(body, "deviceId");
        if (!applied.contains(device)) return Reply.error(500, "证书未申请");
        String[] sign = sm2KeyPair(), enc = sm2KeyPair();
        issuedPublicKeys.put(device, sign[1]);
        JsonObject data = new JsonObject();
        data.addProperty("privateKey", sign[0]);
        data.addProperty("publicKey", sign[1]);
        data.addProperty("signCert", certificateText(str(body, "subjectDn"), sign[1]));
        data.addProperty("encPriKey", enc[0]);
        data.addProperty("encCert", certificateText(str(body, "subjectDn"), enc[1]));
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 200);
        r.addProperty("message", "success");
        r.addProperty("traceId", UUID.randomUUID().toString());
        r.add("data", data);
        return Reply.json(r.toString());
    }

    /** {private key hex (64), public key hex (04 + 128)} of a new SM2 key pair. */
    private String[] sm2KeyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, random));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        String d = String.format("%064x", ((ECPrivateKeyParameters) pair.getPrivate()).getD());
        String q = Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false));
        return new String[]{d, q};
    }

    /** The issued key as the certificate text the app keeps (subject and public key). */
    private static String certificateText(String subject, String publicKey) {
        String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString((subject + "\n" + publicKey).getBytes(StandardCharsets.UTF_8));
        return "-----BEGIN SM2 KEY CERT-----\n" + body + "\n-----END SM2 KEY CERT-----";
    }

    /** SM2 (user id = VIN) over cmdCode + timestamp, raw r||s hex, with a public key this server issued. */
    private boolean signatureValid(JsonObject msg, String vin) {
        JsonObject info = msg.getAsJsonObject("signInfo");
        if (info == null) return false;
        String key = str(info, "key"), sign = str(info, "sign");
        if (!issuedPublicKeys.containsValue(key) || sign.isEmpty()) return false;
        try {
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(SM2.getCurve().decodePoint(Hex.decode(key)), DOMAIN);
            SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
            signer.init(false, new ParametersWithID(publicKey, vin.getBytes(StandardCharsets.UTF_8)));
            byte[] text = (str(msg, "command") + str(msg, "timestamp")).getBytes(StandardCharsets.UTF_8);
            signer.update(text, 0, text.length);
            return signer.verifySignature(Hex.decode(sign));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The action of a signed command: msgType 2100 doors, 2101 windows, 2102 find car, 2103 air (cmdType). */
    private static String signedAction(String msgType, JsonObject command) {
        return switch (msgType) {
            case "2100" -> str(command, "door").equals("1") ? "unlock" : str(command, "door").equals("2") ? "lock" : null;
            case "2101" -> str(command, "window").equals("1") ? "openWindow" : str(command, "window").equals("2") ? "closeWindow" : null;
            case "2102" -> "findCar";
            case "2103" -> switch (str(command, "cmdType")) {
                case "7" -> "cold";
                case "9" -> "hot";
                case "4" -> "defrost";
                case "2" -> "airOff";
                default -> null;
            };
            default -> CarScreenRoutes.signedAction(msgType, command); // the car screens: 2104, 2107, 2108, 2109
        };
    }

    /** FindCarType2Request {msgData (Sm2MsgData JSON), msgType, requestId, vin, type}: {resultCode, message}. */
    private Reply signedControl(Call c) {
        JsonObject body = c.json();
        String vin = str(body, "vin"), requestId = str(body, "requestId");
        ownCarByVin(c, vin);
        if (requestId.isEmpty() || byRequestId.containsKey(requestId)) return Reply.error(500, "请求编号错误");
        JsonObject msg = JsonParser.parseString(str(body, "msgData")).getAsJsonObject();
        String action = signedAction(str(body, "msgType"), JsonParser.parseString(str(msg, "command")).getAsJsonObject());
        if (action == null) return Reply.error(500, "指令格式错误");
        boolean valid = signatureValid(msg, vin);
        record(c, vin, "signed", action, valid, requestId);
        if (valid) apply(vin, action);
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 200);
        r.addProperty("message", "指令已下发");
        r.addProperty("traceId", UUID.randomUUID().toString());
        return Reply.json(r.toString());
    }

    /** FindCarCallBackRequest {requestId, vin}: 200 "车控成功" when the car carried it out, 718 when it refused. */
    private Reply signedControlResult(Call c) {
        JsonObject body = c.json();
        Command command = byRequestId.get(str(body, "requestId"));
        if (command == null || !command.vin.equalsIgnoreCase(str(body, "vin"))) return Reply.error(718, "指令不存在");
        return command.accepted ? Reply.envelope(200, "车控成功", null) : Reply.error(718, "签名校验失败");
    }

    // ---------------------------------------------------------------- OTA

    /** The software version installed in the vehicle now. */
    public String softwareVersion(String vin) {
        synchronized (server.state) {
            return software.getOrDefault(vin.toUpperCase(), str(vehicle(vin), "softwareVersion"));
        }
    }

    /** The vehicle's finished upgrades, newest first. */
    public List<JsonObject> upgradeRecords(String vin) {
        synchronized (server.state) {
            return new ArrayList<>(otaRecords.getOrDefault(vin.toUpperCase(), List.of()));
        }
    }

    /** The operator's newer software for this car that the user has not declined, or null. */
    private JsonObject otaPackage(String vin) {
        JsonObject v = vehicle(vin);
        String installed = software.getOrDefault(vin.toUpperCase(), str(v, "softwareVersion"));
        JsonArray all = server.state.data.getAsJsonArray("otaPackages");
        if (all == null) return null;
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "carModelCode").equals(str(v, "carModelCode")) || str(p, "version").compareTo(installed) <= 0) continue;
            if (declined.getOrDefault(vin.toUpperCase(), Set.of()).contains(p.get("taskId").getAsInt())) continue;
            return p;
        }
        return null;
    }

    private JsonObject session(String vin) {
        for (JsonObject s : otaSessions.values()) {
            if (str(s, "vin").equalsIgnoreCase(vin) && !s.get("done").getAsBoolean()) return s;
        }
        return null;
    }

    /** Query vin: OtaUpdateDetailResponse of the waiting upgrade, or null. */
    private Reply otaDetail(Call c) {
        String vin = c.query.getOrDefault("vin", "");
        JsonObject car = ownCarByVin(c, vin);
        JsonObject p = otaPackage(vin);
        if (p == null) return Reply.ok(null);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"content", "tips", "title", "version"}) d.addProperty(key, str(p, key));
        d.add("taskId", p.get("taskId"));
        d.addProperty("licenseNo", str(car, "carNumber"));
        d.addProperty("vin", vin);
        d.addProperty("start", LocalDate.now().toString());
        d.addProperty("end", LocalDate.now().plusDays(30).toString());
        d.add("time", p.get("minutes"));
        return Reply.ok(d);
    }

    /** Query vin: OtaConfirmAppResponse of the upgrade the user confirmed (confirm 0 now, 2 booked), or null. */
    private Reply otaAppointment(Call c) {
        String vin = c.query.getOrDefault("vin", "");
        ownCarByVin(c, vin);
        JsonObject s = session(vin);
        if (s == null) return Reply.ok(null);
        JsonObject r = new JsonObject();
        r.add("appointmentTime", s.get("appointmentTime"));
        r.addProperty("code", 200);
        r.addProperty("confirm", Integer.parseInt(str(s, "confirm")));
        r.add("sessionId", s.get("sessionId"));
        r.add("taskId", s.get("taskId"));
        r.addProperty("vin", vin);
        return Reply.ok(r);
    }

    /** RequestOta {appointmentTime, confirm (0 now, 2 booked), taskId, vin}: the session id of the command. */
    private Reply otaUpgrade(Call c) {
        JsonObject body = c.json();
        String vin = str(body, "vin"), confirm = str(body, "confirm");
        ownCarByVin(c, vin);
        JsonObject p = otaPackage(vin);
        if (p == null || !str(p, "taskId").equals(str(body, "taskId"))) return Reply.error(500, "升级任务不存在");
        if (!confirm.equals("0") && !confirm.equals("2")) return Reply.error(500, "升级方式错误");
        if (confirm.equals("2") && str(body, "appointmentTime").isEmpty()) return Reply.error(500, "请选择预约时间");
        if (session(vin) != null) return Reply.error(500, "已有进行中的升级");
        JsonObject s = new JsonObject();
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        s.addProperty("sessionId", sessionId);
        s.addProperty("vin", vin.toUpperCase());
        s.add("taskId", p.get("taskId"));
        s.addProperty("version", str(p, "version"));
        s.addProperty("confirm", confirm);
        s.addProperty("appointmentTime", str(body, "appointmentTime"));
        s.addProperty("stage", 0);
        s.addProperty("done", false);
        otaSessions.put(sessionId, s);
        return Reply.ok(sessionId);
    }

    /** Query sessionId, taskId, vin: "0" when the car accepted the upgrade command, "500" for no such command. */
    private Reply otaConfirmReply(Call c) {
        JsonObject s = otaSessions.get(c.query.getOrDefault("sessionId", ""));
        if (s == null || !str(s, "taskId").equals(c.query.get("taskId"))) return Reply.ok("500");
        return Reply.ok("0");
    }

    /** Query taskId, vin: the next progress event of the running upgrade (OtaUpgradeOpResponse). */
    private Reply otaProgress(Call c) {
        String vin = c.query.getOrDefault("vin", "");
        JsonObject car = ownCarByVin(c, vin);
        JsonObject s = session(vin);
        if (s == null || !str(s, "confirm").equals("0") || !str(s, "taskId").equals(c.query.get("taskId"))) {
            return Reply.error(500, "无进行中的升级");
        }
        int stage = s.get("stage").getAsInt();
        int[] event = OTA_STAGES[stage];
        JsonObject r = new JsonObject();
        r.addProperty("status", event[0]);
        if (event[1] >= 0) r.addProperty("process", event[1]);
        if (event[2] >= 0) r.addProperty("result", event[2]);
        r.addProperty("partName", "整车");
        r.add("sessionId", s.get("sessionId"));
        r.add("taskId", s.get("taskId"));
        r.addProperty("vin", vin);
        if (stage + 1 < OTA_STAGES.length) {
            s.addProperty("stage", stage + 1);
        } else {
            s.addProperty("done", true);
            software.put(vin.toUpperCase(), str(s, "version"));
            JsonObject record = new JsonObject();
            List<JsonObject> records = otaRecords.computeIfAbsent(vin.toUpperCase(), k -> new ArrayList<>());
            record.addProperty("id", records.size() + 1);
            record.addProperty("carNumber", str(car, "carNumber"));
            record.addProperty("createTime", LocalDateTime.now().format(TIME));
            record.addProperty("results", "升级成功 " + str(s, "version"));
            records.add(0, record);
        }
        return Reply.ok(r);
    }

    /** Query taskId, vin: the user declines this upgrade. */
    private Reply otaDecline(Call c) {
        String vin = c.query.getOrDefault("vin", "");
        ownCarByVin(c, vin);
        declined.computeIfAbsent(vin.toUpperCase(), k -> new HashSet<>()).add(Integer.parseInt(c.query.getOrDefault("taskId", "0")));
        return Reply.ok("0");
    }

    /** Query taskId, vin, sessionId: drops a booked upgrade. */
    private Reply otaCancelAppointment(Call c) {
        JsonObject s = otaSessions.get(c.query.getOrDefault("sessionId", ""));
        if (s == null || !str(s, "confirm").equals("2") || !str(s, "vin").equalsIgnoreCase(c.query.getOrDefault("vin", ""))) {
            return Reply.error(500, "预约不存在");
        }
        otaSessions.remove(str(s, "sessionId"));
        return Reply.ok("0");
    }
}
