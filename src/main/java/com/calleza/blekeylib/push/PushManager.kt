/*
 * Logs a key push and stores its commandType as that key's status through
 * DkInfoStore.updateDkStatus. instance returns a new PushManager on each access.
 */
package com.calleza.blekeylib.push

import android.content.Context
import com.calleza.basealgorithm.util.LogTool
import com.calleza.blekeylib.database.DkInfoStore

/**
 * 钥匙推送处理：推送带有钥匙的新状态（commandType），同步到本地钥匙库
 */
class PushManager {
    companion object {
        val instance: PushManager
            get() = PushManager()
    }

    fun initPush(context: Context?, commandType: Int, dkId: String?, vin: String?) {
        LogTool.i("钥匙推送 vin $vin dkId $dkId commandType $commandType")
        DkInfoStore().updateDkStatus(context, dkId, commandType)
    }
}
