/*
 * Display data for one search hit, tagged with its SearchTab and optional forum id, plus author,
 * text, image and count fields.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class SearchResultUi(
    val id: Long,
    val tab: SearchTab,
    val forumId: Int?,
    val title: String,
    val content: String,
    val coverImage: String,
    val userName: String,
    val profilePhoto: String,
    val createTime: String,
    val tag: String,
    val place: String,
    val qaName: String,
    val commentCount: Int,
    val status: Int,
    val answerNum: Int,
)
