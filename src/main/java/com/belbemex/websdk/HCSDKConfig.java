package com.belbemex.websdk;

import com.evtaza.jac.driver.common.UrlCommon;

/**
 * Process-wide singleton that is created lazily under a lock.
 */
public class HCSDKConfig {

    public enum Environment {
        TEST,           // 测试环境
        PRODUCTION     // 生产环境
    }

    public static HCSDKConfig instance;

    // 环境配置
    public Environment environment = Environment.TEST;

    // clientId 和 clientSecret
    public String clientId = "";
    public String clientSecret = "";

    public static synchronized HCSDKConfig getInstance() {
        if (instance == null) {
            instance = new HCSDKConfig();
        }
        return instance;
    }

    /**
     * Null credentials are stored as empty strings, so the getters never return null.
     */
    public void configure(Environment environment, String clientId, String clientSecret) {
        this.environment = environment;
        this.clientId = clientId != null ? clientId : "";
        this.clientSecret = clientSecret != null ? clientSecret : "";
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    // 获取环境
    public Environment getEnvironment() {
        return environment;
    }

    // 获取 API 地址
    public String getApiBaseUrl() {
        if (environment == Environment.PRODUCTION) {
            return "https://mobile.vendor.example";
        }
        return "https://mobiletest.vendor.example";
    }

    /** The ETC pages' address: the API address, moved to the server setting's host when it is set. */
    public String getBaseUrl() {
        return UrlCommon.atServer(getApiBaseUrl());
    }

    /** The SSO address HCAuthService logs in at, moved to the server setting's host when it is set. */
    public String getSsoUrl() {
        return UrlCommon.atServer(getSsoBaseUrl());
    }

    // 获取 SSO 地址
    public String getSsoBaseUrl() {
        if (environment == Environment.PRODUCTION) {
            return "https://sso.vendor.example";
        }
        return "https://ssotest.vendor.example";
    }
}
