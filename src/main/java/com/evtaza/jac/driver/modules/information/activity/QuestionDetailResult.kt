/*
 * Fields the question detail screen reports as changed; a null field counts as unchanged.
 */
package com.evtaza.jac.driver.modules.information.activity

/**
 * 问题详情页返回的变更字段。
 */
data class QuestionDetailResult(
    val questionId: Long,
    val viewCount: Int? = null,
    val commentCount: Int? = null,
    val acceptedCommentId: Long? = null,
    val acceptedCommentAuthorName: String? = null,
    val acceptedCommentContent: String? = null
) {
    /**
     * True if a count or the accepted id is set, or the accepted author or content is non-blank;
     * blank strings alone count as no change.
     */
    fun hasChanges(): Boolean {
        return viewCount != null
                || commentCount != null
                || acceptedCommentId != null
                || !acceptedCommentAuthorName.isNullOrBlank()
                || !acceptedCommentContent.isNullOrBlank()
    }
}
