/*
 * Creates an account through the app's own LoginRepository, taken from the running Koin context,
 * so it can only be called after the app has started Koin. It requests a code and logs in with the
 * code the server recorded for the phone. When a password is given, it requests a second code and
 * resets the password to its MD5 hash.
 */
package com.evtaza.jac.driver.login

import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.request.RequestForgetPassword
import com.evtaza.jac.driver.network.request.RequestLoginByCode
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.utils.MD5Utils
import com.evtaza.jac.driver.utils.RSAEncryptUtil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import standin.StandInServer

/** An account made beforehand (as on another phone), through the app's own repository. */
object Accounts {

    fun register(server: StandInServer, phone: String, password: String? = null) = runBlocking {
        val repository = GlobalContext.get().get<LoginRepository>()
        // The same RSA signature of the fixed prefix plus the phone is sent with every request for
        // this phone.
        val sign = RSAEncryptUtil.encrypt("jac+$phone")
        repository.sendVerificationCode(RequestVerificationCode(phone, "9", sign))
        repository.loginByCode(RequestLoginByCode(phone, server.smsCode(phone), "0", "1", "", sign))
        if (password != null) {
            // server.smsCode(phone) is read again after this second request, so the reset carries
            // the newest code.
            repository.sendVerificationCode(RequestVerificationCode(phone, "9", sign))
            val md5 = MD5Utils.encrypt(password)
            repository.forgetPassword(RequestForgetPassword("1", md5, md5, phone, sign, server.smsCode(phone)))
        }
        // check throws IllegalStateException with this message when the server has no user for the
        // phone, so a failed sign-up stops here rather than at a later lookup.
        check(server.state.usersByPhone.containsKey(phone)) { "account $phone not made" }
    }
}
