/*
 * Holds page address strings for the app's web content; several are built from UrlCommon base
 * addresses, so their values are fixed when this object is first initialized.
 */
package com.evtaza.jac.driver.modules.web

import com.evtaza.jac.driver.common.UrlCommon

object Constant {

    val USER_AGREEMENT = "https://mall.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=16"
    const val PRIVACY_POLICY = "https://mall.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=2"
    const val PRIVACY_POLICY_DEBUG = "http://test.example:11212/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=22"
    /**
     * A var computed once from UrlCommon.baseH5Url; a later change to that base address shows here
     * only if this is reassigned.
     */
    var POLICY = "${UrlCommon.baseH5Url}/pages/login/privacyagreement"
    val STARTUP_PRIVACY_LOCAL_IMAGE_NAMES = listOf("image_raed_only")
    val PRIVACY_POLICY_SIMPLE = "https://mall.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=17"
    val USER_MESSAGE_COLLECT_LIST = "${UrlCommon.baseH5Url}/pages/about/setup/checklist/index"
    val USER_MESSAGE_DOWNLOAD = "${UrlCommon.baseH5Url}/pages/about/setup/infodown"
    val THIRD_SERVICE = "${UrlCommon.baseH5Url}/pages/about/setup/sharedinventory"
    val SIGN_IN = UrlCommon.baseH5Url
    val JAC_H5_BASE_URL = UrlCommon.JAC_BaseH5Url
    /**
     * Object properties initialize top to bottom, so JAC_H5_BASE_URL must stay declared above the
     * values built from it.
     */
    val BUY_TRUCK_PROTOCOL = "$JAC_H5_BASE_URL/his-protocol?dataSource=2&policyType=26"
    /**
     * Ends with modelId= so callers append the id directly, giving for example
     * parameter-configuration?modelId=5.
     */
    val TRUCK_CONFIG_URL = "$JAC_H5_BASE_URL/parameter-configuration?modelId="
    val FINANCIAL_CALCULATOR_URL = "$JAC_H5_BASE_URL/financial-calculator?"

}
