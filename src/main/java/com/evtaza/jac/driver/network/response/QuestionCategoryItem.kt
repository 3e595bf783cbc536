/*
 * Nullable tree of question categories, where each node may hold nested child categories.
 */
package com.evtaza.jac.driver.network.response

data class QuestionCategoryItem(
    val id: Int? = 0,
    val name: String? = "",
    val parentId: Int? = 0,
    val children: List<QuestionCategoryItem>? = null
)
