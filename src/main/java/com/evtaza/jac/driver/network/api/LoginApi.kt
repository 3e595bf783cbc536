/*
 * Declares the Retrofit service contract that the app's network layer turns into a runtime proxy,
 * where each suspend method becomes one HTTP request. Fixed paths such as "user/cars" are relative
 * and resolve against the base URL set when the proxy is built. Methods that take @Url ignore any
 * fixed path and send the request to whatever address the caller passes in. Most methods parse the
 * reply into an ApiResponse typed per endpoint, and the three electronic-fence methods return the
 * raw ResponseBody instead. The interface holds no state and enforces no call order, so any
 * sequencing between related calls is left to the callers.
 */
package com.evtaza.jac.driver.network.api

import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsData
import com.evtaza.jac.driver.modules.car.data.DrivingHabitsStatisticsData
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsData
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsRequest
import com.evtaza.jac.driver.modules.car.data.EnergyRankData
import com.evtaza.jac.driver.modules.car.data.KTAllTrackRequest
import com.evtaza.jac.driver.modules.car.data.KTAllTrackResponse
import com.evtaza.jac.driver.modules.car.data.KTAppointmentChargingRequest
import com.evtaza.jac.driver.modules.car.data.KTAppointmentHeatingRequest
import com.evtaza.jac.driver.modules.car.data.KTAppointmentHistoryData
import com.evtaza.jac.driver.modules.car.data.KTAppointmentStatusData
import com.evtaza.jac.driver.modules.car.data.KTColdFaultItem
import com.evtaza.jac.driver.modules.car.data.KTColdHistoryRecord
import com.evtaza.jac.driver.modules.car.data.KTColdMachineControlRequest
import com.evtaza.jac.driver.modules.car.data.KTColdMonitoringStatusData
import com.evtaza.jac.driver.modules.car.data.KTCreateFenceRequest
import com.evtaza.jac.driver.modules.car.data.KTDefrostControlRequest
import com.evtaza.jac.driver.modules.car.data.KTElectronicFenceDeleteRequest
import com.evtaza.jac.driver.modules.car.data.KTNewGatewayAppointmentHeatingStatusData
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackRequest
import com.evtaza.jac.driver.modules.car.data.KTQueryTrackResponse
import com.evtaza.jac.driver.modules.car.data.KTTemperatureAlarmSettingRequest
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfo
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfoRequest
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisPageData
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisRequest
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailData
import com.evtaza.jac.driver.modules.car.data.KTVehicleStateDetailRequest
import com.evtaza.jac.driver.modules.car.data.MonthlyScoreStatisticsData
import com.evtaza.jac.driver.modules.car.data.OperationDataStatisticsData
import com.evtaza.jac.driver.modules.car.data.PriceEditRequest
import com.evtaza.jac.driver.modules.car.data.RankParameter
import com.evtaza.jac.driver.modules.car.data.ScoreRankingStatisticsData
import com.evtaza.jac.driver.modules.car.data.ScoreRequest
import com.evtaza.jac.driver.modules.car.data.TendencyData
import com.evtaza.jac.driver.network.request.FinancialAppointmentListForm
import com.evtaza.jac.driver.network.request.PayInfoRequest
import com.evtaza.jac.driver.network.request.PaySuccessFlagRequest
import com.evtaza.jac.driver.network.request.RequestAcModel
import com.evtaza.jac.driver.network.request.RequestAddCar
import com.evtaza.jac.driver.network.request.RequestAddMileageIntegral
import com.evtaza.jac.driver.network.request.RequestAlibrationCarUpdate
import com.evtaza.jac.driver.network.request.RequestAuthorized
import com.evtaza.jac.driver.network.request.RequestAuthorizedCars
import com.evtaza.jac.driver.network.request.RequestBluetoothCarControlRecords
import com.evtaza.jac.driver.network.request.RequestCancelOrder
import com.evtaza.jac.driver.network.request.RequestCarControlDetail
import com.evtaza.jac.driver.network.request.RequestCarDetail
import com.evtaza.jac.driver.network.request.RequestCarMode
import com.evtaza.jac.driver.network.request.RequestChangePassword
import com.evtaza.jac.driver.network.request.RequestConfirmExpenseDetails
import com.evtaza.jac.driver.network.request.RequestControlDoor
import com.evtaza.jac.driver.network.request.RequestControlResult
import com.evtaza.jac.driver.network.request.RequestControlWindow
import com.evtaza.jac.driver.network.request.RequestControlsRecords
import com.evtaza.jac.driver.network.request.RequestDelAuthorization
import com.evtaza.jac.driver.network.request.RequestDeviceFingerprint
import com.evtaza.jac.driver.network.request.RequestExpiringGrowthDetail
import com.evtaza.jac.driver.network.request.RequestFeedbackGetListCode
import com.evtaza.jac.driver.network.request.RequestFindCar
import com.evtaza.jac.driver.network.request.RequestGenerateTwoDimensionalCode
import com.evtaza.jac.driver.network.request.RequestGiveGoodsCoupon
import com.evtaza.jac.driver.network.request.RequestGrowthDetail
import com.evtaza.jac.driver.network.request.RequestGrowthOverview
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.request.RequestMyOrderDetail
import com.evtaza.jac.driver.network.request.RequestNotificationDetail
import com.evtaza.jac.driver.network.request.RequestNotificationList
import com.evtaza.jac.driver.network.request.RequestOffAcModel
import com.evtaza.jac.driver.network.request.RequestOrderPay
import com.evtaza.jac.driver.network.request.RequestOta
import com.evtaza.jac.driver.network.request.RequestQueryIntegralByUcid
import com.evtaza.jac.driver.network.request.RequestQueryMileageIntegralStatus
import com.evtaza.jac.driver.network.request.RequestQueryNotificationMsg
import com.evtaza.jac.driver.network.request.RequestQueryNps
import com.evtaza.jac.driver.network.request.RequestReadNotificationMsg
import com.evtaza.jac.driver.network.request.RequestReadNpsPushMsg
import com.evtaza.jac.driver.network.request.RequestRescueWorkOrderTrajectory
import com.evtaza.jac.driver.network.request.RequestReviewOrder
import com.evtaza.jac.driver.network.request.RequestSaveConvenienceMode
import com.evtaza.jac.driver.network.request.RequestSaveKeyStatus
import com.evtaza.jac.driver.network.request.RequestShareUser
import com.evtaza.jac.driver.network.request.RequestShareWithMeCarDetail
import com.evtaza.jac.driver.network.request.RequestSmsOpcode
import com.evtaza.jac.driver.network.request.RequestUnbindCar
import com.evtaza.jac.driver.network.request.RequestUpLoadPic
import com.evtaza.jac.driver.network.request.RequestUpLoadXsz
import com.evtaza.jac.driver.network.request.RequestUserBannerInfo
import com.evtaza.jac.driver.network.request.RequestUserCarDetail
import com.evtaza.jac.driver.network.request.RequestUserCarVin
import com.evtaza.jac.driver.network.request.RequestUserCars
import com.evtaza.jac.driver.network.request.RequestUserFingerprintDeviceReport
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.request.StringRequest
import com.evtaza.jac.driver.network.response.ActivityInfoResponse
import com.evtaza.jac.driver.network.response.AddMileageIntegralResponse
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.AuthorizedCars
import com.evtaza.jac.driver.network.response.AuthorizedToMeDetailResponse
import com.evtaza.jac.driver.network.response.BannerInfoResponseItem
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.CarBannerResponse
import com.evtaza.jac.driver.network.response.CarControlDetailResponse
import com.evtaza.jac.driver.network.response.CarDetailResponse
import com.evtaza.jac.driver.network.response.CarExtInfo
import com.evtaza.jac.driver.network.response.CarModelResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.CarShareResponse
import com.evtaza.jac.driver.network.response.ChargeHistoryResponse
import com.evtaza.jac.driver.network.response.CollectionResult
import com.evtaza.jac.driver.network.response.ControlResponse
import com.evtaza.jac.driver.network.response.ControlsRecordsResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse
import com.evtaza.jac.driver.network.response.FeedBackResponse
import com.evtaza.jac.driver.network.response.FinancialAppointmentResponse
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.network.response.GenerateTwoDimensionalCodeRes
import com.evtaza.jac.driver.network.response.H5AuthUrlResponse
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponCombinationDetail
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem
import com.evtaza.jac.driver.network.response.MaintenanceCouponResponse
import com.evtaza.jac.driver.network.response.MaintenanceCouponTotalResponse
import com.evtaza.jac.driver.network.response.MileagePointsDetailsVO
import com.evtaza.jac.driver.network.response.MineOrderResponse
import com.evtaza.jac.driver.network.response.MomentInvitationListResponse
import com.evtaza.jac.driver.network.response.MomentTopicPageResponse
import com.evtaza.jac.driver.network.response.MyOrderDetailResponse
import com.evtaza.jac.driver.network.response.MyPublicationResult
import com.evtaza.jac.driver.network.response.MyQaListResult
import com.evtaza.jac.driver.network.response.NotificationDetailResponse
import com.evtaza.jac.driver.network.response.NotificationResponse
import com.evtaza.jac.driver.network.response.OrderPayResponse
import com.evtaza.jac.driver.network.response.OtaConfirmAppResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeRecordResponse
import com.evtaza.jac.driver.network.response.PayInfoResponse
import com.evtaza.jac.driver.network.response.PaySuccessFlagResponse
import com.evtaza.jac.driver.network.response.PersonalBBSInfo
import com.evtaza.jac.driver.network.response.PostCommentResponse
import com.evtaza.jac.driver.network.response.PostDetailResponse
import com.evtaza.jac.driver.network.response.QueryIntegralDetailResponse
import com.evtaza.jac.driver.network.response.QueryIntegralResponse
import com.evtaza.jac.driver.network.response.QueryIntegralTaskResponse
import com.evtaza.jac.driver.network.response.QueryMileageIntegralStatusResponse
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringDetailResponse
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringResponse
import com.evtaza.jac.driver.network.response.QueryNotificationMsgResponse
import com.evtaza.jac.driver.network.response.QueryNpsResponseItem
import com.evtaza.jac.driver.network.response.QuerySignDayStatusResponse
import com.evtaza.jac.driver.network.response.QuerySignStatusResponse
import com.evtaza.jac.driver.network.response.QuestionCategoryItem
import com.evtaza.jac.driver.network.response.QuestionCommentResponse
import com.evtaza.jac.driver.network.response.QuestionDetailResponse
import com.evtaza.jac.driver.network.response.QuestionListResponse
import com.evtaza.jac.driver.network.response.RequestActhorizedResult
import com.evtaza.jac.driver.network.response.RescueWorkOrderTrajectoryResponse
import com.evtaza.jac.driver.network.response.ResponseLocationPermission
import com.evtaza.jac.driver.network.response.ResponseQueryScoreByItem
import com.evtaza.jac.driver.network.response.ScanCodeDetailResponse
import com.evtaza.jac.driver.network.response.ShareUserResponse
import com.evtaza.jac.driver.network.response.ShareWithMeCarDetailResponse
import com.evtaza.jac.driver.network.response.SpeedLimitHistoryResponse
import com.evtaza.jac.driver.network.response.SplashAdResponse
import com.evtaza.jac.driver.network.response.TopicInvitationListResponse
import com.evtaza.jac.driver.network.response.UpLoadCarInvoiceResponse
import com.evtaza.jac.driver.network.response.UpLoadXSZResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.network.response.UserResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.evtaza.jac.driver.network.response.VehicleUseDict
import com.evtaza.jac.driver.network.response.WorkOrderCouponResponse
import com.evtaza.jac.driver.update.AppVersionInfo
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

