/*
 * Shows a full-screen dialog that pages horizontally through a list of image models, each loaded
 * with Coil and zoomable by pinch, pan and double tap. The public entry point passes its arguments
 * to a private dialog. That dialog keeps a per-page scale map, which each page updates through
 * onScaleChanged, and reads the current page's scale to turn off swiping while that image is
 * zoomed in. Each page measures its container and, once the image loads, the image's
 * width-to-height ratio, to decide whether a tall image should scroll vertically instead of being
 * centred. Panning is bounded by clampOffset, and a top bar shows an optional back icon and a
 * position counter.
 */
package com.evtaza.jac.driver.ui.components

import android.support.v4.media.TextValueConcat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evtaza.jac.driver.R
import kotlin.math.max
import kotlin.ranges.coerceIn

/**
 * Passes every argument through unchanged, so an out-of-range initialPage reaches the private
 * dialog, which clamps it.
 */
@Composable
fun ZoomableImagePreviewDialog(
    imageModels: List<Any?>,
    initialPage: Int = 0,
    clickToDismiss: Boolean = false,
    showBackButton: Boolean = true,
    onDismiss: () -> Unit
) {
    ZoomableImagePreviewDialogInternal(
        imageModels = imageModels,
        initialPage = initialPage,
        clickToDismiss = clickToDismiss,
        showBackButton = showBackButton,
        onDismiss = onDismiss
    )
}

