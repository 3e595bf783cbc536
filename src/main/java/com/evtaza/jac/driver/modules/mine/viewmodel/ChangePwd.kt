package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.request.RequstChangePwd
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.MD5Utils
import com.evtaza.jac.driver.utils.RSAEncryptUtil
import com.evtaza.jac.driver.utils.ToastUtil

suspend fun MineViewModel.changePwd(
    phone: String,
    smsCode: String,
    confirmPassword: String,
    password: String,
    complete: () -> Unit
) {
    // RSA encrypt phone number with "jac+" prefix
    val encrypt = RSAEncryptUtil.encrypt("jac+$phone")

    // Set cipherType to "0"
    // RequstChangePwd is a Java class: phone, smsCode, appType, confirmPassword, password, sign.
    val pwd = RequstChangePwd(
        phone,
        smsCode,
        "0",
        MD5Utils.encrypt(confirmPassword),
        MD5Utils.encrypt(password),
        encrypt
    )

    when (val response = mineRepository.changepwd(pwd)) {
        is BaseResponse.Success -> {
            ToastUtil.showShort("修改成功")
            // Call the complete callback
            complete()
        }
        is BaseResponse.Error -> {
            ErrorToastShower.showErrorMessage(response, ToastUtil)
        }
        else -> {}
    }
}