// retrofit2网络请求接口,用于动态代理生成对应实体
interface LoginApi {

    /**
     * Posts the RequestUnbindCar object through the Retrofit converter. Because the method is
     * suspend with a plain return type, a non-2xx HTTP status is thrown as an HttpException and
     * never comes back as an ApiResponse.
     */
    @POST("user/car/delete")
    suspend fun unbindCar(@Body requestUnbindCar: RequestUnbindCar): ApiResponse<String>

    /**
     * Takes a ready-made RequestBody, which Retrofit passes through unchanged, so the caller
     * decides the content type and encoding of the login payload. Only the reply is converted,
     * into UserResponse.
     */
    @POST("v4/login")
    suspend fun login(@Body requestBody: RequestBody): ApiResponse<UserResponse>

    @FormUrlEncoded
    @POST("getAppVersion")
    suspend fun getAppVersion(
        @Field("actionCode") actionCode: String = "user_app",
        @Field("type") type: String = "1"
    ): ApiResponse<List<AppVersionInfo>>

    /**
     * Versioned counterpart of saveUserInfo below. This one sends a caller-built RequestBody,
     * while the other serializes a UserInfoResponse object, so the two bodies are produced in
     * different ways.
     */
    @POST("v2/modifyUserInfo")
    suspend fun newSaveUserInfo(@Body requestBody: RequestBody): ApiResponse<String>

    /**
     * The body type is UserInfoResponse, the same type getUserInfo returns, so a fetched profile
     * can be edited and posted back without mapping it to a separate request class.
     */
    @POST("modifyUserInfo")
    suspend fun saveUserInfo(@Body requestUserInfo: UserInfoResponse): ApiResponse<String>

    /**
     * Raw RequestBody, so the field layout of the SMS request is built entirely by the caller.
     */
    @POST("v4/smsVerificationCode")
    suspend fun sendVerificationCode(@Body body: RequestBody): ApiResponse<String>

    /**
     * Raw RequestBody like sendVerificationCode, and it returns only a String payload.
     */
    @POST("v4/forgetPassword")
    suspend fun forgetPassword(@Body body: RequestBody):ApiResponse<String>

    /**
     * The payload is nullable inside the wrapper, so a successful call can still carry no user
     * info, and callers have to null-check before using it.
     */
    @POST("getUserInfo")
    suspend fun getUserInfo(@Body requestUserInfo: RequestUserInfo): ApiResponse<UserInfoResponse?>

    /**
     * Returns the UserCars model, which getHomeAuthorizationCarList also uses for the
     * shared-with-me list. That lets owned cars and shared cars fill the same structure.
     */
    @POST("user/cars")
    suspend fun getUserCarList(@Body requestUserCars: RequestUserCars): ApiResponse<UserCars>

    /**
     * Nullable CarBannerResponse, so an empty banner reply does not fail conversion.
     */
    @POST("getBannerInfo")
    suspend fun getBannerInfo(@Body requestUserBannerInfo: RequestUserBannerInfo): ApiResponse<CarBannerResponse?>

    @GET
    suspend fun queryBannerInfoNoAuth(@Url url: String,
                                      @Query("type") userType: String,
                                      @Query("bannerType") bannerType: String,
                                      @Query("bannerStatus") state: String): ApiResponse<MutableList<BannerInfoResponseItem>?>

    /**
     * Sends RequestUserCarVin and gets back an H5ByVinResponse, which may be null.
     */
    @POST("userAuth/getH5ByVin")
    suspend fun getH5ByVin(@Body requestUserCarVin: RequestUserCarVin): ApiResponse<H5ByVinResponse?>

    /**
     * Posts the share request to the v2 Bluetooth-key share path. The older shareUser further down
     * targets the unversioned path and wraps its result in BaseResponse.
     */
    @POST("v2/user/bluetoothKey/share/user")
    suspend fun acthorizedUser(@Body requestAuthorized: RequestAuthorized): ApiResponse<RequestActhorizedResult?>

