/*
 * Drives one DLEngine digital-key SDK through four flows that must not overlap: key activation
 * with system pairing, vehicle-control commands, convenient-mode setup, and background reconnects.
 * Each flow keeps a running/done flag pair, its own VIN and key id, and timeout or retry tasks on
 * one main-thread Handler. Each flow ends in a finish method that cancels those tasks and reports
 * to its listener once. Keys come from syncKeys into keyList and cachedKeys, and the last
 * confirmed VIN/key pair is persisted in UserCommon for offline use. Heartbeat callbacks mark a
 * link valid, and commands are sent only over a link confirmed within the last 15 s.
 */
package com.evtaza.jac.driver.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.wandersnail.commons.util.ToastUtils;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.UserApplication;
import com.evtaza.jac.driver.common.UserCommon;
import com.evtaza.jac.driver.listener.ActivationSuccessToFragmentListener;
import com.evtaza.jac.driver.listener.BluetoothActivationListener;
import com.evtaza.jac.driver.listener.BluetoothConnectionStateListener;
import com.evtaza.jac.driver.listener.BluetoothConvenientModeListener;
import com.evtaza.jac.driver.listener.BluetoothKeyStatusListener;
import com.evtaza.jac.driver.listener.BluetoothRevokeListener;
import com.evtaza.jac.driver.listener.BluetoothStateListener;
import com.evtaza.jac.driver.listener.ConvenientModeConnectListener;
import com.evtaza.jac.driver.listener.KeyIdListener;
import com.evtaza.jac.driver.listener.ScanBleListener;
import com.evtaza.jac.driver.listener.SelfLevelListener;
import com.evtaza.jac.driver.listener.SelfResultCallback;
import com.evtaza.jac.driver.listener.ShowPairListener;
import com.evtaza.jac.driver.listener.SwitchKeySetSelfLevelListener;
import com.evtaza.jac.driver.listener.VehicleControlListener;
import com.evtaza.jac.driver.utils.LogUtils;
import com.evtaza.jac.driver.utils.PermissionUtil;
import com.evtaza.jac.driver.utils.ToolUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.base.bean.ScanDevice;
import com.seldetia.decorelink.base.util.BluetoothUtils;
import com.seldetia.decorelink.ble.interfaces.BleCallBack;
import com.seldetia.decorelink.ble.interfaces.BleScanResult;
import com.seldetia.decorelink.sdk.bean.keys.DLICCEKey;
import com.seldetia.decorelink.sdk.callback.ApiPublicCallBack;
import com.seldetia.decorelink.sdk.callback.CarRemindCallBackInfo;
import com.seldetia.decorelink.sdk.callback.DLResult;
import com.seldetia.decorelink.sdk.callback.VehicleStateCallBackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * @Description 蓝牙
 */
public class BluetoothSDKManager implements Function1<DLResult, Unit> {
    public static final String TAG = "BluetoothSDKManager";
    /**
     * Single shared instance created by getInstance; the constructor also registers the
     * adapter-state receiver, so every directly built instance would register one more receiver.
     */
    private static BluetoothSDKManager instance;
    /**
     * Context of the first getInstance caller; used for permission checks, toasts, network checks
     * and starting the enable-Bluetooth activity, while its application context hosts both
     * receivers.
     */
    private Context context;
    private ActivationSuccessToFragmentListener activationSuccessListener;
    private BluetoothActivationListener activationListener;

    /**
     * Default adapter read once at construction; it is null on hardware without Bluetooth, which
     * requestEnableBluetooth and checkAdapterEnabled report with a toast.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Latest parsed key list from a successful syncKeys. Several paths assign the same list object
     * to cachedKeys, so an in-place clear on one of them empties both.
     */
    private List<DLICCEKey> keyList = new ArrayList<>();
    private ScanBleListener scanListener;
    private VehicleControlListener vehicleControlListener;

    private BluetoothConnectionStateListener connectionStateListener;
    private ShowPairListener pairCodeListener;


    /**
     * Device matched by the most recent scan. fetchPairCode, connectBluetoothDevice and the
     * session checks all read it, and it is reset to null before a new activation or vehicle scan
     * so the scan-retry tasks can tell whether a match has arrived.
     */
    private ScanDevice scanDevice;
    /**
     * Key id written by fetchKeyId for the last key whose VIN equals the requested one, whatever
     * its style.
     */
    private String selectedKeyId;
    /**
     * PIN for the activation pairing, either fetched from the SDK for scanDevice or typed in
     * through confirmPairCode; unregisterPairingReceiver clears it.
     */
    private String pairCode;
    /**
     * Device from the last activation pairing request or bonding broadcast, kept so
     * confirmPairCode and the bond fallback can submit the PIN after the broadcast has passed.
     */
    private BluetoothDevice pairingDevice;

    /**
     * Receiver that exists only while an activation is pairing; registerPairingReceiver creates it
     * at most once and finishActivation removes it.
     */
    private BroadcastReceiver pairingReceiver;
    /**
     * Delayed task that submits the PIN itself when bonding starts but no pairing-request
     * broadcast follows.
     */
    private Runnable bondFallbackTask;
    /**
     * All timeouts, retries and reconnect tasks run on the main looper through this handler, and
     * each cancel method removes its task by the stored reference.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Activation is in progress only while activationStarted is true and activationDone is false.
     * finishActivation flips the pair, and every activation callback checks it so that late
     * results are dropped.
     */
    private boolean activationStarted = false;
    private boolean activationDone = false;
    /**
     * True from the start of the activation scan until version negotiation reports success; it
     * only appears in the finish log.
     */
    private boolean versionNegotiating = false;
    /**
     * Number of activation rescans done so far; compared with MAX_ACTIVATION_SCAN_RETRIES and
     * reset on start and finish.
     */
    private int scanRetryCount = 0;
    /**
     * Set by confirmPairCode. Until then, a PIN-variant pairing request only shows the code and
     * waits.
     */
    private boolean pairCodeConfirmed = false;
    /**
     * Pairing variant cached together with pairingDevice, -1 when none; the bond fallback forces
     * it to the PIN variant.
     */
    private int pairingVariant = -1;
    /**
     * pairingRequested turns true once a system pairing request arrives, which stops the bond
     * fallback. pairingHandled records whether the device accepted the PIN or confirmation, and a
     * bond that drops back to none after that fails the activation.
     */
    private boolean pairingRequested = false;
    private boolean pairingHandled = false;
    /**
     * VIN, key id and car id of the running activation. They are cleared at the end of
     * finishActivation, after copies of the VIN and key id have been handed to postActivationSync.
     */
    private String activationVin;
    private String activationKeyId;
    private String activationCarId;
    /**
     * VIN and key id of the running vehicle-control command; vehicleKeyId stays null until a key
     * is restored, synced or read from the persisted session.
     */
    private String vehicleVin;
    private String vehicleKeyId;
    /**
     * Pending activation timeout, scan retry and post-activation reconnect tasks, kept so each can
     * be cancelled before it is rescheduled.
     */
    private Runnable activationTimeoutTask;
    private Runnable activationScanRetryTask;
    private Runnable activationReconnectTask;

    /**
     * The whole activation, from syncKeys to activationKey, must finish within 45 s or the timeout
     * task fails it.
     */
    public static final long ACTIVATION_TIMEOUT_MS = 45000L;
    /**
     * Delay before the bond fallback runs; also reused as the wait between vehicle-control
     * key-sync retries.
     */
    public static final long ACTIVATION_FALLBACK_DELAY_MS = 1200L;
    /**
     * Up to six rescans, 4 s apart, after the first activation scan; the next tick after the sixth
     * fails the activation.
     */
    public static final int MAX_ACTIVATION_SCAN_RETRIES = 6;
    /**
     * Wait after the adapter turns on before the armed reconnect scan starts.
     */
    public static final long SYSTEM_RECONNECT_DELAY_MS = 1200L;
    /**
     * The first reconnect attempt after activation runs after 1 s and later ones every 4 s. Retry
     * counts 0 to 6 run, so there are at most seven attempts.
     */
    public static final long RECONNECT_FIRST_DELAY_MS = 1000L;
    public static final long RECONNECT_RETRY_DELAY_MS = 4000L;
    public static final int MAX_ACTIVATION_RECONNECT_RETRIES = 6;


    /**
     * Same running/done pair as for activation, used by vehicle control;
     * finishVehicleControlResult flips it, and callbacks check it so results arriving after a
     * finish are ignored.
     */
    private boolean vehicleControlRunning = false;
    private boolean vehicleControlFinished = false;
    /**
     * Command parameters passed unchanged to DLEngine.vehicleControl; vehicleControlType is also
     * echoed back to the listener.
     */
    private int vehicleControlType;
    private int vehicleCmd;
    private int vehicleOpType;
    /**
     * True once vehicleControl has been called for the current command. It blocks a second send
     * and lets state notifications count as the command result.
     */
    private boolean commandExecuting = false;
    /**
     * Overall vehicle-control timeout, scan retry, post-disconnect settle, key-sync retry and
     * heartbeat watchdog tasks.
     */
    private Runnable vehicleTimeoutTask;
    private Runnable vehicleScanRetryTask;
    private Runnable disconnectSettleTask;
    private Runnable keySyncRetryTask;
    private Runnable passiveDisconnectCheckTask;

    /**
     * heartbeatValid becomes true and lastHeartbeatAt is stamped only in onVehicleHeartbeat. The
     * stamp uses elapsedRealtime, so wall-clock changes do not age it.
     */
    private boolean heartbeatValid = false;
    private long lastHeartbeatAt = 0L;
    /**
     * True while vehicle control is connecting, or is connected but waiting for a valid heartbeat
     * before it sends the command.
     */
    private boolean waitingVehicleState = false;
    /**
     * Timeout value handed to the SDK with the command; separate from the fixed
     * VEHICLE_CONTROL_TIMEOUT_MS watchdog.
     */
    private long vehicleTimeout;
    /**
     * commandStartedAt holds the elapsedRealtime of the vehicleControl call and is zeroed at start
     * and finish.
     */
    private long commandStartedAt = 0L;
    private int vehicleCommandAttempt;
    private String vehicleCommandTag;
    /**
     * Rescans done for the current command, capped by MAX_VEHICLE_SCAN_RETRIES.
     */
    private int vehicleScanRetries = 0;

    /**
     * Reconnect request armed by armReconnectOnBluetoothEnabled and used when the adapter-state
     * receiver reports STATE_ON.
     */
    private boolean bluetoothReconnectArmed = false;
    private String bluetoothReconnectVin;
    private Runnable bluetoothReconnectTask;
    /**
     * Marks a background scan started by startNoActivationScan for one VIN. While the mark is
     * pending and younger than VEHICLE_STATE_VALID_MS, repeated calls for the same VIN are
     * skipped.
     */
    private String noActivationVin;
    private long noActivationAt = 0L;
    private boolean noActivationPending = false;


    /**
     * Inputs and state of the running convenient-mode request; finishConvenientModeResult clears
     * them.
     */
    private int convenientPortable;
    private String convenientVin;
    private String convenientKeyId;
    private boolean convenientModeRunning = false;
    private boolean convenientModeDone = false;
    private Runnable convenientTimeoutTask;

    /**
     * Last answer from checkCalibrationData.
     */
    private boolean calibrationExists;

    /**
     * Fixed watchdog for one vehicle-control request, counted from startVehicleControl.
     */
    public static final long VEHICLE_CONTROL_TIMEOUT_MS = 25000L;
    /**
     * Convenient-mode setup must reach finishConvenientModeResult within 20 s.
     */
    public static final long CONVENIENT_MODE_TIMEOUT_MS = 20000L;
    /**
     * A session counts as reusable only while the last heartbeat is at most 15 s old; the watchdog
     * checks 15.5 s after each heartbeat.
     */
    public static final long HEARTBEAT_TIMEOUT_MS = 15000L;
    /**
     * How long a pending background reconnect scan blocks another one for the same VIN.
     */
    public static final long VEHICLE_STATE_VALID_MS = 18000L;
    /**
     * Up to six vehicle rescans, 4 s apart, after a 500 ms settle.
     */
    public static final int MAX_VEHICLE_SCAN_RETRIES = 6;
    /**
     * Delay between dropping the old link and starting the vehicle scan.
     */
    public static final long DISCONNECT_SETTLE_DELAY_MS = 500L;
    /**
     * Key-sync retries after the first attempt, so a command makes at most three syncKeys calls
     * through the retry path.
     */
    public static final int MAX_KEY_SYNC_RETRIES = 2;

    /**
     * VIN and key id of the link the app believes is connected. Connect callbacks set them through
     * updateCurrentSession, heartbeats confirm them, and clearBleSession wipes them.
     */
    private String candidateVin;
    private String candidateKeyId;
    /**
     * Fallback key list used when syncKeys returns no keys or fails; often the same object as
     * keyList.
     */
    private List<DLICCEKey> cachedKeys = new ArrayList<>();
    /**
     * When false, only connected notices are suppressed; disconnected notices are still delivered.
     */
    private boolean connectionNotifyEnabled = true;
    /**
     * Code passed to listeners when no SDK result code exists, and also the marker for "no
     * key-sync retry" in selectVehicleKey, which retries only for counts of zero or more.
     */
    public static final int UNKNOWN_VALUE = -1;

    /**
     * userSessionReady and currentUserId let refreshUserSession skip setCurrentUser when the same
     * remote user is already set. userSetSuccess is true only if the latest refresh actually
     * called setCurrentUser and it succeeded.
     */
    private boolean userSessionReady = false;
    private String currentUserId;
    private boolean userSetSuccess = false;

    /**
     * VIN and key id chosen by reconnectActivationDevice and read by connectBluetoothDevice to
     * keep that key for the connection; clearVehicleSession drops them.
     */
    private String vehicleSessionVin;
    private String vehicleSessionKeyId;

    private String scanVin;
    /**
     * Receiver for adapter-state, pairing and bond events, registered once on the application
     * context by the constructor.
     */
    private BroadcastReceiver bluetoothStateReceiver;


    /**
     * Registers the adapter-state receiver right away; the passed context itself is kept for UI,
     * permission and network calls.
     */
    public BluetoothSDKManager(Context context) {
        this.context = context;
        registerBluetoothStateReceiver(context.getApplicationContext());
    }

