/*
 * Wraps each digital-key server operation in one method that builds a JSONObject of request
 * fields, posts it through HttpUtils to an endpoint from SdkConfig.networkConfig, and turns the
 * ResultListener's onError and onFinish into calls on the caller's DigitalKeyCallBack or lambdas.
 * Some operations also change local state after the server replies: activation and shared-key
 * download decode key material through IWallDkManager.getUserMkey and store it with DkInfoStore,
 * cancellation and return delete local rows, and calibration download writes to DkInfoStore and
 * SPUtil. Status queries merge the server's answer with local DkInfoStore lookups, and some
 * results are held back briefly with a CountDownTimer. The class has no fields, and each local
 * step creates its own DkInfoStore.
 */
package com.calleza.blekeylib.dk

import listener.ResultListener
import android.content.Context
import android.os.CountDownTimer
import codec.HexCodec
import com.calleza.basealgorithm.algorithm.util.SHAUtil
import com.calleza.basealgorithm.callback.IWallDKAnalysisCallBack
import com.calleza.basealgorithm.database.dk.CallBack.IWallDkInfoByDkIdCallBack
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB
import com.calleza.basealgorithm.dkmanager.IWallDkManager
import com.calleza.blekeylib.SdkConfig
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.database.DkInfoStore
import com.calleza.blekeylib.dk.bean.ActivateDKBean
import com.calleza.blekeylib.dk.bean.CalibrationBean
import com.calleza.blekeylib.dk.bean.CommonVerifyBean
import com.calleza.blekeylib.dk.bean.DigitalKeyBean
import com.calleza.blekeylib.dk.bean.DigitalKeyListBean
import com.calleza.blekeylib.dk.bean.MobileInfoBean
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.ShareBean
import com.calleza.blekeylib.dk.bean.ShareLimitBean
import com.calleza.blekeylib.dk.bean.entity.DkInfoList
import com.calleza.blekeylib.dk.bean.entity.MobileInfo
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.network.Constant
import com.calleza.blekeylib.network.HttpUtils
import com.calleza.basealgorithm.util.LogTool
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * Has no fields, so any instance behaves the same and calls on different instances share nothing
 * except what DkInfoStore and SPUtil persist.
 */
class DKManager {

    companion object {
        /**
         * The getter builds a new DKManager on every access rather than returning one shared
         * object. This is harmless only because the class holds no state.
         */
        val instance: DKManager
            get() = DKManager()
    }

