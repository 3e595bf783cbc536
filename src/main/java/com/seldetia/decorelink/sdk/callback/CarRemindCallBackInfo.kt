package com.seldetia.decorelink.sdk.callback

//车钥匙使用相关提示
//cmd 值
//0x01 匹配
//0x02 认证
//0x03 车辆使用
//0x04 modify
//code 值
//低8位为原因对应的枚举值
//高8为cmd值

class CarRemindCallBackInfo(
    type: Int,
    flag: Int,
    code: Int,
    var cmd: Int,  //对应的cmd
    var reason: Int,  //提示原因
    message: String
) :
    DLResult(type, flag, code, message)
