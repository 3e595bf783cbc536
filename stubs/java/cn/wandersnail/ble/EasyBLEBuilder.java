// Stand-in for easyble-x (cn.wandersnail.ble): builds the one EasyBLE instance. The callers use the
// library's minified names: e = ScanConfiguration, i = ScannerType, h = call only observer methods
// marked @Observe, c = observer thread, a() = build.
package cn.wandersnail.ble;

import cn.wandersnail.commons.poster.ThreadMode;

public class EasyBLEBuilder {
    public ScanConfiguration e;
    public ScannerType i = ScannerType.LE;
    public boolean h;
    public ThreadMode c = ThreadMode.MAIN;

    /** Like the library, there is one instance at a time: destroy the old one before building. */
    public EasyBLE a() {
        synchronized (EasyBLE.class) {
            if (EasyBLE.instance != null) {
                throw new IllegalStateException("EasyBLE instance already exists. It can only be instantiated once.");
            }
            EasyBLE.instance = new EasyBLE(this);
            return EasyBLE.instance;
        }
    }
}