@Composable
private fun ZoomableImagePreviewDialogInternal(
    imageModels: List<Any?>,
    initialPage: Int,
    clickToDismiss: Boolean,
    showBackButton: Boolean,
    onDismiss: () -> Unit
) {
    // The early return is needed because with an empty list lastIndex is -1, and coerceIn(0, -1)
    // below would throw; an empty list shows nothing and never calls onDismiss.
    if (imageModels.isEmpty()) return
    // For example, initialPage 7 with three models gives 2, and -1 gives 0.
    val startPage = initialPage.coerceIn(0, imageModels.lastIndex)
    val pagerState = rememberPagerState(initialPage = startPage, pageCount = { imageModels.size })
    // Holds the scale per page index, and a missing entry means 1f. Because it is a snapshot state
    // map, a page writing its scale recomposes this dialog and updates userScrollEnabled.
    val scaleByPage = remember { mutableStateMapOf<Int, Float>() }
    val currentScale = scaleByPage[pagerState.currentPage] ?: 1f
    // With usePlatformDefaultWidth false the content can fill the screen, and with
    // decorFitsSystemWindows false it draws behind the system bars, which is why the top bar adds
    // statusBarsPadding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF202020))
        ) {
            // Paging is disabled while the current image is zoomed in
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = currentScale <= 1.01f
            ) { page ->
                val model = imageModels[page] ?: return@HorizontalPager
                // A null model leaves that page blank through the early return above. onImageClick
                // is only set when clickToDismiss is true, and each page writes its scale under
                // its own index.
                ZoomablePagerImage(
                    model = model,
                    contentDescription = TextValueConcat.concat("预览图片", page + 1),
                    onImageClick = if (clickToDismiss) onDismiss else null,
                    onScaleChanged = { scale -> scaleByPage[page] = scale }
                )
            }
            // Declared after the pager, so it draws over the images. It sits below the status bar
            // with a fixed 56dp height.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(56.dp)
            ) {
                if (showBackButton) {
                    Icon(
                        painter = painterResource(id = R.mipmap.icon_left_arrow),
                        contentDescription = "返回",
                        tint = Color.White,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp)
                            .clickable(onClick = onDismiss)
                    )
                }
                // Shows a 1-based position, so index 0 of three images reads "1/3".
                Text(
                    text = "${pagerState.currentPage + 1}/${imageModels.size}",
                    color = Color.White,
                    fontSize = 20.sp,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
private fun ZoomablePagerImage(
    model: Any,
    contentDescription: String,
    onImageClick: (() -> Unit)?,
    onScaleChanged: (Float) -> Unit
) {
    // These states are keyed on model, so a new model starts with fresh zoom, pan, size and ratio
    // values.
    var scale by remember(model) { mutableFloatStateOf(1f) }
    var offset by remember(model) { mutableStateOf(Offset.Zero) }
    var containerSize by remember(model) { mutableStateOf(IntSize.Zero) }
    var intrinsicRatio by remember(model) { mutableStateOf<Float?>(null) }
    // Unlike the states above, this scroll state is not keyed on model, so the effect below
    // scrolls it back to 0 itself.
    val verticalScrollState = rememberScrollState()
    val context = LocalContext.current
    // Gives the height the image takes when fitted to the container width, and stays null until
    // both the ratio and the width are known. For example, a 1000x2000 image (ratio 0.5) in a
    // 1080-wide container is 2160 tall, which exceeds a 1920 container height, so needsVerticalFit
    // is true.
    val fittedImageHeight = intrinsicRatio
        ?.takeIf { it > 0f && containerSize.width > 0 }
        ?.let { ratio -> containerSize.width / ratio }
    // Images taller than the container scroll vertically and scale from their top edge
    val needsVerticalFit = fittedImageHeight != null &&
        containerSize.height > 0 &&
        fittedImageHeight > containerSize.height
    // Otherwise a centre origin keeps the middle of the image in place while zooming.
    val transformOrigin = if (needsVerticalFit) {
        TransformOrigin(0.5f, 0f)
    } else {
        TransformOrigin(0.5f, 0.5f)
    }

    // Runs on first composition and on every model change. It reports 1f so the parent map does
    // not keep a stale zoom that would block paging.
    LaunchedEffect(model) {
        scale = 1f
        offset = Offset.Zero
        verticalScrollState.scrollTo(0)
        onScaleChanged(1f)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .onSizeChanged { containerSize = it }
            .pointerInput(model) {
                // A double tap toggles between 1f and 2.5f and clears the pan when zooming out.
                // onTap is only installed when a click handler exists.
                detectTapGestures(
                    onDoubleTap = {
                        if (scale > 1.01f) {
                            scale = 1f
                            offset = Offset.Zero
                        } else {
                            scale = 2.5f
                        }
                        onScaleChanged(scale)
                    },
                    onTap = onImageClick?.let { onClick ->
                        { _: Offset -> onClick() }
                    }
                )
            }
            .pointerInput(model) {
                // Transforms only for two or more pointers, a zoom change, or a pan while zoomed.
                // A one-finger drag at scale 1 is left unconsumed so the pager and the vertical
                // scroll still receive it.
                awaitEachGesture {
                    var event = awaitPointerEvent()
                    while (true) {
                        val pressedCount = event.changes.count { it.pressed }
                        val zoomChange = event.calculateZoom()
                        val panChange = event.calculatePan()
                        val shouldTransform = pressedCount > 1 || zoomChange != 1f ||
                            (scale > 1f && panChange.getDistance() > 0.5f)
                        if (shouldTransform) {
                            // Keeps the scale between 1 and 4. For example, scale 3.5 with
                            // zoomChange 1.5 gives 5.25, which becomes 4.
                            val newScale = (scale * zoomChange).coerceIn(1f, 4f)
                            scale = newScale
                            // At scale 1 there is no room to pan, so the offset returns to zero.
                            offset = if (newScale <= 1f) {
                                Offset.Zero
                            } else {
                                clampOffset(containerSize, offset + panChange, newScale)
                            }
                            onScaleChanged(newScale)
                            // Consuming the changes stops the pager and the scroll container from
                            // also acting on the same movement.
                            event.changes.forEach { it.consume() }
                        }
                        // The gesture ends once no pointer is pressed; the next gesture starts at
                        // awaitEachGesture.
                        if (event.changes.isEmpty() || event.changes.none { it.pressed }) {
                            break
                        }
                        event = awaitPointerEvent()
                    }
                }
            }
    ) {
        // Vertical scroll is only active while the image is not zoomed and is taller than the
        // container. While zoomed, movement comes from the graphicsLayer offset instead.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    state = verticalScrollState,
                    enabled = scale <= 1.01f && needsVerticalFit
                ),
            contentAlignment = if (needsVerticalFit) Alignment.TopCenter else Alignment.Center
        ) {
            // aspectRatio is applied only after the ratio is known, so the laid-out height matches
            // the image and gives verticalScroll real content height. Before loading, the image is
            // only width-filled.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(model)
                    .crossfade(true)
                    .build(),
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        intrinsicRatio?.let { ratio ->
                            Modifier.aspectRatio(ratio)
                        } ?: Modifier
                    )
                    .graphicsLayer {
                        // graphicsLayer changes only the drawing, not the layout size, so the
                        // outer clipToBounds is what hides the overflow of a zoomed image.
                        scaleX = scale
                        scaleY = scale
                        translationX = offset.x
                        translationY = offset.y
                        this.transformOrigin = transformOrigin
                    },
                contentScale = ContentScale.FillWidth,
                onSuccess = { state ->
                    val drawable = state.result.drawable
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    if (width > 0 && height > 0) {
                        // A Drawable reports -1 for a missing intrinsic size, so zero or negative
                        // sizes leave the ratio null and skip aspectRatio.
                        intrinsicRatio = width.toFloat() / height.toFloat()
                    }
                }
            )
        }
    }
}

// Keeps the scaled image from being panned past the container edges
private fun clampOffset(containerSize: IntSize, offset: Offset, scale: Float): Offset {
    // Around a centre origin, the scaled content overhangs each side by size × (scale − 1) / 2.
    // For example, width 1000 at scale 2 gives maxX 500, so x stays within -500..500. The max with
    // 0 keeps the range from going negative, since coerceIn throws when its minimum exceeds its
    // maximum.
    val maxX = max(containerSize.width * (scale - 1f), 0f) / 2f
    val maxY = max(containerSize.height * (scale - 1f), 0f) / 2f
    return Offset(
        x = offset.x.coerceIn(-maxX, maxX),
        y = offset.y.coerceIn(-maxY, maxY)
    )
}
