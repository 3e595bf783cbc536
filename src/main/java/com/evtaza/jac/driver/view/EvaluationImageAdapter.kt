/*
 * Shows the chosen image Uris followed by an optional "add" tile, with at most MAX_IMAGES images.
 * getItemCount and getItemViewType share one rule: the add tile exists only while fewer than
 * MAX_IMAGES images are held, and it sits at index images.size. Image, delete and add taps are
 * passed to the caller's lambdas, images by adapter position. The adapter never modifies images,
 * so list changes and change notifications are left to the caller.
 */
package com.evtaza.jac.driver.view

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

// 评价图片适配器
@NBSInstrumented
class EvaluationImageAdapter(
    private val images: List<Uri>,
    private val onAddClick: () -> Unit,
    private val onDeleteClick: (Int) -> Unit,
    private val onImageClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD = 1
        /**
         * Caps both the image count and the hint arithmetic.
         */
        private const val MAX_IMAGES = 9
    }

    override fun getItemCount(): Int {
        // For example, 3 images give 4 items and 9 images give 9.
        return if (images.size < MAX_IMAGES) {
            images.size + 1  // 多一个"添加"按钮
        } else {
            images.size  // 已达最大数量，不显示添加按钮
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 9 images there is no index 9, so the size check keeps the types consistent with
        // getItemCount.
        return if (position == images.size && images.size < MAX_IMAGES) {
            TYPE_ADD
        } else {
            TYPE_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_evaluation_add_image, parent, false)
            AddViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_evaluation_image, parent, false)
            ImageViewHolder(view)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                // Safe to index because this holder type is only created for positions below
                // images.size.
                val imageUri = images[position]
                // 加载图片
                Glide.with(holder.itemView.context)
                    .load(imageUri)
                    .centerCrop()
                    .into(holder.ivImage)

                // 图片点击预览
                holder.ivImage.setOnClickListener {
                    // The lambda captures the position from this bind, so it reports that index
                    // until the holder is bound again.
                    onImageClick(position)
                }

                // 删除按钮
                holder.ivDelete.setOnClickListener {
                    onDeleteClick(position)
                }
            }

            is AddViewHolder -> {
                // 显示还能添加的图片数量
                val remainCount = MAX_IMAGES - images.size
                holder.tvHint.text = "再加${remainCount}张"

                // 点击添加图片
                holder.itemView.setOnClickListener {
                    // The whole tile is clickable, not just the hint.
                    onAddClick()
                }
            }
        }
    }


    // 普通图片ViewHolder
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    // 添加按钮ViewHolder
    class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHint: TextView = itemView.findViewById(R.id.tv_add_hint)
    }
}
