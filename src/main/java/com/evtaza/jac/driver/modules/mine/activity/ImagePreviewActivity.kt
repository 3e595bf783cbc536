/*
 * Opens a full-screen, zoomable preview of a list of image models, starting at a chosen page. The
 * companion start method packs the list and the start index into the launching Intent, and
 * onCreate reads them back under the same two keys before building the Compose content. The
 * activity closes either when the dark background is clicked or when the preview component calls
 * onDismiss.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.evtaza.jac.driver.ui.components.ZoomableImagePreviewDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ImagePreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从 Intent 中获取图片列表
        val images = intent.getStringArrayListExtra("images") ?: emptyList()
        val initialIndex = intent.getIntExtra("initialIndex", 0)

        setContent {
            // 使用你现有的预览组件
           MaterialTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF202020))
                        .clickable { finish() }
                ) {
                    ZoomableImagePreviewDialog(
                        imageModels = images,
                        initialPage = initialIndex,
                        onDismiss = {
                            finish()
                        },
                    )
                }


            }
        }
    }

    companion object {
        fun start(context: Context, images: List<String>, initialIndex: Int) {
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                // The list is copied into an ArrayList because this Intent extra accepts only that
                // type; both key strings must match the ones read in onCreate.
                putStringArrayListExtra("images", ArrayList(images))
                putExtra("initialIndex", initialIndex)
            }
            context.startActivity(intent)
        }
    }
}
