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

@Composable
fun searchIcon() {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "搜索",
        tint = Color(0xFF252628)
    )
}

@Composable
fun searchHintText() {
    Text(
        text = "请输入关键字搜索",
        color = Color(0xFF989EA4),
        fontSize = 14.sp
    )
}

@Composable
fun RowScope.searchButtonText() {
    Text(
        text = "搜索", color = Color.White,
        fontSize = 12.sp
    )
}

@Composable
fun backIcon() {
    // contentDescription is null, so accessibility services treat this arrow as decorative and
    // announce nothing for it.
    Icon(
        painter = painterResource(R.mipmap.icon_left_arrow), contentDescription = null,
    )
}

@Composable
fun contactTitle() {
    Text(
        text = "联系人",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun LazyItemScope.itemSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Full width plus centered alignment keeps the 24dp spinner in the middle of the list row; the
 * 16dp padding on each side makes the row 56dp tall.
 */
@Composable
fun LazyItemScope.loadingIndicatorItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color(0xFFC62828),
            strokeWidth = 2.dp
        )
    }
}
