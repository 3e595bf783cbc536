/*
 * Adapter that shows VehicleCargoMutualAidItem entries, inflating item_my_goods_source for each
 * row and handing every item to convert for binding.
 */
package com.evtaza.jac.driver.modules.help.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem

class MyGoodsSourceAdapter(list: MutableList<VehicleCargoMutualAidItem>? = null) :
    BaseQuickAdapter<VehicleCargoMutualAidItem, BaseViewHolder>(R.layout.item_my_goods_source, list) {
    override fun convert(holder: BaseViewHolder, item: VehicleCargoMutualAidItem) {
        TODO("Not yet implemented")
    }
}