    /**
     * Same path as getHomeAuthorizationCarList. The same server reply is parsed into
     * AuthorizedCars here and into UserCars there, so both models must match that one JSON shape.
     */
    @POST("v2/user/bluetoothKey/shareWithMe/cars")
    suspend fun getAuthorizationCarList(@Body requestAuthorizedCars: RequestAuthorizedCars): ApiResponse<AuthorizedCars?>

    /**
     * Reuses the shared-with-me cars endpoint but converts the reply into UserCars, so shared cars
     * can be handled like the user's own car list.
     */
    @POST("v2/user/bluetoothKey/shareWithMe/cars")
    suspend fun getHomeAuthorizationCarList(@Body requestAuthorizedCars: RequestAuthorizedCars): ApiResponse<UserCars?>

    /**
     * The car identifier travels in a StringRequest body, and the payload is a nullable String.
     */
    @POST("user/car/cancelAuthorization")
    suspend fun cancelAuthorization(@Body stringRequest: StringRequest): ApiResponse<String?>

    /**
     * Raw RequestBody. The reply is the CarShareResponse describing the car's sharing.
     */
    @POST("user/car/authorizationInfo")
    suspend fun authorizationInfo(@Body body: RequestBody): ApiResponse<CarShareResponse?>

    /**
     * Same path and body as getAuthorizedToMeDetail. Only the target model,
     * CarControlDetailResponse, differs, so changes to the server reply affect both methods.
     */
    @POST("v2/user/bluetoothKey/shareWithMe/carDetail")
    suspend fun getAuthorizationCarPrDetail(@Body requestCarControlDetail: RequestCarControlDetail): ApiResponse<CarControlDetailResponse?>

    /**
     * Second view of the v2 shareWithMe carDetail reply, parsed into AuthorizedToMeDetailResponse.
     */
    @POST("v2/user/bluetoothKey/shareWithMe/carDetail")
    suspend fun getAuthorizedToMeDetail(@Body requestCarControlDetail: RequestCarControlDetail): ApiResponse<AuthorizedToMeDetailResponse?>

    /**
     * Sends RequestUserCarDetail and gets back a UserCarDetail, which may be null.
     */
    @POST("user/carDetail")
    suspend fun getUserCarDetail(@Body requestUserCarDetail: RequestUserCarDetail): ApiResponse<UserCarDetail?>

    /**
     * The count is declared as Number, so the caller chooses the integer or decimal conversion. It
     * is nullable when the server sends no value.
     */
    @POST("carDiscountCouponUser/receiveCount")
    suspend fun getNotificationCount(@Body requestUserInfo: RequestUserInfo): ApiResponse<Number?>

    /**
     * Paged or filtered message list, with criteria set in RequestNotificationList.
     */
    @POST("queryMessageList")
    suspend fun getNotificationList(@Body requestNotificationList: RequestNotificationList): ApiResponse<NotificationResponse?>

    /**
     * Fetches the messages for one entry from the list above, as chosen by
     * RequestNotificationDetail.
     */
    @POST("queryMessageDetailList")
    suspend fun getNotificationDetail(@Body requestNotificationDetail: RequestNotificationDetail): ApiResponse<NotificationDetailResponse?>

    /**
     * Returns one page of feedback records, as selected by RequestFeedbackGetListCode.
     */
    @POST("feedback/getPageList")
    suspend fun feedbackGetPageList(@Body requestFeedbackGetListCode: RequestFeedbackGetListCode): ApiResponse<FeedBackResponse?>

    /**
     * The reply is nested twice, ApiResponse around BaseResponse, and the Any type argument leaves
     * the inner payload unmodelled, so callers must inspect it themselves.
     */
    @POST("user/bluetoothKey/cars")
    suspend fun myVehiclewc(@Body requestMyVehicle: RequestMyVehicle): ApiResponse<BaseResponse<Any>?>

    /**
     * Shares the RequestUpLoadXsz body type with upLoadCarInvoice. Only the path and the result
     * model differ between the two OCR calls.
     */
    @POST("hw/ocr/getOcrCarLicenseInfo")
    suspend fun upLoadXSZ(@Body requestUpLoadXSZ: RequestUpLoadXsz): ApiResponse<UpLoadXSZResponse>

    /**
     * Reuses the licence upload body type for an invoice image and returns
     * UpLoadCarInvoiceResponse.
     */
    @POST("hw/ocr/getOcrCarInvoiceInfo")
    suspend fun upLoadCarInvoice(@Body requestUpLoadXSZ: RequestUpLoadXsz): ApiResponse<UpLoadCarInvoiceResponse>

    @POST("upload")
    @Multipart
    suspend fun publicUpload(@Part file: MultipartBody.Part): ApiResponse<String>


    /**
     * Sends RequestUpLoadPic and gets back a String payload.
     */
    @POST("upLoadUserPicUrl")
    suspend fun upLoadUserPicUrl(@Body requestUpLoadPic: RequestUpLoadPic): ApiResponse<String>

    /**
     * Returns CarModelResponse, the same type as getCarModel and smsOpcode, so all three replies
     * are handled through one model.
     */
    @POST("user/car/addByVin")
    suspend fun addByVin(@Body requestAddCar: RequestAddCar): ApiResponse<CarModelResponse?>

    @POST
    suspend fun getCarModel(@Url url: String, @Body requestCarMode: RequestCarMode): ApiResponse<CarModelResponse?>

    /**
     * Reply is parsed as CarModelResponse, the same model used by the car-adding calls.
     */
    @POST("v2/smsOpcode")
    suspend fun smsOpcode(@Body requestSmsOpcode: RequestSmsOpcode): ApiResponse<CarModelResponse?>

    @POST("v2/remoteOpcode")
    suspend fun remoteOpcode(@Query("opcode") opcode:String): ApiResponse<UserInfoResponse?>

    /**
     * Raw RequestBody to the v3 opcode path, and the payload is a nullable String.
     */
    @POST("v3/opcode")
    suspend fun changeYKPwd(@Body body: RequestBody): ApiResponse<String?>

    /**
     * A GET despite the "update" path, so the shareId goes only in the query string and no body is
     * sent.
     */
    @GET("user/bluetoothKey/shareWithMe/carDetail/update")
    suspend fun updateShareWithMeCarDetail(@Query("shareId") shareId: Int): ApiResponse<ScanCodeDetailResponse?>

    /**
     * Remote-control call with a caller-supplied URL. Like acModel, findCar, controlDoor and
     * controlWindow, it parses the reply into ControlResponse.
     */
    @POST
    suspend fun offAcModel(@Url url: String, @Body requestOffAcModel: RequestOffAcModel): ApiResponse<ControlResponse?>

    /**
     * Counterpart of offAcModel, with its own request type and the same ControlResponse reply.
     */
    @POST
    suspend fun acModel(@Url url: String, @Body requestAcModel: RequestAcModel): ApiResponse<ControlResponse?>

    /**
     * Caller-supplied URL with a RequestFindCar body, and ControlResponse as the reply.
     */
    @POST
    suspend fun findCar(@Url url: String,@Body requestFindCar: RequestFindCar): ApiResponse<ControlResponse?>

    /**
     * Caller-supplied URL with a RequestControlDoor body, and ControlResponse as the reply.
     */
    @POST
    suspend fun controlDoor(@Url url: String,@Body requestControlDoor: RequestControlDoor): ApiResponse<ControlResponse?>

    /**
     * Caller-supplied URL with a RequestControlWindow body, and ControlResponse as the reply.
     */
    @POST
    suspend fun controlWindow(@Url url: String,@Body requestControlWindow: RequestControlWindow): ApiResponse<ControlResponse?>

