/*
 * Keeps the local store of Bluetooth key rows and the shared-key list, all through
 * IWallDataBaseManager, which each method builds fresh from the context it is given. The queries,
 * analysisDK and deleteUserDk pass the manager the key held in MemoryCache. updateDkStatus and
 * deleteDkById look rows up by raw id bytes, without that key. updateDkInfo is the write-back for
 * rows from the queries, and it encrypts dkinfo and userMKey with that key before saving. Key ids
 * pass between methods as hex strings, the form analysisDK returns.
 */
package com.calleza.blekeylib.database

import android.content.Context
import com.calleza.basealgorithm.algorithm.util.AESUtil
import com.calleza.basealgorithm.database.IWallDataBaseManager
import com.calleza.basealgorithm.database.dk.CallBack.IWallDkInfoByDkIdCallBack
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB
import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity
import com.calleza.basealgorithm.util.HexUtil
import com.calleza.basealgorithm.util.SdkConfigs
import com.calleza.blekeylib.dk.bean.entity.DkInfoList

/**
 * 钥匙数据的保存与更新。查询结果是解密后的行，updateDkInfo 写回前重新加密。
 */
class DkInfoStore {

    private fun manager(context: Context?) = IWallDataBaseManager(context)

    /**
     * This is a getter, so the key is read from MemoryCache on every call. If
     * MemoryCache.getInstance() returns null, the !! throws NullPointerException.
     */
    private val key: ByteArray?
        get() = MemoryCache.getInstance()!!.sensitiveKey

    /**
     * The lambda is wrapped in the manager's callback type and receives the row unchanged, null
     * included.
     */
    fun queryDkInfoByVin(context: Context?, vin: String?, back: (DKInfo_DB?) -> Unit) {
        manager(context).getDkInfoByVin(vin, key, IWallDkInfoByDkIdCallBack { back(it) })
    }

    fun queryOwnerDkInfo(context: Context?, vin: String?, userId: String?, back: (DKInfo_DB?) -> Unit) {
        manager(context).getDkInfoByVinAndUserId(vin, userId, key, IWallDkInfoByDkIdCallBack { back(it) })
    }

    fun queryDkInfoByDkId(context: Context?, dkId: String?, back: IWallDkInfoByDkIdCallBack) {
        manager(context).getDkInfoByDkId(dkId, key, back)
    }

    /**
     * 保存查询得到（已解密）的钥匙行
     */
    fun updateDkInfo(context: Context?, dkInfo: DKInfo_DB) {
        // The fields are overwritten in place, so after this call the caller's object holds
        // encrypted hex. Passing the same object in again would encrypt it a second time.
        dkInfo.dkinfo = encode(dkInfo.dkinfo)
        dkInfo.userMKey = encode(dkInfo.userMKey)
        manager(context).updateDkInfo(dkInfo)
    }

    /**
     * 解析服务端下发的钥匙：前 16 个字节为钥匙 id。保存后返回十六进制钥匙 id
     */
    fun analysisDK(
        context: Context?, dk: ByteArray?, vin: String?, userId: String?,
        userMKey: String?, bleCalibration: String?
    ): String {
        // A null dk fails at !!, and a dk shorter than 16 bytes makes copyOfRange throw.
        val dkId = dk!!.copyOfRange(0, 16)
        manager(context).analysisDK(dkId, userId, vin, dk, userMKey, 1, bleCalibration, key)
        // The 16 bytes become a 32-character hex id, which updateDkStatus and deleteDkById turn
        // back into bytes with hexStringToBytes.
        return HexUtil.BytesToHexStr(dkId)
    }

    fun updateDkStatus(context: Context?, dkId: String?, status: Int) {
        val db = manager(context)
        // An unknown id ends the call without any effect. Otherwise only status changes, and the
        // row is written back as it was read.
        val dkInfo = db.getDkInfoByDkId1(HexUtil.hexStringToBytes(dkId)) ?: return
        dkInfo.status = status
        db.updateDkInfo(dkInfo)
    }

    fun deleteUserDk(context: Context?, vin: String?, userId: String?) {
        val db = manager(context)
        // The deletion runs inside the callback, and only when the callback delivers a non-null
        // row.
        db.getDkInfoByVinAndUserId(vin, userId, key, IWallDkInfoByDkIdCallBack { dkInfo ->
            if (dkInfo != null) db.deleteDkInfo(dkInfo)
        })
    }

    fun deleteDkById(context: Context?, dkId: String?) {
        val db = manager(context)
        val dkInfo = db.getDkInfoByDkId1(HexUtil.hexStringToBytes(dkId)) ?: return
        db.deleteDkInfo(dkInfo)
    }

    fun clearSharedDk(context: Context?) {
        manager(context).deleteAllSharedDkInfo()
    }

    fun insertSharedDk(context: Context?, dkInfo: DkInfoList?) {
        if (dkInfo == null) return
        val entity = DkInfoListEntity()
        entity.dkId = dkInfo.dkId
        entity.startTime = dkInfo.startTime
        entity.endTime = dkInfo.endTime
        entity.times = dkInfo.times
        entity.vin = dkInfo.vin
        entity.phoneNumber = dkInfo.phoneNumber
        entity.userId = dkInfo.userId
        entity.changeStatus = dkInfo.changeStatus
        entity.status = dkInfo.status
        entity.mobileId = dkInfo.mobileId
        entity.keyType = dkInfo.keyType
        entity.isDownLoaded = dkInfo.isDownLoaded
        entity.requestTime = dkInfo.requestTime
        manager(context).insertSharedDkInfo(entity)
    }

    /**
     * Null passes through as null. Otherwise the hex is decoded, AES-CBC encrypted with the cached
     * key and the fixed SdkConfigs.IV, and hex-encoded again.
     */
    private fun encode(hex: String?): String? {
        if (hex == null) return null
        return HexUtil.BytesToHexStr(AESUtil.encryptCBC(HexUtil.hexStringToBytes(hex), key, SdkConfigs.IV))
    }
}
