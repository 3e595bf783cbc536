/*
 * Runs phone login (by password or SMS code), verification-code sending, password reset and the
 * car-list loading that follows a login, and publishes each outcome through StateFlows that the UI
 * observes. Both login paths sign the phone number, wait for a JPush registration ID, send the
 * request, and on success persist the session fields through UserCommon. They then fetch the
 * user's cars and authorized cars and merge the valid authorized ones. The merged list is saved
 * through LocalVehicleListManager, and loginComplete turns true only at the end of that chain.
 */
package com.evtaza.jac.driver.modules.login.viewmodel

import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.car.viewmodel.CarRepository
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.network.request.RequestForgetPassword
import com.evtaza.jac.driver.network.request.RequestLoginByCode
import com.evtaza.jac.driver.network.request.RequestLoginByPwd
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UserCars
import com.evtaza.jac.driver.network.response.UserInfoResponse
import com.evtaza.jac.driver.network.response.UserResponse
import com.evtaza.jac.driver.utils.MD5Utils
import com.evtaza.jac.driver.utils.RSAEncryptUtil
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val mineRepository: MineRepository,
    private val carRepository: CarRepository
) : BaseViewModel() {

    // 应用级协程作用域
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    //相关公用变量
    //用户信息
    private val _userProfile = MutableStateFlow<UserResponse?>(null)
    val userProfile: StateFlow<UserResponse?> = _userProfile

    // 登录完成状态
    private val _loginComplete = MutableStateFlow(false)
    val loginComplete: StateFlow<Boolean> = _loginComplete

    //请求错误信息
    private val _requestError = MutableStateFlow<String?>(null)
    val requestError: StateFlow<String?> = _requestError

    //忘记密码修改成功
    private val _saveSuccess = MutableStateFlow<String?>(null)
    val saveSuccess: StateFlow<String?> = _saveSuccess

    //用户车列表
    private var _userCarList = MutableStateFlow<UserCars?>(null)
    val userCarList: StateFlow<UserCars?> = _userCarList

    //授权用户车列表
    private val _authorizedCarList = MutableStateFlow<UserCars?>(null)
    val authorizedCarList: StateFlow<UserCars?> = _authorizedCarList

    //用户信息
    private val _userInfo = MutableStateFlow<UserInfoResponse?>(null)
    val userInfo: StateFlow<UserInfoResponse?> = _userInfo

    /**
     * Returns a JPush registration ID, trying in order: the ID already saved in UserCommon, the
     * SDK's current ID, then SDK initialisation followed by polling. Polling makes up to
     * JPUSH_ID_RETRY_COUNT checks of both sources, 500 ms apart, so it can suspend for about 20 ×
     * 500 ms = 10 s. Any ID the SDK returns is saved before it is returned, so later calls hit the
     * first fast path.
     */
    private suspend fun awaitJPushRegistrationId(): String {
        val appContext = MyApplication.instance.applicationContext

        UserCommon.getJPushRegistrationId().orEmpty()
            .takeIf { it.isNotBlank() }
            ?.let { return it }

        val currentRegistrationId = JPushInterface.getRegistrationID(appContext).orEmpty()
        if (currentRegistrationId.isNotBlank()) {
            UserCommon.saveJPushRegistrationId(currentRegistrationId)
            return currentRegistrationId
        }

        // The wider app initialisation runs only after the privacy agreement is accepted, while
        // JPush itself is initialised either way.
        if (UserCommon.isPrivacyAgreementAccepted()) {
            UserApplication.init(appContext)
        }
        UserApplication.initJPush(appContext)

        var finalRegistrationId = currentRegistrationId
        repeat(JPUSH_ID_RETRY_COUNT) {
            val registrationId = JPushInterface.getRegistrationID(appContext).orEmpty()
            if (registrationId.isNotBlank()) {
                UserCommon.saveJPushRegistrationId(registrationId)
                return registrationId
            }

            // The ID can also arrive in UserCommon by another route while this loop waits, so that
            // source is checked on every pass as well.
            finalRegistrationId = UserCommon.getJPushRegistrationId().orEmpty()
            if (finalRegistrationId.isNotBlank()) {
                return finalRegistrationId
            }

            delay(JPUSH_ID_RETRY_INTERVAL_MS)
        }

        // Every non-blank ID returns from inside the loop, so reaching this point means a blank ID
        // goes back to the caller.
        if (finalRegistrationId.isBlank()) {
            Log.w(LOGIN_TAG, "JPush registrationId is empty before login")
        }
        return finalRegistrationId
    }



    //将授权车辆中的有效车辆合并到用户车列表，并保存到本地
    fun addValidCars() {
        // There are three cases. With no authorized list, the current user list is saved as it is.
        // With no user list, a list is built from the valid authorized cars only. With both, the
        // valid cars are appended. A car counts as valid when its status is 0. Each branch clears
        // the stored list before writing the new one.
        val authorizedList = _authorizedCarList.value?.list
        if (authorizedList == null) {
            LocalVehicleListManager.saveVehicleList(null)
            LocalVehicleListManager.saveVehicleList(_userCarList.value)
            return
        }


        // 过滤有效车辆
        val validCars = authorizedList.filter { it.status == 0 }

        //用户车列表为空时，使用有效的授权车辆
        if (_userCarList.value?.list == null) {
            if (validCars.isNotEmpty()) {
                // The !! is reached only when authorizedList is non-null, which requires
                // _authorizedCarList.value to be non-null. When there are no valid cars,
                // _userCarList stays null and null is saved.
                _userCarList.value = UserCars(
                    deliveryStatus = _authorizedCarList.value!!.deliveryStatus,
                    list = validCars,
                    onlineNum = validCars.size,
                    orderStatusMessage = _authorizedCarList.value?.orderStatusMessage ?: "",
                    page_total = _authorizedCarList.value?.page_total ?: 0,
                    total = validCars.size,
                    totalMileage = _authorizedCarList.value?.totalMileage ?: "0",
                    appDigitalKeyNum = _authorizedCarList.value?.appDigitalKeyNum ?: 0
                )
            }
            LocalVehicleListManager.saveVehicleList(null)
            LocalVehicleListManager.saveVehicleList(_userCarList.value)
            return
        }

        // 非空列表的常规处理
        val currentList = _userCarList.value!!.list

        // Example: a user list of 3 cars (2 with status 0) and 2 valid authorized cars gives a
        // merged list of 5, with onlineNum 4 and total 5. The merged result is only saved locally;
        // _userCarList keeps the unmerged list.
        if (validCars.isNotEmpty()) {
            // 合并列表
            val mergedList = currentList?.plus(validCars)
            val validCount = mergedList?.count { it.status == 0 } ?: 0

            // 保存合并后的列表
            val mergedCars = _userCarList.value!!.copy(
                list = mergedList,
                onlineNum = validCount,
                total = mergedList?.size ?: 0,
                totalMileage = "0"
            )
            LocalVehicleListManager.saveVehicleList(null)
            LocalVehicleListManager.saveVehicleList(mergedCars)
            return
        }
        LocalVehicleListManager.saveVehicleList(null)
        LocalVehicleListManager.saveVehicleList(_userCarList.value)
    }
    //获取授权车列表
    fun getAuthorizationCarList(number:String,size:String,complet: ()->Unit) {
        // complet runs in every branch, so a caller waiting on it always continues, even after an
        // error or an unexpected result.
        viewModelScope.launch {
            when (val result = carRepository.getAuthorizationCarList(number,size)) {
                is BaseResponse.Success -> {
                    _authorizedCarList.value = result.data
                    complet()
                }
                is BaseResponse.Error -> {
                    //显示错误提示
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                    // The error flag is the fixed string "error", not the server message. DataNull
                    // clears any earlier authorized list, so addValidCars treats it as absent.
                    _requestError.value = "error"
                    complet()
                }
                is BaseResponse.DataNull ->{
                    _authorizedCarList.value = null
                    complet()
                }
                else -> {
                    complet()
                }

            }
        }
    }
    //获取用户信息
    fun getUserInfo() {
        viewModelScope.launch {
            // Only the name from the response is used, and it overwrites the user name that login
            // stored.
            when (val result = mineRepository.getUserInfo(UserCommon.getUserId())) {
                is BaseResponse.Success -> {
                    // 处理成功
                    UserCommon.saveUserName(result.data?.name?:"")
                }
                is BaseResponse.Error -> ErrorToastShower.showErrorMessage(result, ToastUtil).also {
                    _requestError.value = "error"
                }
                else -> {}
            }
        }
    }

    //获取车辆列表
    private suspend fun getUserCarList(){
        // On success the user list is stored only inside the authorization callback, so
        // addValidCars sees both lists. getAuthorizationCarList launches its own coroutine, so
        // this function returns before loginComplete is set.
        when (val result = mineRepository.getUserCarList()) {
            is BaseResponse.Success -> {
                getAuthorizationCarList("1","100"){
                    //车辆
                    _userCarList.value = result.data
                    //提取有效的车辆出来合并，并将新车辆列表保存到本地
                    addValidCars()
                    _loginComplete.value = true
                }
            }
            is BaseResponse.Error -> {
                Log.i(LOGIN_TAG, "获取车辆列表失败: ${result.error.message}")
                // A failed car-list request still completes the login, with no car list stored. A
                // result matching no branch leaves loginComplete false.
                _loginComplete.value = true
            }

            is BaseResponse.DataNull ->{
                //没有购买车的状态
                //车辆
                _userCarList.value = null
                _loginComplete.value = true
            }

            else -> {}
        }
    }


    // 登录 验证密码
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    fun loginByPwd(phone: String, pwd: String) {
        // The sign is the RSA-encrypted text "jac+" followed by the phone number. Login is refused
        // with REQUEST_ERROR_JPUSH_ID_EMPTY when no registration ID can be obtained, because that
        // ID is sent as sendMessageKey.
        viewModelScope.launch {
            var sign = phone
            sign = "jac+$sign"
            sign = RSAEncryptUtil.encrypt(sign)
            val registrationId = awaitJPushRegistrationId()
            if (registrationId.isBlank()) {
                Log.w(LOGIN_TAG, "skip loginByPwd: JPush registrationId is empty")
                _requestError.value = REQUEST_ERROR_JPUSH_ID_EMPTY
                return@launch
            }
            val request = RequestLoginByPwd(
                phone,
                MD5Utils.encrypt(pwd), // password
                "0", // appType
                "1", // deviceType
                registrationId, // sendMessageKey
                sign
            )
            // Both flags are reset before the request. StateFlow emits only on a change of value,
            // so a second successful login would otherwise leave loginComplete at true without a
            // new emission.
            _requestError.value = null
            _loginComplete.value = false
            when (val result = loginRepository.loginByPwd(request)) {
                is BaseResponse.Success -> {
                    //保存登录成功的各种数据
                    UserCommon.saveToken(result.data?.token ?: "")
                    UserCommon.saveRemoteToken(result.data?.remoteToken ?: "")
                    UserCommon.saveUserId(result.data?.userId ?: "")
                    UserCommon.saveID(result.data?.id?.toString() ?: "")
                    UserCommon.saveUserName(result.data?.userName ?: "")
                    UserCommon.saveRemoteUserId(result.data?.remoteUserId ?: "")
                    UserCommon.saveIntegralExpirePopup(result.data?.integralExpirePopup?:false)
                    _userProfile.value = result.data
                    // getUserInfo starts its own coroutine, so it runs alongside the car-list
                    // loading rather than before it.
                    getUserInfo()
                    getUserCarList()
                }
                is BaseResponse.Error -> ErrorToastShower.showErrorMessage(result, ToastUtil).also {
                    // Unlike the car-list requests, a login error exposes the server's message
                    // rather than the fixed string "error".
                    _requestError.value = result.error.message
                }
                else -> {}
            }
        }
    }




    // 验证码登录
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    fun loginByCode(phone: String, code: String) {
        // This follows the same steps as loginByPwd, except that the SMS code replaces the hashed
        // password. Success skips the integral-expiry flag and the getUserInfo call.
        viewModelScope.launch {
            var sign = phone
            sign = "jac+$sign"
            sign = RSAEncryptUtil.encrypt(sign)
            val registrationId = awaitJPushRegistrationId()
            if (registrationId.isBlank()) {
                Log.w(LOGIN_TAG, "skip loginByCode: JPush registrationId is empty")
                _requestError.value = REQUEST_ERROR_JPUSH_ID_EMPTY
                return@launch
            }
            val request = RequestLoginByCode(
                phone,
                code, // smsCode
                "0", // appType
                "1", // deviceType
                registrationId, // sendMessageKey
                sign
            )
            _requestError.value = null
            _loginComplete.value = false
            when (val result = loginRepository.loginByCode(request)) {
                is BaseResponse.Success -> {
                    //保存登录成功的各种数据
                    UserCommon.saveToken(result.data?.token ?: "")
                    UserCommon.saveRemoteToken(result.data?.remoteToken ?: "")
                    UserCommon.saveUserId(result.data?.userId ?: "")
                    UserCommon.saveID(result.data?.id?.toString() ?: "")
                    UserCommon.saveUserName(result.data?.userName ?: "")
                    UserCommon.saveRemoteUserId(result.data?.remoteUserId ?: "")
                    _userProfile.value = result.data
                    getUserCarList()
                }
                is BaseResponse.Error -> ErrorToastShower.showErrorMessage(result, ToastUtil).also {
                    _requestError.value = result.error.message
                }
                else -> {}
            }
        }
    }

    // 发送验证码
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    fun sendVerificationCode(
        phone: String,
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // The outcome is reported only through the callbacks. Results other than Success and Error
        // call neither, and no StateFlow changes.
        viewModelScope.launch {
            var sign = phone
            sign = "jac+$sign"
            sign = RSAEncryptUtil.encrypt(sign)
            val request = RequestVerificationCode(
                phone,
                "9", // secret
                sign
            )
            when (val result = loginRepository.sendVerificationCode(request)) {
                is BaseResponse.Success -> onSuccess()
                is BaseResponse.Error -> onError(result.error.message)
                else -> {}
            }
        }
    }

    //手动忘记密码修改密码
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    fun forgetPassword(phone: String,pwd:String,smsCode:String) {
        viewModelScope.launch {
            var sign = phone
            sign = "jac+$sign"
            sign = RSAEncryptUtil.encrypt(sign)
            // The same MD5 hash fills both password and confirmPassword, so the server's match
            // check always passes.
            val request = RequestForgetPassword(
                "1", // appType
                MD5Utils.encrypt(pwd), // confirmPassword
                MD5Utils.encrypt(pwd), // password
                phone,
                sign,
                smsCode
            )
                // Errors only show a toast; requestError is not set, so observers of saveSuccess
                // see no change on failure.
                when (val result = loginRepository.forgetPassword(request)) {
                is BaseResponse.Success -> {
                    //修改成功
                    _saveSuccess.value = result.data
                }
                is BaseResponse.Error -> ErrorToastShower.showErrorMessage(result, ToastUtil)
                else -> {}
            }
        }
    }

    /**
     * Starting the ID lookup early can let it be saved in UserCommon before a login, so
     * awaitJPushRegistrationId returns at its first check instead of polling.
     */
    fun warmUpJPushRegistrationId() {
        viewModelScope.launch {
            awaitJPushRegistrationId()
        }
    }

    companion object {
        /** 发送验证码的默认成功回调 */
        @JvmStatic
        fun doNothing(): Any = Unit

        /** 发送验证码的默认失败回调 */
        @JvmStatic
        fun ignoreMessage(message: String?): Any = Unit

        private const val LOGIN_TAG = "LoginViewModel"
        private const val JPUSH_ID_RETRY_COUNT = 20
        private const val JPUSH_ID_RETRY_INTERVAL_MS = 500L
        /**
         * This is the value requestError holds when login was skipped for a missing registration
         * ID. It is public so observers can tell that case apart from server error messages.
         */
        const val REQUEST_ERROR_JPUSH_ID_EMPTY = "REQUEST_ERROR_JPUSH_ID_EMPTY"
    }
}
