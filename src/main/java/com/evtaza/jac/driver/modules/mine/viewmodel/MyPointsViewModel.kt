/*
 * Backs the points screens and the order page. Each public method launches a coroutine in
 * viewModelScope, calls one repository with the current user id from UserCommon, and publishes the
 * outcome to a flow. StateFlows hold current values the UI reads back, such as the total, tasks,
 * detail list and paging flags. SharedFlows without replay carry one-off results (mileage, orders,
 * the pending-review order) that reach only collectors active at emission. Point-detail paging
 * keeps its own state: currentPage, the remembered type filter and two busy flags, which
 * refreshPointsDetail and loadMorePointsDetail set and queryMyPointsDetail clears when its
 * response arrives.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.constant.OrderStatus
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.request.QueryMyPointsExpiringDetailRequest
import com.evtaza.jac.driver.network.request.QueryMyPointsExpiringRequest
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.request.RequestQueryIntegralByUcid
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.IntegralDetailVO
import com.evtaza.jac.driver.network.response.IntegralTaskPageVO
import com.evtaza.jac.driver.network.response.MileagePointsDetailsVO
import com.evtaza.jac.driver.network.response.MineOrderResponse
import com.evtaza.jac.driver.network.response.QueryIntegralResponse
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringDetailResponse
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Takes two repositories: mineRepository serves points and my orders, and carPurchaseRepository is
 * used only for the vehicle order lookup.
 */
