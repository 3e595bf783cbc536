/*
 * The type code tells how to read data; a timeout carries no data.
 */
package com.calleza.blekeylib.callback.instruct;

/**
 * 车端应答监听：type 1 控车结果，2 透传数据；超时回调 ResponseTimeOut
 */
public interface ResponseDataCallBack {
    void ResponseData(int type, byte[] data);

    void ResponseTimeOut();
}
