/*
 * Wraps the remote calls behind the user's own pages: coupons, passwords, forum likes and follows,
 * points, feedback, orders and payment. Each method turns plain arguments or request objects into
 * one call on the given LoginApi. Several methods build a full URL from a UrlCommon base plus a
 * path and pass it with the body, while others hand a request object straight to the api. Bodies
 * are either JSON from GsonUtils or that JSON encrypted with AESUtils, and both are labelled
 * application/json. Expression-bodied methods run inside safeApiCall from BaseRepository, while
 * the block-bodied ones return the api's ApiResponse directly, so anything their call throws
 * reaches their caller.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import android.content.Context
import android.net.Uri
import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.request.ChangeRemotePWD
import com.evtaza.jac.driver.network.request.PayInfoRequest
import com.evtaza.jac.driver.network.request.PaySuccessFlagRequest
import com.evtaza.jac.driver.network.request.QueryMyPointsExpiringDetailRequest
import com.evtaza.jac.driver.network.request.QueryMyPointsExpiringRequest
import com.evtaza.jac.driver.network.request.RequestFeedbackAddlCode
import com.evtaza.jac.driver.network.request.RequestFeedbackGetListCode
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.request.RequestQueryIntegralByUcid
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.network.request.RequstChangePwd
import com.evtaza.jac.driver.network.request.RequestActivation
import com.evtaza.jac.driver.network.request.RequestChangePassword
import com.evtaza.jac.driver.network.request.RequestClickFocus
import com.evtaza.jac.driver.network.request.RequestClickLike
import com.evtaza.jac.driver.network.request.RequestDelAuthorization
import com.evtaza.jac.driver.network.request.RequestDeleteInvitation
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The class declares no field besides loginApi, and every request in it goes through that one
 * instance.
 */
