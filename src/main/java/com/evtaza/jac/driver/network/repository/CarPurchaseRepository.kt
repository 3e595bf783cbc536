/*
 * Routes each car-purchase network operation through one repository. Each public suspend method
 * takes a fixed endpoint URL from the companion object and hands it to CarPurchaseApi with the
 * caller's arguments. It returns what the inherited safeApiCall gives back as a typed
 * BaseResponse. The methods hold no state of their own, so any ordering of steps such as creating,
 * paying, locking, refunding or cancelling an order is left to callers. Catalog lookups use v2
 * paths, order operations use v3 paths, and the payment path sits under its own prefix.
 */
package com.evtaza.jac.driver.network.repository

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.api.CarPurchaseApi
import com.evtaza.jac.driver.network.request.BalanceProofForm
import com.evtaza.jac.driver.network.request.CreateOrderFromVo
import com.evtaza.jac.driver.network.request.DealerSelectByPatternForm
import com.evtaza.jac.driver.network.request.DealerSelectForm
import com.evtaza.jac.driver.network.request.EvaluationForm
import com.evtaza.jac.driver.network.request.MockPayForm
import com.evtaza.jac.driver.network.request.OrderDriveForm
import com.evtaza.jac.driver.network.request.OrderUpdateBuyerForm
import com.evtaza.jac.driver.network.request.OrderUpdateDeliveryAddressForm
import com.evtaza.jac.driver.network.request.OrderUpdateOptionalForm
import com.evtaza.jac.driver.network.request.RecommendBuyTruckForm
import com.evtaza.jac.driver.network.request.RequestDistributor
import com.evtaza.jac.driver.network.request.WxPayRequest
import com.evtaza.jac.driver.network.response.BalanceProofsResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BrandWithSeriesResponse
import com.evtaza.jac.driver.network.response.ContactsResponse
import com.evtaza.jac.driver.network.response.DepositResponse
import com.evtaza.jac.driver.network.response.DistributorNeayByResponse
import com.evtaza.jac.driver.network.response.EvaluationItem
import com.evtaza.jac.driver.network.response.EvaluationResponse
import com.evtaza.jac.driver.network.response.EvaluationResultResponse
import com.evtaza.jac.driver.network.response.MockPayResponse
import com.evtaza.jac.driver.network.response.OfficialImgsResponse
import com.evtaza.jac.driver.network.response.OrderDetailResponse
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse
import com.evtaza.jac.driver.network.response.SearchTruckModelResponse
import com.evtaza.jac.driver.network.response.SelectDistributorResponse
import com.evtaza.jac.driver.network.response.TruckConfigResponse
import com.evtaza.jac.driver.network.response.TruckModelDetail
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.network.response.TruckSeriesResponse
import com.evtaza.jac.driver.network.response.VehicleOrderResponse
import com.evtaza.jac.driver.network.response.WxPayResponse

/**
 * The CarPurchaseApi instance is the only dependency and is supplied by the caller, so any
 * implementation of that interface can be passed in.
 */
class CarPurchaseRepository(private val serviceApi: CarPurchaseApi) : BaseRepository() {

