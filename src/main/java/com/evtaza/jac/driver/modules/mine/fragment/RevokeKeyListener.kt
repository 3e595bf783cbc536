/*
 * Handles the result of revoking a car's Bluetooth key. On success it removes the SDK's stored
 * keys for the chassis number and marks status 3 locally. It then saves status 3 to the server and
 * reports whether that save worked. On failure it shows the code. The key control tip is dismissed
 * first on both paths.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.listener.BluetoothRevokeListener
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.network.response.CarsItem
import com.seldetia.decorelink.sdk.bean.keys.DLICCEKey

internal class RevokeKeyListener(
    private val fragment: MyCarFragment,
    private val item: CarsItem,
) : BluetoothRevokeListener {

    override fun revokeFailed(code: String?) {
        fragment.dismissBlueKeyControlTip()
        // A null code appears as the text null inside the message.
        fragment.showToast("吊销失败: $code")
    }

    override fun revokeSuccess(keys: List<DLICCEKey>) {
        fragment.dismissBlueKeyControlTip()
        BluetoothSDKManager.getInstance(fragment.requireContext()).removeKeysForVin(item.chassisNum)
        // Local status becomes 3 before the server save, so it stays 3 even if the save fails.
        fragment.updateLocalBluetoothKeyStatus(item.carId, item.chassisNum, 3)

        fragment.blueViewModel.saveKeyStatus(
            item.carId, 3, true, UserCommon.remoteUserId
        ) { success ->
            if (success) {
                fragment.updateLocalBluetoothKeyStatus(item.carId, item.chassisNum, 3)
                fragment.showToast("吊销成功")
            } else {
                fragment.showToast("钥匙已吊销，但状态保存失败，请刷新后重试")
            }
        }
    }

}
