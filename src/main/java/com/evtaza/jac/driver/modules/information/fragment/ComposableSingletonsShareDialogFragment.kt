/*
 * Supplies the fixed text of a confirmation dialog: a bold title, a message about opening WeChat,
 * and agree and cancel labels.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// Confirm button label
@Composable
internal fun RowScope.AgreeButtonText() {
                    // As a RowScope extension it can only be called inside a Row scope, such as a
                    // button's content lambda.
                    Text("同意", color = Color(0xFFFF6A59))
                }

// Cancel button label
@Composable
internal fun RowScope.CancelButtonText() {
                    Text("取消", color = Color(0xFF999999))
                }

// Dialog title
@Composable
internal fun TipTitle() {
                    // Unlike the button labels it takes no receiver, so any composable slot can
                    // hold it.
                    Text("温馨提示", fontWeight = FontWeight.Bold)
                }

// Dialog message asking before WeChat is opened
@Composable
internal fun LaunchWeChatMessage() {
                    Text("您即将启动微信，是否同意")
                }
