// Stand-in for easyble-x (cn.wandersnail.ble): a remote device, wrapping an
// android.bluetooth.BluetoothDevice, with the state of its connection.
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

public class Device {
    private final BluetoothDevice originDevice;
    private String name;
    private int rssi;
    ConnectionState connectionState = ConnectionState.DISCONNECTED;

    public Device(BluetoothDevice originDevice) {
        this.originDevice = originDevice;
        try {
            name = originDevice.getName();
        } catch (SecurityException e) {
            name = null;
        }
    }

    public BluetoothDevice getOriginDevice() {
        return originDevice;
    }

    public String getAddress() {
        return originDevice.getAddress();
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    void setScanData(String name, int rssi) {
        if (name != null) this.name = name;
        this.rssi = rssi;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
