// Stand-in for JPush for Android (cn.jpush): the service base the app's JPushService extends.
// The push service is not rebuilt: it runs and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
