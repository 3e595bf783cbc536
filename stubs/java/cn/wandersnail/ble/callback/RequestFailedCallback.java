// Stand-in for easyble-x (cn.wandersnail.ble.callback): a request failed; failType is one of
// Connection.REQUEST_FAIL_TYPE_*, gattStatus the GATT status when there was one.
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface RequestFailedCallback {
    void onRequestFailed(Request request, int failType, int gattStatus, Object value);
}
