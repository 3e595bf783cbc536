/*
 * Shows one truck model's detail screen. It reads the model passed in the launching intent, asks
 * the view model to load that model's detail, and redraws the banner, official images, promo video
 * and detail images each time the detail flow emits. initData reads the model field that initView
 * fills, so it relies on initView having run first; a missing model falls back to id -1 and a
 * default name. The ExoPlayer is built lazily, on the first detail that carries a video URL, and
 * isPlayerInitiated gates every later use of it. The test-drive and order buttons appear only when
 * the model's flags allow them.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityTruckDetailBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.TruckDetailImageAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.TruckDetailViewModel
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.network.response.TruckModelDetail
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.ExoPlayerCacheManager
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RoundLinesIndicator
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class TruckDetailActivity : BaseActivity<ActivityTruckDetailBinding>() {

    /**
     * Null when the intent has no "arg_model" extra; every read goes through a safe call, so a
     * missing extra falls back to defaults instead of crashing.
     */
    private var model: TruckSerieItem? = null

    // 获取 ViewModel 实例
    private val viewModel: TruckDetailViewModel by viewModel()

    /**
     * Reading this before initExoPlayer succeeds would throw; each access in the class first
     * checks isPlayerInitiated or runs right after it became true.
     */
    private lateinit var exoPlayer: ExoPlayer
    private var isPlayerInitiated = false // 标志位，用于跟踪播放器是否已初始化
    /**
     * Last URL handed to the player; updateVideoSection compares against it, so a repeated
     * emission of the same detail does not reset and re-prepare playback.
     */
    private var currentVideoUrl: String? = null

    // 创建缓存数据源工厂
    private fun getCacheDataSourceFactory(): CacheDataSource.Factory {
        // Uses the shared cache when ExoPlayerCacheManager holds one, otherwise a local one;
        // FLAG_IGNORE_CACHE_ON_ERROR makes a failed cache read fall through to the network source.
        val cache = ExoPlayerCacheManager.getCache() ?: createDefaultCache()
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory()) // 网络数据源
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    private fun createDefaultCache(): Cache {
        // The cacheDir inside File(...) is the activity's cache directory; the local of the same
        // name is the exo_cache subfolder within it.
        val cacheDir = File(cacheDir, "exo_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return SimpleCache(
            cacheDir,
            LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024) // 50MB 缓存大小
        )
    }

    private fun initExoPlayer() {
        // Makes repeat calls no-ops once a player exists.
        if (!isPlayerInitiated) {
            if (ExoPlayerCacheManager.getCache() == null) {
                ExoPlayerCacheManager.init(this)
            }

            // This factory replaces the plain HTTP one set inside getCacheDataSourceFactory,
            // because the later setUpstreamDataSourceFactory call wins; cross-protocol redirects
            // let a URL move between http and https.
            val upstreamFactory = DefaultHttpDataSource.Factory()
                .setUserAgent("ExoPlayerDemo")
                .setAllowCrossProtocolRedirects(true)

            try {
                exoPlayer = ExoPlayer.Builder(this)
                    .setMediaSourceFactory(
                        DefaultMediaSourceFactory(
                            getCacheDataSourceFactory().setUpstreamDataSourceFactory(upstreamFactory)
                        )
                    )
                    .build().apply {
                        // The video plays muted.
                        volume=0f
                        binding.playerView.player = this
                    }
                // Set only after build succeeds; if it throws, the flag stays false, later calls
                // skip the player, and the next video update tries to build it again.
                isPlayerInitiated = true
            } catch (e: Exception) {
                ToastUtil.showConcatenatedToast("播放器初始化失败: ", e.message)
            }
        }
    }

    /**
     * Each flow gets its own coroutine because collect never returns; repeatOnLifecycle(STARTED)
     * stops collecting while the screen is stopped and restarts it on return.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.modelName.collect { name ->
                    binding.tvTitle.text = name
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null detail is ignored, so the screen keeps whatever it last showed.
                viewModel.truckDetail.collect { detail ->
                    detail?.let { updateUI(it) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect { error ->
                    error?.let { showToast(it) }
                }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isEmpty.collect { isEmpty ->
                    if (isEmpty) {
                        showToast("暂无车辆详情数据")
                    }
                }
            }
        }
    }


    /**
     * Each section updates independently, and one with an empty list keeps its previous content.
     */
    private fun updateUI(detail: TruckModelDetail) {
        // 更新轮播图
        updateBanner(detail.highlightsUrls)

        // 更新官方区域图片
        updateOfficialImages(detail.officialUrls)

        // 更新封面和视频
        updateVideoSection(detail.promotionVideoUrl, detail.promotionVideoCoverUrl)

        // 更新详情图片
        updateDetailImages(detail.detailUrls)
    }

    private fun updateBanner(urls: List<String>) {
        if (urls.isNotEmpty()) {
            // A new adapter is built and set on every detail emission.
            val bannerAdapter = object : BannerImageAdapter<String>(urls) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: String?,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(this@TruckDetailActivity)
                        .load(data)
                        .into(holder!!.imageView)
                }
            }

            binding.banner.run {
                setAdapter(bannerAdapter)
                    .addBannerLifecycleObserver(this@TruckDetailActivity)
                    .setIndicator(RoundLinesIndicator(this@TruckDetailActivity))
            }
        }
    }

    /**
     * Fills up to three fixed slots in list order and ignores further URLs; for example, two URLs
     * fill slots one and two and leave slot three unchanged. Corners are rounded by 8dp, converted
     * to pixels.
     */
    private fun updateOfficialImages(urls: List<String>) {
        if (urls.isNotEmpty()) {
            Glide.with(this)
                .load(urls[0])
                .apply(
                    RequestOptions().transform(
                        RoundedCorners(SmartUtil.dp2px(8f))
                    )
                )
                .into(binding.ivOfficialAreaOne)
            if (urls.size > 1) {
                Glide.with(this)
                    .load(urls[1])
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(SmartUtil.dp2px(8f))
                        )
                    )
                    .into(binding.ivOfficialAreaTwo)
            }
            if (urls.size > 2) {
                Glide.with(this).load(urls[2])
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(SmartUtil.dp2px(8f))
                        )
                    )
                    .into(binding.ivOfficialAreaThree)
            }
        }
    }

    private fun updateVideoSection(videoUrl: String?, coverUrl: String?) {
        // A null video URL leaves the video section untouched, including its visibility.
        videoUrl?.let {
            binding.consVideo.visibility = View.VISIBLE
            // Records whether the player existed before this call, so listeners are attached only
            // on the call that creates it. First detail: false, then init makes it true and
            // listeners are added. Second detail: true, so no duplicate listener is added.
            val listenersAdded = isPlayerInitiated
            initExoPlayer()
            if (isPlayerInitiated) {
                if (videoUrl != currentVideoUrl) {
                    setVideoSource(Uri.parse(videoUrl))
                    currentVideoUrl = videoUrl
                }
                if (!listenersAdded) addPlayerListeners()
            }
            // The cover loads even when player creation failed.
            Glide.with(this@TruckDetailActivity).load(coverUrl).into(binding.ivVideoCover)
        }
    }

    private fun updateDetailImages(urls: List<String>) {
        if (urls.isNotEmpty()) {
            val adapter = TruckDetailImageAdapter(urls)
            binding.introduceRecyclerview.adapter = adapter
        }
    }


    private fun addPlayerListeners() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Ready or buffering shows the player over the cover. Ended or idle brings the
                // cover back, rewinds to 0 and restores the play icon, so the next tap starts from
                // the beginning.
                when (playbackState) {
                    Player.STATE_READY, Player.STATE_BUFFERING -> {
                        binding.ivVideoCover.visibility = View.GONE
                        binding.playerView.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED, Player.STATE_IDLE -> {
                        binding.ivVideoCover.visibility = View.VISIBLE
                        binding.playerView.visibility = View.GONE
                        exoPlayer.seekTo(0) // 重置到开始
                        binding.ivVideoControl.setImageResource(R.mipmap.icon_video_play)
                    }

                }
            }

            // Adds nothing beyond the default behaviour.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
            }

            // Playback errors are only reported by toast; the ENDED/IDLE branch above handles the
            // visual reset.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                ToastUtil.showConcatenatedToast("播放失败：", error.message)
            }
        })
    }

    private fun setVideoSource(uri: Uri) {
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        // prepare buffers without starting playback; playback begins only from
        // toggleVideoPlayback.
        exoPlayer.playWhenReady = false
    }

    override fun initView() {
        super.initView()
        // Must be read before setupClickListeners, which checks this model's flags.
        model = intent.getParcelableExtra("arg_model")
        setupRecyclerView()
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        binding.introduceRecyclerview.apply {
            layoutManager = LinearLayoutManager(this@TruckDetailActivity)
        }
    }

    private fun setupClickListeners() {
        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            ivVideoControl.setOnClickListener {
                toggleVideoPlayback()

            }
            tvOfficialMore.setOnClickListener {
                val bundle = Bundle()
                // Passes -1 when no model was supplied.
                bundle.putInt(EXTRA_MODEL_ID, model?.modelId ?: -1)
                val intent = Intent(this@TruckDetailActivity, OfficialImgActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // A false or null flag makes the button INVISIBLE, which keeps its layout space,
            // rather than GONE.
            if (model?.canAppointmentDrive == true) {
                tvTestDrive.visibility = View.VISIBLE
                tvTestDrive.setOnClickListener {
                    // Logged-out taps open the login screen instead of the booking screen.
                    if (!AppUtils.isLogin()) {
                        startActivity(Intent(this@TruckDetailActivity, LoginActivity::class.java))
                    } else {
                        val bundle = Bundle()
                        bundle.putParcelable("arg_model", model)
                        val intent = Intent(this@TruckDetailActivity, OrderTestDriveActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            } else {
                tvTestDrive.visibility = View.INVISIBLE
            }
            if (model?.canOrder == true) {
                tvBuyCar.visibility = View.VISIBLE
                tvBuyCar.setOnClickListener {
                    if (!AppUtils.isLogin()) {
                        startActivity(Intent(this@TruckDetailActivity, LoginActivity::class.java))
                    } else {
                        val bundle = Bundle()
                        bundle.putParcelable("arg_model", model)
                        val intent = Intent(this@TruckDetailActivity, OrderTruckActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            } else {
                tvBuyCar.visibility = View.INVISIBLE
            }
        }
    }

    private fun toggleVideoPlayback() {
        // Reads the detail flow's current value; no detail or no URL gives "", which returns early
        // along with an unbuilt player.
        val videoUrl = (viewModel.truckDetail.value?.promotionVideoUrl ?: "")
        if (videoUrl.isEmpty() || !isPlayerInitiated) return
        // The icon swaps to match the new state, and starting playback also hides the cover.
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
            binding.ivVideoControl.setImageResource(R.mipmap.icon_video_play)
        } else {
            exoPlayer.play()
            binding.ivVideoControl.setImageResource(R.mipmap.icon_video_pause)
            binding.ivVideoCover.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases only a player that was built, then clears the flag so no later path touches the
        // released instance.
        if (isPlayerInitiated) {
            exoPlayer.release()
            isPlayerInitiated = false
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses when the screen leaves the foreground and resets the icon so the toggle matches
        // the paused state.
        if (isPlayerInitiated) {
            exoPlayer.pause()
            binding.ivVideoControl.setImageResource(R.mipmap.icon_video_play)

        }
    }

    override fun initData() {
        super.initData()
        observeViewModel()

        // 初始化ViewModel数据
        val truckModelId = model?.modelId ?: -1
        // The view model receives these fallbacks when the intent carried no model.
        val modelName = model?.modelName ?: "车型"
        viewModel.init(truckModelId, modelName)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityTruckDetailBinding {
        return ActivityTruckDetailBinding.inflate(inflater)
    }

    companion object {
        /**
         * Bundle key read by OfficialImgActivity; the order screens instead receive the whole
         * model under "arg_model".
         */
        const val EXTRA_MODEL_ID = "model_id"
    }
}
