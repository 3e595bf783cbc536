// Stand-in backend, user side and app start: SMS codes, log-in (by code, by password), password reset,
// user info, log-out, the user's cars and the cars shared with them, JPush id, splash, app version + APK.
package standin;

import static standin.Call.str;
import static standin.StandInServer.DRV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UserRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        s.on("POST", DRV + "v4/smsVerificationCode", false, UserRoutes::sendSmsCode);
        s.on("POST", DRV + "v4/login", false, UserRoutes::login);
        s.on("POST", DRV + "v4/forgetPassword", false, UserRoutes::forgetPassword);
        s.on("POST", DRV + "getUserInfo", true, c -> Reply.ok(c.user.profile));
        s.on("POST", DRV + "logout", true, c -> {
            c.state().tokens.remove(c.user.token);
            c.user.token = null;
            return Reply.ok(null);
        });
        s.on("POST", DRV + "user/cars", true, c -> userCars(c, s));
        s.on("POST", DRV + "v2/user/bluetoothKey/shareWithMe/cars", true, c -> {
            JsonObject body = c.json();
            JsonObject page = Reply.page(c.user.sharedWithMe, body);
            // Read by the app both as AuthorizedCars and as UserCars.
            page.addProperty("deliveryStatus", false);
            page.addProperty("onlineNum", count(c.user.sharedWithMe, "status", 0));
            page.addProperty("totalMileage", "0");
            page.addProperty("appDigitalKeyNum", 0);
            return Reply.ok(page);
        });
        s.on("GET", DRV + "saveJpushKey", true, c -> {
            c.user.jpushId = c.query.getOrDefault("JPushId", "");
            return Reply.ok(null);
        });
        s.on("GET", DRV + "popConfiguration/splash", false, UserRoutes::splash);
        s.on("GET", DRV + "popConfiguration/interstitial/list", false, UserRoutes::interstitials);
        s.on("POST", DRV + "v2/changePassword", true, UserRoutes::changePassword);
        s.on("POST", DRV + "getAppVersion", false, UserRoutes::appVersions);
        s.on("GET", "/files/*", false, c -> {
            State.StoredFile file = c.state().files.get(c.path.substring("/files/".length()));
            return file == null ? Reply.status(404, "no file " + c.path) : Reply.bytes(file.contentType(), file.bytes());
        });
    }

    /** RequestVerificationCode {phone, secret, sign}; sign (RSA under the app's public key) is opaque here. */
    private static Reply sendSmsCode(Call c) {
        String phone = str(c.aesJson(), "phone");
        if (phone.isEmpty()) return Reply.error(400, "手机号不能为空");
        c.state().newSmsCode(phone);
        return Reply.ok(phone);
    }

    /** RequestLoginByCode {phone, smsCode, ...} registers on first use; RequestLoginByPwd {phone, password (MD5), ...}. */
    private static Reply login(Call c) {
        JsonObject body = c.aesJson();
        String phone = str(body, "phone");
        State state = c.state();
        User user = state.usersByPhone.get(phone);
        if (body.has("smsCode")) {
            if (!state.useSmsCode(phone, str(body, "smsCode"))) return Reply.error(500, "验证码错误");
            if (user == null) {
                user = new User(state.nextId(), phone);
                state.usersByPhone.put(phone, user);
            }
        } else {
            if (user == null) return Reply.error(500, "用户不存在");
            if (user.password == null || !user.password.equalsIgnoreCase(str(body, "password"))) {
                return Reply.error(500, "账号或密码错误");
            }
        }
        if (user.token != null) state.tokens.remove(user.token);
        user.token = state.newToken();
        user.remoteToken = state.newToken();
        if (!str(body, "sendMessageKey").isEmpty()) user.jpushId = str(body, "sendMessageKey");
        state.tokens.put(user.token, user);

        JsonObject reply = new JsonObject();
        reply.addProperty("id", user.id);
        reply.addProperty("userId", user.userId);
        reply.addProperty("remoteUserId", user.userId);
        reply.add("nickname", user.profile.get("name"));
        reply.addProperty("token", user.token);
        reply.addProperty("remoteToken", user.remoteToken);
        reply.addProperty("loginType", body.has("smsCode") ? 2 : 1);
        reply.add("popupEntity", new JsonObject());
        reply.addProperty("phone", user.phone);
        reply.add("userName", user.profile.get("name"));
        reply.addProperty("integralExpirePopup", false);
        return Reply.ok(reply);
    }

    /** RequestForgetPassword {appType, confirmPassword, password, phone, sign, smsCode}. */
    private static Reply forgetPassword(Call c) {
        JsonObject body = c.aesJson();
        String phone = str(body, "phone"), password = str(body, "password");
        User user = c.state().usersByPhone.get(phone);
        if (user == null) return Reply.error(500, "用户不存在");
        if (password.isEmpty() || !password.equals(str(body, "confirmPassword"))) return Reply.error(500, "两次输入的密码不一致");
        if (!c.state().useSmsCode(phone, str(body, "smsCode"))) return Reply.error(500, "验证码错误");
        user.password = password;
        return Reply.ok(phone);
    }

    /** RequestUserCars {returnAll} or RequestUserCarsListOnly {page_number, page_size, ...}: UserCars, each truck at its live position. */
    private static Reply userCars(Call c, StandInServer s) {
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : c.user.cars) {
            JsonObject positioned = car.deepCopy(), state = CarRoutes.of(s).state(str(car, "chassisNum"));
            for (String key : new String[]{"lat", "lon", "location"}) positioned.add(key, state.get(key));
            cars.add(positioned);
        }
        JsonObject reply = Reply.page(cars, c.json());
        BigDecimal mileage = BigDecimal.ZERO;
        for (JsonObject car : cars) {
            String m = str(car, "mileage");
            if (!m.isEmpty()) mileage = mileage.add(new BigDecimal(m));
        }
        reply.addProperty("deliveryStatus", false);
        reply.addProperty("onlineNum", count(cars, "status", 0));
        reply.addProperty("orderStatusMessage", "");
        reply.addProperty("totalMileage", mileage.toPlainString());
        reply.addProperty("appDigitalKeyNum", count(cars, "appDigitalKey", 1));
        return Reply.ok(reply);
    }

    /** The operator's splash whose endTime has not passed, or null. */
    private static Reply splash(Call c) {
        String now = LocalDateTime.now().format(TIME);
        for (JsonElement e : c.state().data.getAsJsonObject("popConfiguration").getAsJsonArray("splash")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            if (!str(ad, "endTime").isEmpty() && str(ad, "endTime").compareTo(now) < 0) continue;
            for (String key : new String[]{"picUrl", "iconUrl", "linkUrl"}) {
                if (ad.has(key)) ad.addProperty(key, c.url(str(ad, key)));
            }
            return Reply.ok(ad);
        }
        return Reply.ok(null);
    }

    /** The operator's interstitial ads whose endTime has not passed. */
    private static Reply interstitials(Call c) {
        String now = LocalDateTime.now().format(TIME);
        JsonArray list = new JsonArray();
        JsonArray all = c.state().data.getAsJsonObject("popConfiguration").getAsJsonArray("interstitial");
        if (all != null) {
            for (JsonElement e : all) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (!str(ad, "endTime").isEmpty() && str(ad, "endTime").compareTo(now) < 0) continue;
                for (String key : new String[]{"picUrl", "iconUrl", "linkUrl"}) {
                    if (ad.has(key)) ad.addProperty(key, c.url(str(ad, key)));
                }
                list.add(ad);
            }
        }
        return Reply.ok(list);
    }

    /**
     * The logged-in user's new password with an SMS code: RequestChangePassword {phone, verificationCode,
     * newPassword} as JSON, or RequstChangePwd {phone, smsCode, confirmPassword, password, ...} as JSON or AES.
     */
    private static Reply changePassword(Call c) {
        JsonObject body = c.text().trim().startsWith("{") ? c.json() : c.aesJson();
        String phone = str(body, "phone");
        String code = body.has("smsCode") ? str(body, "smsCode") : str(body, "verificationCode");
        String password = body.has("password") ? str(body, "password") : str(body, "newPassword");
        if (!phone.equals(c.user.phone)) return Reply.error(500, "手机号与当前账号不一致");
        if (password.isEmpty()) return Reply.error(500, "新密码不能为空");
        if (body.has("confirmPassword") && !password.equals(str(body, "confirmPassword"))) {
            return Reply.error(500, "两次输入的密码不一致");
        }
        if (!c.state().useSmsCode(phone, code)) return Reply.error(500, "验证码错误");
        c.user.password = password;
        return Reply.ok(phone);
    }

    /** Form actionCode, type: the operator's version records of that app, each with a download address here. */
    private static Reply appVersions(Call c) throws IOException {
        Map<String, String> form = c.form();
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state().data.getAsJsonArray("appVersions")) {
            JsonObject record = e.getAsJsonObject();
            if (!str(record, "actionCode").equals(form.get("actionCode")) || !str(record, "type").equals(form.get("type"))) continue;
            String name = "jac-driver-" + str(record, "inVersion") + ".apk";
            if (!c.state().files.containsKey(name)) {
                c.state().files.put(name, new State.StoredFile("application/vnd.android.package-archive", apk(record)));
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"inVersion", "outVersion", "describe", "flag"}) info.addProperty(key, str(record, key));
            info.addProperty("downloadUrl", c.url("/files/" + name));
            list.add(info);
        }
        return Reply.ok(list);
    }

    /** A small package file for a version record (a zip that names the version). */
    private static byte[] apk(JsonObject record) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((str(record, "inVersion") + " " + str(record, "outVersion") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static int count(List<JsonObject> items, String field, int value) {
        int n = 0;
        for (JsonObject item : items) {
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsInt() == value) n++;
        }
        return n;
    }
}
