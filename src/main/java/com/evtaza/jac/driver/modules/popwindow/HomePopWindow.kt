/*
 * Shows a full-screen ad dialog over the activity, with a banner carousel of ad images and a
 * separate clickable icon that tracks the selected page. Callers construct it, call setData with
 * the ads and an optional click callback, then call show; it closes through the close button or
 * dismiss. setData hands the list to a banner adapter whose Glide listener sizes the ad container
 * once, from the first successfully loaded image. The page-change listener and updateIcon share
 * currentAd, which the icon click reports to onAdClick.
 */
package com.evtaza.jac.driver.modules.popwindow

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.HomePopViewBinding
import com.evtaza.jac.driver.network.response.SplashAdResponse
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import kotlin.math.roundToInt

/**
 * 全屏广告弹窗：基于 Dialog 展示，窗口铺满屏幕并延伸到状态栏和导航栏区域。
 */
class HomePopWindow(private val activity: Activity) {
    private val binding: HomePopViewBinding = HomePopViewBinding.inflate(LayoutInflater.from(activity))
    private val dialog: Dialog = Dialog(activity, R.style.InterstitialOverlayDialog)
    private var onAdClick: ((SplashAdResponse) -> Unit)? = null
    private var currentAd: SplashAdResponse? = null

    /**
     * Set only inside the posted block and never reset, so a later setData call keeps the
     * container height computed for the first image.
     */
    private var hasAppliedAdContainerSize: Boolean = false

    private fun dpToPx(dp: Int): Int {
        val density = activity.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    /**
     * Example: with containerW 1080 and an image of 750x1334, the raw height is 1080*1334/750 =
     * 1920.96, rounded to 1921. A screen 2400 px high gives a maximum of 1728, and density 3 gives
     * a minimum of 1080, so the target is 1728.
     */
    private fun updateAdContainerHeightOnce(intrinsicW: Int, intrinsicH: Int) {
        if (intrinsicW <= 0 || intrinsicH <= 0) return
        // This check skips posting once a size is applied. The check inside the post is still
        // needed because several image loads can post before the first block runs.
        if (hasAppliedAdContainerSize) return

        // 用 View.post，确保 layout 完成后再读宽度；只做一次避免循环回调
        binding.adContainer.post {
            val containerW = binding.adContainer.width
            // Returns without setting the flag when the container has no width yet, so a later
            // image load can try again.
            if (containerW <= 0) return@post
            if (hasAppliedAdContainerSize) return@post
            hasAppliedAdContainerSize = true

            // 目标高度按容器宽度与源图宽高比等比缩放
            val rawTargetH = ((containerW * intrinsicH).toFloat() / intrinsicW).roundToInt()

            // 下限 360dp（不超过上限），上限 72% 屏幕高
            val screenH = activity.resources.displayMetrics.heightPixels
            val maxContainerH = (screenH * 0.72f).roundToInt()
            // Capping the minimum at the maximum keeps coerceIn from throwing when 360dp is taller
            // than 72% of the screen.
            val minContainerH = dpToPx(MIN_AD_CONTAINER_HEIGHT_DP).coerceAtMost(maxContainerH)
            val targetH = rawTargetH.coerceIn(minContainerH, maxContainerH)

            val lp = binding.adContainer.layoutParams
            // Reassigns layoutParams only when the height differs, which avoids an extra layout
            // request.
            if (lp.height != targetH) {
                lp.height = targetH
                binding.adContainer.layoutParams = lp
            }
        }
    }

    private companion object {
        // 广告内容容器最小高度（dp），等比计算出的高度过小时用此值兜底
        const val MIN_AD_CONTAINER_HEIGHT_DP = 360
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so only ivDel or a call to
     * dismiss closes it. The window is transparent, undimmed and drawn behind the system bars.
     */
    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.CenterDialogAnimation)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        binding.ivDel.setOnClickListener {
            dismiss()
        }
        // Does nothing when no ad is current or no callback was given.
        binding.ivIcon.setOnClickListener {
            currentAd?.let { ad -> onAdClick?.invoke(ad) }
        }
    }

    /**
     * A null, empty or whitespace iconUrl hides the icon and clears its drawable, so the previous
     * ad's icon is not left showing.
     */
    private fun updateIcon(ad: SplashAdResponse?) {
        currentAd = ad
        val iconUrl = ad?.iconUrl?.trim().orEmpty()
        if (iconUrl.isEmpty()) {
            binding.ivIcon.visibility = View.GONE
            binding.ivIcon.setImageDrawable(null)
            return
        }

        binding.ivIcon.visibility = View.VISIBLE
        Glide.with(activity)
            .load(iconUrl)
            .into(binding.ivIcon)
    }

    fun dismiss() {
        // This guard lets dismiss be called repeatedly or before show.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setData(adList: List<SplashAdResponse>, onAdClick: ((SplashAdResponse) -> Unit)? = null) {
        // An empty list returns early, leaving the callback, icon and banner unchanged. Otherwise
        // the callback is replaced each call, and a null callback clears it.
        if (adList.isEmpty()) return
        this.onAdClick = onAdClick
        // The icon starts on the first ad, and onPageSelected updates it on later pages.
        updateIcon(adList.firstOrNull())
        binding.banner
            .setAdapter(object : BannerImageAdapter<SplashAdResponse>(adList) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: SplashAdResponse?,
                    position: Int,
                    size: Int
                ) {
                    val imageView = holder?.imageView ?: return
                    // FIT_XY stretches the image to the holder. The image keeps its proportions
                    // only when the container height is not clamped.
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.adjustViewBounds = false

                    Glide.with(activity)
                        .load(data?.picUrl)
                        .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<android.graphics.drawable.Drawable>,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: android.graphics.drawable.Drawable,
                                model: Any,
                                target: Target<android.graphics.drawable.Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Runs on every successful load, but only the first with a
                                // positive size and a laid-out container resizes anything.
                                this@HomePopWindow.updateAdContainerHeightOnce(
                                    intrinsicW = resource.intrinsicWidth,
                                    intrinsicH = resource.intrinsicHeight
                                )
                                // Returning false lets Glide still put the drawable into
                                // imageView.
                                return false
                            }
                        })
                        .into(imageView)
                }
            })
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // An out-of-range position yields null, which hides the icon and clears
                    // currentAd.
                    updateIcon(adList.getOrNull(position))
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        binding.banner.start()
    }

    fun show() {
        // Skips showing on a finishing or destroyed activity, and avoids showing the dialog twice.
        if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) {
            dialog.show()
            // Reapplies the match-parent size set in init, this time after the window is showing.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
