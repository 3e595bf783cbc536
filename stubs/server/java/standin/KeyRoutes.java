// Stand-in backend, Bluetooth digital key: the key server the key SDK (com.calleza.blekeylib) talks to at
// <key base>/v1/dkms/app/forward — frames of length4 ‖ code4 ‖ JSON signed with HMAC-SHA256 (headers AccessKey,
// Authorization) — issuing keys (activation, download: the key dk and its master key, SM2-encrypted under the
// phone's temporary public key), shares, revocations, returns and the vehicle permissions; and the app-side key
// endpoints (sharing the car, a manufacturer-20 truck's key shared by QR code, cancelling and deleting
// authorisations, key status, convenient mode, calibration level, device fingerprint); and the key engine's server
// (/dkserver-icce/dkm/app/*) for manufacturer-20 trucks, which the engine stand-in (ShadowDecoreLink) asks to open,
// list, activate and cancel owner keys and to set convenient mode. The car's Bluetooth module (CarBleModule) checks
// the keys it is shown against what is held here. Operator data: data.json "bleKey" (permissions, calibration).
package standin;

import static standin.Call.str;
import static standin.StandInServer.DRV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public final class KeyRoutes {

    /** The key SDK's forward address: its base address (UrlCommon.getBluetoothKeyBaseUrl) + this path. */
    public static final String FORWARD = "/v1/dkms/app/forward";
    /** The key engine's paths under its base address (the same one, DLConfigure.uRL; RequestPathType). */
    static final String ENGINE = "/dkserver-icce/dkm/app/";
    /**
     * The access key and secret both ends sign with: the app initialises the key SDK through
     * utils.initDigitalKeySDK without them, so both are its defaults ("").
     */
    static final String ACCESS_KEY = "", SECRET_KEY = "";
    static final int VALID = 1, REVOKED = 2, RETURNED = 3;
    static final int OWNER = 1, SHARED = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StandInServer, KeyRoutes> BY_SERVER = new WeakHashMap<>();
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");

    /** One digital key as the server issued it. */
    public static final class DigitalKey {
        public final String dkId, vin, ownerUserId;
        public final int category;
        /** Holder: the owner's user id for an owner key; the recipient's phone for a shared key. */
        public final String holderPhone;
        public String holderUserId, mobileId = "";
        public int status = VALID, version = 1, keyType, times, isDownLoaded;
        public String startTime = "", endTime = "", requestTime = LocalDateTime.now().format(TIME);
        public JsonArray permissionList = new JsonArray();
        /** Master key (communication key ‖ identity key) and the key itself, once issued to a phone. */
        public byte[] userMasterKey, dk;
        /** The recipient's "shared with me" row (ItemTemp id), for a shared key. */
        public String shareItemId = "";
        /** A key of the key engine: its slot in the truck (1 and up; 0 for the key SDK's keys), activated, convenient mode. */
        public int keySlot, portable;
        public boolean activated;

        DigitalKey(String dkId, String vin, String ownerUserId, int category, String holderPhone) {
            this.dkId = dkId;
            this.vin = vin;
            this.ownerUserId = ownerUserId;
            this.category = category;
            this.holderPhone = holderPhone;
        }

        /** Valid and inside its time window. */
        public boolean usable() {
            if (status != VALID) return false;
            LocalDateTime now = LocalDateTime.now();
            if (!startTime.isEmpty() && now.isBefore(LocalDateTime.parse(startTime, TIME))) return false;
            return endTime.isEmpty() || !now.isAfter(LocalDateTime.parse(endTime, TIME));
        }

        /** The permission masks (hex) this key carries. */
        public List<String> masks() {
            List<String> masks = new ArrayList<>();
            for (JsonElement p : permissionList) masks.add(str(p.getAsJsonObject(), "permissionMask").toUpperCase(Locale.ROOT));
            return masks;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** Every key issued, by dkId. */
    public final Map<String, DigitalKey> keys = new LinkedHashMap<>();
    /** One authorisation an owner granted: the car, the recipient's phone and the recipient's row (ItemTemp). */
    public static final class Grant {
        final User owner;
        final JsonObject car;
        final String recipientPhone;
        public final JsonObject item;

        Grant(User owner, JsonObject car, String recipientPhone, JsonObject item) {
            this.owner = owner;
            this.car = car;
            this.recipientPhone = recipientPhone;
            this.item = item;
        }
    }

    /** Every authorisation granted, by its id (the recipient's row id). */
    public final Map<String, Grant> grants = new LinkedHashMap<>();

    /** Each car's common communication key (the first half of every master key of the car), by VIN. */
    private final Map<String, byte[]> commonKeys = new LinkedHashMap<>();
    /** Devices that reported a fingerprint, by user id. */
    final Map<String, String> fingerprints = new LinkedHashMap<>();

    private KeyRoutes(StandInServer server) {
        this.server = server;
    }

    /** The key records of a server (CarBleModule reads them). */
    public static KeyRoutes of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    static void register(StandInServer s) {
        KeyRoutes r = new KeyRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        s.on("POST", FORWARD, false, r::forward);
        s.on("POST", ENGINE + "*", false, r::engine);
        s.on("POST", DRV + "user/car/authorizationInfo", true, r::authorizationInfo);
        s.on("POST", DRV + "user/car/bluetooth/generateTwoDimensionalCode", true, r::generateTwoDimensionalCode);
        s.on("POST", DRV + "v2/user/bluetoothKey/share/user", true, r::grantedUsers);
        s.on("POST", DRV + "user/car/cancelAuthorization", true, r::cancelAuthorization);
        s.on("POST", DRV + "user/car/delAuthorization", true, r::delAuthorization);
        s.on("POST", DRV + "user/car/bluetooth/keyCarUpdateStatus", true, c -> r.updateCar(c, "status", "bluetoothStatus"));
        s.on("POST", DRV + "user/car/bluetooth/expediencyModelCarUpdate", true, c -> r.updateCar(c, "portable", "portable"));
        s.on("POST", DRV + "user/car/bluetooth/alibrationCarUpdate", true, c -> r.updateCar(c, "level", "bluetoothLevel"));
        s.on("POST", DRV + "fingerprintReport", true, c -> {
            r.fingerprints.put(c.user.userId, str(c.json(), "deviceSn"));
            return Reply.ok(null);
        });
        s.on("POST", DRV + "UserFingerprintDeviceReport", true, c -> {
            JsonObject body = c.json();
            r.fingerprints.put(c.user.userId, str(body, "deviceId") + ":" + str(body, "fingerprint"));
            return Reply.ok("");
        });
    }

    // ---------------- the key server (key SDK) ----------------

    private Reply forward(Call c) {
        byte[] body = c.body;
        if (body.length < 8) return Reply.status(400, "bad frame");
        // The request must carry the access key and the HMAC of the frame under the secret.
        String expected = Base64.getEncoder().encodeToString(hmac(body, Base64.getDecoder().decode(SECRET_KEY)));
        int length = ByteBuffer.wrap(body, 0, 4).getInt();
        byte[] code = Arrays.copyOfRange(body, 4, 8);
        if (!c.header("AccessKey").equals(ACCESS_KEY) || !c.header("Authorization").equals(expected)) {
            return frame(code, 13000006, "签名校验失败", null);
        }
        if (length != body.length - 8) return frame(code, 11000003, "格式错误", null);
        JsonObject p = JsonParser.parseString(new String(body, 8, length, StandardCharsets.UTF_8)).getAsJsonObject();
        try {
            switch (code[3]) {
                case 0x01: return frame(code, 200, "success", new JsonObject());
                case 0x02: return activate(code, p);
                case 0x03: return share(code, p);
                case 0x04: return download(code, p);
                case 0x05: return revokeShared(code, p);
                case 0x06: return deleteShared(code, p);
                case 0x07: return cancelOwnerKey(code, p);
                case 0x08: return sharedWithMe(code, p);
                case 0x09: return vehicleKeys(code, p);
                case 0x10: return permissions(code, p);
                case 0x11: return devices(code, p);
                case 0x12: return cancelDevice(code, p);
                case 0x13: return shareLimit(code, p);
                case 0x17: return frame(code, 200, "success", new JsonObject());
                case 0x18: return giveBack(code, p);
                case 0x19: return calibration(code, p);
                default: return frame(code, 11000003, "未知的请求", null);
            }
        } catch (KeyError e) {
            return frame(code, e.code, e.getMessage(), null);
        }
    }

    /** ACTIVIE {userId, vin[], mobileId, authToken, tempPubkey}: an owner key per car the user has bound. */
    private Reply activate(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        String mobileId = str(p, "mobileId");
        JsonArray list = new JsonArray();
        for (JsonElement v : p.getAsJsonArray("vin")) {
            String vin = v.getAsString();
            if (car(user, vin) == null) throw new KeyError(12000004, "车辆未绑定: " + vin);
            DigitalKey key = null;
            for (DigitalKey k : keys.values()) {
                if (k.category == OWNER && k.vin.equals(vin) && k.status == VALID) key = k;
            }
            if (key == null) {
                key = new DigitalKey(newDkId(), vin, user.userId, OWNER, user.phone);
                key.holderUserId = user.userId;
                key.permissionList = operatorPermissions();
                keys.put(key.dkId, key);
            } else if (!key.ownerUserId.equals(user.userId)) {
                throw new KeyError(12000004, "钥匙已被其他用户激活");
            }
            list.add(issue(key, mobileId, str(p, "tempPubkey")));
            updateCarField(user, vin, "appDigitalKey", 1);
        }
        JsonObject data = new JsonObject();
        data.add("userDkList", list);
        return frame(code, 200, "success", data);
    }

    /** SHARE {userId, vin, mobileId, permission, startTime, endTime, keyType, exclusive, times, recipient[], authCodeTime}. */
    private Reply share(byte[] code, JsonObject p) {
        User owner = user(str(p, "userId"));
        String vin = str(p, "vin");
        JsonObject car = car(owner, vin);
        if (car == null || ownerKey(owner.userId, vin) == null) throw new KeyError(12000004, "车辆无可用钥匙");
        String start = str(p, "startTime"), end = str(p, "endTime");
        if (start.isEmpty() || end.isEmpty() || !LocalDateTime.parse(end, TIME).isAfter(LocalDateTime.parse(start, TIME))) {
            throw new KeyError(11000002, "授权时间不正确");
        }
        JsonArray permissions = new JsonArray();
        String permission = str(p, "permission");
        if (!permission.isEmpty()) permissions = JsonParser.parseString(permission).getAsJsonObject().getAsJsonArray("permissionList");
        if (permissions.isEmpty()) throw new KeyError(11000001, "未选择钥匙权限");
        JsonArray ids = new JsonArray();
        for (JsonElement r : p.getAsJsonArray("recipient")) {
            String phone = r.getAsString();
            if (phone.equals(owner.phone)) throw new KeyError(11000002, "不能授权给自己");
            DigitalKey key = grant(owner, car, phone, start, end, p.get("keyType").getAsInt(), p.get("times").getAsInt(), permissions);
            JsonObject id = new JsonObject();
            id.addProperty("dkId", key.dkId);
            ids.add(id);
        }
        JsonObject data = new JsonObject();
        data.add("dkIds", ids);
        return frame(code, 200, "success", data);
    }

    /** A key of the owner's truck for the recipient's phone, listed in the recipient's "shared with me". */
    private DigitalKey grant(User owner, JsonObject car, String phone, String start, String end, int keyType, int times, JsonArray permissions) {
        DigitalKey key = new DigitalKey(newDkId(), str(car, "chassisNum"), owner.userId, SHARED, phone);
        key.startTime = start;
        key.endTime = end;
        key.keyType = keyType;
        key.times = times;
        key.permissionList = permissions;
        keys.put(key.dkId, key);
        User recipient = server.state.usersByPhone.get(phone);
        key.shareItemId = String.valueOf(server.state.nextId());
        JsonObject item = sharedItem(key, owner, car);
        grants.put(key.shareItemId, new Grant(owner, car, phone, item));
        if (recipient != null) {
            key.holderUserId = recipient.userId;
            recipient.sharedWithMe.add(item);
        }
        return key;
    }

    /**
     * The owner shared the bound truck's key with [phone] beforehand (on the owner's phone): the operator's
     * unlock and lock permissions, from an hour ago until tomorrow.
     */
    public DigitalKey share(User owner, String vin, String phone) {
        synchronized (server.state) {
            JsonArray permissions = new JsonArray();
            for (JsonElement e : operatorPermissions()) {
                String d = str(e.getAsJsonObject(), "permissionDescription");
                if (d.equals("开锁") || d.equals("关锁")) permissions.add(e);
            }
            LocalDateTime now = LocalDateTime.now();
            return grant(owner, car(owner, vin), phone, now.minusHours(1).format(TIME), now.plusDays(1).format(TIME), 1, 0, permissions);
        }
    }

    /** DOWNLOAD {userId, vin, mobileId, dkId, authToken, tempPubkey}: a key shared to the user (or the owner's own). */
    private Reply download(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        DigitalKey key = keys.get(str(p, "dkId"));
        if (key == null || !key.vin.equals(str(p, "vin")) || !holds(user, key)) throw new KeyError(12000027, "钥匙不存在");
        if (!key.usable()) throw new KeyError(12000015, "钥匙已失效");
        return frame(code, 200, "success", issue(key, str(p, "mobileId"), str(p, "tempPubkey")));
    }

    /** REVOKE_SHARED {userId, vin, mobileId, dkId}: the owner revokes, or the holder gives up, a shared key. */
    private Reply revokeShared(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        DigitalKey key = sharedKey(str(p, "dkId"), str(p, "vin"));
        if (!key.ownerUserId.equals(user.userId) && !holds(user, key)) throw new KeyError(12000027, "钥匙不存在");
        key.status = REVOKED;
        setItemStatus(key, 2);
        return frame(code, 200, "success", new JsonObject());
    }

    /** DELETE_SHARED {userId, vin, mobileId, dkIds[]}: the owner deletes records of keys no longer valid. */
    private Reply deleteShared(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        for (JsonElement id : p.getAsJsonArray("dkIds")) {
            DigitalKey key = sharedKey(id.getAsString(), str(p, "vin"));
            if (!key.ownerUserId.equals(user.userId)) throw new KeyError(12000027, "钥匙不存在");
            if (key.status == VALID) throw new KeyError(11000002, "钥匙仍在授权中");
            keys.remove(key.dkId);
        }
        return frame(code, 200, "success", new JsonObject());
    }

    /** CANCELLATION {userId, vin, mobileId, authToken}: the owner cancels the owner key. */
    private Reply cancelOwnerKey(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        DigitalKey key = ownerKey(user.userId, str(p, "vin"));
        if (key == null) throw new KeyError(12000027, "钥匙不存在");
        key.status = REVOKED;
        return frame(code, 200, "success", new JsonObject());
    }

    /** SHARED_LIST {userId, mobileId, vin, dkCategory, pageNum, pageSize}: keys shared to this user. */
    private Reply sharedWithMe(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        String vin = str(p, "vin");
        int category = p.has("dkCategory") ? p.get("dkCategory").getAsInt() : 0;
        List<JsonObject> list = new ArrayList<>();
        for (DigitalKey k : keys.values()) {
            if (k.category != SHARED || !k.holderPhone.equals(user.phone)) continue;
            if (!vin.isEmpty() && !vin.equals(k.vin)) continue;
            if (category == 4 && !k.usable()) continue;
            list.add(info(k));
        }
        return frame(code, 200, "success", page("dkInfoList", list, p));
    }

    /** VEHICLE_LIST {userId, vin, mobileId, dkCategory, dkStatus, pageNum, pageSize}: 1 the owner key, 3 the keys shared. */
    private Reply vehicleKeys(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        String vin = str(p, "vin");
        int category = p.get("dkCategory").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (DigitalKey k : keys.values()) {
            if (!k.vin.equals(vin) || !k.ownerUserId.equals(user.userId) || k.category != category) continue;
            if (category == OWNER && k.status != VALID) continue;
            list.add(info(k));
        }
        return frame(code, 200, "success", page("dkInfoList", list, p));
    }

    /** PERMISSION {userId, vin, permissionType}: the key permissions the operator set for the car. */
    private Reply permissions(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        if (car(user, str(p, "vin")) == null) throw new KeyError(12000004, "车辆未绑定");
        JsonObject data = new JsonObject();
        data.add("permissionList", operatorPermissions());
        return frame(code, 200, "success", data);
    }

    /** DEVICE_LIST {userId, vin, mobileId}: the phones the owner's keys of the car are bound to. */
    private Reply devices(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        JsonArray list = new JsonArray();
        for (DigitalKey k : keys.values()) {
            if (!k.vin.equals(str(p, "vin")) || !k.ownerUserId.equals(user.userId) || k.mobileId.isEmpty() || k.status != VALID) continue;
            JsonObject m = new JsonObject();
            m.addProperty("mobileId", k.mobileId);
            m.addProperty("dkId", k.dkId);
            m.addProperty("phoneNumber", k.holderPhone);
            list.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("mobileInfoList", list);
        return frame(code, 200, "success", data);
    }

    /** DEVICE_CANCEL {userId, vin, localMobileId, revokedMobileId}: revokes the owner's keys bound to that phone. */
    private Reply cancelDevice(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        boolean found = false;
        for (DigitalKey k : keys.values()) {
            if (k.vin.equals(str(p, "vin")) && k.ownerUserId.equals(user.userId) && k.mobileId.equals(str(p, "revokedMobileId"))) {
                k.status = REVOKED;
                setItemStatus(k, 2);
                found = true;
            }
        }
        if (!found) throw new KeyError(12000027, "设备不存在");
        return frame(code, 200, "success", new JsonObject());
    }

    /** AVAILABLE_AMOUNT {vin}: how many more shares the car allows. */
    private Reply shareLimit(byte[] code, JsonObject p) {
        int max = bleKey().has("maxShares") ? bleKey().get("maxShares").getAsInt() : 0;
        int used = 0;
        for (DigitalKey k : keys.values()) {
            if (k.category == SHARED && k.vin.equals(str(p, "vin")) && k.status == VALID) used++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("maxAmount", max);
        data.addProperty("useAmount", used);
        data.addProperty("available", Math.max(0, max - used));
        return frame(code, 200, "success", data);
    }

    /** DK_RETURN {userId, vin, mobileId, dkId}: the holder gives a shared key back. */
    private Reply giveBack(byte[] code, JsonObject p) {
        User user = user(str(p, "userId"));
        DigitalKey key = sharedKey(str(p, "dkId"), str(p, "vin"));
        if (!holds(user, key)) throw new KeyError(12000027, "钥匙不存在");
        key.status = RETURNED;
        setItemStatus(key, 1);
        return frame(code, 200, "success", new JsonObject());
    }

    /** DK_PARAM {vin, mobileModel}: the car's Bluetooth calibration. */
    private Reply calibration(byte[] code, JsonObject p) {
        JsonObject data = new JsonObject();
        data.addProperty("bleCalibration", str(bleKey(), "calibration"));
        return frame(code, 200, "success", data);
    }

    // ---------------- the key engine's server (manufacturer-20 trucks) ----------------

    /**
     * The engine's request: 11 00 path-byte ‖ JSON {userId, deviceId (this phone's fingerprint), …}; the answer is the
     * app's envelope. Its keys are owner keys bound to one phone.
     */
    private Reply engine(Call c) {
        if (c.body.length < 3) return Reply.status(400, "bad frame");
        JsonObject p = JsonParser.parseString(new String(c.body, 3, c.body.length - 3, StandardCharsets.UTF_8)).getAsJsonObject();
        User user = null;
        for (User u : server.state.usersByPhone.values()) {
            if (u.userId.equals(str(p, "userId"))) user = u;
        }
        if (user == null) return Reply.error(401, "未登录");
        String deviceId = str(p, "deviceId");
        String path = c.path.substring(ENGINE.length());
        if (path.equals("openKey")) return openKey(user, deviceId, str(p, "vin"));
        if (path.equals("refreshKey")) return engineKeys(user, deviceId);
        DigitalKey key = keys.get(str(p, "keyId"));
        if (key == null || key.keySlot == 0 || !user.userId.equals(key.holderUserId) || !key.mobileId.equals(deviceId) || !key.usable()) {
            return Reply.error(12000027, "钥匙不存在");
        }
        switch (path) {
            case "activeVehicleDevice":
                if (!key.vin.equals(str(p, "vin"))) return Reply.error(12000004, "钥匙与车辆不符");
                key.activated = true;
                return Reply.ok(null);
            case "cancelKey":
                key.status = REVOKED;
                key.activated = false;
                return Reply.ok(null);
            case "setQuickConnectData":
                if (!key.activated) return Reply.error(12000021, "钥匙未激活");
                key.portable = p.get("portable").getAsInt();
                return Reply.ok(null);
            default:
                return Reply.error(404, "未知的请求");
        }
    }

    /** openKey {vin}: the owner key of a bound manufacturer-20 truck, for this phone (a new phone activates it again). */
    private Reply openKey(User user, String deviceId, String vin) {
        JsonObject car = car(user, vin);
        if (car == null) return Reply.error(12000004, "车辆未绑定，无法开通钥匙");
        if (!car.has("manufacturer") || car.get("manufacturer").getAsInt() != 20) return Reply.error(12000004, "该车辆不支持蓝牙钥匙");
        DigitalKey key = null;
        int slot = 0;
        for (DigitalKey k : keys.values()) {
            if (k.keySlot == 0 || !k.vin.equals(vin)) continue;
            slot = Math.max(slot, k.keySlot);
            if (k.status == VALID) key = k;
        }
        if (key != null && !key.ownerUserId.equals(user.userId)) return Reply.error(12000004, "钥匙已被其他用户开通");
        if (key == null) {
            key = new DigitalKey(HexFormat.of().withUpperCase().formatHex(rand(8)), vin, user.userId, OWNER, user.phone);
            key.holderUserId = user.userId;
            key.keySlot = slot + 1;
            keys.put(key.dkId, key);
        }
        if (!key.mobileId.equals(deviceId)) {
            key.mobileId = deviceId;
            key.activated = false;
        }
        JsonObject data = new JsonObject();
        data.addProperty("keyId", key.dkId);
        return Reply.ok(data);
    }

    /** refreshKey: the user's valid engine keys on this phone. */
    private Reply engineKeys(User user, String deviceId) {
        JsonArray list = new JsonArray();
        for (DigitalKey k : keys.values()) {
            if (k.keySlot == 0 || !user.userId.equals(k.holderUserId) || !k.mobileId.equals(deviceId) || !k.usable()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("keyId", k.dkId);
            o.addProperty("vin", k.vin);
            o.addProperty("keySlot", k.keySlot);
            o.addProperty("style", k.category == OWNER ? 1 : 2);
            o.addProperty("activated", k.activated);
            o.addProperty("startTime", k.startTime);
            o.addProperty("endTime", k.endTime);
            list.add(o);
        }
        return Reply.ok(list);
    }

    // ---------------- app endpoints ----------------

    /** RequestCarRemotePermission: the owner shares the car (remote control, key flags) with a phone. */
    private Reply authorizationInfo(Call c) {
        JsonObject body = c.json();
        JsonObject car = carById(c.user, str(body, "carId"));
        if (car == null) return Reply.error(500, "车辆不存在");
        String phone = str(body, "mobilePhone");
        if (phone.equals(c.user.phone)) return Reply.error(500, "不能授权给自己");
        if (str(body, "startTime").isEmpty() || str(body, "endTime").isEmpty()) return Reply.error(500, "请选择授权期限");
        User recipient = server.state.usersByPhone.get(phone);
        JsonObject item = grantRow(c.user, car, body);
        item.addProperty("dkId", "");
        item.addProperty("nameLed", recipient == null ? phone : str(recipient.profile, "name"));
        item.addProperty("phoneLed", phone);
        // 0 marks a granted flag, in the request as in the reply and the row (the app reads 0 as granted).
        String[][] flags = {{"door", "keyOpenDoor"}, {"locking", "findCar"}, {"unlocking", "keyOpenDoor"},
                {"finding", "findCarControl"}, {"searchCar", "keyFindCar"}, {"window", "remoteWindow"},
                {"openWindow", "keyOpenWindow"}, {"closeWindow", "coldChainMonitoring"},
                {"heating", "heating"}, {"heatingDigital", "keyHeat"}, {"refrigeration", "refrigeration"},
                {"refrigerationDigital", "keyCool"}, {"defrosting", "defrosting"}, {"defrostingDigital", "keyDefrost"},
                {"appointmentCharging", "appointmentCharging"}, {"appointmentHeating", "appointmentHeating"},
                {"batteryManager", "batteryManager"}, {"coldCar", "coldCar"}, {"dcChargingRate", "directCurrentChargingRate"},
                {"remoteSpeedLimit", "remoteSpeedLimit"}};
        for (String[] f : flags) item.addProperty(f[0], "0".equals(str(body, f[1])) ? 0 : 1);
        // after a key share the app names the key the key server issued (qrCodeInfo): this completes that share's row
        DigitalKey key = keys.get(str(body, "qrCodeInfo"));
        Grant shared = key == null ? null : grants.get(key.shareItemId);
        if (shared != null && shared.owner == c.user && shared.recipientPhone.equals(phone)) {
            for (String k : item.keySet()) if (!shared.item.has(k)) shared.item.add(k, item.get(k));
            item = shared.item;
        } else {
            grants.put(str(item, "id"), new Grant(c.user, car, phone, item));
            if (recipient != null) recipient.sharedWithMe.add(item);
        }
        JsonObject reply = item.deepCopy();
        reply.addProperty("userid", c.user.id);
        reply.addProperty("userPicUrlLed", "");
        return Reply.ok(reply);
    }

    /**
     * RequestGenerateTwoDimensionalCode {carId, carNumber, vin, keyId, startTime, endTime, door, window, finding}: the
     * owner of a manufacturer-20 truck shares its engine key (keyId, the owner key on this phone) by QR code. The app
     * names no recipient, so the grant waits for whoever scans the code; the code carries the grant's row.
     */
    private Reply generateTwoDimensionalCode(Call c) throws Exception {
        JsonObject body = c.json();
        JsonObject car = carById(c.user, str(body, "carId"));
        if (car == null || !str(car, "chassisNum").equals(str(body, "vin"))) return Reply.error(500, "车辆不存在");
        DigitalKey key = keys.get(str(body, "keyId"));
        if (key == null || key.keySlot == 0 || key.category != OWNER || !key.ownerUserId.equals(c.user.userId)
                || !key.vin.equals(str(body, "vin")) || !key.usable()) return Reply.error(500, "钥匙不存在");
        String start = str(body, "startTime"), end = str(body, "endTime");
        if (start.isEmpty() || end.isEmpty() || !LocalDateTime.parse(end, TIME).isAfter(LocalDateTime.parse(start, TIME))) {
            return Reply.error(500, "授权时间不正确");
        }
        JsonObject item = grantRow(c.user, car, body);
        item.addProperty("dkId", key.dkId);
        item.addProperty("keyId", key.dkId);
        item.addProperty("nameLed", "");
        item.addProperty("phoneLed", "");
        // 0 marks a granted flag, as in the other share rows
        for (String f : new String[]{"door", "window", "finding"}) item.addProperty(f, "0".equals(str(body, f)) ? 0 : 1);
        if (item.get("door").getAsInt() + item.get("window").getAsInt() + item.get("finding").getAsInt() == 3) {
            return Reply.error(500, "未选择钥匙权限");
        }
        grants.put(str(item, "id"), new Grant(c.user, car, "", item));
        BitMatrix code = new QRCodeWriter().encode(item.toString(), BarcodeFormat.QR_CODE, 400, 400, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage picture = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) picture.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        JsonObject reply = item.deepCopy();
        reply.addProperty("vin", key.vin);
        reply.addProperty("userid", c.user.id);
        reply.addProperty("useridLed", 0);
        reply.addProperty("userPicUrl", "");
        reply.addProperty("userPicUrlLed", "");
        reply.addProperty("data", item.toString());
        reply.addProperty("twoDimension", Base64.getEncoder().encodeToString(png.toByteArray()));
        return Reply.ok(reply);
    }

    /** A grant's row (ItemTemp, as the recipient's "shared with me" list reads it): the car, the period, the owner. */
    private JsonObject grantRow(User owner, JsonObject car, JsonObject body) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(server.state.nextId()));
        item.addProperty("carId", str(car, "carId"));
        item.addProperty("carNumber", str(car, "carNumber"));
        item.addProperty("carVin", str(car, "chassisNum"));
        item.addProperty("chassisNum", str(car, "chassisNum")); // the car tab reads the row as a car (CarsItem)
        item.addProperty("photoUrl", str(car, "photoUrl"));
        item.addProperty("manufacturer", car.has("manufacturer") ? car.get("manufacturer").getAsInt() : 0);
        item.addProperty("startTime", str(body, "startTime"));
        item.addProperty("endTime", str(body, "endTime"));
        item.addProperty("status", 0);
        item.addProperty("name", str(owner.profile, "name"));
        item.addProperty("phone", owner.phone);
        item.addProperty("createTime", LocalDateTime.now().format(TIME));
        return item;
    }

    /** RequestAuthorized {carId, page_number, page_size}: the authorisations the owner granted for the car. */
    private Reply grantedUsers(Call c) {
        JsonObject body = c.json();
        List<JsonObject> list = new ArrayList<>();
        for (Grant g : grants.values()) {
            if (g.owner != c.user || !str(g.car, "carId").equals(str(body, "carId"))) continue;
            User recipient = server.state.usersByPhone.get(g.recipientPhone);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g.item, "id"));
            o.addProperty("userid", recipient == null ? 0 : recipient.id);
            o.addProperty("userAAAid", 0);
            o.addProperty("name", recipient == null ? g.recipientPhone : str(recipient.profile, "name"));
            o.addProperty("phone", g.recipientPhone);
            o.addProperty("userPicUrl", "");
            o.addProperty("status", g.item.get("status").getAsInt());
            o.addProperty("startTime", str(g.item, "startTime"));
            o.addProperty("endTime", str(g.item, "endTime"));
            o.addProperty("keyId", str(g.item, "dkId"));
            o.addProperty("dkId", str(g.item, "dkId"));
            o.addProperty("type", 0);
            list.add(o);
        }
        return Reply.ok(Reply.page(list, body));
    }

    /** StringRequest {id}: the owner or the holder ends an authorisation. */
    private Reply cancelAuthorization(Call c) {
        Grant g = grants.get(str(c.json(), "id"));
        if (g == null || (g.owner != c.user && !g.recipientPhone.equals(c.user.phone))) return Reply.error(500, "授权不存在");
        g.item.addProperty("status", 1);
        return Reply.ok("");
    }

    /** RequestDelAuthorization {id}: the owner or the holder deletes an ended authorisation. */
    private Reply delAuthorization(Call c) {
        String id = str(c.json(), "id");
        Grant g = grants.get(id);
        if (g == null || (g.owner != c.user && !g.recipientPhone.equals(c.user.phone))) return Reply.error(500, "授权不存在");
        if (g.item.get("status").getAsInt() == 0) return Reply.error(500, "授权中的车辆不能删除");
        grants.remove(id);
        User recipient = server.state.usersByPhone.get(g.recipientPhone);
        if (recipient != null) recipient.sharedWithMe.remove(g.item);
        return Reply.ok(null);
    }

    /** keyCarUpdateStatus {carId, status}, expediencyModelCarUpdate {carId, portable}, alibrationCarUpdate {carId, level}. */
    private Reply updateCar(Call c, String field, String carField) {
        JsonObject body = c.json();
        JsonObject car = carById(c.user, str(body, "carId"));
        if (car == null) return Reply.error(500, "车辆不存在");
        if (!body.has(field) || body.get(field).isJsonNull()) return Reply.error(500, "参数为空");
        car.addProperty(carField, body.get(field).getAsInt());
        return Reply.ok(null);
    }

    // ---------------- helpers ----------------

    /** The car's common communication key, made when the car is first provisioned. */
    public byte[] commonKey(String vin) {
        return commonKeys.computeIfAbsent(vin, v -> rand(16));
    }

    /** A key's dk and master key for a phone: dk = dkId16 ‖ ver1 ‖ vin17 ‖ start4 ‖ end4 ‖ type1 ‖ mask2 ‖ T0 2 ‖ times2 ‖ mobileId32. */
    private JsonObject issue(DigitalKey key, String mobileIdHex, String tempPubkey) {
        byte[] mobileId = hex(mobileIdHex);
        if (mobileId.length != 32) throw new KeyError(12000025, "mobileId错误");
        if (tempPubkey.isEmpty()) throw new KeyError(11000001, "参数为空或为null");
        key.mobileId = mobileIdHex.toUpperCase(Locale.ROOT);
        // Master key = the car's common communication key ‖ this key's own identity key.
        key.userMasterKey = new byte[32];
        System.arraycopy(commonKey(key.vin), 0, key.userMasterKey, 0, 16);
        System.arraycopy(rand(16), 0, key.userMasterKey, 16, 16);
        ByteBuffer dk = ByteBuffer.allocate(81);
        dk.put(hex(key.dkId)).put((byte) key.version).put(key.vin.getBytes(StandardCharsets.US_ASCII));
        dk.putInt((int) epoch(key.startTime)).putInt((int) epoch(key.endTime)).put((byte) key.keyType);
        byte[] mask = new byte[2];
        for (String m : key.masks()) {
            byte[] b = hex(m);
            for (int i = 0; i < Math.min(2, b.length); i++) mask[mask.length - b.length + i] |= b[i];
        }
        dk.put(mask).put(rand(2)).putShort((short) key.times).put(mobileId);
        key.dk = dk.array();
        key.isDownLoaded = 1;
        JsonObject o = new JsonObject();
        o.addProperty("dk", Base64.getEncoder().encodeToString(key.dk));
        o.addProperty("userMasterKey", Base64.getEncoder().encodeToString(sm2Encrypt(Base64.getDecoder().decode(tempPubkey), key.userMasterKey)));
        o.addProperty("bleCalibration", str(bleKey(), "calibration"));
        return o;
    }

    /** DkInfoList as the SDK reads it. */
    private JsonObject info(DigitalKey k) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.dkId.hashCode() & 0x7fffffff);
        o.addProperty("dkId", k.dkId);
        o.addProperty("vin", k.vin);
        o.addProperty("userId", k.holderUserId == null ? "" : k.holderUserId);
        o.addProperty("phoneNumber", k.holderPhone);
        o.addProperty("mobileId", k.mobileId);
        o.addProperty("status", k.status == VALID && !k.usable() ? REVOKED : k.status);
        o.addProperty("changeStatus", 0);
        o.addProperty("version", k.version);
        o.addProperty("keyType", k.keyType);
        o.addProperty("times", k.times);
        o.addProperty("isDownLoaded", k.isDownLoaded);
        o.addProperty("startTime", k.startTime);
        o.addProperty("endTime", k.endTime);
        o.addProperty("requestTime", k.requestTime);
        o.add("permissionList", k.permissionList);
        return o;
    }

    /** The recipient's "shared with me" row (ItemTemp and AuthorizedToMeDetailResponse fields). */
    private JsonObject sharedItem(DigitalKey key, User owner, JsonObject car) {
        JsonObject item = new JsonObject();
        item.addProperty("id", key.shareItemId);
        item.addProperty("carId", str(car, "carId"));
        item.addProperty("carNumber", str(car, "carNumber"));
        item.addProperty("carVin", key.vin);
        item.addProperty("chassisNum", key.vin); // the car tab reads the row as a car (CarsItem)
        item.addProperty("photoUrl", str(car, "photoUrl"));
        item.addProperty("manufacturer", car.has("manufacturer") ? car.get("manufacturer").getAsInt() : 0);
        item.addProperty("startTime", key.startTime);
        item.addProperty("endTime", key.endTime);
        item.addProperty("status", 0);
        item.addProperty("dkId", key.dkId);
        item.addProperty("keyId", key.dkId);
        List<String> masks = key.masks();
        // 0 marks a granted flag (as the app reads the row)
        int open = 1, close = 1;
        for (JsonElement p : key.permissionList) {
            String d = str(p.getAsJsonObject(), "permissionDescription");
            if (d.equals("开锁")) open = 0;
            if (d.equals("关锁")) close = 0;
        }
        item.addProperty("door", open & close);
        item.addProperty("unlocking", open);
        item.addProperty("locking", close);
        item.addProperty("finding", 1);
        item.addProperty("window", 1);
        item.addProperty("name", str(owner.profile, "name"));
        item.addProperty("phone", owner.phone);
        item.addProperty("nameLed", key.holderPhone);
        item.addProperty("phoneLed", key.holderPhone);
        item.addProperty("createTime", key.requestTime);
        item.addProperty("keyMasks", String.join(",", masks));
        return item;
    }

    private void setItemStatus(DigitalKey key, int status) {
        Grant g = grants.get(key.shareItemId);
        if (g != null) g.item.addProperty("status", status);
    }

    private boolean holds(User user, DigitalKey key) {
        return key.holderPhone.equals(user.phone) || (key.category == OWNER && key.ownerUserId.equals(user.userId));
    }

    private DigitalKey ownerKey(String userId, String vin) {
        for (DigitalKey k : keys.values()) {
            if (k.category == OWNER && k.vin.equals(vin) && k.ownerUserId.equals(userId) && k.status == VALID) return k;
        }
        return null;
    }

    private DigitalKey sharedKey(String dkId, String vin) {
        DigitalKey key = keys.get(dkId);
        if (key == null || key.category != SHARED || !key.vin.equals(vin)) throw new KeyError(12000027, "钥匙不存在");
        return key;
    }

    private User user(String userId) {
        for (User u : server.state.usersByPhone.values()) {
            if (u.userId.equals(userId)) return u;
        }
        throw new KeyError(12000020, "用户不存在");
    }

    private static JsonObject car(User user, String vin) {
        for (JsonObject car : user.cars) {
            if (vin.equals(str(car, "chassisNum"))) return car;
        }
        return null;
    }

    private static JsonObject carById(User user, String carId) {
        for (JsonObject car : user.cars) {
            if (carId.equals(str(car, "carId"))) return car;
        }
        return null;
    }

    private static void updateCarField(User user, String vin, String field, int value) {
        JsonObject car = car(user, vin);
        if (car != null) car.addProperty(field, value);
    }

    private JsonObject bleKey() {
        JsonObject o = server.state.data.getAsJsonObject("bleKey");
        return o == null ? new JsonObject() : o;
    }

    private JsonArray operatorPermissions() {
        JsonArray list = bleKey().getAsJsonArray("permissions");
        return list == null ? new JsonArray() : list.deepCopy();
    }

    private static JsonObject page(String name, List<JsonObject> items, JsonObject p) {
        int size = p.has("pageSize") ? Math.max(1, p.get("pageSize").getAsInt()) : Math.max(1, items.size());
        int number = p.has("pageNum") ? Math.max(1, p.get("pageNum").getAsInt()) : 1;
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) list.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add(name, list);
        return o;
    }

    /** The key server's reply frame: length4 ‖ response code (60 10 00 xx) ‖ {resultCode, resultMsg, data}. */
    private static Reply frame(byte[] requestCode, int resultCode, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        o.addProperty("resultMsg", msg);
        o.add("data", data);
        byte[] json = o.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(8 + json.length);
        b.putInt(json.length).put((byte) 0x60).put((byte) 0x10).put(requestCode[2]).put(requestCode[3]).put(json);
        return Reply.bytes("application/octet-stream", b.array());
    }

    private String newDkId() {
        return HexFormat.of().withUpperCase().formatHex(rand(16));
    }

    private byte[] rand(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static long epoch(String time) {
        return time.isEmpty() ? 0 : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static byte[] hex(String s) {
        return s == null || s.isEmpty() ? new byte[0] : HexFormat.of().parseHex(s);
    }

    static byte[] hmac(byte[] data, byte[] key) {
        HMac mac = new HMac(new SHA256Digest());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[32];
        mac.doFinal(out, 0);
        return out;
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SM2 (C1C3C2) under the phone's public key (x ‖ y, 64 bytes). */
    private byte[] sm2Encrypt(byte[] publicKey, byte[] plain) {
        try {
            byte[] point = new byte[65];
            point[0] = 0x04;
            System.arraycopy(publicKey, 0, point, 1, 64);
            ECDomainParameters domain = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(SM2.getCurve().decodePoint(point), domain), random));
            return engine.processBlock(plain, 0, plain.length);
        } catch (Exception e) {
            throw new KeyError(11000003, "公钥格式错误");
        }
    }

    /** A refusal of the key server, reported with its code. */
    static final class KeyError extends RuntimeException {
        final int code;

        KeyError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
