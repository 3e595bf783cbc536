/*
 * Holds the app's server addresses. Each getter picks a _TEST or _PROD constant by IS_DEBUG and
 * passes it through atServer, so the "jac.server" system property can point them all at one
 * server. With IS_DEBUG false as set here, the _PROD constants are chosen. Endpoint getters are
 * rebuilt at each read from a base getter and a path, so a property set at run time reaches them
 * too. baseUrlDomain and basePort follow the same property, and isAppH5Page uses the H5 bases to
 * decide which pages get the user's login.
 */
package com.evtaza.jac.driver.common

import androidx.compose.runtime.changelist.TextPairConcat

/**
 * 端口地址配置
 */
object UrlCommon {
    /**
     * Besides choosing constants, this also picks the scheme in buildBaseUrl and is passed to the
     * key SDK's enabledLog in UserApplication.
     */
    @JvmField
    val IS_DEBUG = false
    private const val USE_HTTPS_TEST = false

    /**
     * Fallbacks for baseUrlDomain and basePort when the server setting is absent.
     */
    private const val BASE_URL_DOMAIN_TEST = "dev.example"
    private const val BASE_PORT_TEST = "15664"

    private const val BASE_URL_DOMAIN_PROD = "vehicle-control.example"
    private const val USE_HTTPS_PROD = true
    private const val BASE_PORT_PROD = "18443"

    /** The one server setting: Java system property "jac.server", e.g. "http://127.0.0.1:8080". */
    private const val SERVER_PROPERTY = "jac.server"

    /**
     * Every address the app calls is read through here: with the server setting, the address keeps its path
     * and takes the setting's scheme://host:port; without it, the address stays as written.
     */
    @JvmStatic
    fun atServer(url: String): String {
        // Read on every call and never cached, so setting or clearing the property changes every
        // later read.
        val server = System.getProperty(SERVER_PROPERTY)
        if (server.isNullOrEmpty()) return url
        val origin = Regex("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*").find(url) ?: return url
        // trimEnd stops a setting that ends in "/" from doubling the slash before the path.
        return server.trimEnd('/') + url.substring(origin.range.last + 1)
    }

    @JvmStatic
    fun getBluetoothKeyBaseUrl(): String {
        return atServer(if (IS_DEBUG) BLUETOOTH_KEY_BASE_URL_TEST else BLUETOOTH_KEY_BASE_URL_PROD)
    }

    private const val BLUETOOTH_KEY_BASE_URL_TEST = "https://bluetooth-key-dev.example:3081"
    private const val BLUETOOTH_KEY_BASE_URL_PROD = "https://bluetooth-key.example"

    private const val BASE_H5_URL_TEST = "http://dev.example:12339/new-app-sign-in"
    private const val JAC_BASE_H5_URL_TEST = "http://dev.example:11212/direct-mall-activity-h5-new/#"
    private const val BASE_H5_URL_SHARE_TEST = "http://dev.example:12339/forum-h5/#"

    private const val BASE_APP_H5_URL_TEST = "http://dev.example:12345/pages"

    private const val BASE_URL_CONTROL_TEST = "http://dev.example:15667/control/"

    private const val BASE_URL_NUTAPP_TEST = "http://dev.example:15667/driver/"

    private const val BASE_APP_H5_URL_PROD = "http://gateway.example:9201/pages"

    private const val BASE_H5_URL_PROD = "http://gateway.example:9201/new-app-sign-in"
    private const val JAC_BASE_H5_URL_PROD = "https://gateway.example:9443/direct-mall-activity-h5-new/#"
    private const val BASE_H5_URL_SHARE_PROD = "http://gateway.example:9201/forum-h5/#"

    private const val BASE_URL_CONTROL_PROD = "https://gateway.example:19000/api/control/"
    private const val BASE_URL_NUTAPP_PROD = "https://gateway.example:19000/api/driver/"
    private const val BASE_URL_OILWEAR_TEST = "http://dev.example:15667/tripanalysis/"
    private const val BASE_URL_OILWEAR_PROD = "https://gateway.example:19000/api/tripanalysis/"

    private const val BASE_URL_APP_RESERVE_TEST = "http://reserve-dev.example:8021/"
    private const val BASE_URL_APP_RESERVE_PROD = "https://gateway.example:19000/api/driver/"

    private const val BASE_URL_APP_UPDATE_REFERER_TEST = "http://dev.example:9102/"
    private const val BASE_URL_APP_UPDATE_REFERER_PROD = "http://dev.example:12343/"