    companion object {
        /**
         * Read once when the companion object is initialized, so every URL below keeps the base
         * value seen at that moment. BASE_URL is public while the built URLs are private.
         */
        val BASE_URL: String = UrlCommon.baseUrlBbs
        /**
         * Paths are appended with no separator, so the slash between host and path has to come
         * from UrlCommon.baseUrlBbs, which must end with one.
         */
        private val BRAND_WITH_SERIES_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/brandSeries"
        private val SEARCH_CAR_MODEL_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/allModels"
        private val TRUCK_SERIES_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/homeModels"
        /**
         * Same path as DEALER_SELECT_LIST_URL below, so distributorList and dealerSelectList reach
         * one endpoint and differ only in the body type they send.
         */
        private val DISTRIBUTOR_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/dealer/selectList"
        private val DISTRIBUTOR_NEARBY_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/nearbyDealer"
        private val PATTERN_MODEL_CAR_URL: String = "${BASE_URL}zhixiao/api/v2/pattern/modelCar"
        private val TRUCK_CONFIG_OPTIONS_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/getCarConfigOptions"
        private val FULFILMENT_NEARBY_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/fulfilmentNearby"
        private val FULFILMENT_LIST_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/fulfilmentList"
        private val DEALER_SELECT_LIST_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/dealer/selectList"
        private val DEALER_SELECT_LIST_BY_PATTERN_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/dealer/selectListByPattern"
        /**
         * Order endpoints use the v3 order paths; this one is paged by the pageNo and pageSize
         * that getVehicleOrderList forwards.
         */
        private val VEHICLE_ORDER_URL: String = "${BASE_URL}zhixiao/api/v3/order/carOrders/page"
        private val TRUCK_MODEL_DETAIL_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/getCarModelDetail"
        private val OFFICIAL_IMAGES_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/getOfficialImages"
        private val ORDER_DRIVE_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/appointmentDrive"
        private val RECOMMEND_BUY_TRUCK_URL: String = "${BASE_URL}zhixiao/api/v2/scCar/recommendCarPurchase"
        private val CREATE_TUUCK_ORDER_URL: String = "${BASE_URL}zhixiao/api/v3/order/create"
        /**
         * Payment creation sits under a separate wx/v3 prefix rather than under the order paths,
         * so changing the order path prefix leaves it untouched.
         */
        private val WX_PAYMENT_URL: String = "${BASE_URL}zhixiao/api/wx/v3/pay/payment"
        private val ORDER_DETAIL: String = "${BASE_URL}zhixiao/api/v3/order/detail"
        private val UPDATE_BUYER_URL: String = "${BASE_URL}zhixiao/api/v3/order/updateBuyer"
        private val UPDATE_DELIVERY_ADDRESS_URL: String = "${BASE_URL}zhixiao/api/v3/order/updateDeliveryAddress"
        private val UPDATE_OPTIONAL_URL: String = "${BASE_URL}zhixiao/api/v3/order/update/optional"
        private val UPLOAD_BALANCE_PROOF_URL: String = "${BASE_URL}zhixiao/api/v3/order/uploadBalanceProof"
        private val BALANCE_PROOFS_URL: String = "${BASE_URL}zhixiao/api/v3/order/balanceProofs"
        private val REFUND_URL: String = "${BASE_URL}zhixiao/api/v3/order/refund"
        private val REFUND_CANCEL_URL: String = "${BASE_URL}zhixiao/api/v3/order/refund/cancel"
        private val GO_SIGNING_URL: String = "${BASE_URL}zhixiao/api/v3/order/contract/signing"
        private val CHECK_CONTACTS_URL: String = "${BASE_URL}zhixiao/api/v3/order/contacts"
        private val DELETE_ORDER_URL: String = "${BASE_URL}zhixiao/api/v3/order/delete"
        private val EVALUATION_ITEMS_URL: String = "${BASE_URL}zhixiao/api/v3/order/evalItems"
        private val EVALUATION_RESULT_URL: String = "${BASE_URL}zhixiao/api/v3/order/evalResult"
        private val EVALUATION_COMMIT_URL: String = "${BASE_URL}zhixiao/api/v3/order/evalCommit" // 提交评价结果
        private val LOCK_ORDER_URL: String = "${BASE_URL}zhixiao/api/v3/order/lock" // 锁单
        private val DEPOSIT_URL: String = "${BASE_URL}zhixiao/api/v3/order/deposit" // 获取定金
        private val MOCK_PAY_URL: String = "${BASE_URL}zhixiao/api/v3/order/mock/pay" // 模拟支付
        private val PURCHASE_CANCEL_URL: String = "${BASE_URL}zhixiao/api/v3/order/purchase/cancel" // 取消订单
    }

