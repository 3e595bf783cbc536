/*
 * Stores the vehicle Bluetooth key SDK's settings and key material in one private
 * SharedPreferences file and reads them back, with one getter and setter pair per stored entry. A
 * single process-wide instance comes from the companion object. init must run with a Context
 * before any other call, because most accessors dereference the preferences with !! and throw
 * NullPointerException while they are unset. Byte arrays are kept as text: Base64 without line
 * breaks, or hex through HexUtil. Each getter decodes with the same scheme its setter used.
 * Per-skey entries get their key names by joining the skey name with a fixed suffix through
 * TextPairConcat.concat.
 */
package com.calleza.basealgorithm.database

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64

import androidx.compose.runtime.changelist.TextPairConcat

import com.calleza.basealgorithm.util.HexUtil

/**
 * The constructor is private, so the companion's instance getter is the only way to create an
 * object.
 */
class IWallSPUtils private constructor() {
    @Volatile
    private var mPrefs: SharedPreferences? = null
    // 获取Context，使用此前请先调用init
    private var mContext: Context? = null
    /**
     * Preference keys are case-sensitive, so "ValidMTULength" is a separate entry from the
     * "maxmtulength" read by maxMTULength; the getter returns 0 until setValidMTULength stores a
     * value.
     */
    val ValidMTULength: Int
        get() = mPrefs!!.getInt("ValidMTULength", 0)
    val NotificationTitle: String?
        get() = mPrefs!!.getString("NotificationTitle", "")
    val NotificationContext: String?
        get() = mPrefs!!.getString("NotificationContext", "")
    val NotificationPic: Int
        get() = mPrefs!!.getInt("NotificationPic", 0)
    /**
     * 车辆蓝牙广播MAC地址白名单
     */
    val bleBeaconFilter: String?
        get() = mPrefs!!.getString("beaconfilter", "")
    /**
     * 车辆蓝牙连接凭证
     */
    val digitalKey: String?
        get() = mPrefs?.getString("userdk", "")
    /**
     * Filled by setUserId; returns "" when nothing has been stored.
     */
    val userId: String?
        get() = mPrefs!!.getString("userId", "")
    /**
     * 车辆蓝牙写入UUID
     */
    fun getBleWriteUUID(): String? {
        // Filled by setBleWriteUUID; returns "" when nothing has been stored.
        return mPrefs!!.getString("writeuuid", "")
    }

    /**
     * 车辆蓝牙读取UUID
     */
    val bleReadUUID: String?
        get() = mPrefs!!.getString("readuuid", "")
    val bleServiceUUID: String?
        get() = mPrefs!!.getString("serviceuuid", "")
    /**
     * 车辆蓝牙连接距离
     */
    val rSSIDistance: Float
        get() = mPrefs!!.getFloat("rssidistance", 0F)

    /**
     * 高级蓝牙连接安全认证交互密钥
     */
    val communicaationKey: ByteArray
        get() = HexUtil.hexStringToBytes(
            if (mPrefs != null) mPrefs!!.getString(
                "communicationkey",
                ""
            ) else null
        )

    // 获取用户DKid
    val digitalKeyId: ByteArray
        get() {
            // setDKId stores the id as hex text, for example two bytes as four hex characters, and
            // this getter converts that text back into bytes.
            val hexDkId = mPrefs!!.getString("dkid", "")
            val byteDkId: ByteArray = HexUtil.hexStringToBytes(hexDkId)
            return byteDkId
        }

    fun getAuthProcess(): Boolean {
        return mPrefs!!.getBoolean("AuthProcess", false)
    }

    fun getAuthVerifySuccess(): Boolean {
        return mPrefs!!.getBoolean("AuthVerifySuccess", false)
    }

    /**
     * SDK最大支持的数据包长度
     */
    val maxMTULength: Int
        get() = mPrefs!!.getInt("maxmtulength", 0)

    /**
     * 车控鉴权通过唤醒指令
     */
    val wakeUpInstruct: ByteArray?
        get() {
            // Before init, null is passed to Base64.decode rather than throwing
            // NullPointerException at this dereference.
            val base64Instract = if (mPrefs != null) mPrefs!!.getString(
                "wakepu",
                ""
            ) else null
            return Base64.decode(base64Instract, Base64.NO_WRAP)
        }

    /**
     * userToken
     */
    val token: String?
        get() = mPrefs!!.getString("token", "")

