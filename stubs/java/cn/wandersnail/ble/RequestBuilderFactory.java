// Stand-in for easyble-x (cn.wandersnail.ble.RequestBuilderFactory): makes the builders of the
// requests the code sends.
package cn.wandersnail.ble;

import java.util.UUID;

public class RequestBuilderFactory {
    public RequestBuilder getNotifyBuilder(UUID service, UUID characteristic, boolean enable) {
        RequestBuilder b = new RequestBuilder(Request.TYPE_NOTIFY);
        b.service = service;
        b.characteristic = characteristic;
        b.enable = enable;
        return b;
    }

    public RequestBuilder getChangeMtuBuilder(int mtu) {
        RequestBuilder b = new RequestBuilder(Request.TYPE_CHANGE_MTU);
        b.mtu = Math.max(23, Math.min(517, mtu));
        return b;
    }

    public RequestBuilder getWriteBuilder(UUID service, UUID characteristic, byte[] value) {
        RequestBuilder b = new RequestBuilder(Request.TYPE_WRITE);
        b.service = service;
        b.characteristic = characteristic;
        b.value = value;
        return b;
    }
}
