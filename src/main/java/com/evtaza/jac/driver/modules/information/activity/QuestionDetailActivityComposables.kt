/*
 * Hint, label and spacing pieces for a detail-style list: a grey placeholder text, a cancel label,
 * a grey divider band and a top spacer that clears the status bar. The two spacers extend
 * LazyItemScope, so they can only be called from lazy list item blocks.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun emptyHintText() {
    // Holds the hint 16 dp in from each side and vertically centred at the start edge.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = "说点想说的吧...",
            color = Color(0xFF989EA4),
            fontSize = 14.sp
        )
    }
}

@Composable
fun cancelText() {
    Box(contentAlignment = Alignment.Center) {
        Text(
            text = "取消",
            color = Color(0xFF64656F),
            fontSize = 15.sp
        )
    }
}

@Composable
fun LazyItemScope.dividerSpacer() {
    // Background comes after height, so the grey fill covers exactly the 8 dp band across the full
    // width.
    Spacer(modifier = Modifier.fillMaxWidth().height(8.dp).background(Color(0xFFF5F6F8)))
}

@Composable
fun LazyItemScope.statusBarSpacer() {
    // The status bar inset is applied first and height bounds the inner area, so the total height
    // is inset plus 56 dp; a 24 dp status bar gives 80 dp.
    Spacer(modifier = Modifier.statusBarsPadding().height(56.dp))
}
