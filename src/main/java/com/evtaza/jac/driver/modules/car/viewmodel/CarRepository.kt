/*
 * Loads car, user, OTA and control data for the car module from the server. Every suspend member
 * wraps its request in safeApiCall, either calling loginApi directly or calling a request helper
 * from this package. Most reads also pass through withCache under a string key built by a
 * companion function, and each such read has a non-suspending getCached twin that looks up the
 * same key with the same type. The OTA detail and appointment reads write and clear their own
 * entries with saveCachedData and clearCachedData. Commands (door, window, air conditioning, find
 * car, upgrade), message calls and OTA operations are not stored by this class.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CarBannerResponse
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.ChargeHistoryResponse
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.OtaConfirmAppResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeRecordResponse
import com.evtaza.jac.driver.network.response.QueryMileageIntegralStatusResponse
import com.evtaza.jac.driver.network.response.QueryNotificationMsgResponse
import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import com.evtaza.jac.driver.network.response.SpeedLimitHistoryResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.google.gson.reflect.TypeToken
// The request helpers beside this class share their names with the members that wrap them in
// safeApiCall; imported under these names so the members reach them instead of themselves.
import com.evtaza.jac.driver.modules.car.viewmodel.acModel as acModelRequest
import com.evtaza.jac.driver.modules.car.viewmodel.addMileageIntegral as addMileageIntegralRequest
import com.evtaza.jac.driver.modules.car.viewmodel.bluetoothCarControlRecords as bluetoothCarControlRecordsRequest
import com.evtaza.jac.driver.modules.car.viewmodel.controlDoor as controlDoorRequest
import com.evtaza.jac.driver.modules.car.viewmodel.controlResult as controlResultRequest
import com.evtaza.jac.driver.modules.car.viewmodel.controlWindow as controlWindowRequest
import com.evtaza.jac.driver.modules.car.viewmodel.findCar as findCarRequest
import com.evtaza.jac.driver.modules.car.viewmodel.getUserCarDetail as userCarDetailRequest
import com.evtaza.jac.driver.modules.car.viewmodel.getUserCarList as userCarListRequest
import com.evtaza.jac.driver.modules.car.viewmodel.getUserInfo as userInfoRequest
import com.evtaza.jac.driver.modules.car.viewmodel.offAcModel as offAcModelRequest
import com.evtaza.jac.driver.modules.car.viewmodel.queryMileageIntegralStatus as queryMileageIntegralStatusRequest
import com.evtaza.jac.driver.modules.car.viewmodel.queryNotificationMsg as queryNotificationMsgRequest
import com.evtaza.jac.driver.modules.car.viewmodel.readNotificationMsg as readNotificationMsgRequest
import com.evtaza.jac.driver.modules.car.viewmodel.upgrade as upgradeRequest

/**
 * The only field is loginApi. All cached values are read and written through the inherited
 * BaseRepository helpers, under the keys built in the companion, so a fetch and its getCached twin
 * must keep using the same key function and the same target type.
 */
