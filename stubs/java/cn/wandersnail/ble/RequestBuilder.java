// Stand-in for easyble-x (cn.wandersnail.ble.RequestBuilder): collects a request's settings and
// its callback; build() makes the Request.
package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.MtuChangeCallback;
import cn.wandersnail.ble.callback.WriteCharacteristicCallback;

public class RequestBuilder {
    final int type;
    UUID service;
    UUID characteristic;
    byte[] value;
    boolean enable;
    int mtu;
    WriteOptions writeOptions;
    Object callback;

    RequestBuilder(int type) {
        this.type = type;
    }

    public RequestBuilder setMtuChangeCallback(MtuChangeCallback callback) {
        this.callback = callback;
        return this;
    }

    public RequestBuilder setWriteCharacteristicCallback(WriteCharacteristicCallback callback) {
        this.callback = callback;
        return this;
    }

    public RequestBuilder setWriteOptions(WriteOptions writeOptions) {
        this.writeOptions = writeOptions;
        return this;
    }

    public Request build() {
        return new Request(this);
    }
}
