/*
 * Carries account, device and paging values for a feedback list query; every field is non-null and
 * defaults to an empty string or zero.
 */
package com.evtaza.jac.driver.network.request

/**
 * Page number, size and total are held as strings, while sortType is an Int and autoIncreaseId a
 * Long, so paging counts travel as text.
 */
data class RequestFeedbackGetListCode(
    val accId:String         = "",
    val accPhone:String      = "",
    val accountNickname:String = "",
    val appType:String       = "",
    val autoIncreaseId:Long  = 0,
    val deviceModel:String   = "",
    val orgId:String         = "",
    val osName:String        = "",
    val page_number:String   = "",
    val page_size:String     = "",
    val page_total:String    = "",
    val sort:String          = "",
    val sortType:Int         = 0,
    val token:String         = "",
    val ucId:String          = "",
    val userAttribute:String = "",
    val userId:String        = "",
    val userName:String      = "",
    val version:String       = "",
    val versionType:String   = ""
)
