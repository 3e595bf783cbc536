/*
 * Draws small rounded badges that paint a vertical two-colour gradient behind one line of text,
 * and two rows that place these badges beside post data. GradientBadge does all the drawing.
 * PostAuthorNameRow and PostDetailTagRow only decide whether each badge appears and which colours
 * and sizes it gets.
 */
package com.evtaza.jac.driver.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The min width and height are floors only, so longer text widens the badge. If the caller's
 * modifier caps the width, the text is cut with an ellipsis on its single line. lineHeight
 * defaults to fontSize, so with 8.sp the line box is also 8.sp tall.
 */
@Composable
fun GradientBadge(
    text: String,
    gradientStart: Color,
    gradientEnd: Color,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    minWidth: Dp = 30.dp,
    minHeight: Dp = 15.dp,
    cornerRadius: Dp = 4.dp,
    fontSize: TextUnit = 8.sp,
    lineHeight: TextUnit = fontSize,
    fontWeight: FontWeight? = FontWeight.Normal,
    paddingHorizontal: Dp = 6.dp,
    paddingVertical: Dp = 1.dp
) {
    // The caller's modifier comes first, then the minimum size, then the clip, then the
    // background. Clipping before the background cuts the gradient to the rounded corners; without
    // it the corners would be square.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = minWidth, minHeight = minHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(brush = Brush.verticalGradient(listOf(gradientStart, gradientEnd))),
        contentAlignment = Alignment.Center
    ) {
        // Turning off includeFontPadding removes the extra Android font padding above and below
        // the glyphs. This lets text sit centred in a 15.dp badge with only 1.dp of vertical
        // padding.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = paddingHorizontal, vertical = paddingVertical),
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTextStyle.current.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
    }
}

@Composable
fun PostAuthorNameRow(
    authorName: String,
    badgeText: String? = null,
    source: String? = null,
    modifier: Modifier = Modifier
) {
    // Trimming makes a null or whitespace-only badge text empty, so a value like " " shows no
    // badge at all.
    val safeBadgeText = badgeText?.trim().orEmpty()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = authorName,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )

        if (safeBadgeText.isNotEmpty()) {
            // Only the exact string "app" selects the gradient. Any other source, including null,
            // takes the else branch, whose start and end colours are equal and so give a solid
            // fill.
            if (source == "app") {
                GradientBadge(
                    text = safeBadgeText,
                    gradientStart = Color(0xFF85471D),
                    gradientEnd = Color(0xFF333333),
                    fontSize = 10.sp
                )
            } else {
                GradientBadge(
                    text = safeBadgeText,
                    gradientStart = Color(0xFFCC000C),
                    gradientEnd = Color(0xFFCC000C),
                    textColor = Color.White,
                    fontSize = 10.sp
                )
            }
        }
    }
}

@Composable
fun PostDetailTagRow(
    recommendTags: String,
    vehicleBrandName: String,
    modifier: Modifier = Modifier
) {
    // Returning before the Row means the caller's modifier adds no size or padding when there is
    // nothing to show.
    if (recommendTags.isBlank() && vehicleBrandName.isBlank()) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the author row, the tag text is tested with isNotBlank and passed on untrimmed.
        if (recommendTags.isNotBlank()) {
            GradientBadge(
                text = recommendTags,
                gradientStart = Color(0xFF85471D),
                gradientEnd = Color(0xFF333333),
                minWidth = 48.dp,
                minHeight = 24.dp,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                paddingHorizontal = 8.dp,
                paddingVertical = 4.dp
            )
        }
        if (vehicleBrandName.isNotBlank()) {
            // Both tag badges share the same sizes, and the 8.dp gap only appears when both are
            // present.
            GradientBadge(
                text = vehicleBrandName,
                gradientStart = Color(0xFFCC000C),
                gradientEnd = Color(0xFFE3656A),
                minWidth = 48.dp,
                minHeight = 24.dp,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                paddingHorizontal = 8.dp,
                paddingVertical = 4.dp
            )
        }
    }
}
