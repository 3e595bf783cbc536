package com.evtaza.jac.driver.modules.information.adapter

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.network.response.InvitationListNoAuthItem

/*
    主题列表:
 */
val rowModifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
val textStyle1 = TextStyle(color = Color(0xFFCC000C), fontSize = 12.sp, fontWeight = FontWeight.Bold)
val textStyle2 = TextStyle(color = Color(0xFF252628), fontSize = 12.sp)
@Composable
fun ChildTopicItem(text: String) {
    Surface(
        modifier = Modifier,
        shape = RoundedCornerShape(999.dp),
        color = Color(0xFFF5F6F8)
    ) {

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 这里的 # 会加粗显示
            Text(text = "#", style = textStyle1)
            Spacer(modifier = Modifier.width(2.dp))
            // A single line with an ellipsis keeps a long topic from stretching its chip over
            // several lines in the flow row.
            Text(
                text = text,
                style = textStyle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
fun TopicListContent(data: List<InvitationListNoAuthItem.TopicDto>?) {
    // 在列表体部分，如果列表为空，直接不绘制 (不占用位置)
    if (data.isNullOrEmpty()) return

    FlowRow(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The flow row wraps chips onto new lines with a 4.dp gap in both directions.
        data.forEach { item ->
            // 使用 item.topicId 确保 Compose 高效刷新 (Recomposition)
            key(item.topicId) {
                // Topics with a null or empty name still take a key slot but draw no chip. The
                // null check also lets the name pass as a non-null String.
                if (!item.topicName.isNullOrEmpty()) {
                    ChildTopicItem(item.topicName)
                }
            }
        }
    }
}
