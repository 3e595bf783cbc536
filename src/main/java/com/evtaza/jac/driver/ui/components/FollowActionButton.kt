/*
 * Draws the follow/followed toggle either as a Compose button or by restyling a classic TextView.
 * Both paths take their label and colors from resolveFollowButtonStyle, so the two look alike.
 * Colors are stored as ARGB Long constants. In the followed state the border color equals the
 * background, so the outline does not show.
 */
package com.evtaza.jac.driver.ui.components

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

private const val FOLLOW_TEXT = "+ 关注"
private const val FOLLOWED_TEXT = "已关注"
private const val FOLLOW_BACKGROUND_COLOR = 0xFFFFFFFFL
private const val FOLLOW_BORDER_COLOR = 0xFF989EA4L
private const val FOLLOW_TEXT_COLOR = 0xFF252628L
private const val FOLLOWED_BACKGROUND_COLOR = 0xFFF5F8FAL
private const val FOLLOWED_BORDER_COLOR = 0xFFF5F8FAL
private const val FOLLOWED_TEXT_COLOR = 0xFF989EA4L

@Composable
fun FollowActionButton(
    followed: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val style = resolveFollowButtonStyle(followed)
    // The 28dp height, 60dp minimum width, 1dp border and 4dp corners set here are what
    // applyFollowButtonStyle reproduces in pixels, apart from the size limits.
    Surface(
        modifier = modifier
            .height(28.dp)
            .defaultMinSize(minWidth = 60.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        color = Color(style.backgroundColor),
        border = BorderStroke(1.dp, Color(style.borderColor))
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = style.text,
                color = Color(style.textColor),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

fun TextView.applyFollowButtonStyle(followed: Boolean) {
    val style = resolveFollowButtonStyle(followed)
    // Approximates the 1dp Compose border in whole pixels, never below 1. For example, density
    // 2.625 rounds to a 3 px stroke.
    val strokeWidth = context.resources.displayMetrics.density.roundToInt().coerceAtLeast(1)
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // Density times 4 converts 4dp to pixels, matching the Compose RoundedCornerShape.
        cornerRadius = context.resources.displayMetrics.density * 4f
        // toInt keeps the Long's low 32 bits, which hold the same ARGB value that Color(Long)
        // reads in the Compose path.
        setColor(style.backgroundColor.toInt())
        setStroke(strokeWidth, style.borderColor.toInt())
    }
    text = style.text
    setTextColor(style.textColor.toInt())
}

private fun resolveFollowButtonStyle(followed: Boolean): FollowButtonStyle {
    // A new style is built on each call, using only the constants above.
    return if (followed) {
        FollowButtonStyle(
            text = FOLLOWED_TEXT,
            textColor = FOLLOWED_TEXT_COLOR,
            backgroundColor = FOLLOWED_BACKGROUND_COLOR,
            borderColor = FOLLOWED_BORDER_COLOR
        )
    } else {
        FollowButtonStyle(
            text = FOLLOW_TEXT,
            textColor = FOLLOW_TEXT_COLOR,
            backgroundColor = FOLLOW_BACKGROUND_COLOR,
            borderColor = FOLLOW_BORDER_COLOR
        )
    }
}