    /**
     * 用户唯一标志
     */
    val userMKey: String?
        get() = mPrefs!!.getString("userMkey", "")

    /**
     * 车架号
     */
    val vin: String?
        get() = mPrefs!!.getString("vin", "")

    /**
     * 获取SM2私钥
     */
    val sM2PrivateKey: ByteArray?
        get() {
            // setSM2PrivateKey writes this entry as Base64 with NO_WRAP, and the decode below uses
            // the same flag.
            val base64Instract = mPrefs!!.getString("sm2_privatekey", "")
            return Base64.decode(base64Instract, Base64.NO_WRAP)
        }

    /**
     * 获取skey对应的认证密钥
     *
     * @return 16个字节的数据
     */
    fun getAuthKey(skeyname: String?): ByteArray {
        // Builds the same key name as setAuthKey, so both methods address one entry per skey name.
        val authKeyName = TextPairConcat.concat(skeyname, "authKey")
        val KeyStr = if (mPrefs != null) mPrefs!!.getString(authKeyName, "") else null
        // If setAuthKey rejected the key and removed the entry, the "" default is what gets
        // converted here.
        return HexUtil.hexStringToBytes(KeyStr)
    }

    /**
     * skey状态 0写入或读取失败
     */
    fun getAuthState(skeyname: String?): String? {
        // The "0" default means a missing entry reads the same as the failure state named in the
        // doc; before init the result is null.
        val authstatekey = TextPairConcat.concat(skeyname, "authState")
        return mPrefs?.getString(authstatekey, "0")
    }

    /**
     * 获取DigitalKey随机数T0的后两个字节数据
     */
    val digitalKeyRandomT0: ByteArray?
        get() {
            // Reads the same hex-encoded "userdk" entry that setDigitalKey writes and digitalKey
            // returns.
            val tDK = mPrefs!!.getString("userdk", "")
            // A missing or empty key returns null without any conversion.
            if (!TextUtils.isEmpty(tDK)) {
                val dk: ByteArray = HexUtil.hexStringToBytes(tDK)
                val byteRandomT0 = ByteArray(2)
                // Copies the bytes at offsets 45 and 46, so the decoded key must be at least 47
                // bytes (94 hex characters); a shorter one makes arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(dk, 45, byteRandomT0, 0, byteRandomT0.size)
                return byteRandomT0
            }
            return null
        }

    /**
     * 获取身份密钥标识符
     *
     * @return IdentityKey
     */
    val identityKey: ByteArray?
        get() {
            val base64Instract = if (mPrefs != null) mPrefs!!.getString(
                "identitykey",
                ""
            ) else null
            // Decodes with NO_WRAP to match how setIdentityKey encodes.
            return Base64.decode(base64Instract, Base64.NO_WRAP)
        }

    // 基于车辆域名生成的TrustStore文件地址
    fun getCerTruststore(): String? {
        // Filled by setCerTruststore; returns "" when nothing has been stored.
        return mPrefs!!.getString("certruststore", "")
    }
    // 基于车辆域名生成的Client文件地址
    fun getCerClient(): String? {
        return mPrefs!!.getString("cerclient", "")
    }

    /**
     * Filled by setDomainName.
     */
    val domainName: String?
        get() = mPrefs!!.getString("domainname", "")

    val demarcateCRC: ByteArray?
        get() {
            val base64CRC = if (mPrefs != null) mPrefs!!.getString(
                "demarcate_crc",
                ""
            ) else null
            // Round-trips with setDemarcateCRC, which encodes with the same Base64 flag.
            return Base64.decode(base64CRC, Base64.NO_WRAP)
        }

    fun getNetRequestRand(): ByteArray? {
        // Round-trips with setNetRequestRand; there is no null guard, so this throws before init.
        return Base64.decode(mPrefs!!.getString("net_request_rand", ""), Base64.NO_WRAP)
    }

