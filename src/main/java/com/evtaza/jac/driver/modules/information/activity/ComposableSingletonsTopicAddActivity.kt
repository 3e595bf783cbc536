/*
 * Holds reusable Compose content for the topic-adding screen as top-level lambda values. Each
 * value is built once when the file loads, so callers pass the same instance on every
 * recomposition. The pieces cover the title, the back and search icons, a label, the search button
 * text, and a loading row and bottom spacer for a lazy list. A preview feeds five sample topics to
 * TopicAddContent with both flags false; its arguments are positional, so they follow that
 * function's parameter order.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.JumpType
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction

/**
 * Bold 18sp title. The lambda has no receiver, so it fits any plain composable slot.
 */
internal val addTopicTitle: @Composable () -> Unit = {
    Text(
        text = "添加话题",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * The icon is drawn from a mipmap resource. Its null content description keeps screen readers
 * silent, so any wrapper that needs an accessible label must supply one.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.mipmap.icon_left_arrow),
        contentDescription = null
    )
}

internal val joinTopicLabel: @Composable () -> Unit = {
    Text(
        text = "参与话题",
        color = Color(0xFF989EA4),
        fontSize = 14.sp
    )
}

/**
 * Unlike the back arrow, this icon has a description, so accessibility services announce it.
 */
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "搜索",
        tint = Color(0xFF252628)
    )
}

/**
 * The RowScope receiver limits this to row-scoped slots, such as a Material3 Button's content.
 */
internal val searchButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "搜索",
        color = Color.White,
        fontSize = 12.sp
    )
}

/**
 * The LazyItemScope receiver lets this be passed straight to a lazy list's item builder. The Box
 * spans the full width so the spinner centres horizontally.
 */
internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // With no progress value, the indicator is indeterminate and keeps spinning while the item
        // stays in the list.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color(0xFFC62828),
            strokeWidth = 2.dp
        )
    }
}

/**
 * Meant as the last list item, giving 16dp of trailing space below the final row.
 */
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

// Sample topics shown with no-op callbacks
internal val topicAddPreviewContent: @Composable () -> Unit = {
    val sampleTopics = listOf(
        MomentTopicData(
            1L,
            "卡车司机日常",
            "1.2万浏览",
            NavAction(JumpType.ACTIVITY, "topic:1")
        ),
        MomentTopicData(
            2L,
            "油耗分享",
            "8000浏览",
            NavAction(JumpType.ACTIVITY, "topic:2")
        ),
        MomentTopicData(
            3L,
            "新车测评",
            "5000浏览",
            NavAction(JumpType.ACTIVITY, "topic:3")
        ),
        MomentTopicData(
            4L,
            "运输心得",
            "3200浏览",
            NavAction(JumpType.ACTIVITY, "topic:4")
        ),
        MomentTopicData(
            5L,
            "跑车技巧",
            "2100浏览",
            NavAction(JumpType.ACTIVITY, "topic:5")
        )
    )
    TopicAddContent(
        sampleTopics,
        false,
        false,
        { _: String -> },
        {},
        {},
        { _: MomentTopicData -> }
    )
}

/**
 * Renders the same title as addTopicTitle but as a separate instance, so a style change must be
 * made in both to keep them matching.
 */
internal val addTopicTitle2: @Composable () -> Unit = {
    Text(
        text = "添加话题",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

internal val backArrowIcon2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.mipmap.icon_left_arrow),
        contentDescription = null
    )
}

internal val joinTopicLabel2: @Composable () -> Unit = {
    Text(
        text = "参与话题",
        color = Color(0xFF989EA4),
        fontSize = 14.sp
    )
}

internal val searchIcon2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "搜索",
        tint = Color(0xFF252628)
    )
}

internal val searchButtonLabel2: @Composable RowScope.() -> Unit = {
    Text(
        text = "搜索",
        color = Color.White,
        fontSize = 12.sp
    )
}

/**
 * Same layout as loadingItem. Spinner size, colour and stroke are set here independently.
 */
internal val loadingItem2: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color(0xFFC62828),
            strokeWidth = 2.dp
        )
    }
}

internal val bottomSpacerItem2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
