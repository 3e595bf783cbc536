// Stand-in for easyble-x (cn.wandersnail.ble): scan settings. The callers use the library's minified
// names: c = ScanSettings, f = ScanFilters, b = also report devices the system has connected,
// d = report only LE devices, o(ms) = how long a scan runs.
package cn.wandersnail.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public class ScanConfiguration {
    public ScanSettings c;
    public boolean b;
    public boolean d;
    public List<ScanFilter> f;
    int scanPeriodMillis = 10000;

    public ScanConfiguration o(int scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        return this;
    }
}
