// Stand-in for easyble-x (cn.wandersnail.ble.callback): hears a scan started with
// EasyBLE.startScanning(), on the main thread.
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Device;

public interface ScanListener {
    int ERROR_LACK_SCAN_PERMISSION = 0;
    int ERROR_SCAN_FAILED = 2;

    void onScanStart();

    void onScanStop();

    void onScanResult(Device device, boolean isConnectedBySys);

    void onScanError(int errorCode, String errorMsg);
}
