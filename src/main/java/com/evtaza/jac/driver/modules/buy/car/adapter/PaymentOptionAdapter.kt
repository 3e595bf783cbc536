/*
 * Renders payment options as rows with a checkbox, name, price, recommend badge, cover image and
 * an inline video player. The adapter stores no selection: bind asks isOptionSelected with the
 * item id, and checkbox taps only pass the item to onItemClick, so the caller must refresh rows
 * after changing selection. Each ViewHolder keeps its own isPlaying flag. Play-button and
 * video-area taps go through toggleVideoPlay to playVideo or stopVideo, and completion also calls
 * stopVideo. Rebinding a recycled holder halts its playback and resets the flag. DiffCallback
 * matches rows by id and rebinds them when equals reports a change.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.databinding.ItemPaymentOptionBinding
import com.evtaza.jac.driver.network.response.TruckConfigOption

/**
 * 支付选项适配器
 */
class PaymentOptionAdapter(
    private val onItemClick: (TruckConfigOption) -> Unit,
    private val isOptionSelected: (Int) -> Boolean
) : ListAdapter<TruckConfigOption, PaymentOptionAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Inner so the click listeners can reach getItem and the adapter's callbacks for the row's
     * current position.
     */
    inner class ViewHolder(private val binding: ItemPaymentOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 记录视频播放状态
        private var isPlaying = false

        init {
            binding.ivCheckbox.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or is awaiting
                // layout; the guard keeps getItem from being called with it.
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    onItemClick(item)
                }
            }
            
            // 点击播放按钮或视频区域切换视频播放
            binding.ivPlayBtn.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    toggleVideoPlay(item)
                }
            }
            
            binding.rlViedoView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    toggleVideoPlay(item)
                }
            }
            
            // 视频播放完成监听
            binding.videoView.setOnCompletionListener {
                // Returning to the cover state on completion clears isPlaying, so the next tap
                // starts the video again instead of trying to stop it.
                stopVideo()
            }
        }
        
        /**
         * 播放视频
         */
        private fun playVideo(item: TruckConfigOption) {
            // Only fileType 2 with a non-null fileUrl plays; any other item makes the tap a no-op
            // and isPlaying stays false.
            if (item.fileUrl == null || item.fileType != 2) return
            
            try {
                // The video container replaces the cover and play button before playback starts,
                // matching what stopVideo later reverses.
                binding.rlViedoView.visibility = View.VISIBLE
                binding.ivCover.visibility = View.GONE
                binding.ivPlayBtn.visibility = View.GONE
                
                val videoUrl = item.fileUrl
                binding.videoView.setVideoPath(videoUrl)
                binding.videoView.start()
                isPlaying = true
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the row falls back to the cover view and the flag is cleared, so
                // the UI never stays in a half-played state.
                stopVideo()
            }
        }
        
        /**
         * 停止播放
         */
        private fun stopPlay() {
            try {
                if (binding.videoView.isPlaying) {
                    binding.videoView.stopPlayback()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        /**
         * 停止视频播放
         */
        private fun stopVideo() {
            // stopPlay only halts the VideoView; this also restores cover and play-button
            // visibility and clears the flag.
            stopPlay()
            binding.rlViedoView.visibility = View.GONE
            binding.ivCover.visibility = View.VISIBLE
            binding.ivPlayBtn.visibility = View.VISIBLE
            isPlaying = false
        }
        
        /**
         * 切换视频播放状态
         */
        private fun toggleVideoPlay(item: TruckConfigOption) {
            // Example: the first tap finds isPlaying false and calls playVideo, which sets it
            // true; the second tap calls stopVideo, which sets it false.
            if (isPlaying) {
                stopVideo()
            } else {
                playVideo(item)
            }
        }

        fun bind(item: TruckConfigOption) {
            // Selection is looked up by item id through the caller's callback each time the row
            // binds.
            val isSelected = isOptionSelected(item.id)
            
            binding.apply {
                // 设置选项名称
                tvOptionName.text = item.optionalName ?: ""
                tvPrice.text = item.priceText
                
                // 设置选中状态
                if (isSelected) {
                    ivCheckbox.setChecked(true)
                } else {
                    ivCheckbox.setChecked(false)
                }
                 // 检查是否有视频
                if (item.fileType == 2) {
                    // 有视频，显示封面和播放按钮
                    binding.ivCover.visibility = View.VISIBLE
                    // Both branches hide the video container, so a recycled row never shows a
                    // previous item's player; only the play button depends on fileType.
                    binding.rlViedoView.visibility = View.GONE
                    binding.ivPlayBtn.visibility = View.VISIBLE
                } else {
                    // 无视频，显示封面
                    binding.ivCover.visibility = View.VISIBLE
                    binding.rlViedoView.visibility = View.GONE
                    binding.ivPlayBtn.visibility = View.GONE
                }
                
                // 推荐标签
                if (item.recommend == 1) {
                    ivRecommend.visibility = View.VISIBLE
                } else {
                    ivRecommend.visibility = View.GONE
                }
                
                // 加载图片
                Glide.with(binding.ivCover).clear(binding.ivCover)
                binding.ivCover.setImageDrawable(null)
                item.homeUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        Glide.with(binding.ivCover)
                            .load(url)
                            .into(binding.ivCover)
                    }
                }

                // Halts any video left over from the item this holder showed before, and resets
                // the flag so the first tap on the new item plays.
                stopPlay()
                isPlaying = false
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TruckConfigOption>() {
        override fun areItemsTheSame(
            oldItem: TruckConfigOption,
            newItem: TruckConfigOption
        ): Boolean {
            // Rows are the same item when their ids match, even if other fields changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TruckConfigOption,
            newItem: TruckConfigOption
        ): Boolean {
            // Any field difference reported by equals makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaymentOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
