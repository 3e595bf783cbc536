/*
 * Builds a bottom share sheet in Compose: a titled header with a close icon, then a grid of
 * icon-and-label items, four per row. Taps flow up through onItemClick as the item's string id,
 * except for ids in a fixed confirm set, which are first parked in pendingShareId and only passed
 * on after the user confirms in an AlertDialog. ShareDialogContent owns that pending state, and
 * ShareItem only renders one entry and reports its tap.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R

/**
 * Default entries in display order; with four items the grid below lays them out as a single row.
 */
internal val defaultShareItems = listOf(
    ShareItemData("wechat_friend", R.mipmap.icon_share_wx, "微信好友"),
    ShareItemData("wechat_moments", R.mipmap.icon_share_pyq, "微信朋友圈"),
    ShareItemData("report", R.mipmap.icon_zx_jb, "举报"),
    ShareItemData("delete", R.mipmap.icon_zx_del, "删除")
)

/**
 * The confirm ids are compared against ShareItemData.id, so an item list that uses other ids skips
 * the confirmation step entirely.
 */
@Composable
fun ShareDialogContent(
    shareItems: List<ShareItemData>,
    onItemClick: (String) -> Unit,
    onClose: () -> Unit
) {
    // Id of a share item waiting for confirmation in the dialog
    var pendingShareId by remember { mutableStateOf<String?>(null) }
    // Items that ask for confirmation before being passed on
    val confirmIds = remember { setOf("wechat_friend", "wechat_moments") }

    // Filling the whole area and aligning to BottomCenter keeps the sheet pinned to the bottom
    // edge, whatever its height.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = Color.White
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets the title take all width left over by the 24dp close icon, so
                    // it is centred in that remaining space rather than across the full row.
                    Text(
                        text = "分享至",
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onClose() },
                        tint = Color.Gray
                    )
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFFF0F0F0)
                )

                Column(modifier = Modifier.padding(24.dp)) {
                    // chunked(4) splits the list into rows of up to four, so six items give a row
                    // of four and a row of two; an empty list renders no rows, only the header and
                    // divider.
                    shareItems.chunked(4).forEach { rowItems ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            rowItems.forEach { item ->
                                ShareItem(
                                    data = item,
                                    onClick = {
                                        if (confirmIds.contains(item.id)) {
                                            // Setting this state recomposes the function and shows
                                            // the confirmation dialog below instead of reporting
                                            // the tap.
                                            pendingShareId = item.id
                                        } else {
                                            onItemClick(item.id)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Copying the delegated state into a local val allows the null check to smart-cast it, and
        // the confirm lambda keeps this id even after pendingShareId is reset to null.
        val shareId = pendingShareId
        if (shareId != null) {
            // Dismissing by tapping outside, pressing back or pressing cancel all clear the
            // pending id without calling onItemClick, so the share is dropped.
            AlertDialog(
                onDismissRequest = { pendingShareId = null },
                confirmButton = {
                    TextButton(onClick = {
                        pendingShareId = null
                        onItemClick(shareId)
                    }) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { pendingShareId = null }) {
                        Text("取消")
                    }
                },
                title = { Text("提示") },
                text = { Text("是否分享到微信？") }
            )
        }
    }
}

/**
 * Draws one entry as a 50dp icon above a 12sp label, with the whole column clickable;
 * Color.Unspecified keeps the drawable's own colours in both branches, and only the content
 * description differs between them.
 */
@Composable
fun ShareItem(
    data: ShareItemData,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.Center) {
            // A non-null tintColor leaves the icon with no content description, so accessibility
            // services read only the label text below it.
            if (data.tintColor != null) {
                Icon(
                    painter = painterResource(data.iconId),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    tint = Color.Unspecified
                )
            } else {
                Icon(
                    painter = painterResource(data.iconId),
                    contentDescription = data.title,
                    modifier = Modifier.size(50.dp),
                    tint = Color.Unspecified
                )
            }
        }
        // The 8dp spacer separates the icon from its label, and the 8dp horizontal padding keeps
        // neighbouring items apart when SpaceEvenly packs a full row.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = data.title,
            color = Color(0xFF333333),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
