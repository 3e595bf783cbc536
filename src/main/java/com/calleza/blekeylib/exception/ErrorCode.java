/*
 * Holds the library's numeric error codes, each paired with a *_DESCRIBE string that carries a
 * Chinese description of the condition. The leading digits group the codes: 10xxxxxx for SDK setup
 * and Bluetooth availability, 11xxxxxx for bad parameters, 12xxxxxx for scanning, connection,
 * authentication and permission failures, and 13xxxxxx for network requests. Callers read the
 * public static constants directly, and the only instance member is a getter for the one private
 * code.
 */
package com.calleza.blekeylib.exception;

/**
 * The class cannot be instantiated from outside, and INSTANCE is its single object, which is
 * needed only to call the instance getter at the end.
 */
public final class ErrorCode {
    private ErrorCode() {
    }

    public static final ErrorCode INSTANCE = new ErrorCode();


    /**
     * The 10xxxxxx codes report that the SDK, Bluetooth or the Bluetooth vendor configuration is
     * not ready.
     */
    public static final int SDK_NOT_INIT = 10000000;
    public static final String SDK_NOT_INIT_DESCRIBE = "SDK未初始化";
    public static final int BLE_NOT_OPEN = 10000001;
    public static final String BLE_NOT_OPEN_DESCRIBE = "蓝牙不能用";
    public static final int BLE_LICENSE_ERROR = 10000002;
    public static final String BLE_LICENSE_ERROR_DESCRIBE = "蓝牙厂商配置未初始化";


    /**
     * The 11xxxxxx codes report rejected input: null or empty, out of range, or badly formatted.
     */
    public static final int INVALID_PARAM = 11000001;
    public static final String INVALID_PARAM_DESCRIBE = "参数为空或为null";
    public static final int INVALID_LENGTH_PARAM = 11000002;
    public static final String INVALID_LENGTH_PARAM_DESCRIBE = "参数不在范围内";
    public static final int INVALID_FOTMAT_ERROR = 11000003;
    public static final String INVALID_FOTMAT_ERROR_DESCRIBE = "格式错误";


    /**
     * The 12xxxxxx codes in this group run without gaps from 12000017 to 12000033, each one above
     * the previous.
     */
    public static final int SCAN_ERROR = 12000017; // 蓝牙设备没有搜索到
    public static final String SCAN_ERROR_DESCRIBE = "蓝牙设备未找到";
    public static final int BLE_CONNECT_TIMEOUT = 12000018;
    public static final String BLE_CONNECT_TIMEOUT_DESCRIBE = "蓝牙连接超时";
    public static final int BLE_MTU_ERROR = 12000019;
    public static final String BLE_MTU_ERROR_DESCRIBE = "MTU设置失败";
    public static final int BLE_COMMUNICATION_TIMEOUT = 12000020;
    public static final String BLE_COMMUNICATION_TIMEOUT_DESCRIBE = "蓝牙通信超时";
    public static final int AUTH_ERROR = 12000021;
    public static final String AUTH_ERROR_DESCRIBE = "认证失败";
    /**
     * The descriptions name the listener types ResponseDataCallBack and ConnectVehicleCallBack
     * rather than the words used in these constant names.
     */
    public static final int NOT_CONTROLRESULTCALLBACK = 12000022;
    public static final String NOT_CONTROLRESULTCALLBACK_DESCRIBE = "ResponseDataCallBack监听为空";
    public static final int NOT_BLEAUTHCALLBACK = 12000023;
    public static final String NOT_BLEAUTHCALLBACK_DESCRIBE = "ConnectVehicleCallBack监听为空";
    public static final int MAXMTU_ERROR = 12000024;
    public static final String MAXMTU_ERROR_DESCRIBE = "数据超过最大MTU长度";
    public static final int NOT_MOBILEID = 12000025;
    public static final String NOT_MOBILEID_DESCRIBE = "本地mobileId和dk中的mobileId不一致";
    public static final int CONNECT_ERROR = 12000026;
    public static final String CONNECT_ERROR_DESCRIBE = "蓝牙连接失败";
    public static final int DATABASE_ERROR = 12000027;
    public static final String DATABASE_ERROR_DESCRIBE = "数据库为空";
    public static final int KEEPLIVESERVICE_ERROR = 12000028;
    public static final String KEEPLIVESERVICE_ERROR_DESCRIBE = "蓝牙保活服务未打开";
    /**
     * The int and its description are named differently here: ERROR_LACK_LOCATION_ERROR pairs with
     * ERROR_LACK_LOCATION_DESCRIBE.
     */
    public static final int ERROR_LACK_LOCATION_ERROR = 12000029; // 缺少定位权限
    public static final String ERROR_LACK_LOCATION_DESCRIBE = "缺少定位权限(Manifest.permission.ACCESS_COARSE_LOCATION 或者 Manifest.permission.ACCESS_FINE_LOCATION)";
    public static final int ERROR_LOCATION_SERVICE_CLOSED = 12000030; // 系统位置服务未开启
    public static final String ERROR_LOCATION_SERVICE_CLOSED_DESCRIBE = "系统位置服务未开启";
    public static final int ERROR_SCAN_FAILED = 12000031; // 搜索错误
    public static final String ERROR_SCAN_FAILED_DESCRIBE = "搜索错误";
    public static final int ERROR_LACK_SCAN_PERMISSION = 12000032; // 缺少搜索权限
    public static final String ERROR_LACK_SCAN_PERMISSION_DESCRIBE = "缺少搜索权限 (Manifest.permission.BLUETOOTH_SCAN)";
    public static final int ERROR_BLE_WAKEUP_ERROR = 12000033; // 蓝牙唤醒失败
    public static final String ERROR_BLE_WAKEUP_ERROR_DESCRIBE = "蓝牙唤醒失败";





