/*
 * Business codes for fault logs; FaultLogUtils.getFaultLogBusinessID picks one by matching the end
 * of a request path against path.
 */
package com.seldetia.decorelink.sqlite.bean

/**
 * 故障日志所属业务，path 为该业务的服务接口路径
 */
enum class FaultLogBusinessID(val value: Int, val path: String?) {
    REGISTER(1, "/app/register"),
    LOGIN(2, "/app/login"),
    OPEN_KEY(3, "/app/openKey"),
    SHARE_KEY(4, "/app/shareKey"),
    REVOKE_KEY(5, "/app/cancelKey"),
    REFRESH_KEY(6, "/app/refreshKey"),
    ACTIVATION(7, "/app/activeVehicleDevice"),
    /**
     * A null path means this entry is skipped by that path lookup.
     */
    KEY_CONTROL(8, null),
    LOG_MANAGEMENT(9, "/app/uploadKeyLog"),
    BLUETOOTH(10, null)
}
