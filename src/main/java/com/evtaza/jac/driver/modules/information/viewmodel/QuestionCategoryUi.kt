/*
 * Models a question category whose children nest recursively as a tree.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

/**
 * Leaf categories may omit children, which defaults to empty.
 */
data class QuestionCategoryUi(
    val id: Int,
    val name: String,
    val parentId: Int,
    val children: List<QuestionCategoryUi> = emptyList()
)
