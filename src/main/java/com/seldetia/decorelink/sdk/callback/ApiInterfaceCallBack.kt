package com.seldetia.decorelink.sdk.callback

/**
 * C 库结果回调到 SDK 内部（DLEngineImp）
 */
interface ApiInterfaceCallBack {
    fun call(result: DLResult)
}
