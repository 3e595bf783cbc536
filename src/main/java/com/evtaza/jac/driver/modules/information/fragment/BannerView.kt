/*
 * Auto-turning image carousel with page dots, drawn only when the list has entries. A pager
 * remembered in composition holds the current page. A LaunchedEffect keyed on the banner count
 * moves that pager forward on a timer and wraps from the last page to the first. The dot row reads
 * the same pager state, so it follows both timed and swiped turns. A tap calls onAction only when
 * onRequireLogin returns true.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.modules.information.viewmodel.BannerData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Banner carousel. Pages turn on their own every few seconds when there is more than one; a tap
 * runs the banner's action once the login check passes. An empty list draws nothing.
 */
@Composable
fun BannerView(
    banners: List<BannerData>,
    onAction: (NavAction) -> Unit,
    onRequireLogin: () -> Boolean,
    aspectRatio: Float = 2.5f
) {
    // Returning before rememberPagerState means no pager state or timer exists until the list has
    // entries.
    if (banners.isEmpty()) return
    // pageCount is a lambda, so the pager reads the current size each time it lays out, not only
    // the size at first composition.
    val pagerState = rememberPagerState(pageCount = { banners.size })
    // Keyed on the size alone: the timer restarts when the count changes, but a new list of the
    // same length keeps the running loop and the current page.
    LaunchedEffect(banners.size) {
        // A single banner has nothing to turn to, so no loop runs for it.
        if (banners.size <= 1) return@LaunchedEffect
        while (true) {
            // The wait comes before each turn, so every page, the first included, stays up for the
            // full interval.
            delay(BANNER_INTERVAL_MS)
            try {
                // The modulo wraps the last page back to the first: with 3 banners, page 2 goes to
                // (2 + 1) % 3 = 0.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % banners.size)
            } catch (e: CancellationException) {
                // A cancelled animation, for example one cut off by the user dragging, is
                // swallowed so the loop goes on; if the effect itself was cancelled, ensureActive
                // throws again and ends the loop.
                ensureActive()
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // Each page looks up its banner by index, so the page index and the list position always
        // match.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val banner = banners[page]
            AsyncImage(
                model = banner.url,
                contentDescription = banner.action.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // The action runs only when the login check answers true; otherwise the
                        // tap does nothing more here.
                        if (onRequireLogin()) {
                            onAction(banner.action)
                        }
                    }
            )
        }
        // One banner gets no dots, matching the timer, which also does not run for a single page.
        if (banners.size > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The current page's dot is drawn larger and fully white; the others are smaller
                // and half-transparent.
                repeat(banners.size) { index ->
                    Box(
                        modifier = Modifier
                            .size(if (pagerState.currentPage == index) 8.dp else 6.dp)
                            .clip(CircleShape)
                            .background(
                                if (pagerState.currentPage == index) Color.White else Color.White.copy(alpha = 0.55f)
                            )
                    )
                }
            }
        }
    }
}

/**
 * Milliseconds between automatic page turns.
 */
private const val BANNER_INTERVAL_MS = 4000L
