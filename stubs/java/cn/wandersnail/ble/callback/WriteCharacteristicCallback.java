// Stand-in for easyble-x (cn.wandersnail.ble.callback): every packet of a write was sent.
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface WriteCharacteristicCallback extends RequestFailedCallback {
    void onCharacteristicWrite(Request request, byte[] value);
}
