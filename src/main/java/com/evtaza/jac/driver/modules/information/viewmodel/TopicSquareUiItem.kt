/*
 * Holds one ranked topic row for display and builds its summary line of views and posts.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class TopicSquareUiItem(
    val id: Long,
    val rank: Int,
    val title: String,
    val views: Long,
    val participation: Int,
    val topicIcon: String,
    val topLabel: Int,
    val recommendFlag: Int
) {
    val stats: String
        get() = "${formatCount(views)}浏览 | ${participation}动态"

    companion object {
        private fun formatCount(value: Long): String {
            return if (value >= 10000) {
                // For example, 12345 views gives 1.2345f, shown as 1.2万; values below 10000 show
                // the plain number.
                String.format("%.1f万", value / 10000f)
            } else {
                value.toString()
            }
        }
    }
}
