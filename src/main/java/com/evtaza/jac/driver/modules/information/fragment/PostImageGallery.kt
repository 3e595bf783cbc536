/*
 * Draws a detail page's images full width, one under another, in list order with 8 dp gaps. Each
 * image is loaded asynchronously and a tap passes its position in the list. The column holds no
 * state; an empty list draws nothing but the padding.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The images of a detail page, full width one under the other. A tap passes the image's index,
 * for example to open the preview there.
 */
@Composable
fun PostImageGallery(
    images: List<String>,
    modifier: Modifier = Modifier,
    onImageClick: (Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The index is the position in images, so it can be passed directly as the preview's
        // initial index.
        images.forEachIndexed { index, url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onImageClick(index) }
            )
        }
    }
}
