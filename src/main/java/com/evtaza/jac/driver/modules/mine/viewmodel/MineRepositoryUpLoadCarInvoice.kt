/*
 * Sends the given url to the login API inside a RequestUpLoadXsz request and returns its response
 * unchanged.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestUpLoadXsz
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UpLoadCarInvoiceResponse

suspend fun MineRepository.upLoadCarInvoice(url: String): ApiResponse<UpLoadCarInvoiceResponse> {
    return loginApi.upLoadCarInvoice(RequestUpLoadXsz(url))
}
