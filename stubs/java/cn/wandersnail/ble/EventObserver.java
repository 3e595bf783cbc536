// Stand-in for easyble-x (cn.wandersnail.ble): receives a connection's events on the main thread.
package cn.wandersnail.ble;

public interface EventObserver {
    /** The device's connection changed state; read it with device.getConnectionState(). */
    default void onConnectionStateChanged(Device device) {
    }
}
