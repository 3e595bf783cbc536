/*
 * Shows the detail page for one usage item whose id arrives in the launching Intent. initData asks
 * the view model to load that id and starts collecting its flows. Each detail emission either
 * shows a cover image or a video player, depending on contentType, then fills the brand, title and
 * subtitle and renders the content in a WebView. A separate loading flow shows or hides the
 * loading dialog. The Jzvd player gets the first chance at each back press, and all videos are
 * released on pause.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.databinding.ActivityUsageVideoDetailBinding
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoDetailViewModel
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 使用视频详情页（图文 / 视频统一详情）
 * 同时展示：图文直接显示图片，视频显示播放器，以及富文本详情
 */
@NBSInstrumented
class UsageVideoDetailActivity : BaseActivity<ActivityUsageVideoDetailBinding>() {

    private val viewModel: UsageVideoDetailViewModel by viewModel()

    /** 视频 ID，从 Intent 中获取 */
    private val videoId: Long by lazy { intent.getLongExtra(EXTRA_ID, 0L) }

    companion object {
        private const val EXTRA_ID = "extra_id"

        /**
         * Puts the id into the Intent under EXTRA_ID. An Intent without it makes videoId read 0,
         * so no detail request is made.
         */
        fun start(context: Context, videoId: Long) {
            context.startActivity(Intent(context, UsageVideoDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, videoId)
            })
        }
    }

    override fun initData() {
        super.initData()
        // 0 is the getLongExtra default, so a missing id skips the request. Observation still
        // starts, so loading state is tracked either way.
        if (videoId != 0L) viewModel.getDetail(videoId)
        observeViewModel()
    }

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "详情")
        initWebView()

        // 返回键处理：播放器已处理返回时不关闭页面
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A true result means the player consumed the press, so the page stays open. Only
                // a false result closes the activity.
                if (Jzvd.backPress()) return
                finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the activity leaves the foreground, not only when it is
        // destroyed.
        Jzvd.releaseAllVideos()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript and DOM storage are enabled for the rich content. Wide viewport plus overview
        // mode fits pages to the screen width. Mixed content lets an https page load http
        // resources.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    private fun loadRichText(content: String) {
        val raw = content.trim()
        // The check ignores case and leading whitespace. For example, "  <HTML>..." is passed
        // through unchanged, while "<p>Hi</p>" is wrapped into the template's body. The wrapper
        // adds a UTF-8 charset, a fixed-scale viewport and CSS that caps images at 100% width.
        val html = if (raw.startsWith("<!DOCTYPE", ignoreCase = true)
            || raw.startsWith("<html", ignoreCase = true)) {
            raw
        } else {
            """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0">
                <style>
                    body { padding: 8px; word-wrap: break-word; color: #333333; font-size: 16px; line-height: 1.6; font-family: sans-serif; }
                    img { max-width: 100%; height: auto; display: block; margin: 8px auto; }
                    p { margin: 8px 0; }
                </style>
            </head>
            <body>$raw</body>
            </html>
            """.trimIndent()
        }
        // With a null base URL, relative links and image paths in the content have nothing to
        // resolve against.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collectors are cancelled when the activity drops below STARTED and relaunched when
            // it returns. Each restart therefore collects the flows afresh.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.detailData.collect { detail ->
                        if (detail == null) return@collect
                        // Only contentType 1 is treated as video. Every other value takes the
                        // picture-text branch.
                        if (detail.contentType != 1) {
                            // 图文：直接显示封面图，隐藏视频容器
                            binding.flVideoContainer.visibility = android.view.View.GONE
                            binding.ivCover.visibility = android.view.View.VISIBLE
                            Glide.with(this@UsageVideoDetailActivity)
                                .load(detail.coverImage)
                                .into(binding.ivCover)
                        } else {
                            // 视频：显示播放器，隐藏封面
                            binding.flVideoContainer.visibility = android.view.View.VISIBLE
                            binding.ivCover.visibility = android.view.View.GONE
                            // A null videoUrl is passed as an empty string, and the title argument
                            // is always empty.
                            binding.videoPlayer.setUp(detail.videoUrl ?: "", "")
                            Glide.with(this@UsageVideoDetailActivity)
                                .load(detail.coverImage)
                                .into(binding.videoPlayer.posterImageView)
                        }

                        // 品牌标签
                        if (!detail.brandName.isNullOrEmpty()) {
                            binding.tvBrand.visibility = android.view.View.VISIBLE
                            binding.tvBrand.text = detail.brandName
                        } else {
                            binding.tvBrand.visibility = android.view.View.GONE
                        }

                        // 标题
                        binding.tvTitle.text = detail.title ?: ""

                        // 副标题
                        if (!detail.subTitle.isNullOrEmpty()) {
                            binding.tvSubTitle.visibility = android.view.View.VISIBLE
                            binding.tvSubTitle.text = detail.subTitle
                        } else {
                            binding.tvSubTitle.visibility = android.view.View.GONE
                        }

                        // A null content still loads the empty wrapped template, which replaces
                        // any earlier page in the WebView.
                        loadRichText(detail.content ?: "")
                    }
                }

                launch {
                    viewModel.loadingState.collect { loading ->
                        if (loading) showLoading() else dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * BaseActivity calls this to create the binding that every binding reference above relies on.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityUsageVideoDetailBinding {
        return ActivityUsageVideoDetailBinding.inflate(inflater)
    }
}
