/*
 * Declares the Retrofit service for service-domain calls: each suspend method becomes one HTTP
 * request built from its form, body or query arguments, and the reply is parsed into an
 * ApiResponse wrapper. Most methods take the target address as an @Url argument, so the caller
 * chooses the endpoint on each call. The few methods with a path in the annotation resolve that
 * path against the base URL of the Retrofit instance. Query arguments left as null are omitted
 * from the request, so for example getMaintenanceCouponList(url, 1, 0) adds only type=1,
 * cumStatus=0, page_number=1 and page_size=20. Several methods return a nullable ApiResponse, and
 * callers must handle null there.
 */
package com.evtaza.jac.driver.network.api

import com.evtaza.jac.driver.network.request.AddCustomMaintenanceRequest
import com.evtaza.jac.driver.network.request.AppointmentCarsForm
import com.evtaza.jac.driver.network.request.AppointmentMaintenanceForm
import com.evtaza.jac.driver.network.request.CarPhysicalExaminationDetailRequest
import com.evtaza.jac.driver.network.request.CarPhysicalExaminationRequest
import com.evtaza.jac.driver.network.request.DrivingAssistantDetailRequest
import com.evtaza.jac.driver.network.request.DrivingAssistantListRequest
import com.evtaza.jac.driver.network.request.EmergencyRescueForm
import com.evtaza.jac.driver.network.request.MaintenanceManualForm
import com.evtaza.jac.driver.network.request.PublishCarRequest
import com.evtaza.jac.driver.network.request.PublishGoodsRequest
import com.evtaza.jac.driver.network.request.RequestMaintainId
import com.evtaza.jac.driver.network.request.RequestMaintainItemList
import com.evtaza.jac.driver.network.request.RequestUserCarsListOnly
import com.evtaza.jac.driver.network.request.ServerWorkOrderForm
import com.evtaza.jac.driver.network.request.SparePartQueryRequest
import com.evtaza.jac.driver.network.request.StationDetailForm
import com.evtaza.jac.driver.network.request.StationForm
import com.evtaza.jac.driver.network.request.TimeSlotsForm
import com.evtaza.jac.driver.network.request.UrgentCallForm
import com.evtaza.jac.driver.network.request.UsageVideoCategoryRequest
import com.evtaza.jac.driver.network.request.UsageVideoDetailRequest
import com.evtaza.jac.driver.network.request.UsageVideoHomeRequest
import com.evtaza.jac.driver.network.request.UsageVideoSearchRequest
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.AppointEmergencyRescueResponse
import com.evtaza.jac.driver.network.response.AppointMaintenanceResponse
import com.evtaza.jac.driver.network.response.AppointmentCarsResponse
import com.evtaza.jac.driver.network.response.BasePageResponse
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.CarExaminationResponse
import com.evtaza.jac.driver.network.response.CarPhysicalExaminationDetailResponse
import com.evtaza.jac.driver.network.response.CustomMaintenanceDetailResponse
import com.evtaza.jac.driver.network.response.DrivingAssistantCustomItem
import com.evtaza.jac.driver.network.response.DrivingAssistantDetailResponse
import com.evtaza.jac.driver.network.response.DrivingAssistantRecommendItem
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.MaintainItem
import com.evtaza.jac.driver.network.response.MaintenanceCoupon
import com.evtaza.jac.driver.network.response.MaintenanceManualResponse
import com.evtaza.jac.driver.network.response.SparePartQueryResponse
import com.evtaza.jac.driver.network.response.StationDetailResponse
import com.evtaza.jac.driver.network.response.StationResponse
import com.evtaza.jac.driver.network.response.SysDictItem
import com.evtaza.jac.driver.network.response.TimeSlotsResponse
import com.evtaza.jac.driver.network.response.UrgentCallResponse
import com.evtaza.jac.driver.network.response.UsageVideoBrandItem
import com.evtaza.jac.driver.network.response.UsageVideoContent
import com.evtaza.jac.driver.network.response.UsageVideoHomeResponse
import com.evtaza.jac.driver.network.response.UsageVideoSearchResponse
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.evtaza.jac.driver.network.response.WorkOrderResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 服务领域接口：部分接口的地址由调用方通过 @Url 传入，动态内容由 form/query 填充。
 */
interface ServerApi {

    // ---------- 紧急求援 ----------
    @POST
    suspend fun appointmentEmergencyRescue(@Url url: String, @Body form: EmergencyRescueForm): ApiResponse<AppointEmergencyRescueResponse>

    /**
     * Uses the same convention as the rescue booking above: the caller passes the complete
     * endpoint in url, and the form is sent as the JSON body.
     */
    @POST
    suspend fun queryUrgentCall(@Url url: String, @Body form: UrgentCallForm): ApiResponse<UrgentCallResponse>

    // ---------- 服务工单 ----------
    @POST
    suspend fun serverWorkOrder(@Url url: String, @Body form: ServerWorkOrderForm): ApiResponse<WorkOrderResponse>

    // ---------- 服务网点 ----------
    @POST
    suspend fun truckStation(@Url url: String, @Body form: StationForm): ApiResponse<StationResponse>

