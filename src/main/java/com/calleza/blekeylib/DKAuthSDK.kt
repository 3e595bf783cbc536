/*
 * Acts as a process-wide front for a vehicle digital-key SDK. It checks caller input, reads the
 * stored user id and the device id, and passes each request to DKManager for server calls, to
 * DkDatabase for local records, or to the BLE managers for scanning, connecting and sending
 * commands. initDigitalKeySDK must run first, because the other methods read what it stores: the
 * context, the network helper, the user id, the base URL, the SSL setup and a derived key, kept in
 * SPUtil and MemoryCache. The server-backed methods check the context, the network, empty input,
 * VIN characters and VIN length, and report the first failure through the callback before
 * stopping. A BLE session runs in this order: configeBleService, then optionally getBleState to
 * save a state listener, then connectVehicle, then sendCommand, which refuses to send unless
 * SPUtil reports authVerifySuccess.
 */
package com.calleza.blekeylib

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.annotation.RequiresApi
import common.DeviceIdHelper
import common.HexUtil
import common.HexCodec
import cn.wandersnail.ble.EasyBLE
import com.calleza.basealgorithm.algorithm.sm.IWallSMHelper
import com.calleza.basealgorithm.algorithm.util.SHAUtil
import com.calleza.basealgorithm.database.IWallSPUtils
import com.calleza.basealgorithm.dealdata.IWallCreateInstruct
import com.calleza.blekeylib.ble.AdvanceBleService
import com.calleza.blekeylib.ble.AutoConnectBleManager
import com.calleza.blekeylib.ble.ManualConnection
import com.calleza.blekeylib.ble.iwallble.IwallBleManager
import com.calleza.blekeylib.callback.ble.BleStateCallBack
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.DisConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.StopKeepLiveCallBack
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.callback.instruct.ResponseDataCallBack
import com.calleza.blekeylib.database.DkDatabase
import com.calleza.blekeylib.database.MemoryCache
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.dealInstruct.InstructManager
import com.calleza.blekeylib.dk.DKManager
import com.calleza.blekeylib.dk.bean.DkCalibrationParamBean
import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.ShareBean
import com.calleza.blekeylib.dk.bean.ShareLimitBean
import com.calleza.blekeylib.dk.bean.entity.ControlVehicleLog
import com.calleza.blekeylib.dk.bean.entity.DkInfoList
import com.calleza.blekeylib.dk.bean.entity.MobileInfo
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.dk.bean.entity.ShareDkEntity
import com.calleza.blekeylib.entity.BleConfiguration
import com.calleza.blekeylib.entity.DKError
import com.calleza.blekeylib.entity.DkConfiguration
import com.calleza.blekeylib.entity.KeepAliveServiceConfigure
import com.calleza.blekeylib.exception.DkException
import com.calleza.blekeylib.network.CerUtil
import com.calleza.blekeylib.push.PushManager
import com.calleza.blekeylib.util.ConnectIntentUtil
import com.calleza.basealgorithm.util.LogTool
import java.util.Base64
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.calleza.blekeylib.exception.ErrorCode
import com.calleza.basealgorithm.exception.IWallErrorCode

/**
 * Holds all per-process SDK state. The constructor is public, so an object built directly shares
 * nothing with the companion's instance.
 */
class DKAuthSDK() {
    /**
     * SM2 public key in Base64 form. It is fetched from IWallSMHelper on the first activation or
     * download that reaches that point, then reused by both for the life of this object.
     */
    private var base64Pubkey: String? = null
    companion object {
        const val sdkVersion="1.0.2"
        @Volatile
        @get:JvmName("instance")
        var instance: DKAuthSDK? = null
            get() {
                if (field == null) {
                    synchronized(DKAuthSDK::class.java) {
                        if (field == null) {
                            field = DKAuthSDK()
                        }
                    }
                }
                return field
            }
            private set

        fun getInstance(): DKAuthSDK? = instance
    }


    /**
     * Set by initDigitalKeySDK or configeKeepAliveService. A null value here is what each
     * "SDK未初始化" check tests.
     */
    private var mContext: Context? = null

    /**
     * Same object as mContext after either setup call. It is kept as Application for binding the
     * BLE service and for initialising EasyBLE.
     */
    private var application: Application? = null

    /**
     * Initialised with the context during setup. The methods below mostly read SPUtil.instance
     * directly rather than this field.
     */
    private var mSPUtil: SPUtil? = null
    private var mIWallSPUtils: IWallSPUtils? = null

    /**
     * State listener saved by getBleState. connectVehicle hands it to ManualConnection, and
     * openKeepLive binds the background service with it only when it is non-null.
     */
    private var mBleStateCallBack: BleStateCallBack? = null
    /**
     * Created only in initDigitalKeySDK. Network-checking methods dereference it with !!, so after
     * only configeKeepAliveService they throw inside their own try and no callback fires.
     */
    private var connectIntentUtil: ConnectIntentUtil? = null
    /**
     * Last listener given to addKeepLiveListener.
     */
    private var mConnectVehicleCallBack: ConnectVehicleCallBack? = null

