// Stand-in for easyble-x (cn.wandersnail.ble): scan settings. acceptSysConnectedDevice = also report
// devices the system has connected, onlyAcceptBleDevice = report only LE devices,
// setScanPeriodMillis(ms) = how long a scan runs.
package cn.wandersnail.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public class ScanConfiguration {
    public ScanSettings scanSettings;
    public boolean acceptSysConnectedDevice;
    public boolean onlyAcceptBleDevice;
    public List<ScanFilter> filters;
    int scanPeriodMillis = 10000;

    public ScanConfiguration setScanPeriodMillis(int scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        return this;
    }
}
