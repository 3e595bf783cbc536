/*
 * Hosts a WebView page and gives it a JavaScript API for Bluetooth LE work, carried out by
 * BELBEMEXManager. Page calls travel through an injected script to BLEJSBridge.postMessage and
 * then dispatchAction. That method either answers at once or parks the page's callback id in a
 * field until bleCallback gets the matching manager event and replies through sendSuccessCallback
 * or sendFailCallback. Events the page did not ask for go out through sendEvent. Permission
 * prompts and the camera/album file chooser also park state in fields until
 * onRequestPermissionsResult or onActivityResult resumes them. The page comes from an intent URL
 * or from a URL built after HCAuthService.login returns a token.
 */
package com.belbemex.websdk;

import com.evtaza.jac.driver.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each kind of pending request holds at most one callback id at a time. A second request of the
 * same kind before the first is answered overwrites the stored id, and only the newer id receives
 * the reply.
 */
@NBSInstrumented
public class HCWebViewActivity extends AppCompatActivity {

    public static final String LOG_TAG = "BELBEMEX";
    /**
     * Request code shared by both Bluetooth permission paths (opening the adapter and starting
     * discovery). On Android 12 and later the permissions it covers are BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT, not location.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1001;
    /**
     * Request code shared by the camera capture and the album picker. onActivityResult tells them
     * apart only by whether the result intent carries a Uri or cameraImageUri is set.
     */
    public static final int REQUEST_FILE_CHOOSER = 1002;
    /**
     * When this extra is non-empty it takes precedence, and the page loads directly without the
     * login step that uses EXTRA_MOBILE and EXTRA_CHANNEL.
     */
    public static final String EXTRA_URL = "extra_url";

    public static final String EXTRA_MOBILE = "extra_mobile";
    public static final String EXTRA_CHANNEL = "extra_channel";

    public WebView webView;
    public BELBEMEXManager bleManager;
    public String connectingDeviceId;
    /**
     * Gates discovery, stop, connect and adapter-state events. It becomes true only when the
     * permissions are held and Bluetooth is enabled, and closeBluetoothAdapter resets it to false.
     */
    public boolean adapterOpened = false;
    /**
     * Latest service list from onServicesDiscovered, read by handleGetCharacteristics. It is null
     * until the first discovery and is replaced even when discovery reports an error.
     */
    public List<BluetoothGattService> services;

    /**
     * Callback ids waiting for an asynchronous manager event. Each is set in dispatchAction and
     * cleared by bleCallback once its reply is sent.
     */
    public String connectCallbackId;
    public String closeConnectionCallbackId;
    public String servicesCallbackId;
    public String characteristicsCallbackId;
    /**
     * Written alongside characteristicsCallbackId, but the characteristics request is answered
     * synchronously from the cached services.
     */
    public String pendingServiceId;
    public String writeCallbackId;
    public String notifyCallbackId;
    /**
     * These ids survive a runtime permission dialog, so onRequestPermissionsResult can finish the
     * original page request.
     */
    public String pendingOpenCallbackId;
    public String pendingDiscoveryCallbackId;
    public JSONObject pendingDiscoveryOptions;
    /**
     * The WebView's chooser callback must be answered exactly once, with null meaning cancelled.
     * Every exit path of the chooser flow answers it and sets it back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the FileProvider Uri that the camera writes into. It is non-null only while a capture
     * launched by launchCamera is outstanding.
     */
    public Uri cameraImageUri;
    public WebChromeClient.FileChooserParams fileChooserParams;
    public ProgressBar progressBar;

    public static final String EXTRA_TITLE = "extra_title";

