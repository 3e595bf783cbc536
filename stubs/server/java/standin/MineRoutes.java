// Stand-in backend, me tab: profile edits (uploads: ForumRoutes), car binding by VIN (with plain stand-ins for
// the licence/invoice recognition), car extra info, login and remote-control passwords, account cancellation and
// data export, points, growth and member level, sign-in state, maintenance / system / work-order / car-purchase
// coupons, messages, finance applications and feedback. What the user sends is kept per user; operator content
// (register gifts, tasks, dictionaries, dealer-entered finance applications) comes from data.json "mine".
package standin;

import static standin.Call.str;
import static standin.StandInServer.BBS;
import static standin.StandInServer.DRV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class MineRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Keys the app names for these replies (MaintenanceCouponViewModel, LoginRepository): placeholders kept. */
    static final String COUPON_KEY = "YOUR_AES_KEY", FINANCE_KEY = "AES_KEY_PLACEHOLDER";
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** What the me tab keeps for one user (created on the user's first me-tab request). */
    public static final class Mine {
        public final List<JsonObject> points = new ArrayList<>(), growth = new ArrayList<>(), messages = new ArrayList<>();
        public final List<JsonObject> coupons = new ArrayList<>(), workOrderCoupons = new ArrayList<>(), feedback = new ArrayList<>();
        public final List<JsonObject> carExt = new ArrayList<>(), exports = new ArrayList<>();
        public final List<String> signDays = new ArrayList<>();
        public int carPurchaseCoupons;
    }

    /** What the server keeps of [user]'s me tab (created as on the user's first me-tab request). */
    public static Mine of(StandInServer server, User user) {
        synchronized (server.state) {
            return mine(server.state, user);
        }
    }

    private static final Map<User, Mine> MINE = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StandInServer s) {
        // profile, avatar, uploads
        s.on("POST", DRV + "upLoadUserPicUrl", true, c -> {
            c.user.profile.addProperty("userPicUrl", required(c.json(), "userPicUrl", "头像地址不能为空"));
            return Reply.ok("ok");
        });
        s.on("POST", DRV + "v2/modifyUserInfo", true, MineRoutes::modifyUserInfo);
        s.on("POST", DRV + "modifyUserInfo", true, MineRoutes::modifyUserInfo);
        s.on("POST", DRV + "userinfo/v2/export", true, MineRoutes::exportUserInfo);
        s.on("POST", DRV + "cancellation", true, MineRoutes::cancellation);
        // car binding and car extra info
        s.on("POST", DRV + "hw/ocr/getOcrCarLicenseInfo", true, c -> recognise(c, false));
        s.on("POST", DRV + "hw/ocr/getOcrCarInvoiceInfo", true, c -> recognise(c, true));
        s.on("POST", DRV + "user/car/addByVin", true, MineRoutes::addByVin);
        s.on("POST", DRV + "user/car/delete", true, MineRoutes::deleteCar);
        s.on("GET", DRV + "user/car/bindErrorUrl", true, c -> Reply.ok(c.url("/h5/bindError?source=app")));
        s.on("GET", "/h5/bindError", false, c -> Reply.bytes("text/html;charset=utf-8",
                "<html><body><h3>绑定车辆遇到问题</h3><p>请在意见反馈中描述问题，我们会尽快处理。</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8)));
        s.on("POST", DRV + "car/ext", true, MineRoutes::carExt);
        s.on("POST", DRV + "car/ext/save", true, MineRoutes::saveCarExt);
        s.on("POST", DRV + "car/ext/vehicleUseDict", true, c -> Reply.ok(operator(c, "vehicleUseDict")));
        s.on("POST", BBS + "zhixiao/api/scCar/getCarModelByBrandId", true, MineRoutes::carModels);
        // passwords
        s.on("POST", DRV + "v2/smsOpcode", true, c -> {
            String phone = required(c.json(), "phone", "手机号不能为空");
            if (!phone.equals(c.user.phone)) return Reply.error(500, "手机号与当前账号不一致");
            c.state().newSmsCode(phone);
            return Reply.ok(null);
        });
        s.on("POST", DRV + "v3/opcode", true, MineRoutes::setOpcode);
        s.on("GET", DRV + "opcodeStatusUpdate", true, MineRoutes::opcodeStatus);
        // points, growth, member level, sign-in
        s.on("POST", DRV + "queryIntegral", true, MineRoutes::queryIntegral);
        s.on("POST", DRV + "queryIntegralDetail", true, MineRoutes::queryIntegralDetail);
        s.on("POST", DRV + "queryIntegralTask", true, MineRoutes::queryIntegralTask);
        s.on("POST", DRV + "mileagePointsDetails", true, MineRoutes::mileagePoints);
        s.on("POST", DRV + "points/expiring-count", true, MineRoutes::expiringCount);
        s.on("POST", DRV + "points/expiring-detail", true, MineRoutes::expiringDetail);
        s.on("POST", DRV + "queryGrowthSummary", true, MineRoutes::growthSummary);
        s.on("POST", DRV + "queryGrowthDetail", true, c -> growthDetail(c, false));
        s.on("POST", DRV + "queryExpiringGrowthDetail", true, c -> growthDetail(c, true));
        s.on("POST", DRV + "querySignStatus", true, c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", !c.user.cars.isEmpty());
            reply.addProperty("message", c.user.cars.isEmpty() ? "请先绑定车辆" : "");
            return Reply.ok(reply);
        });
        s.on("POST", DRV + "querySignDayStatus", true, c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("isSigned", mine(c).signDays.contains(LocalDate.now().format(DAY)));
            return Reply.ok(reply);
        });
        // coupons
        s.on("POST", BBS + "peijian/api/orderGoods/v2/getOrderGoodsCoupon", true, MineRoutes::couponList);
        s.on("POST", BBS + "peijian/api/orderGoods/getOrderGoods", true, c -> {
            JsonObject coupon = coupon(c, c.json().get("id").getAsInt());
            return coupon == null ? Reply.error(500, "卡券不存在") : Reply.ok(coupon);
        });
        s.on("POST", BBS + "peijian/api/orderGoods/activation", true, MineRoutes::activateCoupon);
        s.on("POST", BBS + "peijian/api/orderGoods/giveGoodsCounpon", true, MineRoutes::giveCoupon);
        s.on("POST", BBS + "peijian/api/orderGoods/getOrderGoodsCouponTotal", true, MineRoutes::couponTotal);
        s.on("POST", DRV + "coupon/list", true, MineRoutes::systemCoupons);
        s.on("GET", BBS + "zhixiao/api/workOrder/coupon/v2/list", true, MineRoutes::workOrderCoupons);
        s.on("POST", BBS + "zhixiao/api/workOrder/coupon/v2/count", true, c -> {
            String phone = str(c.aesJson(), "phone");
            int n = 0;
            for (JsonObject coupon : mine(c).workOrderCoupons) if (coupon.get("status").getAsInt() == 0) n++;
            return Reply.ok(phone.equals(c.user.phone) ? String.valueOf(n) : "0");
        });
        s.on("POST", DRV + "carDiscountCouponUser/receiveCount", true, c -> Reply.ok(mine(c).carPurchaseCoupons));
        // messages
        s.on("POST", DRV + "queryMessageList", true, MineRoutes::messageList);
        s.on("POST", DRV + "queryMessageDetailList", true, MineRoutes::messageDetail);
        // finance applications
        s.on("POST", BBS + "zhixiao/api/v2/scCar/financial/appointment/list", true, MineRoutes::financeList);
        s.on("GET", BBS + "zhixiao/api/v2/scCar/financial/appointment/detailAes", true, MineRoutes::financeDetail);
        // feedback
        s.on("POST", DRV + "v2/feedback/add", true, MineRoutes::addFeedback);
        s.on("POST", DRV + "feedback/getPageList", true, MineRoutes::feedbackPage);
    }

    // ------------------------------------------------------------------ per-user data

    /** The user's me-tab data; a new user gets the operator's register gifts (points, growth, coupons, a welcome). */
    static Mine mine(Call c) {
        return mine(c.state(), c.user);
    }

    static Mine mine(State state, User user) {
        Mine mine = MINE.get(user);
        if (mine != null) return mine;
        mine = new Mine();
        MINE.put(user, mine);
        JsonObject gifts = state.data.getAsJsonObject("mine").getAsJsonObject("registerGifts");
        String now = LocalDateTime.now().format(TIME);
        grant(state, mine.points, "REGISTER", "注册", gifts.get("points").getAsInt());
        grant(state, mine.growth, "REGISTER", "注册", gifts.get("growth").getAsInt());
        for (JsonElement e : gifts.getAsJsonArray("maintenanceCoupons")) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            coupon.addProperty("id", (int) state.nextId());
            coupon.addProperty("userId", user.id);
            coupon.addProperty("userAccount", user.phone);
            coupon.addProperty("couponNumber", "CP" + coupon.get("id").getAsInt());
            if (coupon.has("cumId")) coupon.addProperty("cumNumber", String.format("%d%010d", coupon.get("cumId").getAsInt(), coupon.get("id").getAsInt()));
            coupon.addProperty("start", LocalDate.now().format(DAY));
            coupon.addProperty("end", LocalDate.now().plusYears(1).format(DAY));
            mine.coupons.add(coupon);
        }
        for (JsonElement e : gifts.getAsJsonArray("workOrderCoupons")) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            coupon.addProperty("id", state.nextId());
            coupon.addProperty("couponId", state.nextId());
            coupon.addProperty("userId", user.userId);
            coupon.addProperty("sendPhone", user.phone);
            coupon.addProperty("createTime", now);
            coupon.addProperty("startDate", LocalDate.now().format(DAY));
            coupon.addProperty("endDate", LocalDate.now().plusMonths(6).format(DAY));
            mine.workOrderCoupons.add(coupon);
        }
        mine.carPurchaseCoupons = gifts.get("carPurchaseCoupons").getAsInt();
        message(state, mine, 1, "系统通知", "欢迎使用", "欢迎注册，已为您发放新人积分与卡券");
        return mine;
    }

    /** Points earned elsewhere (e.g. mileage points, type "MILEAGE") join the user's ledger. */
    static void addPoints(State state, User user, String type, String item, int value) {
        grant(state, mine(state, user).points, type, item, value);
    }

    private static JsonObject section(Call c) {
        return c.state().data.getAsJsonObject("mine");
    }

    private static JsonElement operator(Call c, String name) {
        return section(c).get(name).deepCopy();
    }

    private static void grant(State state, List<JsonObject> ledger, String type, String item, int value) {
        if (value == 0) return;
        JsonObject entry = new JsonObject();
        entry.addProperty("id", (int) state.nextId());
        entry.addProperty("type", type);
        entry.addProperty("item", item);
        entry.addProperty("value", value);
        entry.addProperty("remaining", value);
        entry.addProperty("time", LocalDateTime.now().format(TIME));
        entry.addProperty("expire", LocalDate.now().plusYears(1).format(DAY) + " 23:59:59");
        ledger.add(entry);
    }

    private static void message(State state, Mine mine, int type, String typeName, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", String.valueOf(state.nextId()));
        m.addProperty("messageType", type);
        m.addProperty("typeName", typeName);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("sendTime", System.currentTimeMillis());
        m.addProperty("readFlag", 0);
        mine.messages.add(m);
    }

    private static String required(JsonObject body, String field, String message) {
        String value = str(body, field).trim();
        if (value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }

    private static int intOf(JsonObject body, String field, int fallback) {
        String value = str(body, field);
        return value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    /** One page of items by the given page and size fields (1-based page). */
    private static JsonArray slice(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        if (page < 1 || size < 1) throw new IllegalArgumentException("分页参数错误");
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(items.get(i));
        return out;
    }

    private static int pages(int total, int size) {
        return size < 1 ? 0 : (total + size - 1) / size;
    }

    /** Base64(AES/ECB/PKCS5(text)) under the key as written, its UTF-8 bytes zero-padded or cut to 16. */
    static String aes(String text, String key) throws Exception {
        byte[] k = new byte[16];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, k, 0, Math.min(16, given.length));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ------------------------------------------------------------------ profile

    /** UserInfoResponse fields: the editable ones replace the profile's; name length as the app checks it. */
    private static Reply modifyUserInfo(Call c) {
        JsonObject body = c.json();
        JsonObject profile = c.user.profile;
        String name = str(body, "name").trim();
        if (body.has("name") && name.isEmpty()) return Reply.error(500, "昵称不能为空");
        if (name.length() > 10) return Reply.error(500, "昵称长度不能超过10个字符");
        for (String key : new String[]{"name", "signature", "sex", "interest", "drivingAge", "provinceDesc", "cityDesc", "userPicUrl"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) profile.add(key, body.get(key));
        }
        // The birthday can be set once; it comes as yyyy-MM-dd and is kept as the app reads it, epoch milliseconds.
        if (!str(body, "birthday").isEmpty()) {
            if (!str(profile, "birthday").isEmpty()) return Reply.error(500, "不能修改出生日期");
            LocalDate day = LocalDate.parse(str(body, "birthday"), DAY);
            profile.addProperty("birthday", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return Reply.ok("ok");
    }

    /** AES RequestUserInfo {email}: the export is queued for that address. */
    private static Reply exportUserInfo(Call c) {
        String email = str(c.aesJson(), "email").trim();
        if (email.isEmpty()) return Reply.error(500, "请输入邮箱地址");
        if (!EMAIL.matcher(email).matches()) return Reply.error(500, "邮箱格式不正确");
        JsonObject request = new JsonObject();
        request.addProperty("email", email);
        request.addProperty("time", LocalDateTime.now().format(TIME));
        mine(c).exports.add(request);
        return Reply.ok(email);
    }

    /** AES RequestUserInfo {email: the user id}: the account and its log-in are removed. */
    private static Reply cancellation(Call c) {
        String userId = str(c.aesJson(), "email");
        if (!userId.equals(c.user.userId)) return Reply.error(500, "账号信息不一致");
        State state = c.state();
        state.usersByPhone.remove(c.user.phone);
        state.tokens.remove(c.user.token);
        c.user.token = null;
        MINE.remove(c.user);
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ cars

    /**
     * Stand-in recognition of a licence / invoice photo: the fields come from the code printed on the picture
     * (QR or bar code holding "vin=..;number=..;engine_no=.." or a bare VIN); a picture without one gives nothing.
     */
    private static Reply recognise(Call c, boolean invoice) throws Exception {
        String url = required(c.json(), "imageUrl", "请上传图片");
        String name = url.substring(url.lastIndexOf('/') + 1);
        State.StoredFile file = c.state().files.get(name);
        if (file == null) return Reply.error(500, "图片不存在");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes()));
        if (image == null) return Reply.error(500, "无法识别的图片");
        String text;
        try {
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (com.google.zxing.NotFoundException notFound) {
            return Reply.error(500, "未识别到证件信息，请重新拍摄");
        }
        JsonObject fields = new JsonObject();
        for (String pair : text.split("[;\\n]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.addProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        if (fields.size() == 0) fields.addProperty("vin", text.trim());
        if (invoice) {
            JsonObject reply = new JsonObject();
            reply.addProperty("vehicle_identification_number", str(fields, "vin"));
            return Reply.ok(reply);
        }
        return Reply.ok(fields);
    }

    /** RequestAddCar {brand, carNumber, color, engineNum, license, series, vin}. */
    private static Reply addByVin(Call c) {
        JsonObject body = c.json();
        String vin = str(body, "vin").trim().toUpperCase();
        if (vin.isEmpty()) return Reply.error(500, "车架号不能为空");
        if (!VIN.matcher(vin).matches()) return Reply.error(500, "车架号格式不正确");
        for (JsonObject car : c.user.cars) {
            if (vin.equals(str(car, "chassisNum"))) return Reply.error(500, "该车辆已绑定");
        }
        for (User other : c.state().usersByPhone.values()) {
            for (JsonObject car : other.cars) {
                if (vin.equals(str(car, "chassisNum"))) return Reply.error(500, "该车辆已被其他用户绑定");
            }
        }
        long id = c.state().nextId();
        String series = str(body, "series");
        JsonObject car = new JsonObject();
        car.addProperty("id", (int) id);
        car.addProperty("carId", String.valueOf(id));
        car.addProperty("carNumber", str(body, "license"));
        car.addProperty("carSeriesName", series);
        car.addProperty("carType", 1);
        car.addProperty("chassisNum", vin);
        car.addProperty("carVin", vin);
        car.addProperty("agreementCar", false);
        car.add("bound", null);
        car.addProperty("createOrderStatus", false);
        car.addProperty("defaultVehicle", c.user.cars.isEmpty());
        car.addProperty("extInfoOk", "0");
        car.addProperty("hasNetwork", "0");
        car.addProperty("mileage", "0");
        car.addProperty("orderStatus", false);
        car.addProperty("photoUrl", "");
        car.addProperty("powerType", "");
        car.addProperty("role", 1);
        car.addProperty("speed", "0");
        car.addProperty("status", 1);
        car.addProperty("vehicleType", 1);
        car.addProperty("bluetoothStatus", 0);
        car.addProperty("portable", 0);
        car.addProperty("bluetoothLevel", 0);
        car.addProperty("appDigitalKey", 0);
        car.addProperty("manufacturer", 0);
        c.user.cars.add(car);

        JsonObject ext = new JsonObject();
        ext.addProperty("carId", id);
        ext.addProperty("vin", vin);
        ext.addProperty("license", str(body, "license"));
        ext.addProperty("brand", str(body, "brand"));
        ext.addProperty("series", series);
        ext.addProperty("engineNum", str(body, "engineNum"));
        ext.addProperty("color", str(body, "color"));
        ext.addProperty("createdTime", System.currentTimeMillis());
        Mine mine = mine(c);
        mine.carExt.add(ext);
        JsonObject gifts = section(c).getAsJsonObject("bindGifts");
        grant(c.state(), mine.points, "VEHICLE_ACTIVATE", "车主激活", gifts.get("points").getAsInt());
        grant(c.state(), mine.growth, "VEHICLE_ACTIVATE", "车主激活", gifts.get("growth").getAsInt());
        message(c.state(), mine, 1, "系统通知", "车辆绑定成功", "您已成功绑定车辆 " + vin);
        return Reply.ok(null);
    }

    /** RequestUnbindCar {carId}. */
    private static Reply deleteCar(Call c) {
        String carId = required(c.json(), "carId", "车辆不存在");
        boolean removed = c.user.cars.removeIf(car -> carId.equals(str(car, "carId")));
        if (!removed) return Reply.error(500, "车辆不存在");
        mine(c).carExt.removeIf(ext -> carId.equals(str(ext, "carId")));
        return Reply.ok("ok");
    }

    private static Reply carExt(Call c) {
        String carId = required(c.json(), "carId", "车辆不存在");
        for (JsonObject ext : mine(c).carExt) if (carId.equals(str(ext, "carId"))) return Reply.ok(ext);
        return Reply.error(500, "车辆不存在");
    }

    /** CarExtInfo: the fields given replace the car's; the VIN and engine number stay as bound. */
    private static Reply saveCarExt(Call c) {
        JsonObject body = c.json();
        String carId = required(body, "carId", "车辆不存在");
        for (JsonObject ext : mine(c).carExt) {
            if (!carId.equals(str(ext, "carId"))) continue;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonNull() || e.getKey().equals("vin") || e.getKey().equals("carId")) continue;
                if (e.getKey().equals("engineNum") && !str(ext, "engineNum").isEmpty()) continue;
                ext.add(e.getKey(), e.getValue());
            }
            ext.addProperty("updatedTime", System.currentTimeMillis());
            for (JsonObject car : c.user.cars) if (carId.equals(str(car, "carId"))) car.addProperty("extInfoOk", "1");
            return Reply.ok(null);
        }
        return Reply.error(500, "车辆不存在");
    }

    /** RequestCarMode {brandId}: the operator's series of that brand. */
    private static Reply carModels(Call c) {
        int brandId = c.json().get("brandId").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement e : section(c).getAsJsonArray("carModels")) {
            if (e.getAsJsonObject().get("brandId").getAsInt() == brandId) out.add(e.deepCopy());
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ passwords

    /** AES ChangeRemotePWD {phone, smsCode, opcode, confirmOpcode}: six digits, both equal, code checked. */
    private static Reply setOpcode(Call c) {
        JsonObject body = c.aesJson();
        String phone = str(body, "phone"), opcode = str(body, "opcode");
        if (!phone.equals(c.user.phone)) return Reply.error(500, "手机号与当前账号不一致");
        if (!opcode.matches("\\d{6}")) return Reply.error(500, "密码必须是6位数字");
        if (!opcode.equals(str(body, "confirmOpcode"))) return Reply.error(500, "两次输入的密码不一致");
        if (!c.state().useSmsCode(phone, str(body, "smsCode"))) return Reply.error(500, "验证码错误");
        c.user.profile.addProperty("opcode", opcode);
        return Reply.ok("ok");
    }

    /** opcodeStatus 0 on, 1 off; only with a password set. */
    private static Reply opcodeStatus(Call c) {
        String status = c.query.getOrDefault("opcodeStatus", "");
        if (!status.equals("0") && !status.equals("1")) return Reply.error(400, "参数错误");
        if (str(c.user.profile, "opcode").isEmpty()) return Reply.error(500, "请先设置远控密码");
        c.user.profile.addProperty("opcodeStatus", Integer.parseInt(status));
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ points and growth

    private static int balance(List<JsonObject> ledger) {
        int total = 0;
        for (JsonObject e : ledger) total += e.get("remaining").getAsInt();
        return total;
    }

    private static Reply queryIntegral(Call c) {
        Mine mine = mine(c);
        JsonObject reply = new JsonObject();
        reply.addProperty("integralCounts", balance(mine.points));
        reply.addProperty("integralState", 1);
        reply.addProperty("redEnvelopeCampaignState", 0);
        reply.addProperty("ucId", c.user.userId);
        reply.addProperty("updateTime", System.currentTimeMillis());
        return Reply.ok(reply);
    }

    /** RequestQueryIntegralByUcid {integralType: 1 income, 0 spent, 2 expired, null all; page_size, page_number}. */
    private static Reply queryIntegralDetail(Call c) {
        JsonObject body = c.json();
        String type = str(body, "integralType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : mine(c).points) {
            int value = e.get("value").getAsInt();
            String kind = value < 0 ? "0" : "1";
            if (!type.isEmpty() && !type.equals(kind)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("integralDate", str(e, "time"));
            row.addProperty("integralItem", str(e, "item"));
            row.addProperty("integralNum", (value > 0 ? "+" : "") + value);
            rows.add(0, row);
        }
        int size = intOf(body, "page_size", 20), page = intOf(body, "page_number", 1);
        JsonObject reply = new JsonObject();
        reply.add("list", slice(rows, page, size));
        reply.addProperty("page_number", page);
        reply.addProperty("page_size", size);
        reply.addProperty("page_total", pages(rows.size(), size));
        reply.addProperty("totalIntegral", balance(mine(c).points));
        return Reply.ok(reply);
    }

    /** The operator's tasks; a task is done when the user's ledger holds its type. */
    private static Reply queryIntegralTask(Call c) {
        JsonObject body = c.json();
        Mine mine = mine(c);
        String taskType = str(body, "integralTaskType");
        JsonArray list = new JsonArray();
        for (JsonElement e : section(c).getAsJsonArray("integralTasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            if (!taskType.isEmpty() && !taskType.equals(str(task, "taskType"))) continue;
            boolean done = false;
            for (JsonObject p : mine.points) done |= str(task, "integralItemId").equals(str(p, "type"));
            task.addProperty("isCompleted", done);
            task.remove("taskType");
            list.add(task);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("page_number", 1);
        reply.addProperty("page_size", list.size());
        reply.addProperty("page_total", 1);
        return Reply.ok(reply);
    }

    /** The mileage grants of the user's ledger (MileagePointsDetailsVO), newest first. */
    private static Reply mileagePoints(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : mine(c).points) {
            if (!str(e, "type").equals("MILEAGE")) continue;
            JsonObject row = new JsonObject();
            row.addProperty("carNumber", str(e, "item"));
            row.addProperty("currentDate", str(e, "time").substring(0, 10));
            row.addProperty("mileage", String.valueOf(e.get("value").getAsInt() * 100));
            row.addProperty("receiveStatus", "1");
            row.addProperty("score", String.valueOf(e.get("value").getAsInt()));
            list.add(0, row);
        }
        return Reply.ok(list);
    }

    /** Points whose expiry falls in the current month (queryType 1) or the next one. */
    private static Reply expiringCount(Call c) {
        int queryType = intOf(c.json(), "queryType", 1);
        YearMonth month = YearMonth.now().plusMonths(queryType == 1 ? 0 : 1);
        int count = 0;
        for (JsonObject e : mine(c).points) {
            if (YearMonth.parse(str(e, "expire").substring(0, 7)).equals(month)) count += e.get("remaining").getAsInt();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("expiringCount", count);
        reply.addProperty("isLastDayOfMonth", LocalDate.now().equals(month.atEndOfMonth()) ? 1 : 0);
        reply.addProperty("expireDateStart", month.atDay(1).format(DAY));
        reply.addProperty("expireDateEnd", month.atEndOfMonth().format(DAY));
        return Reply.ok(reply);
    }

    /** The user's unspent point grants, soonest expiry first. */
    private static Reply expiringDetail(Call c) {
        List<JsonObject> grants = new ArrayList<>();
        for (JsonObject e : mine(c).points) if (e.get("remaining").getAsInt() > 0) grants.add(e);
        grants.sort((a, b) -> str(a, "expire").compareTo(str(b, "expire")));
        JsonArray list = new JsonArray();
        for (JsonObject e : grants) {
            JsonObject row = new JsonObject();
            row.addProperty("id", e.get("id").getAsInt());
            row.addProperty("integralItemCn", str(e, "item"));
            row.addProperty("originalCredits", e.get("value").getAsInt());
            row.addProperty("remainingCredits", e.get("remaining").getAsInt());
            row.addProperty("createTime", str(e, "time"));
            row.addProperty("expireTime", str(e, "expire"));
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** RequestGrowthOverview {ucId}: level from the operator's thresholds. */
    private static Reply growthSummary(Call c) {
        int growth = balance(mine(c).growth);
        JsonArray levels = section(c).getAsJsonArray("memberLevels");
        JsonObject current = levels.get(0).getAsJsonObject(), next = null;
        for (JsonElement e : levels) {
            if (e.getAsJsonObject().get("growthMin").getAsInt() <= growth) current = e.getAsJsonObject();
            else if (next == null) next = e.getAsJsonObject();
        }
        if (next == null) next = current;
        JsonObject reply = new JsonObject();
        reply.addProperty("ucId", c.user.userId);
        reply.addProperty("availableGrowth", growth);
        reply.addProperty("currentMemberLevel", str(current, "level"));
        reply.addProperty("currentMemberLevelCode", current.get("code").getAsInt());
        reply.addProperty("currentMemberLevelName", str(current, "name"));
        reply.addProperty("nextMemberLevelCode", next.get("code").getAsInt());
        reply.addProperty("nextMemberLevel", str(next, "level"));
        reply.addProperty("nextMemberLevelName", str(next, "name"));
        reply.addProperty("nextMemberLevelGrowthMin", next.get("growthMin").getAsInt());
        reply.addProperty("needGrowthToNextLevel", Math.max(0, next.get("growthMin").getAsInt() - growth));
        reply.addProperty("isMember", !c.user.cars.isEmpty());
        reply.add("memberBenefitList", current.get("benefits").deepCopy());
        return Reply.ok(reply);
    }

    /** RequestGrowthDetail {ucId, changeType GRANT / EXPIRE, page_size, page_number} or the expiring ones. */
    private static Reply growthDetail(Call c, boolean expiring) {
        JsonObject body = c.json();
        String changeType = str(body, "changeType");
        LocalDate soon = LocalDate.now().plusMonths(1);
        List<JsonObject> rows = new ArrayList<>();
        int expiringGrowth = 0;
        for (JsonObject e : mine(c).growth) {
            boolean expired = LocalDate.parse(str(e, "expire").substring(0, 10)).isBefore(LocalDate.now());
            boolean expiresSoon = !expired && !LocalDate.parse(str(e, "expire").substring(0, 10)).isAfter(soon);
            if (expiresSoon) expiringGrowth += e.get("remaining").getAsInt();
            if (expiring ? !expiresSoon : (changeType.equals("EXPIRE") != expired)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("growthItem", str(e, "item"));
            row.addProperty("growthValue", e.get("value").getAsInt());
            row.addProperty("grantTime", str(e, "time"));
            row.addProperty("expireTime", str(e, "expire"));
            rows.add(row);
        }
        int size = intOf(body, "page_size", 10), page = intOf(body, "page_number", 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("expiringGrowth", expiringGrowth);
        if (!expiring) reply.addProperty("availableGrowth", balance(mine(c).growth));
        reply.add("list", slice(rows, page, size));
        reply.addProperty("page_total", pages(rows.size(), size));
        reply.addProperty("page_number", page);
        reply.addProperty("page_size", size);
        return Reply.ok(reply);
    }

    // ------------------------------------------------------------------ coupons

    private static JsonObject coupon(Call c, int id) {
        for (JsonObject coupon : mine(c).coupons) if (coupon.get("id").getAsInt() == id) return coupon;
        return null;
    }

    /** AES RequestMyCoupon {page, size, status}: the page comes back as an AES string under the coupon key. */
    private static Reply couponList(Call c) throws Exception {
        JsonObject body = c.aesJson();
        String status = str(body, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : mine(c).coupons) if (status.isEmpty() || status.equals(str(coupon, "status"))) rows.add(coupon);
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("list", slice(rows, intOf(body, "page", 1), intOf(body, "size", 10)));
        return Reply.ok(aes(page.toString(), COUPON_KEY));
    }

    /** RequestActivation {id, password}: the coupon's activation code. */
    private static Reply activateCoupon(Call c) {
        JsonObject body = c.json();
        JsonObject coupon = coupon(c, body.get("id").getAsInt());
        if (coupon == null) return Reply.error(500, "卡券不存在");
        String code = str(body, "password").trim();
        if (code.isEmpty()) return Reply.error(500, "请输入激活码");
        if (!code.equals(str(coupon, "activationCode"))) return Reply.error(500, "激活码错误");
        coupon.addProperty("sendFlag", 1);
        return Reply.ok("ok");
    }

    /** RequestGiveGoodsCoupon {id, count, userAccount}: moves that many uses to a registered user. */
    private static Reply giveCoupon(Call c) {
        JsonObject body = c.json();
        JsonObject coupon = coupon(c, body.get("id").getAsInt());
        if (coupon == null) return Reply.error(500, "卡券不存在");
        int count = intOf(body, "count", 0);
        String account = str(body, "userAccount").trim();
        if (account.isEmpty()) return Reply.error(500, "请输入受赠人手机号");
        if (account.equals(c.user.phone)) return Reply.error(500, "不能赠送给自己");
        User receiver = c.state().usersByPhone.get(account);
        if (receiver == null) return Reply.error(500, "受赠人未注册");
        if (count < 1 || count > coupon.get("count").getAsInt()) return Reply.error(500, "赠送数量不正确");
        coupon.addProperty("count", coupon.get("count").getAsInt() - count);
        JsonObject given = coupon.deepCopy();
        given.addProperty("id", (int) c.state().nextId());
        given.addProperty("count", count);
        given.addProperty("total", count);
        given.addProperty("userId", receiver.id);
        given.addProperty("userAccount", receiver.phone);
        Mine receiverMine = MINE.get(receiver);
        if (receiverMine != null) receiverMine.coupons.add(given);
        return Reply.ok("ok");
    }

    /** {ucId, status}: the user's goods coupons with that status (2601: ready to use). */
    private static Reply couponTotal(Call c) {
        String status = str(c.json(), "status");
        int total = 0;
        for (JsonObject coupon : mine(c).coupons) {
            if (status.equals(str(coupon, "status"))) total++;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", total);
        return Reply.ok(reply);
    }

    /** RequestSystemCoupon {page_number, page_size, cumStatus}. */
    private static Reply systemCoupons(Call c) {
        JsonObject body = c.json();
        String status = str(body, "cumStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : mine(c).coupons) {
            if (coupon.has("cumStatus") && (status.isEmpty() || status.equals(str(coupon, "cumStatus")))) rows.add(coupon);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", rows.size());
        reply.add("list", slice(rows, intOf(body, "page_number", 1), intOf(body, "page_size", 10)));
        return Reply.ok(reply);
    }

    /** Query pageNum, pageSize, phone, status (0 pending, 1 used, 3 expired), userId. */
    private static Reply workOrderCoupons(Call c) {
        String status = c.query.getOrDefault("status", "");
        String phone = c.query.getOrDefault("phone", "");
        List<JsonObject> rows = new ArrayList<>();
        if (phone.isEmpty() || phone.equals(c.user.phone)) {
            for (JsonObject coupon : mine(c).workOrderCoupons) if (status.isEmpty() || status.equals(str(coupon, "status"))) rows.add(coupon);
        }
        int page = Integer.parseInt(c.query.getOrDefault("pageNum", "1")), size = Integer.parseInt(c.query.getOrDefault("pageSize", "10"));
        JsonObject reply = new JsonObject();
        reply.add("list", slice(rows, page, size));
        reply.addProperty("total", rows.size());
        reply.addProperty("pageNum", page);
        reply.addProperty("pageSize", size);
        reply.addProperty("pages", pages(rows.size(), size));
        reply.addProperty("isLastPage", page >= pages(rows.size(), size));
        reply.addProperty("hasNextPage", page < pages(rows.size(), size));
        return Reply.ok(reply);
    }

    // ------------------------------------------------------------------ messages

    /** RequestNotificationList: one row per message type with its unread count and latest message. */
    private static Reply messageList(Call c) {
        Map<Integer, JsonObject> byType = new java.util.TreeMap<>();
        for (JsonObject m : mine(c).messages) {
            int type = m.get("messageType").getAsInt();
            JsonObject row = byType.computeIfAbsent(type, t -> {
                JsonObject r = new JsonObject();
                r.addProperty("messageType", t);
                r.addProperty("typeName", str(m, "typeName"));
                r.addProperty("count", 0);
                return r;
            });
            row.addProperty("content", str(m, "content"));
            row.addProperty("sendTime", m.get("sendTime").getAsLong());
            if (m.get("readFlag").getAsInt() == 0) row.addProperty("count", row.get("count").getAsInt() + 1);
        }
        return Reply.ok(new ArrayList<>(byType.values()));
    }

    /** RequestNotificationDetail {messageType, page_number, page_size}: newest first; the page read is marked read. */
    private static Reply messageDetail(Call c) {
        JsonObject body = c.json();
        String type = required(body, "messageType", "消息类型不能为空");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine(c).messages) if (type.equals(str(m, "messageType"))) rows.add(0, m);
        int size = intOf(body, "page_size", 20), page = intOf(body, "page_number", 1);
        JsonArray list = new JsonArray();
        for (JsonElement e : slice(rows, page, size)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = m.deepCopy();
            item.remove("messageType");
            item.remove("typeName");
            item.addProperty("messageCode", m.get("messageType").getAsInt());
            list.add(item);
            m.addProperty("readFlag", 1);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("page_total", pages(rows.size(), size));
        reply.addProperty("total", rows.size());
        return Reply.ok(reply);
    }

    // ------------------------------------------------------------------ finance

    private static List<JsonObject> applications(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : section(c).getAsJsonArray("financialApplications")) {
            if (c.user.phone.equals(str(e.getAsJsonObject(), "phone"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** FinancialAppointmentListForm {status, pageNum, pageSize}: status 1 asks for those pending review (reviewStatus 0), none for all. */
    private static Reply financeList(Call c) {
        JsonObject body = c.json();
        String status = str(body, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : applications(c)) {
            if (status.equals("1") && a.get("reviewStatus").getAsInt() != 0) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "createTime", "reviewStatus", "dealerName", "loanAmount", "downScale", "periods"}) item.add(key, a.get(key));
            item.add("modelName", a.get("patternName"));
            item.addProperty("modelMainImgUrl", c.url(str(a, "patternImgUrl")));
            rows.add(item);
        }
        int page = intOf(body, "pageNum", 1), size = intOf(body, "pageSize", 10);
        JsonObject reply = new JsonObject();
        reply.addProperty("total", rows.size());
        reply.addProperty("pageNum", page);
        reply.addProperty("pageSize", size);
        reply.add("list", slice(rows, page, size));
        return Reply.ok(reply);
    }

    /** ?id=: the application as an AES string under the finance key. */
    private static Reply financeDetail(Call c) throws Exception {
        String id = c.query.getOrDefault("id", "");
        for (JsonObject a : applications(c)) {
            if (!id.equals(str(a, "id"))) continue;
            JsonObject detail = a.deepCopy();
            detail.addProperty("patternImgUrl", c.url(str(a, "patternImgUrl")));
            return Reply.ok(aes(detail.toString(), FINANCE_KEY));
        }
        return Reply.error(500, "申请记录不存在");
    }

    // ------------------------------------------------------------------ feedback

    /** AES RequestFeedbackAddlCode {images, message, phone}. */
    private static Reply addFeedback(Call c) {
        JsonObject body = c.aesJson();
        String message = str(body, "message").trim();
        if (message.isEmpty()) return Reply.error(500, "请输入反馈内容");
        if (message.length() > 500) return Reply.error(500, "反馈内容不能超过500字");
        Mine mine = mine(c);
        JsonObject item = new JsonObject();
        item.addProperty("id", (int) c.state().nextId());
        item.addProperty("message", message);
        item.add("images", body.has("images") ? body.get("images") : new JsonArray());
        item.addProperty("createTime", LocalDateTime.now().format(TIME));
        mine.feedback.add(0, item);
        message(c.state(), mine, 2, "反馈通知", "反馈已收到", "感谢您的反馈，我们会尽快处理");
        return Reply.ok(null);
    }

    /** RequestFeedbackGetListCode {page_number, page_size} (strings). */
    private static Reply feedbackPage(Call c) {
        JsonObject body = c.json();
        List<JsonObject> rows = mine(c).feedback;
        int size = intOf(body, "page_size", 20), page = intOf(body, "page_number", 1);
        JsonObject reply = new JsonObject();
        reply.add("list", slice(rows, page, size));
        reply.addProperty("page_total", pages(rows.size(), size));
        reply.addProperty("total", rows.size());
        return Reply.ok(reply);
    }
}
