// Stand-in for easyble-x (cn.wandersnail.ble.Request): one GATT request (enable/disable a
// notification, change the MTU, write a characteristic), run by a Connection.
package cn.wandersnail.ble;

import java.util.UUID;

public class Request {
    static final int TYPE_NOTIFY = 1;
    static final int TYPE_CHANGE_MTU = 2;
    static final int TYPE_WRITE = 3;

    final int type;
    final UUID service;
    final UUID characteristic;
    final byte[] value;
    final boolean enable;
    final int mtu;
    final WriteOptions writeOptions;
    final Object callback;

    Request(RequestBuilder b) {
        type = b.type;
        service = b.service;
        characteristic = b.characteristic;
        value = b.value;
        enable = b.enable;
        mtu = b.mtu;
        writeOptions = b.writeOptions;
        callback = b.callback;
    }

    public void execute(Connection connection) {
        connection.execute(this);
    }
}
