/*
 * Wraps the calls on the injected LoginApi for login, verification codes, password reset, user
 * info, push ID, ads and financial appointments, running each through the inherited safeApiCall so
 * callers receive a BaseResponse. The four credential requests are serialized to JSON by
 * GsonUtils, encrypted with AESUtils.encrypt and posted as the raw body. Both financial
 * appointment calls build a full URL from UrlCommon.baseUrlBbs. The detail call decrypts the
 * returned string into a FinancialAppointmentDetail. The class holds no state besides loginApi.
 */
package com.evtaza.jac.driver.modules.login.viewmodel

import androidx.annotation.RequiresApi
import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.FinancialAppointmentListForm
import com.evtaza.jac.driver.network.request.RequestForgetPassword
import com.evtaza.jac.driver.network.request.RequestLoginByCode
import com.evtaza.jac.driver.network.request.RequestLoginByPwd
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.network.response.ApiError
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.FinancialAppointmentDetail
import com.evtaza.jac.driver.network.response.UserResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginRepository(private val loginApi: LoginApi) : BaseRepository() {


    suspend fun getSplashAd() = safeApiCall {
        loginApi.getSplashAd()
    }


    suspend fun getInterstitialAds() = safeApiCall {
        loginApi.getInterstitialAds()
    }

    /**
     * 密码登录
     */
    @RequiresApi(26)
    suspend fun loginByPwd(requestLoginByPwd: RequestLoginByPwd): BaseResponse<UserResponse> {
        // Encryption runs before and outside safeApiCall, so an exception thrown by
        // AESUtils.encrypt or GsonUtils reaches the caller directly instead of becoming a
        // BaseResponse.
        val aesParams = AESUtils.encrypt(
            GsonUtils.toJson(requestLoginByPwd)
        )
        // The body is the encrypted text, not a JSON object, although the media type is labelled
        // application/json.
        val requestBody = aesParams.toRequestBody("application/json".toMediaType())
        return safeApiCall {
            loginApi.login(requestBody)
        }
    }

    /**
     * 验证码登录
     */
    @RequiresApi(26)
    suspend fun loginByCode(requestLoginByCode: RequestLoginByCode): BaseResponse<UserResponse> {
        val aesParams = AESUtils.encrypt(
            GsonUtils.toJson(requestLoginByCode)
        )
        val requestBody = aesParams.toRequestBody("application/json".toMediaType())
        return safeApiCall {
            // Code login posts to the same loginApi.login endpoint as password login; only the
            // serialized request fields differ.
            loginApi.login(requestBody)
        }
    }


    /**
     * 发送验证码
     */
    @RequiresApi(26)
    suspend fun sendVerificationCode(requestLoginByCode: RequestVerificationCode): BaseResponse<String> {
        val aesParams = AESUtils.encrypt(
            GsonUtils.toJson(requestLoginByCode)
        )
        val requestBody = aesParams.toRequestBody("application/json".toMediaType())
        return safeApiCall {
            loginApi.sendVerificationCode(requestBody)
        }
    }

    /**
     * 忘记密码
     */
    @RequiresApi(26)
    suspend fun forgetPassword(requestForgetPassword: RequestForgetPassword): BaseResponse<String> {
        val aesParams = AESUtils.encrypt(
            GsonUtils.toJson(requestForgetPassword)
        )
        val requestBody = aesParams.toRequestBody("application/json".toMediaType())
        return safeApiCall {
            loginApi.forgetPassword(requestBody)
        }
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(userId: String) = safeApiCall {
        // Unlike the login calls, this request object is passed to the API as is, without AES
        // encryption.
        loginApi.getUserInfo(
            RequestUserInfo(userId)
        )
    }

    /**
     * 保存推送ID
     */
    suspend fun saveJpushKey(jPushId: String) = safeApiCall {
        loginApi.saveJpushKey(jPushId
        )
    }

    /**
     * 金融预约列表
     */
    suspend fun getFinancialAppointmentList(status: Int? = null, pageNum: Int = 1, pageSize: Int = 10) = safeApiCall {
        val url = UrlCommon.baseUrlBbs + "zhixiao/api/v2/scCar/financial/appointment/list"
        // With the defaults, a call with no arguments asks for page 1 with 10 items and a null
        // status.
        loginApi.getFinancialAppointmentList(url, FinancialAppointmentListForm(status, pageNum, pageSize))
    }

    /**
     * 金融预约详情（AES解密）
     */
    suspend fun getFinancialAppointmentDetail(id: Long): BaseResponse<FinancialAppointmentDetail> {
        val response = safeApiCall {
            val url = UrlCommon.baseUrlBbs + "zhixiao/api/v2/scCar/financial/appointment/detailAes"
            loginApi.getFinancialAppointmentDetail(url, id)
        }
        // The API result carries the detail as a string, so every variant is rebuilt to fit
        // BaseResponse<FinancialAppointmentDetail>. Error, TokenExpired and DataNull keep their
        // payloads, and any other variant becomes an Error with code -999.
        return when (response) {
            is BaseResponse.Success -> {
                val encryptedData = response.data
                // A null, empty or whitespace-only payload becomes DataNull rather than being
                // passed to decrypt.
                if (encryptedData.isNullOrBlank()) {
                    BaseResponse.DataNull(null, "暂无数据")
                } else {
                    // A failure in either decryption or Gson parsing is caught here and reported
                    // as an Error with code -4.
                    try {
                        // Unlike the encrypt calls above, decrypt is given an explicit key string.
                        val decryptedData = com.evtaza.jac.driver.utils.AESUtils.decrypt(
                            encryptedData,
                            "AES_KEY_PLACEHOLDER"
                        )
                        val detailData = GsonUtils.fromJson(decryptedData, FinancialAppointmentDetail::class.java)
                        BaseResponse.Success(detailData)
                    } catch (e: Exception) {
                        BaseResponse.Error(ApiError(-4, "数据解密失败"))
                    }
                }
            }
            is BaseResponse.Error -> BaseResponse.Error(response.error)
            is BaseResponse.TokenExpired -> BaseResponse.TokenExpired(response.error)
            is BaseResponse.DataNull -> BaseResponse.DataNull(response.data, response.message)
            else -> BaseResponse.Error(ApiError(-999, "未知错误"))
        }
    }
}