    /**
     * Must run before any other accessor; a null context throws at the !! below. Calling it again
     * reopens the same named file.
     */
    fun init(context: Context?) {
        this.mContext = context
        // MODE_PRIVATE limits the file to this app; FILE_NAME fixes which file every entry goes
        // into.
        mPrefs = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    // 清空所有数据
    fun clear() {
        // Removes every entry in the file, key material included. With apply, the in-memory state
        // clears at once while the disk write finishes in the background.
        val editor = mPrefs!!.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * 保存sm2_privatekey
     */
    fun setSM2PrivateKey(value: ByteArray?) {
        val editor = mPrefs!!.edit()
        editor.putString("sm2_privatekey", Base64.encodeToString(value, Base64.NO_WRAP))
        // commit writes to disk synchronously before returning, unlike the apply used by most
        // plain setters. Each Base64 key setter and the skey setters also use commit.
        editor.commit()
    }

    // 移除键
    fun remove(key: String?) {
        // Also used by setAuthKey to drop an entry when the key it is given has the wrong length.
        mPrefs!!.edit().remove(key).apply()
    }

    fun setNotificationContext(NotificationContext: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("NotificationContext", NotificationContext)
        editor.apply()
    }

    fun setNotificationPic(NotificationPic: Int) {
        val editor = mPrefs!!.edit()
        editor.putInt("NotificationPic", NotificationPic)
        editor.apply()
    }

    fun setNotificationTitle(NotificationTitle: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("NotificationTitle", NotificationTitle)
        editor.apply()
    }

    fun setValidMTULength(ValidMTULength: Int) {
        val editor = mPrefs!!.edit()
        editor.putInt("ValidMTULength", ValidMTULength)
        editor.apply()
    }

    fun setAuthVerifySuccess(AuthVerifySuccess: Boolean) {
        val editor = mPrefs!!.edit()
        editor.putBoolean("AuthVerifySuccess", AuthVerifySuccess);
        editor.apply()
    }

    fun setAuthProcess(AuthProcess: Boolean) {
        val editor = mPrefs!!.edit()
        editor.putBoolean("AuthProcess", AuthProcess)
        editor.apply()
    }

    /**
     * 存蓝牙车辆透传过过来的过滤MAC地址
     *
     * @param beaconfilter 车辆蓝牙广播MAC过滤器
     */
    fun setBleBeaconFilter(beaconfilter: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("beaconfilter", beaconfilter)
        editor.apply()
    }

    /**
     * 存储写蓝牙数据uuid
     */
    fun setBleWriteUUID(writeuuid: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("writeuuid", writeuuid)
        editor.apply()
    }

    /**
     * 存储读蓝牙数据uuid
     */
    fun setBleReadUUID(readuuid: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("readuuid", readuuid)
        editor.apply()
    }

    /**
     * 存储蓝牙数据serviceuuid
     */
    fun setBleServiceUUID(serviceuuid: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("serviceuuid", serviceuuid)
        editor.apply()
    }

    /**
     * 连接距离
     */
    fun setRSSIDistance(rssidistance: Float) {
        val editor = mPrefs!!.edit()
        editor.putFloat("rssidistance", rssidistance)
        editor.apply()
    }

    /**
     * 存储数字钥匙
     */
    fun setDigitalKey(digkey: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("userdk", digkey)
        editor.apply()
    }

    /**
     * The parameter is named digkey, but the value is stored under "userId", which is the entry
     * the userId getter reads.
     */
    fun setUserId(digkey: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("userId", digkey)
        editor.apply()
    }

    /**
     * 存储高级蓝牙连接安全认证交互密钥
     *
     * @param key 交互密钥
     */
    fun setCommunicationKey(key: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("communicationkey", key)
        editor.apply()
    }

    /**
     * 存DKId
     */
    fun setDKId(dkid: ByteArray?) {
        val editor = mPrefs!!.edit()
        // Hex text lets the digitalKeyId getter convert the entry back into bytes.
        editor.putString("dkid", HexUtil.BytesToHexStr(dkid))
        editor.apply()
    }

    /**
     * 设置车控流程状态
     */
    fun setControlProcess(ControlProcess: Boolean) {
        // Read back by getControlProcess, which defaults to false when the entry is missing.
        val editor = mPrefs!!.edit()
        editor.putBoolean("ControlProcess", ControlProcess);
        editor.apply()
    }

    fun getControlProcess(): Boolean {
        return mPrefs!!.getBoolean("ControlProcess", false)
    }

    /**
     * 设置skey状态 0写入或读取失败
     */
    fun setAuthState(skeyname: String?, value: String?) {
        // Same key construction as getAuthState, so a value written here is what that method
        // returns.
        val authstatekey = TextPairConcat.concat(skeyname, "authState")
        val editor = mPrefs!!.edit()
        editor.putString(authstatekey, value)
        editor.commit()
    }

    /**
     * 设置skey对应的认证密钥，长度不为16时移除
     */
    fun setAuthKey(skeyname: String?,authKey: ByteArray?) {
        val authKeyName = TextPairConcat.concat(skeyname, "authKey")
        // Only exactly 16 bytes are stored; for example, a 15-byte array or null removes any
        // existing entry, and getAuthKey then converts "".
        if (authKey == null || authKey.size != 16) {
            remove(authKeyName)
            return
        }
        val editor = mPrefs!!.edit()
        editor.putString(authKeyName, HexUtil.BytesToHexStr(authKey))
        editor.commit()
    }

    /**
     * 保存最大数据传输长度
     */
    fun setMaxMTULength(length: Int) {
        val editor = mPrefs!!.edit()
        editor.putInt("maxmtulength", length)
        editor.apply()
    }

    /**
     * 设置唤醒通过证明（基于车控通用密钥的签章）
     */
    fun setWakeUpInstruct(wakeUp: ByteArray?) {
        val editor = mPrefs!!.edit()
        // Stored under "wakepu", the key the wakeUpInstruct getter reads.
        editor.putString("wakepu", Base64.encodeToString(wakeUp, Base64.NO_WRAP))
        editor.commit()
    }

    /**
     * 设置userToken
     */
    fun setToken(token: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("token", token)
        editor.apply()
    }

    /**
     * 设置用户Mkey（唯一标志）
     */
    fun setUserMKey(mkey: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("userMkey", mkey)
        editor.apply()
    }

    /**
     * 设置车架号
     */
    fun setVin(vin: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("vin", vin)
        editor.apply()
    }

    /**
     * 设置身份密钥标识符
     */
    fun setIdentityKey(identityKey: ByteArray?) {
        val editor = mPrefs!!.edit()
        editor.putString("identitykey", Base64.encodeToString(identityKey, Base64.NO_WRAP))
        editor.commit()
    }

    //设置基于车辆域名生成的TrustStore文件地址
    fun setCerTruststore(cerTruststore: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("certruststore", cerTruststore)
        editor.apply()
    }
    //设置基于车辆域名生成的Client文件地址
    fun setCerClient(cerClient: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("cerclient", cerClient)
        editor.apply()
    }

    //设置基于车辆域名生成的Client密码
    fun setCerClientPwd(cerClientpwd: String?) {
        // Kept under its own "cerclientpwd" entry, separate from the "cerclient" path stored by
        // setCerClient.
        val editor = mPrefs!!.edit()
        editor.putString("cerclientpwd", cerClientpwd)
        editor.apply()
    }

    fun setDomainName(domainName: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("domainname", domainName)
        editor.apply()
    }

    fun setDemarcateCRC(CRC: ByteArray?) {
        val editor = mPrefs!!.edit()
        editor.putString("demarcate_crc",Base64.encodeToString(CRC, Base64.NO_WRAP))
        editor.commit()
    }

    fun setNetRequestRand(rand: ByteArray?) {
        val editor = mPrefs!!.edit()
        editor.putString("net_request_rand", Base64.encodeToString(rand, Base64.NO_WRAP))
        editor.commit()
    }

    /**
     * Holds the lazily created singleton and the preferences file name.
     */
    companion object {
        /**
         * JvmName renames the property getter to instance() for Java callers; otherwise its JVM
         * name getInstance() would clash with the explicit getInstance function below.
         */
        @Volatile
        @get:JvmName("instance")
        var instance: IWallSPUtils? = null
            get() {
                // Double-checked locking: the outer check skips the lock once the object exists,
                // and the inner check stops two racing threads from each creating an instance.
                if (field == null) {
                    synchronized(IWallSPUtils::class.java) {
                        if (field == null) {
                            field = IWallSPUtils()
                        }
                    }
                }
                // Never null once this getter has run, although the declared type stays nullable.
                return field
            }
            /**
             * The private setter leaves the getter as the only place that assigns the field.
             */
            private set

        /**
         * Returns the same object as the property.
         */
        fun getInstance(): IWallSPUtils? = instance

        /**
         * Name of the preferences file that init opens; changing it would lose access to entries
         * already stored under the old name.
         */
        private const val FILE_NAME = "gl_safe_sdk"
    }
}
