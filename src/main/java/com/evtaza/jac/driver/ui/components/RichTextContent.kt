package com.evtaza.jac.driver.ui.components

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi

/**
 * The text a rich-content block shows (RichContentItemMapper): its content with the HTML tags
 * removed.
 */
fun richItemContent(item: PostDetailUi.RichContentItem): String =
    item.content.replace(Regex("<[^>]*>"), "").trim()
