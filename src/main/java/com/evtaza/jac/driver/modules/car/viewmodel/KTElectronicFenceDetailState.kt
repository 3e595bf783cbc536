/*
 * Describes fence detail state: Idle before anything arrives, then Loaded holding a detail that
 * may itself be null.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.modules.car.data.KTElectronicFenceDetailData

sealed class KTElectronicFenceDetailState {
    object Idle : KTElectronicFenceDetailState()
    data class Loaded(val detail: KTElectronicFenceDetailData?) : KTElectronicFenceDetailState()
}