    private const val BASE_URL_BBS_TEST = "http://dev.example:13017/"
    private const val BASE_URL_BBS_PROD = "https://gateway.example:18381/"

    private const val POINT_HTTPS_PROD = ""
    private const val POINT_HTTPS_TEST = ""

    private const val PUBLIC_KEY_PROD = "-----BEGIN PUBLIC KEY-----\nMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIj9Wu0HmxAazAeXaERwuuirtc\nAQRFnYq6ZA/inXdgHB8DVmwYTG8PWsDsDoZjbzmxe7j8uMrmev0q6oOh3nJRuF+3\nJ4oTtTP5Pp5t+Y8L5xuqYbdN4PL0hHf3omarX0sMeIpXtn2KiKYybHUR67oFv/R4\neOty05luqQfTKyhfEQIDAQAB\n-----END PUBLIC KEY-----"
    private const val PUBLIC_KEY_TEST = "-----BEGIN PUBLIC KEY-----\nMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxvTz6I2JUI2/vttXEldDlTuhl\nexDDleV2gokGNjQv4FhU5CWCQXwscO3umoLUFfEIT+XLI1zJtnpfdN01eTZ8sE1D\nmRhgMUIOf5SZWA+fSI3K3ofAtP78kFl6RsgjJbjSYBhxuo/agt5oxaRp2q0P52lV\nbevXbdrhEaRM+mwgLwIDAQAB\n-----END PUBLIC KEY-----"

    private fun buildBaseUrl(): String {
        val stringBuilder = StringBuilder(if (IS_DEBUG) "http" else "https")
        return stringBuilder.append("://").append(baseUrlDomain).append(":").append(basePort).append("/")
            .toString()
    }

    /**
     * Ends in "/", so endpoint paths built on it carry no leading slash.
     */
    val baseUrlControl: String
        get() = atServer(if (IS_DEBUG) BASE_URL_CONTROL_TEST else BASE_URL_CONTROL_PROD)

    val baseUrlNutapp: String
        get() = atServer(if (IS_DEBUG) BASE_URL_NUTAPP_TEST else BASE_URL_NUTAPP_PROD)

    /**
     * The same address as baseUrlNutapp, setting included.
     */
    val baseUrlAppUpdate: String
        get() = baseUrlNutapp

    val baseUrlOilwear: String
        get() = atServer(if (IS_DEBUG) BASE_URL_OILWEAR_TEST else BASE_URL_OILWEAR_PROD)

    /**
     * In production this is the same address as baseUrlNutapp.
     */
    val baseUrlAppion: String
        get() = atServer(if (IS_DEBUG) BASE_URL_APP_RESERVE_TEST else BASE_URL_APP_RESERVE_PROD)

    val baseUrlAppUpdateReferer: String
        get() = atServer(if (IS_DEBUG) BASE_URL_APP_UPDATE_REFERER_TEST else BASE_URL_APP_UPDATE_REFERER_PROD)

    val baseUrlBbs: String
        get() = atServer(if (IS_DEBUG) BASE_URL_BBS_TEST else BASE_URL_BBS_PROD)

    /**
     * Has no trailing slash, so paths built on the H5 bases begin with "/".
     */
    val baseH5Url: String
        get() = atServer(if (IS_DEBUG) BASE_H5_URL_TEST else BASE_H5_URL_PROD)

    val JAC_BaseH5Url: String
        get() = atServer(if (IS_DEBUG) JAC_BASE_H5_URL_TEST else JAC_BASE_H5_URL_PROD)

    val baseH5ShareUrl: String
        get() = atServer(if (IS_DEBUG) BASE_H5_URL_SHARE_TEST else BASE_H5_URL_SHARE_PROD)

    val baseAppH5Url: String
        get() = atServer(if (IS_DEBUG) BASE_APP_H5_URL_TEST else BASE_APP_H5_URL_PROD)

    /**
     * Whether [url] is a page of the app's own H5 hosts (those of the H5 addresses above) or of the host of
     * [openedUrl], the page the app opened the web view on; only those get the user's login.
     */
    @JvmStatic
    fun isAppH5Page(url: String?, openedUrl: String? = null): Boolean {
        // An unparsable or relative url has no host and yields false.
        val host = url?.let { android.net.Uri.parse(it).host } ?: return false
        return listOfNotNull(baseH5Url, JAC_BaseH5Url, baseH5ShareUrl, baseAppH5Url, openedUrl)
            .any { android.net.Uri.parse(it).host.equals(host, ignoreCase = true) }
    }