class MineRepository(
    val loginApi: LoginApi
) : BaseRepository() {
    suspend fun activateCoupon(
        id: Int,
        password: String
    ): ApiResponse<String?> {
        val request = RequestActivation(id, password)
        val jsonString = GsonUtils.toJson(request)
        // The JSON text is sent as it is, unlike exportUserInfo below, which encrypts it before
        // wrapping.
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        // The address is built on baseUrlBbs, the same base the forum calls below use.
        val url =
            UrlCommon.baseUrlBbs + "peijian/api/orderGoods/activation"
        return loginApi.activation(url, requestBody)
    }

    suspend fun changePassword(
        phone: String,
        verificationCode: String,
        newPassword: String,
    ): ApiResponse<String?> {
        val request = RequestChangePassword(phone, verificationCode, newPassword)
        return loginApi.changePassword(request)
    }

    suspend fun clickFocus(
        focusFlag: Int,
        userId: Long,
    ): ApiResponse<String?> {
        // The last two constructor arguments are fixed at 0 for every follow request, so only the
        // flag and the user id vary with the caller.
        val request = RequestClickFocus(focusFlag, userId, 0, 0)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val url = UrlCommon.baseUrlBbs + "jac/bbs/api/invitationInfo/clickFocus"
        return loginApi.clickFocus(url, requestBody)
    }

    suspend fun clickLike(
        pointLikeFlag: Int,
        invitationId: Long,
    ): ApiResponse<String?> {
        val request = RequestClickLike(pointLikeFlag, invitationId)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val url = UrlCommon.baseUrlBbs + "jac/bbs/api/invitationInfo/clickLike"
        return loginApi.clickLike(url, requestBody)
    }

    suspend fun delAuthorization(id: String): ApiResponse<Unit> {
        val request = RequestDelAuthorization(id)
        // No URL or body is built here, so how the request object is encoded is left to loginApi.
        return loginApi.delAuthorization(request)
    }

    suspend fun deleteInvitation(invitationId: Long): ApiResponse<String> {
        val request = RequestDeleteInvitation(invitationId)
        val jsonString = GsonUtils.toJson(request)
        val requestBody = jsonString.toRequestBody("application/json".toMediaType())
        val url = UrlCommon.baseUrlBbs + "jac/bbs/api/invitationInfo/deleteMyInvitation"
        return loginApi.deleteInvitation(url, requestBody)
    }

    suspend fun exportUserInfo(email: String): ApiResponse<String?> {
        val request = RequestUserInfo(email)
        val jsonString = GsonUtils.toJson(request)
        // The body is sent as AES-encrypted JSON
        val encode = AESUtils.encrypt(jsonString)
        val requestBody = encode.toRequestBody("application/json".toMediaType())
        return loginApi.exportUserInfo(requestBody)
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(userId: String) = safeApiCall { userInfoRequest(userId) }

    /**
     * 获取用户车辆列表
     */
    suspend fun getUserCarList() = safeApiCall { userCarListRequest() }

    /**
     * 修改登录密码：与忘记密码同一接口，请求体为 AES 加密的 JSON
     */
    suspend fun changepwd(pwd: RequstChangePwd) = safeApiCall {
        // The expression reads inside out: serialize with GsonUtils, encrypt that JSON string,
        // then wrap the result as the body. changeRemotepwd, sendVerificationCode and addFeedBack
        // use the same three steps.
        loginApi.forgetPassword(AESUtils.encrypt(GsonUtils.toJson(pwd)).toRequestBody("application/json".toMediaType()))
    }

    /**
     * 修改远控密码，请求体为 AES 加密的 JSON
     */
    suspend fun changeRemotepwd(pwd: ChangeRemotePWD) = safeApiCall {
        // This goes to changeYKPwd, an endpoint separate from the login password one, but the body
        // is built the same encrypt-then-wrap way.
        loginApi.changeYKPwd(AESUtils.encrypt(GsonUtils.toJson(pwd)).toRequestBody("application/json".toMediaType()))
    }

    /**
     * 发送验证码，请求体为 AES 加密的 JSON
     */
    suspend fun sendVerificationCode(code: RequestVerificationCode) = safeApiCall {
        loginApi.sendVerificationCode(AESUtils.encrypt(GsonUtils.toJson(code)).toRequestBody("application/json".toMediaType()))
    }

    /**
     * 上传图片（压缩后以 multipart 上传）
     */
    suspend fun publicUpload(uri: Uri, context: Context) = safeApiCall { publicUpload(context, uri) }

    /**
     * 我的订单列表
     */
    suspend fun getMyOrderList(requestMineOrder: RequestMineOrder) = safeApiCall {
        loginApi.getMyOrderList(requestMineOrder)
    }

    /**
     * 我的积分
     */
    suspend fun getIntegral(requestQueryIntegralByUcid: RequestQueryIntegralByUcid) = safeApiCall {
        // The four points queries take the same RequestQueryIntegralByUcid type and differ only in
        // the api method they call, so a caller can pass one request object to each of them.
        loginApi.queryIntegral(requestQueryIntegralByUcid)
    }

    /**
     * 积分明细
     */
    suspend fun getIntegralDetail(requestQueryIntegralByUcid: RequestQueryIntegralByUcid) = safeApiCall {
        loginApi.queryIntegralDetail(requestQueryIntegralByUcid)
    }

    /**
     * 积分任务
     */
    suspend fun getIntegralTask(requestQueryIntegralByUcid: RequestQueryIntegralByUcid) = safeApiCall {
        loginApi.queryIntegralTask(requestQueryIntegralByUcid)
    }

    /**
     * 里程积分明细
     */
    suspend fun getMileageIntegralDetail(requestQueryIntegralByUcid: RequestQueryIntegralByUcid) = safeApiCall {
        loginApi.queryMileIntegralDetail(requestQueryIntegralByUcid)
    }

    /**
     * 即将过期积分总数
     */
    suspend fun getPointsExpiringTotal(requestQueryMyPointsExpiring: QueryMyPointsExpiringRequest) = safeApiCall {
        pointsExpiringTotalRequest(requestQueryMyPointsExpiring)
    }

    /**
     * 即将过期积分明细
     */
    suspend fun getPointsExpiringDetail(requestQueryMyPointsExpiringDetail: QueryMyPointsExpiringDetailRequest) = safeApiCall {
        pointsExpiringDetailRequest(requestQueryMyPointsExpiringDetail)
    }

    /**
     * 积分商城免登码
     */
    suspend fun getIntegralMallCode(userId: String) = safeApiCall {
        // Unlike the other bodies, this one is built by hand with JSONObject and targets
        // baseUrlNutapp rather than baseUrlBbs; for userId "42" the body is {"userId":"42"}.
        loginApi.getIntegralMallCode(
            UrlCommon.baseUrlNutapp + "integralMall/getCode",
            JSONObject().put("userId", userId).toString().toRequestBody("application/json".toMediaType())
        )
    }

    /**
     * 系统卡券列表
     */
    suspend fun getSystemCouponList(page: Int, limit: Int, cumStatus: String) = safeApiCall {
        // The public parameter limit is passed on under the name size.
        systemCouponListRequest(page = page, size = limit, cumStatus = cumStatus)
    }

    /**
     * 维保卡券列表（返回 AES 加密的字符串）
     */
    suspend fun getCouponList(page: Int, limit: Int, status: String) = safeApiCall {
        // The named argument size matches no parameter of this method, which calls it limit, so
        // the call resolves to another getCouponList overload rather than calling itself.
        getCouponList(page = page, size = limit, status = status)
    }

    /**
     * 维保卡券总数
     */
    suspend fun getMaintenanceCouponTotalCount(ucId: String, status: String): BaseResponse<Int> = safeApiCall {
        // The body carries ucId and status as one JSON object, for example
        // {"ucId":"u1","status":"1"}, and from the reply's data only total is kept.
        val response = loginApi.getCouponTotal(
            UrlCommon.baseUrlBbs + "peijian/api/orderGoods/getOrderGoodsCouponTotal",
            JSONObject().put("ucId", ucId).put("status", status).toString()
                .toRequestBody("application/json".toMediaType())
        )
        // The reply is rewrapped so callers get a plain Int count. The result code and message are
        // copied, and when data is null the count is null too.
        ApiResponse(response.resultCode, response.message, response.data?.total)
    }

    /**
     * 工单卡券列表
     */
    suspend fun getWorkOrderCouponList(page: Int, size: Int, mobile: String?, status: Int?, userId: String?) = safeApiCall {
        // The arguments go separately, not as a body, in the order page, size, mobile, status,
        // userId, and nullable values are forwarded unchanged.
        loginApi.getWorkOrderCouponList(
            UrlCommon.baseUrlBbs + "zhixiao/api/workOrder/coupon/v2/list",
            page, size, mobile, status, userId
        )
    }

    /**
     * 意见反馈列表
     */
    suspend fun getFeedBack(requestFeedbackGetListCode: RequestFeedbackGetListCode) = safeApiCall {
        loginApi.feedbackGetPageList(requestFeedbackGetListCode)
    }

    /**
     * 提交意见反馈，请求体为 AES 加密的 JSON
     */
    suspend fun addFeedBack(requestFeedbackAddlCode: RequestFeedbackAddlCode) = safeApiCall {
        // Listing feedback above sends its object plain, while adding feedback encrypts it like
        // the password calls.
        loginApi.feedbackAdd(AESUtils.encrypt(GsonUtils.toJson(requestFeedbackAddlCode)).toRequestBody("application/json".toMediaType()))
    }

    /**
     * 发起支付
     */
    suspend fun toPay(request: PayInfoRequest) = safeApiCall {
        // Both payment calls share the peijian/api/pay path under baseUrlBbs and pass their
        // request object without encryption.
        loginApi.toPay(UrlCommon.baseUrlBbs + "peijian/api/pay/toPay", request)
    }

    /**
     * 查询支付结果
     */
    suspend fun searchPaySuccessFlag(request: PaySuccessFlagRequest) = safeApiCall {
        loginApi.searchPaySuccessFlag(UrlCommon.baseUrlBbs + "peijian/api/pay/searchPaySuccessFlag", request)
    }
}
