// Stand-in for easyble-x (cn.wandersnail.ble): builds the one EasyBLE instance.
// isObserveAnnotationRequired = call only observer methods marked @Observe,
// methodDefaultThreadMode = observer thread.
package cn.wandersnail.ble;

import cn.wandersnail.commons.poster.ThreadMode;

public class EasyBLEBuilder {
    public ScanConfiguration scanConfiguration;
    public ScannerType scannerType = ScannerType.LE;
    public boolean isObserveAnnotationRequired;
    public ThreadMode methodDefaultThreadMode = ThreadMode.MAIN;

    /** Like the library, there is one instance at a time: destroy the old one before building. */
    public EasyBLE build() {
        synchronized (EasyBLE.class) {
            if (EasyBLE.instance != null) {
                throw new IllegalStateException("EasyBLE instance already exists. It can only be instantiated once.");
            }
            EasyBLE.instance = new EasyBLE(this);
            return EasyBLE.instance;
        }
    }
}