    /** With the server setting, the host of the setting. */
    val baseUrlDomain: String
        get() = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { java.net.URI(it).host }
            ?: if (IS_DEBUG) BASE_URL_DOMAIN_TEST else BASE_URL_DOMAIN_PROD

    /** With the server setting, the port of the setting. */
    val basePort: String
        get() = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() }
            ?.let { s -> java.net.URI(s).let { u -> if (u.port >= 0) u.port else u.toURL().defaultPort }.toString() }
            ?: if (IS_DEBUG) BASE_PORT_TEST else BASE_PORT_PROD

    val basePoint: String
        get() = if (IS_DEBUG) POINT_HTTPS_TEST else POINT_HTTPS_PROD

    val publicKey: String
        get() = if (IS_DEBUG) PUBLIC_KEY_TEST else PUBLIC_KEY_PROD

    /**
     * "/his-protocol" carries its own slash because baseH5Url has none.
     */
    val buyCarProtocol: String
        get() = TextPairConcat.concat(baseH5Url, "/his-protocol?dataSource=3&policyType=3")

    /**
     * No leading slash here, because baseUrlNutapp already ends with "/".
     */
    val lastTimeGetHeatingRecord: String
        get() = TextPairConcat.concat(baseUrlNutapp, "lastTimegetHeatingRecord")

    val temperatureAlarmSetting: String
        get() = TextPairConcat.concat(baseUrlNutapp, "coldCar/temperatureAlarmSetting")

    val coldMachineStatus: String
        get() = TextPairConcat.concat(baseUrlNutapp, "coldCar/coldMachineStatus")

    val coldChainTemperatureHistory: String
        get() = TextPairConcat.concat(baseUrlNutapp, "coldCar/coldChainTemperatureHistory")

    val coldChainEnergyHistory: String
        get() = TextPairConcat.concat(baseUrlNutapp, "coldCar/coldChainEnergyHistory")

    val coldMachineFault: String
        get() = TextPairConcat.concat(baseUrlNutapp, "coldCar/coldMachineFault")

    val querySignStatus: String
        get() = TextPairConcat.concat(baseUrlNutapp, "querySignStatus")

    val querySignDayStatus: String
        get() = TextPairConcat.concat(baseUrlNutapp, "querySignDayStatus")

    val queryScoreByItem: String
        get() = TextPairConcat.concat(baseUrlNutapp, "queryScoreByItem")

    val appointmentHeating: String
        get() = TextPairConcat.concat(baseUrlNutapp, "appointmentHeating")

    val defrostControl: String
        get() = TextPairConcat.concat(baseUrlNutapp, "defrostControl")

    val appointmentCharging: String
        get() = TextPairConcat.concat(baseUrlNutapp, "appointmentCharging")

    val appointmentStatus: String
        get() = TextPairConcat.concat(baseUrlNutapp, "appointment/status")

    val coldMachineControl: String
        get() = TextPairConcat.concat(baseUrlNutapp, "coldMachineControl")

    val dataRechargeUrl: String
        get() = TextPairConcat.concat(baseUrlNutapp, "h5/jump")

    /**
     * Ends in "?", so callers append the query string directly.
     */
    val configCompare: String
        get() = TextPairConcat.concat(baseH5Url, "/parameter-configuration?")

    val calculator: String
        get() = TextPairConcat.concat(baseH5Url, "/financial-calculator?")

    val queryMyPointsExpiringTotal: String
        get() = TextPairConcat.concat(baseUrlNutapp, "points/expiring-count")

    val queryMyPointsExpiringDetail: String
        get() = TextPairConcat.concat(baseUrlNutapp, "points/expiring-detail")

    val queryBannerInfoNoAuth: String
        get() = TextPairConcat.concat(baseUrlNutapp, "queryBannerInfoNoAuth")

    val addMileageIntegral: String
        get() = TextPairConcat.concat(baseUrlNutapp, "addMileageIntegral")

    val queryMileageIntegralStatus: String
        get() = TextPairConcat.concat(baseUrlNutapp, "queryMileageIntegralStatus")

    /**
     * Built on baseUrlControl, unlike the other appointment endpoints, which are built on
     * baseUrlNutapp.
     */
    val newGatewayAppointmentHeatingStatus: String
        get() = TextPairConcat.concat(baseUrlControl, "jac/rvcHistory/appointmentHeating")
}