    /**
     * Unlike the control commands above, this returns only a nullable String for the
     * RequestControlResult it posts.
     */
    @POST
    suspend fun controlResult(@Url url: String,@Body request: RequestControlResult): ApiResponse<String?>

    /**
     * Raw body to a caller-supplied URL, so both the address and the payload format live with the
     * caller.
     */
    @POST
    suspend fun activation(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Posts PayInfoRequest to a caller-supplied URL and parses PayInfoResponse.
     */
    @POST
    suspend fun toPay(@Url url: String,@Body request: PayInfoRequest): ApiResponse<PayInfoResponse?>

    /**
     * Queries a payment flag at a caller-supplied URL, and the reply may be null.
     */
    @POST
    suspend fun searchPaySuccessFlag(@Url url: String,@Body request: PaySuccessFlagRequest): ApiResponse<PaySuccessFlagResponse?>

    /**
     * Double-wrapped reply with an untyped Any inner payload.
     */
    @POST("bluetoothCarControlRecords")
    suspend fun bluetoothCarControlRecords(@Body requestBluetoothCarControlRecords: RequestBluetoothCarControlRecords): ApiResponse<BaseResponse<Any>?>

    /**
     * The ControlsRecordsResponse sits inside BaseResponse, and both layers are nullable, so
     * callers unwrap and null-check twice.
     */
    @POST("bluetooth/controls/records")
    suspend fun controlsRecords(@Body requestControlsRecords: RequestControlsRecords): ApiResponse<BaseResponse<ControlsRecordsResponse?>?>

    /**
     * The reply is Any?, so only success or failure is relevant to callers.
     */
    @POST("readNotificationMsg")
    suspend fun readNotificationMsg(@Body requestReadNotificationMsg: RequestReadNotificationMsg): ApiResponse<Any?>

    /**
     * The payload is a mutable list that may itself be null, distinct from an empty list.
     */
    @POST("nps/queryByUserId")
    suspend fun queryNpsByUserId(@Body requestQueryNps: RequestQueryNps): ApiResponse<MutableList<QueryNpsResponseItem>?>

    /**
     * Raw body to a caller-supplied URL, with a non-null String payload type.
     */
    @POST
    suspend fun deleteInvitation(@Url url: String,@Body body: RequestBody): ApiResponse<String>

    /**
     * Versioned orders list driven by RequestMineOrder.
     */
    @POST("v2/myOrders")
    suspend fun getMyOrderList(@Body requestMineOrder: RequestMineOrder): ApiResponse<MineOrderResponse?>

    /**
     * The payload type is non-null MyOrderDetailResponse, unlike most calls here, so a null
     * payload from the server is not reflected in the Kotlin type.
     */
    @POST("myOrderDetail")
    suspend fun getMyOrderDetail(@Body requestMyOrderDetail: RequestMyOrderDetail): ApiResponse<MyOrderDetailResponse>

    /**
     * Shares the RequestOrderPay body type with orderPay. This call returns OrderPayResponse data,
     * while orderPay returns an untyped result.
     */
    @POST("getOrderPay")
    suspend fun getOrderPay(@Body requestOrderPay: RequestOrderPay): ApiResponse<OrderPayResponse?>

    /**
     * Posts RequestAlibrationCarUpdate, and the result is untyped.
     */
    @POST("user/car/bluetooth/alibrationCarUpdate")
    suspend fun alibrationCarUpdate(@Body requestAlibrationCarUpdate: RequestAlibrationCarUpdate): ApiResponse<Any?>

    /**
     * Same request type as getOrderPay, and the result is Any?.
     */
    @POST("orderPay")
    suspend fun orderPay(@Body requestOrderPay: RequestOrderPay): ApiResponse<Any?>

    /**
     * Sends RequestCancelOrder, and the result is untyped.
     */
    @POST("cancelOrder")
    suspend fun cancelOrder(@Body requestCancelOrder: RequestCancelOrder): ApiResponse<Any?>

    /**
     * Sends RequestReviewOrder, and the result is untyped.
     */
    @POST("reviewOrder")
    suspend fun reviewOrder(@Body requestReviewOrder: RequestReviewOrder): ApiResponse<Any?>

    /**
     * GET with deviceId in the query string, and a double-wrapped untyped reply.
     */
    @GET("getDevice")
    suspend fun getDevice(@Query("deviceId") deviceId: String): ApiResponse<BaseResponse<Any>?>

    /**
     * The query key is "JPushId", with that exact casing, while the Kotlin parameter is jPushId.
     */
    @GET("saveJpushKey")
    suspend fun saveJpushKey(@Query("JPushId") jPushId: String): ApiResponse<Any?>

    /**
     * Shares its ucId and vin query parameters with queryCarLocationPermission. This one returns
     * non-null Any, so only the outcome matters.
     */
    @GET("user/car/locationPermission/enable")
    suspend fun setCarLocationPermission(
        @Query("ucId") ucId: String,
        @Query("vin") vin: String
    ): ApiResponse<Any>

    /**
     * Same query parameters as setCarLocationPermission, returning the current
     * ResponseLocationPermission, which may be null.
     */
    @GET("user/car/locationPermission/query")
    suspend fun queryCarLocationPermission(
        @Query("ucId") ucId: String,
        @Query("vin") vin: String
    ): ApiResponse<ResponseLocationPermission?>

    /**
     * Unversioned share path. The v2 variant is acthorizedUser, and this one nests the result in
     * BaseResponse.
     */
    @POST("user/bluetoothKey/share/user")
    suspend fun shareUser(@Body requestShareUser: RequestShareUser): ApiResponse<BaseResponse<ShareUserResponse?>>

    /**
     * Bluetooth-key car detail, double-wrapped with a nullable CarDetailResponse inside.
     */
    @POST("user/bluetoothKey/carDetail")
    suspend fun carDetail(@Body requestCarDetail: RequestCarDetail): ApiResponse<BaseResponse<CarDetailResponse?>>

    /**
     * Unversioned shareWithMe carDetail path. The v2 path is used by getAuthorizationCarPrDetail
     * and getAuthorizedToMeDetail.
     */
    @POST("user/bluetoothKey/shareWithMe/carDetail")
    suspend fun shareWithMeCarDetail(@Body requestShareWithMeCarDetail: RequestShareWithMeCarDetail): ApiResponse<BaseResponse<ShareWithMeCarDetailResponse?>>

    /**
     * Returns a non-null KTVehicleStateDetailData type for the KT request.
     */
    @POST("user/carStateDetail")
    suspend fun getVehicleStateDetail(@Body requestVehicleStateDetail: KTVehicleStateDetailRequest): ApiResponse<KTVehicleStateDetailData>

    /**
     * ApiResponse<Unit> means any payload the server sends is not used.
     */
    @POST("user/car/delAuthorization")
    suspend fun delAuthorization(@Body requestDelAuthorization: RequestDelAuthorization): ApiResponse<Unit>

    /**
     * Sends RequestDeviceFingerprint, and the inner payload is untyped.
     */
    @POST("fingerprintReport")
    suspend fun deviceFingerprint(@Body requestDeviceFingerprint: RequestDeviceFingerprint): ApiResponse<BaseResponse<Any>?>

    /**
     * Posts RequestSaveConvenienceMode to the Bluetooth convenience-mode path.
     */
    @POST("user/car/bluetooth/expediencyModelCarUpdate")
    suspend fun saveConvenienceMode(@Body requestSaveConvenienceMode: RequestSaveConvenienceMode): ApiResponse<Any?>

    /**
     * Posts RequestSaveKeyStatus, and the reply is double-wrapped and untyped.
     */
    @POST("user/car/bluetooth/keyCarUpdateStatus")
    suspend fun saveKeyStatus(@Body requestSaveKeyStatus: RequestSaveKeyStatus): ApiResponse<BaseResponse<Any>?>

    /**
     * The reply is QueryNotificationMsgResponse and may be null.
     */
    @POST("queryNotificationMsg")
    suspend fun queryNotificationMsg(@Body requestQueryNotificationMsg: RequestQueryNotificationMsg): ApiResponse<QueryNotificationMsgResponse?>

    /**
     * Sends RequestConfirmExpenseDetails, and the result is untyped.
     */
    @POST("userConfirmsExpenseDetails")
    suspend fun userConfirmsExpenseDetails(@Body requestConfirmExpenseDetails: RequestConfirmExpenseDetails): ApiResponse<Any?>

    /**
     * The path begins with an uppercase letter. Since paths are matched as written, it must stay
     * exactly as the server expects.
     */
    @POST("UserFingerprintDeviceReport")
    suspend fun userFingerprintDeviceReport(@Body requestUserFingerprintDeviceReport: RequestUserFingerprintDeviceReport): ApiResponse<String>

    /**
     * Posts RequestGenerateTwoDimensionalCode and gets back a non-null
     * GenerateTwoDimensionalCodeRes type.
     */
    @POST("user/car/bluetooth/generateTwoDimensionalCode")
    suspend fun generateTwoDimensionalCode(@Body requestGenerateTwoDimensionalCode: RequestGenerateTwoDimensionalCode): ApiResponse<GenerateTwoDimensionalCodeRes>

    /**
     * Write side of the car extra-info pair. getCarExtInfo below reads it back from a
     * caller-supplied URL.
     */
    @POST
    suspend fun saveCarExtInfo(@Url url: String,@Body body: RequestBody): ApiResponse<Any?>

    /**
     * Takes no parameters, and the nullable result lets an absent splash configuration come back
     * as null.
     */
    @GET("popConfiguration/splash")
    suspend fun getSplashAd():ApiResponse<SplashAdResponse?>

    /**
     * The whole address comes from the caller, and the reply is ActivityInfoResponse, which may be
     * null.
     */
    @GET
    suspend fun getActivityInfo(@Url url: String):ApiResponse<ActivityInfoResponse?>

    /**
     * Returns a list of the same SplashAdResponse model used for the splash screen.
     */
    @GET("popConfiguration/interstitial/list")
    suspend fun getInterstitialAds():ApiResponse<List<SplashAdResponse>?>

    /**
     * Caller-supplied URL, and the reply is a nullable list of plain strings.
     */
    @GET
    suspend fun getHotSearchWords(@Url url: String): ApiResponse<List<String>?>

    /**
     * A single endpoint covers both adding and editing the energy price, as chosen inside
     * PriceEditRequest.
     */
    @POST("carExpense/addOrEdit")
    suspend fun updateEnergyPrice(@Body requestUpdateEnergyPrice: PriceEditRequest): ApiResponse<Any?>

    /**
     * carId goes in the query string, and the statistics may be null.
     */
    @GET("energy/statistics")
    suspend fun energyStatistics(@Query("carId")carId:String):ApiResponse<EnergyStatisticsResponse?>

    /**
     * RankParameter body, non-null EnergyRankData type.
     */
    @POST("energy/rank")
    suspend fun getEnergyRank(@Body parameter: RankParameter): ApiResponse<EnergyRankData>

    /**
     * Posts a ScoreRequest. The same body type drives the monthly, daily, operation, habits and
     * tendency score calls below, so a change to ScoreRequest affects all six.
     */
    @POST("drivingScore/queryScoreRankingStatistics")
    suspend fun queryScoreRankingStatistics(@Body parameter: ScoreRequest): ApiResponse<ScoreRankingStatisticsData>

    /**
     * Sends a ScoreRequest and returns MonthlyScoreStatisticsData.
     */
    @POST("drivingScore/queryMonthlyScoreStatistics")
    suspend fun queryMonthlyScoreStatistics(@Body parameter: ScoreRequest): ApiResponse<MonthlyScoreStatisticsData>


    /**
     * Returns a list of EnergyConsumptionStatisticsData for the given request.
     */
    @POST("energy/queryEnergyConsumptionStatistics")
    suspend fun queryEnergyConsumptionStatistics(@Body parameter: EnergyConsumptionStatisticsRequest): ApiResponse<List<EnergyConsumptionStatisticsData>>

    /**
     * Returns a list of per-day score details for a ScoreRequest.
     */
    @POST("drivingScore/queryDailyScoreDetailsStatistics")
    suspend fun queryDailyScoreDetailsStatistics(@Body parameter: ScoreRequest): ApiResponse<List<DailyScoreDetailsStatisticsData>>

    /**
     * Sends a ScoreRequest and returns OperationDataStatisticsData.
     */
    @POST("drivingScore/queryOperationDataStatistics")
    suspend fun queryOperationDataStatistics(@Body parameter: ScoreRequest): ApiResponse<OperationDataStatisticsData>

    /**
     * Sends a ScoreRequest and returns DrivingHabitsStatisticsData.
     */
    @POST("drivingScore/queryDrivingHabitsStatistics")
    suspend fun queryDrivingHabitsStatistics(@Body parameter: ScoreRequest): ApiResponse<DrivingHabitsStatisticsData>

    /**
     * Returns a list of TendencyData points for a ScoreRequest.
     */
    @POST("drivingScore/tendency")
    suspend fun getDrivingScoreTendency(@Body parameter: ScoreRequest): ApiResponse<List<TendencyData>>

    /**
     * Caller-supplied URL, and the reply is a nullable BrandDictResponse.
     */
    @GET
    suspend fun getBrandDict(@Url url: String):ApiResponse<BrandDictResponse?>

    /**
     * Posts a raw body and gets back a nullable list of VehicleUseDict entries.
     */
    @POST
    suspend fun getVehicleUseDict(@Url url: String,@Body body: RequestBody): ApiResponse<List<VehicleUseDict>?>

    /**
     * Read side of saveCarExtInfo, and the reply may be null.
     */
    @POST
    suspend fun getCarExtInfo(@Url url: String,@Body body: RequestBody): ApiResponse<CarExtInfo?>


    /**
     * Same signature as getColdChainEnergyHistory. Only the caller-supplied URL chooses between
     * temperature and energy records, both parsed into KTColdHistoryRecord.
     */
    @GET
    suspend fun getColdChainTemperatureHistory(@Url url: String,@Query("vin") vin:String): ApiResponse<MutableList<KTColdHistoryRecord>?>

    /**
     * Shares the KTColdHistoryRecord list type with the temperature history call.
     */
    @GET
    suspend fun getColdChainEnergyHistory(@Url url: String,@Query("vin") vin:String): ApiResponse<MutableList<KTColdHistoryRecord>?>

    /**
     * msgType is an Int here, while getChargeHistory and getSpeedLimitHistory send it as a String.
     */
    @GET
    suspend fun getColdMachineStatus(@Url url: String,@Query("vin") vin:String,@Query("msgType") msgType:Int): ApiResponse<KTColdMonitoringStatusData?>

    /**
     * Returns the cold-machine fault list for a VIN, which may be null.
     */
    @GET
    suspend fun getColdMachineFault(@Url url: String,@Query("vin") vin:String): ApiResponse<MutableList<KTColdFaultItem>?>

    /**
     * Posts KTAppointmentHeatingRequest to a caller-supplied URL, and the result is untyped.
     */
    @POST
    suspend fun appointmentHeating(@Url url: String, @Body ktAppointmentHeatingRequest:KTAppointmentHeatingRequest): ApiResponse<Any?>

    /**
     * Takes a VIN and an Int msgType like getColdMachineStatus, returning heating status data.
     */
    @GET
    suspend fun getNewGatewayAppointmentHeatingStatus(@Url url: String,@Query("vin") vin:String,@Query("msgType") msgType:Int): ApiResponse<KTNewGatewayAppointmentHeatingStatusData?>

    /**
     * Result type is the nested KTAppointmentHistoryData.StatusData, not the outer class.
     */
    @GET
    suspend fun getLastTimeHeatingRecord(@Url url: String,@Query("vin") vin:String): ApiResponse<KTAppointmentHistoryData.StatusData?>

    /**
     * Posts KTAppointmentChargingRequest to a caller-supplied URL, and the result is untyped.
     */
    @POST
    suspend fun appointmentCharging(@Url url: String, @Body ktAppointmentChargingRequest:KTAppointmentChargingRequest):  ApiResponse<Any?>

    /**
     * Uses the nested KTAppointmentStatusData.StatusData as its payload.
     */
    @GET
    suspend fun getAppointmentStatus(@Url url: String,@Query("vin") vin:String):  ApiResponse<KTAppointmentStatusData.StatusData?>

    /**
     * Posts the alarm settings, and the result is untyped.
     */
    @POST
    suspend fun temperatureAlarmSetting(@Url url: String,@Body ktTemperatureAlarmSettingRequest:KTTemperatureAlarmSettingRequest):  ApiResponse<Any?>

    /**
     * Posts KTDefrostControlRequest, and the result is untyped.
     */
    @POST
    suspend fun defrostControl(@Url url: String,@Body ktDefrostControlRequest: KTDefrostControlRequest):  ApiResponse<Any?>

    /**
     * Posts KTColdMachineControlRequest, and the result is untyped.
     */
    @POST
    suspend fun coldMachineControl(@Url url: String,@Body ktColdMachineControlRequest: KTColdMachineControlRequest):  ApiResponse<Any?>

    /**
     * msgType and vin are both String query parameters, appended in declaration order.
     */
    @GET
    suspend fun getChargeHistory(@Url url: String,@Query("msgType") msgType:String,@Query("vin") vin:String):  ApiResponse<ChargeHistoryResponse?>

    /**
     * Same parameter shape as getChargeHistory, parsed into SpeedLimitHistoryResponse.
     */
    @GET
    suspend fun getSpeedLimitHistory(@Url url: String,@Query("msgType") msgType:String,@Query("vin") vin:String):  ApiResponse<SpeedLimitHistoryResponse?>

    @GET
    suspend fun getWorkOrderCouponList(@Url url: String
                                       ,@Query("pageNum") pageNum:Int = 1
                                        ,@Query("pageSize") pageSize:Int = 10
                                        ,@Query("phone") phone:String? = null,
                                       @Query("status") status:Int? = null,
                                       @Query("userId") userId:String? = null):  ApiResponse<WorkOrderCouponResponse?>

    /**
     * The count comes back as a nullable String, not a number.
     */
    @POST
    suspend fun getWorkOrderCouponCount(@Url url: String
                                       ,@Body body: RequestBody):  ApiResponse<String?>

    /**
     * Posts a raw body and parses MaintenanceCouponResponse.
     */
    @POST
    suspend fun getSystemCouponList(@Url url: String
                                        ,@Body body: RequestBody):  ApiResponse<MaintenanceCouponResponse?>

    /**
     * Posts a raw body and parses MaintenanceCouponTotalResponse.
     */
    @POST
    suspend fun getCouponTotal(@Url url: String
                                      ,@Body body: RequestBody):  ApiResponse<MaintenanceCouponTotalResponse?>

    /**
     * Returns a single MaintenanceCouponItem.
     */
    @POST
    suspend fun getCouponDetail(@Url url: String
                                  ,@Body body: RequestBody):  ApiResponse<MaintenanceCouponItem?>

    /**
     * The detail for combination coupons uses its own MaintenanceCouponCombinationDetail model.
     */
    @POST
    suspend fun getCombinationCouponDetail(@Url url: String
                               ,@Body body: RequestBody):  ApiResponse<MaintenanceCouponCombinationDetail?>

    /**
     * Returns a raw JsonElement tree, so the caller interprets the search results itself instead
     * of relying on a fixed model.
     */
    @POST
    suspend fun globalSearch(@Url url: String
                      ,@Body body: RequestBody):  ApiResponse<JsonElement?>

    /**
     * Caller-supplied URL and raw body, and the reply is a QuestionListResponse.
     */
    @POST
    suspend fun getQaListNoAuth(@Url url: String
                                             ,@Body body: RequestBody):  ApiResponse<QuestionListResponse?>

    /**
     * Caller-supplied URL and raw body, and the payload is a nullable String.
     */
    @POST
    suspend fun clickFocus(@Url url: String
                            ,@Body body: RequestBody):  ApiResponse<String?>

    /**
     * Same shape as clickFocus, with a String payload.
     */
    @POST
    suspend fun clickLike(@Url url: String
                           ,@Body body: RequestBody):  ApiResponse<String?>

    /**
     * Untyped result for the comment like toggle.
     */
    @POST
    suspend fun toggleCommentLike(@Url url: String
                           ,@Body body: RequestBody):  ApiResponse<Any?>

    /**
     * Parses the post detail into PostDetailResponse.
     */
    @POST
    suspend fun getInvitationInfo(@Url url: String
                           ,@Body body: RequestBody):  ApiResponse<PostDetailResponse?>

    /**
     * Parses comments into PostCommentResponse.
     */
    @POST
    suspend fun getInvitationComment(@Url url: String
                           ,@Body body: RequestBody):  ApiResponse<PostCommentResponse?>

    /**
     * GET with only a URL, returning a nullable list of QuestionCategoryItem.
     */
    @GET
    suspend fun getQaCategoryList(@Url url: String):  ApiResponse<List<QuestionCategoryItem>?>

    /**
     * The new question's reply payload is a nullable Long.
     */
    @POST
    suspend fun postNewQa(@Url url: String
                                         ,@Body body: RequestBody):  ApiResponse<Long?>

    /**
     * Posts the comment body, and the result is untyped.
     */
    @POST
    suspend fun postNewQaComment(@Url url: String
                                   ,@Body body: RequestBody):  ApiResponse<Any?>

    /**
     * Caller-supplied URL and raw body, and the reply is a QuestionDetailResponse.
     */
    @POST
    suspend fun getQaInfo(@Url url: String
                             ,@Body body: RequestBody):  ApiResponse<QuestionDetailResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a QuestionCommentResponse.
     */
    @POST
    suspend fun getQaCommentList(@Url url: String
                          ,@Body body: RequestBody):  ApiResponse<QuestionCommentResponse?>
    /**
     * Untyped result for adopting a comment.
     */
    @POST
    suspend fun adoptQaComment(@Url url: String
                          ,@Body body: RequestBody):  ApiResponse<Any?>
    /**
     * Caller-supplied URL and raw body, and the reply is a MyQaListResult.
     */
    @POST
    suspend fun myQaList(@Url url: String
                                    ,@Body body: RequestBody):  ApiResponse<MyQaListResult?>
    /**
     * Caller-supplied URL and raw body, and the reply is an InvitationListNoAuthResponse.
     */
    @POST
    suspend fun getInvitationListNoAuth(@Url url: String
                        ,@Body body: RequestBody):  ApiResponse<InvitationListNoAuthResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a MyPublicationResult.
     */
    @POST
    suspend fun myPublication(@Url url: String
                                   ,@Body body: RequestBody):  ApiResponse<MyPublicationResult?>

    /**
     * Untyped result for the collect toggle.
     */
    @POST
    suspend fun clickCollect(@Url url: String
                               ,@Body body: RequestBody):  ApiResponse<Any?>

    /**
     * Fixed path with a raw body. ApiResponse<Unit> means any payload is not used.
     */
    @POST("cancellation")
    suspend fun cancellation(@Body body: RequestBody): ApiResponse<Unit>

    /**
     * Returns a MomentTopicPageResponse, the same type as getMomentTopicPage.
     */
    @POST
    suspend fun getTopicSquarePage(@Url url: String
                             ,@Body body: RequestBody):  ApiResponse<MomentTopicPageResponse?>

    //关注、粉丝
    @POST
    suspend fun myFocus(@Url url: String,@Body body: RequestBody): ApiResponse<FollowResult?>
    /**
     * GET overload of myFocus without a body. Kotlin picks between the two by argument count, and
     * both parse FollowResult.
     */
    @GET
    suspend fun myFocus(@Url url: String): ApiResponse<FollowResult?>

    /**
     * Same FollowResult model as myFocus, so fans and followed users share one structure.
     */
    @POST
    suspend fun myFans(@Url url: String,@Body body: RequestBody): ApiResponse<FollowResult?>

    /**
     * Same reply type as getTopicSquarePage.
     */
    @POST
    suspend fun getMomentTopicPage(@Url url: String,@Body body: RequestBody): ApiResponse<MomentTopicPageResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a MomentInvitationListResponse.
     */
    @POST
    suspend fun getMomentInvitationList(@Url url: String, @Body body: RequestBody): ApiResponse<MomentInvitationListResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a TopicInvitationListResponse.
     */
    @POST
    suspend fun getTopicInvitationList(@Url url: String, @Body body: RequestBody): ApiResponse<TopicInvitationListResponse?>

    /**
     * Posts the new invitation and returns a nullable String payload.
     */
    @POST
    suspend fun postNewInvitation(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * This and the two-level and third-level comment calls share one signature, so the
     * caller-supplied URL alone selects the comment level.
     */
    @POST
    suspend fun postNewInvitationComment(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Same signature as postNewInvitationComment, and the URL decides the target.
     */
    @POST
    suspend fun postTwoLevelComment(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Same signature as the other comment posts.
     */
    @POST
    suspend fun postThirdLevelComment(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Posts the report body, and the result is untyped.
     */
    @POST
    suspend fun submitReporting(@Url url: String,@Body body: RequestBody): ApiResponse<Any?>

    /**
     * Posts RequestOta and returns a nullable String payload.
     */
    @POST("otaUpgrade/upgrade")
     suspend fun upgrade(
        @Body requestOta : RequestOta
    ): ApiResponse<String?>

    @GET("otaUpgrade/otaconfirmRsp")
    suspend fun otaconfirmRsp(@Query("sessionId") sessionId:String?,
                                @Query("taskId") taskId:String,
                                @Query("vin") vin:String?): ApiResponse<String?>

    /**
     * Both taskId and vin are non-null, so both always appear in the query string.
     */
    @GET("otaUpgrade/notUpgrade")
    suspend fun notUpgrade(@Query("taskId") taskId:String,
                              @Query("vin") vin:String): ApiResponse<String?>

    /**
     * All three query values are non-null here, unlike otaconfirmRsp, where sessionId may be
     * absent.
     */
    @GET("otaUpgrade/cancelAppointment")
    suspend fun cancelAppointment(@Query("taskId") taskId:String,
                              @Query("vin") vin:String,
                              @Query("sessionId") sessionId:String
    ): ApiResponse<String?>

    /**
     * A null vin is dropped from the query, leaving only taskId.
     */
    @GET("otaUpgrade/otaconfirmOp")
    suspend fun otaOp(@Query("taskId") taskId:String,
                              @Query("vin") vin:String?): ApiResponse<OtaUpgradeOpResponse?>

    /**
     * The only parameter is a nullable vin, so a null sends the request with no query at all.
     */
    @GET("otaUpgrade/otaConfirmAppointment")
    suspend fun otaConfirmAppointment(
                                         @Query("vin") vin:String?): ApiResponse<OtaConfirmAppResponse?>

    /**
     * The nullable vin follows the same omission rule, and the detail comes back as
     * OtaUpdateDetailResponse.
     */
    @GET("otaUpgrade/detail")
    suspend fun otaUpgradeDetail(@Query("vin") vin:String?): ApiResponse<OtaUpdateDetailResponse?>

    /**
     * vin is required here, and the record list may be null.
     */
    @GET("otaUpgrade/getOtaUpgradeRecord")
    suspend fun getOtaUpgradeRecord(@Query("vin") vin:String): ApiResponse<MutableList<OtaUpgradeRecordResponse>?>

    /**
     * Versioned feedback path with a raw body, and the result is untyped.
     */
    @POST("v2/feedback/add")
    suspend fun feedbackAdd(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * Overload taking a caller-supplied URL. The version below always posts to the fixed
     * "userinfo/v2/export" path.
     */
    @POST
    suspend fun exportUserInfo(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Fixed-path overload of exportUserInfo, chosen when no URL argument is given.
     */
    @POST("userinfo/v2/export")
    suspend fun exportUserInfo(@Body body: RequestBody): ApiResponse<String?>
    /**
     * A GET that changes state: opcodeStatus travels as an Int query value, with no body.
     */
    @GET("opcodeStatusUpdate")
    suspend fun setControlPwdSwitch(@Query("opcodeStatus")status:Int): ApiResponse<Any?>

    /**
     * The coupon list comes back as a nullable String, which the caller must parse.
     */
    @POST
    suspend fun getCouPonList(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Sends RequestChangePassword and returns a nullable String payload.
     */
    @POST("v2/changePassword")
    suspend fun changePassword(@Body changePassword: RequestChangePassword): ApiResponse<String?>

    /**
     * Reuses RequestUserInfo as the logout body, the same type getUserInfo sends.
     */
    @POST("logout")
    suspend fun logout(@Body requestUserInfo: RequestUserInfo): ApiResponse<Any?>

    /**
     * Caller-supplied URL and raw body, and the reply is a CollectionResult.
     */
    @POST
    suspend fun getCollectList(@Url url: String,@Body body: RequestBody): ApiResponse<CollectionResult?>

    /**
     * Payload type is non-null String, fetched from a caller-supplied URL.
     */
    @GET
    suspend fun getBindError(@Url url: String): ApiResponse<String>

    /**
     * Sends a RequestUserInfo body to a caller-supplied URL and receives a nullable Int count.
     */
    @POST
    suspend fun getCarPurchaseCouponCount(@Url url: String,@Body requestUserInfo: RequestUserInfo): ApiResponse<Int?>

    /**
     * Posts KTTripAnalysisInfoRequest and parses KTTripAnalysisInfo.
     */
    @POST
    suspend fun queryTripAnalysisInfo(@Url url: String,@Body ktTripAnalysisInfoRequest: KTTripAnalysisInfoRequest): ApiResponse<KTTripAnalysisInfo?>

    /**
     * Returns KTTripAnalysisPageData for the day range given in KTTripAnalysisRequest.
     */
    @POST
    suspend fun queryTripAnalysisByDay(@Url url: String,@Body ktTripAnalysisRequest: KTTripAnalysisRequest): ApiResponse<KTTripAnalysisPageData?>

    /**
     * Returns the code as a nullable String.
     */
    @POST
    suspend fun getIntegralMallCode(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Caller-supplied URL and raw body, and the reply is a QuerySignStatusResponse.
     */
    @POST
    suspend fun querySignStatus(@Url url: String,@Body body: RequestBody): ApiResponse<QuerySignStatusResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a QuerySignDayStatusResponse.
     */
    @POST
    suspend fun querySignDayStatus(@Url url: String,@Body body: RequestBody): ApiResponse<QuerySignDayStatusResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a ResponseQueryScoreByItem.
     */
    @POST
    suspend fun queryScoreByItem(@Url url: String,@Body body: RequestBody): ApiResponse<ResponseQueryScoreByItem?>

    /**
     * Posts RequestGrowthOverview to "queryGrowthSummary", so the path name and the method name
     * differ.
     */
    @POST("queryGrowthSummary")
    suspend fun queryGrowthOverview(@Body requestQueryIntegralByUcid: RequestGrowthOverview): ApiResponse<GrowthOverviewResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is a QueryMyPointsExpiringResponse.
     */
    @POST
    suspend fun queryMyPointsExpiring(@Url url: String,@Body body: RequestBody): ApiResponse<QueryMyPointsExpiringResponse?>

    /**
     * The list type is non-null, so an absent list from the server is not reflected in the Kotlin
     * type.
     */
    @POST
    suspend fun queryExpiringPointsDetail(@Url url: String,@Body body: RequestBody): ApiResponse<List<QueryMyPointsExpiringDetailResponse>>

    /**
     * Shares the RequestQueryIntegralByUcid body with queryIntegralDetail, queryIntegralTask and
     * queryMileIntegralDetail.
     */
    @POST("queryIntegral")
    suspend fun queryIntegral(@Body requestQueryIntegralByUcid: RequestQueryIntegralByUcid): ApiResponse<QueryIntegralResponse?>

    /**
     * Sends RequestGrowthDetail to a fixed path.
     */
    @POST("queryGrowthDetail")
    suspend fun queryGrowthDetail(@Body requestGrowthDetail: RequestGrowthDetail): ApiResponse<GrowthDetailResponse?>

    /**
     * Sends RequestExpiringGrowthDetail to a fixed path.
     */
    @POST("queryExpiringGrowthDetail")
    suspend fun queryExpiringGrowthDetail(@Body requestExpiringGrowthDetail: RequestExpiringGrowthDetail): ApiResponse<ExpiringGrowthDetailResponse?>

    /**
     * Same body type as queryIntegral, with detail records in the reply.
     */
    @POST("queryIntegralDetail")
    suspend fun queryIntegralDetail(@Body requestQueryIntegralByUcid: RequestQueryIntegralByUcid): ApiResponse<QueryIntegralDetailResponse?>

    /**
     * Same body type as queryIntegral, with task data in the reply.
     */
    @POST("queryIntegralTask")
    suspend fun queryIntegralTask(@Body requestQueryIntegralByUcid: RequestQueryIntegralByUcid): ApiResponse<QueryIntegralTaskResponse?>

    /**
     * Returns RescueWorkOrderTrajectoryResponse, which may be null.
     */
    @POST("queryRescueWorkOrderTrajectory")
    suspend fun queryRescueWorkOrderTrajectory(@Body requestRescueWorkOrderTrajectory: RequestRescueWorkOrderTrajectory): ApiResponse<RescueWorkOrderTrajectoryResponse?>

    /**
     * Posts RequestReadNpsPushMsg to the NPS click-off path, and the result is untyped.
     */
    @POST("nps/updateClickOffInfo")
    suspend fun readNpsPushMsg(@Body requestReadNpsPushMsg: RequestReadNpsPushMsg): ApiResponse<Any?>

    /**
     * Posts KTQueryTrackRequest and parses KTQueryTrackResponse.
     */
    @POST("queryTrack")
    suspend fun queryTrack(@Body requestQueryTrack: KTQueryTrackRequest): ApiResponse<KTQueryTrackResponse?>

    @GET
    suspend fun getElectronicFenceDetail(@Url url: String,@Query("vin") vin:String): ResponseBody

    /**
     * Raw ResponseBody like getElectronicFenceDetail, so the outcome of creating or editing a
     * fence is read by the caller.
     */
    @POST
    suspend fun operateElectronicFence(@Url url: String,@Body parameter: KTCreateFenceRequest): ResponseBody

    /**
     * Raw ResponseBody again, and success has to be judged from the bytes the caller reads.
     */
    @POST
    suspend fun deleteElectronicFence(@Url url: String,@Body parameter: KTElectronicFenceDeleteRequest): ResponseBody

    /**
     * Posts to a caller-supplied URL and parses QueryMileageIntegralStatusResponse.
     */
    @POST
    suspend fun queryMileageIntegralStatus(@Url url: String,@Body requestQueryMileageIntegralStatus: RequestQueryMileageIntegralStatus): ApiResponse<QueryMileageIntegralStatusResponse?>

    /**
     * Posts to a caller-supplied URL and parses AddMileageIntegralResponse.
     */
    @POST
    suspend fun addMileageIntegral(@Url url: String,@Body requestAddMileageIntegral: RequestAddMileageIntegral): ApiResponse<AddMileageIntegralResponse?>

    /**
     * Fixed "mileagePointsDetails" path using the shared RequestQueryIntegralByUcid body.
     */
    @POST("mileagePointsDetails")
    suspend fun queryMileIntegralDetail(@Body requestQueryIntegralByUcid: RequestQueryIntegralByUcid): ApiResponse<List<MileagePointsDetailsVO>?>

    /**
     * Posts KTAllTrackRequest to a fixed path and parses KTAllTrackResponse.
     */
    @POST("allTrack")
    suspend fun allTrack(@Body allTrackRequest: KTAllTrackRequest): ApiResponse<KTAllTrackResponse?>

    /**
     * Caller-supplied URL and raw body, and the reply is PersonalBBSInfo.
     */
    @POST
    suspend fun personalBBSInfo(@Url url: String,@Body body: RequestBody): ApiResponse<PersonalBBSInfo?>

    /**
     * Caller-supplied URL and raw body, and the reply is H5AuthUrlResponse.
     */
    @POST
    suspend fun getH5AuthUrl(@Url url: String,@Body body: RequestBody): ApiResponse<H5AuthUrlResponse?>

    /**
     * Same carId query as getCarRemotePermissionCount. This one returns the permission details.
     */
    @GET("user/getCarRemotePermission")
    suspend fun getCarRemotePermission(@Query("carId") carId: String): ApiResponse<CarRemotePermissionResponse?>

    /**
     * Nullable Int, so a count that is absent from the reply comes back as null, not zero.
     */
    @GET("share/user/count")
    suspend fun getCarRemotePermissionCount(@Query("carId") carId: String): ApiResponse<Int?>

    /**
     * With Kotlin defaults, a call passing only url and userId requests page=1, size=10 and
     * shelfFlag=0.
     */
    @GET
    suspend fun getOtherVehicleCargoMutualAidList(@Url url: String,
        @Query("page") page: Int = 1,  // 默认第一页
        @Query("size") size: Int = 10,  // 默认每页10条
        @Query("userId") userId: String, // 必传：查询用户ID
        @Query("shelfFlag") shelfFlag: Int = 0 // 可选：上架状态
    ): ApiResponse<VehicleCargoMutualAidResponse?>

    /**
     * Sends the typed FinancialAppointmentListForm to a caller-supplied URL.
     */
    @POST
    suspend fun getFinancialAppointmentList(@Url url: String,@Body form: FinancialAppointmentListForm): ApiResponse<FinancialAppointmentResponse?>

    /**
     * id is a Long query value, and the detail arrives as a nullable String the caller must parse.
     */
    @GET
    suspend fun getFinancialAppointmentDetail(@Url url: String,@Query("id")id:Long): ApiResponse<String?>

    /**
     * Caller-supplied URL and raw body, and the payload is a nullable String.
     */
    @POST
    suspend fun getVehicleCargoMutualAidCollect(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Raw body variant. giveGoodsCoupon below sends a typed RequestGiveGoodsCoupon instead.
     */
    @POST
    suspend fun giveCoupon(@Url url: String,@Body body: RequestBody): ApiResponse<String?>

    /**
     * Typed counterpart of giveCoupon, with the same String payload.
     */
    @POST
    suspend fun giveGoodsCoupon(@Url url: String,@Body body: RequestGiveGoodsCoupon): ApiResponse<String?>
}