    //申请数字钥匙
    fun applyDigitalKey(
        context: Context?, userId: String?, phoneNumber: String, verifyCode: String,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {
        // Any exception raised while building the request is only printed, so the callback is
        // never called in that case.
        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("phoneNumber", phoneNumber)
            params.put("verifyCode", verifyCode)
            HttpUtils.doPost(SdkConfig.networkConfig.APPLYDIGITALKEY_REQ, context, Constant.API.API_FORWARD,params, CommonVerifyBean::class.java,true, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    // Relies on HttpUtils passing a non-null message. A null message would throw
                    // here before onFailure runs.
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)

                }
                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    // Success is reported without looking at the code or the bean, so any reply
                    // that reaches onFinish counts as success.
                    digitalKeyCallBack.onSuccess(true)
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //核人&车绑定
   fun verifyHumanVehicleBind(context: Context?, vin:String,phoneNumber:String, back: DigitalKeyCallBack<Boolean>?){
        try {
            val params = JSONObject()
            params.put("vin", vin)
            params.put("phoneNumber", phoneNumber)
            HttpUtils.doPost(SdkConfig.networkConfig.VERIFYHUMANVEHICLEBIND_REQ, context, Constant.API.API_FORWARD,params, CommonVerifyBean::class.java,false, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    // The callback is nullable. When it is null, both the outcome and the error
                    // are dropped.
                    back?.let { it.onFailure(error) }
                }
                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    back?.let { it.onSuccess(true) }
                }

            })
        }catch (e:Exception){
        }
    }

    //参数下载（标定数据）
    fun calibrationParamDownload(context: Context?, vin: String?, mobileModel: String?, back: DigitalKeyCallBack<Int>?){
        try {
            val params = JSONObject()
            params.put("vin", vin)
            params.put("mobileModel", mobileModel)
            HttpUtils.doPost(SdkConfig.networkConfig.DK_PARAM_REQ, context, Constant.API.API_FORWARD,params, CalibrationBean::class.java,false, object : ResultListener<CalibrationBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    back?.onFailure(error)
                }
                override fun onFinish(code: Int, message: String?, bean: CalibrationBean?) {
                    // Assumes onFinish always gets a non-null bean; the !! throws otherwise.
                    LogTool.i("下载的标定数据 ${bean!!.bleCalibration}")
                    // A null or empty calibration string reports 0 and stores nothing. Any
                    // non-empty value reports 1 and is then persisted in two places.
                    if (bean.bleCalibration == null || bean.bleCalibration!!.isEmpty()){
                        back?.onSuccess(0)
                    }else{
                        // The caller is told 1 before the local row and SPUtil are updated, so it
                        // should not assume the stored calibration is already current when this
                        // callback runs.
                        back?.onSuccess(1)
                        // When a local key row exists for this VIN, both its calibration fields
                        // are overwritten with the downloaded value, calibrationTag is reset to 0,
                        // and the row is saved. When no row exists, only the SPUtil copy below
                        // changes.
                        DkInfoStore().queryDkInfoByVin(context,vin
                        ){
                            if (it!=null){
                                it.bleCalibration=bean.bleCalibration
                                it.customCalibration=bean.bleCalibration
                                it.calibrationTag=0
                                DkInfoStore().updateDkInfo(context, it)
                            }
                        }
                        // This write happens whether or not a local row was found, so SPUtil
                        // always holds the last non-empty calibration that was downloaded.
                        SPUtil.getInstance()!!.bleCalibration = bean.bleCalibration
                    }
                }
            })
        }catch (e:JSONException){
            e.printStackTrace()
        }
    }

    //激活数字钥匙
    fun activateDigitalKey(
        context: Context?, userId: String?, vin: Array<out String?>, mobileId: String?, authToken: String?,tempPubkey:String?,
        digitalKeyCallBack: DigitalKeyCallBack<List<String>>
    ) {

        try {
            val params = JSONObject()
            params.put("userId", userId)
            // The VINs are sent in array order. That order matters because onFinish pairs the i-th
            // returned key with vin[i].
            val jsonArray = JSONArray()
            for (s in vin) {
                jsonArray.put(s)
            }
            params.put("vin", jsonArray)
            params.put("mobileId", mobileId)
            params.put("authToken", authToken)
            params.put("tempPubkey",tempPubkey)

            HttpUtils.doPost(SdkConfig.networkConfig.ACTIVIE_REQ, context, Constant.API.API_FORWARD, params, ActivateDKBean::class.java,false, object : ResultListener<ActivateDKBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: ActivateDKBean?) {
                    // Collects the dkId returned by DkInfoStore.analysisDK for each decoded key.
                    val successDk = ArrayList<String>()
                    if (bean?.userDkList != null&&bean.userDkList!!.isNotEmpty() ){
                        for (i in bean.userDkList!!.indices){
                            // For each entry, the value passed to getUserMkey as the temp public
                            // key is that entry's bleCalibration, or an empty string when the
                            // entry is null.
                            var mTempPubkey = if (bean.userDkList!![i] == null) "" else bean.userDkList!![i].bleCalibration
                            // getUserMkey decodes the entry's dk using its userMasterKey and
                            // delivers the result through dkAnalysis, which stores the key
                            // locally.
                            IWallDkManager.getUserMkey(bean.userDkList!![i].dk, bean!!.userDkList!![i].userMasterKey, mTempPubkey, object : IWallDKAnalysisCallBack{
                                override fun dkAnalysis(keyData: ByteArray?, keyInfo: String?, keyExtra: String?) {
                                    // Index i also indexes the request's vin array. If the server
                                    // returns more entries than VINs were sent, vin[i] throws
                                    // ArrayIndexOutOfBoundsException.
                                    val dkId = DkInfoStore().analysisDK(context, keyData, vin[i], userId, keyInfo, keyExtra)
                                    successDk.add(dkId)
                                }
                            })
                        }
                        // The list is passed on right after the loop, so it contains only the ids
                        // that dkAnalysis calls had added by that point.
                        digitalKeyCallBack.onSuccess(successDk)
                    }else{
                        // A null or empty userDkList still counts as success, but with an empty
                        // list.
                        digitalKeyCallBack.onSuccess(successDk)
                    }
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // 获取车主的钥匙状态
    fun loadingOwnerDKStatus(context: Context?, userId: String?, vin: String?, mobileId: String?, pageNum: Int, digitalKeyCallBack: DigitalKeyCallBack<OwnerStatusEntiy>
    ) {
        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            // The category and status filters are fixed here, and the page size is fixed at 20.
            // Only the first entry of the reply is used.
            params.put("dkCategory", 1)
            params.put("dkStatus", 0)
            params.put("pageNum", pageNum)
            params.put("pageSize", 20)
            HttpUtils.doPost(SdkConfig.networkConfig.VEHICLE_LIST_REQ, context, Constant.API.API_FORWARD, params, DigitalKeyListBean::class.java,false, object : ResultListener<DigitalKeyListBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: DigitalKeyListBean?) {
                    // Assumes a non-null bean and list. An empty list yields status 4 with an
                    // empty dkId, and no local lookup is made.
                    if (bean!!.dkInfoList!!.isEmpty()) {
                        val entiy = OwnerStatusEntiy(4, "")
                        digitalKeyCallBack.onSuccess(entiy)
                    } else {
                        // Only the first returned key decides the status. Its version is compared
                        // with the version stored locally.
                        val dkId = bean.dkInfoList!![0].dkId
                        val version = bean.dkInfoList!![0].version
                        LogTool.i("返回的的版本号 $version")
                        // When the owner has no local row, the version check is skipped and the
                        // flow goes straight to the status update.
                        DkInfoStore().queryOwnerDkInfo(context, vin, userId){
                            if (it!=null){
                                val encryptionKey = it.dkinfo
                                val version1 = ByteArray(1)
                                // Reads the byte at offset 16 of the hex-decoded stored key, so
                                // dkinfo must decode to at least 17 bytes (34 hex characters) or
                                // arraycopy throws. For example, a byte of 0x0A becomes the hex
                                // "0A" and then versionInt 10.
                                System.arraycopy(HexCodec.hexToBytes(encryptionKey), 16, version1, 0, 1)
                                val versionStr = HexCodec.bytesToHex(version1,true)
                                val versionInt = versionStr!!.toInt(16)
                                LogTool.i("数据库中的版本号10进制 $versionInt")
                                // A version mismatch reports status 6 with the server's dkId and
                                // returns early. In that case the local status is not updated and
                                // the dkId lookup below never runs.
                                if (version != versionInt) {
                                    LogTool.i(" 钥匙需要更新")
                                    digitalKeyCallBack.onSuccess(OwnerStatusEntiy(6, dkId!!))
                                    return@queryOwnerDkInfo
                                }
                            }
                            // The server's status is written to the local row before the lookup
                            // below, and the status must be non-null because of the !!.
                            DkInfoStore().updateDkStatus(context, dkId, bean.dkInfoList!![0].status!!)
                            DkInfoStore().queryDkInfoByDkId(context, dkId, object : IWallDkInfoByDkIdCallBack{
                                override fun dkInfobyDkid(dkInfo: DKInfo_DB?) {
                                    // When no local row exists and the server status is 1, status
                                    // 5 is reported instead. For example, server status 1 with no
                                    // row gives 5, status 2 with no row gives 2, and status 1 with
                                    // a row gives 1.
                                    val status = if (dkInfo == null) {
                                        if (bean.dkInfoList!![0].status == 1) {
                                            LogTool.i(" 获取车主钥匙状态 未下载")
                                            5
                                        } else {
                                            bean.dkInfoList!![0].status!!
                                        }
                                    } else {
                                        bean.dkInfoList!![0].status!!
                                    }
                                    digitalKeyCallBack.onSuccess(OwnerStatusEntiy(status, dkId!!))
                                }

                            })
                        }
                    }
                }

            })
        }catch (e:JSONException){
            e.printStackTrace()
        }
    }

    //获取权限配置
    fun loadingPermissionConfig(
        context: Context?, userId: String?, vin: String?, permissionType: Int,
        digitalKeyCallBack: DigitalKeyCallBack<PermissionBean>
    ) {

        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("permissionType", permissionType)
            HttpUtils.doPost(SdkConfig.networkConfig.PERMISSION_REQ, context, Constant.API.API_FORWARD, params, PermissionBean::class.java,false, object : ResultListener<PermissionBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: PermissionBean?) {
                    // Clears isChoice on every permission before handing the bean to the caller,
                    // so each result starts with nothing selected. A null list or null item
                    // throws.
                    for (i in 0 until bean!!.permissionList!!.size) {
                        bean!!.permissionList!![i]!!.isChoice = false
                    }
                    digitalKeyCallBack.onSuccess(bean)
                }


            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //分享用户钥匙
    fun shareDigitalKey(
        context: Context?, userId: String?, vin: String?, mobileId: String?,
        permission: String?, startTime: String?, endTime: String?, keyType: Int, exclusive: Int, times: Int,
        recipients: Array<String>?, authCodeTime: Int,  digitalKeyCallBack: DigitalKeyCallBack<ShareBean>
    ) {

        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            params.put("permission", permission)
            params.put("startTime", startTime)
            params.put("endTime", endTime)
            params.put("keyType",keyType)
            params.put("exclusive",exclusive)
            params.put("times", times)
            val jsonArray = JSONArray()
            // A null recipients array throws NullPointerException. Only JSONException is caught
            // here, so that exception reaches the caller.
            for (s in recipients!!) {
                jsonArray.put(s)
            }
            params.put("recipient", jsonArray)
            params.put("authCodeTime", authCodeTime)
            // The bean is passed on as received and may be null.
            HttpUtils.doPost(SdkConfig.networkConfig.SHARE_REQ, context, Constant.API.API_FORWARD, params, ShareBean::class.java,true, object : ResultListener<ShareBean> {

                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: ShareBean?) {
                    digitalKeyCallBack.onSuccess(bean)
                }


            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //sdk统计，上报设备信息
    fun statisticsSDK(
        context: Context?, userId: String?, mobileId: String?, mobileBrand: String?,
        mobileName: String?, mobileModel: String?, osVersion: String?,onSuccess:()->Unit,onFail: (error:DKError)->Unit) {


        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("mobileId", mobileId)
            params.put("mobileName", mobileName)
            params.put("mobileBrand", mobileBrand)
            params.put("mobileModel", mobileModel)
            params.put("osVersion", osVersion)
            // The listener is typed Any, so the parsed reply is ignored and only the outcome
            // matters.
            HttpUtils.doPost(SdkConfig.networkConfig.STATIC_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,false, object : ResultListener<Any> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    // Delivers the error through a CountDownTimer that runs for 50 ms. Its 1000 ms
                    // interval is longer than that, and onTick does nothing, so the only effect is
                    // that onFail runs about 50 ms later.
                    object : CountDownTimer(50, 1000) {
                        override fun onTick(l: Long) {}
                        override fun onFinish() {
                            onFail.invoke(error)
                        }
                    }.start()
                }

                override fun onFinish(code: Int, message: String?, bean: Any?) {
                    // The success lambda is delayed the same way, so both outcomes reach the
                    // caller after a similar short delay.
                    object : CountDownTimer(50, 1000) {
                        override fun onTick(l: Long) {}
                        override fun onFinish() {
                            onSuccess.invoke()
                        }
                    }.start()
                }


            })

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    //注销数字钥匙
    fun cancelDigitalKey(
        context: Context?, userId: String?, vin: String?, mobileId: String?, authToken: String?,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {
        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            params.put("authToken", authToken)
            HttpUtils.doPost(SdkConfig.networkConfig.CANCELLATION_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,true, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)

                }

                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    // The local key for this VIN and user is deleted only after the server
                    // confirms, and before success is reported. A server error leaves the local
                    // key in place.
                    DkInfoStore().deleteUserDk(context, vin, userId)
                    digitalKeyCallBack.onSuccess(true)
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //撤销设备
    fun cancelEquipment(
        context: Context?, userId: String?, vin: String?, localMobileId: String?,
        revokedMobileId: String?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {

        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("localMobileId", localMobileId)
            params.put("revokedMobileId", revokedMobileId)
            HttpUtils.doPost(SdkConfig.networkConfig.DEVICE_CANCEL_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,true, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    // Only the server record changes; no local DkInfoStore row is touched for the
                    // revoked device.
                    digitalKeyCallBack.onSuccess(true)
                }


            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //撤销被分享钥匙
    fun cancelShareDigitalKey(
        context: Context?, userId: String?, vin: String?, mobileId: String?, dkId: String?,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {

        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            params.put("dkId", dkId)
            HttpUtils.doPost(SdkConfig.networkConfig.REVOKE_SHARED_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,true, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)

                }

                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    // Revoking a shared key changes nothing locally on this device.
                    digitalKeyCallBack.onSuccess(true)
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //删除授权记录
    fun deleteAuthorizationHistory(context: Context?, userId: String?, vin: String?, mobileId: String?, dkIds: Array<String>, digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {

        try {

            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            val jsonArray = JSONArray()
            // The ids are sent as a JSON array in the given order. An empty array is still posted.
            for (s in dkIds) {
                jsonArray.put(s)
            }
            params.put("dkIds", jsonArray)

            HttpUtils.doPost(SdkConfig.networkConfig.DELETE_SHARED_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,true, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    digitalKeyCallBack.onSuccess(true)
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //下载被分享的钥匙
    fun downDigitalKey(
        context: Context?, userId: String?, vin: String?, mobileId: String?,
        dkId: String?, authToken: String?,tempPubkey:String?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {

        try {
            val params = JSONObject()

            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            params.put("dkId", dkId)
            params.put("authToken", authToken)
            params.put("tempPubkey", tempPubkey)
            HttpUtils.doPost(SdkConfig.networkConfig.DOWNLOAD_REQ, context, Constant.API.API_FORWARD, params, DigitalKeyBean::class.java,false, object : ResultListener<DigitalKeyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)

                }


                override fun onFinish(code: Int, message: String?, bean: DigitalKeyBean?) {
                    if (bean != null){
                        // An empty string is used for the temp public key when the bean has no
                        // bleCalibration.
                        var mTempPubkey = if (bean.bleCalibration == null) "" else bean.bleCalibration
                        IWallDkManager.getUserMkey(bean.dk, bean!!.userMasterKey, mTempPubkey, object : IWallDKAnalysisCallBack{
                            override fun dkAnalysis(keyData: ByteArray?, keyInfo: String?, keyExtra: String?) {
                                // The id returned by analysisDK is ignored, and success is
                                // reported only from inside dkAnalysis. So true means the key was
                                // decoded and stored, and a null bean reports false.
                                DkInfoStore().analysisDK(context, keyData, vin, userId, keyInfo, keyExtra)
                                digitalKeyCallBack.onSuccess(true)
                            }

                        })
                    }else{
                        digitalKeyCallBack.onSuccess(false)
                    }
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //下载设备列表
    fun loadingEquipmentList(
        context: Context?, userId: String?, vin: String?, mobileId: String,
        digitalKeyCallBack: DigitalKeyCallBack<MutableList<MobileInfo>>
    ) {
        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            HttpUtils.doPost(SdkConfig.networkConfig.DEVICE_LIST_REQ, context, Constant.API.API_FORWARD, params, MobileInfoBean::class.java,true, object : ResultListener<MobileInfoBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }


                override fun onFinish(code: Int, message: String?, bean: MobileInfoBean?) {
                    // A null bean calls neither onSuccess nor onFailure, so the caller gets no
                    // answer.
                    bean?.let { digitalKeyCallBack.onSuccess(it.mobileInfoList) }
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    //下载授权列表
    fun loadingAuthorizationList(
        context: Context?, userId: String?, vin: String?,
        mobileId: String?, dkStatus: Int, pageNum: Int, pageSize: Int,
        digitalKeyCallBack: DigitalKeyCallBack<List<DkInfoList>>
    ) {

        try {
            val params = JSONObject()
            params.put("userId", userId)
            params.put("vin", vin)
            params.put("mobileId", mobileId)
            // The category is fixed. The caller's status, page number and page size are passed
            // through unchanged. As above, a null bean produces no callback.
            params.put("dkCategory", 3)
            params.put("dkStatus", dkStatus)
            params.put("pageNum", pageNum)
            params.put("pageSize", pageSize)
            HttpUtils.doPost(SdkConfig.networkConfig.VEHICLE_LIST_REQ, context, Constant.API.API_FORWARD, params, DigitalKeyListBean::class.java,true, object : ResultListener<DigitalKeyListBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)

                }

                override fun onFinish(code: Int, message: String?, bean: DigitalKeyListBean?) {
                    bean?.let { digitalKeyCallBack.onSuccess(it.dkInfoList) }
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    //获取可分享的数量
    fun getShareLimit(context: Context?, vin:String?, digitalKeyCallBack: DigitalKeyCallBack<ShareLimitBean>) {
        try {
            val params = JSONObject()
            params.put("vin", vin)
            HttpUtils.doPost(SdkConfig.networkConfig.AVAILABLE_AMOUNT_REQ, context, Constant.API.API_FORWARD, params, ShareLimitBean::class.java,false, object : ResultListener<ShareLimitBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: ShareLimitBean?) {
                    // The bean is passed on as received and may be null.
                    digitalKeyCallBack.onSuccess(bean)
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //归还被分享钥匙
    fun    giveBackDigitalKey(
        context: Context?, userId: String?, vin: String?, mobileId: String?,
        dkId: String?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>) {
            try {
                val params = JSONObject()
                params.put("userId", userId)
                params.put("vin", vin)
                params.put("mobileId", mobileId)
                params.put("dkId", dkId)
                HttpUtils.doPost(SdkConfig.networkConfig.DK_RETURN_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,false, object : ResultListener<CommonVerifyBean> {
                    override fun onError(code: Int, message: String?) {
                        val error = DKError(code,message!!)
                        digitalKeyCallBack.onFailure(error)
                    }

                    override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                        // The local key is removed by dkId only after the server accepts the
                        // return, so a failed request keeps it.
                        DkInfoStore().deleteDkById(context, dkId)
                        digitalKeyCallBack.onSuccess(true)
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    //加密并上传控车日志，密钥取自当前时间的两次SHA256的前16字节
    fun controlLogUpload(context: Context?, control:String?,digitalKeyCallBack: DigitalKeyCallBack<Boolean>) {
        try {
            // The same time value feeds the key derivation here and is also passed to
            // logUploadDoPost with the request.
            val millis = HttpUtils.getCurrentTime()
            // The key is the first 16 bytes of SHA-256 applied twice to the UTF-8 bytes of the
            // time string. Each digest is 32 bytes, and the arraycopy keeps bytes 0 to 15.
            var sha256Key = SHAUtil.Instance.BCSHA256(SHAUtil.Instance.BCSHA256(millis.toByteArray()))
            var shaKey = ByteArray(16)
            System.arraycopy(sha256Key, 0, shaKey, 0, 16)
            // A null control throws NullPointerException. Only JSONException is caught, so that
            // exception reaches the caller.
            var aesControl = IWallDkManager.encryptLogUpload(control!!.toByteArray(), shaKey)
            val params = JSONObject()
            params.put("controlVehicleLogs", aesControl)
            HttpUtils.logUploadDoPost(millis,SdkConfig.networkConfig.LOGUPLOAD_REQ, context, Constant.API.API_FORWARD, params, CommonVerifyBean::class.java,false, object : ResultListener<CommonVerifyBean> {
                override fun onError(code: Int, message: String?) {
                    val error = DKError(code,message!!)
                    digitalKeyCallBack.onFailure(error)
                }

                override fun onFinish(code: Int, message: String?, bean: CommonVerifyBean?) {
                    digitalKeyCallBack.onSuccess(true)
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears every stored shared key before inserting the given list. The order matters: the list
     * replaces the stored set instead of being added to it.
     */
    private fun setDataBaseSharedDk(list: DkInfoList?, context: Context?){
        DkInfoStore().clearSharedDk(context)
        DkInfoStore().insertSharedDk(context,list)
    }

    //获取被分享的钥匙列表
    fun loadingBeSharedDigitalKeyList(
        context: Context, userId: String?, mobileId: String?, vin: String?,
        pageNum: Int, pageSize: Int, type: Int, digitalKeyCallBack: DigitalKeyCallBack<List<DkInfoList>>) {
            try {
                val params = JSONObject()
                params.put("userId", userId)
                params.put("mobileId", mobileId)
                params.put("vin", vin)
                // Maps type 2 to category 4, 1 to 3, and 0 to 0. Any other type sends no
                // dkCategory field.
                when (type) {
                    2 -> params.put("dkCategory", 4)
                    1 -> params.put("dkCategory", 3)
                    0 -> params.put("dkCategory", 0)
                }

                LogTool.i("type值 $type ")
                params.put("pageNum", pageNum)
                params.put("pageSize", pageSize)

                HttpUtils.doPost(SdkConfig.networkConfig.SHARED_LIST_REQ, context, Constant.API.API_FORWARD, params, DigitalKeyListBean::class.java,false, object : ResultListener<DigitalKeyListBean> {

                    override fun onError(code: Int, message: String?) {
                        val error = DKError(code,message!!)
                        digitalKeyCallBack.onFailure(error)
                    }

                    override fun onFinish(code: Int, message: String?, bean: DigitalKeyListBean?) {
                        if (bean!=null){
                            // A null bean produces no callback. An empty list is returned at once,
                            // without starting a timer.
                            if (bean.dkInfoList!!.isEmpty()) {
                                digitalKeyCallBack.onSuccess(bean.dkInfoList)
                                return
                            }
                            val shareDkInfoList = bean.dkInfoList!!
                            // 稍等本地数据库查询回调更新状态后再返回列表
                            val myTimer = object : CountDownTimer(100, 1000) {
                                override fun onTick(l: Long) {}
                                override fun onFinish() {
                                    digitalKeyCallBack.onSuccess(shareDkInfoList)
                                }
                            }
                            // The counter starts at 1 so the timer cannot start while the loop is
                            // still issuing queries. Each queried entry adds 1 before its query
                            // and removes 1 in its callback, and the final decrement after the
                            // loop removes the starting 1. For example, with two async queries the
                            // count goes 1, 2, 3, then 2 after the loop, then 1 and 0 as the
                            // callbacks arrive, and the timer starts once.
                            val pending = AtomicInteger(1)
                            for (i in shareDkInfoList.indices){
                                // Only entries with status 1 and isDownLoaded 1 are checked
                                // against the local database. All other entries are returned
                                // unchanged.
                                if (shareDkInfoList[i].status == 1&&shareDkInfoList[i].isDownLoaded==1){
                                    pending.incrementAndGet()
                                    DkInfoStore().queryDkInfoByDkId(context, shareDkInfoList[i].dkId,object : IWallDkInfoByDkIdCallBack{
                                        override fun dkInfobyDkid(dkInfo: DKInfo_DB?) {
                                            if (dkInfo == null) {
                                                // Mutates the entry in the list that will be
                                                // returned. A key with no local row is reported as
                                                // status 5 instead of 1.
                                                shareDkInfoList[i].status=5
                                                LogTool.i("查询到有效钥匙回调，status ${ shareDkInfoList[i].status}")
                                            }
                                            // Whichever callback brings the count to zero starts
                                            // the timer, so it starts exactly once.
                                            if (pending.decrementAndGet() == 0) myTimer.start()
                                        }
                                    })
                                }
                            }
                            // With no qualifying entries, this takes the count from 1 to 0 and
                            // starts the timer right away.
                            if (pending.decrementAndGet() == 0) myTimer.start()
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
    }

}
