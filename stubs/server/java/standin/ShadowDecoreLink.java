// Stand-in for libDecoreLink.so, the native key engine behind com.seldetia.decorelink.sdk.jni.JniLoader (the
// digital key of manufacturer-20 trucks), which cannot be had; like a device it is not rebuilt. Robolectric runs
// JniLoader instrumented (robolectric.properties: instrumentedPackages, shadows), so JniLoader stays as it is and
// its native methods land here. A plain engine for the calls the app makes through DLEngine: it keeps this phone's
// fingerprint, the user, the keys last synced and the selected key; asks the key server (KeyRoutes, its
// /dkserver-icce/dkm/app/* paths) through JniLoader.send → NetMainImap; talks to the truck's key module
// (CarBleModule) through JniLoader.write, whose answers come back through callParseBleBack → bleCallSo; and reports
// each result through JniLoader.soBack on the main thread, with the types, flags and 151-byte key records that
// JniDistributeBackMsg, DLEngineImp and BluetoothSDKManager read. The Java side gives the wire only this far, so
// the key server's body after its three header bytes is JSON, and a frame to or from the truck is kind1 ‖ body
// (CarBleModule.DL_*). Nothing passes unchecked: the server and the truck refuse unknown, revoked or not activated
// keys, a truck out of range does not answer, and the truck bonds only with the pairing code it advertises.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldetia.decorelink.net.RequestPathType;
import com.seldetia.decorelink.sdk.callback.enmu.CmdType;
import com.seldetia.decorelink.sdk.jni.JniLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.Consumer;

@Implements(value = JniLoader.class, isInAndroidSdk = false)
public class ShadowDecoreLink {

    /** The engine's protocol version; the truck names its own in its hello. */
    static final int VERSION = 1;
    /** Result types the app reads. */
    private static final int KEY_OPEN = CmdType.PEPS_KEY_OPEN.getType(), KEY_SYNC = CmdType.PEPS_KEY_SYNC.getType(),
            KEY_REVOKE = CmdType.PEPS_KEY_REVOKE.getType(), CONTROL_CAR = CmdType.CONTROL_CAR.getType(),
            ACTIVATE = CmdType.PEPS_DEVICE_ACTIVITE.getType(), VEHICLE_STATE = CmdType.VEHICLE_STATE.getType(),
            SELF_CALIB_LEVEL = CmdType.CMD_SELF_CALIB_LEVEL.getType(), PORTABLE = CmdType.CMD_PMAUTH_CONFIG.getType(),
            VERSION_PASS = CmdType.CMD_PROTOCAL_VERSION_PASS.getType();
    /** Key server paths, named by the third byte of a request. */
    private static final byte OPEN_KEY = path(RequestPathType.NET_CMD_KEY_OPEN),
            CANCEL_KEY = path(RequestPathType.NET_CMD_KEY_REVOKE), REFRESH_KEY = path(RequestPathType.NET_CMD_KEY_UPDATE),
            ACTIVE_DEVICE = path(RequestPathType.NET_CMD_SEND_ACTIVITE_FLAG_UPLOAD),
            QUICK_CONNECT = path(RequestPathType.NET_CMD_PMAUTH_CONFIG_SET);

    @RealObject
    private JniLoader loader;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String deviceId = "", userId = "";
    /** The keys of the last sync, by key id. */
    private final Map<String, JsonObject> keys = new LinkedHashMap<>();
    /** What to do with each path's answers, in the order asked. */
    private final Map<Byte, Queue<Consumer<JsonObject>>> awaiting = new HashMap<>();
    private String selected, authenticating, authenticated;
    /** The truck on the link, once it said hello. */
    private String truckVin;
    private Integer pendingLevel;

    @Implementation
    protected int ApiInitDeviceEnv(String fingerprint, String brand, String model, String rootDir) {
        if (fingerprint == null || fingerprint.isEmpty()) return -1;
        deviceId = fingerprint;
        userId = "";
        keys.clear();
        awaiting.clear();
        selected = authenticating = authenticated = truckVin = null;
        pendingLevel = null;
        return 0;
    }

    @Implementation
    protected float getSoFileVersion() {
        return VERSION;
    }

