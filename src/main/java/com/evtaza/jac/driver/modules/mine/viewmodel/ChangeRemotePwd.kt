/*
 * Sends a remote-control password change built from the phone, SMS code and both password entries
 * as passed in. On success it toasts, calls resetControlPwdCount and then complete; an error
 * response is shown through ErrorToastShower, and other results do nothing.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.request.ChangeRemotePWD
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil

suspend fun MineViewModel.changeRemotePwd(
    phone: String,
    smsCode: String,
    password: String,
    confirmPassword: String,
    complete: () -> Unit
) {
    val pwd = ChangeRemotePWD(phone, smsCode, password, confirmPassword)
    when (val response = mineRepository.changeRemotepwd(pwd)) {
        is BaseResponse.Success -> {
            ToastUtil.showShort("修改成功")
            resetControlPwdCount()
            // Call the complete callback
            complete()
        }
        is BaseResponse.Error -> {
            ErrorToastShower.showErrorMessage(response, ToastUtil)
        }
        else -> {}
    }
}
