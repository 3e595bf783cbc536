/*
 * Holds the Mine module's screen state as pairs of a private mutable flow and a read-only view.
 * Each public method fills them by launching a coroutine in viewModelScope, calling
 * mineRepository, mostly through safeApiCall, and branching on the BaseResponse subtype.
 * StateFlows keep the latest value and skip equal ones, so several methods set a flow to null
 * before a request to make a repeated result visible. SharedFlows with a one-slot buffer carry
 * one-off events and drop them when nothing collects. Most failures go through failed. getUserInfo
 * reads memberLevel, so queryGrowthOverview should finish first.
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.api.GrowthOverviewResponse
import com.evtaza.jac.driver.network.request.PayInfoRequest
import com.evtaza.jac.driver.network.request.PaySuccessFlagRequest
import com.evtaza.jac.driver.network.request.RequestAddCar
import com.evtaza.jac.driver.network.request.RequestAuthorized
import com.evtaza.jac.driver.network.request.RequestCarRemotePermission
import com.evtaza.jac.driver.network.request.RequestGenerateTwoDimensionalCode
import com.evtaza.jac.driver.network.request.RequestGrowthOverview
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.request.RequestSmsOpcode
import com.evtaza.jac.driver.network.request.RequestUnbindCar
import com.evtaza.jac.driver.network.request.RequestUserCarDetail
import com.evtaza.jac.driver.network.request.RequestUserInfo
import com.evtaza.jac.driver.network.request.StringRequest
import com.evtaza.jac.driver.network.response.AuthorizedCars
import com.evtaza.jac.driver.network.response.AuthorizedToMeDetailResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.CarExtInfo
import com.evtaza.jac.driver.network.response.CarModelResponse
import com.evtaza.jac.driver.network.response.CarRemotePermissionResponse
import com.evtaza.jac.driver.network.response.CarShareResponse
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.CollectionResult
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.network.response.GenerateTwoDimensionalCodeRes
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem
import com.evtaza.jac.driver.network.response.MineOrderResponse
import com.evtaza.jac.driver.network.response.MyPublicationResult
import com.evtaza.jac.driver.network.response.MyQaListResult
import com.evtaza.jac.driver.network.response.NotificationDetailResponse
import com.evtaza.jac.driver.network.response.NotificationResponse
import com.evtaza.jac.driver.network.response.NotificationResponseItem
import com.evtaza.jac.driver.network.response.PayInfoResponse
import com.evtaza.jac.driver.network.response.PaySuccessFlagResponse
import com.evtaza.jac.driver.network.response.PersonalBBSInfo
import com.evtaza.jac.driver.network.response.QuerySignStatusResponse
import com.evtaza.jac.driver.network.response.RequestActhorizedResult
import com.evtaza.jac.driver.network.response.UpLoadXSZResponse
import com.evtaza.jac.driver.network.response.UserCarDetail
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.evtaza.jac.driver.network.response.VehicleUseDict
import com.evtaza.jac.driver.network.response.getVehicleCargoMutualAidCollect
import com.evtaza.jac.driver.network.response.getWorkOrderCouponCount
import com.evtaza.jac.driver.network.response.giveGoodsCoupon
import com.evtaza.jac.driver.network.response.logout
import com.evtaza.jac.driver.network.response.personalBBSInfo
import com.evtaza.jac.driver.utils.AESUtils
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 我的页：用户信息区的状态 */
data class MineUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val currentUserInfo: MineUserInfo? = null
)

/** 我的页头部展示的用户信息 */
data class MineUserInfo(
    val userName: String?,
    val signature: String?,
    val memberGrade: Int?,
    val headPortrait: String?
)

/** 我的页：爱车列表的状态 */
data class MineCarListState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isEmpty: Boolean = true,
    val cars: MutableList<CarsItem>? = null
)

/** 我的页：消息列表的状态 */
data class MineNotificationState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isEmpty: Boolean = true
)

/** 我的页：动态统计（关注、获赞、粉丝、发布、收藏） */
data class PersonalBBSInfoEntity(
    val fans: Number,
    val hits: Number,
    val followees: Number,
    val posters: Number,
    val collects: Number
)

/** 权益查询结果 */
data class EquityQueryPageViewEntity(
    val typeList: List<EquityType>?
)

/** 一类权益及其剩余数量 */
data class EquityType(
    val typeTitle: String?,
    val typeRemain: Int?
)

/** 签到资格：status 0、1 可签到，2 未绑车，-3 车辆未关联会员 */
data class SignInStats(
    val status: Int?,
    val message: String?
)

/** 车辆操作（解绑、取消授权、删除授权）的结果 */
data class MineActionResult(
    val success: Boolean?,
    val message: String? = null
)

/**
 * 我的模块 ViewModel：用户信息、车辆与授权、消息、密码、卡券、积分签到、社区个人数据。
 * Each screen gets its own instance (Koin viewModel), so flows hold that screen's results.
 */
