/*
 * Builds the rows for the configuration confirm screen: one vehicle body row, then every option
 * the user picked, each with a picture, a name and a price text. setData flattens the body image,
 * name and base price, plus the per-category selections, into ConfigConfirmItem rows and redraws
 * the whole list. The view holder then draws each row, putting the body picture into the
 * background view and option pictures into the foreground view.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemConfigConfirmBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.CategorySelectionResult
import com.evtaza.jac.driver.utils.formatPriceWithCNY
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ConfigConfirmAdapter :
    RecyclerView.Adapter<ConfigConfirmAdapter.ViewHolder>() {

    /**
     * One flat row. isMainItem decides which of the two image views receives the picture in bind.
     */
    data class ConfigConfirmItem(
        val imageUrl: String?,
        val name: String,
        val priceText: String,
        val isMainItem: Boolean  // 标记是否是车身主图
    )

    private val items = mutableListOf<ConfigConfirmItem>()

    fun setData(
        mainImageUrl: String?,          // 车身主图
        mainTruckName: String?,          // 车型名称
        basePrice: Double,              // 车型基础价格
        categorySelections: List<CategorySelectionResult>
    ) {
        /**
         * Each call rebuilds the list from scratch. For example, categories holding 2 and 1
         * selected options give 4 rows: the body row first, then the options in category order.
         */
        items.clear()

        // 车身主图
        items.add(ConfigConfirmItem(mainImageUrl, mainTruckName ?: "", basePrice.formatPriceWithCNY(), true))

        // 每个品类的已选配置项
        for (categorySelection in categorySelections) {
            for (option in categorySelection.selectedOptions) {
                items.add(
                    ConfigConfirmItem(
                        option.homeUrl,
                        option.optionalName ?: "",
                        formatOptionPrice(option.price),
                        false  // 标记为非主图
                    )
                )
            }
        }

        notifyDataSetChanged()
    }

    private fun formatOptionPrice(price: Double?): String {
        // A null or zero option price shows the included-in-price text instead of an amount. bind
        // relies on this exact text to pick the grey colour.
        return if (price == null || price == 0.0) {
            "价格已包含"
        } else {
            price.formatPriceWithCNY()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemConfigConfirmBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemConfigConfirmBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConfigConfirmItem) {
            val imageUrl = item.imageUrl
            // Each branch resets both image views, because holders are recycled and may still
            // show, or be loading, a picture from an earlier row.
            if (imageUrl.isNullOrEmpty()) {
                // 无图时显示透明占位
                binding.ivImage.setImageResource(android.R.color.transparent)
                Glide.with(binding.viewSelectedBg.context).clear(binding.viewSelectedBg)
            } else {
                if (item.isMainItem) {
                    // 车身主图加载到背景视图
                    Glide.with(binding.ivImage.context)
                        .load(item.imageUrl)
                        .into(binding.viewSelectedBg)
                    // 清除前景图
                    binding.ivImage.setImageResource(android.R.color.transparent)
                } else {
                    // 配置项加载到前景图
                    Glide.with(binding.viewSelectedBg.context).clear(binding.viewSelectedBg)
                    Glide.with(binding.ivImage.context)
                        .load(item.imageUrl)
                        .into(binding.ivImage)

                }
            }

            binding.tvName.text = item.name

            // 如果是"价格已包含"，使用深灰色；否则使用黑色
            if (item.priceText == "价格已包含") {
                binding.tvPrice.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.color_64656F)
                )
            } else {
                binding.tvPrice.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.color_252628)
                )
            }
            binding.tvPrice.text = item.priceText
        }
    }
}