    /**
     * Synchronized lazy singleton. The context from the first call is kept, and contexts passed in
     * later calls are ignored.
     */
    public static synchronized BluetoothSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothSDKManager(context);
        }
        return instance;
    }

    /**
     * Dropping the VIN chosen by the reconnect chain also cancels the pending post-activation
     * reconnect task, so every path through here ends that chain.
     */
    private void clearVehicleSession() {
        cancelActivationReconnect();
        vehicleSessionVin = null;
        vehicleSessionKeyId = null;
    }

    // 日志中不输出配对码明文
    private static String maskPairCode(String code) {
        // Returns an empty string for a missing code and a fixed mask otherwise, so the log
        // reveals neither the code nor its length.
        return TextUtils.isEmpty(code) ? "" : "******";
    }

    /**
     * Scans for the vehicle picked in a selector. A result matches when the given vin contains the
     * advertised VIN string, with no last-12 normalisation. The first match is stored, announced,
     * and connected through connectBluetoothDevice, and then the scan is stopped.
     */
    public void startVehicleSelectScan(String vin) {
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            LogUtils.e("noDisconnectScan no Permission");
            PermissionUtil.showNoPermissionDialog(context);
            return;
        }
        LogUtils.e("选择车辆调用扫描");
        DLEngine.getInstance().startBleScan(new BleScanResult() {
            @Override
            public void onError(String errorMessage) {
                ToastUtils.showLong(errorMessage);
            }

            @Override
            public void onScanResult(ScanDevice scanDevice) {
                LogUtils.e(TAG, "扫描的vin: " + scanDevice.getVin() + " --获取的Vin: " + vin);
                // With an empty vin no result can match, so the first result only stops the scan.
                if (!TextUtils.isEmpty(vin)) {
                    if (vin.contains(scanDevice.getVin())) {
                        LogUtils.e(TAG, "vin 对上了 bond 状态 : " + scanDevice.getBondStatus());
                        setScanDevice(scanDevice);
                        LogUtils.e("蓝牙配对码", "蓝牙配对码: " + maskPairCode(fetchPairCode()));
                        // Bond status 0 is treated as unbonded, so the pair code goes to the
                        // pair-code listener; any other status goes to the scan listener.
                        if (scanDevice.getBondStatus() == 0) {
                            if (pairCodeListener != null) {
                                pairCodeListener.onPairResult(fetchPairCode());
                            }
                        } else {
                            if (scanListener != null) {
                                scanListener.onDeviceScanned(scanDevice);
                            }
                        }
                        // connectBluetoothDevice reads the scanDevice stored above, so
                        // setScanDevice has to come first.
                        connectBluetoothDevice(context);
                        stopBleScanIfPermitted(context);
                    }
                } else {
                    stopBleScanIfPermitted(context);
                }
            }
        });
    }

    /**
     * @param keyId                         钥匙id
     * @param switchKeySetSelfLevelListener 切换成功回调
     * @Description 切换钥匙
     */
    public void switchKey(String keyId, SwitchKeySetSelfLevelListener switchKeySetSelfLevelListener) {
        // Only a zero flag reaches the listener; a failed selectKey is logged and the listener
        // gets no call.
        DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                LogUtils.e(TAG, "钥匙切换: " + dlResult.getFlag());

                if (dlResult.getFlag() == 0) {
                    switchKeySetSelfLevelListener.onSwitchKeySetSelfLevel();
                }
                return null;
            }
        });
    }

    /**
     * Forgets the believed-connected link and the heartbeat watchdog and reports a disconnect, but
     * leaves scanDevice and the SDK link alone; clearBleSessionState(true) also drops scanDevice.
     */
    private void clearBleSession() {
        cancelPassiveDisconnectCheck();
        clearNoActivationState();
        candidateVin = null;
        candidateKeyId = null;
        heartbeatValid = false;
        lastHeartbeatAt = 0L;
        notifyConnectionState(false);
    }

    private String trimOrEmpty(String value) {
        // Turns null into an empty string and trims, so the VIN checks that follow need only an
        // isEmpty test.
        return value == null ? "" : value.trim();
    }

    public void setPairCodeListener(ShowPairListener showPairListener) {
        this.pairCodeListener = showPairListener;
    }

    /**
     * Removes every cached key whose VIN matches, along with its persisted session; the live
     * session is cleared only when it belongs to the same VIN.
     */
    public void removeKeysForVin(String vin) {
        vin = trimOrEmpty(vin);
        // The early return matters, because excludeKeysForVin returns an empty list for an empty
        // VIN and would wipe both caches.
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        keyList = excludeKeysForVin(keyList, vin);
        cachedKeys = excludeKeysForVin(cachedKeys, vin);
        if (isSameVin(vin, candidateVin)) {
            clearBleSession();
        }
        clearPersistedKeySession(vin);
    }

    private void notifyConnectionState(boolean connected) {
        // A disconnected notice is always delivered; connected notices are dropped while
        // connectionNotifyEnabled is false.
        if (connected && !connectionNotifyEnabled) {
            return;
        }
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChanged(connected);
        }
    }

    /**
     * 设置车辆控制监听器
     *
     * @param vehicleControlListener 车辆控制监听器
     */
    public void setVehicleControlListener(VehicleControlListener vehicleControlListener) {
        this.vehicleControlListener = vehicleControlListener;
    }

    private void clearNoActivationState() {
        noActivationVin = null;
        noActivationAt = 0L;
        noActivationPending = false;
    }

    /**
     * Reports failure to the listener only and changes no convenient-mode flags, so it suits
     * rejections made before the flow starts.
     */
    private void failConvenientMode(BluetoothConvenientModeListener listener, String message) {
        if (listener != null) {
            listener.openFailed(messageOrDefault(message, "便捷模式设置失败"));
        }
    }

    /**
     * Second phase of activation, once the key id is known: it clears any old scan and link, then
     * scans and arms the 4 s rescan loop. activationStarted must already be true, or
     * startActivationScan returns without scanning.
     */
    private void startActivation(String vin, String keyId, String carId) {
        if (activationDone) {
            return;
        }
        if (TextUtils.isEmpty(keyId)) {
            finishActivation(false, "未获取到钥匙ID");
            return;
        }

        activationVin = trimOrEmpty(vin);
        this.activationKeyId = keyId;
        activationCarId = carId == null ? "" : carId;
        versionNegotiating = true;

        // Clearing scanDevice is what lets the rescan task see that no match has arrived yet.
        setScanDevice(null);
        LogUtils.e(TAG, "准备进入激活扫描 vin: " + activationVin + " keyId: " + this.activationKeyId);
        // Errors from stopping the scan or disconnecting are only logged, so the new scan still
        // starts.
        try {
            DLEngine.getInstance().stopBleScan();
            DLEngine.getInstance().disConnectBle();
        } catch (Exception e) {
            LogUtils.e(TAG, "激活前清理旧蓝牙连接异常: " + e.getMessage());
        }
        startActivationScan();
        scheduleActivationScanRetry();
    }

    private void clearPersistedKeySession(String currentVin) {
        // Clears the persisted VIN/key pair only when it belongs to the given VIN; an empty input
        // or an empty stored VIN leaves it in place.
        currentVin = trimOrEmpty(currentVin);
        String sessionVin = trimOrEmpty(UserCommon.getBluetoothSessionVin());

        if (!TextUtils.isEmpty(currentVin) && !TextUtils.isEmpty(sessionVin) && this.isSameVin(currentVin, sessionVin)) {
            UserCommon.clearBluetoothSession();
        }

    }

    private void invokeKeyCallback(KeySelectionCallback callback, boolean success) {
        // Null-safe bridge used by the key-preparation chain.
        if (callback != null) {
            callback.onKeySelected(success);
        }
    }

    /**
     * Starts one activation scan. A scan error ends the whole activation, and each result goes to
     * handleActivationScan.
     */
    private void startActivationScan() {
        if (activationDone || !activationStarted) {
            return;
        }
        // Missing permission shows the dialog and fails the activation instead of retrying.
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            finishActivation(false, "请开启蓝牙权限");
            return;
        }
        LogUtils.e(TAG, "开始扫描待激活车辆 vin: " + activationVin + " targetLast12: " + getLast12Chars(activationVin));
        DLEngine.getInstance().startBleScan(new BleScanResult() {
            @Override
            public void onError(String errorMessage) {
                finishActivation(false, messageOrDefault(errorMessage, "蓝牙扫描失败"));
            }

            @Override
            public void onScanResult(ScanDevice scanDevice) {
                handleActivationScan(scanDevice);
            }
        });

    }

    /**
     * Disarms the adapter-on reconnect and cancels any reconnect scan already scheduled.
     */
    public void onBluetoothEnabled() {
        bluetoothReconnectArmed = false;
        bluetoothReconnectVin = null;

        cancelBluetoothReconnect();

        LogUtils.e(TAG, "cleared reconnect on bluetooth enabled");
    }

    private void logPairCodeCheck(String source) {
        // Refreshes pairCode from the SDK for scanDevice and forwards it only when it is
        // non-empty.
        pairCode = fetchPairCode();
        LogUtils.e(TAG, "pairCode check source: " + source
                + " pairCode: " + maskPairCode(pairCode)
                + " hasListener: " + (pairCodeListener != null));
        if (pairCodeListener != null && !TextUtils.isEmpty(pairCode)) {
            pairCodeListener.onPairResult(pairCode);
        }
    }

    /**
     * Same match-and-connect scan as startVehicleSelectScan, used when opening a key for
     * activation; it also shows the pair code in a long toast.
     */
    public void startScanForActivation(String vin) {

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            return;
        }

        LogUtils.e(new Object[]{"激活开通调用扫描"});


        DLEngine.getInstance().startBleScan(new BleScanResult() {
            @Override
            public void onError(String errorMessage) {
                ToastUtils.showLong(errorMessage);
            }

            @Override
            public void onScanResult(ScanDevice scanDevice) {
                LogUtils.e(TAG, "扫描的vin: " + scanDevice.getVin() + " --获取的Vin: " + vin);
                if (!TextUtils.isEmpty(vin)) {
                    if (vin.contains(scanDevice.getVin())) {
                        LogUtils.e(TAG, "vin 对上了 bond 状态 : " + scanDevice.getBondStatus());
                        setScanDevice(scanDevice);
                        LogUtils.e("蓝牙配对码", "蓝牙配对码: " + maskPairCode(fetchPairCode()));
                        ToastUtils.showLong("蓝牙配对码: " + fetchPairCode());
                        if (scanDevice.getBondStatus() == 0) {
                            if (pairCodeListener != null) {
                                pairCodeListener.onPairResult(fetchPairCode());
                            }
                        } else {
                            if (scanListener != null) {
                                scanListener.onDeviceScanned(scanDevice);
                            }
                        }
                        connectBluetoothDevice(context);
                        stopBleScanIfPermitted(context);
                    }
                } else {
                    stopBleScanIfPermitted(context);
                }
            }
        });
    }

    /**
     * Connects to the stored scanDevice only after prepareKeyBeforeConnect has selected a key for
     * its VIN; with no stored device it only logs. The key check gets the current network state as
     * allowNetworkFallback, so offline it relies on cached or persisted key ids.
     */
    public void connectBluetoothDevice(Context context) {

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            LogUtils.e(new Object[]{"connectBluetooth nno permission"});
            PermissionUtil.showNoPermissionDialog(context);
            return;
        }

        // Registering the public callback before connecting makes heartbeats from this link reach
        // onVehicleHeartbeat.
        setVehicleCallbacks();


        if (getScanDevice() != null) {

            final ScanDevice device = getScanDevice();

            // When the reconnect chain chose a VIN that matches this device, that VIN, and so its
            // key, is used in place of the advertised one.
            final String scanVin = (!TextUtils.isEmpty(vehicleSessionVin) && isSameVin(vehicleSessionVin, device.getVin()))
                    ? vehicleSessionVin
                    : device.getVin();

            prepareKeyBeforeConnect(scanVin, ToolUtils.isNetworkConnected(context), new KeySelectionCallback() {
                @Override
                public void onKeySelected(boolean success) {
                    // Without a confirmed key the reconnect chain ends and the believed session
                    // and scanDevice are dropped, so nothing connects.
                    if (!success) {
                        LogUtils.e(TAG, "connectBluetooth skipped, no confirmed key vin: " + scanVin);
                        clearVehicleSession();
                        clearBleSessionState(false);
                        return;
                    }

                    DLEngine.getInstance().connectBleDevice(device, new BleCallBack() {
                        @Override
                        public void result(ScanDevice scanDevice) {
                            // The connect callback only records the candidate session;
                            // heartbeatValid stays false until the first valid vehicle state
                            // arrives.
                            String connectVin = scanDevice == null ? null : scanDevice.getVin();
                            if (!TextUtils.isEmpty(vehicleSessionVin) && isSameVin(vehicleSessionVin, connectVin)) {
                                updateCurrentSession(vehicleSessionVin, vehicleSessionKeyId);
                            } else {
                                updateCurrentSession(connectVin, resolveKeyIdForVinSession(connectVin));
                            }
                            // Clearing the reconnect VIN here also cancels any queued reconnect
                            // attempt.
                            clearVehicleSession();
                            LogUtils.e(TAG, "连接蓝牙: " + (scanDevice == null ? "" : scanDevice.getVin()));
                        }
                    });
                }
            });
        } else {
            LogUtils.e(TAG, "getScanDevice == null");
        }
    }

    /**
     * Used for rejections made before a command starts, so unlike finishVehicleControlResult it
     * changes no flags.
     */
    private void failVehicleControl(int controlType, int code, String message) {
        if (vehicleControlListener != null) {
            vehicleControlListener.failedCallback(controlType, code, messageOrDefault(message, "控车失败"));
        } else {
            LogUtils.e(TAG, "vehicleControl failed but listener is null: " + message);
        }
    }

    /**
     * Convenient-mode scan: it matches with isSameVin, connects to the first match and saves mode
     * true in UserCommon once the connect callback runs. Unlike activation it has no retry loop or
     * timeout.
     */
    private void startConvenientModeScan(String vin) {

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            return;
        }

        LogUtils.e(TAG, "convenientModeConnect start scan vin: " + vin + " targetLast12: " + getLast12Chars(vin));
        DLEngine.getInstance().startBleScan(new BleScanResult() {
            @Override
            public void onError(String errorMessage) {
                ToastUtils.showLong(errorMessage);
            }

            @Override
            public void onScanResult(ScanDevice scanDevice) {
                if (scanDevice == null) {
                    return;
                }
                String bleVin = trimOrEmpty(scanDevice.getVin());
                LogUtils.e(TAG, "convenientModeConnect scan result targetVin: " + vin
                        + " targetLast12: " + getLast12Chars(vin)
                        + " bleVin: " + bleVin
                        + " bond: " + scanDevice.getBondStatus());
                if (!isSameVin(vin, bleVin)) {
                    return;
                }
                setScanDevice(scanDevice);
                String code = fetchPairCode();
                // The pair code is shown only when the device is unbonded and a non-empty code
                // exists; otherwise the scan listener gets the device.
                if (scanDevice.getBondStatus() == 0
                        && pairCodeListener != null
                        && !TextUtils.isEmpty(code)) {
                    pairCodeListener.onPairResult(code);
                } else {
                    if (scanListener != null) {
                        scanListener.onDeviceScanned(scanDevice);
                    }
                }
                DLEngine.getInstance().connectBleDevice(scanDevice, new BleCallBack() {
                    @Override
                    public void result(ScanDevice device) {
                        LogUtils.e(TAG, "convenientModeConnect connect callback vin: " + (device == null ? "" : device.getVin()));
                        UserCommon.saveMode(true);
                    }
                });
                stopBleScanIfPermitted(context);
            }
        });
    }

    /**
     * 便捷模式下同步钥匙并扫描连接车辆
     */
    public void startConvenientMode(String vin, ConvenientModeConnectListener listener) {
        // Checks permission and VIN, drops any current link when the adapter is on, then syncs
        // keys, selects the matching key and scans. Every path of this method calls
        // onConvenientModeConnected, either directly or after syncKeys returns, including missing
        // permission and an empty VIN.
        String targetVin = trimOrEmpty(vin);

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            LogUtils.e(TAG, "convenientModeConnect no bluetooth permission");

            if (listener != null) {
                listener.onConvenientModeConnected();
            }
            return;
        }

        if (TextUtils.isEmpty(targetVin)) {
            LogUtils.e(TAG, "convenientModeConnect skip: vin empty");
            if (listener != null) {
                listener.onConvenientModeConnected();
            }
            return;
        }

        refreshUserSessionDefault();

        LogUtils.e(TAG, "start convenientModeConnect vin: " + targetVin + " blueState: " + isBluetoothOn());

        // With Bluetooth on, the old session is cleared and the sync and scan wait for the
        // disconnect callback; with Bluetooth off the sync runs at once.
        if (isBluetoothOn()) {
            clearBleSession();

            DLEngine.getInstance().disConnectBle(new BleCallBack() {
                @Override
                public void result(ScanDevice scanDevice) {
                    LogUtils.e(TAG, "convenientModeConnect disconnected old ble, then sync/scan");
                    syncKeysAndConnectNow(targetVin, listener);
                }
            });

            return;
        }

        syncKeysAndConnectNow(targetVin, listener);
    }

    private void syncKeysAndConnectNow(String vin, ConvenientModeConnectListener listener) {
        // Key selection here goes through selectKeyAndLog without waiting for its result. The
        // listener is notified and the scan starts whether or not the sync or the key match
        // succeeded.
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                LogUtils.e(TAG, "convenientModeConnect syncKeys flag: " + syncResult.getFlag()
                        + " message: " + syncResult.getMessage());
                if (syncResult.getFlag() == 0) {
                    // Only keyList is replaced here; cachedKeys keeps its earlier value, unlike
                    // the portable-mode path.
                    keyList = DLICCEKey.parseKeys(syncResult.getData());
                    DLICCEKey key = findKeyForVinInList(vin, keyList);
                    if (key != null && !TextUtils.isEmpty(key.getKeyID())) {
                        LogUtils.e(TAG, "convenientModeConnect matched keyId: " + key.getKeyID() + " vin: " + key.getVin());
                        selectKeyAndLog(key.getKeyID());
                    } else {
                        LogUtils.e(TAG, "convenientModeConnect key not found vin: " + vin);
                    }
                } else {
                    LogUtils.e(TAG, "convenientModeConnect syncKeys failed: " + syncResult.getMessage());
                }
                if (listener != null) {
                    listener.onConvenientModeConnected();
                }
                startConvenientModeScan(vin);
                return null;
            }
        });
    }

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context. From
     * Android 12 the enable request needs BLUETOOTH_CONNECT, so without that permission only a
     * toast is shown.
     */
    public void requestEnableBluetooth() {

        if (bluetoothAdapter == null) {
            ToastUtils.showLong(context.getString(R.string.device_no_bluetooth));
            return;
        }

        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

        if (!(context instanceof Activity)) {
            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
        ) != PackageManager.PERMISSION_GRANTED) {

            ToastUtils.showLong(context.getString(R.string.please_open_bluetooth_permission));
            return;
        }


        context.startActivity(enableBtIntent);
    }

    /**
     * Decides how to reach the vehicle. A fresh heartbeat for the same VIN sends the command at
     * once. Otherwise the old link is dropped, waitingVehicleState is set, and after a 500 ms
     * settle a scan starts; the command is then sent on the first valid heartbeat.
     */
    private void startVehicleControlConnect() {
        if (vehicleControlFinished || !vehicleControlRunning) {
            return;
        }
        if (TextUtils.isEmpty(vehicleKeyId)) {
            finishVehicleControlResult(false, UNKNOWN_VALUE, "未获取到钥匙ID");
            return;
        }

        setVehicleCallbacks();

        // isReusableConnection needs heartbeatValid, which updateCurrentSession resets, so right
        // after a key was selected this branch passes only if a heartbeat has arrived since.
        if (isReusableConnection(vehicleVin)) {
            waitingVehicleState = false;
            commandExecuting = false;
            vehicleScanRetries = 0;

            LogUtils.e(TAG, "vehicleControl reuse current ble connection vin: "
                    + vehicleVin
                    + " keyId: " + vehicleKeyId
                    + " lastHeartbeatAt: " + lastHeartbeatAt);

            sendVehicleCommand();
            return;
        }

        waitingVehicleState = true;
        commandExecuting = false;
        vehicleScanRetries = 0;

        // Resetting scanDevice and the session first lets the scan-retry task see that no device
        // has matched yet.
        setScanDevice(null);
        clearBleSession();

        LogUtils.e(TAG, "vehicleControl scan/connect and wait heartbeat before command vin: "
                + vehicleVin
                + " keyId: " + vehicleKeyId);

        try {
            DLEngine.getInstance().stopBleScan();
            DLEngine.getInstance().disConnectBle();
        } catch (Exception e) {
            LogUtils.e(TAG, "vehicleControl cleanup old connection error: " + e.getMessage());
        }

        scheduleVehicleSettle();
    }

    private boolean vinContains(String blueName, String vin) {
        // Matches a Bluetooth device name against the last 12 VIN characters. For example, VIN
        // ABCDE123456789012 gives 123456789012, and any name containing that string matches. An
        // empty name or VIN never matches.
        String normalizedVin = getLast12Chars(vin);
        return !TextUtils.isEmpty(blueName)
                && !TextUtils.isEmpty(normalizedVin)
                && blueName.contains(normalizedVin);
    }


    /**
     * 开通蓝牙钥匙
     */
    public void openBluetoothKey(String vin, String carId, final BluetoothStateListener openBluetoothKeyCallBack) {

        // Checks the VIN, permission and SDK setup, forces setCurrentUser, then calls openKey with
        // one retry after a re-login.
        String targetVin = trimOrEmpty(vin);


        LogUtils.e(TAG, "openBluetoothKey vin: " + targetVin + " carId: " + (carId == null ? "" : carId));

        if (TextUtils.isEmpty(targetVin)) {
            openBluetoothKeyCallBack.openFailedCallBack("未获取到车辆VIN");
            return;
        }

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            openBluetoothKeyCallBack.openFailedCallBack("请开启蓝牙权限");
            return;
        }

        if (!UserApplication.getSdkConfigured()) {
            openBluetoothKeyCallBack.openFailedCallBack("蓝牙钥匙初始化失败，请稍后重试");
            return;
        }

        refreshUserSession(true);

        openKeyWithRetry(targetVin, openBluetoothKeyCallBack, false);
    }

    private void openKeyWithRetry(String vin, BluetoothStateListener listener, boolean retriedAfterLogin) {
        // On a not-logged-in message, the first failure invalidates the user, forces
        // setCurrentUser and retries once with retriedAfterLogin true; a second such failure only
        // invalidates and reports. Example: the first attempt fails as not logged in,
        // setCurrentUser succeeds, and a second attempt with flag 0 calls openBluetoothCallBack.
        DLEngine.getInstance().openKey(vin, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult openResult) {
                // A null result counts as flag -1 with an empty message, so it fails with the
                // default text.
                int flag = openResult == null ? -1 : openResult.getFlag();
                String message = openResult == null ? "" : openResult.getMessage();
                LogUtils.e(TAG, "openBluetoothKey callback flag: " + flag + " message: " + message);
                if (flag == 0) {
                    listener.openBluetoothCallBack();
                } else if (!retriedAfterLogin && isLoginRequired(openResult)) {
                    invalidateDlinkUser("openKey not logged in");
                    if (refreshUserSession(true)) {
                        openKeyWithRetry(vin, listener, true);
                    } else {
                        listener.openFailedCallBack(messageOrDefault(message, "开通蓝牙钥匙失败"));
                    }
                } else {
                    if (isLoginRequired(openResult)) {
                        invalidateDlinkUser("openKey not logged in after retry");
                    }
                    listener.openFailedCallBack(messageOrDefault(message, "开通蓝牙钥匙失败"));
                }
                return null;
            }
        });
    }

    public void disconnectBluetooth(boolean reconnect) {
        // Drops the link and the believed session, then reselects the key for the last scanned
        // device and either reconnects or marks the heartbeat state off.
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            LogUtils.e(new Object[]{"disconnectBluetooth no permission"});
            PermissionUtil.showNoPermissionDialog(context);
            return;
        }
        clearVehicleSession();
        clearBleSession();
        DLEngine.getInstance().disConnectBle(new BleCallBack() {
            @Override
            public void result(ScanDevice device) {
                // With keyList empty the callback returns here, so neither the reconnect nor
                // saveHeartState runs.
                if (keyList.isEmpty()) {
                    return;
                }
                LogUtils.e(TAG, "断开蓝牙 : " + keyList.toString());
                for (int i = 0; i < keyList.size(); i++) {
                    if (getScanDevice() != null) {
                        LogUtils.e(TAG, "断开蓝牙 getScanDevice: " + getScanDevice().getVin());
                        LogUtils.e(TAG, "断开蓝牙 getKeyID: " + keyList.get(i).getKeyID());
                        // Reselection uses a plain contains on the key's VIN, and every matching
                        // key in the list triggers a selectKey call.
                        if (keyList.get(i).getVin().contains(getScanDevice().getVin())) {
                            selectKeyAndLog(keyList.get(i).getKeyID());
                        }
                    }
                }
                if (reconnect) {
                    connectBluetoothDevice(context);
                    return;
                }
                UserCommon.saveHeartState(false);
            }
        });
    }

    private void syncKeysForVinDefault(String vin) {
        syncKeysWithRetryCount(vin, 0);
    }

    private void notifyPairCodeCleared() {
        // An empty string tells the pair-code listener to hide the code.
        if (pairCodeListener != null) {
            pairCodeListener.onPairResult("");
        }
    }

    public void startConvenientModeWithPortable(String keyId, int currentPortable, String vin, final BluetoothConvenientModeListener listener) {

        // Sets convenient (portable) mode for the key of a VIN: sync keys, select the matching
        // key, persist the session, then call setNBluetoothPortableEntry.
        String targetVin = trimOrEmpty(vin);

        // currentPortable 1 sends 8 and any other value sends 0; for example, currentPortable 2
        // maps to 0.
        int sdkParam = currentPortable == 1 ? 8 : 0;

        LogUtils.e(TAG, "start convenientMode vin: " + targetVin
                + " currentPortable: " + currentPortable
                + " sdkParam: " + sdkParam
                + " inputKeyId: " + keyId);


        // The rejections below go through failConvenientMode and leave the flags untouched, so a
        // request already running is not disturbed.
        if (convenientModeRunning && !convenientModeDone) {
            failConvenientMode(listener, "便捷模式正在设置中，请稍后");
            return;
        }

        if (TextUtils.isEmpty(targetVin)) {
            failConvenientMode(listener, "未获取到车辆VIN");
            return;
        }

        if (!ToolUtils.isNetworkConnected(context)) {
            failConvenientMode(listener, "当前无网络，请连接网络后开启/关闭便捷模式");
            return;
        }

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            failConvenientMode(listener, "请开启蓝牙权限");
            return;
        }

        if (!UserApplication.getSdkConfigured()) {
            failConvenientMode(listener, "蓝牙钥匙初始化失败，请稍后重试");
            return;
        }

        // Convenient mode is refused while an activation or a vehicle command is in progress,
        // since all three drive the same DLEngine instance.
        if (activationStarted && !activationDone) {
            failConvenientMode(listener, "数字钥匙正在激活中，请稍后");
            return;
        }

        if (vehicleControlRunning && !vehicleControlFinished) {
            failConvenientMode(listener, "蓝牙控车正在执行中，请稍后");
            return;
        }

        refreshUserSessionDefault();

        convenientModeRunning = true;
        convenientModeDone = false;

        convenientPortable = currentPortable;
        convenientVin = targetVin;
        convenientKeyId = null;

        // The 20 s timeout is armed before the first SDK call. If it fires, later callbacks still
        // run their SDK steps, but the done check drops their finish calls.
        scheduleConvenientTimeout(listener);

        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {

                LogUtils.e(TAG, "convenientMode syncKeys flag: " + syncResult.getFlag()
                        + " message: " + syncResult.getMessage());

                if (syncResult.getFlag() == 0) {

                    keyList = DLICCEKey.parseKeys(syncResult.getData());
                    // From here keyList and cachedKeys refer to the same list object.
                    cachedKeys = keyList;

                    DLICCEKey key = findKeyForVinInList(targetVin, keyList);

                    if (key == null || TextUtils.isEmpty(key.getKeyID())) {
                        finishConvenientModeResult(false, "未找到当前车辆蓝牙钥匙", listener);
                        return null;
                    }

                    convenientKeyId = key.getKeyID();

                    LogUtils.e(TAG, "convenientMode matched keyId: " + convenientKeyId
                            + " vin: " + key.getVin()
                            + " style: " + key.getStyle()
                            + " status: " + getKeyStatus(key));

                    DLEngine.getInstance().selectKey(convenientKeyId, new Function1<DLResult, Unit>() {
                        @Override
                        public Unit invoke(DLResult selectResult) {

                            LogUtils.e(TAG, "convenientMode selectKey flag: " + selectResult.getFlag()
                                    + " message: " + selectResult.getMessage());

                            if (selectResult.getFlag() != 0) {
                                finishConvenientModeResult(false,
                                        messageOrDefault(selectResult.getMessage(), "切换蓝牙钥匙失败"),
                                        listener);
                                return null;
                            }

                            // The session is saved as soon as the key is selected, before the
                            // portable setting succeeds.
                            saveSession(targetVin, convenientKeyId);

                            DLEngine.getInstance().setNBluetoothPortableEntry(sdkParam, new Function1<DLResult, Unit>() {
                                @Override
                                public Unit invoke(DLResult setResult) {

                                    LogUtils.e(TAG, "convenientMode setNBluetoothPortableEntry flag: " + setResult.getFlag()
                                            + " message: " + setResult.getMessage()
                                            + " sdkParam: " + sdkParam);

                                    if (setResult.getFlag() == 0) {
                                        finishConvenientModeResult(true, null, listener);
                                    } else {
                                        finishConvenientModeResult(false,
                                                messageOrDefault(setResult.getMessage(), "便捷模式设置失败"),
                                                listener);
                                    }

                                    return null;
                                }
                            });

                            return null;
                        }
                    });

                } else {
                    finishConvenientModeResult(false,
                            messageOrDefault(syncResult.getMessage(), "同步钥匙失败"),
                            listener);
                }

                return null;
            }
        });
    }

    private void finishActivation(boolean success, String message) {
        // Single exit of activation, run once per attempt because the guard returns when already
        // done and not started. It cancels every activation task, removes the pairing receiver,
        // stops scanning, disconnects, hides the pair code and reports to the listener. It then
        // syncs and starts reconnecting on success, or ends the reconnect chain on failure.
        if (activationDone && !activationStarted) {
            return;
        }
        LogUtils.e(TAG, "结束激活流程 success: " + success
                + " message: " + message
                + " vin: " + activationVin
                + " keyId: " + activationKeyId
                + " waitingNegotiation: " + versionNegotiating);
        // startActivationKey clears activationDone before its early checks, so failures during
        // validation still pass the guard above and reach the listener.
        activationDone = true;
        activationStarted = false;
        versionNegotiating = false;
        scanRetryCount = 0;
        // Copied because the fields are nulled at the end, while postActivationSync still needs
        // them.
        String finishVin = activationVin;
        String finishKeyId = activationKeyId;
        cancelActivationTimeout();
        cancelActivationScanRetry();
        cancelBondFallback();
        unregisterPairingReceiver();
        try {
            DLEngine.getInstance().bleVersionNegotiationPass(null);
            DLEngine.getInstance().stopBleScan();
            DLEngine.getInstance().disConnectBle();
        } catch (Exception e) {
            LogUtils.e(TAG, "激活流程清理异常: " + e.getMessage());
        }
        if (pairCodeListener != null) {
            pairCodeListener.onPairResult("");
        }
        if (activationListener != null) {
            if (success) {
                activationListener.successCallback();
            } else {
                activationListener.failedCallback(messageOrDefault(message, "激活失败"));
            }
        }
        // The activation link was disconnected above, so the believed session is cleared too; on
        // success, reconnection is left to postActivationSync.
        setScanDevice(null);
        clearBleSession();
        if (success) {
            postActivationSync(finishVin, finishKeyId);
        } else {
            clearVehicleSession();
        }
        activationVin = null;
        this.activationKeyId = null;
        activationCarId = null;
    }

    private void reconnectActivationDevice(String vin, String keyId, int retries) {
        // One post-activation reconnect attempt. It stops for missing permission, adapter off, an
        // unconfigured SDK or a running command, and it reports connected if a valid session for
        // the VIN already exists. Otherwise it records the VIN and key for connectBluetoothDevice,
        // selects the key, starts a background scan and schedules the next attempt with retries +
        // 1.
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            return;
        }
        if (!checkAdapterEnabled(context)) {
            // Adapter off is handled as a Bluetooth-off event, which fails pending operations and
            // clears the session.
            onBluetoothStateChanged(false);
            return;
        }
        if (!UserApplication.getSdkConfigured()) {
            return;
        }
        if (vehicleControlRunning && !vehicleControlFinished) {
            LogUtils.e(TAG, "activation reconnect skipped during vehicleControl vin: " + trimOrEmpty(vin));
            return;
        }
        if (isSessionValidForVin(vin)) {
            notifyConnectionState(true);
            return;
        }
        vehicleSessionVin = vin;
        vehicleSessionKeyId = keyId;
        // Without a key id the scan still runs, and connectBluetoothDevice then resolves a key
        // itself.
        if (TextUtils.isEmpty(keyId)) {
            startNoActivationScan(vin);
            scheduleActivationReconnectTask(vin, keyId, retries + 1);
            return;
        }
        DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                if (dlResult.getFlag() == 0) {
                    saveSession(vin, keyId);
                    startNoActivationScan(vin);
                } else {
                    // A failed selectKey discards the persisted pair but still schedules another
                    // attempt with the same key id.
                    clearPersistedKeySession(vin);
                }
                // Every attempt reschedules, so the chain ends only when an early return above is
                // hit, a connect callback clears the vehicle session, or the retry cap is passed.
                scheduleActivationReconnectTask(vin, keyId, retries + 1);
                return null;
            }
        });
    }

    public void revokeKey(BluetoothRevokeListener bluetoothRevokeListener) {
        // Re-syncs keys and reselects the current car's key without excluding any VIN, then
        // returns the fresh list.
        revokeKeyForVin(null, bluetoothRevokeListener);
    }

    private void finishConvenientModeResult(boolean success, String message, BluetoothConvenientModeListener listener) {
        // Only the first finish per request counts; both the timeout and the SDK callbacks can
        // reach here.
        if (convenientModeDone && !convenientModeRunning) {
            return;
        }

        LogUtils.e(TAG, "finish convenientMode success: " + success
                + " message: " + message
                + " vin: " + convenientVin
                + " keyId: " + convenientKeyId
                + " portable: " + convenientPortable);

        convenientModeDone = true;
        convenientModeRunning = false;

        cancelConvenientTimeout();

        if (listener != null) {
            if (success) {
                listener.openSuccess();
            } else {
                listener.openFailed(messageOrDefault(message, "便捷模式设置失败"));
            }
        }

        convenientVin = null;
        convenientKeyId = null;
        convenientPortable = 0;
    }

    public void setActivationListener(BluetoothActivationListener activationListener) {
        this.activationListener = activationListener;
    }

    private void revokeKeyForVin(String vin, BluetoothRevokeListener revokeListener) {
        // With a VIN, the keys for it are removed from the fresh list and from the cache, and its
        // persisted session is cleared; with none, the synced list is returned as it is. In both
        // cases the key for UserCommon's car VIN is selected again.
        refreshUserSessionDefault();
        String targetVin = trimOrEmpty(vin);
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                LogUtils.e(TAG, "revoke syncKeys flag: " + syncResult.getFlag());
                if (syncResult.getFlag() == 0) {
                    keyList = DLICCEKey.parseKeys(syncResult.getData());
                    if (!TextUtils.isEmpty(targetVin)) {
                        keyList = excludeKeysForVin(keyList, targetVin);
                        cachedKeys = excludeKeysForVin(cachedKeys, targetVin);
                        clearPersistedKeySession(targetVin);
                    }
                    LogUtils.e(TAG, "revoke syncKeys list: " + keyList.toString());
                    DLICCEKey key = findKeyForVinInList(UserCommon.getCarVin(), keyList);
                    if (key != null && !TextUtils.isEmpty(key.getKeyID())) {
                        LogUtils.e(TAG, "revoke sync matched keyId: " + key.getKeyID() + " vin: " + key.getVin());
                        selectKeyAndLog(key.getKeyID());
                    }
                    revokeListener.revokeSuccess(keyList);
                } else {
                    LogUtils.e(TAG, "revoke syncKeys failed: " + syncResult.getMessage());
                    revokeListener.revokeFailed(messageOrDefault(syncResult.getMessage(), "同步钥匙失败"));
                }
                return null;
            }
        });
    }

    private void finishVehicleControlResult(boolean success, int code, String message) {
        // Single exit of vehicle control. It stops scanning but keeps the SDK link and the
        // candidate session, so a later command within the heartbeat window can reuse them.
        if (vehicleControlFinished && !vehicleControlRunning) {
            return;
        }

        // Read once so the log and the listener see the same value.
        int controlType = vehicleControlType;

        LogUtils.e(TAG, "finish vehicleControl success: " + success
                + " code: " + code
                + " message: " + message
                + " vin: " + vehicleVin
                + " keyId: " + vehicleKeyId
                + " executing: " + commandExecuting
                + " waitingVehicleState: " + waitingVehicleState);

        vehicleControlFinished = true;
        vehicleControlRunning = false;
        commandExecuting = false;
        waitingVehicleState = false;
        vehicleScanRetries = 0;

        cancelVehicleTimeout();
        cancelVehicleSessionTask();
        cancelKeySyncRetry();
        cancelVehicleScanRetry();

        try {
            DLEngine.getInstance().stopBleScan();
        } catch (Exception e) {
            LogUtils.e(TAG, "vehicleControl cleanup error: " + e.getMessage());
        }

        // Any pair code shown during the scan is hidden.
        if (pairCodeListener != null) {
            pairCodeListener.onPairResult("");
        }

        if (vehicleControlListener != null) {
            if (success) {
                vehicleControlListener.successCallback(
                        controlType,
                        code,
                        messageOrDefault(message, "控车成功")
                );
            } else {
                vehicleControlListener.failedCallback(
                        controlType,
                        code,
                        messageOrDefault(message, "控车失败")
                );
            }
        } else {
            LogUtils.e(TAG, "vehicleControl listener is null");
        }

        vehicleVin = null;
        vehicleKeyId = null;
        vehicleTimeout = 0L;
        commandStartedAt = 0L;
        vehicleCommandAttempt = 0;
        vehicleCommandTag = null;
    }

    /**
     * Registered only while activation pairs with the vehicle. Through isDeviceRelevant it limits
     * pairing and bond broadcasts to devices whose name contains the activation VIN's last 12
     * characters.
     */
    private void registerPairingReceiver() {

        if (pairingReceiver != null) {
            return;
        }

        pairingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Events that arrive outside an active activation are ignored.
                if (intent == null || !activationStarted || activationDone) {
                    return;
                }

                String action = intent.getAction();

                BluetoothDevice device =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device == null || !isDeviceRelevant(device)) {
                    return;
                }

                if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {

                    // The broadcast is aborted only when this code submitted the PIN or
                    // confirmation and the device accepted it.
                    if (handlePairingRequest(device, intent)) {
                        abortBroadcast();
                    }

                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

                    handleBondState(intent);
                }
            }
        };

        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        filter.setPriority(1000);

        try {
            Context appContext = context.getApplicationContext();

            // From Android 13 registerReceiver takes an explicit export flag, and the system
            // Bluetooth broadcasts come from outside the app, hence RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(pairingReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(pairingReceiver, filter);
            }

            LogUtils.e(TAG, "已注册激活蓝牙系统配对监听");

        } catch (Exception e) {
            // A failed registration is only logged; activation then continues without the
            // receiver's pairing handling.
            LogUtils.e(TAG, "注册激活蓝牙系统配对监听失败: " + e.getMessage());
        }
    }

    private void unregisterPairingReceiver() {
        // Besides unregistering, this resets every pairing field so the next activation starts
        // without a stale PIN, device or variant.
        if (pairingReceiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(pairingReceiver);
        } catch (Exception e) {
            LogUtils.e(TAG, "注销激活蓝牙系统配对监听失败: " + e.getMessage());
        }
        pairingReceiver = null;
        pairingHandled = false;
        pairingRequested = false;
        pairCode = null;
        pairCodeConfirmed = false;
        pairingDevice = null;
        pairingVariant = -1;
    }

    private void postActivationSync(String vin, String keyId) {
        // Refreshes keys right after activation to recover the final key id for the VIN, persists
        // it, and starts the reconnect chain. An empty VIN is passed on and stops the chain at
        // once; with no SDK, a failed sync or no match it continues with the key id from
        // activation.
        String targetVin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(targetVin) || !UserApplication.getSdkConfigured()) {
            scheduleActivationReconnectTask(targetVin, keyId, 0);
            return;
        }
        refreshUserSessionDefault();
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                // A null result is treated as flag -1 and falls through to a reconnect with the
                // activation key id.
                int flag = syncResult == null ? -1 : syncResult.getFlag();
                LogUtils.e(TAG, "post activation syncKeys flag: " + flag
                        + " message: " + (syncResult == null ? "" : syncResult.getMessage())
                        + " vin: " + targetVin);
                if (flag == 0) {
                    keyList = DLICCEKey.parseKeys(syncResult.getData());
                    cachedKeys = keyList;
                    DLICCEKey key = findKeyForVinInList(targetVin, cachedKeys);
                    if (key != null && !TextUtils.isEmpty(key.getKeyID())) {
                        String recoveredKeyId = key.getKeyID();
                        saveSession(targetVin, recoveredKeyId);
                        LogUtils.e(TAG, "post activation matched keyId: " + recoveredKeyId + " keyVin: " + key.getVin());
                        scheduleActivationReconnectTask(targetVin, recoveredKeyId, 0);
                        return null;
                    } else {
                        // A sync that has keys but none for this VIN means the persisted pair is
                        // no longer valid.
                        clearPersistedKeySession(targetVin);
                    }
                    LogUtils.e(TAG, "post activation sync no key matched vin: " + targetVin);
                }
                scheduleActivationReconnectTask(targetVin, keyId, 0);
                return null;
            }
        });
    }

    public boolean isBluetoothOn() {
        // Reads the adapter state through the SDK helper and stores it in UserCommon on every
        // call.
        boolean blueState = BluetoothUtils.INSTANCE.isBluetoothEnabled();
        UserCommon.saveBlueState(blueState);
        LogUtils.e("H5 get bluetooth state: " + blueState);
        return blueState;
    }

    public void setActivationSuccessListener(ActivationSuccessToFragmentListener successToFragmentListener) {
        this.activationSuccessListener = successToFragmentListener;
    }

    public void fetchKeyStatusesForVins(List<String> vins, BluetoothKeyStatusListener listener) {
        // Reports a 0/1/2 key status per VIN. A null listener returns without doing anything, and
        // an empty VIN list gives an empty map at once.
        if (listener == null) {
            return;
        }
        if (!UserApplication.getSdkConfigured()) {
            listener.onFailed("蓝牙钥匙初始化失败，请稍后重试");
            return;
        }
        if (vins == null || vins.isEmpty()) {
            listener.onSuccess(new HashMap<>());
            return;
        }
        refreshUserSession(true);
        syncOwnerKeyStatuses(vins, listener, false);
    }

    private void handleActivationScan(ScanDevice scanDevice) {
        // Matches a scan result against the activation VIN. The first match stops scanning and the
        // rescan loop, registers the pairing receiver and registers the negotiation callback, all
        // before the connect call.
        if (activationDone || !activationStarted || scanDevice == null) {
            return;
        }
        String targetVin = trimOrEmpty(activationVin);
        String bleVin = trimOrEmpty(scanDevice.getVin());
        LogUtils.e(TAG, "收到激活扫描结果 targetVin: " + targetVin
                + " targetLast12: " + getLast12Chars(targetVin)
                + " bleVin: " + bleVin
                + " bond: " + scanDevice.getBondStatus());
        if (!isSameVin(targetVin, bleVin)) {
            return;
        }
        cancelActivationScanRetry();
        DLEngine.getInstance().stopBleScan();
        setScanDevice(scanDevice);
        registerPairingReceiver();
        negotiateBleVersion();
        DLEngine.getInstance().connectBleDevice(scanDevice, new BleCallBack() {
            @Override
            public void result(ScanDevice device) {
                if (activationDone) {
                    return;
                }
                // The connect callback does not move activation forward; a successful version
                // negotiation does.
                LogUtils.e(TAG, "待激活车辆连接回调 vin: " + (device == null ? "" : device.getVin()) + "，等待版本协商通过");
            }
        });
    }

    private void scheduleActivationScanRetry() {
        // Rescan loop: every 4 s, until a device matches or activation ends, it restarts the scan
        // and counts one retry. Example: retries at 4, 8 and so on up to 24 s reach six, and the
        // tick at 28 s fails the activation, unless the 45 s timeout counted from
        // startActivationKey fires first.
        cancelActivationScanRetry();
        activationScanRetryTask = new Runnable() {
            @Override
            public void run() {
                // Once a device has matched, scanDevice is non-null and the loop stops without
                // counting.
                if (activationDone || !activationStarted || getScanDevice() != null) {
                    return;
                }
                if (scanRetryCount >= MAX_ACTIVATION_SCAN_RETRIES) {
                    finishActivation(false, "未扫描到车辆蓝牙设备，请靠近车辆后再试");
                    return;
                }
                scanRetryCount++;
                LogUtils.e(TAG, "激活补扫 retry: " + scanRetryCount + " vin: " + activationVin);
                try {
                    DLEngine.getInstance().stopBleScan();
                } catch (Exception ignored) {
                }
                startActivationScan();
                scheduleActivationScanRetry();
            }
        };
        mainHandler.postDelayed(activationScanRetryTask, 4000L);
    }

    private void handleBondLost(String message) {

        failPendingOperations(message);

        try {
            DLEngine.getInstance().stopBleScan();
        } catch (Exception e) {
            LogUtils.e(TAG, "stop scan after bond lost failed: " + e.getMessage());
        }

        try {
            DLEngine.getInstance().disConnectBle();
        } catch (Exception e) {
            LogUtils.e(TAG, "disconnect after bond lost failed: " + e.getMessage());
        }

        clearVehicleSession();
        setScanDevice(null);
        clearBleSession();

        UserCommon.clearBluetoothSession();
        UserCommon.saveHeartState(false);
        if (pairCodeListener != null) {
            pairCodeListener.onPairResult("");
        }
    }

    private void scheduleActivationTimeout() {
        // 45 s watchdog for the whole activation; the check in run skips it if activation already
        // finished between posting and firing.
        cancelActivationTimeout();
        activationTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!activationDone && activationStarted) {
                    finishActivation(false, "激活超时，请靠近车辆后再试");
                }
            }
        };
        mainHandler.postDelayed(activationTimeoutTask, ACTIVATION_TIMEOUT_MS);
    }

    private void handleInvalidHeartbeat() {
        // An invalid vehicle state ends the believed session. scanDevice is cleared too only while
        // a command runs, and a command that is waiting for a heartbeat or for its result is
        // failed.
        LogUtils.e(TAG, "vehicle heartbeat/state invalid, clear current ble session vin: "
                + candidateVin
                + " pendingVin: " + vehicleVin);
        clearBleSessionState(vehicleControlRunning && !vehicleControlFinished);
        if (vehicleControlRunning && !vehicleControlFinished && (waitingVehicleState || commandExecuting)) {
            finishVehicleControlResult(false, UNKNOWN_VALUE, "蓝牙钥匙状态异常，请靠近车辆后重试");
        }
    }

    private void scheduleHeartbeatTimeout() {
        // Heartbeat watchdog. Each valid heartbeat cancels it and posts it again 15.5 s ahead.
        // When it fires, it clears the session if the last heartbeat is over 15 s old, or else
        // posts itself again. Example: heartbeats at 0 s and 10 s move the check to 25.5 s, and
        // with nothing after 10 s the age there is 15.5 s, so the session is cleared.
        cancelPassiveDisconnectCheck();
        if (TextUtils.isEmpty(candidateVin) || !heartbeatValid) {
            return;
        }
        passiveDisconnectCheckTask = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(candidateVin) || !heartbeatValid) {
                    passiveDisconnectCheckTask = null;
                    return;
                }
                long elapsed = SystemClock.elapsedRealtime() - lastHeartbeatAt;
                if (elapsed > HEARTBEAT_TIMEOUT_MS) {
                    LogUtils.e(TAG, "bluetooth passive disconnect detected, heartbeatAge: "
                            + elapsed + " vin: " + candidateVin);
                    clearBleSession();
                    return;
                }
                scheduleHeartbeatTimeout();
            }
        };
        mainHandler.postDelayed(passiveDisconnectCheckTask, HEARTBEAT_TIMEOUT_MS + 500L);
    }

    public void onBluetoothStateChanged(boolean enabled) {

        UserCommon.saveBlueState(enabled);

        if (enabled) {
            armSystemReconnect();
            return;
        }

        cancelBluetoothReconnect();
        failPendingOperations("蓝牙已关闭，请打开蓝牙后重试");

        try {
            DLEngine.getInstance().stopBleScan();
        } catch (Exception e) {
            LogUtils.e(TAG, "stop scan after bluetooth off failed: " + e.getMessage());
        }

        try {
            DLEngine.getInstance().disConnectBle();
        } catch (Exception e) {
            LogUtils.e(TAG, "disconnect after bluetooth off failed: " + e.getMessage());
        }

        clearVehicleSession();
        setScanDevice(null);
        clearBleSession();

        UserCommon.saveHeartState(false);
    }

    private void scheduleConvenientTimeout(BluetoothConvenientModeListener listener) {
        // 20 s watchdog for convenient mode, reporting to the same listener as the request.
        cancelConvenientTimeout();
        convenientTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!convenientModeDone && convenientModeRunning) {
                    finishConvenientModeResult(false, "便捷模式设置超时，请稍后重试", listener);
                }
            }
        };
        mainHandler.postDelayed(convenientTimeoutTask, CONVENIENT_MODE_TIMEOUT_MS);
    }

    /**
     * 处理车辆绑定状态变化
     *
     * @param intent 车辆绑定状态变化的意图
     */
    private void handleVehicleBondState(Intent intent) {
        // Bond events for the app's vehicles: a new bond hides the pair code, and a bond that
        // falls from bonded or bonding back to none is treated as a lost bond. It also runs during
        // activation, alongside the activation receiver's own handling.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (bondState == BluetoothDevice.BOND_BONDED && isRelatedDevice(device)) {
            LogUtils.e(TAG, "system bluetooth bond success, previous: " + previousState + " device: " + getDeviceName(device));
            notifyPairCodeCleared();
        } else if (bondState == BluetoothDevice.BOND_NONE
                && (previousState == BluetoothDevice.BOND_BONDED || previousState == BluetoothDevice.BOND_BONDING)
                && isRelatedDevice(device)) {
            LogUtils.e(TAG, "system bluetooth bond removed, previous: " + previousState + " device: " + getDeviceName(device));
            handleBondLost("蓝牙配对已取消，请重新配对");
        }
    }

    private void armSystemReconnect() {

        // Acts only when armed. The VIN comes from the armed VIN, then the persisted session VIN,
        // then UserCommon's car VIN. After 1.2 s it rechecks the arm, the adapter and the SDK and
        // starts a background scan. The arm is not cleared here, so it also applies to each later
        // on event.
        if (!bluetoothReconnectArmed) {
            return;
        }

        String vin = trimOrEmpty(bluetoothReconnectVin);

        if (TextUtils.isEmpty(vin)) {
            vin = trimOrEmpty(UserCommon.getBluetoothSessionVin());
        }

        if (TextUtils.isEmpty(vin)) {
            vin = trimOrEmpty(UserCommon.getCarVin());
        }

        if (TextUtils.isEmpty(vin)) {
            LogUtils.e(TAG, "system bluetooth reconnect skipped, no vin");
            return;
        }

        cancelBluetoothReconnect();

        final String reconnectVin = vin;

        bluetoothReconnectTask = new Runnable() {
            @Override
            public void run() {

                // Nulled at the start of run so a later cancel does not try to remove a task that
                // already ran.
                bluetoothReconnectTask = null;

                if (!bluetoothReconnectArmed) {
                    LogUtils.e(TAG, "system bluetooth reconnect canceled before scan");
                    return;
                }

                if (!isBluetoothOn()) {
                    LogUtils.e(TAG, "system bluetooth reconnect skipped, adapter off");
                    return;
                }

                if (!UserApplication.getSdkConfigured()) {
                    LogUtils.e(TAG, "system bluetooth reconnect skipped, sdk not initialized");
                    return;
                }

                LogUtils.e(TAG, "system bluetooth reconnect start scan vin: " + reconnectVin);
                startNoActivationScan(reconnectVin);
            }
        };

        LogUtils.e(TAG, "system bluetooth reconnect scheduled vin: " + vin);
        mainHandler.postDelayed(bluetoothReconnectTask, SYSTEM_RECONNECT_DELAY_MS);
    }

    public void armReconnectOnBluetoothEnabled(String vin) {
        // Same VIN fallback order as armSystemReconnect; nothing is armed when all three are
        // empty.
        String reconnectVin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(reconnectVin)) {
            reconnectVin = trimOrEmpty(UserCommon.getBluetoothSessionVin());
        }
        if (TextUtils.isEmpty(reconnectVin)) {
            reconnectVin = trimOrEmpty(UserCommon.getCarVin());
        }
        if (TextUtils.isEmpty(reconnectVin)) {
            LogUtils.e(TAG, "arm reconnect on bluetooth enabled skipped, no vin");
            return;
        }
        bluetoothReconnectArmed = true;
        bluetoothReconnectVin = reconnectVin;
        LogUtils.e(TAG, "armed reconnect on bluetooth enabled vin: " + reconnectVin);
    }

    /**
     * Drops a reconnect armed by armReconnectOnBluetoothEnabled and any scheduled reconnect scan.
     */
    public void clearReconnectOnBluetoothEnabled() {
        bluetoothReconnectArmed = false;
        bluetoothReconnectVin = null;
        if (bluetoothReconnectTask != null) {
            mainHandler.removeCallbacks(bluetoothReconnectTask);
            bluetoothReconnectTask = null;
        }
        LogUtils.e(TAG, "cleared reconnect on bluetooth enabled");
    }

    public void activateKey(String vin) {

        LogUtils.e(new Object[]{"调用激活钥匙"});

        // Calls activationKey directly and only logs the result; vin is used only in the log line.
        DLEngine.getInstance().activationKey(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                LogUtils.e(TAG, "激活调用结果: " + dlResult.getFlag() + " vin: " + vin);
                return null;
            }
        });
    }

    private void selectKeyAndActivate(String keyId, String vin, String carId) {
        DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult selectResult) {
                LogUtils.e(TAG, "钥匙切换: " + selectResult.getFlag() + " vin: " + vin + " carId: " + carId);
                if (selectResult.getFlag() == 0) {
                    activateKey(vin);
                }
                return null;
            }
        });
    }


    private void handleSystemPairing(Intent intent) {
        // Pairing requests outside activation, since the pairing receiver owns them during
        // activation. The SDK pair code, or else the system pairing key padded to six digits (1234
        // becomes 001234), is only shown to the listener; nothing is submitted to the device.
        if (activationStarted && !activationDone) {
            return;
        }

        BluetoothDevice device =
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (!isRelatedDevice(device)) {
            return;
        }

        int variant =
                intent.getIntExtra(
                        BluetoothDevice.EXTRA_PAIRING_VARIANT,
                        -1
                );

        int pairingKey =
                intent.getIntExtra(
                        BluetoothDevice.EXTRA_PAIRING_KEY,
                        -1
                );

        String code = fetchPairCode();

        if (TextUtils.isEmpty(code) && pairingKey >= 0) {
            code = String.format("%06d", pairingKey);
        }

        LogUtils.e(TAG, "system pairing request variant: " + variant
                + " pairCode: " + maskPairCode(code)
                + " device: " + getDeviceName(device));

        if (pairCodeListener != null && !TextUtils.isEmpty(code)) {
            pairCodeListener.onPairResult(code);
        }
    }

    private void scheduleVehicleSettle() {
        // After the old link is dropped, waits 500 ms, then starts the vehicle scan and its retry
        // loop, but only if the command is still waiting for a heartbeat.
        cancelVehicleSessionTask();
        disconnectSettleTask = new Runnable() {
            @Override
            public void run() {
                // Nulled first so the cancel method does not try to remove a task that already
                // ran.
                disconnectSettleTask = null;
                if (vehicleControlFinished || !vehicleControlRunning || !waitingVehicleState) {
                    return;
                }
                LogUtils.e(TAG, "vehicleControl start scan after disconnect settle vin: " + vehicleVin);
                startVehicleScanNow();
                scheduleVehicleScanRetryTask();
            }
        };
        mainHandler.postDelayed(disconnectSettleTask, DISCONNECT_SETTLE_DELAY_MS);
    }

    private void handleVehicleCommandResult(DLResult result) {
        // Both the command callback and a state notification can call this; the finish guard lets
        // the first one win. A non-zero flag fails with the SDK's code, and a zero flag succeeds.
        if (vehicleControlFinished || !vehicleControlRunning) {
            LogUtils.e(TAG, "vehicleControl command result ignored after finish");
            return;
        }

        if (result == null) {
            finishVehicleControlResult(false, UNKNOWN_VALUE, "控车失败");
            return;
        }

        if (result.getFlag() != 0) {
            finishVehicleControlResult(
                    false,
                    result.getCode(),
                    messageOrDefault(result.getMessage(), "控车失败")
            );
            return;
        }

        String successMessage = messageOrDefault(result.getMessage(), "控车成功");

        finishVehicleControlResult(
                true,
                result.getCode(),
                successMessage
        );
    }

    private void scheduleVehicleScanRetryTask() {
        // Vehicle rescan loop, 4 s apart, that stops once a device has matched. With the 500 ms
        // settle, the failure tick after the sixth retry comes about 28.5 s after the settle
        // begins, later than the 25 s command timeout counted from startVehicleControl, so that
        // timeout normally ends the wait first.
        cancelVehicleScanRetry();
        vehicleScanRetryTask = new Runnable() {
            @Override
            public void run() {
                if (vehicleControlFinished || !vehicleControlRunning || !waitingVehicleState) {
                    return;
                }
                if (getScanDevice() != null) {
                    return;
                }
                if (vehicleScanRetries >= MAX_VEHICLE_SCAN_RETRIES) {
                    finishVehicleControlResult(false, UNKNOWN_VALUE, "未扫描到车辆蓝牙设备，请靠近车辆后重试");
                    return;
                }
                vehicleScanRetries++;
                LogUtils.e(TAG, "vehicleControl scan retry: " + vehicleScanRetries + " vin: " + vehicleVin);
                try {
                    DLEngine.getInstance().stopBleScan();
                } catch (Exception ignored) {
                }
                startVehicleScanNow();
                scheduleVehicleScanRetryTask();
            }
        };
        mainHandler.postDelayed(vehicleScanRetryTask, 4000L);
    }

    public void startActivationKey(String vin, String carId) {

        // Activation entry point: validates, forces setCurrentUser, resets the pairing state, arms
        // the 45 s timeout and syncs keys to find the key for the VIN, then hands over to
        // startActivation.
        String targetVin = trimOrEmpty(vin);
        String targetCarId = carId == null ? "" : carId;

        LogUtils.e(TAG, "开始激活蓝牙钥匙 vin: " + targetVin + " carId: " + targetCarId);

        // A second call during an activation is refused without touching the one already running.
        if (activationStarted && !activationDone) {
            if (activationListener != null) {
                activationListener.failedCallback("数字钥匙正在激活中，请稍后");
            }
            return;
        }

        // Cleared before the checks so their finishActivation calls pass its guard and reach the
        // listener.
        activationDone = false;

        if (TextUtils.isEmpty(targetVin)) {
            finishActivation(false, "未获取到车辆VIN");
            return;
        }

        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            finishActivation(false, "请开启蓝牙权限");
            return;
        }

        // With the adapter off it opens the system enable request and fails; activation has to be
        // started again after Bluetooth is turned on.
        if (!checkAdapterEnabled(context)) {
            requestEnableBluetooth();
            finishActivation(false, "请先打开系统蓝牙");
            return;
        }

        if (!UserApplication.getSdkConfigured()) {
            finishActivation(false, "蓝牙钥匙初始化失败，请稍后重试");
            return;
        }

        refreshUserSession(true);

        // activationStarted must be true before startActivation, whose scan step returns without
        // it.
        activationStarted = true;
        versionNegotiating = false;
        scanRetryCount = 0;

        activationVin = targetVin;
        this.activationCarId = targetCarId;
        activationKeyId = null;

        pairCode = null;
        pairCodeConfirmed = false;
        pairingDevice = null;
        pairingVariant = -1;
        pairingRequested = false;
        pairingHandled = false;

        scheduleActivationTimeout();

        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {

            @Override
            public Unit invoke(DLResult syncResult) {

                // The timeout may already have finished the activation while syncKeys was running.
                if (activationDone) {
                    return null;
                }

                int flag = syncResult == null ? -1 : syncResult.getFlag();
                String message =
                        syncResult == null ? "" : syncResult.getMessage();

                LogUtils.e(
                        TAG,
                        "同步钥匙 flag : " + flag
                );

                if (flag == 0) {

                    keyList = DLICCEKey.parseKeys(syncResult.getData());

                    LogUtils.e(
                            TAG,
                            "同步钥匙列表 : " + keyList.toString()
                    );

                    // findKeyForVinInList prefers a style 1 key for the VIN and otherwise takes
                    // any key for it.
                    DLICCEKey key = findKeyForVinInList(targetVin, keyList);

                    if (key == null || TextUtils.isEmpty(key.getKeyID())) {

                        finishActivation(
                                false,
                                "未找到待激活钥匙"
                        );

                        return null;
                    }

                    activationKeyId = key.getKeyID();

                    LogUtils.e(
                            TAG,
                            "命中待激活钥匙 vin: " + targetVin
                                    + " keyId: " + activationKeyId
                                    + " keyVin: " + key.getVin()
                                    + " style: " + key.getStyle()
                                    + " isActivation: " + key.isActivation()
                    );

                    startActivation(
                            targetVin,
                            activationKeyId,
                            targetCarId
                    );

                } else {

                    LogUtils.e(
                            TAG,
                            "同步失败: " + message
                    );

                    if (isLoginRequired(syncResult)) {
                        invalidateDlinkUser("activation syncKeys not logged in");
                    }

                    finishActivation(
                            false,
                            messageOrDefault(
                                    message,
                                    "同步钥匙失败"
                            )
                    );
                }

                return null;
            }
        });
    }

    public void startVehicleControl(int opType, int cmd, long timeout, int controlType, String vin) {
        // Vehicle-control entry point. After the guards it resets the per-command state, arms the
        // 25 s timeout and looks for a key. It tries a live session first, then syncKeys when
        // online, then the persisted key when offline, and offline with none it fails at once.
        String targetVin = trimOrEmpty(vin);
        LogUtils.e(TAG, "start vehicleControl op: " + opType
                + " cmd: " + cmd
                + " type: " + controlType
                + " vin: " + targetVin);
        if (vehicleControlRunning && !vehicleControlFinished) {
            failVehicleControl(controlType, UNKNOWN_VALUE, "蓝牙控车正在执行中，请稍后");
            return;
        }
        if (TextUtils.isEmpty(targetVin)) {
            failVehicleControl(controlType, UNKNOWN_VALUE, "未获取到车辆VIN");
            return;
        }
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            failVehicleControl(controlType, UNKNOWN_VALUE, "请开启蓝牙权限");
            return;
        }
        if (!checkAdapterEnabled(context)) {
            onBluetoothStateChanged(false);
            failVehicleControl(controlType, UNKNOWN_VALUE, "蓝牙已关闭，请打开蓝牙后重试");
            return;
        }
        if (!UserApplication.getSdkConfigured()) {
            failVehicleControl(controlType, UNKNOWN_VALUE, "蓝牙钥匙初始化失败，请稍后重试");
            return;
        }
        // Ends any post-activation reconnect chain before this command takes over the link.
        clearVehicleSession();
        refreshUserSessionDefault();
        vehicleControlRunning = true;
        vehicleControlFinished = false;
        commandExecuting = false;
        waitingVehicleState = false;
        vehicleScanRetries = 0;
        cancelKeySyncRetry();
        commandStartedAt = 0L;
        vehicleCommandAttempt = 0;
        vehicleCommandTag = null;
        vehicleOpType = opType;
        vehicleCmd = cmd;
        vehicleControlType = controlType;
        vehicleTimeout = timeout;
        vehicleVin = targetVin;
        vehicleKeyId = null;
        scheduleVehicleTimeout();
        if (!restoreLocalSession(targetVin)) {
            if (ToolUtils.isNetworkConnected(context)) {
                syncKeysWithRetryCount(targetVin, 0);
                return;
            }
            if (!tryPersistedKeyWithRetry(targetVin, false, UNKNOWN_VALUE)) {
                finishVehicleControlResult(false, UNKNOWN_VALUE, "离线无可用蓝牙钥匙，请联网后重试");
            }
        }
    }

    private void scheduleVehicleTimeout() {
        // 25 s watchdog over the whole command, from key lookup to result.
        cancelVehicleTimeout();
        vehicleTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!vehicleControlFinished && vehicleControlRunning) {
                    finishVehicleControlResult(false, UNKNOWN_VALUE, "蓝牙控车超时，请靠近车辆后重试");
                }
            }
        };
        mainHandler.postDelayed(vehicleTimeoutTask, VEHICLE_CONTROL_TIMEOUT_MS);
    }

    /**
     * 处理车辆扫描结果
     *
     * @param scanDevice 扫描到的设备信息
     */
    private void handleVehicleScan(ScanDevice scanDevice) {
        // Matches scan results against vehicleVin with isSameVin. On a match it stops the retry
        // loop and the scan, shows a pair code if the device is unbonded, and connects; the
        // command itself waits for the heartbeat that follows, not for the connect callback.
        if (vehicleControlFinished || !vehicleControlRunning || scanDevice == null) {
            return;
        }

        String targetVin = vehicleVin;
        String bleVin = trimOrEmpty(scanDevice.getVin());

        LogUtils.e(TAG, "vehicleControl scan result targetVin: " + targetVin
                + " targetLast12: " + getLast12Chars(targetVin)
                + " bleVin: " + bleVin
                + " bond: " + scanDevice.getBondStatus());

        if (!isSameVin(targetVin, bleVin)) {
            return;
        }

        cancelVehicleScanRetry();

        try {
            DLEngine.getInstance().stopBleScan();
        } catch (Exception ignored) {
        }

        setScanDevice(scanDevice);

        String code = fetchPairCode();
        if (scanDevice.getBondStatus() == 0 && pairCodeListener != null && !TextUtils.isEmpty(code)) {
            pairCodeListener.onPairResult(code);
        }

        DLEngine.getInstance().connectBleDevice(scanDevice, new BleCallBack() {
            @Override
            public void result(ScanDevice scanDevice) {
                if (vehicleControlFinished || !vehicleControlRunning) {
                    return;
                }

                // A null device falls back to vehicleVin so the candidate session still gets a
                // VIN.
                String connectVin = scanDevice == null ? vehicleVin : scanDevice.getVin();
                updateCurrentSession(connectVin, vehicleKeyId);
                LogUtils.e(TAG, "vehicleControl connect callback vin: "
                        + (scanDevice == null ? "" : scanDevice.getVin())
                        + ", continue waiting heartbeat/state");
            }
        });
    }

    /**
     * 延迟重试同步钥匙
     */
    private boolean retryKeySyncLater(String vin, int retryCount) {
        // Schedules syncKeysWithRetryCount(vin, retryCount + 1) after 1.2 s and returns true, or
        // returns false once retryCount reaches 2. Example: counts 0 and 1 schedule retries 1 and
        // 2, and count 2 is refused, so there are three syncs in all.
        if (retryCount >= MAX_KEY_SYNC_RETRIES) {
            return false;
        }

        cancelKeySyncRetry();

        keySyncRetryTask = new Runnable() {
            @Override
            public void run() {
                // Nulled first so a later cancel does not remove a task that already ran.
                keySyncRetryTask = null;
                if (vehicleControlFinished || !vehicleControlRunning) {
                    return;
                }
                LogUtils.e(TAG, "vehicleControl retry syncKeys vin: "
                        + vin
                        + " retry: "
                        + (retryCount + 1));
                syncKeysWithRetryCount(vin, retryCount + 1);
            }
        };

        mainHandler.postDelayed(
                keySyncRetryTask,
                ACTIVATION_FALLBACK_DELAY_MS
        );

        return true;
    }

    private boolean handlePairingRequest(BluetoothDevice device, Intent intent) {
        // Handles an activation pairing request. A PIN request before the user has confirmed only
        // shows the code and returns false; any other request is answered with the PIN or a
        // confirmation. Receiving a request cancels the bond fallback.
        cancelBondFallback();
        pairingRequested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            finishActivation(false, "请开启蓝牙权限后重试");
            return false;
        }
        int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, -1);
        pairingDevice = device;
        pairingVariant = variant;
        LogUtils.e(TAG, "activation pairing request variant: " + variant
                + " pairingKey: " + maskPairCode(String.valueOf(intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, -1)))
                + " device: " + getDeviceName(device));
        String code = pairCode;
        if (TextUtils.isEmpty(code)) {
            code = fetchPairCode();
            pairCode = code;
        }
        // The PIN shown here is submitted later by confirmPairCode, using the cached device and
        // variant.
        if (variant == BluetoothDevice.PAIRING_VARIANT_PIN && !pairCodeConfirmed) {
            if (pairCodeListener != null && !TextUtils.isEmpty(code)) {
                pairCodeListener.onPairResult(code);
            }
            LogUtils.e(TAG, "收到系统PIN配对请求，等待用户确认PIN pairCode: " + maskPairCode(code));
            return false;
        }
        boolean handled = handlePairingDevice(device, variant, code);
        pairingHandled = handled;
        return handled;
    }

    private void handleBondState(Intent intent) {
        // Bonding starts the fallback timer, and bonded hides the code and stops the timer.
        // Falling from bonding to none after this code answered the request fails the activation
        // as a PIN mismatch.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        LogUtils.e(TAG, "激活蓝牙配对状态变化 bondState: " + bondState + " previous: " + previousState);
        if (bondState == BluetoothDevice.BOND_BONDED) {
            notifyPairCodeCleared();
            cancelBondFallback();
        }
        if (bondState == BluetoothDevice.BOND_BONDING) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            scheduleBondFallback(device);
        }
        if (bondState == BluetoothDevice.BOND_NONE
                && previousState == BluetoothDevice.BOND_BONDING
                && pairingHandled
                && activationStarted
                && !activationDone) {
            finishActivation(false, "蓝牙配对失败，请确认系统配对弹窗中的PIN码");
        }
    }

    private void scheduleActivationReconnectTask(String vin, String keyId, int retryCount) {
        // Schedules reconnect attempt retryCount. Counts above 6 stop the chain, and an empty VIN
        // never schedules. Only one attempt is pending at a time, because the previous task is
        // cancelled first.
        vin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(vin)) {
            LogUtils.e(TAG, "activation reconnect skipped: vin empty");
            return;
        }
        if (retryCount > MAX_ACTIVATION_RECONNECT_RETRIES) {
            LogUtils.e(TAG, "activation reconnect give up vin: " + vin);
            return;
        }
        cancelActivationReconnect();
        final String finalVin = vin;
        // Example: counts 0, 1 and 2 wait 1 s, 4 s and 4 s, so a chain that never connects spends
        // about 1 + 6 × 4 = 25 s in delays.
        long delayMs = retryCount == 0 ? RECONNECT_FIRST_DELAY_MS : RECONNECT_RETRY_DELAY_MS;
        activationReconnectTask = new Runnable() {
            @Override
            public void run() {
                // Nulled before the attempt so a reschedule from inside it does not cancel itself.
                activationReconnectTask = null;
                reconnectActivationDevice(finalVin, keyId, retryCount);
            }
        };
        mainHandler.postDelayed(activationReconnectTask, delayMs);
    }

    private void scheduleBondFallback(BluetoothDevice device) {
        // Fallback only on devices whose lower-cased manufacturer or brand contains one fixed
        // vendor name: 1.2 s after bonding starts, if no pairing request has arrived and nothing
        // was handled, it assumes a PIN request and submits the current pair code to the cached
        // device.
        if (!isHuaweiDevice()) {
            return;
        }
        cancelBondFallback();
        if (device != null) {
            pairingDevice = device;
        }
        bondFallbackTask = new Runnable() {
            @Override
            public void run() {
                // Skips when a real pairing request arrived or was answered in the meantime.
                if (activationDone || !activationStarted || pairingRequested || pairingHandled) {
                    return;
                }
                pairingVariant = BluetoothDevice.PAIRING_VARIANT_PIN;
                logPairCodeCheck("bonding_fallback");
                if (!TextUtils.isEmpty(pairCode) && pairingDevice != null) {
                    boolean handled = handlePairingDevice(pairingDevice, pairingVariant, pairCode);
                    pairingHandled = handled;
                }
                LogUtils.e(TAG, "activation pairing fallback device: "
                        + getDeviceName(pairingDevice)
                        + " model: " + Build.MANUFACTURER + " " + Build.MODEL);
            }
        };
        mainHandler.postDelayed(bondFallbackTask, ACTIVATION_FALLBACK_DELAY_MS);
    }

    private void negotiateBleVersion() {
        // Registers the negotiation callback. On success it passes null to
        // bleVersionNegotiationPass and moves on to selecting and activating the key; on failure
        // it ends the activation.
        if (activationDone || !activationStarted) {
            return;
        }
        versionNegotiating = true;
        DLEngine.getInstance().bleVersionNegotiationPass(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult versionResult) {
                if (activationDone || !activationStarted) {
                    return null;
                }
                LogUtils.e(TAG, "激活版本协商回调 flag: " + versionResult.getFlag() + " message: " + versionResult.getMessage());
                if (versionResult.getFlag() == 0) {
                    versionNegotiating = false;
                    DLEngine.getInstance().bleVersionNegotiationPass(null);
                    continueActivationAfterNegotiation();
                } else {
                    finishActivation(
                            false,
                            messageOrDefault(versionResult.getMessage(), "蓝牙版本协商失败")
                    );
                }
                return null;
            }
        });
    }

    private void continueActivationAfterNegotiation() {
        // Reads the activation VIN, key id and car id into locals so the nested callbacks log and
        // report the values of this attempt. The success listener is called before
        // finishActivation, which nulls those fields.
        if (activationDone || !activationStarted) {
            return;
        }
        String keyId = this.activationKeyId;
        String vin = this.activationVin;
        String carId = this.activationCarId;
        if (TextUtils.isEmpty(keyId)) {
            finishActivation(false, "未获取到钥匙ID");
            return;
        }
        LogUtils.e(TAG, "版本协商通过，开始选择并激活钥匙 vin: " + vin + " keyId: " + keyId);
        DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult selectResult) {
                if (activationDone || !activationStarted) {
                    return null;
                }
                // A null select result counts as a failure.
                if (selectResult == null || selectResult.getFlag() != 0) {
                    finishActivation(false, messageOrDefault(
                            selectResult == null ? null : selectResult.getMessage(), "切换蓝牙钥匙失败"));
                    return null;
                }
                DLEngine.getInstance().activationKey(new Function1<DLResult, Unit>() {
                    @Override
                    public Unit invoke(DLResult activationResult) {
                        if (activationDone || !activationStarted) {
                            return null;
                        }
                        int flag = activationResult == null ? -1 : activationResult.getFlag();
                        LogUtils.e(TAG, "激活调用结果: " + flag + " vin: " + vin + " carId: " + carId);
                        if (flag == 0) {
                            if (activationSuccessListener != null) {
                                activationSuccessListener.onActivationSuccess(vin, carId);
                            }
                            finishActivation(true, null);
                        } else {
                            finishActivation(false, messageOrDefault(
                                    activationResult == null ? null : activationResult.getMessage(), "激活失败"));
                        }
                        return null;
                    }
                });
                return null;
            }
        });
    }

    public void startVersionNegotiation() {
        // Negotiation used outside activation; the result is only logged, and a zero flag passes
        // null to bleVersionNegotiationPass.
        LogUtils.e(new Object[]{"开始版本协商"});
        DLEngine.getInstance().bleVersionNegotiationPass(this::onVersionNegotiated);
    }

    public Unit onVersionNegotiated(DLResult result) {
        LogUtils.e(TAG, "版本协商回调: " + result.getFlag());
        if (result.getFlag() == 0) {
            DLEngine.getInstance().bleVersionNegotiationPass(null);
        }
        return null;
    }

    /**
     * The class itself is a Function1 over DLResult, so it can be passed as an SDK callback; every
     * result goes through onVersionNegotiated.
     */
    @Override
    public Unit invoke(DLResult result) {
        onVersionNegotiated(result);
        return null;
    }

    private boolean handlePairingDevice(BluetoothDevice device, int variant, String code) {
        // Answers the system pairing. The PIN variant needs a non-empty code for setPin; variant 3
        // and passkey confirmation are answered with setPairingConfirmation(true); other variants
        // are left alone. It returns whether the device accepted. Exceptions give false, and a
        // missing BLUETOOTH_CONNECT permission also gives false and fails the activation.
        if (device == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            finishActivation(false, "请开启蓝牙权限后重试");
            return false;
        }
        try {
            boolean handled;
            if (variant == BluetoothDevice.PAIRING_VARIANT_PIN) {
                if (!TextUtils.isEmpty(code)) {
                    handled = device.setPin(code.getBytes());
                } else {
                    handled = false;
                }
            } else if (variant == 3 || variant == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {
                handled = device.setPairingConfirmation(true);
            } else {
                handled = false;
            }
            LogUtils.e(TAG, "处理系统蓝牙配对请求 variant: " + variant
                    + " pairCode: " + maskPairCode(code)
                    + " confirmed: " + pairCodeConfirmed
                    + " handled: " + handled);
            return handled;
        } catch (Exception e) {
            LogUtils.e(TAG, "处理系统蓝牙配对请求失败: " + e.getMessage());
            return false;
        }
    }

    private void cancelBondFallback() {
        if (bondFallbackTask != null) {
            mainHandler.removeCallbacks(bondFallbackTask);
            bondFallbackTask = null;
        }
    }

    private void invalidateDlinkUser(String reason) {
        // Marks the SDK user as unset, so the next refreshUserSession calls setCurrentUser again
        // even without force.
        LogUtils.e(TAG, "invalidate dlink user: " + reason);
        userSessionReady = false;
    }

    private boolean isReconnectPending(String vin) {
        // True only if a background reconnect scan for the same VIN started within the last 18 s;
        // marks that are older or lie in the future are cleared on the way. Example: a mark at 100
        // s checked at 110 s has age 10 s and blocks, while at 120 s the age is 20 s and the mark
        // is cleared.
        if (!noActivationPending) {
            return false;
        }
        vin = trimOrEmpty(vin);
        long diff = SystemClock.elapsedRealtime() - noActivationAt;
        if (diff < 0L || diff > VEHICLE_STATE_VALID_MS) {
            clearNoActivationState();
            return false;
        }
        return isSameVin(vin, noActivationVin);
    }

    private void cancelActivationReconnect() {
        if (activationReconnectTask != null) {
            mainHandler.removeCallbacks(activationReconnectTask);
            activationReconnectTask = null;
        }
    }

    private void cancelActivationScanRetry() {
        if (activationScanRetryTask != null) {
            mainHandler.removeCallbacks(activationScanRetryTask);
            activationScanRetryTask = null;
        }
    }

    private void cancelActivationTimeout() {
        if (activationTimeoutTask != null) {
            mainHandler.removeCallbacks(activationTimeoutTask);
            activationTimeoutTask = null;
        }
    }

    private void cancelConvenientTimeout() {
        if (convenientTimeoutTask != null) {
            mainHandler.removeCallbacks(convenientTimeoutTask);
            convenientTimeoutTask = null;
        }
    }

    private void cancelPassiveDisconnectCheck() {
        if (passiveDisconnectCheckTask != null) {
            mainHandler.removeCallbacks(passiveDisconnectCheckTask);
            passiveDisconnectCheckTask = null;
        }
    }

    private void cancelVehicleSessionTask() {
        if (disconnectSettleTask != null) {
            mainHandler.removeCallbacks(disconnectSettleTask);
            disconnectSettleTask = null;
        }
    }

    private void cancelVehicleScanRetry() {
        if (vehicleScanRetryTask != null) {
            mainHandler.removeCallbacks(vehicleScanRetryTask);
            vehicleScanRetryTask = null;
        }
    }

    private void cancelVehicleTimeout() {
        if (vehicleTimeoutTask != null) {
            mainHandler.removeCallbacks(vehicleTimeoutTask);
            vehicleTimeoutTask = null;
        }
    }

    private void cancelBluetoothReconnect() {
        if (bluetoothReconnectTask != null) {
            mainHandler.removeCallbacks(bluetoothReconnectTask);
            bluetoothReconnectTask = null;
        }
    }

    private boolean checkVehicleState(VehicleStateCallBackInfo state) {
        // A state counts as valid when either its flag or its code is zero.
        if (state == null) {
            return false;
        }
        return state.getFlag() == 0 || state.getCode() == 0;
    }

    private void setVehicleCallbacks() {

        DLEngine.getInstance().setPublicCallBack(new ApiPublicCallBack() {
            @Override
            public void whiteListOffLineBreathAvailableTimes(DLResult result) {
                if (result != null) {
                    LogUtils.e(TAG, "vehicleControl offline breath flag: "
                            + result.getFlag()
                            + " code: " + result.getCode());
                }
            }

            @Override
            public void bleRemindMsg(CarRemindCallBackInfo carRemindCallBackInfo) {
                if (carRemindCallBackInfo != null) {
                    LogUtils.e(TAG, "vehicleControl remind cmd: "
                            + carRemindCallBackInfo.getCmd()
                            + " reason: " + carRemindCallBackInfo.getReason()
                            + " message: " + carRemindCallBackInfo.getMessage());
                }
            }

            @Override
            public void bleVehicleControlStateNotify(DLResult notifyResult) {
                if (notifyResult == null) {
                    return;
                }
                LogUtils.e(TAG, "vehicleControl state notify flag: "
                        + notifyResult.getFlag()
                        + " code: " + notifyResult.getCode()
                        + " message: " + notifyResult.getMessage());
                // Outside command execution these notifications are only logged.
                if (vehicleControlRunning
                        && !vehicleControlFinished
                        && commandExecuting) {
                    handleVehicleCommandResult(notifyResult);
                }
            }

            @Override
            public void bleVehicleState(VehicleStateCallBackInfo vehicleStateCallBackInfo) {

                boolean valid = checkVehicleState(vehicleStateCallBackInfo);

                LogUtils.e(TAG, "vehicle heartbeat/state flag: "
                        + (vehicleStateCallBackInfo == null
                        ? ""
                        : vehicleStateCallBackInfo.getFlag())
                        + " code: "
                        + (vehicleStateCallBackInfo == null
                        ? ""
                        : vehicleStateCallBackInfo.getCode())
                        + " waitingVehicleState: "
                        + waitingVehicleState
                        + " executing: "
                        + commandExecuting
                        + " valid: "
                        + valid);

                if (!valid) {
                    handleInvalidHeartbeat();
                    return;
                }

                onVehicleHeartbeat();
                // After a valid heartbeat, a command waiting for the link is sent;
                // resumeVehicleCommand ignores the call otherwise.
                resumeVehicleCommand();
            }
        });

    }

    private boolean isSameVin(String streamVin, String bleVin) {

        String target = getLast12Chars(streamVin);
        String source = trimOrEmpty(bleVin);

        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(source)) {
            return false;
        }

        return target.equals(source)
                || target.contains(source)
                || source.contains(target);
    }


    public void fetchKeyId(String vin, KeyIdListener keyIdListener) {

        LogUtils.e(TAG, "获取钥匙vin : " + vin);

        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                LogUtils.e(new Object[]{"获取钥匙id 同步结束: " + dlResult.getFlag()});
                if (dlResult.getFlag() == 0) {
                    cachedKeys = DLICCEKey.parseKeys(dlResult.getData());
                    LogUtils.e(TAG, "获取钥匙keyId : " + cachedKeys.toString());
                    if (!cachedKeys.isEmpty()) {
                        boolean matched = false;
                        for (int i = 0; i < cachedKeys.size(); i++) {
                            if (vin.equals(cachedKeys.get(i).getVin())) {
                                selectedKeyId = cachedKeys.get(i).getKeyID();
                                if (cachedKeys.get(i).getStyle() == 1) {
                                    matched = true;
                                    keyIdListener.getKeyIdSuccess(selectedKeyId);
                                }
                            }
                        }
                        if (!matched) {
                            keyIdListener.getKeyIdFailed("未找到可分享钥匙");
                        }
                    } else {
                        keyIdListener.getKeyIdFailed("未找到可分享钥匙");
                    }
                } else {
                    LogUtils.e(TAG, "获取key id 失败: " + dlResult.getMessage());
                    keyIdListener.getKeyIdFailed(dlResult.getMessage());
                }
                return null;
            }
        });

    }

    private List<DLICCEKey> excludeKeysForVin(List<DLICCEKey> keys, String vin) {

        vin = trimOrEmpty(vin);

        if (TextUtils.isEmpty(vin) || keys == null || keys.isEmpty()) {
            return new ArrayList<>();
        }

        List<DLICCEKey> result = new ArrayList<>();

        for (DLICCEKey key : keys) {

            if (key != null && isSameVin(vin, key.getVin())) {
                continue;
            }

            result.add(key);
        }

        return result;
    }

    public boolean checkAdapterEnabled(Context checkContext) {
        // Also stores the state in UserCommon; a missing adapter shows a toast and counts as off.
        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null) {
            ToastUtils.showLong(checkContext.getString(R.string.device_no_bluetooth));
            return false;
        }
        boolean enabled = adapter.isEnabled();
        UserCommon.saveBlueState(enabled);
        return enabled;
    }

    private void registerBluetoothStateReceiver(Context appContext) {
        // One receiver for adapter state and system pairing and bond events, registered once.
        // STATE_TURNING_OFF is already treated as off, so pending work fails before the adapter is
        // fully down.
        if (bluetoothStateReceiver != null || appContext == null) {
            return;
        }
        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON) {
                        onBluetoothStateChanged(true);
                    } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                        onBluetoothStateChanged(false);
                    }
                } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                    handleSystemPairing(intent);
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    handleVehicleBondState(intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(bluetoothStateReceiver, filter);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "register bluetooth state receiver failed: " + e.getMessage());
            bluetoothStateReceiver = null;
        }
    }

    private void syncOwnerKeyStatuses(List<String> vins, BluetoothKeyStatusListener listener, boolean retriedAfterLogin) {
        // Key status per VIN with fallbacks. A sync with no keys reports 0 for every non-empty VIN
        // and keeps the caches. A failed sync still uses any key data it returned, then gets one
        // re-login retry, and only after that is onFailed called.
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                int flag = syncResult == null ? -1 : syncResult.getFlag();
                String message = syncResult == null ? "" : syncResult.getMessage();
                byte[] data = syncResult == null ? null : syncResult.getData();
                LogUtils.e(TAG, "sync owner key statuses flag: " + flag + " dataLen: " + (data == null ? 0 : data.length));
                if (flag == 0) {
                    List<DLICCEKey> keys = DLICCEKey.parseKeys(data);
                    boolean hasKeys = keys != null && !keys.isEmpty();
                    Map<String, Integer> result = new HashMap<>();
                    if (!hasKeys) {
                        LogUtils.e(TAG, "sync owner key statuses returned empty keys, keep cached keys");
                        for (String vin : vins) {
                            vin = trimOrEmpty(vin);
                            if (TextUtils.isEmpty(vin)) {
                                continue;
                            }
                            result.put(vin, 0);
                        }
                        listener.onSuccess(result);
                        return null;
                    }
                    cachedKeys = keys;
                    keyList = keys;
                    for (String vin : vins) {
                        vin = trimOrEmpty(vin);
                        if (TextUtils.isEmpty(vin)) {
                            continue;
                        }
                        DLICCEKey key = findKeyForVinInList(vin, keys);
                        result.put(vin, getKeyStatus(key));
                    }
                    listener.onSuccess(result);
                    return null;
                }
                Map<String, Integer> cachedResult = ownerKeyStatusesFromCache(vins, data);
                if (cachedResult != null) {
                    listener.onSuccess(cachedResult);
                    return null;
                }
                if (!retriedAfterLogin && isLoginRequired(syncResult)) {
                    invalidateDlinkUser("sync owner key statuses not logged in");
                    if (refreshUserSession(true)) {
                        syncOwnerKeyStatuses(vins, listener, true);
                        return null;
                    }
                }
                if (isLoginRequired(syncResult)) {
                    invalidateDlinkUser("sync owner key statuses not logged in after retry");
                }
                listener.onFailed(messageOrDefault(message, "同步钥匙状态失败"));
                return null;
            }
        });
    }

    private Map<String, Integer> ownerKeyStatusesFromCache(List<String> vins, byte[] data) {
        // Returns null when the failed result carries no parseable keys, which sends the caller on
        // to the login retry; otherwise it refreshes both caches and builds the status map.
        if (data == null || data.length == 0) {
            return null;
        }
        List<DLICCEKey> keys = DLICCEKey.parseKeys(data);
        if (keys == null || keys.isEmpty()) {
            return null;
        }
        cachedKeys = keys;
        keyList = keys;
        Map<String, Integer> result = new HashMap<>();
        for (String vin : vins) {
            vin = trimOrEmpty(vin);
            if (TextUtils.isEmpty(vin)) {
                continue;
            }
            DLICCEKey key = findKeyForVinInList(vin, keys);
            result.put(vin, getKeyStatus(key));
        }
        LogUtils.e(TAG, "sync owner key statuses use sdk cache data");
        return result;
    }

    public List<DLICCEKey> getKeys() {
        return keyList;
    }

    private DLICCEKey findKeyForVinInList(String vin, List<DLICCEKey> keys) {
        // Two passes: first a style 1 key for the VIN, then any key for it, each in list order. An
        // empty VIN or list gives null.
        if (TextUtils.isEmpty(vin) || keys == null || keys.isEmpty()) {
            return null;
        }
        for (DLICCEKey key : keys) {
            if (key != null
                    && key.getStyle() == 1
                    && isSameVin(vin, key.getVin())) {
                return key;
            }
        }
        for (DLICCEKey key : keys) {
            if (key != null
                    && isSameVin(vin, key.getVin())) {
                return key;
            }
        }
        return null;
    }

    // 0: 无钥匙或未插入钥匙槽，1: 已插入钥匙槽，2: 已激活
    private int getKeyStatus(DLICCEKey key) {
        // Activation outranks slot state; an unactivated key in slot 0 reads as 0, the same as
        // having no key.
        if (key == null) {
            return 0;
        }
        if (key.isActivation()) {
            return 2;
        }
        return key.getKeySlot() == 0 ? 0 : 1;
    }

    private void saveSession(String vin, String keyId) {
        // Persists only a complete pair; an empty VIN or key id leaves the stored pair untouched.
        vin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(keyId)) {
            return;
        }
        UserCommon.saveBluetoothSession(vin, keyId);
    }

    private void updateCurrentSession(String vin, String keyId) {
        // Records a new candidate link, and an empty key id keeps the previous one. heartbeatValid
        // is reset, so a fresh vehicle state must confirm the link before commands use it.
        candidateVin = trimOrEmpty(vin);
        candidateKeyId = TextUtils.isEmpty(keyId) ? candidateKeyId : keyId;
        heartbeatValid = false;
        saveSession(candidateVin, candidateKeyId);
    }


    private boolean restoreLocalSession(String vin) {
        // Fast path when a heartbeat-confirmed session for the VIN exists and a key id resolves.
        // If setCurrentUser ran in the refresh just before, the key is selected again before
        // connecting; otherwise startVehicleControlConnect runs straight away and can reuse the
        // link.
        if (!isSessionValidForVin(vin)) {
            return false;
        }
        String keyId = resolveKeyIdForVinSession(vin);
        if (TextUtils.isEmpty(keyId)) {
            return false;
        }
        vehicleKeyId = keyId;
        if (userSetSuccess) {
            LogUtils.e(TAG, "vehicleControl cached session requires selectKey after setCurrentUser vin: " + vin + " keyId: " + keyId);
            selectVehicleKey(vin, ToolUtils.isNetworkConnected(context), UNKNOWN_VALUE);
            return true;
        }
        LogUtils.e(TAG, "vehicleControl reuse local session, skip syncKeys/selectKey vin: "
                + vin
                + " keyId: " + keyId
                + " heartbeatAt: " + lastHeartbeatAt);
        startVehicleControlConnect();
        return true;
    }

    private String resolveKeyIdForVinSession(String vin) {
        // Key id lookup order: the live session's id when the session is valid for the VIN, then
        // the persisted pair, then the cached key list.
        if (!TextUtils.isEmpty(candidateKeyId) && isSessionValidForVin(vin)) {
            return candidateKeyId;
        }

        String persistedKeyId = getPersistedKeyId(vin);
        if (!TextUtils.isEmpty(persistedKeyId)) {
            return persistedKeyId;
        }

        List<DLICCEKey> keys = cachedKeys;
        DLICCEKey key = findKeyForVinInList(vin, keys);
        return key == null ? null : key.getKeyID();
    }

    private void selectKeyForConnect(String vin, String keyId, KeySelectionCallback callback) {
        selectKeyBeforeConnect(vin, keyId, callback, true);
    }

    private boolean tryPersistedKeyDefault(String vin, boolean allowNetworkFallback) {
        return tryPersistedKeyWithRetry(vin, allowNetworkFallback, UNKNOWN_VALUE);
    }

    public int getKeyStatusForVin(String vin) {
        // Prefers keyList and falls back to cachedKeys only when keyList is empty; an empty VIN
        // reads as 0.
        if (TextUtils.isEmpty(vin)) {
            return 0;
        }
        List<DLICCEKey> keys = keyList;
        if (keys == null || keys.isEmpty()) {
            keys = cachedKeys;
        }
        return getKeyStatus(findKeyForVinInList(vin, keys));
    }

    public boolean isKeyActivated(String vin) {
        // Activated means status 2 from getKeyStatusForVin; a blank VIN is never activated.
        String targetVin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(targetVin)) {
            return false;
        }
        return getKeyStatusForVin(targetVin) == 2;
    }

    private void selectAndConnectDefault(String vin, boolean allowNetworkFallback) {
        selectVehicleKey(vin, allowNetworkFallback, UNKNOWN_VALUE);
    }

    private String getPersistedKeyId(String vin) {
        // Returns the persisted key id only when the stored VIN matches the given one under
        // isSameVin.
        vin = trimOrEmpty(vin);
        String sessionVin = trimOrEmpty(UserCommon.getBluetoothSessionVin());
        String sessionKeyId = UserCommon.getBluetoothSessionKeyId();

        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(sessionVin) || TextUtils.isEmpty(sessionKeyId)) {
            return null;
        }

        return this.isSameVin(vin, sessionVin) ? sessionKeyId : null;
    }

    private boolean tryPersistedKeyWithRetry(String vin, boolean allowNetworkFallback, int syncRetryCountOnFailure) {
        // Returns false when nothing is persisted for the VIN. Otherwise it starts selectKey with
        // the stored id and returns true, passing the retry count on so a failed select can fall
        // back to another key sync.
        String persistedKeyId = getPersistedKeyId(vin);
        if (TextUtils.isEmpty(persistedKeyId)) {
            return false;
        }

        vehicleKeyId = persistedKeyId;

        LogUtils.e(TAG, "vehicleControl try persisted key vin: " + vin
                + " keyId: " + persistedKeyId
                + " allowNetworkFallback: " + allowNetworkFallback
                + " syncRetryCountOnFailure: " + syncRetryCountOnFailure);

        selectVehicleKey(vin, allowNetworkFallback, syncRetryCountOnFailure);
        return true;
    }

    private boolean isSessionValidForVin(String vin) {
        // A session is valid only when a heartbeat has confirmed it, its VIN matches, and any
        // stored scan device matches the VIN as well.
        vin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(vin)
                || TextUtils.isEmpty(candidateVin)
                || !heartbeatValid
                || !isSameVin(vin, candidateVin)) {
            return false;
        }
        return getScanDevice() == null || isSameVin(vin, getScanDevice().getVin());
    }

    public void refreshUserSessionDefault() {
        refreshUserSession(false);
    }

    private boolean refreshUserSession(boolean force) {
        // Calls setCurrentUser unless the call is not forced and the same user is already set. A
        // changed user empties both key lists in place and clears the session, so one account's
        // keys are not reused for another. It returns false when no remote user id exists or the
        // call fails.
        String userId = UserCommon.getRemoteUserId();
        // Reset on every call so it reflects only whether this refresh set the user.
        userSetSuccess = false;
        if (TextUtils.isEmpty(userId)) {
            currentUserId = null;
            userSessionReady = false;
            return false;
        }
        if (!force && userSessionReady && userId.equals(currentUserId)) {
            LogUtils.e(TAG, "setCurUser skipped, reuse current user: " + userId);
            return true;
        }
        if (!TextUtils.isEmpty(UserCommon.getRemoteUserId())) {
            LogUtils.e(new Object[]{"设置当前用户: " + UserCommon.getRemoteUserId() + (force ? " forceRefresh" : "")});
            boolean success = DLEngine.getInstance().setCurrentUser(UserCommon.getRemoteUserId());
            if (success) {
                userSetSuccess = true;
                // Only a different user id clears the caches; setting the same id again keeps
                // them.
                if (!userId.equals(currentUserId)) {
                    keyList.clear();
                    cachedKeys.clear();
                    clearBleSession();
                }
                currentUserId = userId;
                userSessionReady = true;
            } else {
                userSessionReady = false;
            }
            LogUtils.e(new Object[]{"设置当前用户: " + UserCommon.getRemoteUserId() + success});
            return success;
        }
        return false;
    }

    private boolean isLoginRequired(DLResult result) {
        // A login problem is recognised only by the message text containing the SDK's
        // not-logged-in phrase.
        if (result == null) {
            return false;
        }
        String message = result.getMessage();
        return !TextUtils.isEmpty(message) && message.contains("未登录");
    }

    private boolean isReusableConnection(String vin) {
        // Reusable means a valid session whose last heartbeat is 0 to 15 s old; a negative age
        // counts as stale.
        if (!isSessionValidForVin(vin)) {
            return false;
        }
        long diff = SystemClock.elapsedRealtime() - lastHeartbeatAt;
        return diff >= 0L && diff <= HEARTBEAT_TIMEOUT_MS;
    }

    private void prepareKeyBeforeConnect(String vin, boolean allowNetworkFallback, KeySelectionCallback callback) {
        // Picks and selects a key before connecting and calls back once with the outcome. Offline,
        // or when network fallback is off and a local id resolves, it uses the local id. Online it
        // syncs and prefers the fresh list, keeping the cache if the sync returned no keys.
        String targetVin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(targetVin) || !UserApplication.getSdkConfigured()) {
            invokeKeyCallback(callback, false);
            return;
        }
        refreshUserSessionDefault();
        if (!allowNetworkFallback) {
            String keyId = resolveKeyIdForVinSession(targetVin);
            if (!TextUtils.isEmpty(keyId)) {
                selectKeyForConnect(targetVin, keyId, callback);
                return;
            }
        }
        if (!ToolUtils.isNetworkConnected(context)) {
            String keyId = resolveKeyIdForVinSession(targetVin);
            if (!TextUtils.isEmpty(keyId)) {
                selectKeyForConnect(targetVin, keyId, callback);
                return;
            }
            LogUtils.e(TAG, "select key before connect skipped, no cached key vin: " + targetVin);
            invokeKeyCallback(callback, false);
            return;
        }
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                int flag = syncResult == null ? -1 : syncResult.getFlag();
                LogUtils.e(TAG, "select key before connect syncKeys flag: " + flag
                        + " message: " + (syncResult == null ? "" : syncResult.getMessage())
                        + " vin: " + targetVin);
                if (flag == 0) {
                    List<DLICCEKey> keys = DLICCEKey.parseKeys(syncResult.getData());
                    boolean emptySyncKeys = keys == null || keys.isEmpty();
                    if (!emptySyncKeys) {
                        keyList = keys;
                        cachedKeys = keys;
                    } else {
                        LogUtils.e(TAG, "select key before connect syncKeys returned empty keys, keep cached keys vin: " + targetVin);
                    }
                    DLICCEKey key = findKeyForVinInList(targetVin, emptySyncKeys ? cachedKeys : keys);

                    if (key != null && !TextUtils.isEmpty(key.getKeyID())) {
                        LogUtils.e(TAG, "select key before connect matched keyId: " + key.getKeyID() + " keyVin: " + key.getVin());
                        selectKeyBeforeConnect(targetVin, key.getKeyID(), callback, true);
                    } else {
                        String cachedKeyId = emptySyncKeys ? resolveKeyIdForVinSession(targetVin) : null;
                        if (!TextUtils.isEmpty(cachedKeyId)) {
                            LogUtils.e(TAG, "select key before connect fallback cached keyId after empty syncKeys: " + cachedKeyId + " vin: " + targetVin);
                            // Passing false keeps the persisted pair even if selecting this cached
                            // id fails.
                            selectKeyBeforeConnect(targetVin, cachedKeyId, callback, false);
                        } else {
                            LogUtils.e(TAG, "select key before connect no key matched vin: " + targetVin + " emptySyncKeys: " + emptySyncKeys);
                            // Only a non-empty sync without a key for this VIN clears the
                            // persisted pair.
                            if (!emptySyncKeys) {
                                clearPersistedKeySession(targetVin);
                            }
                            invokeKeyCallback(callback, false);
                        }
                    }
                } else {
                    String cachedKeyId = resolveKeyIdForVinSession(targetVin);
                    if (!TextUtils.isEmpty(cachedKeyId)) {
                        LogUtils.e(TAG, "select key before connect fallback cached keyId: " + cachedKeyId + " vin: " + targetVin);
                        selectKeyBeforeConnect(targetVin, cachedKeyId, callback, true);
                    } else {
                        invokeKeyCallback(callback, false);
                    }
                }
                return null;
            }
        });
    }

    private void selectKeyBeforeConnect(String vin, String keyId, KeySelectionCallback callback, boolean clearPersistedOnFailure) {
        // On success it saves the VIN/key pair; on failure it clears the pair only when
        // clearPersistedOnFailure asks for it.
        if (TextUtils.isEmpty(keyId)) {
            invokeKeyCallback(callback, false);
            return;
        }
        DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                int flag = dlResult == null ? -1 : dlResult.getFlag();
                LogUtils.e(TAG, "select key before connect flag: " + flag
                        + " message: " + (dlResult == null ? "" : dlResult.getMessage())
                        + " vin: " + vin
                        + " keyId: " + keyId);
                boolean success = flag == 0;
                if (success) {
                    saveSession(vin, keyId);
                } else if (clearPersistedOnFailure) {
                    clearPersistedKeySession(vin);
                } else {
                    LogUtils.e(TAG, "select key before connect failed, keep persisted session vin: " + vin + " keyId: " + keyId);
                }
                invokeKeyCallback(callback, success);
                return null;
            }
        });
    }

    private String getLast12Chars(String value) {
        // Example: a 17-character VIN keeps its last 12 characters, and strings of 12 or fewer are
        // only trimmed.
        value = trimOrEmpty(value);
        return value.length() <= 12 ? value : value.substring(value.length() - 12);
    }

    private String messageOrDefault(String message, String fallback) {
        // A null or blank message gives the fallback text; other messages are trimmed.
        message = message == null ? "" : message.trim();
        return TextUtils.isEmpty(message) ? fallback : message;
    }

    public String fetchPairCode() {
        // Null when no device has been scanned; otherwise the SDK is asked for that device's pair
        // code.
        if (getScanDevice() != null) {
            return DLEngine.getInstance().getPairCode(getScanDevice());
        }
        return null;
    }

    public ScanDevice getScanDevice() {
        return scanDevice;
    }

    public void setScanDevice(ScanDevice scanDevice) {
        this.scanDevice = scanDevice;
    }

    /**
     * Single-result callback used by the key-preparation chain.
     */
    public interface KeySelectionCallback {
        void onKeySelected(boolean success);
    }

    public void revokeKeyWithSync(String vin, BluetoothRevokeListener bluetoothRevokeListener) {
        // Deletes the current account's key for a VIN after a fresh sync, falling back to cached
        // keys when the sync returns none. A non-empty sync without a key for the VIN is reported
        // as success with the synced list.
        if (!UserApplication.getSdkConfigured()) {
            bluetoothRevokeListener.revokeFailed("蓝牙钥匙初始化失败，请稍后重试");
            return;
        }
        refreshUserSession(true);
        final String currentVin = trimOrEmpty(vin);
        if (TextUtils.isEmpty(currentVin)) {
            bluetoothRevokeListener.revokeFailed("未获取到车辆VIN");
            return;
        }
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                int flag = syncResult == null ? -1 : syncResult.getFlag();
                LogUtils.e(TAG, "revoke sync before delete flag: " + flag
                        + " message: " + (syncResult == null ? "" : syncResult.getMessage())
                        + " vin: " + currentVin);
                if (flag == 0) {
                    List<DLICCEKey> keys = DLICCEKey.parseKeys(syncResult.getData());
                    boolean emptyKeys = keys == null || keys.isEmpty();
                    if (!emptyKeys) {
                        keyList = keys;
                        cachedKeys = keys;
                    }
                    List<DLICCEKey> sourceKeys = emptyKeys ? cachedKeys : keys;
                    DLICCEKey targetKey = findKeyForVinInList(currentVin, sourceKeys);
                    if (targetKey != null && !TextUtils.isEmpty(targetKey.getKeyID())) {
                        revokeLocalKey(currentVin, targetKey, bluetoothRevokeListener);
                        return null;
                    }
                    if (!emptyKeys) {
                        bluetoothRevokeListener.revokeSuccess(keys);
                        clearPersistedKeySession(currentVin);
                    } else {
                        bluetoothRevokeListener.revokeFailed("未找到可删除钥匙，请检查当前账号后重试");
                    }
                    return null;
                }
                bluetoothRevokeListener.revokeFailed(messageOrDefault(
                        syncResult == null ? null : syncResult.getMessage(), "同步钥匙失败"));
                return null;
            }
        });
    }

    private void revokeLocalKey(String vin, DLICCEKey key, BluetoothRevokeListener bluetoothRevokeListener) {
        // Deletes the key using its own VIN, id and slot. On success it prunes both lists and the
        // persisted session and reselects the key for UserCommon's car VIN.
        final String targetVin = trimOrEmpty(vin);
        if (key == null || TextUtils.isEmpty(key.getKeyID())) {
            bluetoothRevokeListener.revokeFailed("未找到可删除钥匙");
            return;
        }
        // The key's own VIN string is passed to deleteKey, not the requested VIN.
        DLEngine.getInstance().deleteKey(key.getVin(), key.getKeyID(), key.getKeySlot(), false, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult removeResult) {
                int flag = removeResult == null ? -1 : removeResult.getFlag();
                boolean success = flag == 0;
                int code = removeResult == null ? UNKNOWN_VALUE : removeResult.getCode();
                String message = removeResult == null ? "" : removeResult.getMessage();
                LogUtils.e(TAG, "delete key flag : " + flag
                        + " code : " + code
                        + " errorMessage : " + message);
                if (success) {
                    keyList = excludeKeysForVin(keyList, targetVin);
                    cachedKeys = excludeKeysForVin(cachedKeys, targetVin);
                    clearPersistedKeySession(targetVin);
                    DLICCEKey currentKey = findKeyForVinInList(UserCommon.getCarVin(), keyList);
                    if (currentKey != null && !TextUtils.isEmpty(currentKey.getKeyID())) {
                        selectKeyAndLog(currentKey.getKeyID());
                    }
                    bluetoothRevokeListener.revokeSuccess(keyList);
                } else if (isLoginRequired(removeResult)) {
                    invalidateDlinkUser("delete key not logged in");
                    bluetoothRevokeListener.revokeFailed("蓝牙钥匙会话已失效，请重新登录后再试");
                } else {
                    bluetoothRevokeListener.revokeFailed(messageOrDefault(message, "删除蓝牙钥匙失败"));
                }
                return null;
            }
        });
    }

    private void onVehicleHeartbeat() {
        // Handles a valid heartbeat. With no candidate yet, it adopts the scanned device's VIN and
        // a resolved key id, and a heartbeat while a different VIN is scanned is ignored.
        // Otherwise it confirms the session, persists it, stamps the time, rearms the watchdog and
        // reports connected.
        if (TextUtils.isEmpty(candidateVin) && getScanDevice() != null) {
            candidateVin = trimOrEmpty(getScanDevice().getVin());
            candidateKeyId = resolveKeyIdForVinSession(candidateVin);
        }
        if (TextUtils.isEmpty(candidateVin)) {
            LogUtils.e(TAG, "vehicle heartbeat valid but no current candidate, ignored");
            return;
        }
        if (getScanDevice() != null && !isSameVin(candidateVin, getScanDevice().getVin())) {
            LogUtils.e(TAG, "vehicle heartbeat candidate vin mismatch, candidate: "
                    + candidateVin + " scanVin: " + getScanDevice().getVin());
            return;
        }
        heartbeatValid = true;
        // Clearing the pending background-scan mark lets later reconnect scans run again.
        clearNoActivationState();
        saveSession(candidateVin, candidateKeyId);
        lastHeartbeatAt = SystemClock.elapsedRealtime();
        scheduleHeartbeatTimeout();
        notifyConnectionState(true);
    }

    private void clearHeartbeatState() {
        clearBleSessionState(true);
    }

    private void selectVehicleKey(String vin, boolean allowNetworkFallback, int syncRetryCountOnFailure) {
        // Selects vehicleKeyId and continues to the connection on success. On failure, with a
        // retry count given, network present and a retry left, the key id is dropped and a later
        // sync decides. Otherwise the persisted pair is cleared and, if allowed and online, a
        // fresh sync starts from 0; if not, the command fails with the SDK's code.
        DLEngine.getInstance().selectKey(vehicleKeyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult selectResult) {
                if (vehicleControlFinished || !vehicleControlRunning) {
                    return null;
                }
                LogUtils.e(TAG, "vehicleControl selectKey flag: "
                        + selectResult.getFlag()
                        + " message: " + selectResult.getMessage()
                        + " keyId: " + vehicleKeyId
                        + " allowNetworkFallback: " + allowNetworkFallback
                        + " syncRetryCountOnFailure: " + syncRetryCountOnFailure);
                if (selectResult.getFlag() == 0) {
                    updateCurrentSession(vin, vehicleKeyId);
                    startVehicleControlConnect();
                    return null;
                }
                if (syncRetryCountOnFailure >= 0
                        && ToolUtils.isNetworkConnected(context)
                        && retryKeySyncLater(vin, syncRetryCountOnFailure)) {
                    LogUtils.e(TAG, "vehicleControl select persisted key failed, retry syncKeys vin: "
                            + vin
                            + " keyId: " + vehicleKeyId);
                    vehicleKeyId = null;
                    return null;
                }
                clearPersistedKeySession(vin);
                vehicleKeyId = null;
                if (allowNetworkFallback && ToolUtils.isNetworkConnected(context)) {
                    syncKeysWithRetryCount(vin, 0);
                    return null;
                }
                finishVehicleControlResult(
                        false,
                        selectResult.getCode(),
                        messageOrDefault(selectResult.getMessage(), "本地钥匙不可用，请联网后重试")
                );
                return null;
            }
        });
    }

    public void selectKeyAndLog(String keyId) {
        // Calls selectKey without waiting for or using the result beyond logging it.
        DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                LogUtils.e(TAG, "钥匙切换: " + dlResult.getFlag());
                dlResult.getFlag();
                return null;
            }
        });
    }

    private void syncKeysWithRetryCount(String vin, int retryCount) {
        // Key sync for a command. A failed sync tries the persisted key, then a delayed retry,
        // then fails. A successful but empty sync keeps the caches and searches them, with the
        // same fallbacks if nothing matches.
        DLEngine.getInstance().syncKeys(new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult syncResult) {
                if (vehicleControlFinished || !vehicleControlRunning) {
                    return null;
                }
                LogUtils.e(TAG, "vehicleControl syncKeys flag: "
                        + syncResult.getFlag()
                        + " message: "
                        + syncResult.getMessage());
                if (syncResult.getFlag() != 0) {
                    if (tryPersistedKeyWithRetry(vin, false, retryCount)) {
                        return null;
                    }
                    if (retryKeySyncLater(vin, retryCount)) {
                        return null;
                    }
                    finishVehicleControlResult(false, syncResult.getCode(), messageOrDefault(syncResult.getMessage(), "同步钥匙失败"));
                    return null;
                }
                List<DLICCEKey> keys = DLICCEKey.parseKeys(syncResult.getData());
                boolean emptySyncKeys = keys == null || keys.isEmpty();

                if (!emptySyncKeys) {
                    cachedKeys = keys;
                    keyList = keys;
                } else {
                    LogUtils.e(TAG, "vehicleControl syncKeys returned empty keys, keep cached keys"
                            + " vin: " + vin
                            + " retry: " + retryCount);
                }
                List<DLICCEKey> sourceKeys = emptySyncKeys ? cachedKeys : keys;
                DLICCEKey matched = findKeyForVinInList(vin, sourceKeys);

                if (matched != null && !TextUtils.isEmpty(matched.getKeyID())) {
                    vehicleKeyId = matched.getKeyID();
                    LogUtils.e(TAG, "vehicleControl matched keyId: " + vehicleKeyId
                            + " targetVin: " + vin
                            + " keyVin: " + matched.getVin()
                            + " style: " + matched.getStyle());
                    // UNKNOWN_VALUE and no network fallback mean a failed select here ends the
                    // command.
                    selectVehicleKey(vin, false, UNKNOWN_VALUE);
                } else {
                    if (emptySyncKeys && tryPersistedKeyWithRetry(vin, false, retryCount)) {
                        return null;
                    }
                    if (emptySyncKeys && retryKeySyncLater(vin, retryCount)) {
                        return null;
                    }
                    finishVehicleControlResult(false, UNKNOWN_VALUE, "未找到当前车辆蓝牙钥匙");
                }
                return null;
            }
        });
    }

    private void resumeVehicleCommand() {
        // Continues a command that was waiting for a heartbeat; clearing waitingVehicleState first
        // stops later heartbeats from sending it again.
        if (vehicleControlFinished
                || !vehicleControlRunning
                || commandExecuting
                || !waitingVehicleState) {
            return;
        }
        if (TextUtils.isEmpty(vehicleKeyId)) {
            finishVehicleControlResult(false, UNKNOWN_VALUE, "未获取到钥匙ID");
            return;
        }
        waitingVehicleState = false;
        sendVehicleCommand();
    }

    private boolean isRelatedDevice(BluetoothDevice device) {

        if (((activationStarted && !activationDone)
                || (vehicleControlRunning && !vehicleControlFinished))
                && TextUtils.isEmpty(getDeviceName(device))) {
            return true;
        }

        if (device == null) {
            return hasCachedSessionData();
        }

        String blueName = getDeviceName(device);

        if (TextUtils.isEmpty(blueName)) {
            return hasCachedSessionData();
        }

        return vinContains(blueName, activationVin)
                || vinContains(blueName, vehicleVin)
                || vinContains(blueName, candidateVin)
                || vinContains(blueName, UserCommon.getBluetoothSessionVin())
                || (getScanDevice() != null
                && vinContains(blueName, getScanDevice().getVin()));
    }

    private boolean isDeviceRelevant(BluetoothDevice device) {
        // Activation filter: with no activation VIN every device passes. Otherwise the name must
        // contain its last 12 characters, and a missing BLUETOOTH_CONNECT permission rejects the
        // device.
        String targetLast12 = getLast12Chars(activationVin);
        if (TextUtils.isEmpty(targetLast12)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            String name = device.getName();
            return !TextUtils.isEmpty(name) && name.contains(targetLast12);
        } catch (Exception e) {
            LogUtils.e(TAG, "校验激活配对设备失败: " + e.getMessage());
            return false;
        }
    }

    private String getDeviceName(BluetoothDevice device) {
        // Returns an empty string for a null device, a missing permission or an exception. getName
        // itself may return null, which callers treat as empty through TextUtils.
        if (device == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            return device.getName();
        } catch (Exception e) {
            return "";
        }
    }

    private boolean isHuaweiDevice() {
        // Compares the lower-cased manufacturer and brand with one fixed vendor name; only the
        // bond fallback uses it.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return manufacturer.contains("huawei") || brand.contains("huawei");
    }

    private boolean hasCachedSessionData() {
        // True when any VIN or scanned device is known, which makes unnamed devices count as
        // related.
        return !TextUtils.isEmpty(activationVin)
                || !TextUtils.isEmpty(vehicleVin)
                || !TextUtils.isEmpty(candidateVin)
                || !TextUtils.isEmpty(UserCommon.getBluetoothSessionVin())
                || getScanDevice() != null;
    }

    private void startVehicleScanNow() {
        // One vehicle scan; a scan error fails the command, and results go to handleVehicleScan.
        if (vehicleControlFinished || !vehicleControlRunning) {
            return;
        }
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            PermissionUtil.showNoPermissionDialog(context);
            finishVehicleControlResult(false, UNKNOWN_VALUE, "请开启蓝牙权限");
            return;
        }
        LogUtils.e(TAG, "vehicleControl start scan vin: " + vehicleVin + " targetLast12: " + getLast12Chars(vehicleVin));
        DLEngine.getInstance().startBleScan(new BleScanResult() {
            @Override
            public void onError(String errorMessage) {
                finishVehicleControlResult(false, UNKNOWN_VALUE, messageOrDefault(errorMessage, "蓝牙扫描失败"));
            }

            @Override
            public void onScanResult(ScanDevice scanDevice) {
                handleVehicleScan(scanDevice);
            }
        });
    }

    private void sendVehicleCommand() {
        // Sends only over a reusable link; a stale heartbeat fails the command instead of
        // reconnecting.
        if (vehicleControlFinished || !vehicleControlRunning || commandExecuting) {
            return;
        }
        if (!isReusableConnection(vehicleVin)) {
            finishVehicleControlResult(false, UNKNOWN_VALUE, "蓝牙钥匙未连接，请靠近车辆后重试");
            return;
        }
        // Set before the SDK call so a repeated call cannot send twice and state notifications
        // count as the result.
        commandExecuting = true;
        commandStartedAt = SystemClock.elapsedRealtime();
        LogUtils.e(TAG, "execute vehicleControl op: "
                + vehicleOpType
                + " cmd: "
                + vehicleCmd
                + " type: "
                + vehicleControlType
                + " timeout: "
                + vehicleTimeout
                + " vin: "
                + vehicleVin
                + " reusedConnection: "
                + isReusableConnection(vehicleVin));
        DLEngine.getInstance().vehicleControl(vehicleOpType, vehicleCmd, vehicleTimeout, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult commandResult) {
                LogUtils.e(TAG, "vehicleControl command callback flag: "
                        + commandResult.getFlag()
                        + " code: "
                        + commandResult.getCode()
                        + " message: "
                        + commandResult.getMessage());
                handleVehicleCommandResult(commandResult);
                return null;
            }
        });
    }

    public void startNoActivationScan(String vin) {
        // Background connect scan used after activation, on reconnect and on mode changes. It
        // stops for permission, SDK, adapter, a running command, a still-valid session or a
        // pending scan for the same VIN. Otherwise it clears the session, marks the scan pending,
        // disconnects, and scans in the disconnect callback, connecting the first result whose VIN
        // the target contains.
        String targetVin = trimOrEmpty(vin);
        if (!PermissionUtil.checkBluetoothPermission(context)) {
            LogUtils.e("noActivationScan no permission");
            PermissionUtil.showNoPermissionDialog(context);
            return;
        }
        if (!UserApplication.getSdkConfigured()) {
            LogUtils.e(TAG, "noActivationScan skipped because DeCoreLink SDK is not initialized");
            ToastUtils.showShort("蓝牙钥匙初始化失败，请检查网络后重试");
            return;
        }
        if (!checkAdapterEnabled(context)) {
            LogUtils.e(TAG, "noActivationScan skipped because Bluetooth adapter is off");
            onBluetoothStateChanged(false);
            return;
        }
        if (vehicleControlRunning && !vehicleControlFinished) {
            LogUtils.e(TAG, "noActivationScan skipped during vehicleControl vin: " + targetVin);
            return;
        }
        if (isSessionValidForVin(targetVin)) {
            LogUtils.e(TAG, "noActivationScan reuse current session vin: " + targetVin);
            notifyConnectionState(true);
            return;
        }
        if (isReconnectPending(targetVin)) {
            LogUtils.e(TAG, "noActivationScan skipped, reconnect already in progress vin: " + targetVin);
            return;
        }
        // clearBleSession also clears the pending mark, so it has to run before
        // markNoActivationScan.
        clearBleSession();
        markNoActivationScan(targetVin);

        try {

            DLEngine.getInstance().disConnectBle(new BleCallBack() {
                @SuppressLint("MissingPermission")
                @Override
                public void result(ScanDevice scanDevice) {

                    LogUtils.e(new Object[]{"便捷模式和切换车辆 自标定未连接蓝牙--调用扫描(先断开的蓝牙，再断开蓝牙回调内)"});

                    DLEngine.getInstance().startBleScan(new BleScanResult() {
                        @Override
                        public void onError(String errorMessage) {
                            ToastUtils.showLong(errorMessage);
                        }

                        @Override
                        public void onScanResult(ScanDevice device) {
                            LogUtils.e(TAG, "扫描的vin: " + device.getVin() + " --获取的Vin: " + targetVin);
                            if (!TextUtils.isEmpty(targetVin)) {
                                if (targetVin.contains(device.getVin())) {
                                    LogUtils.e(TAG, "vin 对上了 bond 状态 : " + device.getBondStatus());
                                    setScanDevice(device);
                                    LogUtils.e("蓝牙配对码", "蓝牙配对码: " + maskPairCode(fetchPairCode()));
                                    if (device.getBondStatus() == 0) {
                                        if (pairCodeListener != null) {
                                            pairCodeListener.onPairResult(fetchPairCode());
                                        }
                                    } else {
                                        if (scanListener != null) {
                                            scanListener.onDeviceScanned(device);
                                        }
                                    }
                                    connectBluetoothDevice(context);
                                    stopBleScanIfPermitted(context);
                                }
                            } else {
                                stopBleScanIfPermitted(context);
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            // If the disconnect call throws, the pending mark is removed so the next call can try
            // again.
            clearNoActivationState();
            LogUtils.e(TAG, "noActivationScan failed before scan start: " + e.getMessage());
            ToastUtils.showShort("蓝牙钥匙初始化失败，请稍后重试");
        }
    }

    private void markNoActivationScan(String vin) {
        // Stamped with elapsedRealtime so isReconnectPending can age the mark.
        noActivationVin = trimOrEmpty(vin);
        noActivationAt = SystemClock.elapsedRealtime();
        noActivationPending = true;
    }

    public void confirmPairCode(String confirmedCode) {
        // Stores the user-confirmed PIN and, if a pairing request was waiting for it, submits it
        // now with the cached device and variant. Blank input is ignored.
        confirmedCode = confirmedCode == null ? "" : confirmedCode.trim();
        if (TextUtils.isEmpty(confirmedCode)) {
            return;
        }
        pairCode = confirmedCode;
        pairCodeConfirmed = true;
        LogUtils.e(TAG, "用户确认激活PIN码 pairCode: " + maskPairCode(confirmedCode)
                + " cachedVariant: " + pairingVariant
                + " hasCachedDevice: " + (pairingDevice != null)
                + " handled: " + pairingHandled);
        if (pairingDevice != null && !pairingHandled) {
            pairingHandled = handlePairingDevice(pairingDevice, pairingVariant, confirmedCode);
            LogUtils.e(TAG, "用户确认后补交系统蓝牙配对 handled: " + pairingHandled);
        }
    }

    private void clearBleSessionState(boolean clearScanDevice) {
        // clearScanDevice true also forgets the last scanned device, so later session checks and
        // pair-code lookups find no device.
        cancelPassiveDisconnectCheck();
        clearNoActivationState();
        candidateVin = null;
        candidateKeyId = null;
        heartbeatValid = false;
        lastHeartbeatAt = 0L;
        if (clearScanDevice) {
            setScanDevice(null);
        }
        notifyConnectionState(false);
    }

    private void cancelKeySyncRetry() {
        if (keySyncRetryTask != null) {
            mainHandler.removeCallbacks(keySyncRetryTask);
            keySyncRetryTask = null;
        }
    }

    private void failPendingOperations(String message) {
        // Fails whichever of activation and vehicle control is running, using the same message;
        // convenient mode is not touched.
        if (activationStarted && !activationDone) {
            finishActivation(false, message);
        }
        if (vehicleControlRunning && !vehicleControlFinished) {
            finishVehicleControlResult(false, UNKNOWN_VALUE, message);
        }
    }

    public void checkCalibrationData(String vin, SelfResultCallback resultCallback) {
        // SDK code 1 means calibration data exists; any other code, including a failure, reports
        // false.
        DLEngine.getInstance().calibrationDataIsExist(vin, new Function1<DLResult, Unit>() {
            @Override
            public Unit invoke(DLResult dlResult) {
                LogUtils.e(TAG, "是否存在预标定数据: " + dlResult.getCode());

                if (dlResult.getCode() == 1) {
                    calibrationExists = true;
                    resultCallback.onSelfResult(calibrationExists);
                } else {
                    calibrationExists = false;
                    resultCallback.onSelfResult(calibrationExists);
                }

                return null;
            }
        });
    }

    public void stopBleScanIfPermitted(Context checkContext) {
        // Missing permission shows the dialog and leaves the scan running.
        if (!PermissionUtil.checkBluetoothPermission(checkContext)) {
            PermissionUtil.showNoPermissionDialog(checkContext);
            return;
        }
        DLEngine.getInstance().stopBleScan();
    }

    public void setConnectionStateListener(BluetoothConnectionStateListener connectionStateListener) {
        this.connectionStateListener = connectionStateListener;
    }

    public void setConnectionNotifyEnabled(boolean connectionNotifyEnabled) {
        // Affects only future connected notices.
        this.connectionNotifyEnabled = connectionNotifyEnabled;
    }

    public void setScanListener(ScanBleListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setSelfCalibrationLevel(String vin, int level, SelfLevelListener selfLevelListener) {
        // Requires a network. It fetches a style 1 key for the VIN, selects it, scans, connects to
        // the first device whose VIN the target contains, and sets the level in the connect
        // callback. A key-fetch failure only shows a toast, so selfLevelListener gets no call for
        // it.
        if (!ToolUtils.isNetworkConnected(context)) {
            ToastUtils.showShort("当前无网络，请连接网络后开启/关闭便捷模式");
            return;
        }
        fetchKeyId(vin, new KeyIdListener() {
            @Override
            public void getKeyIdFailed(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void getKeyIdSuccess(String keyId) {
                if (keyId == null) {
                    return;
                }
                DLEngine.getInstance().selectKey(keyId, new Function1<DLResult, Unit>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public Unit invoke(DLResult selectResult) {
                        if (selectResult == null || selectResult.getFlag() != 0) {
                            selfLevelListener.setSelfLevelFailed(messageOrDefault(
                                    selectResult == null ? null : selectResult.getMessage(), "切换蓝牙钥匙失败"));
                            return null;
                        }
                        DLEngine.getInstance().startBleScan(new BleScanResult() {
                            @Override
                            public void onError(String errorMessage) {
                                ToastUtils.showLong(errorMessage);
                            }

                            @Override
                            public void onScanResult(ScanDevice device) {
                                LogUtils.e(TAG, "扫描的vin: " + device.getVin() + " --获取的Vin: " + vin);
                                if (!TextUtils.isEmpty(vin)) {
                                    // Non-matching results return without stopping the scan, and
                                    // an empty VIN stops it at the first result.
                                    if (vin.contains(device.getVin())) {
                                        LogUtils.e(TAG, "vin 对上了 bond 状态 : " + device.getBondStatus());
                                        setScanDevice(device);
                                        LogUtils.e("蓝牙配对码", "蓝牙配对码: " + maskPairCode(fetchPairCode()));
                                        if (device.getBondStatus() == 0) {
                                            if (pairCodeListener != null) {
                                                pairCodeListener.onPairResult(fetchPairCode());
                                            }
                                        } else {
                                            if (scanListener != null) {
                                                scanListener.onDeviceScanned(device);
                                            }
                                        }
                                        DLEngine.getInstance().connectBleDevice(device, new BleCallBack() {
                                            @Override
                                            public void result(ScanDevice connectedDevice) {
                                                DLEngine.getInstance().setSelfCalibrationLevel(level, new Function1<DLResult, Unit>() {
                                                    @Override
                                                    public Unit invoke(DLResult levelResult) {
                                                        LogUtils.e(TAG, "自标定设置 : " + levelResult.getFlag());
                                                        if (levelResult.getFlag() == 0) {
                                                            selfLevelListener.setSelfLevelSuccess();
                                                        } else {
                                                            selfLevelListener.setSelfLevelFailed(levelResult.getMessage());
                                                        }
                                                        stopBleScanIfPermitted(context);
                                                        return null;
                                                    }
                                                });
                                            }
                                        });
                                        stopBleScanIfPermitted(context);
                                    }
                                    return;
                                }
                                stopBleScanIfPermitted(context);
                            }
                        });
                        return null;
                    }
                });
            }
        });
    }

}
