// Stand-in for easyble-x (cn.wandersnail.ble): connection settings. The callers use the library's
// minified names: c(ms) = connect timeout, h(ms) = request timeout, f = reconnect after an
// unexpected disconnect, j = transport passed to connectGatt (2 = LE).
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

public class ConnectionConfiguration {
    public boolean f = true;
    public int j = BluetoothDevice.TRANSPORT_LE;
    int connectTimeoutMillis = 10000;
    int requestTimeoutMillis = 3000;
    int discoverServicesDelayMillis = 600;

    public ConnectionConfiguration c(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        return this;
    }

    public ConnectionConfiguration h(int requestTimeoutMillis) {
        this.requestTimeoutMillis = requestTimeoutMillis;
        return this;
    }
}
