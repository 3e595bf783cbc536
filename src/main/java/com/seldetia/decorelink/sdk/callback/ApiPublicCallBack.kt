/*
 * Vehicle-side notifications pushed to the app; each method has an empty default body, so
 * implementers override only the ones they need.
 */
package com.seldetia.decorelink.sdk.callback

interface ApiPublicCallBack {
    //车辆控制状态通知，
    fun bleVehicleControlStateNotify(result: DLResult) {}

    //车辆信息，
    fun bleVehicleState(result: VehicleStateCallBackInfo) {}

    //蓝牙断开时唤醒一定时间的可用次数
    fun whiteListOffLineBreathAvailableTimes(result: DLResult) {}

    //车控相关提示信息
    fun bleRemindMsg(carRemind: CarRemindCallBackInfo) {}

}
