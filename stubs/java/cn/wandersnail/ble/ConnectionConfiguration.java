// Stand-in for easyble-x (cn.wandersnail.ble): connection settings. isAutoReconnect = reconnect after
// an unexpected disconnect, transport = transport passed to connectGatt (2 = LE).
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

public class ConnectionConfiguration {
    public boolean isAutoReconnect = true;
    public int transport = BluetoothDevice.TRANSPORT_LE;
    int connectTimeoutMillis = 10000;
    int requestTimeoutMillis = 3000;
    int discoverServicesDelayMillis = 600;

    public ConnectionConfiguration setConnectTimeoutMillis(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        return this;
    }

    public ConnectionConfiguration setRequestTimeoutMillis(int requestTimeoutMillis) {
        this.requestTimeoutMillis = requestTimeoutMillis;
        return this;
    }
}
