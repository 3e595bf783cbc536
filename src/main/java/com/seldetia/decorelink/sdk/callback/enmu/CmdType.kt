/*
 * Maps the numeric command codes carried in results to named commands; of() turns a raw code into
 * an entry, and any code with no matching entry falls back to ERROR.
 */
package com.seldetia.decorelink.sdk.callback.enmu

enum class CmdType constructor(val type: Int) {
    OPEN_BROADCOAST(0x01),                      //开关广播
    USER_REGISTER(0x02),                        //用户注册
    USER_LOGIN(0x03),                           //用户登录
    PEPS_KEY_OPEN(0x04),                        //使用钥匙打开
    PEPS_KEY_SYNC(0x05),                        //同步钥匙信息
    PEPS_KEY_REVOKE(0x06),                      //撤销钥匙权限
    CONTROL_CAR(0x07),                          //控制车辆，开
    PERSIONAL_INFO_SET(0x08),                   //个人信息设置
    PEPS_DEVICE_ACTIVITE(0x09),                 //激活
    /**
     * Value 0x10 is sixteen and sits out of numeric order here; entries are found by value, so
     * declaration order does not affect lookup.
     */
    CMD_USER_TOKEN_INVAILD(0x10),               //userToken失效提示
    OPERATION_LOG_UPDATE(0x0A),                 //单次使用日志上传
    RTC_ASYNC(0x0B),                            //rtc时间同步通知
    CMD_BLE_DISCONNECT(0x0D),                   //通知蓝牙即将断开
    CMD_SELF_CALIB_POINT_RESULT(0x0E),          //自学习结果返回
    CMD_SELF_CALIB_END(0x0F),                   //自学习结果接收通知
    VEHICLE_CONTROL_STATE(0x1B),                //车控上报数据
    PEPS_KEY_SHARE(0x11),                       //共享钥匙
    CMD_CALIBRATION_RECV(0x1C),                 //查询当前自学校等级以及自学习状态查询结果
    VEHICLE_REMIND(0x1D),                       //车控原因回调提示
    VEHICLE_STATE(0x1E),                        //车辆信息
    CALIBRATION_DATA_IS_EXIST(0x1F),            //查询校准区是否有写入数据
    OFFLINE_AVAILABLE_TIME(0x21),               //离线唤醒可用次数
    CMD_CALIBRATION_CONFIG(0x22),               //调试模式
    CMD_CALIBRATION_HANDLE(0x23),               //校准
    CMD_SELF_CALIB_LEVEL(0x24),                 //校准等级
    CMD_PMAUTH_CONFIG(0x25),                    //PM区域配置
    CMD_SYNC_KEY_OTHER_PLATFORM(0x26),          //第三方平台钥匙区分
    CMD_PROTOCAL_VERSION_PASS(0x27),            //协议版本号传递
    CMD_CALIBRATION_WRITE(0x28),                //写校准区
    CMD_CALIBRATION_READ(0x29),                 //读校准区
    CMD_CHARACTERISTICS_WRITE(0x2b),            //特征回调
    CMD_CHARACTERISTICS_READ(0x2c),             //特征回调
    CMD_BATTERY_NOTIFY(0x2a),                   //电池信息状态回调
    /**
     * Negative codes never overlap the positive ones, so of() can still tell every entry apart.
     */
    NOW_KR_DATA_SELECT(-21),                    //当前Kr查询
    SET_ACCOUNT(-22),                           //设置账号

    UNKOWN_TYPE(-2),
    //客户端自定义
    ERROR(-1);//回调错误码

    companion object {
        /**
         * Scans every entry and returns the first whose value matches; no match gives ERROR, not
         * UNKOWN_TYPE. For example of(0x1D) gives VEHICLE_REMIND, while of(0x0C) gives ERROR
         * because no entry holds 0x0C.
         */
        fun of(type: Int): CmdType {
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return ERROR
        }
    }
}
