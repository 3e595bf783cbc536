/*
 * Declares the Retrofit endpoints for buying a truck. They cover browsing brands, series, models,
 * versions, configurations and images, finding dealers, creating, paying for and managing vehicle
 * orders, and the satisfaction survey. Every method takes the full endpoint address as its first
 * argument and ends in a Continuation, which Retrofit treats as a Kotlin suspend function that
 * resumes with the decoded ApiResponse. GET methods that need inputs take them as @Query or
 * @QueryMap parameters. Every POST method sends a request form as its @Body through the converter
 * of the Retrofit instance. No state is kept here, so each call stands alone and calls need no
 * particular order.
 */
package com.evtaza.jac.driver.network.api;

import com.evtaza.jac.driver.network.request.BalanceProofForm;
import com.evtaza.jac.driver.network.request.CreateOrderFromVo;
import com.evtaza.jac.driver.network.request.DealerSelectByPatternForm;
import com.evtaza.jac.driver.network.request.DealerSelectForm;
import com.evtaza.jac.driver.network.request.EvaluationForm;
import com.evtaza.jac.driver.network.request.MockPayForm;
import com.evtaza.jac.driver.network.request.OrderDriveForm;
import com.evtaza.jac.driver.network.request.OrderUpdateBuyerForm;
import com.evtaza.jac.driver.network.request.OrderUpdateDeliveryAddressForm;
import com.evtaza.jac.driver.network.request.OrderUpdateOptionalForm;
import com.evtaza.jac.driver.network.request.RecommendBuyTruckForm;
import com.evtaza.jac.driver.network.request.RequestDistributor;
import com.evtaza.jac.driver.network.request.WxPayRequest;
import com.evtaza.jac.driver.network.response.ApiResponse;
import com.evtaza.jac.driver.network.response.BalanceProofsResponse;
import com.evtaza.jac.driver.network.response.BrandWithSeriesResponse;
import com.evtaza.jac.driver.network.response.ContactsResponse;
import com.evtaza.jac.driver.network.response.DepositResponse;
import com.evtaza.jac.driver.network.response.DistributorNeayByResponse;
import com.evtaza.jac.driver.network.response.EvaluationResponse;
import com.evtaza.jac.driver.network.response.EvaluationResultResponse;
import com.evtaza.jac.driver.network.response.MockPayResponse;
import com.evtaza.jac.driver.network.response.OfficialImgsResponse;
import com.evtaza.jac.driver.network.response.OrderDetailResponse;
import com.evtaza.jac.driver.network.response.PayOrderInfoResponse;
import com.evtaza.jac.driver.network.response.SearchTruckModelResponse;
import com.evtaza.jac.driver.network.response.SelectDistributorResponse;
import com.evtaza.jac.driver.network.response.TruckConfigResponse;
import com.evtaza.jac.driver.network.response.TruckModelDetail;
import com.evtaza.jac.driver.network.response.TruckPatternItem;
import com.evtaza.jac.driver.network.response.TruckSeriesResponse;
import com.evtaza.jac.driver.network.response.VehicleOrderResponse;
import com.evtaza.jac.driver.network.response.WxPayResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CarPurchaseApi {

    /**
     * There are no query parameters, so the url string alone decides what comes back, and any
     * filter has to be built into it by the caller. As a suspend call that returns the body, it
     * resumes with ApiResponse<BrandWithSeriesResponse> on a 2xx response. It throws if the status
     * is not 2xx or the body cannot be converted, so callers need to catch that rather than test
     * for null.
     */
    @GET
    Object getBrandWithSeries(
            @Url @NotNull String url,
            @NotNull Continuation<? super ApiResponse<BrandWithSeriesResponse>> continuation
    );

    /**
     * This has the same shape as getBrandWithSeries: a plain GET on the given url with no other
     * parameters, decoded as ApiResponse<TruckSeriesResponse>. Which series are returned depends
     * only on the url the caller passes in.
     */
    @GET
    Object getTruckSeries(
            @Url @NotNull String url,
            @NotNull Continuation<? super ApiResponse<TruckSeriesResponse>> continuation
    );

    /**
     * Each map entry becomes one query parameter, and its value is turned into text by the
     * Retrofit string converter, which for plain values means toString. A map holding pageNo 1 and
     * pageSize 20 adds pageNo=1&pageSize=20 to the url, in the map's iteration order. An empty map
     * adds nothing. Retrofit throws IllegalArgumentException at call time for a null map, or for a
     * null key or value inside it.
     */
    @GET
    Object searchCarModel(
            @Url @NotNull String url,
            @QueryMap @Nullable Map<String, Object> queryMap,
            @NotNull Continuation<? super ApiResponse<SearchTruckModelResponse>> continuation
    );

    /**
     * 获取车型详情
     */
    @GET
    Object getTruckDetail(
            @Url @NotNull String url,
            @Query("modelId") int modelId,
            @NotNull Continuation<? super ApiResponse<TruckModelDetail>> continuation
    );

    /**
     * 获取车型版本列表
     */
    @GET
    Object getTruckPatterns(
            @Url @NotNull String url,
            @Query("modelId") int modelId,
            @NotNull Continuation<? super ApiResponse<List<TruckPatternItem>>> continuation
    );

    /**
     * 获取车型配置
     */
    @GET
    Object getTruckConfig(
            @Url @NotNull String url,
            @Query("patternId") int patternId,
            @NotNull Continuation<? super ApiResponse<TruckConfigResponse>> continuation
    );

    /**
     * 获取官方图片列表
     */
    @GET
    Object getOfficialImages(
            @Url @NotNull String url,
            @Query("modelId") int modelId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super ApiResponse<OfficialImgsResponse>> continuation
    );

    /**
     * 车辆选择经销商检索
     */
    @POST
    Object getDealerSelectList(
            @Url @NotNull String url,
            @Body @NotNull DealerSelectForm body,
            @NotNull Continuation<? super ApiResponse<SelectDistributorResponse>> continuation
    );

    /**
     * 根据车型版本检索经销商
     */
    @POST
    Object getDealerSelectListByPattern(
            @Url @NotNull String url,
            @Body @NotNull DealerSelectByPatternForm body,
            @NotNull Continuation<? super ApiResponse<SelectDistributorResponse>> continuation
    );

    /**
     * 获取车型定金
     */
    @GET
    Object getDeposit(
            @Url @NotNull String url,
            @Query("patternId") int patternId,
            @NotNull Continuation<? super ApiResponse<DepositResponse>> continuation
    );

    /**
     * 创建交易订单
     */
    @POST
    Object createTruckOrder(
            @Url @NotNull String url,
            @Body @NotNull CreateOrderFromVo body,
            @NotNull Continuation<? super ApiResponse<PayOrderInfoResponse>> continuation
    );

    /**
     * 车辆选择经销商
     */
    @POST
    Object getDistributorList(
            @Url @NotNull String url,
            @Body @NotNull RequestDistributor body,
            @NotNull Continuation<? super ApiResponse<SelectDistributorResponse>> continuation
    );

    /**
     * 获取附近的经销商检索
     */
    @GET
    Object getDistributorNearBy(
            @Url @NotNull String url,
            @QueryMap @NotNull Map<String, Object> queryMap,
            @NotNull Continuation<? super ApiResponse<DistributorNeayByResponse>> continuation
    );

    /**
     * 车辆订单列表
     */
    @GET
    Object getVehicleOrderList(
            @Url @NotNull String url,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super ApiResponse<VehicleOrderResponse>> continuation
    );

    /**
     * 车辆订单详情
     */
    @GET
    Object orderDetail(
            @Url @NotNull String url,
            @QueryMap @NotNull Map<String, Object> queryMap,
            @NotNull Continuation<? super ApiResponse<OrderDetailResponse>> continuation
    );

    /**
     * 车辆订单 购买买方信息回显
     */
    @GET
    Object checkContact(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<ContactsResponse>> continuation
    );

    /**
     * 创建微信支付订单
     */
    @POST
    Object createWxPayment(
            @Url @NotNull String url,
            @Body @NotNull WxPayRequest body,
            @NotNull Continuation<? super ApiResponse<WxPayResponse>> continuation
    );

    /**
     * 车辆订单模拟支付
     */
    @POST
    Object mockPay(
            @Url @NotNull String url,
            @Body @NotNull MockPayForm body,
            @NotNull Continuation<? super ApiResponse<MockPayResponse>> continuation
    );

    /**
     * 车辆订单 查询尾款凭证
     */
    @GET
    Object balanceProofs(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<BalanceProofsResponse>> continuation
    );

    /**
     * 车辆订单 签约
     */
    @GET
    Object goSigning(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<String>> continuation
    );

    /**
     * 取消退货
     */
    @GET
    Object refundCancel(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 退货
     */
    @GET
    Object refund(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆订单 更新买方信息
     */
    @POST
    Object updateBuyer(
            @Url @NotNull String url,
            @Body @NotNull OrderUpdateBuyerForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆订单 试驾预约
     */
    @POST
    Object orderDriveRequest(
            @Url @NotNull String url,
            @Body @NotNull OrderDriveForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 删除订单
     */
    @GET
    Object deleteOrder(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 购车取消
     */
    @GET
    Object purchaseCancel(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆订单 锁单
     */
    @GET
    Object lockOrder(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆订单 购车 上传尾款凭证
     */
    @POST
    Object uploadBalanceProof(
            @Url @NotNull String url,
            @Body @NotNull BalanceProofForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 推荐购车提交
     */
    @POST
    Object recommendBuyTruck(
            @Url @NotNull String url,
            @Body @NotNull RecommendBuyTruckForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆订单 更新订单可选件
     */
    @POST
    Object updateOptional(
            @Url @NotNull String url,
            @Body @NotNull OrderUpdateOptionalForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆订单 更新收货地址
     */
    @POST
    Object updateDeliveryAddress(
            @Url @NotNull String url,
            @Body @NotNull OrderUpdateDeliveryAddressForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * 车辆客户满意度调查
     */
    @GET
    Object evaluationItems(
            @Url @NotNull String url,
            @NotNull Continuation<? super ApiResponse<EvaluationResponse>> continuation
    );

    /**
     * 车辆客户满意度调查结果
     */
    @GET
    Object evaluationResult(
            @Url @NotNull String url,
            @Query("orderId") int orderId,
            @NotNull Continuation<? super ApiResponse<EvaluationResultResponse>> continuation
    );

    /**
     * 车辆客户满意度调查提交
     */
    @POST
    Object evaluationCommit(
            @Url @NotNull String url,
            @Body @NotNull EvaluationForm body,
            @NotNull Continuation<? super ApiResponse<Object>> continuation
    );

}
