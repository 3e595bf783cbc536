/*
 * Central table of server and H5 endpoints, picking test or production values through the constant
 * IS_DEBUG. Each base getter returns one value of a TEST/PROD pair. Each endpoint getter passes a
 * base from getBaseUrlNutapp, getBaseUrlControl or getBaseH5Url, plus a fixed path, to
 * TextPairConcat.concat. Callers go through the single INSTANCE because the constructor is
 * private, and only getBluetoothKeyBaseUrl is static. With IS_DEBUG false, every getter returns
 * its production value.
 */
package com.evtaza.jac.driver.common;

import androidx.compose.runtime.changelist.TextPairConcat;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * 端口地址配置
 */
@StabilityInferred(parameters = 1)
public final class UrlCommon {
    /**
     * As a public static final boolean constant, it is inlined into any class that reads it.
     * Changing it therefore means rebuilding every such class, not just this one.
     */
    @JvmField
    public static final boolean IS_DEBUG = false;
    private static final boolean USE_HTTPS_TEST = false;

    /**
     * The test host and port are read only by getBaseUrlDomain and getBasePort, which buildBaseUrl
     * combines.
     */
    @NotNull
    private static final String BASE_URL_DOMAIN_TEST = "dev.example";
    @NotNull
    private static final String BASE_PORT_TEST = "15664";

    @NotNull
    private static final String BASE_URL_DOMAIN_PROD = "vehicle-control.example";
    private static final boolean USE_HTTPS_PROD = true;
    @NotNull
    private static final String BASE_PORT_PROD = "18443";

    @NotNull
    public static final String getBluetoothKeyBaseUrl() {
        // Unlike the other getters, this one is static and needs no INSTANCE.
        return IS_DEBUG ? BLUETOOTH_KEY_BASE_URL_TEST : BLUETOOTH_KEY_BASE_URL_PROD;
    }

    /**
     * The Bluetooth key bases carry no trailing slash, unlike the service bases below, so callers
     * must supply the separator.
     */
    @NotNull
    private static final String BLUETOOTH_KEY_BASE_URL_TEST = "https://bluetooth-key-dev.example:3081";
    @NotNull
    private static final String BLUETOOTH_KEY_BASE_URL_PROD = "https://bluetooth-key.example";

    /**
     * The H5 bases end without a slash, which is why the H5 paths appended later begin with one.
     */
    @NotNull
    private static final String BASE_H5_URL_TEST = "http://dev.example:12339/new-app-sign-in";
    @NotNull
    private static final String JAC_BASE_H5_URL_TEST = "http://dev.example:11212/direct-mall-activity-h5-new/#";
    @NotNull
    private static final String BASE_H5_URL_SHARE_TEST = "http://dev.example:12339/forum-h5/#";

    @NotNull
    private static final String BASE_APP_H5_URL_TEST = "http://dev.example:12345/pages";

    /**
     * The service bases end with a slash, so the paths appended to them below start without one.
     */
    @NotNull
    private static final String BASE_URL_CONTROL_TEST = "http://dev.example:15667/control/";

    @NotNull
    private static final String BASE_URL_NUTAPP_TEST = "http://dev.example:15667/driver/";

    @NotNull
    private static final String BASE_APP_H5_URL_PROD = "http://gateway.example:9201/pages";

    @NotNull
    private static final String BASE_H5_URL_PROD = "http://gateway.example:9201/new-app-sign-in";
    @NotNull
    private static final String JAC_BASE_H5_URL_PROD = "https://gateway.example:9443/direct-mall-activity-h5-new/#";
    @NotNull
    private static final String BASE_H5_URL_SHARE_PROD = "http://gateway.example:9201/forum-h5/#";

    @NotNull
    private static final String BASE_URL_CONTROL_PROD = "https://gateway.example:19000/api/control/";
    @NotNull
    private static final String BASE_URL_NUTAPP_PROD = "https://gateway.example:19000/api/driver/";
    @NotNull
    private static final String BASE_URL_OILWEAR_TEST = "http://dev.example:15667/tripanalysis/";
    @NotNull
    private static final String BASE_URL_OILWEAR_PROD = "https://gateway.example:19000/api/tripanalysis/";

    @NotNull
    private static final String BASE_URL_APP_RESERVE_TEST = "http://reserve-dev.example:8021/";
    /**
     * The production reservation base is the same string as the production driver base, so
     * getBaseUrlAppion and getBaseUrlNutapp return the same value unless IS_DEBUG is true.
     */
    @NotNull
    private static final String BASE_URL_APP_RESERVE_PROD = "https://gateway.example:19000/api/driver/";