    /**
     * Sends AppointmentCarsForm to a caller-chosen address and returns the vehicles the server
     * reports for booking.
     */
    @POST
    suspend fun appointmentCars(@Url url: String, @Body form: AppointmentCarsForm): ApiResponse<AppointmentCarsResponse>

    /**
     * Station details come back in StationDetailResponse; which station is selected depends only
     * on the form contents.
     */
    @POST
    suspend fun queryStationDetail(@Url url: String, @Body form: StationDetailForm): ApiResponse<StationDetailResponse>

    /**
     * Returns the available time slots for the values in TimeSlotsForm; the client applies no
     * filtering of its own.
     */
    @POST
    suspend fun queryTimeSlots(@Url url: String, @Body form: TimeSlotsForm): ApiResponse<TimeSlotsResponse>

    /**
     * Submits the maintenance booking itself; the result type AppointMaintenanceResponse is
     * separate from the rescue booking result.
     */
    @POST
    suspend fun appointmentMaintenance(@Url url: String, @Body form: AppointmentMaintenanceForm): ApiResponse<AppointMaintenanceResponse>

    // ---------- 维保手册 ----------
    @POST
    suspend fun getMaintenanceManuals(@Url url: String, @Body form: MaintenanceManualForm): ApiResponse<MaintenanceManualResponse>

    // ---------- 车联网车检 ----------
    @POST("carPhysicalExamination")
    suspend fun getCarPhysicalExamination(@Body request: CarPhysicalExaminationRequest): ApiResponse<CarExaminationResponse>

    /**
     * This is a relative path without a leading slash, so Retrofit appends it to the base URL's
     * path rather than replacing that path.
     */
    @POST("carPhysicalExaminationDetail")
    suspend fun getCarPhysicalExaminationDetail(@Body request: CarPhysicalExaminationDetailRequest): ApiResponse<CarPhysicalExaminationDetailResponse>

    // ---------- 获取维保信息 ----------
    @POST("maintain/queryMaintainItemList")
    suspend fun getMaintainItemList(@Body request: RequestMaintainItemList): ApiResponse<BasePageResponse<MaintainItem>?>

    // ---------- 接口仅获取车辆列表 ----------
    @POST("user/cars")
    suspend fun getUserCarListOnly(@Body request: RequestUserCarsListOnly): ApiResponse<UserCars>

    /**
     * The request is a GET with no query parameters, so any filter the server needs must already
     * be part of url.
     */
    @GET
    suspend fun getBrandDict(@Url url: String): ApiResponse<BrandDictResponse>

    // ---------- 发布托运 ----------
    @POST
    suspend fun publishGoods(@Url url: String, @Body request: PublishGoodsRequest): ApiResponse<Any>

    /**
     * Takes a PublishCarRequest, whereas publishGoods takes PublishGoodsRequest, so the two
     * publish kinds cannot share a request object.
     */
    @POST
    suspend fun publishSeekGoods(@Url url: String, @Body request: PublishCarRequest): ApiResponse<Any>

    /**
     * Reuses PublishGoodsRequest for edits; the record being changed is identified only by what
     * the caller puts in url or the request body.
     */
    @POST
    suspend fun updateGoods(@Url url: String, @Body request: PublishGoodsRequest): ApiResponse<Any>

    /**
     * This is the edit counterpart of publishSeekGoods and takes the same request type; like the
     * other publish calls it returns ApiResponse of Any, so only the wrapper's fields are typed.
     */
    @POST
    suspend fun updateSeekGoods(@Url url: String, @Body request: PublishCarRequest): ApiResponse<Any>

    // ---------- 使用视频 ----------
    @POST
    suspend fun getUsageVideoHome(@Url url: String, @Body request: UsageVideoHomeRequest): ApiResponse<UsageVideoHomeResponse>

    /**
     * Search results and category listings (below) share UsageVideoSearchResponse, so one result
     * type and one display path can serve both.
     */
    @POST
    suspend fun searchUsageVideo(@Url url: String, @Body request: UsageVideoSearchRequest): ApiResponse<UsageVideoSearchResponse>

    /**
     * Differs from searchUsageVideo only in its request type; the response shape is the same.
     */
    @POST
    suspend fun getUsageVideoCategory(@Url url: String, @Body request: UsageVideoCategoryRequest): ApiResponse<UsageVideoSearchResponse>

    /**
     * The detail lookup and the view report below send the same UsageVideoDetailRequest, so one
     * request object can serve both calls for a video.
     */
    @POST
    suspend fun getUsageVideoDetail(@Url url: String, @Body request: UsageVideoDetailRequest): ApiResponse<UsageVideoContent>

    /**
     * Records a view for the video in the request; the payload is untyped Any, so callers can rely
     * only on the wrapper's fields.
     */
    @POST
    suspend fun reportUsageVideoView(@Url url: String, @Body request: UsageVideoDetailRequest): ApiResponse<Any>

    @POST
    suspend fun getUsageVideoBrandList(@Url url: String): ApiResponse<List<UsageVideoBrandItem>>

