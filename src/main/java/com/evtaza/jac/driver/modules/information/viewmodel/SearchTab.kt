/*
 * Search tabs, each with a position, a label and a server type code; companion lookups map
 * positions, server type strings and forum ids back to tabs.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

enum class SearchTab(
    val index: Int,
    val title: String,
    val apiType: Int?,
) {
    ALL(index = 0, title = "全部", apiType = 0),
    INFO(index = 1, title = "资讯", apiType = 1),
    MOMENT(index = 2, title = "此刻", apiType = 2),
    /**
     * QA and ACTIVITY have apiType values out of index order, so apiType can't be derived from
     * index.
     */
    QA(index = 3, title = "问答", apiType = 4),
    ACTIVITY(index = 4, title = "活动", apiType = 3),
    ;

    companion object {
        val contentTabs: List<SearchTab> = listOf(INFO, MOMENT, QA, ACTIVITY)

        private const val FORUM_ID_INFO_PRIMARY = 29
        private const val FORUM_ID_MOMENT = 30
        private val FORUM_ID_INFO_SECONDARY_RANGE = 31..53
        private const val FORUM_ID_QA = 54

        fun fromIndex(index: Int): SearchTab = entries.firstOrNull { it.index == index } ?: ALL

        fun fromServerType(serverType: String?): SearchTab? {
            // Null becomes empty, and spaces and case are ignored, so " QA " gives QA; no input
            // yields ALL.
            return when (serverType.orEmpty().trim().lowercase()) {
                "qa" -> QA
                "activity" -> ACTIVITY
                "info" -> INFO
                "moment" -> MOMENT
                else -> null
            }
        }

        fun fromForumId(forumId: Int?): SearchTab? {
            return when (forumId) {
                FORUM_ID_MOMENT -> MOMENT
                FORUM_ID_INFO_PRIMARY -> INFO
                FORUM_ID_QA -> QA
                else -> when (forumId) {
                    in FORUM_ID_INFO_SECONDARY_RANGE -> INFO
                    else -> null
                }
            }
        }
    }
}
