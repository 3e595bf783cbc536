/*
 * RecyclerView adapter that shows a list of image strings, loaded by Glide with a center crop.
 * Taps are reported by adapter position to the onImageClick callback.
 */
package com.evtaza.jac.driver.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R

/**
 * 图片适配器（用于显示评价图片）
 */
class ViewEvaluationImageAdapter(
    private var images: List<String>,
    private val onImageClick: (Int) -> Unit
) : RecyclerView.Adapter<ViewEvaluationImageAdapter.ImageViewHolder>() {
    
    override fun getItemCount(): Int = images.size
    
    fun updateData(newImages: List<String>) {
        images = newImages
        // Replaces the whole list and rebinds every row. The dialog's data observer reacts to this
        // full-change notification.
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_evaluation_image, parent, false)
        return ImageViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        Glide.with(holder.itemView.context)
            .load(image)
            .centerCrop()
            .into(holder.ivImage)
        
        holder.ivImage.setOnClickListener {
            // The position is captured at bind time. It stays current because the list changes
            // only through updateData, which rebinds all rows.
            onImageClick(position)
        }
    }
    
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
    }
}
