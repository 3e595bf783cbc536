/*
 * Binds each StationItem into an item_service_station row through view binding, and sends clicks
 * on the row, action button, navigation and phone views to the four callbacks passed in. What a
 * row shows depends on two settings: the location-permission flag decides whether distance appears
 * beside the address, and pageType decides the action button's label and whether it is shown.
 * onCreateViewHolder inflates through the same binding class that convert later binds to.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemServiceStationBinding
import com.evtaza.jac.driver.modules.server.activity.ServiceStationActivity
import com.evtaza.jac.driver.network.response.StationItem

class ServiceStationAdapter(
    private val pageType: Int,
    private var hasLocationPermission: Boolean,
    private val onItemClick: (StationItem) -> Unit,
    private val onButtonClick: (StationItem) -> Unit,
    private val onNavigationClick: (StationItem) -> Unit,
    private val onPhoneClick: (StationItem) -> Unit
) : BaseQuickAdapter<StationItem, BaseViewHolder>(R.layout.item_service_station) {

    /**
     * This only changes how rows are bound from now on; it does not notify the adapter, so the
     * caller must refresh rows that are already visible.
     */
    fun setHasLocationPermission(access: Boolean) {
        this.hasLocationPermission = access
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StationItem) {
        val binding = ItemServiceStationBinding.bind(holder.itemView)

        binding.tvStationName.text = item.name

        // With permission, distance and address are joined with " | "; for example "2km" and "Main
        // St" become "2km | Main St".
        if(hasLocationPermission){
            binding.tvAddress.text =  "${item.distance} | ${item.address}"
        }else{
            binding.tvAddress.text = item.address
        }

        // A null or non-numeric level gives 0f; "4.5" gives 4.5f.
        binding.ratingBar.rating = item.level?.toFloatOrNull() ?: 0f

        // This tests for blank text, not for a number, so a non-numeric level is still shown here
        // even though the rating bar reads 0.
        binding.tvRating.text = if (!item.level.isNullOrBlank()) "${item.level}分" else "0分"

        // Page types other than these two, including the nearby page, get empty text.
        binding.btnAction.text = when(pageType){
            ServiceStationActivity.PAGE_TYPE_MAINTENANCE -> "发起维保预约"
            ServiceStationActivity.PAGE_TYPE_EMERGENCY -> "发起紧急救援"
            else -> ""
        }

        holder.itemView.setOnClickListener { onItemClick(item) }
        // Visibility is set in both branches because row views are reused; the button listener is
        // attached only when the button is shown.
        if(pageType == ServiceStationActivity.PAGE_TYPE_NEARBY){
            binding.btnAction.visibility = View.GONE
        }else{
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.setOnClickListener { onButtonClick(item) }
        }

        binding.tvNavigation.setOnClickListener { onNavigationClick(item) }
        binding.tvPhone.setOnClickListener { onPhoneClick(item) }
    }

    /**
     * Inflating through the binding gives the root view that ItemServiceStationBinding.bind in
     * convert expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemServiceStationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BaseViewHolder(binding.root)
    }
}
