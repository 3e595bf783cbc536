/*
 * Supplies the fixed composable pieces of the question tab: an add icon, an empty-state column
 * with an image and a message, a loading spinner row, an 80 dp bottom spacer, and two centered
 * text labels. Each piece is built once as a val, and each JvmStatic function forwards to its val,
 * so both routes render the same content. The four LazyItemScope pieces need an item scope. The
 * icon and the two labels are plain composables with no receiver, so any composable slot can take
 * them.
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R

internal object QuestionTabScreenSingletons {
    internal val `lambda$-1128341626`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "提问",
            modifier = Modifier.size(28.dp)
        )
    }

    /**
     * spacedBy puts 8 dp between each pair of children. The message therefore starts 50 + 8 + 120
     * + 8 = 186 dp below the top of the column.
     */
    internal val `lambda$-1517916746`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            // painterResource loads the drawable from the app's resources and must be called
            // during composition.
            Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.icon_bbs_empty),
                contentDescription = "占位图",
                modifier = Modifier.size(120.dp)
            )
            // The Long goes to Compose's Color(Long) factory, which reads it as a packed ARGB
            // value.
            Text(
                text = "暂无问答内容",
                color = androidx.compose.ui.graphics.Color(4288192164L),
                fontSize = 14.sp
            )
        }
    }

    internal val `lambda$1319845485`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // This is the same spinner layout as the moment tab's loading item: 24 dp with a 2 dp
            // stroke, inside a 16 dp padded box.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp
            )
        }
    }

    /**
     * This adds 80 dp of blank height after the last item, so the list can scroll past it.
     */
    internal val `lambda$1890632850`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    /**
     * The Box only centers the text within the bounds its caller gives it, and it adds no size of
     * its own.
     */
    internal val `lambda$-1691093915`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "清空选择",
                color = androidx.compose.ui.graphics.Color(4284769647L),
                fontSize = 15.sp
            )
        }
    }

    /**
     * This label uses Color.White instead of a packed value and the same 15 sp size as the
     * clear-selection label.
     */
    internal val `lambda$1963840782`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "确定",
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = 15.sp
            )
        }
    }

    // The same slots as named static functions, for the Java adapters of this package
    // (QuestionTab*Function).
    @JvmStatic
    @Composable
    fun askQuestionIcon() = `lambda$-1128341626`()

    /**
     * The receiver passes through as the implicit scope of the stored lambda.
     */
    @JvmStatic
    @Composable
    fun LazyItemScope.emptyPlaceholderItem() = `lambda$-1517916746`()

    @JvmStatic
    @Composable
    fun LazyItemScope.loadingItem() = `lambda$1319845485`()

    @JvmStatic
    @Composable
    fun LazyItemScope.bottomSpacer() = `lambda$1890632850`()

    /**
     * Like askQuestionIcon, this has no receiver, so it can be called from any composable context.
     */
    @JvmStatic
    @Composable
    fun clearSelectionText() = `lambda$-1691093915`()

    @JvmStatic
    @Composable
    fun confirmText() = `lambda$1963840782`()
}
