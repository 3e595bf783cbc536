/*
 * Lists goods-source and car-source posts from a list it owns: setData replaces the list and
 * addData appends to it. The inner holder binds each row and picks which sections to show from
 * data.type, where 0 is goods and any other value is a car source. isMyModule hides the divider
 * and the vehicle-info block on every row. Row clicks go to the listener set through
 * setOnItemClickListener.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.BaseHolder
import com.evtaza.jac.driver.databinding.ItemVehicleCargoMutualAidBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ServerVehicleCargoMutualAidAdapter(private val isMyModule: Boolean = false) : RecyclerView.Adapter<BaseHolder<*>>() {
    /**
     * The caller's items are copied into this list, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val dataList = ArrayList<VehicleCargoMutualAidItem>()
    private var onItemClickListener: ((VehicleCargoMutualAidItem) -> Unit)? = null

    override fun getItemCount(): Int = dataList.size
    /**
     * A null list empties the adapter. Either way, every row is refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<VehicleCargoMutualAidItem>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. With 10 rows and 5 new items, positions 10–14 are reported as
     * inserted, so existing rows are not rebound.
     */
    fun addData(list: List<VehicleCargoMutualAidItem>?) {
        list?.let {
            val oldSize = dataList.size
            dataList.addAll(list)
            notifyItemRangeInserted(oldSize, list.size)
        }
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still works for them.
     */
    fun setOnItemClickListener(listener: (VehicleCargoMutualAidItem) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
        // onCreateViewHolder creates only this holder type, so every bound row passes this check.
        if (holder is VehicleCargoMutualAidHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
        val binding = ItemVehicleCargoMutualAidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleCargoMutualAidHolder(binding)
    }

    /**
     * Being an inner class, it reads the adapter's isMyModule and onItemClickListener directly.
     */
    @NBSInstrumented
    inner class VehicleCargoMutualAidHolder(private val binding: ItemVehicleCargoMutualAidBinding) : BaseHolder<ItemVehicleCargoMutualAidBinding>(binding) {
        @SuppressLint("SetTextI18n")
        fun bind(data: VehicleCargoMutualAidItem) {
            // Set again on every bind so the click reports the item now shown, not one from an
            // earlier bind.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(data)
            }
            binding.tvCarLength.text = data.boxLengthCodeStr + "米"
            binding.tvSendTime.text = "发布时间: ${data.createTime}"
            binding.tvCarType.text = data.boxTypeCodeStr
            // A null creator name is shown as "未知".
            binding.tvUserName.text = data.createUserStr ?: "未知"

            // The avatar is cropped to a circle. There is no placeholder, and icon_head_pic shows
            // only on failure.
            Glide.with(binding.ivAvatar.context)
                .load(data.userUrl)
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.icon_head_pic)
                .into(binding.ivAvatar)
            

            // Both branches set visibility, because a recycled row would otherwise keep the other
            // setting.
            if (isMyModule) {
                binding.vLine.visibility = View.INVISIBLE
                binding.llVehicleInfo.visibility = View.GONE
            } else {
                binding.vLine.visibility = View.VISIBLE
                binding.llVehicleInfo.visibility = View.VISIBLE
            }

            // Each branch sets every toggled section and the tvType label, so a recycled row
            // switching type is fully redrawn.
            if (data.type == 0) {
                binding.goodsSourceTopContainer.visibility = View.VISIBLE
                binding.carSourceTopContainer.visibility = View.GONE

                // 设置货源特有字段
                binding.tvGoodsType.text = data.goodsInfo ?: "未知"
                // startDeliverTime is placed before the "开始接单" suffix.
                binding.tvGoodsTime.text = "${data.startDeliverTime} 开始接单"

                binding.tvType.setBackgroundResource(R.mipmap.icon_good_source_rectangle)
                binding.tvType.text = "货源"
                binding.tvType.setTextColor(Color.WHITE)
                binding.llCarSourceInfo.visibility = View.GONE
                binding.rlGoodsInfo.visibility = View.VISIBLE

                TextConcatenator.setConcatenatedText(data.deliverCityStr, " · ", data.deliverAreaStr, binding.tvStart)
                binding.tvEnd.text = "${data.receiptCityStr} · ${data.receiptAreaStr}"

                // A freight of exactly zero shows "面议". Other values use Double's toString, so
                // 1200 appears as "1200.0".
                if(data.freight == 0.00){
                    binding.tvPrice.text = "面议"
                }else{
                    binding.tvPrice.text = data.freight.toString()
                }


            } else {
                binding.goodsSourceTopContainer.visibility = View.GONE
                binding.carSourceTopContainer.visibility = View.VISIBLE
                TextConcatenator.setConcatenatedText(data.locationCityStr, " · ", data.locationAreaStr, binding.tvCarLocation)
                binding.tvType.setBackgroundResource(R.mipmap.icon_car_source_rectangle)
                binding.tvType.text = "车源"
                binding.tvType.setTextColor(Color.parseColor("#510201"))
                binding.llCarSourceInfo.visibility = View.VISIBLE
                binding.rlGoodsInfo.visibility = View.GONE

                // 车源信息
                binding.tvCarSourceTime.text = buildString {
                    append(data.startFreeWeek)
                    append(" ")
                    append(data.startFreeTime)
                    append("~")
                    append(data.endFreeTime)
                    append("空闲")
                }
                // City and area are joined with no separator after the "货运范围：" prefix.
                binding.tvCarSourceArea.text = "货运范围：${data.seekCityStr}${data.seekAreaStr}"
            }


        }
    }
}
