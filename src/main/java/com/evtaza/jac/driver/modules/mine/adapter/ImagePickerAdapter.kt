/*
 * Drives an image-picker grid that holds at most three images, plus a trailing "+" tile while
 * fewer than three are present. The item count and the view type both come from the size of
 * imageUris, and onCreateViewHolder inflates a layout to match each type. Deletion either goes to
 * onDelClick or, when no callback is given, removes the entry from the shared list here. Removing
 * the entry here also changes the caller's list, because the list is not copied.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smart.refresh.layout.util.SmartUtil

@NBSInstrumented
class ImagePickerAdapter(
    private val context: Context, // 上下文，用于布局加载和图片加载
    private var imageUris: MutableList<Uri?>, // 存储图片的 URI 列表（支持动态修改）
    private val onAddClick:  () -> Unit,
    private val onDelClick:  ((Uri?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_IMAGE = 0 // 图片类型：显示用户选择的图片
        private const val TYPE_ADD = 1  // 添加类型：显示“+”号，用于触发图片选择
    }

    /**
     * 获取列表项总数：
     *  - 若图片数量 < 3，总数为 图片数量 + 1（多出来的 1 是“+”号项）
     *  - 若图片数量 = 3（达到上限），总数为图片数量（不显示“+”号）
     */
    override fun getItemCount(): Int = if (imageUris.size < 3) imageUris.size + 1 else imageUris.size

    /**
     * 返回指定位置的项类型：
     *  - 当位置等于 图片数量（即最后一个位置）且图片数量 < 3 时，为“添加类型”
     *  - 其他情况均为“图片类型”
     */
    override fun getItemViewType(position: Int): Int {
        // With 2 images, positions 0 and 1 are images and position 2 is the add tile. With 3
        // images, positions 0 to 2 are all images.
        return if (position == imageUris.size && imageUris.size < 3) TYPE_ADD else TYPE_IMAGE
    }

    /**
     * 绑定数据：根据项类型填充对应 ViewHolder 的内容
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            // Image holders only sit at positions below imageUris.size, so this index is always in
            // range.
            val imageUri= imageUris[position]
            // A null entry still gets its tile and delete button, but no image load is started for
            // it.
            if(imageUri!= null){
                // The 8dp corner radius is converted to pixels for the current screen density.
                Glide.with(context)
                    .load(imageUri)
                    .centerCrop() // 居中裁剪，填满容器并保持比例
                    .transform(
                        CenterCrop(), RoundedCorners(
                            SmartUtil.dp2px(8f))
                    ) // 圆角裁剪（先居中裁剪，再加圆角）
                    .error(R.mipmap.icon_head_pic) // 加载失败时显示的默认图
                    .into(holder.imageView) // 将图片加载到 ImageView 中
            }
            // The listener is set again on every bind, so it always refers to this bind's Uri.
            holder.imageDel.setOnClickListener {
                if(onDelClick != null){
                    // The Uri captured at bind time is passed on; this branch leaves imageUris
                    // unchanged, so the caller must update the list and notify the adapter.
                    onDelClick.invoke(imageUri)
                }else{
                    // 使用当前位置，避免删除后位置过期
                    val currentPosition = holder.bindingAdapterPosition
                    // Reading the position at click time avoids acting on a row that has already
                    // moved or been removed.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        // With 3 images, removing index 1 leaves 2 images. notifyItemRemoved(1)
                        // runs, then the add tile is reported as inserted at position 2.
                        imageUris.removeAt(currentPosition)
                        notifyItemRemoved(currentPosition)
                        // Going from 3 images to 2 brings the add tile back at the end.
                        if (imageUris.size == 2) notifyItemInserted(imageUris.size)
                    }
                }
            }
        } else if (holder is AddViewHolder) {
            // This tile is only bound while there are fewer than 3 images, so the picker cannot be
            // opened once the limit is reached.
            holder.itemView.setOnClickListener { onAddClick.invoke() } // 点击“添加”项时调用外部传入的点击事件
        }
    }

    /**
     * 创建 ViewHolder：根据项类型加载对应的布局文件
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so the layout always matches the position's role.
        return if (viewType == TYPE_ADD) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_add,parent,false) // 加载“添加”项布局
            AddViewHolder(view) // 创建“添加”类型的 ViewHolder
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_image,parent,false) // 加载“图片”项布局
            ImageViewHolder(view) // 创建“图片”类型的 ViewHolder
        }
    }


    /**
     * 图片类型的 ViewHolder：缓存图片项布局中的 ImageView，避免重复 findViewById
     */
    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in item_image, because findViewById is expected to return a non-null
         * view here.
         */
        val imageView: ImageView = view.findViewById(R.id.ivImage) // 关联布局中的 ImageView
        val imageDel: ImageView = view.findViewById(R.id.ivDelete) // 关联布局中的删除按钮
    }

    /**
     * 添加类型的 ViewHolder：空实现（无需缓存额外控件）
     */
    class AddViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