    /**
     * Builds a fixed successful evaluation result locally, with no network call: two items rated 5
     * and 3, a long repeated text and nine remote image addresses. It takes no order id, so the
     * same content is built for any order, as a new object on each call.
     */
    private fun getMockEvaluationResult(): BaseResponse<EvaluationResultResponse> {
        return BaseResponse.Success(
            EvaluationResultResponse(
                itemList = listOf(
                    EvaluationItem(1, "服务态度", 5),
                    EvaluationItem(2, "购车体验", 3)
                ),
                words = "这里是购车体验评价，这里是购车体验评价这里是购车体验评价" +
                        "这里是购车体验评价" +
                        "这里是购车体验评价这里是购车体验评价" +
                        "这里是购车体验评价" +
                        "这里是购车体验评价这里是购车体验评价" +
                        "这里是购车体验评价" +
                        "这里是购车体验评价这里是购车体验评价",
                files = listOf(
                    "https://picsum.photos/400/400?random=1",
                    "https://picsum.photos/400/400?random=2",
                    "https://picsum.photos/400/400?random=3",
                    "https://picsum.photos/400/400?random=4",
                    "https://picsum.photos/400/400?random=5",
                    "https://picsum.photos/400/400?random=6",
                    "https://picsum.photos/400/400?random=7",
                    "https://picsum.photos/400/400?random=8",
                    "https://picsum.photos/400/400?random=9",
                )
            )
        )
    }

    //获取车型系列
    suspend fun getBrandWithSeries(): BaseResponse<BrandWithSeriesResponse> {
        // Every CarPurchaseApi call in this class gets the full URL as its first argument, so the
        // interface receives absolute addresses rather than relative paths.
        return safeApiCall { serviceApi.getBrandWithSeries(BRAND_WITH_SERIES_URL) }
    }

    //获取车型
    suspend fun searchTruckModel(map: Map<String, Any>): BaseResponse<SearchTruckModelResponse> {
        // map is forwarded unchanged. Its keys and value types are not checked here, so the caller
        // must set the names the server expects.
        return safeApiCall { serviceApi.searchCarModel(SEARCH_CAR_MODEL_URL, map) }
    }

    //获取车系
    suspend fun getTruckSeries(): BaseResponse<TruckSeriesResponse> {
        return safeApiCall { serviceApi.getTruckSeries(TRUCK_SERIES_URL) }
    }

    //获取经销商列表
    suspend fun distributorList(distributor: RequestDistributor): BaseResponse<SelectDistributorResponse> {
        // distributor is sent as given. Because this address equals the one dealerSelectList uses,
        // the filters that apply depend on the request object, not on the URL.
        return safeApiCall { serviceApi.getDistributorList(DISTRIBUTOR_URL, distributor) }
    }

    //获取附近经销商
    suspend fun distributorNearby(map: Map<String, Any>): BaseResponse<DistributorNeayByResponse> {
        // Handles map the same way as searchTruckModel: it is forwarded unchanged, here to the
        // nearby-dealer endpoint.
        return safeApiCall { serviceApi.getDistributorNearBy(DISTRIBUTOR_NEARBY_URL, map) }
    }

    //根据车系获取车型
    suspend fun getTruckPatterns(modelId: Int): BaseResponse<List<TruckPatternItem>> {
        // modelId selects the series. The success value is a bare List rather than a wrapper
        // object, so callers must handle an empty list as a valid result.
        return safeApiCall { serviceApi.getTruckPatterns(PATTERN_MODEL_CAR_URL, modelId) }
    }

    //获取车辆配置
    suspend fun getTruckConfig(patternId: Int): BaseResponse<TruckConfigResponse> {
        // patternId is passed through without checks, so zero or negative values reach the server
        // as they are.
        return safeApiCall { serviceApi.getTruckConfig(TRUCK_CONFIG_OPTIONS_URL, patternId) }
    }

    //履约人列表
    suspend fun dealerSelectList(form: DealerSelectForm): BaseResponse<SelectDistributorResponse> {
        // Sends a DealerSelectForm, while distributorList sends a RequestDistributor to the same
        // address.
        return safeApiCall { serviceApi.getDealerSelectList(DEALER_SELECT_LIST_URL, form) }
    }

    //获取整车订单列表
    suspend fun getVehicleOrderList(
        pageNo: Int,
        pageSize: Int
    ): BaseResponse<VehicleOrderResponse> {
        // pageNo and pageSize reach the API unchanged. No range check or default is applied here,
        // so the caller decides whether paging starts at 0 or 1.
        return safeApiCall {
            serviceApi.getVehicleOrderList(VEHICLE_ORDER_URL, pageNo, pageSize)
        }
    }

