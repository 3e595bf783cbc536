package com.evtaza.jac.driver.network.request

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.request.RequestUpLoadXsz
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.UpLoadXSZResponse

/**
 *    desc   : 上传行驶证
 */

suspend  fun MineRepository.upLoadXSZ(url:String):ApiResponse<UpLoadXSZResponse>{
    // The address fills the xsz field; the API reply returns unchanged.
    val xsz = RequestUpLoadXsz(url)
    return loginApi.upLoadXSZ(xsz)
}
