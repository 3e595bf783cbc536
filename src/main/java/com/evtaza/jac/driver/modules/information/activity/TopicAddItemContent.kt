/*
 * Renders one row of a lazy topic list from a list fixed at construction: the caller supplies an
 * index, the row looks up that topic, shows a marker, the topic's name and its view text, and
 * passes the tapped topic to the stored callback.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData

class TopicAddItemContent(private val items: List<MomentTopicData>, private val onTopicSelected: (MomentTopicData) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, because an index past the end throws; the caller's item
        // count has to match items.size.
        val item = items[index]
        // clickable comes after padding, so only the area inside the 16dp inset responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp).clickable { onTopicSelected(item) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight with fill = false lets the marker and name shrink to fit, taking at most the
            // width the view text leaves. A long name is cut with an ellipsis instead of pushing
            // the view count off the row.
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "# ",
                    color = Color(0xFFCC000C),
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = item.name,
                    maxLines = 1,
                    color = Color(0xFF252628),
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                text = item.viewsText,
                color = Color(0xFF989EA4),
                fontSize = 14.sp,
            )
        }
    }
}
