package com.evtaza.jac.driver.pki

/**
 * 证书/远控网关地址配置
 *
 * The signed remote-control calls build "https://" + host + ":" + port + basePath and add their
 * path ("/control/remoteControl/..."); OkHttpClientInit points them at the server setting.
 */
object CaConfig {
    @JvmField
    val host: String = "gateway.example"

    @JvmField
    val port: Int = 19000

    @JvmField
    val basePath: String = "/api"
}
