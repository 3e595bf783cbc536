package com.evtaza.jac.driver.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.remember

/**
 * Full-screen chooser behind the "+" button: publish a moment (发动态) or ask a question (提问题).
 * Tapping the dimmed area or the close button dismisses it.
 */
@Composable
fun PublishCategoryPage(
    onDismiss: () -> Unit,
    onMoment: () -> Unit,
    onQuestion: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Color.White)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "选择发布类型", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                PublishCategoryItem("发动态", "分享此刻的所见所闻", onMoment, Modifier.weight(1f))
                PublishCategoryItem("提问题", "向卡友请教问题", onQuestion, Modifier.weight(1f))
            }
            Spacer(Modifier.height(16.dp))
            IconButton(
                onClick = onDismiss,
                content = `ComposableSingletons$PublishCategoryPageKt`.INSTANCE.`getCloseIconLambda$app_release`() as @Composable () -> Unit
            )
        }
    }
}

@Composable
private fun PublishCategoryItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF5F6F8))
            .clickable(onClick = onClick)
            .padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(Color(0xFFCC000C)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = title.take(1), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(10.dp))
        Text(text = title, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = Color(0xFF252628))
        Text(text = subtitle, fontSize = 11.sp, color = Color(0xFF989EA4))
    }
}


/** The default empty action of the chooser's callbacks (PublishCategoryFactory). */
fun noOp() {}

/** The close icon at the bottom of the chooser (ComposableSingletons$PublishCategoryPageKt). */
@Composable
fun PublishCloseIcon() {
    Icon(imageVector = Icons.Default.Close, contentDescription = "关闭")
}
