/*
 * Maps one-byte network command codes to server path suffixes, which NetMainImap appends to its
 * middle path to choose a request URL. Each constant pairs an unsigned code with a path, and
 * netPath finds a byte's path by scanning every constant in declaration order.
 */
package com.seldetia.decorelink.net

/**
 * Codes are compared as unsigned values 0..255, and netPath returns the first match, so each code
 * has to be unique for its path to be reachable.
 */
enum class RequestPathType (val value: Int, val path: String) {

    // 注册请求
    NET_CMD_REG(0x11, "/app/register"),
    // 登录请求(RTC)
    NET_CMD_LOGIN(0x13, "/app/login"),
    // 开汽车(MacAddress)
    NET_CMD_KEY_OPEN(0x14, "/app/openKey"),
    // RTC
    NET_CMD_RTC_SIGN(0x17, "/app/signRTC"),
    // 执行钥匙共享
    NET_CMD_KEY_SHARED(0x50, "/app/shareKey"),
    // 执行删除钥匙
    NET_CMD_KEY_REVOKE(0x70, "/app/cancelKey"),
    // 钥匙权限更新
    NET_CMD_KEY_UPDATE(0x75, "/app/refreshKey"),
    // 日志上传
    NET_CMD_LOG_UPLOAD(0x19, "/app/"),
    // 请求服务器端的椭圆曲线公钥
    NET_CMD_REQ_SVR_ECC_PUBLIC(0x80, "/app/keyExchange"),
    // 发送车上椭圆曲线公钥、蓝牙地址
    NET_CMD_SEND_VEHICLE_PUBLIC_AND_BLENO(0x81, "/app/getTalkKey"),
    // 发送SActive实参、条件据
    NET_CMD_SEND_S_ACTIVITE_AND_CONDITION(0x82, "/app/getks"),
    // 发送激活标志上传
    NET_CMD_SEND_ACTIVITE_FLAG_UPLOAD(0x83, "/app/activeVehicleDevice"),


    // 发送AFTERMARKET的SActive实参、条件据
    NET_CMD_SEND_S_ACTIVITE_AND_CONDITION_AFTERMARKET(0x84, "/app/getksByAftermarket"),
    // 发送AFTERMARKET的激活标志上传
    NET_CMD_SEND_ACTIVITE_FLAG_UPLOAD_AFTERMARKET(0x85, "/app/activeVehicleDeviceByAftermarket"),


    // 个人信息上传
    NET_CMD_PERSONAL_INFO_UPLOAD(0x90, "/app/setPersonalData"),
    // 手机钱包钥匙日志上传
    NET_CMD_KEY_LOG_UPLOAD(0x91, "/app/uploadKeyLog"),
    // 自校准数据获取 （判断当前车机的车钥匙自校准数据是否存在）
    NET_CMD_CALIBRATION_DATA_IS_EXIST(0x92, "/app/calibrationDataIsExist"),
    // 自校准数据上传 下载 （车机的车钥匙自校准数据上传或者从服务器端更新回来）
    NET_CMD_SELF_CALIBRATION_LEVEL(0x93, "/app/getUserSelCalib"),


    // PM一键配车配置获取 （从服务器端获取到PM的一键配车的配置更新到车机端）
    NET_CMD_PMAUTH_CONFIG_UPDATE(0x94, "/app/getQuickConnectData"),
    // PM 更改配置的上传 （车机的车钥匙更改配置后对应的更新数据上传到服务器端）
    NET_CMD_PMAUTH_CONFIG_SET(0x95, "/app/setQuickConnectData"),

    // 车机车钥匙与Aftermarket 同步 （车机同步车钥匙数据同步aftermarket生成对应的车钥匙数据）
    NET_CMD_SYNC_KEY_OTHER_PLATFORM(0x96, "/app/isAlreadyHaveKey"),

    // PM一键配车钥匙日志上传
    NET_CMD_QUICK_CONNECT_KEY_LOG_UPLOAD(0x97, "/app/uploadQuickConnectKeyLog");



    companion object {
        fun netPath(b: Byte): String? {
            // The mask is needed because Byte is signed: 0x80 arrives as -128, which never equals
            // 0x80, while -128 and 0xFF gives 128 and finds NET_CMD_REQ_SVR_ECC_PUBLIC.
            val code = b.toInt() and 0xFF
            for (type in values()) {
                if (code == type.value) {
                    return type.path
                }
            }
            // An unknown code yields null, which getFunction turns into a caught exception and an
            // empty path.
            return null
        }
    }
}
