/*
 * Draws one topic row of a lazy list. The topic at the given index is looked up in items. The row
 * shows a colored "# " prefix and the bold name on the left, and the topic's views text on the
 * right. A tap on the row hands that topic to onTopicSelected.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData

private class TopicListItemContent(
    private val items: List<MomentTopicData>,
    private val onTopicSelected: (MomentTopicData) -> Unit,
) {

    @Composable
    fun Content(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so the caller must pass an index taken from this same
        // list.
        val topic = items[index]

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable(
                    onClick = remember(onTopicSelected, topic) {
                        TopicContentSelectAction(onTopicSelected, topic)
                    },
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "# ",
                    color = Color(0xFFCC000C),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A long name is cut to one line with an ellipsis, so the views text keeps its
                // place on the right.
                Text(
                    text = topic.name,
                    color = Color(0xFF252628),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Text(
                text = topic.viewsText,
                color = Color(0xFF989EA4),
                fontSize = 14.sp,
            )
        }
    }
}
