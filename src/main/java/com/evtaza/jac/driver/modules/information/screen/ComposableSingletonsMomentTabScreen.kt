/*
 * Holds three fixed composable bodies for the moment tab: a 28 dp add icon, a 24 dp progress
 * spinner centered in a full-width box with 16 dp padding, and an 80 dp spacer. Each body is built
 * once as a val on the object. Each JvmStatic function below only invokes its matching val, so
 * both routes draw the same content. The two LazyItemScope bodies can only be called inside a lazy
 * list item block.
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$MomentTabScreenKt` {
    internal val `lambda$755183240`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "发布动态",
            modifier = Modifier.size(28.dp)
        )
    }

    internal val `lambda$115806432`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 2 dp stroke keeps the ring thin at its 24 dp size. With 16 dp padding on each
            // side, the row is about 56 dp tall.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp
            )
        }
    }

    /**
     * This blank item adds 80 dp after the last real item, so the list can scroll that far past
     * it.
     */
    internal val `lambda$-921054381`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    // The same slots as named static functions, for the Java adapters of this package
    // (MomentTabPublishIconFunction, MomentTabLoadingItemFunction, MomentTabBottomSpacerFunction).
    @JvmStatic
    @Composable
    fun publishIcon() = `lambda$755183240`()

    /**
     * The LazyItemScope receiver becomes the implicit receiver of the stored lambda, so the caller
     * must already be inside an item scope.
     */
    @JvmStatic
    @Composable
    fun LazyItemScope.loadingItem() = `lambda$115806432`()

    /**
     * This works the same way as loadingItem and needs the same item scope.
     */
    @JvmStatic
    @Composable
    fun LazyItemScope.bottomSpacer() = `lambda$-921054381`()
}
