/*
 * Persists the SDK's settings, keys and BLE parameters in one private SharedPreferences file,
 * reached through a lazily created SPUtil singleton. Callers must call init with a Context on that
 * instance before using any other member, because every accessor dereferences the preferences
 * handle with !!. Each property maps to one fixed preference key. Plain values are stored
 * directly, while byte arrays are stored either as hex text through HexCodec or as unwrapped
 * Base64 text. Most writes use apply, but the auth key and the Base64-encoded arrays use commit,
 * and clear also wipes the IWallSPUtils store.
 */
package com.calleza.blekeylib.database

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64

import util.HexCodec

import com.calleza.basealgorithm.database.IWallSPUtils

/**
 * The private constructor means the only instance comes from the companion's instance getter.
 */
class SPUtil private constructor(){

    /**
     * Volatile so the handle assigned in init is seen by threads that read it later; it stays null
     * until init runs.
     */
    @Volatile
    private var mPrefs : SharedPreferences? = null

    private var mContext: Context? = null

    /**
     * Must run before any other member: a null context, or any accessor called before this, throws
     * NullPointerException through !!. MODE_PRIVATE keeps the file readable only by this app.
     * Calling init again swaps in the preferences from the new context under the same file name.
     */
    fun init(context: Context?) {
        mContext = context
        mPrefs = mContext!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    fun remove(key : String?) {
        mPrefs!!.edit().remove(key).apply()
    }

    /**
     * This file's in-memory values are emptied only when apply runs at the end, after IWallSPUtils
     * has been cleared, and the disk write then happens in the background. If
     * IWallSPUtils.getInstance() returns null, the !! throws and this file is left untouched.
     */
    fun clear() {
        val editor = mPrefs!!.edit()
        editor.clear()

        val instance = IWallSPUtils.getInstance()
        instance!!.clear()

        editor.apply()
    }

    var authProcess: Boolean
        get() {
            return mPrefs!!.getBoolean("AuthProcess", false)
        }
        set(status) {
            val editor = mPrefs!!.edit()
            editor.putBoolean("AuthProcess", status)
            editor.apply()
        }

    var authVerifySuccess: Boolean
        get() {
            return mPrefs!!.getBoolean("AuthVerifySuccess", false)
        }
        set(status) {
            val editor = mPrefs!!.edit()
            editor.putBoolean("AuthVerifySuccess", status)
            editor.apply()
        }

    var controlProcess: Boolean
        get() {
            return mPrefs!!.getBoolean("ControlProcess", false)
        }
        set(status) {
            val editor = mPrefs!!.edit()
            editor.putBoolean("ControlProcess", status)
            editor.apply()
        }

    /**
     * Stored under "isWakeup". As with every property here, the key string, not the property name,
     * locates saved data, so changing a key orphans values already written.
     */
    var isWakeUp: Boolean
        get() {
            return mPrefs!!.getBoolean("isWakeup", false)
        }
        set(status) {
            val editor = mPrefs!!.edit()
            editor.putBoolean("isWakeup", status)
            editor.apply()
        }

    /**
     * Both MTU values default to 0 when they have never been written.
     */
    var maxMTULength: Int
        get() {
            return mPrefs!!.getInt("maxmtulength", 0)
        }
        set(length) {
            val editor = mPrefs!!.edit()
            editor.putInt("maxmtulength", length)
            editor.apply()
        }

    var validMTULength: Int
        get() {
            return mPrefs!!.getInt("ValidMTULength", 0)
        }
        set(length) {
            val editor = mPrefs!!.edit()
            editor.putInt("ValidMTULength", length)
            editor.apply()
        }

    /**
     * The user id itself is the preference key, and HexCodec converts the stored hex text back to
     * bytes.
     */
    fun getAuthKey(userId: String?): ByteArray {
        return HexCodec.hexStringToBytes(mPrefs!!.getString(userId, ""))
    }

    /**
     * Only keys of exactly 16 bytes are stored; null or any other length deletes the entry, so a
     * 32-byte array removes the user's key. commit writes synchronously, so the key is on disk
     * when this returns, and its boolean result is ignored.
     */
    fun setAuthKey(userId: String?, authKey: ByteArray?) {
        if (authKey == null || authKey.size != 16) {
            remove(userId)
            return
        }
        val editor = mPrefs!!.edit()
        editor.putString(userId, HexCodec.bytesToHexString(authKey, true))
        editor.commit()
    }

    /**
     * Defaults to "-1" rather than empty, as do dkMobileId and bleCalibration.
     */
    var dkVersion: String?
        get() {
            return mPrefs!!.getString("dk_version", "-1")
        }
        set(value) {
            val editor = mPrefs!!.edit()
            editor.putString("dk_version", value)
            editor.apply()
        }

    var digitalKey: String?
        get() {
            return mPrefs!!.getString("userdk", "")
        }
        set(dk) {
            val editor = mPrefs!!.edit()
            editor.putString("userdk", dk)
            editor.apply()
        }

    val digitalKeyId: ByteArray
        get() {
            return HexCodec.hexStringToBytes(mPrefs!!.getString("dkid", ""))
        }

    // two random bytes taken from offset 45 of the stored digital key
    val digitalKeyRandomT0: ByteArray?
        get() {
            // Reads the same "userdk" entry that digitalKey writes and decodes it from hex,
            // returning null when that entry is empty or absent. The decoded key must hold at
            // least 47 bytes, because bytes 45 and 46 are copied; a shorter key makes
            // System.arraycopy throw IndexOutOfBoundsException.
            val digitalKey = mPrefs!!.getString("userdk", "")
            if (!TextUtils.isEmpty(digitalKey)) {
                val finalBytes = HexCodec.hexStringToBytes(digitalKey)

                val random = ByteArray(2)
                System.arraycopy(finalBytes, 45, random, 0, 2)
                return random
            }
            return null
        }

    /**
     * Stores the id as hex via HexCodec, and digitalKeyId reads it back from the same "dkid"
     * entry.
     */
    fun setDKId(keyId: ByteArray?) {
        val editor = mPrefs!!.edit()
        editor.putString("dkid", HexCodec.bytesToHexString(keyId, true))
        editor.apply()
    }

    /**
     * Decodes the "communicationkey" text as hex, so setCommunicationKey, which stores its
     * argument unchanged, must be given a hex string.
     */
    val communicaationKey: ByteArray
        get() {
            return HexCodec.hexStringToBytes(mPrefs!!.getString("communicationkey", ""))
        }

    fun setCommunicationKey(key: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("communicationkey", key)
        editor.apply()
    }

    /**
     * Stored as Base64 without line breaks, and the getter decodes with the same NO_WRAP flag so
     * the round trip matches. demarcateCRC, wakeUpInstruct, sM2PrivateKey and netRequestRand
     * follow the same pattern and also write with commit.
     */
    var identityKey: ByteArray?
        get() {
            return Base64.decode(mPrefs!!.getString("identitykey", ""), Base64.NO_WRAP)
        }
        set(key) {
            val editor = mPrefs!!.edit()
            editor.putString("identitykey", 
                Base64.encodeToString(key, Base64.NO_WRAP)
            )
            editor.commit()
        }

    var demarcateCRC: ByteArray?
        get() {
            return Base64.decode(mPrefs!!.getString("demarcate_crc", ""), Base64.NO_WRAP)
        }
        set(demarcateCRC) {
            val editor = mPrefs!!.edit()
            editor.putString("demarcate_crc", 
                Base64.encodeToString(demarcateCRC, Base64.NO_WRAP)
            )
            editor.commit()
        }

    /**
     * Kept under the key "wakepu", which must stay as written to read previously saved
     * instructions.
     */
    var wakeUpInstruct: ByteArray?
        get() {
            return Base64.decode(mPrefs!!.getString("wakepu", ""), Base64.NO_WRAP)
        }
        set(wakeupInstruct) {
            val editor = mPrefs!!.edit()
            editor.putString("wakepu", 
                Base64.encodeToString(wakeupInstruct, Base64.NO_WRAP)
            )
            editor.commit()
        }

    var sM2PrivateKey: ByteArray?
        get() {
            return Base64.decode(mPrefs!!.getString("sm2_privatekey", ""), Base64.NO_WRAP)

        }
        set(privateKey) {
            val editor = mPrefs!!.edit()
            editor.putString("sm2_privatekey", 
                Base64.encodeToString(privateKey, Base64.NO_WRAP)
            )
            editor.commit()
        }

    var netRequestRand: ByteArray?
        get() {
            return Base64.decode(mPrefs!!.getString("net_request_rand", ""), Base64.NO_WRAP)
        }
        set(netRequestRand) {
            val editor = mPrefs!!.edit()
            editor.putString("net_request_rand", 
                 Base64.encodeToString(netRequestRand, Base64.NO_WRAP)
            )
            editor.commit()
        }

    var dkMobileId: String?
        get() {
            return mPrefs!!.getString("dkmobileid", "-1")
        }
        set(dk_mobile_id) {
            val editor = mPrefs!!.edit()
            editor.putString("dkmobileid", dk_mobile_id)
            editor.apply()
        }

    var bleBeaconFilter: String?
        get() {
            return mPrefs!!.getString("beaconfilter", "")
        }
        set(beaconFilter) {
            val editor = mPrefs!!.edit()
            editor.putString("beaconfilter", beaconFilter)
            editor.apply()
        }

    var bleWriteUUID: String?
        get() {
            return mPrefs!!.getString("writeuuid", "")
        }
        set(uuid) {
            val editor = mPrefs!!.edit()
            editor.putString("writeuuid", uuid)
            editor.apply()
        }

    var bleReadUUID: String?
        get() {
            return mPrefs!!.getString("readuuid", "")
        }
        set(uuid) {
            val editor = mPrefs!!.edit()
            editor.putString("readuuid", uuid)
            editor.apply()
        }

    var bleServiceUUID: String?
        get() {
            return mPrefs!!.getString("serviceuuid", "")
        }
        set(uuid) {
            val editor = mPrefs!!.edit()
            editor.putString("serviceuuid", uuid)
            editor.apply()
        }

    var bleCalibration: String?
        get() {
            return mPrefs!!.getString("bleCalibration", "-1")
        }
        set(calibration) {
            val editor = mPrefs!!.edit()
            editor.putString("bleCalibration", calibration)
            editor.apply()
        }

    /**
     * The PIN is stored as an int under "pin" and reads as 0 when unset.
     */
    var blePin: Int
        get() {
            return mPrefs!!.getInt("pin", 0)
        }
        set(pin) {
            val editor = mPrefs!!.edit()
            editor.putInt("pin", pin)
            editor.apply()
        }

    var notificationTitle: String?
        get() {
            return mPrefs!!.getString("NotificationTitle", "")
        }
        set(notificationTitle) {
            val editor = mPrefs!!.edit()
            editor.putString("NotificationTitle", notificationTitle)
            editor.apply()
        }

    var notificationContext: String?
        get() {
            return mPrefs!!.getString("NotificationContext", "")
        }
        set(notificationContext) {
            val editor = mPrefs!!.edit()
            editor.putString("NotificationContext", notificationContext)
            editor.apply()
        }

    var notificationPic: Int
        get() {
            return mPrefs!!.getInt("NotificationPic", 0)
        }
        set(notificationPic) {
            val editor = mPrefs!!.edit()
            editor.putInt("NotificationPic", notificationPic)
            editor.apply()
        }

    var cerClient: String?
        get() {
            return mPrefs!!.getString("cerclient", "")
        }
        set(cerClient) {
            val editor = mPrefs!!.edit()
            editor.putString("cerclient", cerClient)
            editor.apply()
        }

    /**
     * Written under "cerclientpwd"; this class offers no getter for that entry.
     */
    fun setCerClientPwd(cerClientPwd: String?) {
        val editor = mPrefs!!.edit()
        editor.putString("cerclientpwd", cerClientPwd)
        editor.apply()
    }

    var cerTruststore: String?
        get() {
            return mPrefs!!.getString("certruststore", "")
        }
        set(cerTruststore) {
            val editor = mPrefs!!.edit()
            editor.putString("certruststore", cerTruststore)
            editor.apply()
        }

    var domainName: String?
        get() {
            return mPrefs!!.getString("domainname", "")
        }
        set(domainname) {
            val editor = mPrefs!!.edit()
            editor.putString("domainname", domainname)
            editor.apply()
        }

    /**
     * Stored as a float and read back as 0f until a distance is written.
     */
    var rSSIDistance: Float
        get() {
            return mPrefs!!.getFloat("rssidistance", 0f)
        }
        set(distance) {
            val editor = mPrefs!!.edit()
            editor.putFloat("rssidistance", distance)
            editor.apply()
        }

    /**
     * Unlike sendTimeOut, which defaults to 0, scanTimeOut returns 10 when never set.
     */
    var scanTimeOut: Int
        get() {
            return mPrefs!!.getInt("scanTimeOut", 10)
        }
        set(timeOut) {
            val editor = mPrefs!!.edit()
            editor.putInt("scanTimeOut", timeOut)
            editor.apply()
        }

    var sendTimeOut: Int
        get() {
            return mPrefs!!.getInt("sendTimeOut", 0)
        }
        set(timeOut) {
            val editor = mPrefs!!.edit()
            editor.putInt("sendTimeOut", timeOut)
            editor.apply()
        }

    var token: String?
        get() {
            return mPrefs!!.getString("token", "")
        }
        set(token) {
            val editor = mPrefs!!.edit()
            editor.putString("token", token)
            editor.apply()
        }

    var userMKey : String?
        get() {
            return mPrefs!!.getString("userMkey", "")
        }
        set(userMKey) {
            val editor = mPrefs!!.edit()
            editor.putString("userMkey", userMKey)
            editor.apply()
        }

    /**
     * Held under the fixed key "userId", separate from the per-user entries that setAuthKey keys
     * by the user id itself.
     */
    var userId : String?
        get() {
            return mPrefs!!.getString("userId", "")
        }
        set(userId) {
            val editor = mPrefs!!.edit()
            editor.putString("userId", userId)
            editor.apply()
        }


    var vin : String?
        get() {
            return mPrefs!!.getString("vin", "")
        }
        set(vin) {
            val editor = mPrefs!!.edit()
            editor.putString("vin", vin)
            editor.apply()
        }

    companion object {

        /**
         * The single SharedPreferences file that every accessor uses; renaming it abandons data
         * already stored.
         */
        private const val FILE_NAME = "gl_safe_sdk"

        /**
         * Double-checked locking: the unlocked first check skips synchronization once the instance
         * exists, and the second check inside the lock stops two racing threads from each creating
         * one. Volatile makes the finished object visible to all threads, and the private setter
         * keeps callers from replacing it.
         */
        @Volatile
        @get:JvmName("instance")
        var instance: SPUtil? = null
            get() {
                if (field == null) {
                    synchronized(SPUtil::class.java) {
                        if (field == null) {
                            field = SPUtil()
                        }
                    }
                }
                return field
            }
            private set

        /**
         * Returns the same lazily created object as the instance property, for callers that use a
         * getInstance() call.
         */
        fun getInstance(): SPUtil? = instance
    }
}