    /**
     * The whole ApiResponse is nullable here, so Retrofit can hand back null for an empty response
     * body instead of throwing.
     */
    @POST
    suspend fun getBoxTypeList(@Url url: String): ApiResponse<List<BoxTypeItem>>?

    @POST
    suspend fun getSysDictList(
        @Url url: String,
        @Query("dataType") dataType: String,
    ): ApiResponse<List<SysDictItem>>

    // 流量充值 H5 链接
    @POST
    suspend fun getDataRechargeH5Url(@Url url: String, @Body body: Map<String, String>): ApiResponse<H5ByVinResponse>

    // 维护券包列表
    @GET
    suspend fun getMaintenanceCouponList(
        @Url url: String,
        @Query("type") type: Int,
        @Query("cumStatus") cumStatus: Int,
        @Query("page_number") pageNumber: Int = 1,
        @Query("page_size") pageSize: Int = 20,
    ): ApiResponse<BasePageResponse<MaintenanceCoupon>?>?

    // 货源列表
    @GET
    suspend fun getVehicleCargoMutualAidList(
        @Url url: String,
        @Query("boxTypeCode") boxTypeCode: String? = null,
        @Query("lengthStr") lengthStr: String? = null,
        @Query("deliverArea") deliverArea: String? = null,
        @Query("deliverCity") deliverCity: String? = null,
        @Query("deliverProvince") deliverProvince: String? = null,
        @Query("page") page: Int = 1,
        @Query("receiptArea") receiptArea: String? = null,
        @Query("receiptCity") receiptCity: String? = null,
        @Query("receiptGoodsUserType") receiptGoodsUserType: Int? = null,
        @Query("receiptProvince") receiptProvince: String? = null,
        @Query("shelfFlag") shelfFlag: Int? = null,
        @Query("size") size: Int = 10,
        @Query("type") type: Int? = null,
        @Query("userId") userId: String? = null,
        @Query("userType") userType: Int? = null,
    ): ApiResponse<VehicleCargoMutualAidResponse>?

    // 货源详情
    @GET
    suspend fun getVehicleCargoMutualAidDetail(@Url url: String): ApiResponse<VehicleCargoMutualAidItem>?

    // 变更货源状态
    @PUT
    suspend fun changeCurrentFlag(
        @Url url: String,
        @Query("currentFlag") currentFlag: Int,
        @Query("vehicleCargoMutualAidId") vehicleCargoMutualAidId: Long,
    ): ApiResponse<Any>

    // 领取货源
    @GET
    suspend fun takeOrders(@Url url: String): ApiResponse<Any>

    @POST
    @JvmSuppressWildcards
    suspend fun clickCollect(@Url url: String, @Body body: Map<String, Any>): ApiResponse<Any>

    // 取消领取货源
    @GET
    suspend fun cancelTakeOrders(@Url url: String): ApiResponse<Any>

    // 拒绝抢单
    @POST
    @JvmSuppressWildcards
    suspend fun rejectTakeOrders(@Url url: String, @Body body: Map<String, Any>): ApiResponse<Any>

    // 拒绝订单列表
    @GET
    suspend fun getVehicleCargoMutualAidRejectList(
        @Url url: String,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
    ): ApiResponse<VehicleCargoMutualAidResponse>

    /**
     * Both the detail and the delete call send RequestMaintainId, so one id object can be reused
     * for viewing and then removing an entry.
     */
    @POST("maintenance/info")
    suspend fun getCustomMaintenanceDetail(@Body request: RequestMaintainId): ApiResponse<CustomMaintenanceDetailResponse>

    /**
     * Uses a fixed relative path like maintenance/info and maintenance/add, so all three depend on
     * the base URL and not on a caller-supplied address.
     */
    @POST("maintenance/delete")
    suspend fun deleteCustomMaintenance(@Body request: RequestMaintainId): ApiResponse<Any>

    /**
     * Creation uses its own AddCustomMaintenanceRequest, and the reply carries no typed data
     * beyond the wrapper.
     */
    @POST("maintenance/add")
    suspend fun addCustomMaintenance(@Body request: AddCustomMaintenanceRequest): ApiResponse<Any>

    // 配件查询
    @POST
    suspend fun querySparePartList(
        @Url url: String,
        @Body request: SparePartQueryRequest,
    ): ApiResponse<SparePartQueryResponse>

    /**
     * Custom and recommended maintenance lists take the same DrivingAssistantListRequest but parse
     * different item types. Both results are nullable, so a caller must check for null before
     * reading the page.
     */
    @POST
    suspend fun getCustomMaintenanceList(
        @Url url: String,
        @Body form: DrivingAssistantListRequest,
    ): ApiResponse<BasePageResponse<DrivingAssistantCustomItem>>?

    @POST
    suspend fun getCarNewMaintainList(
        @Url url: String,
        @Body form: DrivingAssistantListRequest,
    ): ApiResponse<BasePageResponse<DrivingAssistantRecommendItem>>?

    @POST
    suspend fun getCarNewMaintainDetails(
        @Url url: String,
        @Body form: DrivingAssistantDetailRequest,
    ): ApiResponse<DrivingAssistantDetailResponse>?
}
