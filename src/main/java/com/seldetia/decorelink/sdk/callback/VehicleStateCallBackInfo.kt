package com.seldetia.decorelink.sdk.callback

//车辆信息
class VehicleStateCallBackInfo(type: Int, flag: Int, code: Int, message: String, var status: ByteArray) : DLResult(type, flag,  code,message)
