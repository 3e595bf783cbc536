// Stand-in for the native library libDecoreLink.so behind com.seldetia.decorelink.sdk.jni.JniLoader (the
// WEICHEN key engine: key records, pairing, the car protocol and its server messages all live inside it and
// cannot be had). Robolectric runs JniLoader instrumented (robolectric.properties: instrumentedPackages), so
// its System.loadLibrary is a no-op and its native methods land here; JniLoader itself stays as it is.
// The engine is not rebuilt: initialising the device environment reports that it is not available, so the
// SDK stays uninitialised and every key operation ends the way the app handles "SDK初始化失败".
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.seldetia.decorelink.sdk.jni.JniLoader", isInAndroidSdk = false)
public class ShadowDecoreLink {

    /** ApiInitDeviceEnv's result when the device environment cannot be set up (0 would be success). */
    public static final int NOT_AVAILABLE = -1;

    @Implementation
    protected int ApiInitDeviceEnv(String path, String productId, String userToken, String bleName) {
        return NOT_AVAILABLE;
    }

    @Implementation
    protected float getSoFileVersion() {
        return 0f;
    }
}
