/*
 * Immutable value for one share entry: id, icon id, title and optional tint.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.ui.graphics.Color

data class ShareItemData(
    val id: String,
    val iconId: Int,
    val title: String,
    val tintColor: Color? = null
)
