/*
 * Collects string key names as constants in the nested interface SP; interface fields are
 * implicitly public static final, so they are compile-time constants inlined into callers.
 * Changing a value changes the lookup key itself, not just a label, so anything already keyed by
 * the old string will no longer be found under the new one.
 */
package com.calleza.basealgorithm.util;

public interface Constant {

    interface SP {
        String SP_READUUID = "readuuid";
        String SP_WRITEUUID = "writeuuid";
        String SP_SERVICEUUID = "serviceuuid";

        /**
         * The maximum MTU length has its own key, separate from SP_VALIDMTULENGTH below.
         */
        String SP_MAXMTULENGTH = "maxmtulength";
        String SP_BEACONFILTER = "beaconfilter";
        String SP_RSSIDISTANCE = "rssidistance";

        String SP_NOTIFICATIONTITLE = "NotificationTitle";
        String SP_NOTIFICATIONCONTEXT = "NotificationContext";
        String SP_NOTIFICATIONPIC = "NotificationPic";

        String SP_sm2_privatekey = "sm2_privatekey";
        String SP_COMMUNICATION_KEY = "communicationkey";

        // 标识授权验证是否成功
        String SP_AUTHVERIFYSUCCESS = "AuthVerifySuccess";
        // 标识控制状态
        String SP_IS_CONTROL_PROCESS = "ControlProcess";
        // 标识授权验证状态
        String SP_IS_AUTHPROCESS = "AuthProcess";


        // 证书信任库名称
        String SP_CERTRUSTSTORE = "certruststore";
        // 证书客户端名称
        String SP_CERCLIENT = "cerclient";
        // 证书客户端访问密码
        String SP_CERCLIENT_PWD = "cerclientpwd";
        // 域名
        String SP_DOMAINNAME = "domainname";
        // 设置终端
        String SP_MOBILEID = "mobileid";

        // 秘钥key
        String SP_AUTH_KEY = "auth_key";

        // 密钥空间用户
        String SP_USERID = "userId";


        // 密钥空间用户mkey
        String SP_USERMKEY = "userMkey";
        String SP_NET_REQUEST_RAND = "net_request_rand";


        // 令牌管理自增-dkId
        String SP_DKId = "dkid";
        /**
         * Kept beside the dkid key above.
         */
        String SP_USER_DK = "userdk";
        String SP_TOKEN = "token";


        // 标定相关
        String SP_DEMARCATE = "demarcate";
        // 标定字节流crc校验
        String SP_DEMARCATE_CRC = "demarcate_crc";

        String SP_VIN = "vin";

        String SP_WAKEUP = "wakepu";

        // 有效mtulength
        String SP_VALIDMTULENGTH = "ValidMTULength";

        // https的key和value
        String SP_HTTPS_KEY = "https_key";
        /**
         * Paired with SP_HTTPS_KEY above as one key and value entry.
         */
        String SP_HTTPS_VALUE = "https_value";

        // 身份密钥
        String SP_IDENTITY_KEY = "identitykey";

    }


}
