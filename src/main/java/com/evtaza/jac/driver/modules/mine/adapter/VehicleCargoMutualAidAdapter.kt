/*
 * Displays a list of posts in a RecyclerView, where each row is either a goods source or a car
 * source depending on the item's type. setNewData replaces and addData appends to a single backing
 * list, and both redraw the whole list. onCreateViewHolder inflates one row binding, and
 * onBindViewHolder passes the item at that position to the holder's bind. Row taps go to the
 * lambda registered through setOnItemClickListener, which is read at tap time, so it also works if
 * registered after rows are bound.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.BaseHolder
import com.evtaza.jac.driver.databinding.ItemVehicleCargoMutualAidBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.bumptech.glide.Glide

class VehicleCargoMutualAidAdapter :
    RecyclerView.Adapter<BaseHolder<*>>() {
    /**
     * The only data store; getItemCount and onBindViewHolder read it, so change it only through
     * addData or setNewData, which notify the adapter.
     */
    private val dataList = mutableListOf<VehicleCargoMutualAidItem>()
    /**
     * Null until setOnItemClickListener is called, so a tap before that does nothing.
     */
    private var onItemClickListener: ((VehicleCargoMutualAidItem) -> Unit)? = null

    inner class VehicleCargoMutualAidHolder(private val binding: ItemVehicleCargoMutualAidBinding) : BaseHolder<ItemVehicleCargoMutualAidBinding>(binding) {
        @SuppressLint("SetTextI18n")
        fun bind(data: VehicleCargoMutualAidItem) {
            // The click listener is reset on every bind and captures this call's item, so a
            // recycled row reports the item it currently shows rather than an earlier one.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(data)
            }
            binding.tvCarLength.text = "${data.boxLengthCodeStr}米"
            binding.tvSendTime.text = "发布时间: ${data.createTime}"
            binding.tvCarType.text = data.boxTypeCodeStr
            binding.tvUserName.text = data.createUserStr ?: "未知"
            Glide.with(binding.ivAvatar.context)
                .load(data.userUrl)
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.icon_head_pic) // 加载失败时设置默认图片
                .into(binding.ivAvatar)
            // Only type 0 takes the goods branch; any other value, including an unexpected code,
            // is shown as a car source.
            if (data.type == 0) {
                // 货源
                binding.goodsSourceTopContainer.visibility = View.VISIBLE
                // Each branch sets visibility on the same set of views as the other branch,
                // because a recycled row may still carry the other layout's state.
                binding.carSourceTopContainer.visibility = View.GONE

                binding.tvGoodsType.text = data.goodsInfo ?: "未知"
                binding.tvGoodsTime.text = data.startDeliverTime?:"时间未知"
                binding.tvType.setBackgroundResource(R.mipmap.icon_good_source_rectangle)
                binding.tvType.text = "货源"
                binding.tvType.setTextColor(Color.WHITE)
                binding.llCarSourceInfo.visibility = View.GONE
                binding.rlGoodsInfo.visibility = View.VISIBLE
                TextConcatenator.setConcatenatedText(data.deliverCityStr, " · ", data.deliverAreaStr,binding.tvStart)
                binding.tvEnd.text = "${data.receiptCityStr} · ${data.receiptAreaStr}"
                // Exact comparison: a freight of exactly 0.0 shows the fixed text, and any other
                // value, e.g. 1500.0, is printed with toString as "1500.0".
                if(data.freight==0.0){
                    binding.tvPrice.text = "面议"
                }else{
                    binding.tvPrice.text = data.freight.toString()
                }
            } else {
                // 车源
                binding.goodsSourceTopContainer.visibility = View.GONE
                binding.carSourceTopContainer.visibility = View.VISIBLE
                TextConcatenator.setConcatenatedText(data.locationCityStr," · ",data.locationAreaStr,binding.tvCarLocation)
                binding.tvType.setBackgroundResource(R.mipmap.icon_car_source_rectangle)
                binding.tvType.text = "车源"
                binding.tvType.setTextColor(Color.parseColor("#510201"))
                binding.llCarSourceInfo.visibility = View.VISIBLE
                binding.rlGoodsInfo.visibility = View.GONE
                // Combines the start weekday, then the start and end times joined by a tilde, into
                // one line.
                binding.tvCarSourceTime.text = "${data.startFreeWeek} ${data.startFreeTime}~${data.endFreeTime}空闲"
                binding.tvCarSourceArea.text = "货运范围：${data.seekCityStr}${data.seekAreaStr}"
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<VehicleCargoMutualAidItem>?) {
        list?.let { dataList.addAll(it) }
        // The whole list is refreshed even when only appending; a null list adds nothing but still
        // triggers the refresh.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: List<VehicleCargoMutualAidItem>?) {
        // Clearing comes first, so passing null leaves the adapter empty.
        dataList.clear()
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (VehicleCargoMutualAidItem) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val binding = ItemVehicleCargoMutualAidBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VehicleCargoMutualAidHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
        // This adapter only creates this holder type; the check narrows the star-projected
        // BaseHolder so that bind can be called.
        if (holder is VehicleCargoMutualAidHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