    @NotNull
    private static final String BASE_URL_APP_UPDATE_REFERER_TEST = "http://dev.example:9102/";
    @NotNull
    private static final String BASE_URL_APP_UPDATE_REFERER_PROD = "http://dev.example:12343/";

    /**
     * Both values end in a slash, the same convention as the other service bases.
     */
    @NotNull
    private static final String BASE_URL_BBS_TEST = "http://dev.example:13017/";
    @NotNull
    private static final String BASE_URL_BBS_PROD = "https://gateway.example:18381/";

    @NotNull
    private static final String POINT_HTTPS_PROD = "";
    @NotNull
    private static final String POINT_HTTPS_TEST = "";

    /**
     * PEM-encoded test and production public keys, chosen by getPublicKey. The embedded newlines
     * are part of the PEM layout and must stay.
     */
    @NotNull
    private static final String PUBLIC_KEY_PROD = "-----BEGIN PUBLIC KEY-----\nMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIj9Wu0HmxAazAeXaERwuuirtc\nAQRFnYq6ZA/inXdgHB8DVmwYTG8PWsDsDoZjbzmxe7j8uMrmev0q6oOh3nJRuF+3\nJ4oTtTP5Pp5t+Y8L5xuqYbdN4PL0hHf3omarX0sMeIpXtn2KiKYybHUR67oFv/R4\neOty05luqQfTKyhfEQIDAQAB\n-----END PUBLIC KEY-----";
    @NotNull
    private static final String PUBLIC_KEY_TEST = "-----BEGIN PUBLIC KEY-----\nMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxvTz6I2JUI2/vttXEldDlTuhl\nexDDleV2gokGNjQv4FhU5CWCQXwscO3umoLUFfEIT+XLI1zJtnpfdN01eTZ8sE1D\nmRhgMUIOf5SZWA+fSI3K3ofAtP78kFl6RsgjJbjSYBhxuo/agt5oxaRp2q0P52lV\nbevXbdrhEaRM+mwgLwIDAQAB\n-----END PUBLIC KEY-----";

    /**
     * Sole instance; the private constructor below prevents any other.
     */
    @NotNull
    public static final UrlCommon INSTANCE = new UrlCommon();
    public static final int $stable = 0;

    private UrlCommon() {
    }

    private final String buildBaseUrl() {
        StringBuilder stringBuilder;
        // The scheme follows IS_DEBUG, not the USE_HTTPS flags: http for test, https for
        // production.
        stringBuilder = new StringBuilder(IS_DEBUG ? "http" : "https");
        // The result has the form scheme, "://", domain, ":", port, "/". With IS_DEBUG false, that
        // is https, the production domain, port 18443 and a trailing slash.
        return stringBuilder.append("://").append(getBaseUrlDomain()).append(":").append(getBasePort()).append("/")
                .toString();
    }

    @NotNull
    public final String getBaseUrlControl() {
        return IS_DEBUG ? BASE_URL_CONTROL_TEST : BASE_URL_CONTROL_PROD;
    }

    @NotNull
    public final String getBaseUrlNutapp() {
        return IS_DEBUG ? BASE_URL_NUTAPP_TEST : BASE_URL_NUTAPP_PROD;
    }

    @NotNull
    public final String getBaseUrlAppUpdate() {
        // Reuses the driver base instead of a separate pair, so it switches environment together
        // with getBaseUrlNutapp.
        return getBaseUrlNutapp();
    }

    @NotNull
    public final String getBaseUrlOilwear() {
        return IS_DEBUG ? BASE_URL_OILWEAR_TEST : BASE_URL_OILWEAR_PROD;
    }

    @NotNull
    public final String getBaseUrlAppion() {
        // Picks the reservation pair, whose production value matches the driver base.
        return IS_DEBUG ? BASE_URL_APP_RESERVE_TEST : BASE_URL_APP_RESERVE_PROD;
    }

    @NotNull
    public final String getBaseUrlAppUpdateReferer() {
        return IS_DEBUG ? BASE_URL_APP_UPDATE_REFERER_TEST : BASE_URL_APP_UPDATE_REFERER_PROD;
    }

    @NotNull
    public final String getBaseUrlBbs() {
        return IS_DEBUG ? BASE_URL_BBS_TEST : BASE_URL_BBS_PROD;
    }

    @NotNull
    public final String getBaseH5Url() {
        return IS_DEBUG ? BASE_H5_URL_TEST : BASE_H5_URL_PROD;
    }

    @NotNull
    public final String getJAC_BaseH5Url() {
        return IS_DEBUG ? JAC_BASE_H5_URL_TEST : JAC_BASE_H5_URL_PROD;
    }

    @NotNull
    public final String getBaseH5ShareUrl() {
        return IS_DEBUG ? BASE_H5_URL_SHARE_TEST : BASE_H5_URL_SHARE_PROD;
    }