    /**
     * The 13xxxxxx codes cover network requests. 13000001 is CONN_NOT_NETWORK, which is declared
     * at the end of the class, and 13000010 is NETWORK_TIMEOUT.
     */
    public static final int PARAMETER_NULL = 13000002; //网络请求参数不正确
    public static final String PARAMETER_NULL_DESCRIBE = "网络请求参数不正确";
    public static final int MESSAGE_PARSING_ERR = 13000003; // 报文解析错误
    public static final String MESSAGE_PARSING_ERR_DESCRIBE = "报文解析错误";
    public static final int DOMAINNAME_ERR = 13000004; // 域名错误
    public static final String DOMAINNAME_ERR_DESCRIBE = "域名错误";
    public static final int MASTER_KEY_ERR = 13000005; // 主密钥不存在
    public static final String MASTER_KEY_ERR_DESCRIBE = "主密钥不存在";
    public static final int NET_VERIFY_SIGN_ERROR = 13000006;
    public static final String NET_VERIFY_SIGN_ERROR_DESCRIBE = "网络验签不通过";
    public static final int PLATFORM_NOT_SIGN_PASS_ERR = 13000007; // 平台返回签名值验签不通过;
    public static final String PLATFORM_NOT_SIGN_PASS_ERR_DESCRIBE = "平台返回签名值验签不通过";
    public static final int NETWORK_DATA_FORMAT_ERROR = 13000008;
    public static final String NETWORK_DATA_FORMAT_ERROR_DESCRIBE = "网络数据格式不正确";
    public static final int NETWORK_IO_ERROR = 13000009;
    /**
     * This is the description for NETWORK_IO_ERROR, and its name leaves out the _ERROR part.
     */
    public static final String NETWORK_IO_DESCRIBE = "IO错误";
    /**
     * The code is private, so callers reach it only through getNOT_FOUND_ID_KEY, while its
     * description is public. Its value 12000010 lies in the 12xxxxxx range even though it is
     * declared among the network codes.
     */
    private static final int NOT_FOUND_ID_KEY = 12000010; // 身份密钥不存在
    public static final String NOT_FOUND_ID_KEY_DESCRIBE = "身份密钥不存在";

    public static final int NETWORK_TIMEOUT = 13000010; //网络超时
    public static final String NETWORK_TIMEOUT_DESCRIBE = "网络超时";

    public static final int CONN_NOT_NETWORK = 13000001;
    public static final String CONN_NOT_NETWORK_DESCRIBE = "网络错误";

    /**
     * This instance accessor is called as ErrorCode.INSTANCE.getNOT_FOUND_ID_KEY() and returns
     * 12000010.
     */
    public final int getNOT_FOUND_ID_KEY() {
        return NOT_FOUND_ID_KEY;
    }
}
