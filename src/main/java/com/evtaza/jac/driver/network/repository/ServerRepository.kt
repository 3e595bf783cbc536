/*
 * Wraps the server endpoints the driver app uses in suspend functions that build a target URL and
 * request body, call a ServerApi method and pass that call to BaseRepository's safeApiCall or
 * safeCodeApiCall. URLs come from two roots in UrlCommon, baseUrlBbs (kept as BASE_URL) and
 * baseUrlNutapp. Each root is joined to a fixed path, either in the companion object or inline at
 * the call site. A few methods pass no URL, which leaves the endpoint to ServerApi's own
 * declaration. Apart from the injected serverApi, the repository keeps no state, so its methods
 * need no call order and each call is independent.
 */
package com.evtaza.jac.driver.network.repository

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.api.ServerApi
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
import com.evtaza.jac.driver.network.response.AppointmentCarsResponse
import com.evtaza.jac.driver.network.response.BasePageResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.CustomMaintenanceDetailResponse
import com.evtaza.jac.driver.network.response.DrivingAssistantCustomItem
import com.evtaza.jac.driver.network.response.DrivingAssistantDetailResponse
import com.evtaza.jac.driver.network.response.DrivingAssistantRecommendItem
import com.evtaza.jac.driver.network.response.H5ByVinResponse
import com.evtaza.jac.driver.network.response.MaintenanceManualResponse

/**
 * serverApi is internal rather than private, so code in the same module can reach ServerApi
 * directly and skip these wrappers.
 */
