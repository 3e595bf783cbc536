/*
 * Subclassing Guava's TypeToken keeps VehicleCargoMutualAidResponse available as a runtime type
 * through getType().
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.google.common.reflect.TypeToken

class VehicleCargoMutualAidTypeToken : TypeToken<VehicleCargoMutualAidResponse>() {}
