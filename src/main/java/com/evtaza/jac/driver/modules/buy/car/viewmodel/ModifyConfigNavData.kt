/*
 * Carries an order's model and pattern identifiers with the options already chosen; unlike the
 * result classes, it is not Parcelable.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import com.evtaza.jac.driver.network.response.Optional

data class ModifyConfigNavData(
    val orderId: Int,
    val modelId: Int,
    val patternId: Int,
    val patternCode: String,
    val patternName: String,
    val preselectedOptions: List<Optional>
)
