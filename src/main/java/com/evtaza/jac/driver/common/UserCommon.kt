/*
 * Keeps the signed-in user's session, credentials, vehicle choice and device flags in
 * SharedPreferences through SPUtil, exposed as static members of a companion object so Java
 * callers can reach them without an instance. init must run before anything else, because most
 * accessors pass the captured application context to SPUtil, and a lateinit read before assignment
 * throws. Getters fall back to an empty string, false or zero when nothing is stored; push state
 * is the exception and defaults to true. clear and clearSync reset the session keys and some whole
 * preference files, while the UUID, push, speed-limit and popup flags survive. The VIN list is
 * kept as a bracketed, quoted, comma-joined string that addVinToList, getVinList and saveVinList
 * write and parse.
 */
package com.evtaza.jac.driver.common

import android.content.Context
import com.evtaza.jac.driver.utils.ConstantUtil
import com.evtaza.jac.driver.utils.SPUtil

/**
 * The class is never instantiated; all state lives in preferences reached through the companion.
 */
class UserCommon private constructor() {

    companion object {
        /**
         * These key names are stored on disk and outlive app restarts, so renaming one orphans
         * values already written. Several are also spelled as string literals further down
         * ("userId", "id", "taskId", "picIcon" and others), so a rename must change both places.
         */
        private const val KEY_JPUSH_REGISTRATION_ID = "jpush_registration_id"
        private const val KEY_REMOTE_TOKEN = "remoteToken"
        private const val KEY_REMOTE_USERID = "remoteUserId"
        private const val KEY_UUID = "key_uuid"
        private const val KEY_SIGNCERT = "signCert"
        private const val KEY_PRIVATEKEY = "privateKey"
        private const val KEY_ENCERT = "encCert"
        private const val KEY_ENCPIKEY = "encPriKey"
        private const val KEY_PUBLICKEY = "publicKey"
        private const val KEY_TOKEN = "token"
        private const val KEY_DKID = "dkId"
        private const val KEY_TASKID = "taskId"
        private const val KEY_PUSH = "push"
        private const val KEY_MODE = "mode"
        private const val KEY_SPEED = "speed"
        private const val KEY_SPEEDTIME = "speedTime"
        private const val KEY_RECHARGE = "recharge"
        private const val KEY_RECHARGETIME = "rechargeTime"
        private const val KEY_USERID = "userId"
        private const val KEY_CAR_ID = "carId"
        private const val KEY_CAR_VIN = "carVin"
        private const val KEY_USER_CAR_LIST = "userCarList"
        private const val KEY_USER_CARS_COUNT = "carsCount"
        private const val KEY_CURRENT_VEHICLE = "currentVehicle"
        private const val KEY_ID = "id"
        private const val KEY_USER_PHONE = "user_phone"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_PIC = "picIcon"
        private const val KEY_HEADER_URL = "userPicUrl"
        private const val KEY_CONTROL_PWD_INPUT_COUNT = "key_control_pwd_input_count"
        private const val KEY_SPEEN_LIMIT_SWITCH = "speedLimitSwitch"
        private const val KEY_INTEGRAL_EXPIRE_POPUP = "integralExpirePopup"
        private const val KEY_UPDATE_FIN = "key_update_fin"
        private const val KEY_VIN_LIST = "vinList"
        private const val KEY_BT_SESSION_VIN = "btSessionVin"
        private const val KEY_BT_SESSION_KEY_ID = "btSessionKeyId"
        /**
         * Names of whole preference files rather than keys; clearInternal wipes each file
         * completely instead of key by key.
         */
        private const val CAR_SELECTION_SP_NAME = "car_selection"
        private const val AIR_VISUAL_STATE_PREFS = "vehicle_air_visual_state"
        /**
         * Key prefix for cached network entries; on clear, every key that starts with it is
         * removed through SPUtil.removeByPrefix.
         */
        private const val NETWORK_CACHE_CAR_PREFIX = "network_cache:car:"

        /**
         * Holds the application context rather than the caller's, so a short-lived Activity passed
         * to init is not kept alive by this holder.
         */
        private lateinit var appContext: android.content.Context

        /**
         * Must be called before any accessor, otherwise the first use of appContext throws
         * UninitializedPropertyAccessException.
         */
        fun init(context: android.content.Context) {
            appContext = context.applicationContext
        }

        /**
         * Only the exact stored value "1" counts as accepted; an empty value, from never saving or
         * from clear(clearPrivacy = true), reads as false.
         */
        @JvmStatic
        fun isPrivacyAgreementAccepted(): Boolean = getAppPrivacy() == "1"

        @JvmStatic
        fun setPrivacyAgreementAccepted(accepted: Boolean) {
            saveAppPrivacy(if (accepted) "1" else "0")
        }

        /**
         * Writes the same "app_privacy" key as saveAppPrivacy but returns whatever
         * SPUtil.putStringSync reports, so the caller can act on whether the write succeeded.
         */
        @JvmStatic
        fun setPrivacyAgreementAcceptedSync(accepted: Boolean): Boolean {
            return SPUtil.putStringSync(appContext, "app_privacy", if (accepted) "1" else "0")
        }

        @JvmStatic
        @JvmOverloads
        fun clear(clearPrivacy: Boolean = false) {
            clearInternal(clearPrivacy = clearPrivacy, sync = false)
        }

        /**
         * Same reset as clear, but it returns true only when every write tracked in ok succeeded.
         */
        @JvmStatic
        @JvmOverloads
        fun clearSync(clearPrivacy: Boolean = false): Boolean {
            return clearInternal(clearPrivacy = clearPrivacy, sync = true)
        }

        /**
         * The local helpers route each write to the synchronous or the asynchronous SPUtil
         * variant, and in sync mode they AND each result into ok. In async mode ok is never
         * lowered, so the result is always true and only clearSync's return value carries meaning.
         */
        private fun clearInternal(clearPrivacy: Boolean, sync: Boolean): Boolean {
            var ok = true

            fun putString(key: String, value: String?) {
                if (sync) {
                    // The write call is the left operand so that it still runs after an earlier
                    // failure. With ok on the left, short-circuiting would skip every later write.
                    // For example, if the second write fails, ok becomes false and the third write
                    // still executes.
                    ok = SPUtil.putStringSync(appContext, key, value) && ok
                } else {
                    SPUtil.putString(appContext, key, value)
                }
            }

            fun putBoolean(key: String, value: Boolean) {
                if (sync) {
                    ok = SPUtil.putBooleanSync(appContext, key, value) && ok
                } else {
                    SPUtil.putBoolean(appContext, key, value)
                }
            }

            //用户相关信息清除
            putString(KEY_USER_NAME, "")
            // Every string is blanked with "" rather than removed, so the getters afterwards
            // return their "" defaults just as if the key had never been set.
            putString(KEY_USER_PHONE, "")
            putString(KEY_USER_EMAIL, "")
            putString(KEY_RECHARGE, "")
            putString(KEY_RECHARGETIME, "")
            putString(KEY_SPEED, "")
            putString(KEY_SPEEDTIME, "")
            //令牌清除
            putString(KEY_TOKEN, "")
            putString(KEY_DKID, "")
            //ID清除
            putString(KEY_ID, "")
            putString(KEY_CAR_ID, "")
            putString(KEY_CAR_VIN, "")
            putString(KEY_USERID, "")
            //远控 平台令牌清除
            putString(KEY_REMOTE_TOKEN, "")
            //图片相关信息清除
            putString(KEY_HEADER_URL, "")
            // These literals are the same keys as KEY_TASKID, KEY_REMOTE_USERID and KEY_PIC, so
            // these lines blank the values saved by saveTaskId, saveRemoteUserId and saveUserPic.
            putString("taskId", "")
            putString("remoteUserId", "")
            putString("picIcon", "")

            // A normal logout keeps privacy consent, so isPrivacyAgreementAccepted stays true
            // afterwards.
            if (clearPrivacy) {
                putString("app_privacy", "")
            }

            // Blanks all five certificate and key entries, along with the push registration id,
            // car list and current vehicle.
            putString("signCert", "")
            putString("privateKey", "")
            putString("encCert", "")
            putString("encPriKey", "")
            putString("publicKey", "")
            putString("jpush_registration_id", "")
            putString("userCarList", "")
            putString("currentVehicle", "")
            // Reset to "[]" rather than "", matching what saveVinList writes for an empty set;
            // getVinList treats both forms as no VINs.
            putString(KEY_VIN_LIST, "[]")
            putString(KEY_BT_SESSION_VIN, "")
            putString(KEY_BT_SESSION_KEY_ID, "")
            // The booleans are reset to false, the same default their getters use, so reads after
            // a clear match the never-set state.
            putBoolean("key_update_fin", false)
            putBoolean("mode", false)

            //蓝牙已连接
            putBoolean(ConstantUtil.BLUETOOTH_STATE, false)
            //心跳包已启动
            putBoolean(ConstantUtil.HEART_STATE, false)

            // Takes no context and returns nothing checked here, so its outcome does not affect
            // ok.
            SPUtil.removeByPrefix(NETWORK_CACHE_CAR_PREFIX)

            // Applied asynchronously in both modes, so clearSync's result does not reflect this
            // file.
            appContext.getSharedPreferences(CAR_SELECTION_SP_NAME, android.content.Context.MODE_PRIVATE)
                .edit().clear().apply()
            // The only whole-file clear whose outcome feeds ok: commit in sync mode, apply
            // otherwise.
            val carsEditor = appContext.getSharedPreferences(AIR_VISUAL_STATE_PREFS, android.content.Context.MODE_PRIVATE)
                .edit().clear()
            if (sync) {
                ok = carsEditor.commit() && ok
            } else {
                carsEditor.apply()
            }

            return ok
        }

        /**
         * KEY_UUID is not blanked by clearInternal, so the stored UUID survives logout.
         */
        @JvmStatic
        fun putUUID(uuid: String) {
            SPUtil.putString(appContext, KEY_UUID, uuid)
        }

        @JvmStatic
        fun getUUID(): String {
            return SPUtil.getString(appContext, KEY_UUID, "")
        }

        /**
         * The push registration id is blanked on logout through the literal
         * "jpush_registration_id", the same key used here.
         */
        @JvmStatic
        fun saveJPushRegistrationId(jpushRegistrationId: String?) {
            SPUtil.putString(appContext, KEY_JPUSH_REGISTRATION_ID, jpushRegistrationId)
        }

        @JvmStatic
        fun getJPushRegistrationId(): String {
            return SPUtil.getString(appContext, KEY_JPUSH_REGISTRATION_ID, "")
        }

        @JvmStatic
        fun saveRemoteToken(remoteToken: String?) {
            SPUtil.putString(appContext, KEY_REMOTE_TOKEN, remoteToken)
        }

        val remoteToken: String @JvmName("remoteTokenProperty") get() = getRemoteToken()

        @JvmStatic
        fun getRemoteToken(): String {
            return SPUtil.getString(appContext, KEY_REMOTE_TOKEN, "")
        }

        @JvmStatic
        fun saveRemoteUserId(remoteUserId: String?) {
            SPUtil.putString(appContext, KEY_REMOTE_USERID, remoteUserId)
        }

        val remoteUserId: String @JvmName("remoteUserIdProperty") get() = getRemoteUserId()

        @JvmStatic
        fun getRemoteUserId(): String {
            return SPUtil.getString(appContext, KEY_REMOTE_USERID, "")
        }

        /**
         * Defaults to false and is reset to false by clear through the literal "mode".
         */
        @JvmStatic
        fun saveMode(mode: Boolean) {
            SPUtil.putBoolean(appContext, KEY_MODE, mode)
        }

        @JvmStatic
        fun getMode(): Boolean {
            return SPUtil.getBoolean(appContext, KEY_MODE, false)
        }

        @JvmStatic
        fun savePushState(push: Boolean) {
            SPUtil.putBoolean(appContext, KEY_PUSH, push)
        }

        /**
         * Defaults to true, so an unset value means on. KEY_PUSH is not touched by clearInternal,
         * so this choice survives logout.
         */
        @JvmStatic
        fun getPushState(): Boolean {
            return SPUtil.getBoolean(appContext, KEY_PUSH, true)
        }

        /**
         * Shares its key with ConstantUtil.BLUETOOTH_STATE, which clearInternal also resets to
         * false; the heart state below works the same way with ConstantUtil.HEART_STATE.
         */
        @JvmStatic
        fun saveBlueState(isSuccess: Boolean) {
            SPUtil.putBoolean(appContext, ConstantUtil.BLUETOOTH_STATE, isSuccess)
        }

        @JvmStatic
        fun getBlueState(): Boolean {
            return SPUtil.getBoolean(appContext, ConstantUtil.BLUETOOTH_STATE, false)
        }

        @JvmStatic
        fun saveHeartState(isOpen: Boolean) {
            SPUtil.putBoolean(appContext, ConstantUtil.HEART_STATE, isOpen)
        }

        @JvmStatic
        fun getHeartState(): Boolean {
            return SPUtil.getBoolean(appContext, ConstantUtil.HEART_STATE, false)
        }

        /**
         * Each certificate and key getter returns "" when nothing has been saved or after a clear.
         */
        @JvmStatic
        fun getSigncert(): String {
            return SPUtil.getString(appContext, KEY_SIGNCERT, "")
        }

        @JvmStatic
        fun getPrivateKey(): String {
            return SPUtil.getString(appContext, KEY_PRIVATEKEY, "")
        }

        @JvmStatic
        fun getEncert(): String {
            return SPUtil.getString(appContext, KEY_ENCERT, "")
        }

        @JvmStatic
        fun getEncpriKey(): String {
            return SPUtil.getString(appContext, KEY_ENCPIKEY, "")
        }

        @JvmStatic
        fun getPublicKey(): String {
            return SPUtil.getString(appContext, KEY_PUBLICKEY, "")
        }

        @JvmStatic
        fun saveSigncert(signCert: String?) {
            SPUtil.putString(appContext, KEY_SIGNCERT, signCert)
        }

        @JvmStatic
        fun savePrivateKey(privateKey: String?) {
            SPUtil.putString(appContext, KEY_PRIVATEKEY, privateKey)
        }

        @JvmStatic
        fun saveEncert(encCert: String?) {
            SPUtil.putString(appContext, KEY_ENCERT, encCert)
        }

        @JvmStatic
        fun saveEncpriKey(encPrivateKey: String?) {
            SPUtil.putString(appContext, KEY_ENCPIKEY, encPrivateKey)
        }

        @JvmStatic
        fun savePublicKey(publicKey: String?) {
            SPUtil.putString(appContext, KEY_PUBLICKEY, publicKey)
        }

        @JvmStatic
        fun saveCurrentVehicle(vehicle: String?) {
            SPUtil.putString(appContext, KEY_CURRENT_VEHICLE, vehicle)
        }

        @JvmStatic
        val currentVehicle: String
            get() = SPUtil.getString(appContext, KEY_CURRENT_VEHICLE, "")

        /**
         * Writes "" instead of removing the key, so the getter returns the same value as when
         * nothing was ever saved.
         */
        @JvmStatic
        fun clearCurrentVehicle() {
            SPUtil.putString(appContext, KEY_CURRENT_VEHICLE, "")
        }

        @JvmStatic
        fun saveUserCarList(carListJson: String?) {
            SPUtil.putString(appContext, KEY_USER_CAR_LIST, carListJson)
        }

        @JvmStatic
        val userCarList: String
            get() = SPUtil.getString(appContext, KEY_USER_CAR_LIST, "")

        @JvmStatic
        fun clearUserCarList() {
            SPUtil.putString(appContext, KEY_USER_CAR_LIST, "")
        }

        /**
         * Calls SPUtil.putInt without a context, unlike the other writers. carsCount is not
         * blanked by clearInternal, so the count survives logout.
         */
        @JvmStatic
        fun saveUserCarCount(count: Int) {
            SPUtil.putInt(KEY_USER_CARS_COUNT, count)
        }

        @JvmStatic
        fun getUserCarCount(): Int {
            return SPUtil.getInt(KEY_USER_CARS_COUNT, 0)
        }

        @JvmStatic
        fun saveToken(token: String?) {
            SPUtil.putString(appContext, KEY_TOKEN, token)
        }

        val token: String @JvmName("tokenProperty") get() = getToken()

        @JvmStatic
        fun getToken(): String {
            return SPUtil.getString(appContext, KEY_TOKEN, "")
        }

        @JvmStatic
        fun saveDKID(dkId: String?) {
            SPUtil.putString(appContext, KEY_DKID, dkId)
        }

        @JvmStatic
        fun getDKID(): String {
            return SPUtil.getString(appContext, KEY_DKID, "")
        }

        @JvmStatic
        fun saveTaskId(taskId: String?) {
            SPUtil.putString(appContext, KEY_TASKID, taskId)
        }

        @JvmStatic
        fun getTaskId(): String {
            return SPUtil.getString(appContext, KEY_TASKID, "")
        }

        @JvmStatic
        fun saveSpeed(speed: String?) {
            SPUtil.putString(appContext, KEY_SPEED, speed)
        }

        @JvmStatic
        fun getSpeed(): String {
            return SPUtil.getString(appContext, KEY_SPEED, "")
        }

        @JvmStatic
        fun saveSpeedTime(speedTime: String?) {
            SPUtil.putString(appContext, KEY_SPEEDTIME, speedTime)
        }

        @JvmStatic
        fun getSpeedTime(): String {
            return SPUtil.getString(appContext, KEY_SPEEDTIME, "")
        }

        @JvmStatic
        fun saveRecharge(recharge: String?) {
            SPUtil.putString(appContext, KEY_RECHARGE, recharge)
        }

        @JvmStatic
        fun getRecharge(): String {
            return SPUtil.getString(appContext, KEY_RECHARGE, "")
        }

        @JvmStatic
        fun saveRechargeTime(rechargeTime: String?) {
            SPUtil.putString(appContext, KEY_RECHARGETIME, rechargeTime)
        }

        @JvmStatic
        fun getRechargeTime(): String {
            return SPUtil.getString(appContext, KEY_RECHARGETIME, "")
        }

        /**
         * The literal "userId" equals KEY_USERID, so clearInternal blanks this value.
         */
        @JvmStatic
        fun saveUserId(userId: String?) {
            SPUtil.putString(appContext, "userId", userId)
        }

        val userId: String @JvmName("userIdProperty") get() = getUserId()

        @JvmStatic
        fun getUserId(): String {
            return SPUtil.getString(appContext, "userId", "")
        }

        @JvmStatic
        fun saveCarID(carID: String?) {
            SPUtil.putString(appContext, KEY_CAR_ID, carID)
        }

        @JvmStatic
        fun getCarID(): String {
            return SPUtil.getString(appContext, KEY_CAR_ID, "")
        }

        @JvmStatic
        fun saveCarVin(carVin: String?) {
            SPUtil.putString(appContext, KEY_CAR_VIN, carVin)
        }

        @JvmStatic
        val carVin: String
            get() = SPUtil.getString(appContext, KEY_CAR_VIN, "")

        /**
         * Writes the literal "id", which is the same key getID reads through KEY_ID.
         */
        @JvmStatic
        fun saveID(id: String?) {
            SPUtil.putString(appContext, "id", id)
        }

        @JvmStatic
        fun getID(): String {
            return SPUtil.getString(appContext, KEY_ID, "")
        }

        /**
         * The VIN and key id are stored as two separate writes under their own keys.
         * clearBluetoothSession and clearInternal blank both of them.
         */
        @JvmStatic
        fun saveBluetoothSession(vin: String?, keyId: String?) {
            SPUtil.putString(appContext, KEY_BT_SESSION_VIN, vin)
            SPUtil.putString(appContext, KEY_BT_SESSION_KEY_ID, keyId)
        }

        @JvmStatic
        fun clearBluetoothSession() {
            SPUtil.putString(appContext, KEY_BT_SESSION_VIN, "")
            SPUtil.putString(appContext, KEY_BT_SESSION_KEY_ID, "")
        }

        @JvmStatic
        fun getBluetoothSessionVin(): String {
            return SPUtil.getString(appContext, KEY_BT_SESSION_VIN, "")
        }

        @JvmStatic
        fun getBluetoothSessionKeyId(): String {
            return SPUtil.getString(appContext, KEY_BT_SESSION_KEY_ID, "")
        }

        @JvmStatic
        fun saveUserPhone(userPhone: String?) {
            SPUtil.putString(appContext, KEY_USER_PHONE, userPhone)
        }

        val userPhone: String @JvmName("userPhoneProperty") get() = getUserPhone()

        @JvmStatic
        fun getUserPhone(): String {
            return SPUtil.getString(appContext, KEY_USER_PHONE, "")
        }

        @JvmStatic
        fun saveEmail(email: String?) {
            SPUtil.putString(appContext, KEY_USER_EMAIL, email)
        }

        @JvmStatic
        fun getEmail(): String {
            return SPUtil.getString(appContext, KEY_USER_EMAIL, "")
        }

        @JvmStatic
        fun saveUserName(userName: String?) {
            SPUtil.putString(appContext, KEY_USER_NAME, userName)
        }

        val userName: String @JvmName("userNameProperty") get() = getUserName()

        @JvmStatic
        fun getUserName(): String {
            return SPUtil.getString(appContext, KEY_USER_NAME, "")
        }

        @JvmStatic
        fun saveUserPic(userPic: String?) {
            SPUtil.putString(appContext, KEY_PIC, userPic)
        }

        @JvmStatic
        fun getUserPic(): String {
            return SPUtil.getString(appContext, KEY_PIC, "")
        }

        /**
         * Read-modify-write on the stored list. If the stored string is ["A","B"], adding "C"
         * yields the set {A, B, C}, which is saved as ["A","B","C"]. Adding "A" again returns
         * before anything is written.
         */
        @JvmStatic
        fun addVinToList(vin: String?) {
            // Ignore null or empty VINs and skip ones already stored
            if (vin == null || vin.isEmpty()) {
                return
            }
            // toMutableSet keeps insertion order, so VINs already stored keep their positions and
            // new ones go at the end.
            val vinSet = getVinList().toMutableSet()
            if (vinSet.contains(vin)) {
                return
            }
            vinSet.add(vin)
            saveVinList(vinSet)
        }

        /**
         * Parses without a JSON library. It strips the outer brackets, splits on commas, trims
         * each piece, drops the surrounding quotes and discards empty pieces. For example, ["A",
         * "B"] gives {A, B}, while "" or "[]" gives an empty set.
         */
        @JvmStatic
        fun getVinList(): Set<String> {
            val vinListJson = SPUtil.getString(appContext, KEY_VIN_LIST, "[]")
            if (vinListJson == "[]" || vinListJson.isEmpty()) {
                return emptySet()
            }
            return try {
                vinListJson.removePrefix("[").removeSuffix("]").split(",")
                    .map { it.trim().removeSurrounding("\"") }
                    .filter { it.isNotEmpty() }
                    .toSet()
            } catch (e: Exception) {
                emptySet()
            }
        }

        @JvmStatic
        fun clearVinList() {
            SPUtil.putString(appContext, KEY_VIN_LIST, "[]")
        }

        /**
         * A null or empty set is stored as "[]". Otherwise each VIN is quoted and comma-joined
         * inside brackets, so {A, B} is stored as ["A","B"], which getVinList reads back as the
         * same set.
         */
        @JvmStatic
        fun saveVinList(vins: Set<String>?) {
            val vinListJson = if (vins.isNullOrEmpty()) {
                "[]"
            } else {
                vins.joinToString(",", "[", "]") { "\"$it\"" }
            }
            SPUtil.putString(appContext, KEY_VIN_LIST, vinListJson)
        }

        @JvmStatic
        fun saveHeader(header: String?) {
            SPUtil.putString(appContext, KEY_HEADER_URL, header)
        }

        val header: String @JvmName("headerProperty") get() = getHeader()

        @JvmStatic
        fun getHeader(): String {
            return SPUtil.getString(appContext, KEY_HEADER_URL, "")
        }

        /**
         * Returns the raw "date,count" string, or "" if nothing was saved, and leaves splitting it
         * to the caller. This key is not cleared on logout.
         */
        @JvmStatic
        fun getControlPwdInputCount(): String {
            return SPUtil.getString(appContext, KEY_CONTROL_PWD_INPUT_COUNT, "")
        }

        /**
         * Joins both values into one string; a date of d with a count of 3 is stored as "d,3".
         */
        @JvmStatic
        fun saveControlPwdInputCount(date: String, count: Int) {
            SPUtil.putString(appContext, KEY_CONTROL_PWD_INPUT_COUNT, "$date,$count")
        }

        /**
         * Defaults to false and is not reset by clearInternal, so it survives logout; the
         * integral-expire popup flag below behaves the same way.
         */
        @JvmStatic
        fun getSpeedLimitSwitch(): Boolean {
            return SPUtil.getBoolean(appContext, KEY_SPEEN_LIMIT_SWITCH, false)
        }

        @JvmStatic
        fun saveSpeedLimitSwitch(status: Boolean) {
            SPUtil.putBoolean(appContext, KEY_SPEEN_LIMIT_SWITCH, status)
        }

        @JvmStatic
        fun getIntegralExpirePopup(): Boolean {
            return SPUtil.getBoolean(appContext, KEY_INTEGRAL_EXPIRE_POPUP, false)
        }

        @JvmStatic
        fun saveIntegralExpirePopup(status: Boolean) {
            SPUtil.putBoolean(appContext, KEY_INTEGRAL_EXPIRE_POPUP, status)
        }

        /**
         * clearInternal resets this flag to false through the literal "key_update_fin".
         */
        @JvmStatic
        fun getUpdateFin(): Boolean {
            return SPUtil.getBoolean(appContext, KEY_UPDATE_FIN, false)
        }

        @JvmStatic
        fun saveUpdateFin(finish: Boolean) {
            SPUtil.putBoolean(appContext, KEY_UPDATE_FIN, finish)
        }

        /**
         * Accepts any string, but isPrivacyAgreementAccepted treats only "1" as accepted.
         * setPrivacyAgreementAccepted writes "1" or "0" through this method.
         */
        @JvmStatic
        fun saveAppPrivacy(appPrivacy: String?) {
            SPUtil.putString(appContext, "app_privacy", appPrivacy)
        }

        @JvmStatic
        fun getAppPrivacy(): String {
            return SPUtil.getString(appContext, "app_privacy", "")
        }
    }
}
