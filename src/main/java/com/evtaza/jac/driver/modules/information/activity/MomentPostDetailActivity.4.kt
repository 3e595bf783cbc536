package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

// Dimmed overlay with the bottom sheet for writing a comment or a reply, with its text field and submit controls.
@Composable
private fun dimmedOverlay(
    viewModel: PostDetailViewModel,
    detail: PostDetailUi,
    isReply: Boolean,
    replyState: MutableState<CommentUi?>,
    commentState: MutableState<String>,
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
) {
    // Tapping the dimmed area dismisses the sheet. The content alignment pins the sheet to the
    // bottom edge.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.35f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // This pointer handler consumes taps inside the sheet. Without it they would fall through
        // to the overlay's clickable, and tapping the text field or padding would dismiss the
        // sheet.
        Surface(
            Modifier.fillMaxWidth().pointerInput(Unit) { detectTapGestures { /* 消耗点击防穿透 */ } },
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            shadowElevation = 14.dp,
        ) {
            // imePadding keeps the field and buttons above the soft keyboard, and
            // navigationBarsPadding keeps them clear of the system navigation bar.
            Column(
                Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .navigationBarsPadding()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
            ) {
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color(0xFFD9DDE2)),
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    if (isReply) "回复评论" else "发表评论",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF252628),
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    if (isReply) "回复给 ${replyState.value?.userName.orEmpty()}" else "和大家分享你的想法",
                    fontSize = 13.sp,
                    color = Color(0xFF989EA4),
                )
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = commentState.value,
                    onValueChange = { commentState.value = it },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 136.dp),
                    placeholder = {
                        Text(
                            if (isReply) "回复点什么吧..." else "说点想说的吧...",
                            color = Color(0xFFB0B4BA),
                        )
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color(0xFFF7F8FA),
                        unfocusedContainerColor = Color(0xFFF7F8FA),
                        focusedBorderColor = Color(0xFFCC000C),
                        unfocusedBorderColor = Color(0xFFE7E9ED),
                        cursorColor = Color(0xFFCC000C),
                    ),
                    shape = RoundedCornerShape(18.dp),
                )
                Spacer(Modifier.height(18.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f).height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF1F3F6),
                            contentColor = Color(0xFF64656F),
                        ),
                    ) { Text("取消") }
                    // Whitespace-only input is rejected. The button is also disabled while a
                    // submission is in flight, so repeated taps cannot send the same comment
                    // twice.
                    val canSubmit = commentState.value.isNotBlank() && !viewModel.isSubmittingComment
                    // The lambda is remembered only against viewModel, detail and onSubmit. It
                    // still sees the latest text and reply target because it reads
                    // commentState.value and replyState.value when it runs, not when it is
                    // created.
                    val onSubmitClick = remember(viewModel, detail, onSubmit) {
                        {
                            viewModel.submitComment(
                                postId = detail.item.id,
                                content = commentState.value,
                                replyToCommentId = replyState.value?.id,
                            ) { commentId ->
                                onSubmit(commentId, commentState.value)
                            }
                        }
                    }
                    Button(
                        onClick = onSubmitClick,
                        modifier = Modifier.weight(1f).height(46.dp),
                        enabled = canSubmit,
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFCC000C),
                            disabledContainerColor = Color(0xFFF2B9BC),
                        ),
                    ) {
                        // While submitting, the spinner replaces the label. Because canSubmit is
                        // false then, the disabled container colour is what shows behind it.
                        if (viewModel.isSubmittingComment) CircularProgressIndicator(
                            color = Color.White,
                            strokeWidth = 2.dp,
                            modifier = Modifier.size(16.dp)
                        )
                        else Text("发表评论", color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
