/*
 * Forwards car, key, fingerprint and record requests from the UI to BlueRepository and turns each
 * BaseResponse into a side effect. Every method launches one coroutine, makes one repository call
 * and branches on the response type. Success and DataNull count as success. Error shows a message
 * through ErrorToastShower unless the method turns it off. Any other subtype falls into a silent
 * else. Methods with a complete callback pass true for the two success types and false otherwise,
 * and no method keeps the response data. The only state outside the repository is the fingerprint
 * flag in UserCommon, which only reportFingerprintBestEffort reads and writes.
 */
package com.evtaza.jac.driver.utils

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.launch

/**
 * Every request runs in viewModelScope, so it is cancelled when this ViewModel is cleared, and a
 * pending complete callback may then never be called. Callbacks run on the main dispatcher.
 */
class BlueViewModel(private val blueRepository: BlueRepository) : BaseViewModel() {
    /**
     * This method has no callback, so the only visible outcome is the error toast. Passing
     * showErrorToast = false makes a failure fully silent.
     */
    fun updateFingerprint(fingerprint:String,showErrorToast: Boolean=true) {
        viewModelScope.launch {
            var response=blueRepository.updateFingerprint(fingerprint)
            when(response) {
                is BaseResponse.Success -> {
                    //更新成功
                }
                is BaseResponse.DataNull -> {
                    //更新成功
                }
                is BaseResponse.Error -> {
                    // showErrorToast is checked only in the Error branch. The else branch never
                    // toasts, whatever the flag says.
                    if(showErrorToast) {
                        ErrorToastShower.showErrorMessage(response, ToastUtil)
                    }
                }
                else -> {

                }
            }
        }
    }

    // 仅在尚未上报过时上报指纹
    fun reportFingerprintBestEffort(deviceId:String,fingerprint:String) {
        // The flag is saved as soon as the request is launched, not when it finishes, so this
        // method sends the fingerprint at most once even if that request fails. deviceId is not
        // used here.
        if (!UserCommon.getUpdateFin()){
            // Passing false turns off the toast, so a failed upload on this path leaves nothing
            // the user can see.
            updateFingerprint(fingerprint, false)
            UserCommon.saveUpdateFin(true)
        }
    }
    /**
     * No toast is shown here; the caller learns the outcome only through complete.
     */
    fun userFingerprintDeviceReport(deviceId:String,fingerprint:String,complete:(Boolean)->Unit) {
        // Each of the four branches calls complete exactly once. A caller waiting on it gets one
        // answer, unless the coroutine is cancelled first.
        viewModelScope.launch {
            var response=blueRepository.userFingerprintDeviceReport(deviceId,fingerprint)
            when(response) {
                is BaseResponse.Success -> {
                    complete(true)
                }
                is BaseResponse.DataNull -> {
                    // DataNull is treated like Success, so a response without data still gives
                    // true.
                    complete(true)
                }
                is BaseResponse.Error -> {
                    complete(false)
                }
                else -> {
                    complete(false)
                }
            }
        }
    }

