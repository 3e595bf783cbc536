package com.seldetia.decorelink.net

/**
 * 网络请求结果：onSuccess 带 HTTP 状态码和应答数据，onField 为请求失败
 */
interface DLNetCallBack {
    fun onSuccess(i: Int, bs: ByteArray?)

    fun onField(i: Int, e: Exception?)
}
