/*
 * Shows the points-expiry reminder as a white rounded card in a Compose Dialog: a title, a message
 * and one pill-shaped button. It keeps no state of its own; the dialog stays open as long as the
 * caller keeps it in composition.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * 积分过期提醒弹窗: tells the user that points are about to expire. Both the button and a tap
 * outside close it through onDismiss, which also stores the dismissal.
 */
@Composable
fun IntegralExpirePopupDialog(onDismiss: () -> Unit) {
    // The back key and a tap outside reach onDismiss through this request; the button below calls
    // the same callback.
    Dialog(onDismissRequest = onDismiss) {
        // The rounded clip comes before the background, so the white fill takes the rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "积分过期提醒", fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
            Spacer(Modifier.height(12.dp))
            Text(
                text = "您有部分积分即将过期，请尽快前往积分商城使用。",
                fontSize = 14.sp,
                color = Color(0xFF64656F),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            // With a 42 dp height and a 21 dp corner radius the ends are full half-circles, giving
            // a pill shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .background(Color(0xFFCC000C))
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "我知道了", color = Color.White, fontSize = 15.sp)
            }
        }
    }
}