    // 获取设备详情
    fun getDevice(deviceId:String) {
        // Device details from a Success response are dropped. Only a failure has an effect,
        // through the toast.
        viewModelScope.launch {
            var response=blueRepository.getDevice(deviceId)
            when(response) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {

                }
            }
        }
    }
    /**
     * complete defaults to a no-op, so callers that only need the error toast can leave it out.
     */
    fun alibrationCarUpdate(carId:String,level:Int,complete:(Boolean)->Unit= {}) {
        viewModelScope.launch {
            // level is passed to the repository as it is, with no range check here.
            var response=blueRepository.alibrationCarUpdate(carId,level)
            when(response) {
                is BaseResponse.Success -> {
                    complete(true)
                }
                is BaseResponse.DataNull -> {
                    complete(true)
                }
                is BaseResponse.Error -> {
                    // The toast is shown before complete(false), so the message is already queued
                    // when the caller reacts.
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    complete(false)
                }
                else -> {
                    // A response that is not Success, DataNull or Error gives false with no toast.
                    // The caller then sees a failure without any message.
                    complete(false)
                }
            }
        }
    }
    //车辆详细信息
    fun carDetail(carId:String,userid:String) {
        viewModelScope.launch {
            var response=blueRepository.carDetail(carId, userid)
            when(response) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {

                }
            }
        }
    }
    // 获取授权车列表
    fun shareUser(carId:String,pagesize:String,size:String) {
        // pagesize and size are both strings passed straight through. The returned list is not
        // stored, so calling this only brings errors to the surface.
        viewModelScope.launch {
            var apiResponse=blueRepository.shareUser(carId, pagesize, size)
            when (apiResponse) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(apiResponse, ToastUtil)
                }
                else -> {

                }
            }
        }
    }
    /**
     * 钥匙状态保存
     */
    fun saveKeyStatus(carId:String,status:Int,owner:Boolean,userAAAId:String,complete:(Boolean)->Unit) {
        viewModelScope.launch {
            // status, owner and userAAAId go to the repository as they are. The callback only says
            // whether the save went through, not what was stored.
            var response=blueRepository.saveKeyStatus(carId, status,owner, userAAAId)
            when(response) {
                is BaseResponse.Success -> {
                    complete(true)
                }
                is BaseResponse.DataNull -> {
                    complete(true)
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    complete(false)
                }
                else -> {
                    complete(false)
                }
            }
        }
    }

    /**
     * 蓝牙操作记录
     */
    fun bluetoothCarControlRecords(result:Int,type:Int,vin:String) {
        // result and type are forwarded as raw Ints with no mapping here. An Error still shows a
        // toast, even though nothing else in this method uses the response.
        viewModelScope.launch {
            var response=blueRepository.bluetoothCarControlRecords(result, type, vin)
            when (response) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {

                }
            }
        }
    }

    /**
     * shareId is an Int here, while the other share and detail calls take String ids. The response
     * is only checked for Error.
     */
    fun updateShareWithMeCarDetail(shareId:Int) {
        viewModelScope.launch {
            var response=blueRepository.updateShareWithMeCarDetail(shareId)
            when(response) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {

                }
            }
        }
    }
    /**
     * 获取与我共享的体验车辆详情
     */
    fun shareWithMeCarDetail(carId:String,userid:String) {
        // Follows the same pattern as carDetail, but for a car shared with the user. Data from a
        // successful response is thrown away, and only Error produces a toast.
        viewModelScope.launch {
            var response=blueRepository.shareWithMeCarDetail(carId, userid)
            when(response) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Like alibrationCarUpdate, complete defaults to a no-op. portable is forwarded as it is.
     * Success and DataNull give true, and Error shows the toast before giving false.
     */
    fun saveConvenienceMode(carId:String,portable:Int,complete:(Boolean)->Unit= {}) {
        viewModelScope.launch {
            var response=blueRepository.saveConvenienceMode(carId,portable)
            when (response) {
                is BaseResponse.Success -> {
                    complete(true)
                }
                is BaseResponse.DataNull -> {
                    complete(true)
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                    complete(false)
                }
                else -> {
                    complete(false)
                }
            }
        }
    }

    /**
     * 获取用车操作记录
     */
    fun controlsRecords(
        page_number: String,
        page_size: String,
        type: Int,
        userCarId: String,
        vin:  String
    ) {
        viewModelScope.launch {
            // The paging values arrive as strings and are forwarded in the order page_number,
            // page_size, type, userCarId, vin. Because both page values are Strings, swapping them
            // would not be caught at compile time.
            var response=blueRepository.controlsRecords( page_number,
                page_size,
                type,
                userCarId,
                vin)
            when (response) {
                is BaseResponse.Success -> {

                }
                is BaseResponse.DataNull -> {

                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {

                }
            }
        }
    }

    companion object {
        /** 不关心关闭结果的调用方使用的结果回调 */
        @JvmStatic
        fun onDisableResult(success: Boolean?) {
        }

        /** 不关心开启结果的调用方使用的结果回调 */
        @JvmStatic
        fun onEnableResult(success: Boolean?) {
        }
    }
}