    /** The current user (type = user id), or convenient mode of the selected key (type "portableEntry"). */
    @Implementation
    protected void ApiUserSet(String type, String value) {
        if ("portableEntry".equals(type)) {
            if (selected == null) {
                soBack(PORTABLE, 1, -1, "未选择钥匙", null);
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("keyId", selected);
            body.addProperty("portable", Integer.parseInt(value));
            ask(QUICK_CONNECT, body, reply -> soBack(PORTABLE, reply, null));
            return;
        }
        if (!String.valueOf(type).equals(userId)) {
            keys.clear();
            selected = null;
        }
        userId = String.valueOf(type);
    }

    @Implementation
    protected void ApiKeyToOpen(String vin) {
        JsonObject body = new JsonObject();
        body.addProperty("vin", vin);
        ask(OPEN_KEY, body, reply -> soBack(KEY_OPEN, reply, null));
    }

    /** The user's keys on this phone; when the server cannot be asked, the keys last synced come with the failure. */
    @Implementation
    protected void ApiSyncKey() {
        ask(REFRESH_KEY, new JsonObject(), reply -> {
            if (ok(reply)) {
                keys.clear();
                for (JsonElement e : reply.getAsJsonArray("data")) keys.put(Call.str(e.getAsJsonObject(), "keyId"), e.getAsJsonObject());
                if (!keys.containsKey(selected)) selected = null;
            }
            soBack(KEY_SYNC, reply, records());
        });
    }

    /** Selects a synced key (0), or refuses an unknown one; on a link to its truck an activated key authenticates. */
    @Implementation
    protected int ApiNowKrDataSelect(String keyId) {
        if (!keys.containsKey(keyId)) return 1;
        selected = keyId;
        if (!keyId.equals(authenticated)) authenticate();
        return 0;
    }

    /** Activates the selected key with the truck on the link, then with the key server. */
    @Implementation
    protected void ApiActivationDevice() {
        if (selected == null) {
            soBack(ACTIVATE, 1, -1, "未选择钥匙", null);
        } else if (truckVin == null) {
            soBack(ACTIVATE, 1, -1, "蓝牙未连接", null);
        } else {
            write(CarBleModule.DL_ACTIVATE, keyFrame(selected));
        }
    }

    @Implementation
    protected void ApiControlCar(int op, int cmd) {
        if (authenticated == null) {
            soBack(CONTROL_CAR, 1, -1, "蓝牙未连接", null);
            return;
        }
        write(CarBleModule.DL_CONTROL, new byte[]{(byte) op, (byte) cmd});
    }

    @Implementation
    protected void ApiRevokeKey(String keyId) {
        JsonObject body = new JsonObject();
        body.addProperty("keyId", keyId);
        ask(CANCEL_KEY, body, reply -> {
            if (ok(reply)) {
                keys.remove(keyId);
                if (keyId.equals(selected)) selected = null;
                if (keyId.equals(authenticated)) authenticated = null;
            }
            soBack(KEY_REVOKE, reply, null);
        });
    }

    /** The self-calibration level goes to the truck once the selected key has authenticated on the link. */
    @Implementation
    protected void ApiSelfCalibrationLevel(int level) {
        if (authenticated == null) {
            pendingLevel = level;
            return;
        }
        write(CarBleModule.DL_LEVEL, new byte[]{(byte) level});
    }

    /** 0: the link is (again) set up, its truck says hello once the phone listens; 1: it is down. Both end a session. */
    @Implementation
    protected void ApiSetBleState(int state) {
        truckVin = authenticating = authenticated = null;
        if (state == 1) pendingLevel = null;
    }

    @Implementation
    protected void ApiBleWillDisconnect() {
        if (truckVin != null) write(CarBleModule.DL_BYE, new byte[0]);
        authenticated = null;
    }

    @Implementation
    protected void bleCallSo(byte[] frame) {
        if (frame != null && frame.length > 0) main.post(() -> fromTruck(frame));
    }

    @Implementation
    protected void callNetCallbackFunc(byte path, byte[] data, int code, int length) {
        main.post(() -> {
            Queue<Consumer<JsonObject>> queue = awaiting.get(path);
            Consumer<JsonObject> then = queue == null ? null : queue.poll();
            if (then == null) return;
            JsonObject reply = null;
            try {
                if (code == 200 && data != null) reply = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not the server's envelope
            }
            if (reply == null) {
                reply = new JsonObject();
                reply.addProperty("resultCode", code);
                reply.addProperty("message", code == 200 || data == null ? "网络请求失败" : new String(data, StandardCharsets.UTF_8));
            }
            then.accept(reply);
        });
    }

    // ---------------- the truck ----------------

    private void fromTruck(byte[] f) {
        int result = f.length > 1 ? f[f.length - 1] : -1;
        switch (f[0]) {
            case CarBleModule.DL_HELLO -> {
                truckVin = new String(f, 2, f.length - 2, StandardCharsets.US_ASCII);
                boolean same = f[1] == VERSION;
                soBack(VERSION_PASS, same ? 0 : 1, f[1], same ? "" : "蓝牙协议版本不一致", null);
                if (same) authenticate();
            }
            case CarBleModule.DL_AUTH -> {
                if (authenticating == null) return;
                authenticated = result == CarBleModule.DL_OK ? authenticating : null;
                authenticating = null;
                if (authenticated == null) {
                    soBack(VEHICLE_STATE, 1, result, reason(result), null);
                    if (pendingLevel != null) soBack(SELF_CALIB_LEVEL, 1, result, reason(result), null);
                } else if (pendingLevel != null) {
                    write(CarBleModule.DL_LEVEL, new byte[]{pendingLevel.byteValue()});
                }
                pendingLevel = null;
            }
            case CarBleModule.DL_STATE -> {
                if (authenticated != null) soBack(VEHICLE_STATE, 0, 0, "", Arrays.copyOfRange(f, 1, f.length));
            }
            case CarBleModule.DL_ACTIVATE -> {
                if (result != CarBleModule.DL_OK || selected == null) {
                    soBack(ACTIVATE, 1, result, reason(result), null);
                    return;
                }
                String keyId = selected;
                JsonObject body = new JsonObject();
                body.addProperty("keyId", keyId);
                body.addProperty("vin", truckVin);
                ask(ACTIVE_DEVICE, body, reply -> {
                    if (ok(reply) && keys.containsKey(keyId)) keys.get(keyId).addProperty("activated", true);
                    soBack(ACTIVATE, reply, null);
                });
            }
            case CarBleModule.DL_CONTROL -> soBack(CONTROL_CAR, result == 0 ? 0 : 1, result, result == 0 ? "控车成功" : reason(result), null);
            case CarBleModule.DL_LEVEL -> soBack(SELF_CALIB_LEVEL, result == 0 ? 0 : 1, result, result == 0 ? "设置成功" : reason(result), null);
            default -> { }
        }
    }

    /** The selected key, when activated and made for the truck on the link, shows itself to the truck. */
    private void authenticate() {
        JsonObject key = selected == null ? null : keys.get(selected);
        if (key == null || truckVin == null || !key.get("activated").getAsBoolean() || !truckVin.equals(Call.str(key, "vin"))) return;
        authenticating = selected;
        write(CarBleModule.DL_AUTH, keyFrame(selected));
    }

    private static String reason(int result) {
        return switch (result) {
            case CarBleModule.DL_UNKNOWN_KEY -> "钥匙不存在";
            case CarBleModule.DL_REVOKED -> "钥匙已失效";
            case CarBleModule.DL_NOT_ACTIVATED -> "钥匙未激活";
            case CarBleModule.DL_NO_SESSION -> "蓝牙钥匙未认证";
            default -> "车辆拒绝执行";
        };
    }

    /** key id ‖ this phone's fingerprint. */
    private byte[] keyFrame(String keyId) {
        return (keyId + deviceId).getBytes(StandardCharsets.US_ASCII);
    }

    private void write(int kind, byte[] body) {
        byte[] frame = new byte[1 + body.length];
        frame[0] = (byte) kind;
        System.arraycopy(body, 0, frame, 1, body.length);
        loader.write(frame);
    }

    // ---------------- the key server ----------------

    /** A request: 11 00 path ‖ JSON (NetMainImap takes the path from the third byte; the reply is tagged with it). */
    private void ask(byte path, JsonObject body, Consumer<JsonObject> then) {
        body.addProperty("userId", userId);
        body.addProperty("deviceId", deviceId);
        byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
        byte[] request = new byte[3 + json.length];
        request[0] = 0x11;
        request[2] = path;
        System.arraycopy(json, 0, request, 3, json.length);
        awaiting.computeIfAbsent(path, p -> new ArrayDeque<>()).add(then);
        loader.send(request);
    }

    private static byte path(RequestPathType type) {
        return (byte) type.getValue();
    }

    private static boolean ok(JsonObject reply) {
        return reply.get("resultCode").getAsInt() == 200;
    }

    /** The synced keys as the SDK's 151-byte records (DLICCEKey): KPRE 6, IRR 16, … bleMac 12. */
    private byte[] records() {
        ByteBuffer b = ByteBuffer.allocate(151 * keys.size());
        for (JsonObject k : keys.values()) {
            String keyId = Call.str(k, "keyId");
            byte[] digest = KeyRoutes.sha256((keyId + deviceId).getBytes(StandardCharsets.US_ASCII));
            b.put(digest, 0, 6).put(digest, 6, 16);
            put(b, Call.str(k, "startTime"), 16);
            put(b, Call.str(k, "endTime"), 16);
            put(b, Call.str(k, "vin"), 17);
            put(b, deviceId, 16);
            put(b, userId, 14);
            b.put((byte) k.get("style").getAsInt());
            put(b, "", 16);
            b.put((byte) k.get("keySlot").getAsInt());
            b.putShort((short) 0);
            put(b, keyId, 16);
            b.put((byte) (k.get("activated").getAsBoolean() ? '1' : '0'));
            b.put((byte) 0);
            put(b, "", 12);
        }
        return b.array();
    }

    private static void put(ByteBuffer b, String text, int width) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        b.put(Arrays.copyOf(bytes, width));
    }

    private void soBack(int type, JsonObject reply, byte[] value) {
        boolean ok = ok(reply);
        soBack(type, ok ? 0 : 1, ok ? 0 : reply.get("resultCode").getAsInt(), Call.str(reply, "message"), value);
    }

    private void soBack(int type, int flag, int code, String message, byte[] value) {
        main.post(() -> loader.soBack(type, flag, code, message == null ? null : message.getBytes(StandardCharsets.UTF_8), value));
    }
}
