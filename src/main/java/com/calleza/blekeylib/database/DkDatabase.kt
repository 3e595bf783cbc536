/*
 * Wraps IWallDataBaseManager, building a new manager per call from the given context and passing
 * MemoryCache's sensitiveKey to every lookup. Calibration work first resolves the VIN to a key
 * row, then addresses calibration by that row's dkId as uppercase hex. Results come through
 * callbacks; when no row matches, queries answer null and updates do nothing.
 */
package com.calleza.blekeylib.database

import android.content.Context
import com.calleza.basealgorithm.database.IWallDataBaseManager
import com.calleza.basealgorithm.database.dk.CallBack.IWallDkInfoByDkIdCallBack
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB
import com.calleza.basealgorithm.util.HexUtil
import com.calleza.blekeylib.DKAuthSDKCalibrationParamCallback
import com.calleza.blekeylib.callback.dk.DigitalKeyCallBack
import com.calleza.blekeylib.dk.bean.DkCalibrationParamBean
import com.calleza.blekeylib.entity.DKError

/**
 * 本地钥匙库（按 VIN / 钥匙 id 查询、标定参数）。行内的 dkinfo 与 userMKey 用 sensitiveKey 加密保存，
 * 查询结果是解密后的数据。
 */
class DkDatabase {

    /**
     * A fresh IWallDataBaseManager is built on every call; nothing is cached between calls.
     */
    private fun manager(context: Context?) = IWallDataBaseManager(context)

    /**
     * Read on each access, so lookups use whatever sensitiveKey MemoryCache holds at call time;
     * the !! throws if MemoryCache has no instance.
     */
    private val key: ByteArray?
        get() = MemoryCache.getInstance()!!.sensitiveKey

    /**
     * 按 VIN 查询车主钥匙，未找到时回调 null
     */
    fun queryOwnerStatus(context: Context?, vin: String?, back: (DKInfo_DB?) -> Unit) {
        manager(context).getDkInfoByVin(vin, key, IWallDkInfoByDkIdCallBack { back(it) })
    }

    /**
     * 按 VIN 查询标定参数，没有钥匙时回调 null
     */
    fun queryCalibrationParam(context: Context?, vin: String?, back: (DkCalibrationParamBean?) -> Unit) {
        val db = manager(context)
        // Two-step lookup: VIN to key row, then the row's dkId to calibration. A missing row and a
        // calibration error both reach back as null, so the caller cannot tell them apart.
        db.getDkInfoByVin(vin, key, IWallDkInfoByDkIdCallBack { dkInfo ->
            if (dkInfo == null) {
                back(null)
                return@IWallDkInfoByDkIdCallBack
            }
            // Calibration rows are addressed by dkId as uppercase hex: bytes 0A 1B become "0A1B".
            db.getCalibrationByDkId(HexUtil.BytesToHexStr(dkInfo.dkId), DKAuthSDKCalibrationParamCallback(
                object : DigitalKeyCallBack<DkCalibrationParamBean> {
                    override fun onSuccess(bean: DkCalibrationParamBean?) {
                        back(bean)
                    }

                    override fun onFailure(error: DKError?) {
                        back(null)
                    }
                }))
        })
    }

    /**
     * 恢复为下载的标定参数
     */
    fun recoverCalibrationParam(context: Context?, vin: String?) {
        val db = manager(context)
        // If the VIN has no key row, nothing is reset and nothing is reported.
        db.getDkInfoByVin(vin, key, IWallDkInfoByDkIdCallBack { dkInfo ->
            if (dkInfo != null) db.setDefaultCalibration(HexUtil.BytesToHexStr(dkInfo.dkId))
        })
    }

    /**
     * 保存用户自定义标定参数
     */
    fun updateCalibrationParam(
        context: Context?, vin: String?, carInsider: Int, leftUnlock: Int, rightUnlock: Int,
        tailUnlock: Int, leftLock: Int, rightLock: Int, tailLock: Int, allLock: Int
    ) {
        val db = manager(context)
        // Values are written only when the VIN matches a key row; there is no completion callback.
        db.getDkInfoByVin(vin, key, IWallDkInfoByDkIdCallBack { dkInfo ->
            if (dkInfo != null) {
                db.updateCalibrationByDkid(
                    HexUtil.BytesToHexStr(dkInfo.dkId), carInsider, leftUnlock, rightUnlock,
                    tailUnlock, leftLock, rightLock, tailLock, allLock
                )
            }
        })
    }

    /**
     * 按钥匙 id（十六进制）查询，未找到时回调 null
     */
    fun queryDkInfo(context: Context?, dkId: String?, back: (DKInfo_DB?) -> Unit) {
        manager(context).getDkInfoByDkId(dkId, key, IWallDkInfoByDkIdCallBack { back(it) })
    }

    /**
     * 清空钥匙表和共享钥匙表
     */
    fun clear(context: Context?) {
        // Both tables are emptied without the sensitiveKey, and no callback reports completion.
        val db = manager(context)
        db.deleteAllDkInfo()
        db.deleteAllSharedDkInfo()
    }
}
