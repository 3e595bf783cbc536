/*
 * Subclassing TypeToken lets Gson keep the MaintenanceCouponResponse type argument at runtime for
 * parsing.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.response.MaintenanceCouponResponse
import com.google.gson.reflect.TypeToken

class MaintenanceCouponTotalCountDataType : TypeToken<MaintenanceCouponResponse>() {}
