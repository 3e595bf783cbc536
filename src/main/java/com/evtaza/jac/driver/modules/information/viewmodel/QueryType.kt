package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Moment list query types, sent as queryType of the moment list request. Logged-out users always
 * get RECOMMEND; FOLLOWING lists the posts of followed authors.
 */
object QueryType {
    const val RECOMMEND = 0
    const val LATEST = 1
    const val FOLLOWING = 2
}

/**
 * Question list query types, the 全部 / 我的发布 switch: 0 all questions, newest first; 1 the
 * user's own questions.
 */
object QuestionQueryType {
    const val LATEST = 0
    const val MINE = 1
}
