/*
 * Draws one chip of a lazy horizontal row, looked up by its index into items. The chip is a light
 * pill-shaped surface that is clickable only when the chip has an onClick. It shows the label's
 * first character in bold red, then the rest of the label on one line that ends in an ellipsis if
 * too long. Two small helpers are also here: one builds a shape with every corner rounded by a dp
 * radius, and one draws a vertical gap of a given dp height.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.height

internal class HorizontalChipItemContent(
    private val items: List<HorizontalChipData>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items.
        val chip = items[index]

        // A 999 dp radius is larger than any chip's height, so the corners are limited to half the
        // height and the ends become full semicircles.
        Surface(
            modifier = if (chip.onClick != null) Modifier.clickable(onClick = chip.onClick) else Modifier,
            shape = RoundedCornerShape(999.dp),
            color = Color(0xFFF5F6F8)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For example, the label "Hot" shows a red "H" and then "ot". An empty label gives
                // two empty texts instead of failing.
                Text(
                    text = chip.label.firstOrNull()?.toString().orEmpty(),
                    color = Color(0xFFCC000C),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(2.dp))
                // maxLines = 1 with Ellipsis keeps long labels from wrapping, so every chip stays
                // one line tall.
                Text(
                    text = chip.label.drop(1),
                    color = Color(0xFF252628),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}


/** A shape with all four corners rounded by [radius] dp (RoundedClipHelper). */
fun roundedCornersDp(radius: Float): Shape = RoundedCornerShape(radius.dp)

/** A blank gap [height] dp tall (SpacerHelper). */
@Composable
fun VerticalSpacer(height: Float) {
    // The Float is turned into dp, so a height of 8f gives an 8 dp gap.
    Spacer(Modifier.height(height.dp))
}