class MyPointsViewModel(
    private val mineRepository: MineRepository,
    private val carPurchaseRepository: CarPurchaseRepository,
) : BaseViewModel() {
    /**
     * Task type values match the type parameter of queryMyPointsTask, and detail type values match
     * the type parameter of queryMyPointsDetail.
     */
    companion object {
        const val INTEGRAL_TASK_TYPE_SINGLE = 1 // 单次任务
        const val INTEGRAL_TASK_TYPE_DAILY = 2 // 每日任务
        const val INTEGRAL_TASK_TYPE_PREMIUM = 3 // 专享任务

        const val INTEGRAL_DETAIL_TYPE_OUTCOME = 0 // 支出
        const val INTEGRAL_DETAIL_TYPE_INCOME = 1 // 收入
        const val INTEGRAL_DETAIL_TYPE_INVALID = 2 // 失效
    }

    /**
     * 获取我的积分
     */
    private val _myPoints = MutableStateFlow<QueryIntegralResponse?>(null)
    val myPoints: StateFlow<QueryIntegralResponse?> = _myPoints

    /**
     * 获取我的积分任务
     */
    private val _myPointsTask = MutableStateFlow<List<IntegralTaskPageVO>>(emptyList())
    val myPointsTask: StateFlow<List<IntegralTaskPageVO>> = _myPointsTask

    /**
     * 获取里程积分
     */
    private val _myPointsMile = MutableSharedFlow<List<MileagePointsDetailsVO>>()
    /**
     * Has no replay, so a list emitted while nothing collects is dropped, and a later collector
     * does not receive the last result.
     */
    val myPointsMile: SharedFlow<List<MileagePointsDetailsVO>> = _myPointsMile

    /**
     * 获取我的积分明细总数
     */
    private val _myPointsDetailTotal = MutableStateFlow<Int?>(0)
    /**
     * Starts at 0 but is nullable because it takes totalIntegral straight from the detail
     * response, which may be null.
     */
    val myPointsDetailTotal: StateFlow<Int?> = _myPointsDetailTotal

    /**
     * 获取即将过期积分
     */
    private val _myPointsExpiring = MutableStateFlow<Int?>(0)
    val myPointsExpiring:StateFlow<Int?> = _myPointsExpiring

    /**
     * 获取我的积分明细
     */
    private val _myPointsDetailLists = MutableStateFlow<List<IntegralDetailVO>?>(null)
    val myPointsDetailLists: StateFlow<List<IntegralDetailVO>?> = _myPointsDetailLists

    /**
     * 查询即将过期积分明细
     */
    private val _myPointsExpiringDetailList =
        MutableStateFlow<List<QueryMyPointsExpiringDetailResponse>?>(null)
    val myPointsExpiringDetailList: StateFlow<List<QueryMyPointsExpiringDetailResponse>?> =
        _myPointsExpiringDetailList

    /**
     * 是否为空页面
     */
    private val _isEmptyPage = MutableStateFlow(false)
    val isEmptyPage: StateFlow<Boolean> = _isEmptyPage

    /**
     * 是否还有更多数据
     */
    private val _hasMoreData = MutableStateFlow(false)
    val hasMoreData: StateFlow<Boolean> = _hasMoreData

    /**
     * 是否完成加载
     */
    private val _isFinishLoad = MutableStateFlow(false)
    val isFinishLoad: StateFlow<Boolean> = _isFinishLoad

    /**
     * 当前页
     */
    private var currentPage = 1
    /**
     * Sent as page_size on every detail request, so each page holds at most 20 rows.
     */
    private val pageSize = 20

    /**
     * 积分明细列表类型
     */
    private var integralDetailType: Int? = null

    /**
      * 是否正在刷新积分明细列表
     */
    private var isRefreshing = false

    /**
      * 是否正在加载更多积分明细列表
     */
    private var isLoadingMore = false

    /**
     * 获取我的订单
     */
    private val _mineOrder = MutableSharedFlow<MineOrderResponse?>()
    /**
     * Emits null for every failure, and also for a success whose data is null, so collectors
     * cannot tell these cases apart.
     */
    val mineOrder: SharedFlow<MineOrderResponse?> = _mineOrder

    /**
     * 我的订单页-待评价车辆订单查询结果
     */
    private val _pendingReviewVehicleOrder =
        MutableSharedFlow<PendingReviewVehicleOrderResult>()
    val pendingReviewVehicleOrder: SharedFlow<PendingReviewVehicleOrderResult> =
        _pendingReviewVehicleOrder

    /**
     * 从车辆订单列表中查出第一条已交车的订单
     */
    fun findPendingReviewVehicleOrder() {
        // Only the first 100 orders are searched, and the first with CAR_DELIVERY status wins. A
        // success with no match emits isSuccess true with a null order, the same result as
        // DataNull.
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = carPurchaseRepository.getVehicleOrderList(
                    pageNo = 1,
                    pageSize = 100,
                )
                when (response) {
                    is BaseResponse.Success -> {
                        val list = response.data?.list
                        val order = list?.firstOrNull {
                            it.orderStatus == OrderStatus.CAR_DELIVERY.code
                        }
                        _pendingReviewVehicleOrder.emit(
                            PendingReviewVehicleOrderResult(isSuccess = true, order = order)
                        )
                    }

                    is BaseResponse.DataNull -> {
                        _pendingReviewVehicleOrder.emit(
                            PendingReviewVehicleOrderResult(isSuccess = true)
                        )
                    }

                    is BaseResponse.Error -> {
                        _pendingReviewVehicleOrder.emit(
                            PendingReviewVehicleOrderResult(
                                isSuccess = false,
                                errorMessage = response.error.message
                            )
                        )
                    }

                    else -> {
                        _pendingReviewVehicleOrder.emit(
                            PendingReviewVehicleOrderResult(
                                isSuccess = false,
                                errorMessage = "加载失败，请重试"
                            )
                        )
                    }
                }
            } finally {
                // Sits in finally, so the loading indicator is hidden even when the repository
                // call throws.
                showLoading(false)
            }
        }
    }

    /**
     * 获取我的订单列表
     */
    fun getMyOrderList(
        request: RequestMineOrder,
    ) {
        // Shows no loading indicator. Both a non-success response and a thrown exception emit
        // null.
        viewModelScope.launch {
            try {
                when (
                    val response =
                        mineRepository.getMyOrderList(requestMineOrder = request)
                ) {
                    is BaseResponse.Success -> {
                        _mineOrder.emit(response.data)
                    }

                    else -> {
                        _mineOrder.emit(null)
                    }
                }
            } catch (e: Exception) {
                _mineOrder.emit(null)
            }
        }
    }

    /**
     * 查询我的积分里程
     */
    fun queryMyPointsMile() {
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = mineRepository.getMileageIntegralDetail(
                    requestQueryIntegralByUcid = RequestQueryIntegralByUcid(
                        ucId = UserCommon.getUserId()
                    )
                )
                if (response is BaseResponse.Success) {
                    // A success with null data emits nothing and shows no toast, so collectors
                    // keep whatever they last received.
                    response.data?.let { _myPointsMile.emit(it) }
                } else if (response is BaseResponse.Error) {
                    ToastUtil.showShort(response.error.message)
                } else {
                    ToastUtil.showShort("操作失败，请重试")
                }
            } catch (e: Exception) {
                ToastUtil.showShort("操作失败，请重试")
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * 查询我的积分即将过期
     */
    fun queryMyPointsExpiring() {
        // Any non-success sets the count back to 0. A success with null data stores null, so the
        // UI must treat null as well as 0.
        viewModelScope.launch {
            when (
                val response =
                    mineRepository.getPointsExpiringTotal(
                        requestQueryMyPointsExpiring = QueryMyPointsExpiringRequest(
                            queryType = 1,
                            ucId = UserCommon.getUserId(),
                        )
                    )
            ) {
                is BaseResponse.Success -> {
                    _myPointsExpiring.value = response.data?.expiringCount
                }

                else -> {
                    _myPointsExpiring.value = 0
                }
            }
        }
    }

    /**
     * 查询我的积分即将过期明细
     */
    fun queryMyPointsExpiringDetail() {
        // A failure stores an empty list, while a success with null data stores null. Null
        // therefore means both not yet loaded and loaded without data.
        viewModelScope.launch {
            when (val response = mineRepository.getPointsExpiringDetail(
                requestQueryMyPointsExpiringDetail = QueryMyPointsExpiringDetailRequest(UserCommon.getUserId()))
            ) {
                is BaseResponse.Success -> {
                    _myPointsExpiringDetailList.value = response.data
                }

                else -> {
                    _myPointsExpiringDetailList.value = emptyList()
                }
            }
        }
    }

    /**
     * 查询我的积分任务
     *
     * @param type 任务类型：1 单次任务，2 每日任务，3 专享任务
     */
    fun queryMyPointsTask(type: Int? = null) {
        // type is passed through as integralTaskType, while integralType is always sent as 1.
        viewModelScope.launch {
            when (
                val response =
                    mineRepository.getIntegralTask(
                        requestQueryIntegralByUcid = RequestQueryIntegralByUcid(
                            ucId = UserCommon.getUserId(),
                            integralTaskType = type,
                            integralType = 1,
                            )
                    )
            ) {
                is BaseResponse.Success -> {
                    // A null list becomes an empty list so the StateFlow never holds null.
                    // Variants other than Success and Error leave the previous list in place.
                    _myPointsTask.value = when (val taskList = response.data?.list) {
                        null -> emptyList()
                        else -> taskList
                    }
                }

                is BaseResponse.Error -> {
                    _myPointsTask.value = emptyList()
                }

                else -> {}
            }
        }
    }

    /**
     * 查询我的积分总数
     */
    fun queryMyPoints() {
        viewModelScope.launch {
            showLoading(true)
            val response = mineRepository.getIntegral(
                requestQueryIntegralByUcid = RequestQueryIntegralByUcid(
                    ucId = UserCommon.getUserId()
                )
            )
            showLoading(false)
            if (response is BaseResponse.Success) {
                // A success with null data falls back to a default QueryIntegralResponse, so after
                // a load the value is non-null. Variants other than Success and Error leave it
                // unchanged.
                _myPoints.value = response.data ?: QueryIntegralResponse()
            } else if (response is BaseResponse.Error) {
                _myPoints.value = QueryIntegralResponse()
            }
        }
    }

    /**
     * 查询我的积分明细
     *
     * @param type  类型,1:收入，0:支出,2:失效
     */
    fun queryMyPointsDetail(
        type: Int? = null, // 类型, null为所有类型，1:收入，0:支出 2：失效
        page: Int = 1
    ) {
        // Type and page are recorded synchronously, before launch, so a later refresh or load-more
        // reuses them. previousPage lets a failed request restore the page counter.
        this.integralDetailType = type
        val previousPage = this.currentPage
        this.currentPage = page

        viewModelScope.launch {
            val response = mineRepository.getIntegralDetail(
                requestQueryIntegralByUcid = RequestQueryIntegralByUcid(
                    ucId = UserCommon.getUserId(),
                    integralType = type,
                    page_size = pageSize,
                    page_number = page
                )
            )
            if (response is BaseResponse.Success) {
                val lists = response.data?.list ?: emptyList()
                val totalPage = response.data?.page_total ?: 0

                // Page 1 replaces the list and decides the empty-page flag. Later pages append to
                // a copy, which gives the StateFlow a new value. If a later page comes back empty,
                // the copy equals the old list and collectors see no change.
                if (page == 1) {
                    _myPointsDetailLists.value = lists
                    _isEmptyPage.value = lists.isEmpty()
                } else {
                    _myPointsDetailLists.value = _myPointsDetailLists.value?.toMutableList()
                        ?.apply { addAll(lists) }
                        ?: lists.toMutableList()
                }
                _myPointsDetailTotal.value = response.data?.totalIntegral
                currentPage = page
                // With page 2 of a page_total of 3 this gives true, and page 3 gives false. A
                // missing total becomes 0, which always gives false.
                _hasMoreData.value = currentPage < totalPage

                // 重置刷新标志
                isRefreshing = false
                isLoadingMore = false
                // Set on both paths and left true until resetFinishLoadFlag. Because a StateFlow
                // drops equal values, a second true without a reset in between would not reach the
                // UI.
                _isFinishLoad.value = true
            } else {
                // For example, a failed load-more of page 3 puts currentPage back to 2, so the
                // next load-more asks for page 3 again. A failed page 1 keeps the old list
                // untouched.
                currentPage = previousPage
                isRefreshing = false
                isLoadingMore = false
                _isFinishLoad.value = true
            }
        }
    }

    /**
     * 加载更多积分明细
     */
    fun loadMorePointsDetail() {
        // 检查是否正在加载更多，防止重复请求
        if (isLoadingMore) {
            // Only overlapping load-more calls are blocked. A direct call to queryMyPointsDetail
            // does not check either flag.
            return
        }

        // Set before the request is launched and cleared only when its response is handled, on
        // success or failure.
        isLoadingMore = true
        // After page 1 has loaded, currentPage is 1, so this requests page 2 with the same type
        // filter as the last query.
        queryMyPointsDetail(type = integralDetailType, page = currentPage + 1)
    }

    /**
     * 刷新积分明细列表
     */
    fun refreshPointsDetail() {
        // The refresh and load-more flags are independent, so one refresh and one load-more can be
        // in flight together.
        if (isRefreshing) {
            return
        }

        isRefreshing = true
        // Reuses the last type filter and restarts at page 1, so the result replaces the list
        // instead of appending to it.
        queryMyPointsDetail(type = integralDetailType, page = 1)
    }

    /**
     * 重置完成加载标志
     */
    fun resetFinishLoadFlag() {
        // The UI should call this after reacting to a finished load, so the next true is emitted
        // again.
        _isFinishLoad.value = false
    }

    /**
     * 重置积分页面状态
     */
    fun resetPointsState() {
        // Clears the points and paging state back to its starting values. It leaves the expiring
        // count, the expiring detail list and the SharedFlows as they are.
        _myPoints.value = null
        _myPointsTask.value = emptyList()
        _myPointsDetailTotal.value = 0
        _myPointsDetailLists.value = null
        _isEmptyPage.value = false
        _hasMoreData.value = false
        _isFinishLoad.value = false
        currentPage = 1
        integralDetailType = null
        isRefreshing = false
        isLoadingMore = false
    }
}
