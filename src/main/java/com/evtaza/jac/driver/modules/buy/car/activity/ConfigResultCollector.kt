/*
 * Shows the selected vehicle configuration on the order-confirmation screen. Glide loads the main
 * image, the name and base price fill text views, and the config adapter gets the same values plus
 * categorySelections. A null value leaves every view unchanged.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigResult
import com.evtaza.jac.driver.utils.formatPriceWithCNY

import kotlinx.coroutines.flow.FlowCollector

class ConfigResultCollector(
    private val activity: ConfirmOrderActivity
) : FlowCollector<ConfigResult?> {

    override suspend fun emit(value: ConfigResult?) {
        value?.let {
            Glide.with(activity)
                .load(it.mainImgUrl)
                .into(activity.binding.ivCarImage)
            activity.binding.tvCarName.text = it.patternName
            activity.binding.tvRetailPrice.text =
                formatPriceWithCNY(it.basePrice)

            activity.configAdapter.setData(
                it.mainImgUrl,
                it.patternName,
                it.basePrice,
                it.categorySelections
            )
        }
    }
}
