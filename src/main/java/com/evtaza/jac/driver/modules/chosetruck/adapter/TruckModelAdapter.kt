/*
 * Binds TruckModelItem rows into one of two layouts, fixed by layoutType at construction, and
 * tracks one selected modelId. The selection changes either through setSelectId or through a row
 * tap. Both paths redraw only the old and new rows with notifyItemChanged, and convert then reads
 * selectId again during the rebind. The selection is drawn as a background only in the small
 * layout. A tap also reports the item to the optional listener, which is null until
 * setCarModelSelectedListener is called.
 */
package com.evtaza.jac.driver.modules.chosetruck.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.TruckModelItem

/**
 * 车型列表适配器
 * @param layoutType 布局类型：1-小布局(item_car_model_small), 2-大布局(item_car_model)
 */
class TruckModelAdapter constructor(
    private val layoutType: Int,
    list: MutableList<TruckModelItem>? = null
) : BaseQuickAdapter<TruckModelItem, BaseViewHolder>(0,list) {
    private var itemClickListener: CarModelSelectedListener? = null

    /**
     * 车型选中回调接口
     */
    interface CarModelSelectedListener {
        fun onCarModelSelected(carModel: TruckModelItem)
    }

    /**
     * 设置车型选中监听器
     */
    fun setCarModelSelectedListener(listener: CarModelSelectedListener) {
        this.itemClickListener = listener
    }

    // 布局类型常量
    private val LAYOUT_TYPE_SMALL = 1// 小布局
    private val LAYOUT_TYPE_LARGE = 2 // 大布局

    /**
     * A null value means no row is selected.
     */
    private var selectId: Int? = null

    fun setSelectId(selectId:Int?){
        val oldSelectId = this.selectId
        // The old row is found before selectId is overwritten so that it can be redrawn without
        // its highlight.
        val oldIndex = data.indexOfFirst { it.modelId == oldSelectId }
        this.selectId = selectId
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex)
        }
        val newIndex = data.indexOfFirst { it.modelId == selectId }
        if (newIndex != -1) {
            notifyItemChanged(newIndex)
        }
    }

    override fun convert(holder: BaseViewHolder, item: TruckModelItem) {
        holder.setText(R.id.tv_model_name, item.modelName)

        // Small layout, with usage "Cargo", brand "X" and series "Y", gives "Cargo | X Y". After "
        // | " the builder is never empty, so the series there always gets a leading space.
        holder.setText(R.id.tv_model_desc, buildString {
            item.usageDescription?.let { append(it) }

            if (layoutType == LAYOUT_TYPE_SMALL) {
                append(" | ")
                item.brandName?.let { append(it) }
                item.seriesName?.let { append(if (isNotEmpty()) " $it" else it) }
            }
        })
        // 大布局：设置品牌系列
        if (layoutType == LAYOUT_TYPE_LARGE) {
            holder.setText(R.id.tv_brand_series, buildString {
                item.brandName?.let { append(it) }
                // Brand "X" and series "Y" give "X Y". With no brand, only "Y" is shown, without a
                // leading space.
                item.seriesName?.let { append(if (isNotEmpty()) " $it" else it) }
            })
        }

        // 加载图片
        item.mainImgUrl?.let { imageUrl ->
            Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .into(holder.getView<ImageView>(R.id.iv_car_image))
        }

        val id = item.modelId
        val isSelected = id == selectId

        // Only the small layout reflects selection, switching between the red-border and gray
        // backgrounds.
        if (layoutType == LAYOUT_TYPE_LARGE){

        }else if (layoutType == LAYOUT_TYPE_SMALL){
            if (isSelected) {
                holder.getView<View>(R.id.cons_item)
                    .setBackgroundResource(R.drawable.corner4_red_border)
            } else {
                holder.getView<View>(R.id.cons_item)
                    .setBackgroundResource(R.drawable.corner4_gray_252628)
            }
        }

        // Item点击
        holder.getView<View>(R.id.cons_item).setOnClickListener {
            // 保存旧的选中id和位置
            val oldSelectId = selectId
            val oldIndex = data.indexOfFirst { it.modelId == oldSelectId }
            selectId = item.modelId
            // 只刷新相关项，避免全量刷新
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
            // The tapped row's current position is taken from the holder, so it stays correct
            // after earlier inserts or removals.
            notifyItemChanged(holder.adapterPosition)
            // The listener fires on every tap, even when the tapped item is already selected.
            itemClickListener?.onCarModelSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // A layoutType other than 1 or 2 inflates the small layout, but convert then applies
        // neither layout-specific branch.
        val layoutId = when (layoutType) {
            LAYOUT_TYPE_LARGE -> R.layout.item_car_model
            LAYOUT_TYPE_SMALL -> R.layout.item_car_model_small
            else ->R.layout.item_car_model_small
        }
        // The view is not attached here because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseViewHolder(view)
    }
}
