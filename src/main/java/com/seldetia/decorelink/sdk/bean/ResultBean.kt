/*
 * Holds one result; the raw type is not kept, only the CmdType that CmdType.of gives for it at
 * construction.
 */
package com.seldetia.decorelink.sdk.bean

import com.seldetia.decorelink.sdk.callback.enmu.CmdType

/**
 * C 库回调的一次结果：业务类型、结果标志、错误码、消息和数据
 */
class ResultBean(
    type: Int,
    val result_flag: Int,
    val code: Int,
    val msg: String?,
    val value: ByteArray
) {
    val type_2: CmdType = CmdType.of(type)
}
