/*
 * Handles the result of looking up a digital key by ID. For a record with status 1, it saves the
 * master key, key data, ID, VIN and calibration in SPUtil. It then splits derived keys, the
 * version byte and the mobile ID out of the hex strings, sets the iBeacon filter, wakes the T-Box
 * and returns the beacon data through onSuccess. A null record or any other status goes to
 * onFailiure with ErrorCode.DATABASE_ERROR. Every SPUtil write happens before the InstructManager
 * calls.
 */
package com.calleza.blekeylib

import util.ByteUtils

import com.calleza.basealgorithm.database.dk.CallBack.IWallDkInfoByDkIdCallBack
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB
import com.calleza.blekeylib.ble.iwallble.IwallBleConfig
import com.calleza.blekeylib.callback.dk.SetCurrentDigitalKeyCallBack
import com.calleza.blekeylib.database.SPUtil
import com.calleza.blekeylib.dealInstruct.InstructManager
import com.calleza.blekeylib.entity.DKError
import com.calleza.basealgorithm.util.LogTool
import com.calleza.blekeylib.exception.ErrorCode

class DKAuthSDKSetCurrentVehicleDKCallback(
    private val setCurrentDigitalKeyCallBack: SetCurrentDigitalKeyCallBack?
) :
    IWallDkInfoByDkIdCallBack {
    override fun dkInfobyDkid(DKInfo: DKInfo_DB?) {
        if (DKInfo != null) {
            // A null vin throws here, before anything is stored.
            val vin = DKInfo.vin!!
            // Any status other than 1 (a disabled or expired key) is reported as error 12000027.
            if (DKInfo.status == 1) {
                val userMKey = DKInfo.userMKey!!
                SPUtil.getInstance()!!.userMKey = userMKey
                // A null dkinfo throws after userMKey has already been saved.
                val dKey = DKInfo.dkinfo!!
                SPUtil.getInstance()!!.digitalKey = dKey
                SPUtil.getInstance()!!.setDKId(DKInfo.dkId)
                SPUtil.getInstance()!!.vin = vin
                var bleCalibration = DKInfo.bleCalibration
                //标定数据为空 -填充默认标定数据
                if (null == bleCalibration || bleCalibration.isEmpty()) {
                    LogTool.i("标定数据为空")
                    // When nothing is stored, a fixed string of forty '0' characters is saved so
                    // later reads get a non-empty value.
                    bleCalibration = "0000000000000000000000000000000000000000"
                    SPUtil.getInstance()!!.bleCalibration = bleCalibration
                } else {
                    SPUtil.getInstance()!!.bleCalibration = bleCalibration
                }

                // userMKey must decode to at least 32 bytes (64 hex characters). Bytes 0–15 become
                // the communication key and bytes 16–31 the identity key, and a shorter key makes
                // arraycopy throw.
                val communicationKey = ByteUtils.hexToByteArray(userMKey)
                val bleCommunicationKey = ByteArray(16)
                val bleIdentityKey = ByteArray(16)
                System.arraycopy(communicationKey, 0, bleCommunicationKey, 0, 16)
                System.arraycopy(communicationKey, 16, bleIdentityKey, 0, 16)
                LogTool.i("设置钥匙 communicationKey")
                LogTool.i("设置钥匙 identityKey")
                LogTool.i("设置钥匙 标定数据 ${SPUtil.getInstance()!!.bleCalibration}")
                //存储车辆通信密钥
                SPUtil.getInstance()!!.setCommunicationKey(
                    ByteUtils.byte2HexStr(bleCommunicationKey, true))
                //存储车辆认证密钥
                SPUtil.getInstance()!!.identityKey = bleIdentityKey
                // The auth_key entry is dropped each time a key is selected, after the new keys
                // are written.
                SPUtil.getInstance()!!.remove("auth_key")
                //数字钥匙公钥版本


                val dKeyStrBytes = ByteUtils.hexToByteArray(dKey)
                val dKeyStrPublicKeyVersionBytes = ByteArray(1)
                // The byte at offset 16 of the decoded key data is saved as two hex characters.
                // For example, 0x02 becomes "02".
                System.arraycopy(dKeyStrBytes, 16, dKeyStrPublicKeyVersionBytes, 0, 1)
                SPUtil.getInstance()!!.dkVersion =
                    ByteUtils.byte2HexStr(dKeyStrPublicKeyVersionBytes, true)

                //数字钥匙mobileID
                val dKeyStrMobileIdBytes = ByteArray(32)
                // Copies bytes 49 through 80 of the key data, so dkinfo must decode to at least 81
                // bytes (162 hex characters) or arraycopy throws.
                System.arraycopy(ByteUtils.hexToByteArray(dKey), 49, dKeyStrMobileIdBytes, 0, 32)
                SPUtil.getInstance()!!.dkMobileId =
                    ByteUtils.byte2HexStr(dKeyStrMobileIdBytes, true)

                //建立连接
                val beacons = InstructManager.getInstance()!!.setIBeaconFilter(vin)

                InstructManager.getInstance()!!.wakeUpTBox(vin)

                // A null result from setIBeaconFilter throws here, after the T-Box wake-up has
                // already been sent.
                val data: String = IwallBleConfig.getInstance().getBeaconData(beacons!!)

                setCurrentDigitalKeyCallBack!!.onSuccess(data)
            } else {
                // This uses the same code and message as the missing-record branch, so callers
                // cannot tell an inactive key from an absent one.
                setCurrentDigitalKeyCallBack!!.onFailiure(
                    DKError(
                        ErrorCode.DATABASE_ERROR,
                        "数据库为空"
                    )
                )
            }
        } else {
            setCurrentDigitalKeyCallBack!!.onFailiure(
                DKError(
                    ErrorCode.DATABASE_ERROR,
                    "数据库为空"
                )
            )
        }

    }

}