    //根据车型id获取车型详情
    suspend fun getTruckDetail(modelId: Int): BaseResponse<TruckModelDetail> {
        // A model's detail and its images come from two separate calls; the images are fetched
        // page by page through getOfficialImages.
        return safeApiCall { serviceApi.getTruckDetail(TRUCK_MODEL_DETAIL_URL, modelId) }
    }

    //根据车型id获取车型官方图片
    suspend fun getOfficialImages(
        modelId: Int,
        pageNo: Int,
        pageSize: Int
    ): BaseResponse<OfficialImgsResponse> {
        // Arguments go in the order URL, modelId, pageNo, pageSize. Swapping the two Int page
        // values would still compile but would request a different page.
        return safeApiCall {
            serviceApi.getOfficialImages(
                OFFICIAL_IMAGES_URL,
                modelId,
                pageNo,
                pageSize
            )
        }
    }

    //车辆预约试乘试驾
    suspend fun orderDriveRequest(form: OrderDriveForm): BaseResponse<Any> {
        // The reply is typed Any, so callers can rely only on success or failure, not on the shape
        // of a payload.
        return safeApiCall { serviceApi.orderDriveRequest(ORDER_DRIVE_URL, form) }
    }

    //推荐买车
    suspend fun recommendBuyTruck(form: RecommendBuyTruckForm): BaseResponse<Any> {
        return safeApiCall { serviceApi.recommendBuyTruck(RECOMMEND_BUY_TRUCK_URL, form) }
    }

    //创建车辆订单
    suspend fun createTruckOrder(vo: CreateOrderFromVo): BaseResponse<PayOrderInfoResponse> {
        // The created order comes back as PayOrderInfoResponse. The payment methods below take
        // their own request objects, so carrying values from this result into them is the caller's
        // job.
        return safeApiCall { serviceApi.createTruckOrder(CREATE_TUUCK_ORDER_URL, vo) }
    }

    //创建微信订单支付订单
    suspend fun createWxPayment(request: WxPayRequest): BaseResponse<WxPayResponse> {
        // request goes to the wx/v3 payment path. mockPay below uses a separate endpoint under the
        // order paths and returns MockPayResponse instead.
        return safeApiCall { serviceApi.createWxPayment(WX_PAYMENT_URL, request) }
    }

    //订单详情
    suspend fun orderDetail(map: Map<String, Any>): BaseResponse<OrderDetailResponse> {
        // map carries the order lookup keys exactly as the caller builds them, and nothing here
        // requires an order id entry.
        return safeApiCall {
            serviceApi.orderDetail(ORDER_DETAIL, map)
        }
    }

    //修改购买人信息
    suspend fun updateBuyer(form: OrderUpdateBuyerForm): BaseResponse<Any> {
        // Buyer, delivery address and optional configuration are changed through three separate
        // calls. A caller updating several of them sends several requests, and each can fail on
        // its own.
        return safeApiCall { serviceApi.updateBuyer(UPDATE_BUYER_URL, form) }
    }

    //修改送货地址
    suspend fun updateDeliveryAddress(form: OrderUpdateDeliveryAddressForm): BaseResponse<Any> {
        return safeApiCall {
            serviceApi.updateDeliveryAddress(
                UPDATE_DELIVERY_ADDRESS_URL, form
            )
        }
    }

    //修改可选配置
    suspend fun updateOptional(
        orderId: Int,
        patternId: Int,
        optionIds: List<Int>
    ): BaseResponse<Any> {
        // The form is built here so callers pass plain values. optionIds is sent as given,
        // including an empty list.
        val form = OrderUpdateOptionalForm(
            orderId = orderId,
            patternId = patternId,
            optionals = optionIds
        )
        // The caller's optionIds are placed in the form field named optionals, together with
        // orderId and patternId.
        return safeApiCall { serviceApi.updateOptional(UPDATE_OPTIONAL_URL, form) }
    }