    /**
     * 钥匙服务初始化
     * @param [configuration] 初始化数据
     * @param [digitalKeyCallBack] 初始化回调
     */
    fun initDigitalKeySDK(configuration: DkConfiguration?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>) {
        try{
            if(configuration?.application == null || configuration.userId.isNullOrEmpty()
                || configuration.baseUrl.isNullOrEmpty() || configuration.sslContext==null || configuration.requestHeader==null){
                digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            configuration.isLog
            if(!configuration.baseUrl!!.startsWith("http://") && !configuration.baseUrl!!.startsWith("https://")){
                digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            this.mContext= configuration.application
            this.application = configuration.application
            // This connectivity helper backs every isConnectingToInternet check in the other
            // methods.
            connectIntentUtil = ConnectIntentUtil(mContext!!)
            // Both preference stores get the context before anything is written through them,
            // including the user id just below.
            mSPUtil = SPUtil.instance
            mSPUtil!!.init(mContext)
            mIWallSPUtils= IWallSPUtils.instance
            mIWallSPUtils!!.init(mContext)
            SPUtil.instance!!.userId = configuration.userId
            MemoryCache.instance!!.baseUrl = configuration.baseUrl
            // The device id is treated as a hex string and decoded to bytes. The key derived below
            // depends only on this id and SdkConfig.temp.TEMP_IV, so it is the same on each launch
            // while DeviceIdHelper returns the same id.
            val deviceid = DeviceIdHelper.getDeviceId(mContext as Application)
            val idByte: ByteArray = HexCodec.hexStringToBytes(deviceid)
            // The buffer is sized for the id bytes plus the full TEMP_IV length. The next copy
            // places the first four TEMP_IV bytes right after the id; for an 8-byte id they land
            // at indexes 8 to 11.
            val encodeValue = ByteArray(idByte.size + SdkConfig.temp.TEMP_IV.size)
            System.arraycopy(idByte, 0, encodeValue, 0, idByte.size)
            System.arraycopy(
                SdkConfig.temp.TEMP_IV,
                0, encodeValue, idByte.size,
                4
            )
            // Only the first 16 bytes of this hash become k1, which is cached in
            // MemoryCache.sensitiveKey.
            val encodeBytes = SHAUtil.Instance.BCSHA256(encodeValue)
            val k1 = ByteArray(16)
            System.arraycopy(encodeBytes, 0, k1, 0, 16)
            MemoryCache.instance!!.sensitiveKey = k1
            MemoryCache.instance!!.requestHeader = configuration.requestHeader
            // The SSL context and socket factory are set only when the URL contains "https". For
            // an http URL, the sslContext required above is not stored.
            if(configuration.baseUrl!!.contains("https")){
                MemoryCache.instance!!.sslContext=configuration.sslContext
                CerUtil.INSTANCE.initSSlSocketFactory()
            }
            // accessKey and secretKey are copied without checks, so null values pass through.
            MemoryCache.instance!!.accessKey=configuration.accessKey
            MemoryCache.instance!!.secretKey=configuration.secretKey
            // The logging switch is applied last, so log calls made during this setup follow
            // whatever setting was active before.
            LogTool.setOpenLog(configuration.isLog)
            digitalKeyCallBack.onSuccess(true)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 授权数字钥匙
     * @param [entity] 授权信息
     * @param [back] 回调
     */
    fun shareDigitalKey(
        entity: ShareDkEntity?, back: DigitalKeyCallBack<ShareBean>?
    ) {
        // Checks entity, then initialisation, then network. back is force-unwrapped at each
        // failure, so a null back turns a failure into a caught NullPointerException with no
        // report.
        try{
            if(entity == null){
                back!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            if(mContext==null){
                back!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                back!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            val list: ArrayList<Permission> = ArrayList()
            // entity.permissionBean must be non-null and its list must cast to List<Permission>.
            // Otherwise the outer handler catches the exception and back is never called.
            val permissionList = entity.permissionBean!!.permissionList as List<Permission>
            val wholeCarObj = JSONObject()
            val permissioninfoList = JSONArray()
            var permissionJson: String
            try {
                // Only permissions with isChoice set are serialised. Three permissions flagged
                // true, false, true give {"permissionList":[first,third]}; none flagged gives
                // {"permissionList":[]}.
                if (permissionList.isNotEmpty()) {
                    for (i in permissionList.indices) {
                        if (permissionList[i].isChoice) {
                            val obj = JSONObject()
                            obj.put("permissionType", permissionList[i].permissionType)
                            obj.put("permissionMask", permissionList[i].permissionMask)
                            obj.put("permissionDescription", permissionList[i].permissionDescription)
                            permissioninfoList.put(obj)
                        }
                    }
                }
                wholeCarObj.put("permissionList", permissioninfoList)
                permissionJson = wholeCarObj.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                permissionJson = ""
            }
            // userId comes from preferences written by initDigitalKeySDK. A null value throws
            // here, the exception is swallowed, and no callback runs.
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            // The share fields from the entity, vin included, go to the server call without format
            // checks.
            DKManager.instance.shareDigitalKey(
                mContext, userId, entity.vin,
                deviceid, permissionJson,
                entity.startTime, entity.endTime, entity.keyType, entity.exclusive,
                entity.times, entity.recipient, entity.authCodeTime, back!!
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 钥匙激活
     * @param [vins] 车辆vin码
     * @param [authToken]
     * @param [digitalKeyCallBack]
     */
    fun activateDigitalKey(
        vins: Array<out String?>,
        authToken: String?, digitalKeyCallBack: DigitalKeyCallBack<List<String>>?
    ) {
        // Checks context, network, a non-empty vins array, then each VIN. The first bad VIN stops
        // the whole call, so none of the array is activated. Length is checked before characters
        // here, the reverse of the other VIN methods: "ABC" reports AUTH_CHECK_VIN_ERROR, and a
        // 17-character VIN containing '-' reports INVALID_FOTMAT_ERROR. A null entry throws on
        // vin!! and ends the call silently.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if (vins.isEmpty()) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.INVALID_PARAM,
                        "参数为空或为null"
                    )
                )
                return
            }
            for (vin in vins) {
                if (vin!!.length != 17) {
                    digitalKeyCallBack!!.onFailure(
                        DKError(
                            IWallErrorCode.AUTH_CHECK_VIN_ERROR,
                            "VIN校验错误"
                        )
                    )
                    return
                }
                // Accepts one or more ASCII letters or digits and nothing else. The regex is built
                // again on every loop pass.
                val pattern = "^[a-zA-Z0-9]+$"
                val isLetterDigit = vin.matches(pattern.toRegex())
                if (!isLetterDigit) {
                    digitalKeyCallBack!!.onFailure(
                        DKError(
                            ErrorCode.INVALID_FOTMAT_ERROR,
                            "格式错误"
                        )
                    )
                    return
                }
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            // Phone brand, model and product go to statisticsSDK first. Activation runs only
            // inside its success lambda, and a statistics error is passed straight to the caller's
            // onFailure.
            val brand = Build.BRAND
            val model = Build.MODEL
            val product = Build.PRODUCT
            DKManager.instance.statisticsSDK(mContext,
                userId, deviceid, brand, product, model,
                "Android", {
                    // The key is fetched once and cached on this object; downLoadDigitalKey reads
                    // and fills the same cache.
                    if (TextUtils.isEmpty(base64Pubkey)) {
                        base64Pubkey = IWallSMHelper.getSM2Pubkey()
                    }
                    DKManager.instance.activateDigitalKey(
                        mContext,
                        userId, vins, deviceid, authToken, base64Pubkey, digitalKeyCallBack!!
                    )
                }, { error -> digitalKeyCallBack!!.onFailure(error) }
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 添加后台常驻连接监听，并绑定蓝牙服务
     * @param [mConnectVehicleCallBack] 连接状态监听
     */
    fun addKeepLiveListener(mConnectVehicleCallBack: ConnectVehicleCallBack?) {
        // Stores the listener, registers it with InstructManager, then binds the background BLE
        // service with it. There is no try/catch, so application!! throws to the caller when no
        // setup method has run.
        this.mConnectVehicleCallBack = mConnectVehicleCallBack
        InstructManager.instance!!.addConnectVehicleListener(mConnectVehicleCallBack)
        AutoConnectBleManager.getInstance()!!.bindBleService(application!!, mConnectVehicleCallBack)
    }

    /**
     * 获取用户拥有的钥匙列表
     * @param [pageSize] 条数
     * @param [pageNum] 页数
     * @param [queryType] 查询类型
     * @param [back]
     */
    fun getOwnerAuthorizationDigitalKeyList(
        vin: String?, pageSize: Int, pageNum: Int, queryType: Int,
        back: DigitalKeyCallBack<List<DkInfoList>>?
    ) {
        // The network is checked before the VIN, so an invalid VIN with no network reports
        // CONN_NOT_NETWORK. VIN checks run non-empty, then letters and digits, then exactly 17
        // characters: a 16-character alphanumeric VIN reports AUTH_CHECK_VIN_ERROR. pageSize,
        // pageNum and queryType are not checked.
        try{
            if(mContext==null){
                back!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                back!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()){
                back!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                back!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                back!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance.loadingAuthorizationList(
                mContext, userId, vin,
                deviceid, pageSize, pageNum, queryType, back!!
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取用户拥有的钥匙列表状态
     */
    fun getOwnerDigitalKeyStatus(
        vin: String?,
        digitalKeyCallBack: DigitalKeyCallBack<OwnerStatusEntiy>
    ) {
        // Unlike the other server lookups, this one does not fail offline. The VIN is validated
        // first, then the network state picks either the server query or the local database.
        try{
            if(mContext==null){
                digitalKeyCallBack.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (vin.isNullOrEmpty()) {
                digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if (vin.length != 17) {
                digitalKeyCallBack.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            if (connectIntentUtil!!.isConnectingToInternet) {
                val userId = SPUtil.instance!!.userId!!
                val deviceId= DeviceIdHelper.getDeviceId(mContext!!)
                // The online request passes a fixed 0 as the extra argument to
                // loadingOwnerDKStatus.
                DKManager.instance.loadingOwnerDKStatus(
                    mContext, userId, vin,
                    deviceId, 0, digitalKeyCallBack
                )
            }else{
                // 无网络时从本地数据库读取钥匙状态
                val dkDatabase= DkDatabase()
                // Offline, the status comes from the local database. A missing record, or a stored
                // record with no status, is reported as 5.
                dkDatabase.queryOwnerStatus(mContext, vin) { db ->
                    if (db == null) {
                        digitalKeyCallBack.onSuccess(OwnerStatusEntiy(5, ""))
                        return@queryOwnerStatus
                    }
                    // db was already checked for null just above. The status falls back to 5, and
                    // the key id bytes are reported as a hex string.
                    val dkStatus = if (db?.status!=null) db.status else 5
                    val mkey = HexCodec.bytesToHexStr(db!!.dkId, true)
                    digitalKeyCallBack.onSuccess(OwnerStatusEntiy(dkStatus, mkey))
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取车辆权限配置
     * @param [vin]
     * @param [type]
     * @param [back]
     */
    fun getVehiclePermissions(
        vin: String?,
        type: Int, back: DigitalKeyCallBack<PermissionBean>?
    ) {
        // Uses the same guard order as the listing calls. userId is passed without !!, so a null
        // stored user id reaches DKManager as null instead of throwing here.
        try{
            if(mContext==null){
                back!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                back!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if (vin.isNullOrEmpty()) {
                back!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                back!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if (vin.length != 17) {
                back!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            DKManager.instance.loadingPermissionConfig(
                mContext, SPUtil.instance!!.userId,
                vin, type, back!!
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 删除单个设备，或者取消授权
     */
    fun deleteOwnerAuthorizationDigitalKey(
        vin: String,
        dkId: Array<String>, digitalKeyCallBack: DigitalKeyCallBack<Boolean>
    ) {
        // vin is non-null by its type, so only emptiness is tested. The dkId array is passed
        // unchecked, even when empty.
        try{
            if(mContext==null){
                digitalKeyCallBack.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if (vin.isEmpty()) {
                digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if (vin.length != 17) {
                digitalKeyCallBack.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance
                .deleteAuthorizationHistory(
                    mContext, userId,
                    vin, deviceid, dkId, digitalKeyCallBack
                )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * 获取被授权钥匙列表
     * @param [vin]
     * @param [queryType]
     * @param [pageNum]
     * @param [pageSize]
     * @param [digitalKeyCallBack]
     */
    fun getSharedDigitalKeyList(
        vin: String, queryType: Int, pageNum: Int, pageSize: Int,
        digitalKeyCallBack: DigitalKeyCallBack<List<DkInfoList>>
    ) {
        try{
            // userId is read before the initialisation check, so before setup a null value throws
            // and is swallowed instead of reporting SDK_NOT_INIT. An empty vin skips validation
            // and is passed through; a non-empty one must be 17 letters or digits.
            val userId = SPUtil.instance!!.userId!!
            if(mContext==null){
                digitalKeyCallBack.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNotEmpty()){
                val pattern = "^[a-zA-Z0-9]+$"
                val isLetterDigit = vin.matches(pattern.toRegex())
                if (!isLetterDigit) {
                    digitalKeyCallBack.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                    return
                }
                if (vin.length != 17) {
                    digitalKeyCallBack.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                    return
                }
            }
            // mContext is passed without !! here because it was checked for null above.
            val deviceid = DeviceIdHelper.getDeviceId(mContext)
            DKManager.instance.loadingBeSharedDigitalKeyList(
                mContext!!, userId,
                deviceid, vin, pageNum, pageSize, queryType, digitalKeyCallBack
            )
        }catch (e: Exception){
            e.printStackTrace()
        } }

    /**
     * 下载数字钥匙
     * @param vin  车辆vin码
     * @param dkId
     * @param authToken
     * @param digitalKeyCallBack
     */
    fun downLoadDigitalKey(
        vin: String?, dkId: String?, authToken: String?,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>?
    ) {
        // Requires both vin and dkId; authToken may be null. As in activation, statisticsSDK runs
        // first, and the download starts only in its success lambda, using the cached SM2 public
        // key.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()||dkId.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            val brand = Build.BRAND
            val model = Build.MODEL
            val product = Build.PRODUCT
            DKManager.instance.statisticsSDK(mContext,
                userId, deviceid, brand, product, model,
                "Android",{
                    if (TextUtils.isEmpty(base64Pubkey)) {
                        base64Pubkey = IWallSMHelper.getSM2Pubkey()
                    }
                    DKManager.instance.downDigitalKey(
                        mContext, userId, vin,
                        deviceid, dkId, authToken, base64Pubkey, digitalKeyCallBack!!
                    )
                }, { error -> digitalKeyCallBack!!.onFailure(error) }
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 下载标定参数
     * @param vin vin码
     * @param digitalKeyCallBack
     */
    fun calibrationParamDownload(vin: String?, digitalKeyCallBack: DigitalKeyCallBack<Int>?) {
        // The server request carries the VIN and the phone model from Build.MODEL.
        // digitalKeyCallBack is passed on as is, nullable.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val equi = Build.MODEL
            DKManager.instance.calibrationParamDownload(
                mContext, vin, equi,
                digitalKeyCallBack
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 获取标定参数
     * @param vin
     * @param digitalKeyCallBack
     */
    fun getCalibrationParam(vin: String?, digitalKeyCallBack: DigitalKeyCallBack<DkCalibrationParamBean>?) {
        // Reads local data only: there is no network check and no VIN format check, just
        // non-empty. Whatever the database query hands back is passed to onSuccess.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if(vin.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val dkDatabase= DkDatabase()
            dkDatabase.queryCalibrationParam(mContext, vin) { bean ->
                digitalKeyCallBack?.onSuccess(bean)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 钥匙撤销
     * @param vin
     * @param dkId
     * @param digitalKeyCallBack
     */
    fun cancelDigitalKey(vin: String?, dkId: String?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>?) {
        // Uses the same guard chain as downLoadDigitalKey. The request carries user id, VIN,
        // device id and dkId.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()||dkId.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance
                .cancelDigitalKey(
                    mContext, userId, vin, deviceid,
                    dkId, digitalKeyCallBack!!
                )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 持有者删除设备接口
     * @param dkId
     * @param vin
     * @param digitalKeyCallBack
     */
    fun cancelDevice(dkId: String?, vin: String?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>?) {
        // Parameters come in the order dkId then vin, the reverse of cancelDigitalKey, while the
        // DKManager call below takes vin first.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(dkId.isNullOrEmpty()||vin.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance
                .cancelEquipment(
                    mContext, userId, vin, deviceid,
                    dkId, digitalKeyCallBack!!
                )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 撤销授权
     * @param [vin]
     * @param [dkId]
     * @param [digitalKeyCallBack]
     */
    fun repealShareDigitalKey(
        vin: String?, dkId: String?,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>?
    ) {
        // Same checks as cancelDigitalKey. Both vin and dkId must be non-empty before the VIN
        // format is tested.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()||dkId.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance.cancelShareDigitalKey(
                mContext, userId, vin, deviceid,
                dkId, digitalKeyCallBack!!
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 钥匙归还
     * @param vin  vin
     * @param memberId
     * @param digitalKeyCallBack
     */
    fun giveBackDigitalKey(
        vin: String?,
        memberId: String?, digitalKeyCallBack: DigitalKeyCallBack<Boolean>?
    ) {
        // memberId must be non-empty alongside vin. Beyond that it is sent without any format
        // check.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()||memberId.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance.giveBackDigitalKey(mContext, userId, vin, deviceid, memberId, digitalKeyCallBack!!)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取用户共享限制
     * @param [vin] vin码
     * @param [back] 回调
     */
    fun getShareDigitalKeyLimit(vin:String?,back: DigitalKeyCallBack<ShareLimitBean>?){
        // Only the context and VIN go to the server. Unlike the other lookups, no user id or
        // device id is attached.
        try{
            if(mContext==null){
                back!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                back!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(vin.isNullOrEmpty()){
                back!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                back!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if(vin.length!=17){
                back!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            DKManager.instance.getShareLimit(mContext,vin,back!!)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * 获取设备ID
     */
    fun getdeviceId(): String{
        // There is no initialisation check. Before setup, mContext!! throws, and with no try/catch
        // the exception reaches the caller.
        return DeviceIdHelper.getDeviceId(mContext!!)
    }

    /**
     * 获取车辆 pin 码
     * @param [vin]
     * @return [Int]
     */
    fun getBlePin(vin: String): Int {
        // Derives a six-digit PIN from the VIN alone. Bytes 9 to 16 of the VIN (its last eight
        // characters for a 17-byte VIN) are hashed, the hash is followed by 00 01 00 01 and hashed
        // again, and four bytes at offset 5 of the second hash are read as a number. A VIN shorter
        // than 17 bytes makes arraycopy throw, and nothing here catches it.
        val vinLast8 = vin.toByteArray()
        val hashInfo = ByteArray(8)
        System.arraycopy(vinLast8, 9, hashInfo, 0, 8)
        val bleHash = SHAUtil.Instance.BCSHA256(hashInfo)!!
        val bleKeyIdentifier = byteArrayOf(0, 1)
        val bleSuiteIdentifier = byteArrayOf(0, 1)
        val bleKey = ByteArray(bleHash.size + bleKeyIdentifier.size + bleSuiteIdentifier.size)
        System.arraycopy(bleHash, 0, bleKey, 0, bleHash.size)
        System.arraycopy(bleKeyIdentifier, 0, bleKey, bleHash.size, bleKeyIdentifier.size)
        System.arraycopy(
            bleSuiteIdentifier,
            0,
            bleKey,
            bleHash.size + bleKeyIdentifier.size,
            bleSuiteIdentifier.size
        )
        val bleKeyHash = SHAUtil.Instance.BCSHA256(bleKey)!!
        val blePin = ByteArray(4)
        System.arraycopy(bleKeyHash, 5, blePin, 0, 4)
        var pin = HexUtil.parseByte2HexStr(blePin)
        // Reduces modulo 1,000,000, then lifts small results. Bytes 00 0F 42 40 read as 1,000,000
        // give 0, then 100000; FF FF FF FF read as 4,294,967,295 give 967295, unchanged. The
        // result always lies in 100000 to 999999.
        var blePinInt: Int = pin.toLong(16).rem(1000000).toInt()
        if (blePinInt < 100000) {
            blePinInt += 100000
        }
        LogTool.i("pin码 $blePinInt")
        return blePinInt
    }

    /**
     * 配置蓝牙服务UUID、MTU长度及超时时间
     *
     * @param [bleConfiguration]
     */
    fun configeBleService(bleConfiguration: BleConfiguration){
        // All three UUIDs must be non-empty. Otherwise DkException is thrown and caught right
        // here, so nothing is stored and the caller gets no signal. MTU lengths and timeouts are
        // stored without checks. EasyBLE is initialised only if a setup method already supplied
        // the application, so this call must follow initDigitalKeySDK or configeKeepAliveService
        // for that step to happen.
        try{
            if(bleConfiguration.serviceUUID.isNullOrEmpty()|| bleConfiguration.readUUID.isNullOrEmpty()
                || bleConfiguration.writeUUID.isNullOrEmpty()){
                throw DkException(ErrorCode.BLE_LICENSE_ERROR, "蓝牙厂商配置未初始化")
            }
            SPUtil.instance!!.bleServiceUUID = bleConfiguration.serviceUUID
            SPUtil.instance!!.bleReadUUID = bleConfiguration.readUUID
            SPUtil.instance!!.bleWriteUUID = bleConfiguration.writeUUID
            SPUtil.instance!!.validMTULength = bleConfiguration.validMTULength
            SPUtil.instance!!.maxMTULength = bleConfiguration.maxMTULength
            SPUtil.instance!!.scanTimeOut = bleConfiguration.scanTimeOut
            SPUtil.instance!!.sendTimeOut = bleConfiguration.sendTimeOut
            if(application!=null){
                EasyBLE.getInstance().initialize(application!!)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 配置后台常驻服务
     * @param [configure] 配置文件
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun configeKeepAliveService(configure: KeepAliveServiceConfigure){
        // Sets the context, application and both preference stores, but not the network helper,
        // user id or keys, so network methods still fail after only this call. Title and content
        // replace stored values only when non-empty, and the icon only when it is not 0.
        try{
            this.mContext= configure.application
            this.application = configure.application
            mSPUtil = SPUtil.instance
            mSPUtil!!.init(mContext)
            mIWallSPUtils= IWallSPUtils.instance
            mIWallSPUtils!!.init(mContext)
            if(!TextUtils.isEmpty(configure.title)){
                SPUtil.instance!!.notificationTitle = configure.title
            }
            if(!TextUtils.isEmpty(configure.context)){
                SPUtil.instance!!.notificationContext = configure.context
            }
            if(configure.icon!=0){
                SPUtil.instance!!.notificationPic=configure.icon
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 打开后台常驻服务
     */
    @RequiresApi(26)
    fun openKeepLive() {
        // Marks keep-alive as open, binds the BLE service if getBleState saved a listener, then
        // starts AdvanceBleService in the foreground with type "1". There is no try/catch, so
        // calling it before setup throws to the caller. startForegroundService needs API 26, which
        // the annotation states.
        if (MemoryCache.instance != null) {
            MemoryCache.instance!!.isOpenKeepLive = true
        }
        if (mBleStateCallBack != null) {
            AutoConnectBleManager.getInstance()!!.bindBleService(application!!, mBleStateCallBack!!)
        }
        val intent = Intent(mContext, AdvanceBleService::class.java)
        intent.putExtra("type", "1")
        mContext!!.startForegroundService(intent)
    }
    /**
     * 停止后台常驻，
     * 服务未打开时回调失败
     * @param stopKeepLiveCallBack
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun stopKeepLive(stopKeepLiveCallBack: StopKeepLiveCallBack) {
        // Acts only when AdvanceBleService is running, found by its full class name; otherwise it
        // reports KEEPLIVESERVICE_ERROR. The keep-alive flag is cleared before the stop listener
        // is set and the "-1" intent is sent, so code reading the flag sees it off while the
        // service stops.
        try{
            LogTool.i("====停止自动连接====")
            if (AutoConnectBleManager.getInstance()!!.isServiceRunning(
                    mContext, "com.calleza.blekeylib.ble.AdvanceBleService"
                )
            ) {
                MemoryCache.instance!!.isOpenKeepLive = false
                AutoConnectBleManager.getInstance()!!.stopKeepLiveListener(stopKeepLiveCallBack)
                val intent = Intent(mContext, AdvanceBleService::class.java)
                intent.putExtra("type", "-1")
                mContext!!.startForegroundService(intent)
                // Unbinding waits until this 300 ms timer finishes, after the stop intent was
                // issued. The 1000 ms interval is longer than the total, and onTick does nothing.
                object : CountDownTimer(300L, 1000L) {
                    override fun onFinish() {
                        // openKeepLive binds only when a state listener is set; unbinding an
                        // unbound service throws.
                        try {
                            AutoConnectBleManager.getInstance()!!.unBindBleService(application!!)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {}
                }.start()
            } else {
                LogTool.i("====服务未打开，不能调用停止服务====")
                stopKeepLiveCallBack.onFailure(
                    DKError(
                        ErrorCode.KEEPLIVESERVICE_ERROR,
                        "蓝牙保活服务未打开",
                    )
                )
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 指令返回结果监听接口
     *
     * @param back
     */
    fun commandResponseListener(back: ResponseDataCallBack?) {
        // Registers the response listener with InstructManager. A null back is passed through as
        // is.
        try{
            InstructManager.instance!!.addResponseDataListener(back)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 连接车辆。
     * @param back 状态监听
     * @throws DkException SDK未初始化时抛出
     */
    fun connectVehicle(back: ConnectVehicleCallBack?) {
        // This method is not wrapped in try/catch: it throws DkException when uninitialised, and
        // any other failure also reaches the caller. The steps run in order: scan filter and scan
        // timeout from SPUtil, the connect listener, manual-connection setup with the listener
        // saved by getBleState, the scan, then the connect timeout.
        if(mContext==null){
            throw DkException(ErrorCode.SDK_NOT_INIT, "SDK未初始化")
        }
        IwallBleManager.instance.setScanFilterUUID(application, SPUtil.instance!!.bleBeaconFilter,
            SPUtil.instance!!.scanTimeOut)
        InstructManager.instance!!.addConnectVehicleListener(back)
        ManualConnection.instance!!.initManualConnection(application!!, mBleStateCallBack)
        ManualConnection.instance!!.startScanBle(back)
        InstructManager.instance!!.setBleConnectTimeOut(back)
    }
    /**
     * 断开车辆连接
     */
    fun  disconnectVehicle(back: DisConnectVehicleCallBack?){
        // The DkException for a missing setup is caught right here, so the caller only sees a
        // printed trace. With a null back nothing is stopped, including the connect timeout.
        try{
            if(mContext==null){
                throw DkException(ErrorCode.SDK_NOT_INIT, "SDK未初始化")
            }
            if(back!=null){
                ManualConnection.instance!!.stopBleConnect(back)
                InstructManager.instance!!.stopBleConnectTimeOut()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取蓝牙连接状态
     * @param [stateCallBack] 不为null时保存为连接状态监听
     * @return 蓝牙连接状态
     */
    fun getBleState(stateCallBack:BleStateCallBack?): Int {
        // Throws when uninitialised. A non-null listener replaces the saved one, while null keeps
        // the previous one, so this method cannot clear it.
        if(mContext==null){
            throw DkException(ErrorCode.SDK_NOT_INIT, "SDK未初始化")
        }
        if(stateCallBack!=null){
            this.mBleStateCallBack = stateCallBack
        }
        return IwallBleManager.instance.getBleState()
    }
    /**
     * 发送指令到到车辆
     *
     * @param [command]
     * @param [permissionMask] 权限掩码，16进制string
     * @param [commandType]
     */
    fun sendCommand(command: ByteArray?, permissionMask: String, commandType: Int) {
        // The DkExceptions thrown below are caught by this method's own handler. Empty input,
        // missing setup or failed authentication therefore only print a trace, and the caller
        // learns nothing. authProcess is cleared before the authentication check, so it is false
        // even when sending is refused.
        try{
            if(mContext==null){
                throw DkException(ErrorCode.SDK_NOT_INIT, "SDK未初始化")
            }
            if(command == null || command.isEmpty()){
                throw DkException(ErrorCode.INVALID_PARAM, "参数为空或为null")
            }
            SPUtil.instance!!.authProcess = false
            LogTool.i("蓝牙原始控车指令 " + HexUtil.bytesToHexStr(command))
            if (!SPUtil.instance!!.authVerifySuccess) {
                throw DkException(ErrorCode.AUTH_ERROR, "认证失败")
            }
            InstructManager.instance!!.startSendTimeOut()
            // Type 1 encrypts a control instruction with the permission mask decoded from hex, so
            // "0001" becomes bytes 00 01. Type 2 encrypts a transmission instruction without a
            // mask. Any other type sends nothing, although the send timeout has already started.
            when (commandType) {
                1 -> {
                    val secCom = IWallCreateInstruct.getInstance().encryptControlInstruct(
                        HexCodec.hexStringToBytes(permissionMask), command
                    )
                    InstructManager.instance!!.sendInstruction(secCom, true)
                }
                2 -> {
                    val secTrans = IWallCreateInstruct.getInstance().encryptTransmissionInstruct(
                        command
                    )
                    InstructManager.instance!!.sendInstruction(secTrans, true)
                }
                else -> {}
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 推送下发钥匙信息
     * @param [pushInfo] 推送下发信息
     */
    @RequiresApi(api = 26)
    fun pushDKInfo(pushInfo: String?) {
        // Expects two layers of Base64. The decoded payload is UTF-8 JSON whose pushContent field
        // is itself Base64 of a JSON object with commandType, vin and dkId, e.g.
        // {"pushContent":"<Base64 of {\"commandType\":1,\"vin\":\"...\",\"dkId\":\"...\"}>"}. Bad
        // Base64, bad JSON or a missing field throws and is caught, so PushManager is not called.
        try{
            if(mContext==null){
                throw DkException(ErrorCode.SDK_NOT_INIT, "SDK未初始化")
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                throw DkException(
                    ErrorCode.CONN_NOT_NETWORK,
                    "网络错误"
                )
            }
            if(pushInfo.isNullOrEmpty()){
                throw DkException(ErrorCode.INVALID_PARAM, "参数为空或为null")
            }
            // getDecoder is the basic Base64 decoder, so input containing line breaks or
            // characters outside the standard alphabet is rejected with an exception.
            val decodeData = Base64.getDecoder().decode(pushInfo)
            if(decodeData.isEmpty()){
                throw DkException(ErrorCode.INVALID_PARAM, "参数为空或为null")
            }
            LogTool.i("pushInfo $decodeData")
            val jsonObject = JSONObject(String(decodeData, Charsets.UTF_8))
            val strDecoder = String(
                Base64.getDecoder()
                    .decode(jsonObject.getString("pushContent").toByteArray())
            )
            val pushContent = JSONObject(strDecoder)
            val commandType = pushContent.getInt("commandType")
            val vin = pushContent.getString("vin")
            val dkId = pushContent.getString("dkId")
            // The inner object's commandType, dkId and vin go to PushManager along with the
            // context.
            PushManager.instance.initPush(mContext, commandType, dkId, vin)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 上传控车日志
     * @param [list]
     * [ControlVehicleLog]
     * @param [digitalKeyCallBack]
     */
    fun controlLogUpload(
        list: List<ControlVehicleLog>,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>?
    ) {
        // Each log becomes one JSON object with the eight fields below, in list order, and the
        // whole array is sent as one string. An empty list is rejected. A field whose value is
        // null is left out of its object, because JSONObject.put with null removes the key.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.SDK_NOT_INIT,
                        "SDK未初始化"
                    )
                )
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.CONN_NOT_NETWORK,
                        "网络错误"
                    )
                )
                return
            }
            if(list.isEmpty()){
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.INVALID_PARAM,
                        "参数为空或为null"
                    )
                )
                return
            }
            val jsonArray = JSONArray()
            for (i in list.indices) {
                val jsonObject = JSONObject()
                jsonObject.put("dkId", list[i].dkId)
                jsonObject.put("commendControlMes", list[i].commendControlMes)
                jsonObject.put("commendSendTime", list[i].commendSendTime)
                jsonObject.put("bleConnectStatus", list[i].bleConnectStatus)
                jsonObject.put("controlResult", list[i].controlResult)
                jsonObject.put("commendResTime", list[i].commendResTime)
                jsonObject.put("userId", list[i].userId)
                jsonObject.put("phoneNumber", list[i].phoneNumber)
                jsonArray.put(jsonObject)
            }
            DKManager.instance
                .controlLogUpload(mContext, jsonArray.toString(), digitalKeyCallBack!!)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 重置标定参数
     * @param [vin]
     * @param [digitalKeyCallBack]
     */
    fun recoverCalibrationParam(
        vin: String?,
        digitalKeyCallBack: DigitalKeyCallBack<Boolean>?
    ) {
        // Local only: there is no network check and no VIN format check. recoverCalibrationParam
        // returns nothing here, so success is reported once it returns without throwing, on a new
        // thread rather than the caller's.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if(vin.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(
                    DKError(
                        ErrorCode.INVALID_PARAM,
                        "参数为空或为null"
                    )
                )
                return
            }
            val dkDatabase= DkDatabase()
            dkDatabase.recoverCalibrationParam(mContext, vin)
            object : Thread() {
                override fun run() {
                    digitalKeyCallBack?.onSuccess(true)
                }
            }.start()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 标定参数设置
     * @param [vin]
     * @param [calibrationParamBean]
     * @param [back]
     */
    fun modifyUserCalibrationParam(
        vin: String?, calibrationParamBean: DkCalibrationParamBean,
        back: DigitalKeyCallBack<Boolean>?
    ) {
        // Same initialisation and empty-VIN checks as recoverCalibrationParam; the VIN format is
        // not checked.
        try{
            if(mContext==null){
                back!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if(vin.isNullOrEmpty()){
                back!!.onFailure(
                    DKError(
                        ErrorCode.INVALID_PARAM,
                        "参数为空或为null"
                    )
                )
                return
            }
            val carInsider = calibrationParamBean.carInsider
            val leftUnlock = calibrationParamBean.leftUnlock
            val rightUnlock = calibrationParamBean.rightUnlock
            val tailUnlock = calibrationParamBean.tailUnlock
            val leftLock = calibrationParamBean.leftLock
            val rightLock = calibrationParamBean.rightLock
            val tailLock = calibrationParamBean.tailLock
            val allLock = calibrationParamBean.allLock
            // Each of the eight values must lie in 5 to 99 inclusive, and one outlier rejects the
            // whole update. allLock at 100 or leftLock at 4 fails, while values of exactly 5 or 99
            // pass.
            if (carInsider < 5 || carInsider > 99 || leftUnlock < 5 || leftUnlock > 99 || rightUnlock < 5 || rightUnlock > 99 || tailUnlock < 5 || tailUnlock > 99 || leftLock < 5 || leftLock > 99 || rightLock < 5 || rightLock > 99 || tailLock < 5 || tailLock > 99 || allLock < 5 || allLock > 99) {
                val e = DKError(
                    ErrorCode.INVALID_LENGTH_PARAM,
                    "参数不在范围内"
                )
                back!!.onFailure(e)
                return
            }
            LogTool.i("修改标定参数 $calibrationParamBean")
            // Writes all eight values for this VIN. Success follows on a new thread, so the
            // callback does not run on the caller's thread.
            val db: DkDatabase= DkDatabase()
            db.updateCalibrationParam(
                mContext, vin, carInsider, leftUnlock, rightUnlock,
                tailUnlock, leftLock, rightLock, tailLock, allLock
            )
            object : Thread() {
                override fun run() {
                    back?.onSuccess(true)
                }
            }.start()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 获取可用车辆设备
     * @param [vin] vin
     * @param digitalKeyCallBack 回调
     */
    fun getDeviceList(vin: String?, digitalKeyCallBack: DigitalKeyCallBack<MutableList<MobileInfo>>?) {
        // Uses the standard guard chain, then requests the device list for the current user, VIN
        // and device id.
        try{
            if(mContext==null){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if (!connectIntentUtil!!.isConnectingToInternet) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.CONN_NOT_NETWORK, "网络错误"))
                return
            }
            if(vin.isNullOrEmpty()){
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            val pattern = "^[a-zA-Z0-9]+$"
            val isLetterDigit = vin.matches(pattern.toRegex())
            if (!isLetterDigit) {
                digitalKeyCallBack!!.onFailure(DKError(ErrorCode.INVALID_FOTMAT_ERROR, "格式错误"))
                return
            }
            if (vin.length != 17) {
                digitalKeyCallBack!!.onFailure(DKError(IWallErrorCode.AUTH_CHECK_VIN_ERROR, "VIN校验错误"))
                return
            }
            val userId = SPUtil.instance!!.userId!!
            val deviceid = DeviceIdHelper.getDeviceId(mContext!!)
            DKManager.instance.loadingEquipmentList(mContext, userId, vin, deviceid, digitalKeyCallBack!!)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 通过钥匙id设置默认蓝牙控车密钥
     * @param [dkId] 钥匙id，为空时清除当前钥匙
     * @param [back] 回调
     */
    fun setCurrentVehicleDK(dkId:String,back: SetCurrentDigitalKeyCallBack?){
        // An empty dkId clears the stored key, digital key, key id, VIN and beacon filter, then
        // still reports INVALID_PARAM. To the caller, clearing the current key therefore looks
        // like a failure.
        try{
            if(mContext==null){
                back!!.onFailiure(DKError(ErrorCode.SDK_NOT_INIT, "SDK未初始化"))
                return
            }
            if(dkId.isEmpty()){
                SPUtil.instance!!.userMKey=""
                SPUtil.instance!!.digitalKey=""
                SPUtil.instance!!.setDKId(ByteArray(0))
                SPUtil.instance!!.vin=""
                SPUtil.instance!!.bleBeaconFilter=""
                back!!.onFailiure(DKError(ErrorCode.INVALID_PARAM, "参数为空或为null"))
                return
            }
            LogTool.i("设置钥匙 dkid $dkId")
            val db= DkDatabase()
            // The stored key row sets the current key, VIN, keys and beacon filter
            // (DKAuthSDKSetCurrentVehicleDKCallback); a missing record, or one whose status is not 1,
            // reports 12000027.
            db.queryDkInfo(mContext,dkId) { dkInfo ->
                DKAuthSDKSetCurrentVehicleDKCallback(back).dkInfobyDkid(dkInfo)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * 清除数据库及缓存数据
     */
    fun clearData(){
        // Clears the local key database and then the SPUtil store. There is no initialisation
        // check, so mContext may still be null here.
        DkDatabase().clear(mContext)
        SPUtil.instance!!.clear()
    }
    /**
     * 清除会话密钥
     */
    fun destroySession() {
        // Removes session entries from SPUtil by key. The sensitiveKey held in MemoryCache is not
        // touched.
        SPUtil.instance!!.remove("auth_key")
        SPUtil.instance!!.remove("auth_key")
        SPUtil.instance!!.remove("identitykey")
    }
}
