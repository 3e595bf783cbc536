// Stand-in for easyble-x (cn.wandersnail.ble): the states a Connection reports to its observer.
// CONNECTING lasts from connectGatt until the services are discovered.
package cn.wandersnail.ble;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    SCANNING_FOR_RECONNECTION,
    SERVICE_DISCOVERED,
    RELEASED
}