    //上传支付凭证
    suspend fun uploadBalanceProof(form: BalanceProofForm): BaseResponse<Any> {
        // Uploading and fetching balance proofs use different paths: the upload takes a full form,
        // while the fetch takes only the order id.
        return safeApiCall { serviceApi.uploadBalanceProof(UPLOAD_BALANCE_PROOF_URL, form) }
    }

    //获取支付凭证
    suspend fun balanceProofs(orderId: Int): BaseResponse<BalanceProofsResponse> {
        return safeApiCall { serviceApi.balanceProofs(BALANCE_PROOFS_URL, orderId) }
    }

    //申请退款
    suspend fun refund(orderId: Int): BaseResponse<Any> {
        // Refund, refund cancel, contact check, delete, lock and purchase cancel share one shape:
        // a bare orderId plus their own URL, with no local check of the id.
        return safeApiCall { serviceApi.refund(REFUND_URL, orderId) }
    }

    //取消退款
    suspend fun refundCancel(orderId: Int): BaseResponse<Any> {
        return safeApiCall { serviceApi.refundCancel(REFUND_CANCEL_URL, orderId) }
    }

    //去签约
    suspend fun goSigning(orderId: Int): BaseResponse<String> {
        // Unlike the other order actions, this one returns a String payload, which the caller
        // reads from the success result.
        return safeApiCall { serviceApi.goSigning(GO_SIGNING_URL, orderId) }
    }

    //检查录单
    suspend fun checkContact(orderId: Int): BaseResponse<ContactsResponse> {
        return safeApiCall { serviceApi.checkContact(CHECK_CONTACTS_URL, orderId) }
    }

    //删除订单
    suspend fun deleteOrder(orderId: Int): BaseResponse<Any> {
        return safeApiCall { serviceApi.deleteOrder(DELETE_ORDER_URL, orderId) }
    }

    //根据patternId履约中心-经销商查询
    suspend fun dealerSelectListByPattern(form: DealerSelectByPatternForm): BaseResponse<SelectDistributorResponse> {
        // form is forwarded as given to the pattern-based dealer query, which uses a different
        // path from the plain dealer list.
        return safeApiCall {
            serviceApi.getDealerSelectListByPattern(
                DEALER_SELECT_LIST_BY_PATTERN_URL,
                form
            )
        }
    }

    //评价项列表
    suspend fun evaluationItems(): BaseResponse<EvaluationResponse> {
        // Takes no argument, so the request for evaluation items is identical whichever order it
        // is shown for.
        return safeApiCall { serviceApi.evaluationItems(EVALUATION_ITEMS_URL) }
    }

    //评价结果
    suspend fun evaluationResult(orderId: Int): BaseResponse<EvaluationResultResponse> {
        // The result is fetched from the server by orderId; the local builder
        // getMockEvaluationResult above is not called here.
        return safeApiCall {
            serviceApi.evaluationResult(EVALUATION_RESULT_URL, orderId)
        }
    }

    //提交评价
    suspend fun evaluationCommit(form: EvaluationForm): BaseResponse<Any> {
        return safeApiCall { serviceApi.evaluationCommit(EVALUATION_COMMIT_URL, form) }
    }

    //锁单
    suspend fun lockOrder(orderId: Int): BaseResponse<Any> {
        return safeApiCall { serviceApi.lockOrder(LOCK_ORDER_URL, orderId) }
    }

    //获取定金
    suspend fun getDeposit(patternId: Int): BaseResponse<DepositResponse> {
        // The deposit is looked up by patternId, not by order, so this request carries no order
        // id.
        return safeApiCall {
            serviceApi.getDeposit(DEPOSIT_URL, patternId)
        }
    }

    //模拟支付
    suspend fun mockPay(form: MockPayForm): BaseResponse<MockPayResponse> {
        // Uses its own order/mock/pay path and returns MockPayResponse, independent of
        // createWxPayment.
        return safeApiCall {
            serviceApi.mockPay(MOCK_PAY_URL, form)
        }
    }

    // 取消订单
    suspend fun purchaseCancel(orderId: Int): BaseResponse<Any> {
        // Uses the purchase/cancel path, which is distinct from refundCancel, though both take
        // only orderId.
        return safeApiCall { serviceApi.purchaseCancel(PURCHASE_CANCEL_URL, orderId) }
    }
}
