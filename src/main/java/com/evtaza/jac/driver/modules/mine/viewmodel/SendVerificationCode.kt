/*
 * Asks the server to send an SMS verification code, passing the phone, the fixed value "9" and an
 * RSA-encrypted copy of the phone with a "jac+" prefix. Only an Error response shows a toast;
 * success does nothing here.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.RSAEncryptUtil
import com.evtaza.jac.driver.utils.ToastUtil

suspend fun MineViewModel.sendVerificationCode(phone: String) {
    // 使用 RSA 加密用户名信息
    val encryptedMobile = RSAEncryptUtil.encrypt("jac+" + phone)

    // type 固定为 9
    // RequestVerificationCode is a Java class: phone, secret, sign.
    val code = RequestVerificationCode(
        phone,
        "9",
        encryptedMobile
    )
    // 发送验证码
    val response = mineRepository.sendVerificationCode(code)
    when (response) {
        is BaseResponse.Success -> {
        }

        is BaseResponse.Error -> {
            // A fixed message is shown instead of the server's error text.
            ToastUtil.showShort("获取验证码失败")
        }

        else -> {
        }
    }
}
