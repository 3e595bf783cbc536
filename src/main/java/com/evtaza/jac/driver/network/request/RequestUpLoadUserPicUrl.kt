/*
 * Extension on MineRepository that wraps a picture URL in a request and sends it through loginApi.
 */
package com.evtaza.jac.driver.network.request

import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.request.RequestUpLoadPic
import com.evtaza.jac.driver.network.response.ApiResponse

/**
 *    desc   : 上传用户头像
 */

suspend  fun MineRepository.upLoadUserPicUrl(url:String):ApiResponse<String>{
    val pic=RequestUpLoadPic(url)
    // The loginApi response is returned as is.
    return loginApi.upLoadUserPicUrl(pic)
}
