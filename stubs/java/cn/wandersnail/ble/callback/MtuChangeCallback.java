// Stand-in for easyble-x (cn.wandersnail.ble.callback): result of a change-MTU request.
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface MtuChangeCallback extends RequestFailedCallback {
    void onMtuChanged(Request request, int mtu);
}
