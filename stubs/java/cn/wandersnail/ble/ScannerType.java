// Stand-in for easyble-x (cn.wandersnail.ble): which scanner EasyBLE uses; LE is the
// android.bluetooth.le.BluetoothLeScanner.
package cn.wandersnail.ble;

public enum ScannerType {
    LE
}
