/*
 * Holds shared string constants: a forward endpoint built from the cached base URL, and a set of
 * named keys under SP.
 */
package com.calleza.blekeylib.network

import com.calleza.blekeylib.database.MemoryCache

interface Constant {
    interface API {
        companion object{
            /**
             * Read once from the MemoryCache singleton when this companion is first initialized,
             * so a base URL set in the cache after that point is not picked up here.
             */
            val BASE_URL = MemoryCache.getInstance()?.baseUrl
            /**
             * Built at the same initialization, so a base URL of X gives X/v1/dkms/app/forward;
             * being a var, it can be reassigned later without affecting BASE_URL.
             */
            var API_FORWARD = "$BASE_URL/v1/dkms/app/forward"
        }
    }

    interface SP{
        companion object {

            /**
             * All values below are distinct, case-sensitive strings, so changing a value rather
             * than a constant's name changes which entry a lookup by that constant reaches.
             */
            const val SP_IS_CONTROL_PROCESS = "ControlProcess"
            const val SP_USER_DK = "userdk"
            const val SP_IDENTITY_KEY = "identitykey"
            const val SP_DKId = "dkid"
            const val SP_MAXMTULENGTH = "maxmtulength"
            const val SP_VALIDMTULENGTH = "ValidMTULength"

            const val SP_COMMUNICATION_KEY = "communicationkey"
            const val SP_TOKEN = "token"
            const val SP_USERID = "userId"
            const val SP_DKMOBILEID = "dkmobileid"
            const val SP_WAKEUP = "wakepu"

            const val SP_DKVERSION = "dk_version"

            const val SP_USERMKEY = "userMkey"
            const val SP_CERCLIENT_PWD = "cerclientpwd"
            const val SP_DEMARCATE_CRC = "demarcate_crc"
            const val SP_NOTIFICATIONCONTEXT = "NotificationContext"
            const val SP_NOTIFICATIONPIC = "NotificationPic"
            const val SP_NOTIFICATIONTITLE = "NotificationTitle"
            const val SP_CERTRUSTSTORE = "certruststore"
            const val SP_CERCLIENT = "cerclient"
            const val SP_AUTH_KEY = "auth_key"
            const val SP_AUTHVERIFYSUCCESS = "AuthVerifySuccess"
            const val SP_VIN = "vin"
            const val SP_PIN = "pin"
            const val SP_DOMAINNAME = "domainname"
            const val SP_READUUID = "readuuid"
            const val SP_WRITEUUID = "writeuuid"
            const val SP_SERVICEUUID = "serviceuuid"
            const val SP_BEACONFILTER = "beaconfilter"
            const val SP_RSSIDISTANCE = "rssidistance"
            /**
             * Distinct from SP_WAKEUP, whose value is "wakepu", so the two constants never address
             * the same entry.
             */
            const val SP_ISWAKEUP = "isWakeup"
            const val SP_BLECALIBRATION = "bleCalibration"
            const val SP_SENDTIMEOUT = "sendTimeOut"
            const val SP_SCANTIMEOUT = "scanTimeOut"
            const val SP_NET_REQUEST_RAND = "net_request_rand"
            const val SP_sm2_privatekey = "sm2_privatekey"
            const val SP_IS_AUTHPROCESS = "AuthProcess"
        }
    }
}