class CarRepository(
    val loginApi: LoginApi
) : BaseRepository() {

    companion object {
        /**
         * A Gson TypeToken keeps the element type of the list, which a plain Class object cannot
         * carry because of erasure. The same Type instance is used both when fetching and when
         * reading the OTA record cache, so the two sides decode the entry identically.
         */
        private val OTA_UPGRADE_RECORD_LIST_TYPE =
            object : TypeToken<List<OtaUpgradeRecordResponse>>() {}.type
        /**
         * Fixed keys are used for the two reads that take no arguments, so there is only one
         * stored entry for each of them.
         */
        private const val CACHE_KEY_CAR_BANNER = "car:banner"
        private const val CACHE_KEY_USER_CAR_LIST = "car:user_car_list"

        /**
         * Each key is the prefix "car:" followed by a segment naming the data, then the arguments
         * joined with colons. For example, number "1" and size "10" give
         * "car:authorization:list:1:10", so every page and size combination has its own entry.
         */
        private fun authorizationCarListCacheKey(number: String, size: String): String {
            return "car:authorization:list:$number:$size"
        }

        /**
         * The pr_list segment keeps PR list pages apart from the plain list. With the same number
         * "1" and size "10" this gives "car:authorization:pr_list:1:10", not
         * "car:authorization:list:1:10".
         */
        private fun authorizationPrCarListCacheKey(number: String, size: String): String {
            return "car:authorization:pr_list:$number:$size"
        }

        /**
         * carId comes before id in the key. Swapping the arguments would therefore read or write a
         * different entry, for example "car:authorization:detail:7:3" against
         * "car:authorization:detail:3:7".
         */
        private fun authorizationCarDetailCacheKey(carId: String, id: String): String {
            return "car:authorization:detail:$carId:$id"
        }

        /**
         * The detail key uses only the car id, so each car has one stored detail regardless of
         * which user asks for it.
         */
        private fun userCarDetailCacheKey(carId: String): String {
            return "car:detail:$carId"
        }

        private fun remotePermissionCacheKey(carId: String): String {
            return "car:remote_permission:$carId"
        }

        private fun userInfoCacheKey(userId: String): String {
            return "car:user_info:$userId"
        }

        private fun h5ByVinCacheKey(carVin: String): String {
            return "car:h5:$carVin"
        }

        private fun energyStatisticsCacheKey(carId: String): String {
            return "car:energy:$carId"
        }

        /**
         * msgType comes before vin, so each message type of one car has its own entry. Fetch and
         * twin both go through this function, which keeps that order consistent.
         */
        private fun speedLimitHistoryCacheKey(msgType: String, vin: String): String {
            return "car:speed_limit:$msgType:$vin"
        }

        private fun chargeHistoryCacheKey(msgType: String, vin: String): String {
            return "car:charge_history:$msgType:$vin"
        }

        /**
         * Three parts identify the entry, for example "car:mileage_integral:u1:V1:c1". The same
         * function is used for reading, fetching and clearing, so all three always address the
         * same key.
         */
        private fun mileageIntegralStatusCacheKey(ucId: String, vin: String, carId: String): String {
            return "car:mileage_integral:$ucId:$vin:$carId"
        }

        private fun otaUpgradeRecordCacheKey(vin: String): String {
            return "car:ota:record:$vin"
        }

        /**
         * orEmpty makes a null VIN produce the same key as an empty VIN. Both therefore share one
         * entry.
         */
        private fun otaUpdateDetailCacheKey(carVin: String?): String {
            return "car:ota:update_detail:${carVin.orEmpty()}"
        }

        private fun confirmAppointmentCacheKey(carVin: String?): String {
            return "car:ota:confirm:${carVin.orEmpty()}"
        }

        private fun notUpgradeCacheKey(taskId: String, vin: String): String {
            return "car:ota:not_upgrade:$taskId:$vin"
        }
    }

    /**
     * 获取车辆轮播图
     */
    suspend fun getBannerInfo(): BaseResponse<CarBannerResponse?>? {
        // withCache receives the key, the target class and the request lambda; safeApiCall inside
        // the lambda supplies the response that withCache works from.
        return withCache(CACHE_KEY_CAR_BANNER, CarBannerResponse::class.java) {
            safeApiCall { fetchBannerInfo() }
        }
    }

    /**
     * This twin uses the same key and class as getBannerInfo. Its type argument is non-null,
     * unlike the fetch, whose data type is nullable.
     */
    fun getCachedBannerInfo(): BaseResponse<CarBannerResponse>? {
        return getCachedResponse(CACHE_KEY_CAR_BANNER, CarBannerResponse::class.java)
    }

    /**
     * PR获取授权车辆列表
     */
    suspend fun getPrAuthorizationCarList(number: String, size: String): BaseResponse<AuthorizedCars?>? {
        // The key is built before withCache so that the page and size arguments select the entry
        // that getCachedAuthorizationCarPrList also reads.
        val cacheKey = authorizationPrCarListCacheKey(number, size)
        return withCache(cacheKey, AuthorizedCars::class.java) {
            safeApiCall { fetchPrAuthorizationCarList(number, size) }
        }
    }

    fun getCachedAuthorizationCarPrList(number: String, size: String): BaseResponse<AuthorizedCars>? {
        return getCachedResponse(authorizationPrCarListCacheKey(number, size), AuthorizedCars::class.java)
    }

    /**
     * 获取授权车辆列表
     */
    suspend fun getAuthorizationCarList(number: String, size: String): BaseResponse<UserCars?>? {
        val cacheKey = authorizationCarListCacheKey(number, size)
        return withCache(cacheKey, UserCars::class.java) {
            // This call decodes to the same UserCars type as getUserCarList, but it is stored
            // under a different key. The two lists never overwrite each other.
            safeApiCall { getAuthorizationCarListRequest(number, size) }
        }
    }

    fun getCachedAuthorizationCarList(number: String, size: String): BaseResponse<UserCars>? {
        return getCachedResponse(authorizationCarListCacheKey(number, size), UserCars::class.java)
    }

    /**
     * 获取用户车辆列表
     */
    suspend fun getUserCarList(): BaseResponse<UserCars>? {
        // The key takes no user or car argument, so only one user car list is stored at a time.
        return withCache(CACHE_KEY_USER_CAR_LIST, UserCars::class.java) {
            safeApiCall { userCarListRequest() }
        }
    }

    fun getCachedUserCarList(): BaseResponse<UserCars>? {
        return getCachedResponse(CACHE_KEY_USER_CAR_LIST, UserCars::class.java)
    }

    /**
     * 获取授权车辆详情
     */
    suspend fun getAuthorizationCarPrDetail(carId: String, id: String): BaseResponse<CarControlDetailResponse?>? {
        // The detail is keyed by both carId and id, in that order, and the twin below uses the
        // same order.
        val cacheKey = authorizationCarDetailCacheKey(carId, id)
        return withCache(cacheKey, CarControlDetailResponse::class.java) {
            safeApiCall { fetchAuthorizationCarPrDetail(carId, id) }
        }
    }

    fun getCachedAuthorizationCarPrDetail(carId: String, id: String): BaseResponse<CarControlDetailResponse>? {
        return getCachedResponse(authorizationCarDetailCacheKey(carId, id), CarControlDetailResponse::class.java)
    }

    /**
     * 获取用户车辆详情
     */
    suspend fun getUserCarDetail(carId: String): BaseResponse<UserCarDetail?>? {
        // Reads and fetches for different cars use separate entries because carId is part of the
        // key.
        val cacheKey = userCarDetailCacheKey(carId)
        return withCache(cacheKey, UserCarDetail::class.java) {
            safeApiCall { userCarDetailRequest(carId) }
        }
    }

    fun getCachedUserCarDetail(carId: String): BaseResponse<UserCarDetail>? {
        return getCachedResponse(userCarDetailCacheKey(carId), UserCarDetail::class.java)
    }

    /**
     * 获取远程控制权限
     */
    suspend fun getCarRemotePermission(carId: String): BaseResponse<CarRemotePermissionResponse?>? {
        // Permissions are keyed per car. A fetch for one car never changes the stored entry of
        // another car.
        val cacheKey = remotePermissionCacheKey(carId)
        return withCache(cacheKey, CarRemotePermissionResponse::class.java) {
            safeApiCall { fetchCarRemotePermission(carId) }
        }
    }

    fun getCachedCarRemotePermission(carId: String): BaseResponse<CarRemotePermissionResponse>? {
        return getCachedResponse(remotePermissionCacheKey(carId), CarRemotePermissionResponse::class.java)
    }

    suspend fun getUserInfo(userId: String): BaseResponse<UserInfoResponse?>? {
        val cacheKey = userInfoCacheKey(userId)
        // The key contains userId, so info for different users is stored separately.
        return withCache(cacheKey, UserInfoResponse::class.java) {
            safeApiCall { userInfoRequest(userId) }
        }
    }

    fun getCachedUserInfo(userId: String): BaseResponse<UserInfoResponse>? {
        return getCachedResponse(userInfoCacheKey(userId), UserInfoResponse::class.java)
    }

    /**
     * 获取公用H5链接地址
     */
    suspend fun getH5ByVin(carVin: String): BaseResponse<H5ByVinResponse?>? {
        // Links are keyed by VIN rather than by car id. A caller that has only a car id cannot
        // reach this entry.
        val cacheKey = h5ByVinCacheKey(carVin)
        return withCache(cacheKey, H5ByVinResponse::class.java) {
            safeApiCall { fetchH5ByVin(carVin) }
        }
    }

    fun getCachedH5ByVin(carVin: String): BaseResponse<H5ByVinResponse>? {
        return getCachedResponse(h5ByVinCacheKey(carVin), H5ByVinResponse::class.java)
    }

    /**
     * 获取绿能使用统计
     */
    suspend fun getEnergyStatistics(carId: String): BaseResponse<EnergyStatisticsResponse?>? {
        // Statistics are stored per car id, so each car has one entry.
        val cacheKey = energyStatisticsCacheKey(carId)
        return withCache(cacheKey, EnergyStatisticsResponse::class.java) {
            safeApiCall { fetchEnergyStatistics(carId) }
        }
    }

    fun getCachedEnergyStatistics(carId: String): BaseResponse<EnergyStatisticsResponse>? {
        return getCachedResponse(energyStatisticsCacheKey(carId), EnergyStatisticsResponse::class.java)
    }

    /**
     * 限速历史
     */
    suspend fun getSpeedLimitHistory(msgType: String, vin: String): BaseResponse<SpeedLimitHistoryResponse?>? {
        val cacheKey = speedLimitHistoryCacheKey(msgType, vin)
        return withCache(cacheKey, SpeedLimitHistoryResponse::class.java) {
            safeApiCall { fetchSpeedLimitHistory(msgType, vin) }
        }
    }

    fun getCachedSpeedLimitHistory(msgType: String, vin: String): BaseResponse<SpeedLimitHistoryResponse>? {
        return getCachedResponse(speedLimitHistoryCacheKey(msgType, vin), SpeedLimitHistoryResponse::class.java)
    }

    /**
     * 充电历史
     */
    suspend fun getChargeHistory(msgType: String, vin: String): BaseResponse<ChargeHistoryResponse?>? {
        val cacheKey = chargeHistoryCacheKey(msgType, vin)
        // Charge history follows the same msgType-then-vin key layout as the speed limit history,
        // under its own segment, so the two never share entries.
        return withCache(cacheKey, ChargeHistoryResponse::class.java) {
            safeApiCall { fetchChargeHistory(msgType, vin) }
        }
    }

    fun getCachedChargeHistory(msgType: String, vin: String): BaseResponse<ChargeHistoryResponse>? {
        return getCachedResponse(chargeHistoryCacheKey(msgType, vin), ChargeHistoryResponse::class.java)
    }

    /**
     * 蓝牙车控记录
     */
    suspend fun bluetoothCarControlRecords(
        result: Int,
        type: Int,
        vin: String
    ): BaseResponse<BaseResponse<Any>?>? {
        // The result is not stored under any key. Each call goes only through safeApiCall.
        return safeApiCall { bluetoothCarControlRecordsRequest(result, type, vin) }
    }

    /**
     * 查询远程控制结果
     */
    suspend fun controlResult(
        carAttr: Int,
        requestId: String,
        vin: String
    ): BaseResponse<String?>? {
        // requestId ties this query to an earlier control request. The result is never cached, so
        // each call reflects the current server answer.
        return safeApiCall { controlResultRequest(carAttr, requestId, vin) }
    }

    /**
     * 取消预约功能
     */
    suspend fun cancelAppointment(
        taskId: String,
        vin: String,
        sessionId: String
    ): BaseResponse<String?>? {
        // The request goes straight to loginApi inside safeApiCall, and nothing is stored under
        // any key.
        return safeApiCall {
            loginApi.cancelAppointment(taskId, vin, sessionId)
        }
    }

    /**
     * 获取OTA升级记录
     */
    suspend fun getOtaUpgradeRecord(vin: String): BaseResponse<List<OtaUpgradeRecordResponse>?>? {
        val cacheKey = otaUpgradeRecordCacheKey(vin)
        // This call uses the withCache overload that takes a Type instead of a Class, because of
        // the generic list.
        return withCache(cacheKey, OTA_UPGRADE_RECORD_LIST_TYPE) {
            safeApiCall { fetchOtaUpgradeRecord(vin) }
        }
    }

    /**
     * The Type instance here must match the one used in getOtaUpgradeRecord, or the stored list
     * would be decoded differently.
     */
    fun getCachedOtaUpgradeRecord(vin: String): BaseResponse<List<OtaUpgradeRecordResponse>>? {
        return getCachedResponse(otaUpgradeRecordCacheKey(vin), OTA_UPGRADE_RECORD_LIST_TYPE)
    }

    /**
     * 消息中心
     */
    suspend fun queryNotificationMsg(vin: String): BaseResponse<QueryNotificationMsgResponse?>? {
        // Messages are fetched on each call. This class has no getCached twin for them and no key
        // builder.
        return safeApiCall { queryNotificationMsgRequest(vin) }
    }

    /**
     * 读取消息
     */
    suspend fun readNotificationMsg(id: Int): BaseResponse<Any?>? {
        // Marking a message as read does not change any stored entry here, so callers that show
        // the list need to query it again to see the change.
        return safeApiCall { readNotificationMsgRequest(id) }
    }

    /**
     * 获取固件升级包更新详情
     */
    suspend fun getOtaUpdateDetail(carVin: String?): BaseResponse<OtaUpdateDetailResponse?>? {
        // Stored for getCachedOtaUpdateDetail without withCache's fallback: a reply without data
        // means no upgrade is offered, so it clears the entry instead of bringing back a stale one.
        val cacheKey = otaUpdateDetailCacheKey(carVin)
        return safeApiCall {
            loginApi.otaUpgradeDetail(carVin)
        }.also {
            // Only Success writes and only DataNull clears. Any other outcome, including a null
            // result, leaves the previously stored detail in place.
            if (it is BaseResponse.Success) saveCachedData(cacheKey, it.data)
            else if (it is BaseResponse.DataNull) clearCachedData(cacheKey)
        }
    }

    /**
     * This makes the same request as getOtaUpdateDetail but leaves the stored entry untouched, so
     * getCachedOtaUpdateDetail still returns whatever the last getOtaUpdateDetail call stored.
     */
    suspend fun refreshOtaUpdateDetail(carVin: String?): BaseResponse<OtaUpdateDetailResponse?>? {
        return safeApiCall {
            loginApi.otaUpgradeDetail(carVin)
        }
    }

    /**
     * The twin uses otaUpdateDetailCacheKey too, so a null VIN reads the same entry that a null
     * VIN writes.
     */
    fun getCachedOtaUpdateDetail(carVin: String?): BaseResponse<OtaUpdateDetailResponse>? {
        return getCachedResponse(otaUpdateDetailCacheKey(carVin), OtaUpdateDetailResponse::class.java)
    }

    /**
     * 获取预约到的OTA升级包更新详情
     */
    suspend fun getConfirmAppoiment(carVin: String?): BaseResponse<OtaConfirmAppResponse?>? {
        // As getOtaUpdateDetail: a reply without data means no appointment and clears the entry.
        val cacheKey = confirmAppointmentCacheKey(carVin)
        return safeApiCall {
            loginApi.otaConfirmAppointment(carVin)
        }.also {
            // As with the update detail, any other outcome, including a null result, keeps the
            // last stored appointment.
            if (it is BaseResponse.Success) saveCachedData(cacheKey, it.data)
            else if (it is BaseResponse.DataNull) clearCachedData(cacheKey)
        }
    }

    /**
     * This call does not save or clear anything, so the stored appointment stays as it was set by
     * getConfirmAppoiment.
     */
    suspend fun refreshConfirmAppoiment(carVin: String?): BaseResponse<OtaConfirmAppResponse?>? {
        return safeApiCall {
            loginApi.otaConfirmAppointment(carVin)
        }
    }

    fun getCachedConfirmAppoiment(carVin: String?): BaseResponse<OtaConfirmAppResponse>? {
        return getCachedResponse(confirmAppointmentCacheKey(carVin), OtaConfirmAppResponse::class.java)
    }

    /**
     * 忽略本次升级包
     */
    suspend fun getNotUpgrade(taskId: String, vin: String): BaseResponse<String?>? {
        // The reply is returned directly; this method stores nothing.
        return safeApiCall {
            loginApi.notUpgrade(taskId, vin)
        }
    }

    fun getCachedNotUpgrade(taskId: String, vin: String): BaseResponse<String>? {
        return getCachedResponse(notUpgradeCacheKey(taskId, vin), String::class.java)
    }

    /**
     * OTA升级操作
     */
    suspend fun otaOp(taskId: String, vin: String?): BaseResponse<OtaUpgradeOpResponse?>? {
        // vin is nullable here, while taskId is required. Both are passed to loginApi as given.
        return safeApiCall {
            loginApi.otaOp(taskId, vin)
        }
    }

    /**
     * OTA升级确认回复
     */
    suspend fun otaconfirmRsp(sessionId: String?, taskId: String, vin: String?): BaseResponse<String?>? {
        // sessionId and vin may be null and go to loginApi unchanged. taskId is the only required
        // argument.
        return safeApiCall {
            loginApi.otaconfirmRsp(sessionId, taskId, vin)
        }
    }

    /**
     * 远程操作码
     */
    suspend fun remoteOpcode(opcode: String): BaseResponse<UserInfoResponse?>? {
        // The opcode string is sent as it is, and the reply is decoded as UserInfoResponse.
        return safeApiCall {
            loginApi.remoteOpcode(opcode)
        }
    }

    /**
     * 查询车辆位置权限
     */
    suspend fun queryCarLocationPermission(ucid: String, vin: String): BaseResponse<ResponseLocationPermission?>? {
        // The permission query is not cached, so each call goes to the server through safeApiCall.
        return safeApiCall {
            loginApi.queryCarLocationPermission(ucid, vin)
        }
    }

    /**
     * 设置车辆位置权限
     */
    suspend fun setCarLocationPermission(ucid: String, vin: String): BaseResponse<Any>? {
        // Setting the permission stores nothing here, and its reply data type is Any.
        return safeApiCall {
            loginApi.setCarLocationPermission(ucid, vin)
        }
    }

    /**
     * 控制空调
     */
    suspend fun acModel(
        carAttr: Int,
        location: Any?,
        mode: String,
        carVin: String
    ): BaseResponse<ControlResponse?>? {
        // Unlike offAcModel, this command also sends a mode. Command results are never cached
        // here.
        return safeApiCall { acModelRequest(carAttr, location, mode, carVin) }
    }

    /**
     * 关闭空调
     */
    suspend fun offAcModel(
        carAttr: Int,
        location: Any?,
        carVin: String
    ): BaseResponse<ControlResponse?>? {
        // This command takes no mode. Apart from that, it carries the same carAttr, location and
        // VIN as acModel.
        return safeApiCall { offAcModelRequest(carAttr, location, carVin) }
    }

    /**
     * 向车发送控制车窗指令
     */
    suspend fun controlWindow(
        carAttr: Int,
        location: Any?,
        openOrClose: Int,
        carVin: String
    ): BaseResponse<ControlResponse?>? {
        // The helper takes openOrClose before location, unlike the order of this method's own
        // parameters. Keep the argument order as written when changing either signature.
        return safeApiCall { controlWindowRequest(carAttr, openOrClose, location, carVin) }
    }

    /**
     * 向车发送寻车指令
     */
    suspend fun findCar(
        carAttr: Int,
        location: Any?,
        carVin: String
    ): BaseResponse<ControlResponse?>? {
        // Finding the car sends only carAttr, location and VIN. The reply is not stored.
        return safeApiCall { findCarRequest(carAttr, location, carVin) }
    }

    /**
     * 向车发送开关车门指令
     */
    suspend fun controlDoor(
        carAttr: Int,
        location: Any?,
        openOrClose: Int,
        carVin: String,
    ): BaseResponse<ControlResponse?>? {
        // Here location comes before openOrClose, in the opposite order to the window helper call.
        return safeApiCall { controlDoorRequest(carAttr, location, openOrClose, carVin) }
    }

    /**
     * 查询车辆里程积分规则和状态
     */
    suspend fun queryMileageIntegralStatus(ucId: String, vin: String, carId: String): BaseResponse<QueryMileageIntegralStatusResponse?>? {
        // The status is cached per user, VIN and car. A later addMileageIntegral does not change
        // this entry by itself.
        val cacheKey = mileageIntegralStatusCacheKey(ucId, vin, carId)
        return withCache(cacheKey, QueryMileageIntegralStatusResponse::class.java) {
            safeApiCall { queryMileageIntegralStatusRequest(ucId, vin, carId) }
        }
    }

    fun getCachedMileageIntegralStatus(ucId: String, vin: String, carId: String): BaseResponse<QueryMileageIntegralStatusResponse>? {
        return getCachedResponse(mileageIntegralStatusCacheKey(ucId, vin, carId), QueryMileageIntegralStatusResponse::class.java)
    }

    /**
     * 添加车辆里程积分
     */
    suspend fun addMileageIntegral(
        ucId: String,
        vin: String,
        carId: String,
        mileage: String,
        score: Int
    ): BaseResponse<AddMileageIntegralResponse?>? {
        // Adding points does not touch the stored status. clearCachedMileageIntegralStatus is the
        // member in this class that drops that entry.
        return safeApiCall { addMileageIntegralRequest(ucId, vin, carId, mileage, score) }
    }

    /**
     * This clears the same key that queryMileageIntegralStatus and getCachedMileageIntegralStatus
     * use, so the next getCachedMileageIntegralStatus no longer finds the removed entry.
     */
    fun clearCachedMileageIntegralStatus(ucId: String, vin: String, carId: String) {
        clearCachedData(mileageIntegralStatusCacheKey(ucId, vin, carId))
    }

    /**
     * 向车发送升级指令
     */
    suspend fun upgrade(appointmentTime: String, confirm: String, taskId: String, vin: String?): BaseResponse<String?>? {
        // vin may be null and is passed to loginApi.upgrade as given.
        return safeApiCall { upgradeRequest(appointmentTime, confirm, taskId, vin) }
    }
}