    /**
     * The order of setup matters. The JavaScript interface and the WebViewClient are installed
     * before any URL loads, so the injected script can reach BELBEMEXNative from the first page
     * start. bleManager gets its callback before any page action can be dispatched.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS begin and end calls bracket the whole creation, including the initial page load.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_webview);

        TextView tvTitle = findViewById(R.id.tv_title);
        View back = findViewById(R.id.btn_back);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without a title extra, the layout's own title text stays.
        if (title != null) tvTitle.setText(title);
        back.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            goBackOrFinish();
            NBSActionInstrumentation.onClickEventExit();
        });

        View navBar = findViewById(R.id.nav_bar);
        ViewCompat.setOnApplyWindowInsetsListener(navBar, new WebViewInsetsListener());
        // Requesting insets forces a dispatch, so the listener runs even if the window's insets
        // were applied before it was attached.
        ViewCompat.requestApplyInsets(navBar);

        webView = findViewById(R.id.webview);
        ViewCompat.setOnApplyWindowInsetsListener(webView, new WebViewPaddingInsetsListener());
        ViewCompat.requestApplyInsets(webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The FLAG_DEBUGGABLE bit test enables remote WebView debugging for debuggable builds
        // only.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                // A new chooser request can arrive while an old one is still open. The old
                // callback is answered with null first so the WebView is not left waiting on it.
                // Returning true tells the WebView the activity will deliver the result.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                fileChooserParams = params;
                showFileChooserDialog(params);
                return true;
            }
        });
        // The name "BELBEMEXNative" must match the global that the injected script's _post calls.
        webView.addJavascriptInterface(new BLEJSBridge(), "BELBEMEXNative");

        bleManager = new BELBEMEXManager(this);
        bleManager.callback = bleCallback;

        NBSWebLoadInstrument.setWebViewClient(
                webView,
                new NBSWebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.d(LOG_TAG, "onPageStarted: " + url);
                        // Injection runs at page start and again at page finish. The script's
                        // __ready guard turns the second run into a no-op when the first one took
                        // effect on the same page.
                        injectBridgeScript();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.d(LOG_TAG, "onPageFinished: " + url);
                        injectBridgeScript();
                    }
                }
        );

        String url = getIntent().getStringExtra(EXTRA_URL);
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        String channel = getIntent().getStringExtra(EXTRA_CHANNEL);
        Log.d(LOG_TAG, "url=" + url + " mobile=" + mobile + " channel=" + channel);
        // A URL extra wins. Otherwise both mobile and channel must be non-empty for the login
        // path, and anything else shows an alert about missing mobile or channel, whose OK button
        // leaves the page.
        if (url != null && !url.isEmpty()){
            NBSWebLoadInstrument.loadUrl(webView, url);
        }
        else if (mobile != null && !mobile.isEmpty() && channel != null && !channel.isEmpty()) {
            loginAndLoadPage(mobile, channel);
        } else {
            showAlert("缺少 mobile 或 channel 参数");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the toolbar back button, stepping back in WebView
        // history before closing.
        goBackOrFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bluetooth resources are released before the WebView is torn down. Both fields are
        // null-checked because onDestroy can follow a creation that failed part-way.
        if (bleManager != null) {
            bleManager.close();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    // ===== H5 Bridge 注入 =====

    public final void injectBridgeScript() {

        // The script builds window.BELBEMEX. Each _wrap'd function stores success/fail/complete
        // under a fresh id such as "cb_3", copies only its listed keys, and hex-encodes
        // ArrayBuffer values (bytes 0x0A,0xFF become "0aff"). It then posts {action, params,
        // callbackId}. _bind adds onX/offX listener lists, and offX with no argument clears every
        // listener. _BELBEMEXCallback runs success or fail, then complete, then deletes the id so
        // it fires once. _BELBEMEXEvent turns a hex value back into an ArrayBuffer. window.wx
        // reads BELBEMEX members first, through a Proxy or a key copy.
        String bridgeJs = "javascript:(function(){" +
            "if(window.BELBEMEX && window.BELBEMEX.__ready){console.log('[BELBEMEX] bridge already injected');return;}" +
            "window.BELBEMEX={__ready:true};" +
            "var _l={},_cb={},_id=0;" +
            "function _gid(){return 'cb_'+(++_id);}" +
            "function _post(a,p,c){BELBEMEXNative.postMessage(JSON.stringify({action:a,params:p,callbackId:c||''}));}" +
            "function _wrap(a,keys){return function(obj){obj=obj||{};var c=_gid();_cb[c]={success:obj.success,fail:obj.fail,complete:obj.complete};var p={};if(keys){keys.forEach(function(k){if(obj[k]!==undefined){if(obj[k] instanceof ArrayBuffer){var u8=new Uint8Array(obj[k]);var h='';for(var i=0;i<u8.length;i++){h+=('0'+u8[i].toString(16)).slice(-2);}p[k]=h;}else{p[k]=obj[k];}}});}_post(a,p,c);};}" +
            "BELBEMEX.openBluetoothAdapter=_wrap('openBluetoothAdapter',['mode']);" +
            "BELBEMEX.closeWindow=_wrap('closeWindow',[]);" +
            "BELBEMEX.closeBluetoothAdapter=_wrap('closeBluetoothAdapter',[]);" +
            "BELBEMEX.startBluetoothDevicesDiscovery=_wrap('startBluetoothDevicesDiscovery',['services','allowDuplicatesKey','interval','powerLevel']);" +
            "BELBEMEX.stopBluetoothDevicesDiscovery=_wrap('stopBluetoothDevicesDiscovery',[]);" +
            "BELBEMEX.createBLEConnection=_wrap('createBLEConnection',['deviceId','timeout']);" +
            "BELBEMEX.closeBLEConnection=_wrap('closeBLEConnection',['deviceId']);" +
            "BELBEMEX.getBLEDeviceServices=_wrap('getBLEDeviceServices',['deviceId']);" +
            "BELBEMEX.getBLEDeviceCharacteristics=_wrap('getBLEDeviceCharacteristics',['deviceId','serviceId']);" +
            "BELBEMEX.notifyBLECharacteristicValueChange=_wrap('notifyBLECharacteristicValueChange',['deviceId','serviceId','characteristicId','state']);" +
            "BELBEMEX.writeBLECharacteristicValue=_wrap('writeBLECharacteristicValue',['deviceId','serviceId','characteristicId','value']);" +
            "function _bind(n){BELBEMEX['on'+n]=function(cb){if(!_l[n])_l[n]=[];_l[n].push(cb);};BELBEMEX['off'+n]=function(cb){if(!_l[n])return;if(cb){_l[n]=_l[n].filter(function(f){return f!==cb;});}else{_l[n]=[];}};}" +
            "_bind('BluetoothAdapterStateChange');" +
            "_bind('BluetoothDeviceFound');" +
            "_bind('BLECharacteristicValueChange');" +
            "_bind('BLEConnectionStateChange');" +
            "window._BELBEMEXCallback=function(c,t,d){var cb=_cb[c];if(!cb)return;if(t==='success'&&cb.success)cb.success(d);if(t==='fail'&&cb.fail)cb.fail(d);if(cb.complete)cb.complete(d);delete _cb[c];};" +
            "window._BELBEMEXEvent=function(n,d){if(d&&d.value&&typeof d.value==='string'){var hex=d.value;var len=hex.length/2;var ab=new ArrayBuffer(len);var u8=new Uint8Array(ab);for(var i=0;i<len;i++){u8[i]=parseInt(hex.substr(i*2,2),16);}d.value=ab;}var cbs=_l[n];if(cbs){cbs.forEach(function(cb){cb(d);});}};" +
            "try{window.wx=new Proxy(window.wx||{},{get:function(t,p){if(p in window.BELBEMEX)return window.BELBEMEX[p];return t[p];},set:function(t,p,v){t[p]=v;return true;}});}catch(e){window.wx=window.wx||{};Object.keys(window.BELBEMEX).forEach(function(k){window.wx[k]=window.BELBEMEX[k];});}" +
            "console.log('[BELBEMEX] bridge injected, BELBEMEX='+(typeof window.BELBEMEX));" +
            "})();";

        // Runs the script in the current page. The leading "javascript:" is parsed by JavaScript
        // as a statement label, so the function still executes.
        webView.evaluateJavascript(bridgeJs, new WebViewValueCallback());
    }

    /** The title bar sits below the status bar. */
    static void applyStatusBarPadding(View v, androidx.core.view.WindowInsetsCompat insets) {
        // Only the top padding changes, set to the status-bar inset, and the other three paddings
        // are kept. A 72px status bar gives paddingTop 72.
        int statusHeight = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), statusHeight, v.getPaddingRight(), v.getPaddingBottom());
    }

    /** The page ends above the navigation bar. */
    static void applyNavigationBarPadding(View v, androidx.core.view.WindowInsetsCompat insets) {
        // Only the bottom padding changes, set to the navigation-bar inset, so the page's last
        // content is not drawn under the system buttons.
        int navHeight = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navHeight);
    }

    /**
     * The script's return value is ignored, and the method only logs that evaluation finished.
     */
    static void onBridgeInjected(String value) {
        Log.d(LOG_TAG, "injectBridgeJS done");
    }

    // ===== Bridge：H5 → Native =====

    public class BLEJSBridge {
        /**
         * The private constructor means only this activity creates bridge instances.
         */
        private BLEJSBridge() {}

        @JavascriptInterface
        public void postMessage(String json) {
            try {
                JSONObject msg = new JSONObject(json);
                String action = msg.getString("action");
                // A missing params object becomes empty so handlers can call optString safely. A
                // missing callbackId becomes "", which makes the later reply methods return
                // without doing anything.
                JSONObject params = msg.optJSONObject("params");
                if (params == null) params = new JSONObject();
                String callbackId = msg.optString("callbackId", "");
                dispatchAction(action, params, callbackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void dispatchAction(String action, JSONObject params, String callbackId) {
        Log.d(LOG_TAG, "handleAction: " + action + " callbackId=" + callbackId);

        // Unknown action names fall through the switch with no reply, so their page callback stays
        // registered and never runs.
        switch (action) {
            case "openBluetoothAdapter":
                handleOpenAdapter(callbackId);
                break;
            case "closeBluetoothAdapter":
                // Replies success immediately, whatever state the manager was in.
                bleManager.close();
                adapterOpened = false;
                sendSuccessCallback(callbackId, new JSONObject());
                break;
            case "startBluetoothDevicesDiscovery":
                handleStartDiscovery(params, callbackId);
                break;
            case "stopBluetoothDevicesDiscovery":
                if (!adapterOpened) {
                    // Error code 10000 is used throughout for "adapter not opened yet".
                    sendFailCallback(callbackId, "not init", 10000);
                    break;
                }
                bleManager.stopScan();
                sendSuccessCallback(callbackId, new JSONObject());
                break;
            case "createBLEConnection":
                if (!adapterOpened) {
                    sendFailCallback(callbackId, "not init", 10000);
                    break;
                }
                // The reply is deferred. onConnected or onConnectFailed answers connectCallbackId
                // later.
                connectingDeviceId = params.optString("deviceId");
                connectCallbackId = callbackId;
                bleManager.connect(connectingDeviceId);
                break;
            case "closeBLEConnection":
                String deviceId = params.optString("deviceId");
                // No adapterOpened check here. The reply waits for onDisconnected.
                closeConnectionCallbackId = callbackId;
                bleManager.disconnect(deviceId);
                break;
            case "getBLEDeviceServices":
                // Only the callback id is stored; the page's deviceId is not read, because
                // discoverServices takes no device. The reply comes from onServicesDiscovered.
                servicesCallbackId = callbackId;
                bleManager.discoverServices();
                break;
            case "getBLEDeviceCharacteristics":
                String serviceId = params.optString("serviceId");
                characteristicsCallbackId = callbackId;
                pendingServiceId = serviceId;
                // Answered synchronously from the services cached by the last discovery.
                handleGetCharacteristics(serviceId, callbackId);
                break;
            case "writeBLECharacteristicValue":
                String writeServiceId = params.optString("serviceId");
                String charId = params.optString("characteristicId");
                String value = params.optString("value");
                // The page's _wrap sent ArrayBuffers as hex, so "0aff" becomes the bytes {0x0A,
                // (byte)0xFF}. The reply waits for onWriteSuccess or onWriteError.
                byte[] data = hexToBytes(value);
                writeCallbackId = callbackId;
                bleManager.writeCharacteristic(writeServiceId, charId, data);
                break;
            case "notifyBLECharacteristicValueChange":
                String notifyServiceId = params.optString("serviceId");
                String notifyCharId = params.optString("characteristicId");
                // A missing "state" means enable notifications. The reply waits for onNotifySet.
                boolean state = params.optBoolean("state", true);
                notifyCallbackId = callbackId;
                bleManager.setNotify(notifyServiceId, notifyCharId, state);
                break;
            case "closeWindow":
                // Closes the activity without replying, so the page's callback is not invoked.
                finish();
                break;
        }
    }

    public final void handleOpenAdapter(String callbackId) {
        Log.d(LOG_TAG, "handleOpenAdapter, hasPermissions=" + hasBluetoothPermissions());

        // Without permissions, a rationale dialog comes first. The callback id is parked only if
        // the user accepts, and refusing fails at once with 10001.
        if (!hasBluetoothPermissions()) {
            showPermissionRationale(
                () -> {
                    pendingOpenCallbackId = callbackId;
                    ActivityCompat.requestPermissions(HCWebViewActivity.this,
                            getBluetoothPermissions(), REQUEST_LOCATION_PERMISSION);
                },
                () -> sendFailCallback(callbackId, "not authorized", 10001)
            );
            return;
        }

        // Success requires Bluetooth to be switched on. Otherwise the page gets "not available"
        // with the same code 10001 used for missing permissions.
        if (bleManager.isBluetoothEnabled()) {
            adapterOpened = true;
            Log.d(LOG_TAG, "openAdapter -> success");
            sendSuccessCallback(callbackId, new JSONObject());
        } else {
            Log.d(LOG_TAG, "openAdapter -> not available");
            sendFailCallback(callbackId, "not available", 10001);
        }
    }

    public final void handleStartDiscovery(JSONObject params, String callbackId) {
        Log.d(LOG_TAG, "handleStartDiscovery, adapterOpened=" + adapterOpened);

        // adapterOpened is checked before permissions, so an un-opened adapter fails with 10000
        // without prompting. The method is also re-entered from onRequestPermissionsResult once
        // permission is granted.
        if (!adapterOpened) {
            sendFailCallback(callbackId, "not init", 10000);
            return;
        }

        if (!hasBluetoothPermissions()) {
            showPermissionRationale(
                () -> {
                    pendingDiscoveryCallbackId = callbackId;
                    // The params are kept only so the retry after the permission dialog has the
                    // same arguments. startScan itself receives none of them.
                    pendingDiscoveryOptions = params;
                    ActivityCompat.requestPermissions(HCWebViewActivity.this,
                            getBluetoothPermissions(), REQUEST_LOCATION_PERMISSION);
                },
                () -> sendFailCallback(callbackId, "not authorized", 10001)
            );
            return;
        }

        Log.d(LOG_TAG, "startScan");
        bleManager.startScan();
        // Success is reported as soon as the scan is requested. Devices arrive later as
        // BluetoothDeviceFound events.
        sendSuccessCallback(callbackId, new JSONObject());
    }

    public final void handleGetCharacteristics(String serviceId, String callbackId) {
        // Characteristics can only be listed after getBLEDeviceServices has filled the cache.
        // Before that the reply is "no service" with 10004.
        if (services == null) {
            sendFailCallback(callbackId, "no service", 10004);
            return;
        }

        for (BluetoothGattService svc : services) {
            // UUIDs match case-insensitively, and the first matching service answers.
            if (svc.getUuid().toString().equalsIgnoreCase(serviceId)) {
                List<BluetoothGattCharacteristic> chars = svc.getCharacteristics();
                try {
                    JSONArray charArray = new JSONArray();
                    for (BluetoothGattCharacteristic c : chars) {
                        JSONObject obj = new JSONObject();
                        obj.put("uuid", c.getUuid().toString());
                        JSONObject props = new JSONObject();
                        // Each flag is one bit of the property mask. 0x12 (READ 0x02 | NOTIFY
                        // 0x10) gives read true, write false, notify true, indicate false.
                        int p = c.getProperties();
                        props.put("read", (p & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
                        props.put("write", (p & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0);
                        props.put("notify", (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0);
                        props.put("indicate", (p & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0);
                        obj.put("properties", props);
                        charArray.put(obj);
                    }
                    JSONObject result = new JSONObject();
                    result.put("characteristics", charArray);
                    sendSuccessCallback(callbackId, result);
                } catch (JSONException e) {
                    // JSON failures use 10008, the same code as write and notify errors.
                    sendFailCallback(callbackId, e.getMessage(), 10008);
                }
                return;
            }
        }
        // No cached service matched the requested UUID.
        sendFailCallback(callbackId, "no service", 10004);
    }

    // ===== Native → H5 =====

    public final void sendSuccessCallback(String callbackId, JSONObject result) {
        // An empty id means the page passed no callback, so nothing is sent.
        if (callbackId == null || callbackId.isEmpty()) return;
        // JSONObject.quote turns the id into a JavaScript string literal, and result.toString() is
        // JSON, which is also a valid JavaScript object literal.
        String js = "javascript:window._BELBEMEXCallback(" + JSONObject.quote(callbackId) + ",'success'," + result.toString() + ");";
        // Replies are posted to the UI thread because callers include the JavaScript bridge thread
        // and the BLE callbacks, and the WebView must be driven from the UI thread.
        runOnUiThread(() -> webView.evaluateJavascript(js, null));
    }

    public final void sendFailCallback(String callbackId, String errMsg, int errCode) {
        if (callbackId == null || callbackId.isEmpty()) return;
        try {
            JSONObject err = new JSONObject();
            err.put("errMsg", errMsg);
            err.put("errCode", errCode);
            // Fail payloads always have the shape {errMsg, errCode}, which the page's fail and
            // complete handlers receive.
            String js = "javascript:window._BELBEMEXCallback(" + JSONObject.quote(callbackId) + ",'fail'," + err.toString() + ");";
            runOnUiThread(() -> webView.evaluateJavascript(js, null));
        } catch (JSONException e) {
            // ignore
        }
    }

    public final void sendEvent(String eventName, JSONObject data) {
        // eventName goes between single quotes as-is, and every caller here passes a fixed literal
        // name. Unlike the callbacks, events are sent even when no listener is registered; the
        // page simply finds no list.
        String js = "javascript:window._BELBEMEXEvent('" + eventName + "'," + data.toString() + ");";
        runOnUiThread(() -> webView.evaluateJavascript(js, null));
    }

    // ===== BLE 回调 → Native → H5 =====

    public final BELBEMEXManager.BLECallback bleCallback = new BELBEMEXManager.BLECallback() {
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] advData, List<String> serviceUuids) {
            Log.d(LOG_TAG, "onDeviceFound: " + device.getAddress()
                    + " name=" + device.getName() + " uuids=" + serviceUuids);
            try {
                JSONObject json = new JSONObject();
                // A device with no name gets "" for both name and localName, never null.
                json.put("name", device.getName() != null ? device.getName() : "");
                json.put("localName", device.getName() != null ? device.getName() : "");
                json.put("deviceId", device.getAddress());
                json.put("RSSI", rssi);
                // Raw advertising bytes go out as lowercase hex, and null becomes "". The page's
                // _BELBEMEXEvent converts only a "value" field back to an ArrayBuffer, so this
                // stays a string.
                json.put("advertisData", bytesToHexString(advData));

                JSONArray advServiceUUIDs = new JSONArray();
                if (serviceUuids != null) {
                    for (String id : serviceUuids) advServiceUUIDs.put(id);
                }
                json.put("advertisServiceUUIDs", advServiceUUIDs);

                // Each found device is reported as its own event, with a one-element devices
                // array.
                JSONArray devices = new JSONArray();
                devices.put(json);
                JSONObject data = new JSONObject();
                data.put("devices", devices);

                sendEvent("BluetoothDeviceFound", data);
            } catch (JSONException e) {
                // ignore
            }
        }

        @Override
        public void onConnected(String deviceId) {
            // Answers whichever connect request is pending. The reported deviceId is not compared
            // with connectingDeviceId.
            if (connectCallbackId != null) {
                sendSuccessCallback(connectCallbackId, new JSONObject());
                connectCallbackId = null;
            }
        }

        @Override
        public void onDisconnected(String deviceId) {
            // Any disconnect answers a pending closeBLEConnection. The state-change event is
            // emitted even for disconnects the page did not request.
            if (closeConnectionCallbackId != null) {
                sendSuccessCallback(closeConnectionCallbackId, new JSONObject());
                closeConnectionCallbackId = null;
            }
            try {
                JSONObject ev = new JSONObject();
                ev.put("deviceId", deviceId);
                ev.put("connected", false);
                sendEvent("BLEConnectionStateChange", ev);
            } catch (JSONException e) {
                // ignore
            }
        }

        @Override
        public void onConnectFailed(String deviceId, String reason) {
            // Connection failures use code 10003, with the manager's reason as errMsg.
            if (connectCallbackId != null) {
                sendFailCallback(connectCallbackId, reason, 10003);
                connectCallbackId = null;
            }
        }

        @Override
        public void onServicesDiscovered(String deviceId, List<BluetoothGattService> svcs, String error) {
            // The list is cached before the pending-request check, so a later
            // getBLEDeviceCharacteristics works even if no services request was waiting.
            services = svcs;
            if (servicesCallbackId != null) {
                // A non-null error fails with 10004, and svcs is only iterated when there is no
                // error.
                if (error != null) {
                    sendFailCallback(servicesCallbackId, error, 10004);
                } else {
                    try {
                        JSONArray serviceArray = new JSONArray();
                        for (BluetoothGattService s : svcs) {
                            JSONObject obj = new JSONObject();
                            obj.put("uuid", s.getUuid().toString());
                            obj.put("isPrimary", s.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY);
                            serviceArray.put(obj);
                        }
                        JSONObject result = new JSONObject();
                        result.put("services", serviceArray);
                        sendSuccessCallback(servicesCallbackId, result);
                    } catch (JSONException e) {
                        sendFailCallback(servicesCallbackId, e.getMessage(), 10008);
                    }
                }
                // Cleared after either reply, so a later discovery with no new request sends
                // nothing.
                servicesCallbackId = null;
            }
        }

        @Override
        public void onCharacteristicChanged(String deviceId, String serviceId,
                                            String characteristicId, byte[] value) {
            try {
                JSONObject ev = new JSONObject();
                ev.put("deviceId", deviceId);
                ev.put("serviceId", serviceId);
                ev.put("characteristicId", characteristicId);
                // Sent as hex. The page's _BELBEMEXEvent turns this "value" back into an
                // ArrayBuffer before listeners see it.
                ev.put("value", bytesToHexString(value));
                sendEvent("BLECharacteristicValueChange", ev);
            } catch (JSONException e) {
                // ignore
            }
        }

        // Intentionally empty. Characteristic queries are served from the services cached in
        // onServicesDiscovered.
        @Override
        public void onCharacteristicsDiscovered(String deviceId, String serviceId,
                                                List<BluetoothGattCharacteristic> characteristics, String error) {
            // 特征发现逻辑已在 handleGetCharacteristics 中通过 services 遍历完成
        }

        @Override
        public void onWriteSuccess(String deviceId, String serviceId, String characteristicId) {
            // Any write completion answers the single pending write request. The ids it reports
            // are not compared with the request.
            if (writeCallbackId != null) {
                sendSuccessCallback(writeCallbackId, new JSONObject());
                writeCallbackId = null;
            }
        }

        @Override
        public void onWriteError(String deviceId, String serviceId, String characteristicId, String error) {
            if (writeCallbackId != null) {
                // Write failures use 10008, with the manager's error text.
                sendFailCallback(writeCallbackId, error, 10008);
                writeCallbackId = null;
            }
        }

        @Override
        public void onNotifySet(String deviceId, String serviceId, String characteristicId, String error) {
            // Any non-null error fails the request. Otherwise the page receives an empty success
            // object.
            if (notifyCallbackId != null) {
                if (error != null) {
                    sendFailCallback(notifyCallbackId, error, 10008);
                } else {
                    sendSuccessCallback(notifyCallbackId, new JSONObject());
                }
                notifyCallbackId = null;
            }
        }

        @Override
        public void onScanStateChanged(boolean available) {
            // Adapter-state events are forwarded only while the adapter is open. "discovering" is
            // always reported as false.
            if (adapterOpened) {
                try {
                    JSONObject ev = new JSONObject();
                    ev.put("available", available);
                    ev.put("discovering", false);
                    sendEvent("BluetoothAdapterStateChange", ev);
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
    };

    // ===== 权限 =====

    public final String[] getBluetoothPermissions() {
        // From Android 12 (API 31) scanning and connecting need BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT. Earlier versions need ACCESS_FINE_LOCATION to see scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
            };
        }
        return new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    }

    public final boolean hasBluetoothPermissions() {
        // Every permission in the list must be granted, and the first missing one returns false.
        for (String perm : getBluetoothPermissions()) {
            if (ContextCompat.checkSelfPermission(this, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * onAccept must be non-null, and onReject may be null. The dialog is not cancelable, so one of
     * the two buttons always decides. It is posted to the UI thread because callers run on the
     * JavaScript bridge thread.
     */
    public final void showPermissionRationale(Runnable onAccept, Runnable onReject) {
        String title;
        String message;
        // The title and text explain Bluetooth permission on Android 12+, and location permission
        // before that, noting location is used only for scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            title = "蓝牙权限申请";
            message = "为搜索并连接您的蓝牙ETC设备以完成ETC申办/激活等操作，需要获取蓝牙权限。";
        } else {
            title = "位置权限申请";
            message = "为搜索并连接您的蓝牙ETC设备以完成ETC申办/激活等操作，需要获取位置权限。"
                    + "Android 12 以下系统规定扫描蓝牙设备须授予位置权限，我们仅用于扫描附近的蓝牙设备，不会采集或上传您的地理位置信息。";
        }
        runOnUiThread(() -> new AlertDialog.Builder(HCWebViewActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("同意", (dialog, which) -> onAccept.run())
                .setNegativeButton("取消", (dialog, which) -> {
                    if (onReject != null) onReject.run();
                })
                .setCancelable(false)
                .show());
    }

    /**
     * The OK button goes back in WebView history, or closes the activity when there is none. The
     * dialog is not cancelable, so dismissing it always takes that path.
     */
    public final void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> goBackOrFinish())
                .setCancelable(false)
                .show();
    }

    public final void setLoadingVisible(boolean visible) {
        // The spinner is created lazily on first use and placed centred over the content. Later
        // calls only toggle it between VISIBLE and GONE.
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER);
            addContentView(progressBar, params);
        }
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void cancelFileChooser() {
        if (filePathCallback != null) {
            // Null tells the WebView the chooser was cancelled. Clearing the field afterwards
            // keeps the callback from being answered twice.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public final boolean acceptsImageFiles(WebChromeClient.FileChooserParams params) {
        if (params == null) return true;
        String[] acceptTypes = params.getAcceptTypes();
        if (acceptTypes == null || acceptTypes.length == 0) return true;
        for (String type : acceptTypes) {
            if (type != null && (type.contains("image") || type.isEmpty() || type.equals("*/*"))) {
                return true;
            }
        }
        return false;
    }

    public final void showFileChooserDialog(WebChromeClient.FileChooserParams params) {
        // Non-image choosers skip the camera option and go straight to the album consent dialog.
        if (!acceptsImageFiles(params)) {
            showAlbumPermissionDialog();
            return;
        }
        String[] options = {"拍照", "从相册选择"};
        new AlertDialog.Builder(this)
                .setTitle("选择照片")
                .setItems(options, (dialog, which) -> {
                    // Index 0 is the camera option and index 1 the album. Cancelling the list with
                    // back or an outside tap answers the chooser with null.
                    if (which == 0) {
                        checkCameraPermissionAndLaunch();
                    } else {
                        showAlbumPermissionDialog();
                    }
                })
                .setOnCancelListener(dialog -> cancelFileChooser())
                .show();
    }

    public final void checkCameraPermissionAndLaunch() {
        // With camera permission already held, capture starts at once. Otherwise a consent dialog
        // requests it, and onRequestPermissionsResult continues under REQUEST_CAMERA_PERMISSION.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("为了拍摄照片用于申办ETC，需要获取您的相机权限。")
                    .setPositiveButton("同意", (dialog, which) ->
                            ActivityCompat.requestPermissions(this,
                                    new String[]{android.Manifest.permission.CAMERA},
                                    REQUEST_CAMERA_PERMISSION))
                    .setNegativeButton("取消", (dialog, which) -> cancelFileChooser())
                    .setCancelable(false)
                    .show();
        }
    }

    public final void showAlbumPermissionDialog() {
        // Only a consent prompt; no runtime permission is requested. Accepting opens the system
        // picker, and cancelling answers the chooser with null.
        new AlertDialog.Builder(this)
                .setTitle("相册权限申请")
                .setMessage("为了选择照片用于申办ETC，需要访问您的相册。")
                .setPositiveButton("同意", (dialog, which) -> launchAlbum())
                .setNegativeButton("取消", (dialog, which) -> cancelFileChooser())
                .setCancelable(false)
                .show();
    }

    public static final int REQUEST_CAMERA_PERMISSION = 1003;

    public final void launchAlbum() {
        // Clearing the camera Uri keeps onActivityResult from mistaking an empty album result for
        // a camera capture.
        cameraImageUri = null;
        Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
        String mimeType = "image/*";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0
                && fileChooserParams.getAcceptTypes()[0] != null
                && !fileChooserParams.getAcceptTypes()[0].isEmpty()) {
            mimeType = fileChooserParams.getAcceptTypes()[0];
        }
        albumIntent.setType(mimeType);
        try {
            // If the picker cannot be launched, the chooser is answered with null so the page is
            // not left waiting.
            startActivityForResult(Intent.createChooser(albumIntent, "从相册选择"), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            Log.e(LOG_TAG, "launchAlbum failed", e);
            cancelFileChooser();
        }
    }

    public final void launchCamera() {
        cameraImageUri = null;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File photoFile = createImageFile();
            // A null file cancels the chooser instead of launching the camera with no output
            // target.
            if (photoFile == null) {
                Log.e(LOG_TAG, "createImageFile returned null");
                cancelFileChooser();
                return;
            }
            // The camera app writes into this content Uri. The authority is the package name plus
            // ".hcfileprovider", and the write-grant flag lets the camera app write to it.
            cameraImageUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".hcfileprovider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, REQUEST_FILE_CHOOSER);
        } catch (android.content.ActivityNotFoundException e) {
            Log.e(LOG_TAG, "no camera app", e);
            cameraImageUri = null;
            cancelFileChooser();
            runOnUiThread(() -> Toast.makeText(this, "未检测到相机应用", Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            Log.e(LOG_TAG, "launchCamera failed", e);
            cameraImageUri = null;
            cancelFileChooser();
        }
    }

    public final File createImageFile() throws IOException {
        // The timestamp forms only the prefix. createTempFile adds a unique suffix, so two
        // captures in the same second get different files. A null directory makes it fall back to
        // the system temp directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", storageDir);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only while the WebView is still waiting on a chooser.
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // A Uri in the result intent (album) wins. Otherwise the camera's output file is
                // used, since the camera writes to EXTRA_OUTPUT. A cancel, or OK with neither,
                // answers null.
                if (data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                } else if (cameraImageUri != null) {
                    results = new Uri[]{cameraImageUri};
                }
            }
            // The callback is answered once, and both it and the camera Uri are reset for the next
            // chooser.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
            cameraImageUri = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // A denied or interrupted camera request cancels the chooser so the page is not left
            // waiting.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                cancelFileChooser();
            }
            return;
        }

        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Granted needs at least one result and all granted. An empty array from an
            // interrupted request counts as denied.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            Log.d(LOG_TAG, "onRequestPermissionsResult granted=" + granted);

            // The open request is resolved here. Permission is now granted, but Bluetooth must
            // also be switched on, otherwise the reply is "not available".
            if (pendingOpenCallbackId != null) {
                String cb = pendingOpenCallbackId;
                pendingOpenCallbackId = null;
                if (granted && bleManager.isBluetoothEnabled()) {
                    adapterOpened = true;
                    sendSuccessCallback(cb, new JSONObject());
                } else if (!granted) {
                    sendFailCallback(cb, "not authorized", 10001);
                } else {
                    sendFailCallback(cb, "not available", 10001);
                }
            }

            // A parked discovery is re-run through handleStartDiscovery, which checks
            // adapterOpened and permissions again. A parked open request and a parked discovery
            // request are both resolved by one result.
            if (pendingDiscoveryCallbackId != null) {
                String cb = pendingDiscoveryCallbackId;
                JSONObject opts = pendingDiscoveryOptions;
                pendingDiscoveryCallbackId = null;
                pendingDiscoveryOptions = null;
                if (granted) {
                    handleStartDiscovery(opts, cb);
                } else {
                    sendFailCallback(cb, "not authorized", 10001);
                }
            }
        }
    }

    // ===== 工具方法 =====

    public final void goBackOrFinish() {
        // Steps back in WebView history first, and closes the activity only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public static String bytesToHexString(byte[] bytes) {
        // null gives "". Otherwise two lowercase digits per byte; masking with 0xff maps (byte)-1
        // to 255, so it prints "ff".
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.isEmpty()) return new byte[0];
        // Spaces are removed first, then digit pairs are read. "0A FF" becomes "0AFF", then {0x0A,
        // (byte)0xFF}. null or "" gives an empty array.
        hex = hex.replace(" ", "");
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    // ===== 加载 HCSDK 登录后的最终业务 URL =====

    public final void loginAndLoadPage(String mobile, String channel) {
        // The spinner shows while login is in progress and is hidden as soon as the callback runs,
        // success or not.
        setLoadingVisible(true);
        HCAuthService.login(mobile, channel, (token, error) -> {
            setLoadingVisible(false);
            // A null or empty token counts as failure, and the alert shows the error text or a
            // generic unknown-error message.
            if (token == null || token.isEmpty()) {
                showAlert("登录失败：" + (error == null ? "未知错误" : error));
                return;
            }
            try {
                // The URL is the base URL plus a fixed page path, with the token and channel
                // URL-encoded as UTF-8 query values.
                String finalUrl = HCSDKConfig.getInstance().getBaseUrl()
                        + "/mobile/pages/etc/index"
                        + "?token=" + java.net.URLEncoder.encode(token, "UTF-8")
                        + "&orderChannel=" + java.net.URLEncoder.encode(channel, "UTF-8");
                // The log line omits the URL, so the token does not appear in logcat.
                Log.d(LOG_TAG, "loading final url");
                NBSWebLoadInstrument.loadUrl(webView, finalUrl);

            } catch (Exception e) {
                // Any failure while building or loading the URL is shown in an alert, whose OK
                // button leaves the page.
                showAlert("加载失败：" + e.getMessage());
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch and key events are reported to NBS instrumentation first, then handled normally.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the superclass call with NBS begin and end hooks;
        // onStop reports before the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