class ServerRepository constructor(
    internal val serverApi: ServerApi
) : BaseRepository() {

    /**
     * 客服工单
     */
    suspend fun serverWorkOrder(form: ServerWorkOrderForm) = safeApiCall {
        // The form is forwarded unchanged, and the path is fixed under baseUrlNutapp.
        serverApi.serverWorkOrder(SERVER_WORK_ORDER_URL, form)
    }

    /**
     * 周边站点信息
     */
    suspend fun truckStation(form: StationForm) = safeApiCall {
        serverApi.truckStation(TRUCK_STATIONS_URL, form)
    }

    /**
     * 配件查询（零配件库存查询）
     */
    suspend fun querySparePartList(request: SparePartQueryRequest) = safeApiCall {
        // The URL is joined from UrlCommon.baseUrlNutapp on every call instead of using a
        // companion constant, so it reflects whatever value that field holds at call time.
        serverApi.querySparePartList(UrlCommon.baseUrlNutapp + "querySpareStock", request)
    }

    suspend fun getUserCarListOnly() = safeApiCall {
        // No URL is given, so the endpoint comes from ServerApi, and a fresh empty
        // RequestUserCarsListOnly is sent each time.
        serverApi.getUserCarListOnly(RequestUserCarsListOnly())
    }

    suspend fun getSysDictList(dataType: String) = safeApiCall {
        // dataType is passed through as given; an empty or unknown type reaches the server
        // unchanged.
        serverApi.getSysDictList(SYS_DICT_LIST_URL, dataType)
    }

    /**
     * 保养项目列表
     */
    suspend fun getMaintainItemList() = safeApiCall {
        // As with the user car list, the endpoint is fixed in ServerApi and only a new
        // RequestMaintainItemList is sent.
        serverApi.getMaintainItemList(RequestMaintainItemList())
    }

    suspend fun getBoxTypeList() = safeApiCall {
        // The !! turns a null ServerApi result into a NullPointerException inside the safeApiCall
        // block.
        serverApi.getBoxTypeList(BOX_TYPE_LIST_URL)!!
    }

    /**
     * 车辆体检数据获取
     */

    suspend fun getCarPhysicalExamination(request: CarPhysicalExaminationRequest) = safeApiCall {
        // No URL is passed, so the server path for both examination calls is defined in ServerApi.
        serverApi.getCarPhysicalExamination(request)
    }

    /**
     * 车辆体检详情数据获取
     */
    suspend fun getCarPhysicalExaminationDetail(request: CarPhysicalExaminationDetailRequest) = safeApiCall {
        serverApi.getCarPhysicalExaminationDetail(request)
    }

    /**
     * 快货列表查询--全部
     */
    suspend fun getVehicleCargoMutualAidList(
        boxTypeCode: String? = null,
        lengthStr: String? = null,
        deliverArea: String? = null,
        deliverCity: String? = null,
        deliverProvince: String? = null,
        page: Int = 1,
        receiptArea: String? = null,
        receiptCity: String? = null,
        receiptGoodsUserType: Int? = null,
        receiptProvince: String? = null,
        shelfFlag: Int? = null,
        size: Int = 10,
        type: Int? = null,
        userId: String? = null,
        userType: Int? = null
    ) = safeApiCall {
        // Filters left at their null defaults are still passed by name, and page and size default
        // to 1 and 10. The trailing !! throws inside the block when ServerApi returns null.
        serverApi.getVehicleCargoMutualAidList(
            url = VEHICLE_CARGO_MUTUAL_AID_URL,
            boxTypeCode = boxTypeCode,
            lengthStr = lengthStr,
            deliverArea = deliverArea,
            deliverCity = deliverCity,
            deliverProvince = deliverProvince,
            page = page,
            receiptArea = receiptArea,
            receiptCity = receiptCity,
            receiptGoodsUserType = receiptGoodsUserType,
            receiptProvince = receiptProvince,
            shelfFlag = shelfFlag,
            size = size,
            type = type,
            userId = userId,
            userType = userType
        )!!
    }

    /**
     * 快货 -- 我发布的货源
     */
    suspend fun getMyVehicleCargoMutualAidList(
        page: Int = 1,
        size: Int = 10,
        receiptGoodsUserType: Int? = null,
        type: Int? = null,
        userId: String? = null,
        userType: Int? = null,
        shelfFlag: Int? = null,
        rejected: Boolean = false
    ) = if (rejected) {
        // The rejected flag selects a different endpoint. That endpoint only takes pageNum and
        // pageSize, so receiptGoodsUserType, type, userId, userType and shelfFlag are ignored on
        // this branch.
        safeApiCall {
            serverApi.getVehicleCargoMutualAidRejectList(
                url = VEHICLE_CARGO_MUTUAL_AID_MY_REJECT_URL,
                pageNum = page,
                pageSize = size
            )
        }
    } else {
        // This branch reuses the general list call against the "my/on/page" path, leaves the area
        // and box filters at their defaults, and asserts non-null with !!. The rejected branch
        // does not make that assertion.
        safeApiCall {
            serverApi.getVehicleCargoMutualAidList(
                url = VEHICLE_CARGO_MUTUAL_AID_MY_URL,
                page = page,
                size = size,
                receiptGoodsUserType = receiptGoodsUserType,
                type = type,
                userId = userId,
                userType = userType,
                shelfFlag = shelfFlag
            )!!
        }
    }

    /**
     * 快货-取消接单
     */
    suspend fun cancelTakeOrders(id: Long) = safeCodeApiCall {
        // The id is appended as a query string, so cancelTakeOrders(7) requests
        // CANCEL_TAKE_ORDERS_URL followed by "?id=7".
        serverApi.cancelTakeOrders(CANCEL_TAKE_ORDERS_URL + "?id=$id")
    }

    /**
     * 快货-接单
     */
    suspend fun takeOrders(id: Long) = safeCodeApiCall {
        // Same URL shape as cancelTakeOrders; takeOrders(7) targets TAKE_ORDERS_URL plus "?id=7".
        serverApi.takeOrders(TAKE_ORDERS_URL + "?id=$id")
    }

    /**
     * 快货 -- 点击收藏
     */
    suspend fun clickCollect(collectFlag: Int, vehicleCargoMutualAidId: Long) = safeCodeApiCall {
        // collectFlag stays an Int in the map, while the id is turned into a String, so 12 is sent
        // as "12".
        serverApi.clickCollect(CLICK_COLLECT_URL, mapOf(
            "collectFlag" to collectFlag,
            "vehicleCargoMutualAidId" to "$vehicleCargoMutualAidId"
        ))
    }

    /**
     * 快货 -- 接单拒绝
     */
    suspend fun rejectTakeOrders(currentFlag: Int, id: Long) = safeCodeApiCall {
        // The map is built the same way as in clickCollect: currentFlag stays numeric and id is
        // sent as its string form.
        serverApi.rejectTakeOrders(REJECT_TAKE_ORDERS_URL, mapOf(
            "currentFlag" to currentFlag,
            "id" to "$id"
        ))
    }

    /**
     * 发布货源
     */
    suspend fun publishGoods(request: PublishGoodsRequest) = safeApiCall {
        // Publishing and editing goods share PublishGoodsRequest and differ only in URL and
        // ServerApi method, so a change to that request type affects both.
        serverApi.publishGoods(PUBLISH_GOODS_URL, request)
    }

    /**
     * 发布求货信息
     */
    suspend fun publishSeekGoods(request: PublishCarRequest) = safeApiCall {
        // Seek-goods publish and edit both take PublishCarRequest, mirroring the goods pair.
        serverApi.publishSeekGoods(PUBLISH_SEEK_GOODS_URL, request)
    }

    /**
     * 编辑货源
     */
    suspend fun updateGoods(request: PublishGoodsRequest) = safeApiCall {
        serverApi.updateGoods(UPDATE_GOODS_URL, request)
    }

    /**
     * 编辑求货信息
     */
    suspend fun updateSeekGoods(request: PublishCarRequest) = safeApiCall {
        serverApi.updateSeekGoods(UPDATE_SEEK_GOODS_URL, request)
    }

    /**
     * 修改货源/求货 开启状态
     */

    suspend fun changeCurrentFlag(currentFlag: Int, vehicleCargoMutualAidId: Long) = safeCodeApiCall {
        // The path is written inline against BASE_URL rather than held in the companion, and the
        // two values are passed as separate arguments instead of a map.
        serverApi.changeCurrentFlag(
            url = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/change/currentFlag",
            currentFlag = currentFlag,
            vehicleCargoMutualAidId = vehicleCargoMutualAidId
        )
    }

    /**
     * 获取快运货源详情
     */
    suspend fun getVehicleCargoMutualAidDetail(id: Long) = safeApiCall {
        // The id is appended directly to a path ending in "/", so id 42 gives
        // ".../vehicleCargoMutualAid/get/42". A null ServerApi result is turned into an exception
        // by !!.
        serverApi.getVehicleCargoMutualAidDetail(VEHICLE_CARGO_MUTUAL_AID_DETAIL_URL + id)!!
    }

    /**
     * 网点紧急联系查询
     */
    suspend fun queryUrgentCall(form: UrgentCallForm) = safeApiCall {
        // Both station-area queries below send their forms unchanged to fixed paths under
        // baseUrlNutapp.
        serverApi.queryUrgentCall(QUERY_URGENT_CALL_URL, form)
    }

    /**
     * 站点详情
     */
    suspend fun queryStationDetail(form: StationDetailForm) = safeApiCall {
        serverApi.queryStationDetail(QUERY_STATION_DETAIL_URL, form)
    }

    /**
     * 预约保养
     */
    suspend fun appointmentMaintenance(form: AppointmentMaintenanceForm) = safeApiCall {
        // The three appointment calls share the "v2/maintain" prefix under baseUrlNutapp and
        // differ only in their final path segment.
        serverApi.appointmentMaintenance(APPOINTMENT_MAINTENANCE_URL, form)
    }

    /**
     * 预约车辆
     */
    suspend fun appointmentCars(form: AppointmentCarsForm): BaseResponse<AppointmentCarsResponse>? =
        safeApiCall { serverApi.appointmentCars(APPOINTMENT_CARS_URL, form) }

    /**
     * 紧急救援
     */
    suspend fun appointmentEmergencyRescue(form: EmergencyRescueForm) = safeApiCall {
        serverApi.appointmentEmergencyRescue(APPOINTMENT_EMERGENCY_RESCUE_URL, form)
    }

    /**
     * 可预约日期和时间段
     */
    suspend fun queryTimeSlots(form: TimeSlotsForm) = safeApiCall {
        // Available dates and slots come from the server, so this call should be made before
        // appointmentMaintenance to offer valid choices.
        serverApi.queryTimeSlots(TIME_SLOTS_URL, form)
    }

    /**
     * 获取车辆品牌字典
     */
    suspend fun getBrandDict() = safeApiCall {
        // The brand dictionary lives under BASE_URL, not baseUrlNutapp, even though it sits among
        // the maintenance calls.
        serverApi.getBrandDict(GET_BRAND_DICT_URL)
    }

    /**
     * >> 用车视频
     */

    /**
     * 品牌列表
     */
    suspend fun getUsageVideoBrandList() = safeApiCall {
        // The usage-video calls read UrlCommon.baseUrlBbs on each call, whereas BASE_URL captured
        // the same field once when the companion object was first used.
        serverApi.getUsageVideoBrandList(UrlCommon.baseUrlBbs + "jac/bbs/api/v2/usageVideo/brandList")
    }

    /**
     * 分类视频列表
     */
    suspend fun getUsageVideoCategory(request: UsageVideoCategoryRequest) = safeApiCall {
        // The category request body is forwarded as built by the caller; paging or filters are
        // whatever UsageVideoCategoryRequest holds.
        serverApi.getUsageVideoCategory(UrlCommon.baseUrlBbs + "jac/bbs/api/v2/usageVideo/typeContent", request)
    }

    /**
     * 视频观看上报
     */
    suspend fun reportUsageVideoView(request: UsageVideoDetailRequest) = safeApiCall {
        // The view report and detail calls share UsageVideoDetailRequest, so one request object
        // can drive both.
        serverApi.reportUsageVideoView(UrlCommon.baseUrlBbs + "jac/bbs/api/v2/usageVideo/reportView", request)
    }

    /**
     * 视频详情
     */
    suspend fun getUsageVideoDetail(request: UsageVideoDetailRequest) = safeApiCall {
        serverApi.getUsageVideoDetail(UrlCommon.baseUrlBbs + "jac/bbs/api/v2/usageVideo/detail", request)
    }

    /**
     * 视频搜索
     */
    suspend fun searchUsageVideo(request: UsageVideoSearchRequest) = safeApiCall {
        serverApi.searchUsageVideo(UrlCommon.baseUrlBbs + "jac/bbs/api/v2/usageVideo/search", request)
    }

    /**
     * 首页
     */
    suspend fun getUsageVideoHome(request: UsageVideoHomeRequest) = safeApiCall {
        serverApi.getUsageVideoHome(UrlCommon.baseUrlBbs + "jac/bbs/api/v2/usageVideo/home", request)
    }

    /**
     * 保养手册
     */
    suspend fun getMaintenanceManuals(form: MaintenanceManualForm): BaseResponse<MaintenanceManualResponse>? = safeApiCall {
        // The declared return type is nullable, so callers must handle a null result from
        // safeApiCall.
        serverApi.getMaintenanceManuals(MAINTENANCE_MANUAL_URL, form)
    }


    /************************************** 用车助手相关API **************************************/

    /**
     * 用车助手 - 推荐保养列表查询
     */
    suspend fun getDrivingAssistantRecommendList(page: Int, pageSize: Int): BaseResponse<BasePageResponse<DrivingAssistantRecommendItem>>? = safeApiCall {
        // Page and pageSize are wrapped in a new DrivingAssistantListRequest, and a null ServerApi
        // result raises an exception through !! inside the block.
        serverApi.getCarNewMaintainList(DRIVING_ASSISTANT_RECOMMEND_URL, DrivingAssistantListRequest(page, pageSize))!!
    }

    /**
     * 用车助手 - 自定义保养方案查询
     */
    suspend fun getDrivingAssistantCustomList(page: Int, pageSize: Int): BaseResponse<BasePageResponse<DrivingAssistantCustomItem>>? = safeApiCall {
        // Uses the same list request type as the recommended list but a different path, and is
        // asserted non-null in the same way.
        serverApi.getCustomMaintenanceList(DRIVING_ASSISTANT_CUSTOM_URL, DrivingAssistantListRequest(page, pageSize))!!
    }

    /**
     * 用车助手 - 查询详情
     */
    suspend fun getDrivingAssistantDetail(carVin: String): BaseResponse<DrivingAssistantDetailResponse>? = safeApiCall {
        // The VIN is wrapped in DrivingAssistantDetailRequest and sent to the detail path; an
        // empty carVin is forwarded unchanged.
        serverApi.getCarNewMaintainDetails(DRIVING_ASSISTANT_DETAIL_URL, DrivingAssistantDetailRequest(carVin))!!
    }

    /**
     * 用车助手 - 删除自定义保养方案
     */
    suspend fun deleteCustomMaintenance(maintainId: String): BaseResponse<Any>? = safeCodeApiCall {
        // Delete and add use safeCodeApiCall with a BaseResponse<Any> result, while the detail
        // query below uses safeApiCall with the same RequestMaintainId wrapper.
        serverApi.deleteCustomMaintenance(RequestMaintainId(maintainId))
    }

    /**
     * 用车助手 - 添加自定义保养方案
     */
    suspend fun addCustomMaintenance(request: AddCustomMaintenanceRequest): BaseResponse<Any>? = safeCodeApiCall {
        serverApi.addCustomMaintenance(request)
    }

    /***
     * 获取自定义保养详情
     */
    suspend fun getCustomMaintenanceDetail(maintainId: String): BaseResponse<CustomMaintenanceDetailResponse>? = safeApiCall {
        serverApi.getCustomMaintenanceDetail(RequestMaintainId(maintainId))
    }

    /**
     * Every value here is computed once, when the companion is first accessed, by joining a
     * UrlCommon root with a fixed path.
     */
    companion object {
        private val common = UrlCommon
        /**
         * BASE_URL is public and also used inline by changeCurrentFlag, so changing it moves every
         * bbs-side endpoint together.
         */
        val BASE_URL: String = common.baseUrlBbs
        private val VEHICLE_CARGO_MUTUAL_AID_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/page"
        private val VEHICLE_CARGO_MUTUAL_AID_MY_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/my/on/page"
        /**
         * This is the endpoint used when getMyVehicleCargoMutualAidList is called with rejected
         * set to true.
         */
        private val VEHICLE_CARGO_MUTUAL_AID_MY_REJECT_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/my/on/reject/page"
        private val BOX_TYPE_LIST_URL = BASE_URL + "jac/bbs/api/boxLengthConfiguration/getPageBoxTypeList"
        /**
         * The trailing slash is required because getVehicleCargoMutualAidDetail appends the id
         * directly.
         */
        private val VEHICLE_CARGO_MUTUAL_AID_DETAIL_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/get/"
        /**
         * The path starts with "zhixiao" rather than "jac/bbs", but still sits under BASE_URL.
         */
        private val GET_BRAND_DICT_URL = BASE_URL + "zhixiao/api/base/getBrandDict"
        private val TRUCK_STATIONS_URL = common.baseUrlNutapp + "v2/appStations"
        private val SERVER_WORK_ORDER_URL = common.baseUrlNutapp + "v2/workOrder/latest"
        // 发布
        private val PUBLISH_GOODS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/publish/goods"
        private val PUBLISH_SEEK_GOODS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/publish/seekGoods"
        private val SYS_DICT_LIST_URL = BASE_URL + "jac/bbs/api/sysDict/selectSysDictListByDataType"
        private val QUERY_URGENT_CALL_URL = common.baseUrlNutapp + "v2/queryUrgentCall"
        private val QUERY_STATION_DETAIL_URL = common.baseUrlNutapp + "v2/appStationDetail"
        /**
         * TAKE_ORDERS_URL and CANCEL_TAKE_ORDERS_URL get "?id=" appended by their callers, so
         * neither may already carry a query string.
         */
        private val TAKE_ORDERS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/takeOrders"
        private val UPDATE_GOODS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/edit/goods"
        private val UPDATE_SEEK_GOODS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/edit/seekGoods"
        private val REJECT_TAKE_ORDERS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/rejectTakeOrders"
        private val CANCEL_TAKE_ORDERS_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAid/cancelTakeOrders"
        private val APPOINTMENT_MAINTENANCE_URL = common.baseUrlNutapp + "v2/maintain/appointment"
        private val APPOINTMENT_CARS_URL = common.baseUrlNutapp + "v2/maintain/appointment/cars"
        private val APPOINTMENT_EMERGENCY_RESCUE_URL = common.baseUrlNutapp + "v2/maintain/emergencyRescue"
        private val TIME_SLOTS_URL = common.baseUrlNutapp + "v2/maintain/appointment/timeSlots"
        private val CLICK_COLLECT_URL = BASE_URL + "jac/bbs/api/vehicleCargoMutualAidCollection/clickCollect"
        /**
         * Serves getMaintenanceManuals; unlike most baseUrlNutapp paths here, it has no "v2/"
         * prefix.
         */
        private val MAINTENANCE_MANUAL_URL = common.baseUrlNutapp + "getUserGuide"
        /************************************** 用车助手相关API **************************************/
        // 推荐保养列表查询
        private val DRIVING_ASSISTANT_RECOMMEND_URL = common.baseUrlNutapp + "getCarNewMaintainList"
        // 自定义保养列表查询
        private val DRIVING_ASSISTANT_CUSTOM_URL = common.baseUrlNutapp + "driver/maintenance/list"
        // 车辆保养详情
        private val DRIVING_ASSISTANT_DETAIL_URL = common.baseUrlNutapp + "getCarNewMaintainDetails"
    }

}
