// Stand-in for a car's Bluetooth key module, a device: it advertises an iBeacon whose UUID is the VIN's last
// eight characters ‖ the last eight bytes of HMAC-SHA256(VIN, car common key), serves one GATT service (a write
// and a notify characteristic) and answers the key SDK's SLIP frames in the SDK's own format: the wake-up echo,
// then information exchange, identity authentication, key check, authentication key and session key, then
// control commands under the session key. It checks every key it is shown against what the key server
// (KeyRoutes) issued — unknown, revoked, expired or for another phone are refused — and commands against the
// key's permissions. Carried by Robolectric's Bluetooth shadows (scanner results, GATT connection interceptor).
// A manufacturer-20 truck's module (startDecoreLink) is the key engine's (ShadowDecoreLink) peer instead: it
// advertises service FFF0 with its name (VIN) and a random, serves FFF0 (FFFD write, FFFE notify) and FFE0 (FFE1),
// bonds only with the PIN made from that random and the VIN (as the phone's system pairing does), says hello each
// time the phone starts listening, and answers the engine's frames (kind1 ‖ body): a key activated on it and valid
// at the key server opens a session, which carries door, window and horn commands and the self-calibration level,
// with a state frame every five seconds while it lasts.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CarBleModule {

    /** The module's GATT (the app configures the key SDK with the same UUIDs). */
    public static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] IV = "1111111111111111".getBytes(StandardCharsets.US_ASCII);
    private static final int UNLOCK = 0x01, LOCK = 0x02, FIND = 0x03;
    /** The manufacturer-20 module's GATT (UUIDEnum of the key engine's SDK). */
    static final UUID DL_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
            DL_WRITE = UUID.fromString("0000fffd-0000-1000-8000-00805f9b34fb"),
            DL_NOTIFY = UUID.fromString("0000fffe-0000-1000-8000-00805f9b34fb"),
            DL_BOND_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
            DL_BOND_NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** Frames between the key engine and the manufacturer-20 module: kind1 ‖ body; answers end with a result. */
    static final int DL_HELLO = 0x01, DL_AUTH = 0x02, DL_ACTIVATE = 0x03, DL_STATE = 0x04, DL_CONTROL = 0x05, DL_LEVEL = 0x06,
            DL_BYE = 0x07;
    static final int DL_OK = 0, DL_UNKNOWN_KEY = 1, DL_REVOKED = 2, DL_NOT_ACTIVATED = 3, DL_NO_SESSION = 4, DL_REFUSED = 5;

    /** One control command the module carried out or refused. */
    public record Command(String dkId, int action, boolean done, String reason) {}

    public final String vin, address;
    /** Door lock state the commands change (and, on a manufacturer-20 truck, windows and calibration level). */
    public volatile boolean locked = true;
    public volatile boolean windowOpen;
    public volatile int calibrationLevel;
    public final List<Command> commands = Collections.synchronizedList(new ArrayList<>());
    /** Sessions opened (a key completed authentication), by dkId in order. */
    public final List<String> sessions = Collections.synchronizedList(new ArrayList<>());
    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Authentication keys of keys that once completed authentication, by dkId. */
    private final Map<String, byte[]> authKeys = new HashMap<>();
    private BluetoothDevice device;
    private final Context context;
    /** A manufacturer-20 module: its advertised random (the pairing code is made from it). */
    private final byte[] advertised;

    private CarBleModule(StandInServer server, Context context, String vin, String address, boolean decoreLink) {
        this.server = server;
        this.context = context.getApplicationContext();
        this.vin = vin;
        this.address = address;
        this.advertised = decoreLink ? rand(4) : null;
    }

    /** Switches the phone's Bluetooth on and puts the car in range, advertising. */
    public static CarBleModule start(StandInServer server, Context context, String vin, String address) {
        return start(new CarBleModule(server, context, vin, address, false), "VK-" + vin.substring(9));
    }

    /** The same for a manufacturer-20 truck, whose module the key engine (ShadowDecoreLink) talks to. */
    public static CarBleModule startDecoreLink(StandInServer server, Context context, String vin, String address) {
        return start(new CarBleModule(server, context, vin, address, true), "DL-" + vin.substring(5));
    }

    private static CarBleModule start(CarBleModule car, String name) {
        BluetoothAdapter adapter = ((BluetoothManager) car.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        car.device = adapter.getRemoteDevice(car.address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(car.device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(car.advertised == null ? car::onNewGatt : car::onNewKeyEngineGatt);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(car.advertised == null ? car.advertisement() : car.keyEngineAdvertisement());
        return car;
    }

    /** Flags ‖ Apple-format iBeacon: 4C 00 02 15 ‖ UUID16 ‖ major 00 01 ‖ minor 00 01 ‖ tx power. */
    private ScanResult advertisement() {
        byte[] vinBytes = vin.getBytes(StandardCharsets.US_ASCII);
        byte[] hmac = KeyRoutes.hmac(vinBytes, commonKey());
        ByteBuffer b = ByteBuffer.allocate(3 + 27);
        b.put(new byte[]{0x02, 0x01, 0x06});
        b.put((byte) 26).put((byte) 0xFF).put((byte) 0x4C).put((byte) 0x00).put((byte) 0x02).put((byte) 0x15);
        b.put(vinBytes, 9, 8).put(hmac, hmac.length - 8, 8);
        b.put(new byte[]{0x00, 0x01, 0x00, 0x01, (byte) 0xC5});
        ScanRecord record = ScanRecord.parseFromBytes(b.array());
        return new ScanResult(device, record, -55, SystemClock.elapsedRealtimeNanos());
    }

    private byte[] commonKey() {
        synchronized (server.state) {
            return KeyRoutes.of(server).commonKey(vin);
        }
    }

    // ---------------- GATT ----------------

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        Link link = new Link(gatt, notify, shadowGatt.getGattCallback());
        shadowGatt.setGattCallback(link);
        shadowGatt.notifyConnection(address);
    }

    /** One connection: reassembles the phone's writes and keeps the session's secrets. */
    private final class Link extends Relay {
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        KeyRoutes.DigitalKey key;
        byte[] dkId, mobileId, rand1, rand2, authKey, sessionKey;
        boolean authenticated;

        Link(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
            super(gatt, notify, app);
        }

        @Override
        void written(BluetoothGattCharacteristic c) {
            if (WRITE.equals(c.getUuid())) received(c.getValue());
        }

        /** SLIP frames may span several writes; each complete one (C0 … C0) is handled. */
        void received(byte[] packet) {
            pending.write(packet, 0, packet.length);
            byte[] buf = pending.toByteArray();
            int start = -1, consumed = 0;
            for (int i = 0; i < buf.length; i++) {
                if (buf[i] != (byte) 0xC0) continue;
                if (start >= 0 && i > start + 1) {
                    handle(unslip(Arrays.copyOfRange(buf, start + 1, i)));
                    start = -1;
                    consumed = i + 1;
                } else {
                    start = i;
                }
            }
            pending.reset();
            pending.write(buf, consumed, buf.length - consumed);
        }

        void send(byte[] payload) {
            notifyPhone(slip(payload));
        }

        void handle(byte[] payload) {
            synchronized (server.state) {
                if (payload.length == 6) {
                    // Wake-up: the phone proves it knows the VIN; the module answers with the same bytes.
                    if (Arrays.equals(payload, wakeCode())) send(payload);
                    return;
                }
                if (payload.length < 29 || payload[0] != (byte) 0xFE || payload[1] != 0x01) return;
                byte[] body = Arrays.copyOfRange(payload, 0, payload.length - 4);
                if (!Arrays.equals(crc(body), Arrays.copyOfRange(payload, payload.length - 4, payload.length))) return;
                int length = ((payload[19] & 0xFF) << 8) | (payload[20] & 0xFF);
                if (length != payload.length - 4) return;
                byte[] frameDkId = Arrays.copyOfRange(payload, 2, 18);
                int cmd = ((payload[21] & 0xFF) << 8) | (payload[22] & 0xFF);
                byte[] nSeq = Arrays.copyOfRange(payload, 23, 25);
                byte[] content = Arrays.copyOfRange(payload, 25, payload.length - 4);
                try {
                    dispatch(frameDkId, cmd, nSeq, content);
                } catch (Exception e) {
                    error(frameDkId, cmd, nSeq, 0x00FF);
                }
            }
        }

        void dispatch(byte[] frameDkId, int cmd, byte[] nSeq, byte[] content) throws Exception {
            if (cmd == 0x0002) {
                // Information exchange: mobileId32 ‖ rand1 8 ‖ dkId16 ‖ authState1 ‖ calibration20 under the common key.
                authenticated = false;
                sessionKey = null;
                String hex = HexFormat.of().withUpperCase().formatHex(frameDkId);
                KeyRoutes.DigitalKey k = KeyRoutes.of(server).keys.get(hex);
                byte[] plain = aes(false, commonKey(), content);
                byte[] sentMobile = Arrays.copyOfRange(plain, 0, 32);
                if (k == null || !k.vin.equals(vin) || k.dk == null || !Arrays.equals(Arrays.copyOfRange(plain, 40, 56), frameDkId)) {
                    error(frameDkId, cmd, nSeq, 0x0001);
                    return;
                }
                if (!k.usable()) {
                    authKeys.remove(hex);
                    error(frameDkId, cmd, nSeq, 0x0002);
                    return;
                }
                if (!HexFormat.of().withUpperCase().formatHex(sentMobile).equals(k.mobileId)) {
                    error(frameDkId, cmd, nSeq, 0x0003);
                    return;
                }
                key = k;
                dkId = frameDkId;
                mobileId = sentMobile;
                rand1 = Arrays.copyOfRange(plain, 32, 40);
                rand2 = rand(8);
                authKey = authKeys.get(hex);
                byte[] reply = ByteBuffer.allocate(26).put(vin.getBytes(StandardCharsets.US_ASCII)).put(rand2)
                        .put((byte) (authKey != null ? 1 : 0)).array();
                byte[] enc = aes(true, commonKey(), reply);
                byte[] withVersion = Arrays.copyOf(enc, enc.length + 1);
                withVersion[enc.length] = (byte) k.version;
                reply(cmd, nSeq, withVersion);
            } else if (key == null || !Arrays.equals(frameDkId, dkId)) {
                error(frameDkId, cmd, nSeq, 0x0001);
            } else if (cmd == 0x0003) {
                // Identity authentication: vin ‖ rand2 under the key's identity key; answered with the key's mobileId.
                byte[] plain = aes(false, identityKey(), content);
                if (!Arrays.equals(plain, ByteBuffer.allocate(25).put(vin.getBytes(StandardCharsets.US_ASCII)).put(rand2).array())) {
                    error(frameDkId, cmd, nSeq, 0x0004);
                    return;
                }
                reply(cmd, nSeq, aes(true, identityKey(), mobileId));
            } else if (cmd == 0x0004) {
                // Key check: the key itself under the identity key; answered with the authentication key's digest.
                if (!Arrays.equals(aes(false, identityKey(), content), key.dk)) {
                    error(frameDkId, cmd, nSeq, 0x0005);
                    return;
                }
                ByteBuffer in = ByteBuffer.allocate(83).put(mobileId).put(rand1).put(vin.getBytes(StandardCharsets.US_ASCII))
                        .put(rand2).put(key.dk, 45, 2).put(dkId);
                authKey = Arrays.copyOf(KeyRoutes.hmac(in.array(), identityKey()), 16);
                authKeys.put(key.dkId, authKey);
                reply(0x0005, nSeq, aes(true, identityKey(), Arrays.copyOf(KeyRoutes.sha256(authKey), 16)));
            } else if (cmd == 0x0006) {
                // Session key: the phone's mk1 under the authentication key; answered with the car's vk2.
                if (authKey == null) {
                    error(frameDkId, cmd, nSeq, 0x0006);
                    return;
                }
                byte[] mk1 = aes(false, authKey, content);
                byte[] vk2 = rand(32);
                byte[] vin16 = Arrays.copyOfRange(vin.getBytes(StandardCharsets.US_ASCII), 1, 17);
                ByteBuffer in = ByteBuffer.allocate(112).put(mk1).put(vk2).put(vin16).put(mobileId);
                sessionKey = Arrays.copyOf(KeyRoutes.hmac(in.array(), authKey), 16);
                reply(cmd, nSeq, aes(true, authKey, vk2));
            } else if (cmd == 0x0007) {
                // Session confirmation: SHA-256(session key) under the authentication key.
                if (sessionKey != null && Arrays.equals(aes(false, authKey, content), Arrays.copyOf(KeyRoutes.sha256(sessionKey), 16))) {
                    authenticated = true;
                    sessions.add(key.dkId);
                } else {
                    error(frameDkId, cmd, nSeq, 0x0007);
                }
            } else if (cmd == 0x0101) {
                control(frameDkId, cmd, nSeq, content);
            } else {
                error(frameDkId, cmd, nSeq, 0x0010);
            }
        }

        /** Control: permission mask2 ‖ time8 ‖ action1 ‖ xor1 under the session key; answered time8 ‖ action ‖ result ‖ xor. */
        void control(byte[] frameDkId, int cmd, byte[] nSeq, byte[] content) throws Exception {
            if (!authenticated) {
                commands.add(new Command(key.dkId, -1, false, "not authenticated"));
                error(frameDkId, cmd, nSeq, 0x0008);
                return;
            }
            byte[] plain = aes(false, sessionKey, content);
            byte[] mask = Arrays.copyOfRange(plain, 0, 2);
            byte[] command = Arrays.copyOfRange(plain, 2, plain.length);
            byte xor = 0;
            for (byte b : command) xor ^= b;
            int action = command.length == 10 ? command[8] & 0xFF : -1;
            String reason = null;
            if (command.length != 10 || xor != 0) reason = "bad command";
            else if (!key.usable()) reason = "key no longer valid";
            else if (!allowed(mask, action)) reason = "no permission";
            boolean done = reason == null;
            if (done) {
                if (action == UNLOCK) locked = false;
                else if (action == LOCK) locked = true;
            }
            commands.add(new Command(key.dkId, action, done, done ? "" : reason));
            ByteBuffer result = ByteBuffer.allocate(11).put(command, 0, 8).put((byte) action).put((byte) (done ? 0 : 1));
            byte rx = 0;
            for (int i = 0; i < 10; i++) rx ^= result.get(i);
            result.put(rx);
            reply(cmd, nSeq, aes(true, sessionKey, result.array()));
        }

        /** The mask must be one the key carries and cover the action. */
        boolean allowed(byte[] mask, int action) {
            int m = ((mask[0] & 0xFF) << 8) | (mask[1] & 0xFF);
            int need = action == UNLOCK ? 0x0001 : action == LOCK ? 0x0002 : action == FIND ? 0x0004 : 0;
            if (need == 0 || (m & need) == 0) return false;
            int granted = 0;
            for (String s : key.masks()) granted |= Integer.parseInt(s, 16);
            return (m & ~granted) == 0;
        }

        byte[] identityKey() {
            return Arrays.copyOfRange(key.userMasterKey, 16, 32);
        }

        void reply(int cmd, byte[] nSeq, byte[] content) {
            send(packageCmd(dkId, cmd, nSeq, content));
        }

        /** Error frame FF 01: 01 ‖ command2 ‖ nSeq2 ‖ code2 ‖ 00 00 under the common key. */
        void error(byte[] frameDkId, int cmd, byte[] nSeq, int code) {
            try {
                byte[] plain = {0x01, (byte) (cmd >> 8), (byte) cmd, nSeq[0], nSeq[1], (byte) (code >> 8), (byte) code, 0, 0};
                send(packageCmd(frameDkId, 0xFF01, nSeq, aes(true, commonKey(), plain)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------- manufacturer-20 module ----------------

    /** Flags ‖ complete name (15 bytes: "DL-" ‖ the VIN's last twelve) ‖ service FFF0 ‖ manufacturer data: the random. */
    private ScanResult keyEngineAdvertisement() {
        ByteBuffer b = ByteBuffer.allocate(30);
        b.put(new byte[]{0x02, 0x01, 0x06, 0x10, 0x09}).put(device.getName().getBytes(StandardCharsets.US_ASCII));
        b.put(new byte[]{0x03, 0x03, (byte) 0xF0, (byte) 0xFF, 0x05, (byte) 0xFF}).put(advertised);
        return new ScanResult(device, ScanRecord.parseFromBytes(b.array()), -55, SystemClock.elapsedRealtimeNanos());
    }

    /** The PIN the phone must give to bond: (random XOR SHA-256²(reversed last twelve of the VIN)[0..4]) mod 10⁶, six digits. */
    String pairCode() {
        String last12 = new StringBuilder(vin.substring(5)).reverse().toString();
        byte[] h = KeyRoutes.sha256(KeyRoutes.sha256(last12.getBytes(StandardCharsets.UTF_8)));
        int code = ((ByteBuffer.wrap(advertised).getInt() ^ ByteBuffer.wrap(h, 0, 4).getInt()) & 0xFFFFFF) % 1000000;
        return String.valueOf(code < 100000 ? code + 100000 : code);
    }

    private void onNewKeyEngineGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(DL_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(DL_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = notifying(DL_NOTIFY);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        BluetoothGattService bond = new BluetoothGattService(DL_BOND_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic bondNotify = notifying(DL_BOND_NOTIFY);
        bond.addCharacteristic(bondNotify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.addDiscoverableService(bond);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.allowCharacteristicNotification(bondNotify);
        KeyEngineLink link = new KeyEngineLink(gatt, notify, shadowGatt.getGattCallback());
        shadowGatt.setGattCallback(link);
        shadowGatt.notifyConnection(address);
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** One connection of the key engine: bonding, the hello, the session of one key and its commands. */
    private final class KeyEngineLink extends Relay {
        final Runnable beat = this::beat;
        /** The key of the session and the phone it was shown from. */
        String keyId, phone;

        KeyEngineLink(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
            super(gatt, notify, app);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState != BluetoothGatt.STATE_CONNECTED) {
                keyId = null;
                main.removeCallbacks(beat);
            }
            super.onConnectionStateChange(g, status, newState);
        }

        /** Each time the phone starts listening, a bonded phone gets the hello; another one is asked to bond first. */
        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            super.onDescriptorWrite(g, d, status);
            if (d.getCharacteristic() != notify || !notifying) return;
            int bond = device.getBondState();
            if (bond == BluetoothDevice.BOND_BONDED) hello();
            else if (bond == BluetoothDevice.BOND_NONE) bond();
        }

        @Override
        void written(BluetoothGattCharacteristic c) {
            if (!DL_WRITE.equals(c.getUuid()) || c.getValue().length == 0) return;
            synchronized (server.state) {
                handle(c.getValue());
            }
        }

        /** The phone's system asks for the PIN (the user types it); a wrong one ends the bonding and the link. */
        void bond() {
            ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
            device.setPin((byte[]) null);
            shadowDevice.setBondState(BluetoothDevice.BOND_BONDING);
            bondState(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
            Intent request = new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN);
            context.sendBroadcast(request);
            awaitPin(60);
        }

        void awaitPin(int tries) {
            main.postDelayed(() -> {
                if (!connected) return;
                byte[] pin = ((ShadowBluetoothDevice) Shadow.extract(device)).getPin();
                if (pin == null && tries > 0) {
                    awaitPin(tries - 1);
                    return;
                }
                boolean right = pin != null && new String(pin, StandardCharsets.US_ASCII).equals(pairCode());
                ((ShadowBluetoothDevice) Shadow.extract(device)).setBondState(right ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
                bondState(right ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
                if (right) hello();
                else ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(address);
            }, 500);
        }

        void bondState(int state, int previous) {
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
        }

        /** Protocol version ‖ VIN. */
        void hello() {
            byte[] v = vin.getBytes(StandardCharsets.US_ASCII);
            byte[] f = new byte[2 + v.length];
            f[0] = DL_HELLO;
            f[1] = (byte) ShadowDecoreLink.VERSION;
            System.arraycopy(v, 0, f, 2, v.length);
            send(f);
        }

        void handle(byte[] f) {
            String id = f.length >= 17 ? new String(f, 1, 16, StandardCharsets.US_ASCII) : "";
            String from = f.length > 17 ? new String(f, 17, f.length - 17, StandardCharsets.US_ASCII) : "";
            switch (f[0]) {
                case DL_AUTH -> {
                    int r = check(id, from, true);
                    keyId = r == DL_OK ? id : null;
                    phone = from;
                    send(new byte[]{DL_AUTH, (byte) r});
                    if (keyId != null) {
                        sessions.add(keyId);
                        beat();
                    }
                }
                case DL_ACTIVATE -> send(new byte[]{DL_ACTIVATE, (byte) check(id, from, false)});
                case DL_CONTROL -> control(f[1], f[2]);
                case DL_LEVEL -> {
                    int r = keyId == null ? DL_NO_SESSION : check(keyId, phone, true);
                    if (r == DL_OK) calibrationLevel = f[1];
                    send(new byte[]{DL_LEVEL, f[1], (byte) r});
                }
                case DL_BYE -> {
                    keyId = null;
                    main.removeCallbacks(beat);
                }
                default -> { }
            }
        }

        /** A key the key server holds for this truck and this phone, valid, and (for a session) activated. */
        int check(String id, String from, boolean activated) {
            KeyRoutes.DigitalKey k = KeyRoutes.of(server).keys.get(id);
            if (k == null || k.keySlot == 0 || !k.vin.equals(vin) || !k.mobileId.equals(from)) return DL_UNKNOWN_KEY;
            if (!k.usable()) return DL_REVOKED;
            return activated && !k.activated ? DL_NOT_ACTIVATED : DL_OK;
        }

        /** op ‖ cmd as the app sends them (BinaryUtil): 02 01 unlock, 01 01 lock, 10 01/00 window open/close, 03 00 horn. */
        void control(int op, int cmd) {
            int r = keyId == null ? DL_NO_SESSION : check(keyId, phone, true);
            boolean known = (op == 0x02 || op == 0x01) && cmd == 0x01 || op == 0x10 || op == 0x03;
            if (r == DL_OK && !known) r = DL_REFUSED;
            if (r == DL_OK) {
                if (op == 0x02) locked = false;
                else if (op == 0x01) locked = true;
                else if (op == 0x10) windowOpen = cmd == 0x01;
            }
            commands.add(new Command(keyId == null ? "" : keyId, op << 8 | cmd, r == DL_OK, r == DL_OK ? "" : "result " + r));
            send(new byte[]{DL_CONTROL, (byte) op, (byte) cmd, (byte) r});
        }

        /** The truck's state while a session lasts: locked ‖ window open. */
        void beat() {
            main.removeCallbacks(beat);
            if (!connected || keyId == null) return;
            send(new byte[]{DL_STATE, (byte) (locked ? 1 : 0), (byte) (windowOpen ? 1 : 0)});
            main.postDelayed(beat, 5000);
        }

        void send(byte[] frame) {
            notifyPhone(frame);
        }
    }

    /** One connection: passes the GATT events on to the phone's callback, and what the phone writes to [written]. */
    private abstract class Relay extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic notify;
        final BluetoothGattCallback app;
        boolean notifying, connected = true;

        Relay(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.notify = notify;
            this.app = app;
        }

        abstract void written(BluetoothGattCharacteristic c);

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connected = newState == BluetoothGatt.STATE_CONNECTED;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic() == notify) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getValue() != null) written(c);
            app.onCharacteristicWrite(g, c, status);
        }

        /** One notification to the phone, while it listens. */
        void notifyPhone(byte[] frame) {
            main.post(() -> {
                if (notifying && connected) app.onCharacteristicChanged(gatt, notify, frame);
            });
        }
    }

    // ---------------- frames and crypto ----------------

    /** FE 01 ‖ dkId16 ‖ 01 ‖ length2 ‖ cmd2 ‖ nSeq2 ‖ content ‖ CRC32 (big-endian, over all before it). */
    static byte[] packageCmd(byte[] dkId, int cmd, byte[] nSeq, byte[] content) {
        ByteBuffer b = ByteBuffer.allocate(25 + content.length);
        b.put((byte) 0xFE).put((byte) 0x01).put(dkId).put((byte) 0x01).putShort((short) (25 + content.length))
                .putShort((short) cmd).put(nSeq).put(content);
        byte[] body = b.array();
        byte[] out = Arrays.copyOf(body, body.length + 4);
        System.arraycopy(crc(body), 0, out, body.length, 4);
        return out;
    }

    /** SHA-256 of (h[1..16] ‖ h[0]) XOR h[16..32], h = SHA-256(VIN); the last six bytes. */
    byte[] wakeCode() {
        byte[] h = KeyRoutes.sha256(vin.getBytes(StandardCharsets.US_ASCII));
        byte[] x = new byte[16];
        for (int i = 0; i < 16; i++) x[i] = (byte) (h[(i + 1) % 16] ^ h[16 + i]);
        byte[] s = KeyRoutes.sha256(x);
        return Arrays.copyOfRange(s, 26, 32);
    }

    static byte[] crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return ByteBuffer.allocate(4).putInt((int) crc.getValue()).array();
    }

    static byte[] aes(boolean encrypt, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(data);
    }

    static byte[] slip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xC0);
        for (byte b : data) {
            if (b == (byte) 0xC0) {
                out.write(0xDB);
                out.write(0xDC);
            } else if (b == (byte) 0xDB) {
                out.write(0xDB);
                out.write(0xDD);
            } else {
                out.write(b);
            }
        }
        out.write(0xC0);
        return out.toByteArray();
    }

    static byte[] unslip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i++) {
            if (data[i] == (byte) 0xDB && i + 1 < data.length) {
                out.write(data[++i] == (byte) 0xDC ? 0xC0 : 0xDB);
            } else {
                out.write(data[i]);
            }
        }
        return out.toByteArray();
    }

    private byte[] rand(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
