// Stand-in for easyble-x (cn.wandersnail.ble.callback): a notification was switched on or off.
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface NotificationChangeCallback extends RequestFailedCallback {
    void onNotificationChanged(Request request, boolean isEnabled);
}
