/*
 * Shows a scrolling column of images bundled with the app, whose resource names come from a
 * configured list, plus a button that opens SplashAdActivity and closes this screen. onCreate
 * makes the status bar transparent with content drawn beneath it, binds the views, and pads the
 * scroll view by the status bar height. It then renders the images. Each name is looked up as a
 * drawable, then as a mipmap, and names that match nothing are dropped. If no names match, a
 * placeholder text is shown instead.
 */
package com.evtaza.jac.driver.modules.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.main.ui.SplashAdActivity
import com.evtaza.jac.driver.modules.web.Constant
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PrivacyLocalImageActivity : AppCompatActivity() {
    /**
     * Holds one ImageView per resolved resource and is emptied at the start of every render.
     */
    private lateinit var imageContainer: LinearLayout
    /**
     * Visible only when no configured name resolves to a resource.
     */
    private lateinit var tvEmpty: TextView
    private lateinit var reAgreeButton: Button

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the translucent flag and adding the bar-background flag let statusBarColor take
        // effect. The layout flags draw content under the status bar, which is why the scroll view
        // needs the inset padding below.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            // Fully transparent ARGB, so the content behind the status bar shows through.
            statusBarColor = 0x00000000
        }
        setContentView(R.layout.activity_privacy_local_image)
        imageContainer = findViewById(R.id.imageContainer)
        tvEmpty = findViewById(R.id.tvEmpty)
        reAgreeButton = findViewById(R.id.re_agree_button)

        // Pad the scroll view below the status bar
        val scrollView = findViewById<View>(R.id.scrollView)
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { view, insets ->
            applyStatusBarPadding(view, insets)
        }

        reAgreeButton.setOnClickListener {
            startActivity(Intent(this, SplashAdActivity::class.java))
            // Finishing removes this screen, so pressing back from the splash screen does not
            // return here.
            finish()
        }

        renderLocalImages()
    }

    private fun renderLocalImages() {
        // Clearing first stops repeated calls from adding duplicate image views.
        imageContainer.removeAllViews()
        // For example, three names where one is blank and one has no matching resource produce a
        // list with a single id.
        val imageResList = Constant.STARTUP_PRIVACY_LOCAL_IMAGE_NAMES
            .mapNotNull(::resolveLocalImageResId)
        if (imageResList.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            return
        }
        tvEmpty.visibility = View.GONE

        imageResList.forEach { resId ->
            val imageView = ImageView(this).apply {
                // Full width with wrapped height, together with adjustViewBounds, lets each image
                // scale to the container width and keep its aspect ratio.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            imageContainer.addView(imageView)
            // Glide loads the resource asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(resId).into(imageView)
        }
    }

    /** Looks the name up as a drawable first, then as a mipmap. */
    private fun resolveLocalImageResId(imageName: String): Int? {
        if (imageName.isBlank()) return null
        // getIdentifier returns 0 when nothing matches, so 0 means not found.
        val drawableRes = resources.getIdentifier(imageName, "drawable", packageName)
        if (drawableRes != 0) return drawableRes

        val mipmapRes = resources.getIdentifier(imageName, "mipmap", packageName)
        if (mipmapRes != 0) return mipmapRes

        return null
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyLocalImageActivity::class.java))
        }

        @JvmStatic
        fun applyStatusBarPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(
                view.paddingLeft,
                statusBarInsets.top,
                view.paddingRight,
                view.paddingBottom
            )
            return insets
        }
    }
}