    @NotNull
    public final String getBaseAppH5Url() {
        return IS_DEBUG ? BASE_APP_H5_URL_TEST : BASE_APP_H5_URL_PROD;
    }

    @NotNull
    public final String getBaseUrlDomain() {
        // Together with getBasePort, supplies the host and port parts that buildBaseUrl joins.
        return IS_DEBUG ? BASE_URL_DOMAIN_TEST : BASE_URL_DOMAIN_PROD;
    }

    @NotNull
    public final String getBasePort() {
        return IS_DEBUG ? BASE_PORT_TEST : BASE_PORT_PROD;
    }

    @NotNull
    public final String getBasePoint() {
        return IS_DEBUG ? POINT_HTTPS_TEST : POINT_HTTPS_PROD;
    }


    @NotNull
    public final String getPublicKey() {
        // Returns the key for the active environment, so the key and the endpoints always come
        // from the same side of IS_DEBUG.
        return IS_DEBUG ? PUBLIC_KEY_TEST : PUBLIC_KEY_PROD;
    }

    @NotNull
    public final String getBuyCarProtocol() {
        // The path starts with a slash because getBaseH5Url has none at its end. The query string
        // already fixes dataSource and policyType.
        return TextPairConcat.concat(this.getBaseH5Url(),  "/his-protocol?dataSource=3&policyType=3");
    }

    @NotNull
    public final String getLastTimeGetHeatingRecord() {
        // Driver-base endpoints from here on use paths without a leading slash, so a base ending
        // in one slash plus the path leaves exactly one separator.
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "lastTimegetHeatingRecord");
    }

    @NotNull
    public final String getTemperatureAlarmSetting() {
        // The cold-chain endpoints share the coldCar/ prefix under the driver base.
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "coldCar/temperatureAlarmSetting");
    }

    @NotNull
    public final String getColdMachineStatus() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "coldCar/coldMachineStatus");
    }

    @NotNull
    public final String getColdChainTemperatureHistory() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "coldCar/coldChainTemperatureHistory");
    }

    @NotNull
    public final String getColdChainEnergyHistory() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "coldCar/coldChainEnergyHistory");
    }

    @NotNull
    public final String getColdMachineFault() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "coldCar/coldMachineFault");
    }

    @NotNull
    public final String getQuerySignStatus() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "querySignStatus");
    }

    @NotNull
    public final String getQuerySignDayStatus() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "querySignDayStatus");
    }

    @NotNull
    public final String getQueryScoreByItem() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "queryScoreByItem");
    }

    @NotNull
    public final String getAppointmentHeating() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "appointmentHeating");
    }

    @NotNull
    public final String getDefrostControl() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "defrostControl");
    }

    @NotNull
    public final String getAppointmentCharging() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "appointmentCharging");
    }

    @NotNull
    public final String getAppointmentStatus() {
        // This path carries a second segment after appointment/, unlike the flat names around it.
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "appointment/status");
    }

    @NotNull
    public final String getColdMachineControl() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "coldMachineControl");
    }

    @NotNull
    public final String getDataRechargeUrl() {
        // The target of this path is given by parameters that the caller adds.
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "h5/jump");
    }

    @NotNull
    public final String getConfigCompare() {
        // The trailing "?" leaves the query to the caller, who appends name=value pairs joined
        // with "&"; getCalculator follows the same pattern.
        return TextPairConcat.concat(this.getBaseH5Url(), "/parameter-configuration?");
    }

    @NotNull
    public final String getCalculator() {
        return TextPairConcat.concat(this.getBaseH5Url(), "/financial-calculator?");
    }

    @NotNull
    public final String getQueryMyPointsExpiringTotal() {
        // The two points endpoints share the points/ prefix under the driver base.
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "points/expiring-count");
    }

    @NotNull
    public final String getQueryMyPointsExpiringDetail() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "points/expiring-detail");
    }

    @NotNull
    public final String getQueryBannerInfoNoAuth() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "queryBannerInfoNoAuth");
    }

    @NotNull
    public final String getAddMileageIntegral() {
        // Shares the driver base with getQueryMileageIntegralStatus below, so both move together
        // when IS_DEBUG changes.
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "addMileageIntegral");
    }

    @NotNull
    public final String getQueryMileageIntegralStatus() {
        return TextPairConcat.concat(this.getBaseUrlNutapp(), "queryMileageIntegralStatus");
    }

    @NotNull
    public final String getNewGatewayAppointmentHeatingStatus() {
        // The only endpoint built on the control base rather than the driver base, so it follows
        // the getBaseUrlControl pair.
        return TextPairConcat.concat(this.getBaseUrlControl(), "jac/rvcHistory/appointmentHeating");
    }

}
