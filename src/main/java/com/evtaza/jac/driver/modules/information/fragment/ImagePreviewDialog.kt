package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.runtime.Composable
import com.evtaza.jac.driver.ui.components.ZoomableImagePreviewDialog

/**
 * Full-screen preview of the given image URLs, opened at initialIndex; a tap or back closes it.
 */
@Composable
fun ImagePreviewDialog(
    imageList: List<String>,
    initialIndex: Int = 0,
    onDismiss: () -> Unit
) {
    ZoomableImagePreviewDialog(
        imageModels = imageList,
        initialPage = initialIndex.coerceIn(0, (imageList.size - 1).coerceAtLeast(0)),
        clickToDismiss = true,
        onDismiss = onDismiss
    )
}
