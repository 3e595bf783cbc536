/*
 * Compose pieces for a publication's category tag and its topic chips. CategoryContent and
 * TopicListContent emit nothing for null or empty input. TopicListContent places one
 * ChildTopicItem pill per named topic in a wrapping FlowRow. The pills share the file-level
 * rowModifier and two text styles, which are defined once instead of being rebuilt on each
 * composition.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.network.response.InvitationItem

/**
 * Inner padding of every topic pill: 6dp left and right, 4dp above and below.
 */
val rowModifier = Modifier.Companion.padding(horizontal = 6.dp, vertical = 4.dp)

/**
 * Bold red style, applied only to the leading "#" mark of a topic.
 */
val topicHashStyle = TextStyle(
    color = Color(0xFFCC000C),
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold
)
val topicNameStyle = TextStyle(
    color = Color(0xFF252628),
    fontSize = 12.sp
)

/**
 * Rounded tag showing the given name; nothing is shown when it is null or empty.
 */
@Composable
fun CategoryContent(albumName: String?) {
    // Null and "" both skip the Box entirely, so no empty grey pill takes up space.
    if (!albumName.isNullOrEmpty()) {
        Box(
            modifier = Modifier.Companion
                .clip(RoundedCornerShape(26.5.dp))
                .background(color = Color(0x0D252628))
                .padding(horizontal = 8.dp, vertical = 1.5.dp),
            contentAlignment = Alignment.Companion.Center
        ) {
            // The name is kept to one line and cut off with an ellipsis if it is too long for the
            // available width.
            Text(
                text = albumName,
                color = Color(0xFF252628),
                fontSize = 12.sp,
                overflow = TextOverflow.Companion.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * 话题
 */
@Composable
fun ChildTopicItem(text: String) {
    // A 999dp corner radius is larger than half of any chip's height, so both ends are drawn as
    // full semicircles.
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = Color(0xFFF5F6F8),
    ) {
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            Text(text = "#", style = topicHashStyle)
            // Puts a 2dp gap between the "#" mark and the topic name.
            Spacer(Modifier.Companion.width(2.dp))
            Text(
                text = text,
                overflow = TextOverflow.Companion.Ellipsis,
                maxLines = 1,
                style = topicNameStyle
            )
        }
    }
}

/**
 * Lays out topic chips in rows that wrap, with a 4dp gap between chips and between rows. A null or
 * empty list produces no FlowRow at all.
 */
@Composable
fun TopicListContent(
    list: List<InvitationItem.TopicItem>?,
) {
    if (!list.isNullOrEmpty()) {
        FlowRow(
            modifier = Modifier.Companion
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each chip is keyed by topicId, so its composition stays tied to that topic rather
            // than to its position when the list changes.
            list.forEach { item ->
                key(item.topicId) {
                    val topic = item.topicName
                    // Topics with a null or empty name emit no chip, so the 4dp spacing appears
                    // only between chips that are actually drawn.
                    if (!topic.isNullOrEmpty()) {
                        ChildTopicItem(text = topic)
                    }
                }
            }
        }
    }
}