class MineViewModel(
    val mineRepository: MineRepository
) : BaseViewModel() {

    // ====== 通用 ======
    val _requestError = MutableStateFlow<String?>(null)
    /**
     * Holds the last failure message, or "error" when none is available. Because this is a
     * StateFlow, the same message twice in a row reaches collectors only once.
     */
    val requestError: StateFlow<String?> = _requestError

    /**
     * Emitted after each list load, whether it succeeded or not. The one-slot buffer lets emit
     * return at once, and with no replay an emission made while nothing collects is dropped.
     */
    val _refreshCompleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshCompleted: SharedFlow<Unit> = _refreshCompleted

    // ====== 用户信息 ======
    private val _state = MutableStateFlow(MineUiState())
    /**
     * Header state: isLoading while getUserInfo runs, errorMessage on Error or TokenExpired, and
     * currentUserInfo on Success.
     */
    val state: StateFlow<MineUiState> = _state

    private val _userInfo = MutableStateFlow<UserInfoResponse?>(null)
    /**
     * Raw profile from the last successful getUserInfo; null before that and after
     * resetMineSummaryState.
     */
    val userInfo: StateFlow<UserInfoResponse?> = _userInfo

    private val _userPic = MutableStateFlow<String?>(null)
    /**
     * Address returned by a successful avatar upload in publicUpload.
     */
    val userPic: StateFlow<String?> = _userPic

    /** "ok" once a save (profile, remote-control password, bound car) succeeds */
    private val _saveUserInfo = MutableStateFlow<String?>(null)
    /**
     * saveUserInfo, newSaveUserInfo and addByVin set it to null before requesting, so a second
     * "ok" in a row still reaches collectors. changeRemotePwd writes "ok" without that reset.
     */
    val saveUserInfo: StateFlow<String?> = _saveUserInfo

    /** Non-null after logout ("logout_success") or account cancellation ("cancellation_success") */
    private val _logout = MutableStateFlow<String?>(null)
    val logout: StateFlow<String?> = _logout

    private val _exportUserInfo = MutableStateFlow<String?>(null)
    /**
     * Filled by exportUserInfo: the response data on Success, or the given email address on
     * DataNull.
     */
    val exportUserInfo: StateFlow<String?> = _exportUserInfo

    private val _changePasswordResult = MutableStateFlow<String?>(null)
    /**
     * Set to "ok" inside the completion block of a successful changePwd.
     */
    val changePasswordResult: StateFlow<String?> = _changePasswordResult

    /** "success" or the failure message of a remote-control password switch */
    private val _opcodeSwitchResult = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    /**
     * As a SharedFlow it delivers every result, so the same failure message twice still reaches an
     * active collector.
     */
    val opcodeSwitchResult: SharedFlow<String?> = _opcodeSwitchResult

    // ====== 我的页汇总 ======
    private val _carListState = MutableStateFlow(MineCarListState())
    /**
     * Car list state for the Mine page; getUserCarList shows how each response kind maps onto it.
     */
    val carListState: StateFlow<MineCarListState> = _carListState

    private val _notificationState = MutableStateFlow(MineNotificationState())
    /**
     * isEmpty is true when the summed unread count is 0 or the response was not a Success.
     */
    val notificationState: StateFlow<MineNotificationState> = _notificationState

    private val _equityQueryPageViewEntityState = MutableStateFlow<EquityQueryPageViewEntity?>(null)
    val equityQueryPageViewEntityState: StateFlow<EquityQueryPageViewEntity?> = _equityQueryPageViewEntityState

    private val _carPurchaseCouponCountState = MutableStateFlow("0")
    /**
     * Kept as display text that starts at "0". A failed request leaves the last value in place.
     */
    val carPurchaseCouponCountState: StateFlow<String> = _carPurchaseCouponCountState

    private val _getWorkOrderCouponCountState = MutableStateFlow("0")
    val getWorkOrderCouponCountState: StateFlow<String> = _getWorkOrderCouponCountState

    private val _personalBBSInfoEntityState = MutableStateFlow<PersonalBBSInfoEntity?>(null)
    /**
     * Counts built from bbsInfo by personalBBSInfo, with each null count turned into 0.
     */
    val personalBBSInfoEntityState: StateFlow<PersonalBBSInfoEntity?> = _personalBBSInfoEntityState

    private val _bbsInfo = MutableStateFlow<PersonalBBSInfo?>(null)
    val bbsInfo: StateFlow<PersonalBBSInfo?> = _bbsInfo

    private val _notificationNum = MutableStateFlow<Number?>(null)
    /**
     * Sum of the count field over every notification category; it stays null until a successful
     * fetch.
     */
    val notificationNum: StateFlow<Number?> = _notificationNum

    private val _signStatus = MutableStateFlow<QuerySignStatusResponse?>(null)
    val signStatus: StateFlow<QuerySignStatusResponse?> = _signStatus

    private val _signInStats = MutableStateFlow<SignInStats?>(null)
    /**
     * status is always 1 or 2 here, as computed in querySignStatus.
     */
    val signInStats: StateFlow<SignInStats?> = _signInStats

    private val _signDayStatus = MutableStateFlow<Boolean?>(null)
    val signDayStatus: StateFlow<Boolean?> = _signDayStatus

    private val _checkInSign = MutableStateFlow<Int?>(null)
    /**
     * 1 when today's sign-in is recorded and 0 otherwise, the Int form of signDayStatus.
     */
    val checkInSign: StateFlow<Int?> = _checkInSign

    private val _growthOverview = MutableStateFlow<GrowthOverviewResponse?>(null)
    val growthOverview: StateFlow<GrowthOverviewResponse?> = _growthOverview

    private val _memberLevel = MutableStateFlow<Int?>(null)
    /**
     * currentMemberLevelCode when the growth overview marks the user as a member, otherwise null.
     * getUserInfo copies it into MineUserInfo.memberGrade.
     */
    val memberLevel: StateFlow<Int?> = _memberLevel

    // ====== 车辆 ======
    private val _userCarList = MutableStateFlow<UserCars?>(null)
    val userCarList: StateFlow<UserCars?> = _userCarList

    private val _carList = MutableStateFlow<UserCars?>(null)
    /**
     * Receives the same value as userCarList in getUserCarList.
     */
    val carList: StateFlow<UserCars?> = _carList

    private val _userCarDetail = MutableStateFlow<UserCarDetail?>(null)
    val userCarDetail: StateFlow<UserCarDetail?> = _userCarDetail

    private val _carDelete = MutableStateFlow<MineActionResult?>(null)
    /**
     * Success or failure of unBindCar. The message is filled only for Error responses.
     */
    val carDelete: StateFlow<MineActionResult?> = _carDelete

    private val _unbindCar = MutableStateFlow<String?>(null)
    /**
     * carId of the last car that was unbound successfully.
     */
    val unbindCar: StateFlow<String?> = _unbindCar

    private val _carAuthorizedList = MutableSharedFlow<RequestActhorizedResult?>(extraBufferCapacity = 1)
    /**
     * Emits the authorised-user list on Success and null on every other result, so an active
     * collector hears back from each getAuthorizedCars call.
     */
    val carAuthorizedList: SharedFlow<RequestActhorizedResult?> = _carAuthorizedList

    private val _authorizedUsersCars = MutableStateFlow<RequestActhorizedResult?>(null)
    val authorizedUsersCars: StateFlow<RequestActhorizedResult?> = _authorizedUsersCars

    private val _carScancelAuthorization = MutableStateFlow<MineActionResult?>(null)
    /**
     * Result of scancelAuthorization; a failure carries no message.
     */
    val carScancelAuthorization: StateFlow<MineActionResult?> = _carScancelAuthorization

    private val _carDelAuthorization = MutableStateFlow<MineActionResult?>(null)
    val carDelAuthorization: StateFlow<MineActionResult?> = _carDelAuthorization

    private val _cancelAuthorization = MutableStateFlow<String?>(null)
    /**
     * authId of the last authorisation that was cancelled successfully.
     */
    val cancelAuthorization: StateFlow<String?> = _cancelAuthorization

    private val _delAuthorizationResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * Emits true or false for each delAuthorization call, alongside carDelAuthorization.
     */
    val delAuthorizationResult: SharedFlow<Boolean> = _delAuthorizationResult

    private val _authorizedCarList = MutableStateFlow<AuthorizedCars?>(null)
    /**
     * Set to null on any failed getAuthorizationCarList, with no toast and no requestError.
     */
    val authorizedCarList: StateFlow<AuthorizedCars?> = _authorizedCarList

    private val _authorizedToMeDetail = MutableStateFlow<AuthorizedToMeDetailResponse?>(null)
    val authorizedToMeDetail: StateFlow<AuthorizedToMeDetailResponse?> = _authorizedToMeDetail

    private val _shareCarResponse = MutableStateFlow<BaseResponse<CarShareResponse?>?>(null)
    /**
     * Goes to Loading, then holds the whole authorizationInfo response, failures included.
     */
    val shareCarResponse: StateFlow<BaseResponse<CarShareResponse?>?> = _shareCarResponse

    private val _authorizationInfoResponse = MutableStateFlow<CarShareResponse?>(null)
    /**
     * Data of the last successful share; clearAuthorizationInfoResponse resets it to null.
     */
    val authorizationInfoResponse: StateFlow<CarShareResponse?> = _authorizationInfoResponse

    private val _remotePermissionResponse = MutableStateFlow<BaseResponse<CarRemotePermissionResponse?>?>(null)
    /**
     * Goes to Loading, then holds the full getCarRemotePermission response.
     */
    val remotePermissionResponse: StateFlow<BaseResponse<CarRemotePermissionResponse?>?> = _remotePermissionResponse

    private val _permissionResponse = MutableStateFlow<CarRemotePermissionResponse?>(null)
    /**
     * Updated only on Success, so a failed request leaves the previous permissions here.
     */
    val permissionResponse: StateFlow<CarRemotePermissionResponse?> = _permissionResponse

    private val _qrCodeResponse = MutableStateFlow<BaseResponse<GenerateTwoDimensionalCodeRes?>?>(null)
    /**
     * Goes to Loading, then holds the full generateTwoDimensionalCode response.
     */
    val qrCodeResponse: StateFlow<BaseResponse<GenerateTwoDimensionalCodeRes?>?> = _qrCodeResponse

    private val _generateTwoDimensionalCode = MutableStateFlow<GenerateTwoDimensionalCodeRes?>(null)
    /**
     * Data of the last successful code generation; clearGenerateTwoDimensionalCode resets it to
     * null.
     */
    val generateTwoDimensionalCode: StateFlow<GenerateTwoDimensionalCodeRes?> = _generateTwoDimensionalCode

    // ====== 绑车、完善资料 ======
    private val _xszPic = MutableStateFlow<UpLoadXSZResponse?>(null)
    /**
     * Recognition result for the licence or invoice photo. updateOcrInfo replaces it directly.
     */
    val xszPic: StateFlow<UpLoadXSZResponse?> = _xszPic

    private val _brandDict = MutableStateFlow<BrandDictResponse?>(null)
    val brandDict: StateFlow<BrandDictResponse?> = _brandDict

    private val _carModel = MutableStateFlow<CarModelResponse?>(null)
    val carModel: StateFlow<CarModelResponse?> = _carModel

    private val _addCarFailureCode = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    /**
     * Carries error.code of an Error from addByVin. Other failure kinds do not emit here.
     */
    val addCarFailureCode: SharedFlow<Int> = _addCarFailureCode

    private val _bindErrorUrl = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Emits the feedback page address only when the response carries one.
     */
    val bindErrorUrl: SharedFlow<String> = _bindErrorUrl

    private val _carExtInfo = MutableStateFlow<CarExtInfo?>(null)
    val carExtInfo: StateFlow<CarExtInfo?> = _carExtInfo

    private val _vehicleUseDict = MutableStateFlow<List<VehicleUseDict>>(emptyList())
    /**
     * Starts as an empty list and never holds null, because null data becomes an empty list.
     */
    val vehicleUseDict: StateFlow<List<VehicleUseDict>> = _vehicleUseDict

    private val _saveResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val saveResult: SharedFlow<Boolean> = _saveResult

    /** The authorisation page address, or "error" when the lookup failed */
    private val _h5AuthUrl = MutableStateFlow<String?>(null)
    /**
     * As a StateFlow, two failures in a row write "error" twice but emit only once.
     */
    val h5AuthUrl: StateFlow<String?> = _h5AuthUrl

    // ====== 消息 ======
    private val _notificationList = MutableStateFlow<List<NotificationResponseItem>?>(null)
    /**
     * Null until loaded. Success with null data and DataNull both become an empty list.
     */
    val notificationList: StateFlow<List<NotificationResponseItem>?> = _notificationList

    private val _notificationDetail = MutableStateFlow<NotificationDetailResponse?>(null)
    /**
     * DataNull becomes an empty NotificationDetailResponse instead of null.
     */
    val notificationDetail: StateFlow<NotificationDetailResponse?> = _notificationDetail

    // ====== 订单 ======
    val _mineOrder = MutableSharedFlow<MineOrderResponse?>(extraBufferCapacity = 1)
    /**
     * The mutable side is public, so code outside this class can emit into it.
     */
    val mineOrder: SharedFlow<MineOrderResponse?> = _mineOrder

    // ====== 社区个人数据 ======
    private val _myPublicationList = MutableStateFlow<MyPublicationResult?>(null)
    /**
     * First page of the user's posts; DataNull becomes an empty MyPublicationResult.
     * toggleMyPublicationLike reads its records.
     */
    val myPublicationList: StateFlow<MyPublicationResult?> = _myPublicationList

    private val _myQaList = MutableStateFlow<MyQaListResult?>(null)
    /**
     * First page of the user's questions; DataNull becomes an empty MyQaListResult.
     */
    val myQaList: StateFlow<MyQaListResult?> = _myQaList

    private val _deleteInvitationResult = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Emits "ok" after a delete succeeds; failures go through failed instead.
     */
    val deleteInvitationResult: SharedFlow<String> = _deleteInvitationResult

    private val _clickLikeResult = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Emits "ok" after clickLike succeeds.
     */
    val clickLikeResult: SharedFlow<String> = _clickLikeResult

    private val _clickFocusResult = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Emits the success text chosen by focusFlag, or the server message of an Error.
     */
    val clickFocusResult: SharedFlow<String> = _clickFocusResult

    private val _fansList = MutableStateFlow<FollowResult?>(null)
    /**
     * First page of fans, fetched with FOLLOW_PAGE_SIZE entries.
     */
    val fansList: StateFlow<FollowResult?> = _fansList

    private val _followList = MutableStateFlow<FollowResult?>(null)
    val followList: StateFlow<FollowResult?> = _followList

    private val _collectPostList = MutableStateFlow<CollectionResult?>(null)
    val collectPostList: StateFlow<CollectionResult?> = _collectPostList

    private val _collectNewsList = MutableStateFlow<CollectionResult?>(null)
    val collectNewsList: StateFlow<CollectionResult?> = _collectNewsList

    private val _vehicleCargoMutualAidList = MutableStateFlow<VehicleCargoMutualAidResponse?>(null)
    /**
     * Decoded from an AES-encrypted payload; stays null when decryption yields null.
     */
    val vehicleCargoMutualAidList: StateFlow<VehicleCargoMutualAidResponse?> = _vehicleCargoMutualAidList

    /** Shows an error the common way and marks the screen's request as failed. */
    private fun <T> failed(response: BaseResponse<T>) {
        // An Error gets a toast and stores its message, and TokenExpired stores its message
        // without a toast. Every other kind, including a DataNull that a caller routes here,
        // stores "error".
        when (response) {
            is BaseResponse.Error -> {
                ErrorToastShower.showErrorMessage(response, ToastUtil)
                _requestError.value = response.error.message
            }
            is BaseResponse.TokenExpired -> _requestError.value = response.error.message
            else -> _requestError.value = "error"
        }
    }

    // ====================== 用户信息 ======================

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        viewModelScope.launch {
            // Marks loading and clears the old error but keeps currentUserInfo, so the header
            // stays filled while the request runs.
            _state.value = _state.value.copy(isLoading = true, errorMessage = null)
            // The repository's getUserInfo returns a BaseResponse directly, without safeApiCall.
            when (val response = mineRepository.getUserInfo(UserCommon.getUserId())) {
                is BaseResponse.Success -> {
                    val info = response.data
                    _userInfo.value = info
                    // A fresh state is built, so isLoading and errorMessage fall back to their
                    // defaults. memberGrade takes whatever memberLevel holds at this moment: it is
                    // null if queryGrowthOverview has not finished or the user is not a member.
                    // Null data gives a null currentUserInfo.
                    _state.value = MineUiState(
                        currentUserInfo = info?.let {
                            MineUserInfo(it.name, it.signature, _memberLevel.value, it.userPicUrl)
                        }
                    )
                }
                is BaseResponse.Error -> {
                    // copy keeps the previous currentUserInfo on failure; only the loading and
                    // error fields change.
                    _state.value = _state.value.copy(isLoading = false, errorMessage = response.error.message)
                    _requestError.value = response.error.message
                }
                is BaseResponse.TokenExpired -> {
                    _state.value = _state.value.copy(isLoading = false, errorMessage = response.error.message)
                    _requestError.value = response.error.message
                }
                else -> _state.value = _state.value.copy(isLoading = false)
            }
        }
    }

    /**
     * 修改用户信息（整条保存）
     */
    fun saveUserInfo(userInfo: UserInfoResponse) {
        viewModelScope.launch {
            // Reset first so that a second success in a row is a new value for the StateFlow.
            _saveUserInfo.value = null
            // DataNull counts as success just as Success does; every other result goes to failed.
            when (val response = mineRepository.safeApiCall { mineRepository.loginApi.saveUserInfo(userInfo) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _saveUserInfo.value = "ok"
                else -> failed(response)
            }
        }
    }

    /**
     * 修改用户信息（单项保存），请求体为 JSON
     */
    fun newSaveUserInfo(userInfo: UserInfoResponse) {
        viewModelScope.launch {
            _saveUserInfo.value = null
            // The whole object is serialised with Gson and sent as a UTF-8 JSON body.
            val body = GsonUtils.toJson(userInfo).toRequestBody("application/json; charset=utf-8".toMediaType())
            when (val response = mineRepository.safeApiCall { mineRepository.loginApi.newSaveUserInfo(body) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _saveUserInfo.value = "ok"
                else -> failed(response)
            }
        }
    }

    /**
     * 上传头像，成功后发出图片地址
     */
    fun publicUpload(uri: Uri, context: Context) {
        viewModelScope.launch {
            // Only Success publishes the address. DataNull falls into failed and sets requestError
            // to "error".
            when (val response = mineRepository.publicUpload(uri, context)) {
                is BaseResponse.Success -> _userPic.value = response.data
                else -> failed(response)
            }
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        viewModelScope.launch {
            // Reports "logout_success" only; resetMineSummaryState is what clears the summary
            // flows.
            when (val response = mineRepository.safeApiCall { mineRepository.logout(UserCommon.getUserId()) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _logout.value = "logout_success"
                else -> failed(response)
            }
        }
    }

    /**
     * 注销账号
     */
    fun cancellation() {
        viewModelScope.launch {
            // The body is the JSON of RequestUserInfo holding the user id, encrypted with AESUtils
            // and then sent with a JSON media type.
            val body = AESUtils.encrypt(GsonUtils.toJson(RequestUserInfo(UserCommon.getUserId())))
                .toRequestBody("application/json".toMediaType())
            when (val response = mineRepository.safeApiCall { mineRepository.loginApi.cancellation(body) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _logout.value = "cancellation_success"
                else -> failed(response)
            }
        }
    }

    /**
     * 个人信息导出到邮箱
     */
    fun exportUserInfo(email: String) {
        viewModelScope.launch {
            // Failures are handled here rather than in failed, so an Error sets requestError
            // without showing a toast.
            when (val response = mineRepository.safeApiCall { mineRepository.exportUserInfo(email) }) {
                is BaseResponse.Success -> _exportUserInfo.value = response.data
                is BaseResponse.DataNull -> _exportUserInfo.value = email
                is BaseResponse.Error -> _requestError.value = response.error.message
                is BaseResponse.TokenExpired -> _requestError.value = response.error.message
                else -> _requestError.value = "error"
            }
        }
    }

    // ====================== 密码 ======================

    /**
     * 发送修改密码的短信验证码
     */
    fun sendVerificationCode(phone: String, context: Context) {
        // Runs the one-argument suspend sendVerificationCode in viewModelScope; context is not
        // passed on.
        viewModelScope.launch { sendVerificationCode(phone) }
    }

    /**
     * 修改登录密码，成功后调用 complete
     */
    fun changePwd(phone: String, smsCode: String, password: String, confirmPassword: String, context: Context, complete: () -> Unit) {
        viewModelScope.launch {
            // Calls the suspend changePwd overload. Its trailing block sets the result to "ok"
            // before running the caller's complete.
            changePwd(phone = phone, smsCode = smsCode, confirmPassword = confirmPassword, password = password) {
                _changePasswordResult.value = "ok"
                complete()
            }
        }
    }

    /**
     * 发送远控密码的短信验证码
     */
    fun smsOpcode(request: RequestSmsOpcode) {
        viewModelScope.launch {
            // Only an Error response is reported, with a fixed toast and "error". Other results,
            // TokenExpired included, produce nothing here.
            val response = mineRepository.safeApiCall { mineRepository.loginApi.smsOpcode(request) }
            if (response is BaseResponse.Error) {
                ToastUtil.showShort("获取验证码失败")
                _requestError.value = "error"
            }
        }
    }

    /**
     * 设置远控密码，成功后调用 complete
     */
    fun changeRemotePwd(phone: String, smsCode: String, password: String, confirmPassword: String, context: Context, complete: () -> Unit) {
        viewModelScope.launch {
            // Success writes "ok" to the shared save flow without resetting it first, so
            // collectors see a change only if the flow did not already hold "ok". complete runs
            // each time the block runs.
            changeRemotePwd(phone, smsCode, password, confirmPassword) {
                _saveUserInfo.value = "ok"
                complete()
            }
        }
    }

    /**
     * 远控密码开关：0 开启，1 关闭
     */
    fun setControlPwdSwitch(status: Int) {
        viewModelScope.launch {
            // Every outcome emits a string: "success" for Success or DataNull, the server message
            // for Error or TokenExpired, and "未知错误" for anything else.
            when (val response = mineRepository.safeApiCall { mineRepository.loginApi.setControlPwdSwitch(status) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _opcodeSwitchResult.emit("success")
                is BaseResponse.Error -> _opcodeSwitchResult.emit(response.error.message)
                is BaseResponse.TokenExpired -> _opcodeSwitchResult.emit(response.error.message)
                else -> _opcodeSwitchResult.emit("未知错误")
            }
        }
    }

    /**
     * 远控密码修改成功后，当天的输错次数恢复为 5 次
     */
    fun resetControlPwdCount() {
        // The count is stored under today's date in yyyy-MM-dd form, so it applies to the current
        // day only and the next day uses a new key.
        UserCommon.saveControlPwdInputCount(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), 5)
    }

    // ====================== 我的页汇总 ======================

    /**
     * 获取车辆列表
     */
    fun getUserCarList() {
        viewModelScope.launch {
            // Starts loading but keeps the cars already shown until the response arrives.
            _carListState.value = _carListState.value.copy(isLoading = true, errorMessage = null)
            // The repository call returns a BaseResponse directly, without safeApiCall.
            when (val response = mineRepository.getUserCarList()) {
                is BaseResponse.Success -> {
                    // userCarList and carList both receive the same UserCars object.
                    val cars = response.data
                    _userCarList.value = cars
                    _carList.value = cars
                    // Null data or a null list becomes an empty list. For example, two cars give
                    // isEmpty false and a mutable copy of both, while none gives isEmpty true and
                    // an empty list rather than null.
                    val list = cars?.list.orEmpty()
                    _carListState.value = MineCarListState(isEmpty = list.isEmpty(), cars = list.toMutableList())
                }
                is BaseResponse.DataNull -> {
                    // DataNull clears both car flows and leaves cars null, unlike a Success with
                    // an empty list.
                    _userCarList.value = null
                    _carList.value = null
                    _carListState.value = MineCarListState(isEmpty = true)
                }
                is BaseResponse.Error -> {
                    // A fresh state drops the cars loaded earlier, and isEmpty falls back to its
                    // default of true.
                    _carListState.value = MineCarListState(errorMessage = response.error.message)
                    _requestError.value = response.error.message
                }
                is BaseResponse.TokenExpired -> {
                    _carListState.value = MineCarListState(errorMessage = response.error.message)
                    _requestError.value = response.error.message
                }
                else -> _carListState.value = _carListState.value.copy(isLoading = false)
            }
        }
    }

    /**
     * 我的页消息图标：有消息时显示标记
     */
    fun getUnreadNotificationCount() {
        viewModelScope.launch {
            _notificationState.value = _notificationState.value.copy(isLoading = true, errorMessage = null)
            // Uses the same endpoint as getNotificationList, but without the cache.
            when (val response = mineRepository.safeApiCall { mineRepository.notificationListRequest() }) {
                is BaseResponse.Success -> {
                    // Adds up count across all categories. For example, counts of 3, 0 and 2 give
                    // 5, so isEmpty is false; null data gives 0.
                    val unread = response.data.orEmpty().sumOf { it.count }
                    _notificationNum.value = unread
                    _notificationState.value = MineNotificationState(isEmpty = unread == 0)
                }
                is BaseResponse.Error -> _notificationState.value = MineNotificationState(errorMessage = response.error.message)
                is BaseResponse.TokenExpired -> _notificationState.value = MineNotificationState(errorMessage = response.error.message)
                else -> _notificationState.value = MineNotificationState(isEmpty = true)
            }
        }
    }

    /**
     * 购车券数量
     */
    fun getCarPurchaseCouponCount(ucId: String) {
        viewModelScope.launch {
            // Null data becomes 0 and is then turned into text. Failures leave the old count and
            // report nothing.
            when (val response = mineRepository.safeApiCall { mineRepository.getCarPurchaseCouponCount(ucId) }) {
                is BaseResponse.Success -> _carPurchaseCouponCountState.value = (response.data ?: 0).toString()
                is BaseResponse.DataNull -> _carPurchaseCouponCountState.value = "0"
                else -> {}
            }
        }
    }

    /**
     * 工单券数量
     */
    fun getWorkOrderCouponCount(phone: String) {
        viewModelScope.launch {
            // The data is already text. Null data or DataNull shows "0", and failures are ignored.
            when (val response = mineRepository.safeApiCall { mineRepository.getWorkOrderCouponCount(phone) }) {
                is BaseResponse.Success -> _getWorkOrderCouponCountState.value = response.data ?: "0"
                is BaseResponse.DataNull -> _getWorkOrderCouponCountState.value = "0"
                else -> {}
            }
        }
    }

    /**
     * 用户社区动态统计
     */
    fun personalBBSInfo() {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.personalBBSInfo() }) {
                is BaseResponse.Success -> {
                    val info = response.data
                    _bbsInfo.value = info
                    // Each count falls back to 0 when it is null, and null data gives a null
                    // entity. Failures leave both flows unchanged.
                    _personalBBSInfoEntityState.value = info?.let {
                        PersonalBBSInfoEntity(
                            fans = it.focusNum ?: 0,
                            hits = it.likeNum ?: 0,
                            followees = it.fanNum ?: 0,
                            posters = it.invitationNum ?: 0,
                            collects = it.collectionNum ?: 0
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 签到资格
     */
    fun querySignStatus() {
        viewModelScope.launch {
            // The body is a JSON object with a single field, ucId, holding the current user id.
            val body = JSONObject().put("ucId", UserCommon.getUserId()).toString()
                .toRequestBody("application/json".toMediaType())
            when (val response = mineRepository.safeApiCall {
                mineRepository.loginApi.querySignStatus(UrlCommon.querySignStatus, body)
            }) {
                is BaseResponse.Success -> {
                    val status = response.data
                    _signStatus.value = status
                    // status?.status != false is true for both true and null, so only an explicit
                    // false gives 2. For example, false gives 2, true gives 1 and missing data
                    // gives 1. The message is passed through as it is.
                    _signInStats.value = SignInStats(if (status?.status != false) 1 else 2, status?.message)
                }
                else -> {}
            }
        }
    }

    /**
     * 今日是否已签到
     */
    fun querySignDayStatus() {
        viewModelScope.launch {
            // Uses the same single-field ucId body as querySignStatus.
            val body = JSONObject().put("ucId", UserCommon.getUserId()).toString()
                .toRequestBody("application/json".toMediaType())
            when (val response = mineRepository.safeApiCall {
                mineRepository.loginApi.querySignDayStatus(UrlCommon.querySignDayStatus, body)
            }) {
                is BaseResponse.Success -> {
                    // Null data or a null isSigned counts as not signed, which gives false and 0.
                    val signed = response.data?.isSigned == true
                    _signDayStatus.value = signed
                    _checkInSign.value = if (signed) 1 else 0
                }
                else -> {}
            }
        }
    }

    /**
     * 会员成长值概览
     */
    fun queryGrowthOverview() {
        viewModelScope.launch {
            // Called without safeApiCall; failures leave growthOverview and memberLevel unchanged.
            when (val response = mineRepository.queryGrowthOverview(UserCommon.getUserId())) {
                is BaseResponse.Success -> {
                    val growth = response.data
                    _growthOverview.value = growth
                    // takeIf drops the overview when isMember is false, so non-members and null
                    // data both give a null level.
                    _memberLevel.value = growth?.takeIf { it.isMember }?.currentMemberLevelCode
                }
                else -> {}
            }
        }
    }

    /**
     * 退出登录后清空我的页汇总数据
     */
    fun resetMineSummaryState() {
        // Runs synchronously, so collectors see the defaults at once. The two coupon counts go
        // back to "0", not null.
        _state.value = MineUiState()
        _userInfo.value = null
        _carListState.value = MineCarListState()
        _userCarList.value = null
        _notificationState.value = MineNotificationState()
        _notificationNum.value = null
        _equityQueryPageViewEntityState.value = null
        _carPurchaseCouponCountState.value = "0"
        _getWorkOrderCouponCountState.value = "0"
        _personalBBSInfoEntityState.value = null
        _bbsInfo.value = null
        _signStatus.value = null
        _signInStats.value = null
        _signDayStatus.value = null
        _checkInSign.value = null
        _growthOverview.value = null
        _memberLevel.value = null
    }

    // ====================== 车辆与授权 ======================

    /**
     * 车辆详情
     */
    fun getUserCarDetail(carId: String) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                // DataNull falls into failed and becomes "error".
                mineRepository.loginApi.getUserCarDetail(RequestUserCarDetail(carId))
            }) {
                is BaseResponse.Success -> _userCarDetail.value = response.data
                else -> failed(response)
            }
        }
    }

    /**
     * 解绑车辆
     */
    fun unBindCar(request: RequestUnbindCar) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.loginApi.unbindCar(request) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> {
                    // Success and DataNull both count as unbound, and the carId is published on
                    // unbindCar.
                    _carDelete.value = MineActionResult(true)
                    _unbindCar.value = request.carId
                }
                else -> {
                    // Only an Error carries a message; TokenExpired and other kinds give null.
                    // failed then shows the toast for an Error and sets requestError.
                    _carDelete.value = MineActionResult(false, (response as? BaseResponse.Error)?.error?.message)
                    failed(response)
                }
            }
        }
    }

    /**
     * 我授权给他人的用户列表
     */
    fun getAuthorizedCars(carId: String) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                mineRepository.loginApi.acthorizedUser(RequestAuthorized(carId, "1", "100"))
            }) {
                is BaseResponse.Success -> {
                    // Both flows get the data. The SharedFlow also emits null on failure, so an
                    // active collector is told about every call even when the StateFlow value
                    // stays the same.
                    _carAuthorizedList.emit(response.data)
                    _authorizedUsersCars.value = response.data
                }
                else -> {
                    _carAuthorizedList.emit(null)
                    _authorizedUsersCars.value = null
                }
            }
        }
    }

    /**
     * 取消授权
     */
    fun scancelAuthorization(authId: String) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                // The authId alone, wrapped in StringRequest, forms the request.
                mineRepository.loginApi.cancelAuthorization(StringRequest(authId))
            }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> {
                    // On success the authId is stored in cancelAuthorization alongside the true
                    // result.
                    _carScancelAuthorization.value = MineActionResult(true)
                    _cancelAuthorization.value = authId
                }
                else -> {
                    _carScancelAuthorization.value = MineActionResult(false)
                    failed(response)
                }
            }
        }
    }

    /**
     * 删除授权记录
     */
    fun delAuthorization(authId: String) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.delAuthorization(authId) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> {
                    // The result goes to both the StateFlow and the event flow.
                    _carDelAuthorization.value = MineActionResult(true)
                    _delAuthorizationResult.emit(true)
                }
                else -> {
                    // On failure the false result and event are published before failed shows the
                    // error.
                    _carDelAuthorization.value = MineActionResult(false)
                    _delAuthorizationResult.emit(false)
                    failed(response)
                }
            }
        }
    }

    /**
     * 授权给我的车辆列表
     */
    fun getAuthorizationCarList(number: String, size: String) {
        viewModelScope.launch {
            // Every non-Success result, DataNull included, sets null with no toast and no
            // requestError.
            when (val response = mineRepository.safeApiCall { mineRepository.getAuthorizationCarList(number, size) }) {
                is BaseResponse.Success -> _authorizedCarList.value = response.data
                else -> _authorizedCarList.value = null
            }
        }
    }

    /**
     * 授权给我的车辆详情
     */
    fun getAuthorizedToMeDetail(carId: String, id: String) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.getAuthorizedToMeDetail(carId, id) }) {
                is BaseResponse.Success -> _authorizedToMeDetail.value = response.data
                else -> failed(response)
            }
        }
    }

    /**
     * 车辆可授权的远控权限
     */
    fun getCarRemotePermission(carId: String) {
        viewModelScope.launch {
            // Loading is set before the call. The finished response, success or failure, then
            // replaces it.
            _remotePermissionResponse.value = BaseResponse.Loading()
            val response = mineRepository.safeApiCall { mineRepository.getCarRemotePermission(carId) }
            _remotePermissionResponse.value = response
            // permissionResponse changes only on Success.
            if (response is BaseResponse.Success) _permissionResponse.value = response.data
        }
    }

    /**
     * 分享车辆（授权他人）
     */
    fun authorizationInfo(request: RequestCarRemotePermission) {
        viewModelScope.launch {
            _shareCarResponse.value = BaseResponse.Loading()
            // The share request is serialised with Gson into a JSON body.
            val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaType())
            val response = mineRepository.safeApiCall { mineRepository.loginApi.authorizationInfo(body) }
            _shareCarResponse.value = response
            if (response is BaseResponse.Success) _authorizationInfoResponse.value = response.data
        }
    }

    /**
     * Resets the share data to null, so a later collector of authorizationInfoResponse starts
     * empty.
     */
    fun clearAuthorizationInfoResponse() {
        _authorizationInfoResponse.value = null
    }

    /**
     * 生成分享二维码
     */
    fun generateTwoDimensionalCode(request: RequestGenerateTwoDimensionalCode) {
        viewModelScope.launch {
            _qrCodeResponse.value = BaseResponse.Loading()
            val response = mineRepository.safeApiCall { mineRepository.loginApi.generateTwoDimensionalCode(request) }
            _qrCodeResponse.value = response
            // The held code is replaced only on Success; a failure keeps the previous one.
            if (response is BaseResponse.Success) _generateTwoDimensionalCode.value = response.data
        }
    }

    /**
     * Resets the generated code to null, so a later collector starts empty.
     */
    fun clearGenerateTwoDimensionalCode() {
        _generateTwoDimensionalCode.value = null
    }

    // ====================== 绑车、完善资料 ======================

    /**
     * 上传行驶证/发票照片并识别
     */
    fun publicUploadXSZ(uri: Uri, context: Context, isInvoice: Boolean) {
        viewModelScope.launch {
            when (val response = mineRepository.publicUpload(uri, context)) {
                is BaseResponse.Success -> {
                    val url = response.data
                    // A null or empty address stops here with "error" and no toast. Otherwise the
                    // address goes to upLoadUserPicXSZ together with the isInvoice flag.
                    if (url.isNullOrEmpty()) _requestError.value = "error"
                    else upLoadUserPicXSZ(isInvoice, url)
                }
                else -> failed(response)
            }
        }
    }

    /**
     * Sets the recognition result without making a request.
     */
    fun updateOcrInfo(info: UpLoadXSZResponse) {
        _xszPic.value = info
    }

    /**
     * 品牌字典
     */
    fun requestBrandDict() {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                // The full URL is built from UrlCommon.baseUrlBbs and the path, then passed to the
                // call.
                mineRepository.loginApi.getBrandDict(UrlCommon.baseUrlBbs + "zhixiao/api/base/getBrandDict")
            }) {
                is BaseResponse.Success -> _brandDict.value = response.data
                else -> failed(response)
            }
        }
    }

    /**
     * Alias of requestBrandDict.
     */
    fun getBrandDict() = requestBrandDict()

    /**
     * 品牌下的车型
     */
    fun getCarModel(id: Int) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.getCarModel(id) }) {
                is BaseResponse.Success -> _carModel.value = response.data
                else -> failed(response)
            }
        }
    }

    /**
     * 按 VIN 绑定车辆：失败时发出错误码，界面弹出绑定失败对话框
     */
    fun addByVin(request: RequestAddCar) {
        viewModelScope.launch {
            // Cleared first so that a repeated successful bind still changes the value.
            _saveUserInfo.value = null
            when (val response = mineRepository.safeApiCall { mineRepository.loginApi.addByVin(request) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _saveUserInfo.value = "ok"
                is BaseResponse.Error -> {
                    // An Error shows its message and emits its code for the failure dialog, but
                    // skips failed, so requestError is not set.
                    ToastUtil.showShort(response.error.message)
                    _addCarFailureCode.emit(response.error.code)
                }
                else -> failed(response)
            }
        }
    }

    /**
     * 绑车失败反馈页地址
     */
    fun requestBindErrorUrl() {
        viewModelScope.launch {
            // Success with null data emits nothing; every other result goes to failed.
            when (val response = mineRepository.safeApiCall {
                mineRepository.loginApi.getBindError(UrlCommon.baseUrlNutapp + "user/car/bindErrorUrl")
            }) {
                is BaseResponse.Success -> response.data?.let { _bindErrorUrl.emit(it) }
                else -> failed(response)
            }
        }
    }

    /**
     * 车辆用途字典
     */
    fun getVehicleUseDict() {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                // Posts an empty JSON object as the body.
                mineRepository.loginApi.getVehicleUseDict(
                    UrlCommon.baseUrlNutapp + "car/ext/vehicleUseDict",
                    "{}".toRequestBody("application/json".toMediaType())
                )
            }) {
                is BaseResponse.Success -> _vehicleUseDict.value = response.data.orEmpty()
                else -> failed(response)
            }
        }
    }

    /**
     * 车辆扩展信息
     */
    fun getCarExtInfo(carId: String) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.getCarExtInfo(carId) }) {
                is BaseResponse.Success -> _carExtInfo.value = response.data
                else -> failed(response)
            }
        }
    }

    /**
     * 保存车辆扩展信息
     */
    fun saveCarExtInfo(carExtInfo: CarExtInfo) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.saveCarExtInfo(carExtInfo) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _saveResult.emit(true)
                else -> {
                    // failed runs before false is emitted, so requestError is already set when the
                    // false result arrives.
                    failed(response)
                    _saveResult.emit(false)
                }
            }
        }
    }

    /**
     * 车辆授权页地址
     */
    fun getH5AuthUrl(carVin: String) {
        viewModelScope.launch {
            // A null url or any non-Success result becomes "error".
            when (val response = mineRepository.safeApiCall { mineRepository.getH5AuthUrl(carVin) }) {
                is BaseResponse.Success -> _h5AuthUrl.value = response.data?.url ?: "error"
                else -> _h5AuthUrl.value = "error"
            }
        }
    }

    // ====================== 消息 ======================

    /**
     * 消息分类列表；读取失败时使用上次缓存的列表
     */
    fun getNotificationList() {
        viewModelScope.launch {
            // withCache receives the cache key, the class used for the stored type, and the fetch
            // to run.
            val response = mineRepository.withCache<NotificationResponse?>(NOTIFICATION_CACHE_KEY, NotificationResponse::class.java) {
                mineRepository.safeApiCall { mineRepository.notificationListRequest() }
            }
            when (response) {
                is BaseResponse.Success -> _notificationList.value = response.data.orEmpty()
                is BaseResponse.DataNull -> _notificationList.value = emptyList()
                else -> failed(response)
            }
        }
    }

    /**
     * 已读状态变化后丢弃缓存的消息列表
     */
    fun invalidateNotificationCache() {
        // Clears the cache entry under the same key that getNotificationList uses.
        mineRepository.clearCachedData(NOTIFICATION_CACHE_KEY)
    }

    /**
     * 某一类消息的明细
     */
    fun getNotificationDetail(type: String, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            // type selects the category; pageNumber and pageSize are passed through as given.
            when (val response = mineRepository.safeApiCall {
                mineRepository.notificationDetailRequest(type, pageNumber, pageSize)
            }) {
                is BaseResponse.Success -> _notificationDetail.value = response.data
                is BaseResponse.DataNull -> _notificationDetail.value = NotificationDetailResponse()
                else -> failed(response)
            }
        }
    }

    // ====================== 卡券、支付 ======================

    suspend fun getCouponDetail(id: Int): BaseResponse<MaintenanceCouponItem?> =
        mineRepository.safeApiCall { mineRepository.getCouponDetail(id) }

    /**
     * These suspend calls return the BaseResponse to the caller and update no flow, so the caller
     * handles every outcome.
     */
    suspend fun activateCoupon(id: Int, password: String): BaseResponse<String?> =
        mineRepository.safeApiCall { mineRepository.activateCoupon(id, password) }

    suspend fun giveCoupon(id: Int, count: Int, userAccount: String): BaseResponse<String?> =
        mineRepository.safeApiCall { mineRepository.giveGoodsCoupon(id, count, userAccount) }

    /**
     * toPay and searchPaySuccessFlag call the repository directly, without the safeApiCall wrapper
     * used elsewhere.
     */
    suspend fun toPay(request: PayInfoRequest): BaseResponse<PayInfoResponse?> = mineRepository.toPay(request)

    suspend fun searchPaySuccessFlag(request: PaySuccessFlagRequest): BaseResponse<PaySuccessFlagResponse?> =
        mineRepository.searchPaySuccessFlag(request)

    /**
     * 我的订单列表
     */
    fun getMyOrderList(request: RequestMineOrder, isRefresh: Boolean = true) {
        // Hands off to the suspend overload that takes isRefresh first.
        viewModelScope.launch { getMyOrderList(isRefresh, request) }
    }

    // ====================== 社区个人数据 ======================

    fun getMyPublicationList(showIndicator: Boolean = true) {
        viewModelScope.launch {
            // Always requests page 1 with PAGE_SIZE items.
            when (val response = mineRepository.safeApiCall { mineRepository.getMyPublicationList(1, PAGE_SIZE) }) {
                is BaseResponse.Success -> _myPublicationList.value = response.data
                is BaseResponse.DataNull -> _myPublicationList.value = MyPublicationResult()
                else -> failed(response)
            }
            // Emitted after every outcome, so a refresh indicator waiting on it stops either way.
            _refreshCompleted.emit(Unit)
        }
    }

    fun getMyQaList(showIndicator: Boolean = true) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.getMyQaList(1, PAGE_SIZE) }) {
                is BaseResponse.Success -> _myQaList.value = response.data
                is BaseResponse.DataNull -> _myQaList.value = MyQaListResult()
                else -> failed(response)
            }
            _refreshCompleted.emit(Unit)
        }
    }

    fun deleteInvitation(invitationId: Long) {
        viewModelScope.launch {
            // Success and DataNull emit "ok"; the loaded publication list is not changed here.
            when (val response = mineRepository.safeApiCall { mineRepository.deleteInvitation(invitationId) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _deleteInvitationResult.emit("ok")
                else -> failed(response)
            }
        }
    }

    /**
     * 点赞/取消点赞我的发布：按列表中该条的当前点赞状态取反
     */
    fun toggleMyPublicationLike(invitationId: Long) {
        // Finds the item in the loaded list to decide the direction; that list is not updated
        // here.
        val item = _myPublicationList.value?.records?.firstOrNull { it.id == invitationId }
        // Sends 0 when the item is liked and 1 otherwise. For example, a liked item gives 0, while
        // a not-liked item, a null flag or an item missing from the list gives 1.
        clickLike(if (item?.pointLikeFlag == true) 0 else 1, invitationId)
    }

    fun clickLike(pointLikeFlag: Int, invitationId: Long) {
        viewModelScope.launch {
            // Success and DataNull emit "ok"; every other result goes to failed.
            when (val response = mineRepository.safeApiCall { mineRepository.clickLike(pointLikeFlag, invitationId) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _clickLikeResult.emit("ok")
                else -> failed(response)
            }
        }
    }

    fun clickFocus(focusFlag: Int, userId: Long) {
        viewModelScope.launch {
            // The success text depends on focusFlag: 1 gives "关注成功" and any other value gives
            // "已取消关注". An Error emits the server message without calling failed, and other
            // failures use failed.
            when (val response = mineRepository.safeApiCall { mineRepository.clickFocus(focusFlag, userId) }) {
                is BaseResponse.Success, is BaseResponse.DataNull -> _clickFocusResult.emit(if (focusFlag == 1) "关注成功" else "已取消关注")
                is BaseResponse.Error -> _clickFocusResult.emit(response.error.message)
                else -> failed(response)
            }
        }
    }

    fun getFansList() {
        viewModelScope.launch {
            // Requests page 1 with FOLLOW_PAGE_SIZE entries; DataNull goes to failed.
            when (val response = mineRepository.safeApiCall { mineRepository.getFansList(1, FOLLOW_PAGE_SIZE) }) {
                is BaseResponse.Success -> _fansList.value = response.data
                else -> failed(response)
            }
            _refreshCompleted.emit(Unit)
        }
    }

    fun getFollowList() {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.getFollowList(1, FOLLOW_PAGE_SIZE) }) {
                is BaseResponse.Success -> _followList.value = response.data
                else -> failed(response)
            }
            _refreshCompleted.emit(Unit)
        }
    }

    fun getMyCollectPostList(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                // Post and news collections share requestMyCollectList and differ only in the path
                // appended to baseUrlBbs.
                mineRepository.requestMyCollectList(pageNum, pageSize, UrlCommon.baseUrlBbs + "jac/bbs/api/collect/myCollectInvitation")
            }) {
                is BaseResponse.Success -> _collectPostList.value = response.data
                else -> failed(response)
            }
            _refreshCompleted.emit(Unit)
        }
    }

    fun getMyCollectNewsList(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall {
                mineRepository.requestMyCollectList(pageNum, pageSize, UrlCommon.baseUrlBbs + "jac/bbs/api/collect/myCollectNews")
            }) {
                is BaseResponse.Success -> _collectNewsList.value = response.data
                else -> failed(response)
            }
            _refreshCompleted.emit(Unit)
        }
    }

    /**
     * 收藏的车货互助：返回内容为 AES 加密的 JSON
     */
    fun getVehicleCargoMutualAidCollect(page: Int, size: Int) {
        viewModelScope.launch {
            when (val response = mineRepository.safeApiCall { mineRepository.getVehicleCargoMutualAidCollect(page, size) }) {
                is BaseResponse.Success -> {
                    // The response data is decrypted with AESUtils.aesKey. A null result leaves
                    // the list null; otherwise the JSON is parsed with the type from
                    // VehicleCargoMutualAidTypeToken.
                    val json = AESUtils.decrypt(response.data, AESUtils.aesKey)
                    _vehicleCargoMutualAidList.value =
                        json?.let { GsonUtils.fromJson<VehicleCargoMutualAidResponse>(it, VehicleCargoMutualAidTypeToken().type) }
                }
                else -> failed(response)
            }
            _refreshCompleted.emit(Unit)
        }
    }

    companion object {
        /**
         * Cache key shared by getNotificationList and invalidateNotificationCache.
         */
        private const val NOTIFICATION_CACHE_KEY = "mine_notification_list"
        /**
         * Page size for the publication and question lists.
         */
        private const val PAGE_SIZE = 20
        /**
         * Page size for the fan and follow lists.
         */
        private const val FOLLOW_PAGE_SIZE = 100
    }
}
